/*
 * Drives the home screen list: row 0 is a header with an auto-scrolling banner pager, indicator
 * dots and two nested lists, and every later row shows two news messages side by side. Data
 * arrives through setHomeInfo, which also sets the messages, and through addMessageList for
 * appended pages; setHomeCategoryInfo swaps only the second nested list's contents. The message
 * list is padded to an even length so each row finds a second entry. The header holder copies its
 * pager and dots into adapter fields, where a Handler advances the pager every 5 seconds and a
 * page listener moves the lit dot.
 */
package com.miveria.zhuanye.ui.adapter.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.HomeCategoryInfo;
import com.miveria.zhuanye.model.bean.HomeTwoInfo;
import com.miveria.zhuanye.model.bean.MessageBean;
import com.miveria.zhuanye.ui.activity.home.InformationActivity;
import com.miveria.zhuanye.ui.activity.kinds.KindsActivity;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;
import com.miveria.zhuanye.ui.fragment.HomeFragment;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.PadUtils;
import com.miveria.zhuanye.utils.ToastUtils;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Banner pager and dot strip of the most recently created header holder, assigned in
     * headHolder's constructor; the Handler and the page listener act on these.
     */
    ViewPager banners_Vp;

    LinearLayout point;
    public LinearLayout guideLayers;

    /**
     * Virtual page count for the banner pager, banner count times 1,000,000: 3 banners give
     * 3,000,000 pages, so the pager can keep advancing and can start in the middle.
     */
    private int MAXSIZE = 0;
    // 使用handler来进行循环轮播操作
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 此处相当于间隔5s切换一个页面
            banners_Vp.setCurrentItem(banners_Vp.getCurrentItem() + 1);
            handler.sendMessageDelayed(Message.obtain(), 5000);
        }
    };

    /**
     * Index of the dot currently shown white, within 0 to banner count minus 1; the page listener
     * uses it to turn the old dot back to empty.
     */
    int preWhitePosition = 0;

    HomeTwoInfo homeInfo;
    private HomeVpAdapter homeVpAdapter;
    private HomeRvItem1Adapter homeRvItem1Adapter;
    private HomeRvItem2Adapter homeRvItem2Adapter;
    private List<HomeCategoryInfo> homeCategoryInfo;
    private List<MessageBean> message;
    /**
     * Fragment asked to refetch categories when the header's change button is tapped.
     */
    private HomeFragment homeFragment;

    /**
     * The two nested adapters are created once here and shared by every header holder, so data set
     * on them shows in whichever header is bound.
     */
    public HomeAdapter(HomeFragment homeFragment) {
        homeRvItem1Adapter = new HomeRvItem1Adapter();
        homeRvItem2Adapter = new HomeRvItem2Adapter();
        this.homeFragment = homeFragment;
    }


    /**
     * 换一换更新信息流
     *
     * @param homeCategoryInfo
     */
    public void setHomeCategoryInfo(List<HomeCategoryInfo> homeCategoryInfo) {
        // Only the second nested list receives the data; the outer list is not notified.
        this.homeCategoryInfo = homeCategoryInfo;
        homeRvItem2Adapter.setData(homeCategoryInfo);
    }

    /**
     * homeInfo must be non-null and carry a message list, since its messages go straight to
     * setMessage, which reads their size.
     */
    public void setHomeInfo(HomeTwoInfo homeInfo) {
        this.homeInfo = homeInfo;
        setMessage(homeInfo.getMessage());
    }

    /**
     * Keeps the list by reference, so the padding entry below is added to the caller's list too;
     * message must be non-null.
     */
    public void setMessage(List<MessageBean> message) {
        this.message = message;
        //解决只有奇数的时候，偶数为空以致于程序崩溃
        if (message.size() % 2 != 0) {
            // A blank entry makes the size even: 5 messages become 6, giving 3 full rows, and the
            // row holder hides each empty field of the second slot.
            message.add(new MessageBean("", "", "", "", "", ""));
        }

        // Full refresh, because the header and every row may have changed.
        notifyDataSetChanged();
    }

    /**
     * 添加更多的新闻
     *
     * @param addMessage
     */
    public void addMessageList(List<MessageBean> addMessage) {
        // Null or empty pages are ignored.
        if (addMessage != null && !addMessage.isEmpty()) {
            if (message != null && !message.isEmpty()) {
                //解决只有奇数的时候，偶数为空以致于程序崩溃
                if (addMessage.size() % 2 != 0) {
                    // The new page is padded, not the combined list: the existing list is already
                    // even, so the total stays even and any blank stays at the end.
                    addMessage.add(new MessageBean("", "", "", "", "", ""));
                }
                message.addAll(addMessage);
                // Two messages a row, after the rows already there.
                notifyItemRangeInserted(getItemCount() - addMessage.size() / 2, addMessage.size() / 2);
            } else {
                // With no existing messages the page becomes the whole list, and setMessage pads
                // it and refreshes everything.
                setMessage(addMessage);
            }
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 0 gets the header layout; any other type gets the two-message row layout.
        if (viewType == 0) {
            //使用 LayoutInflater 动态加载布局文件
            //为了area1的数据加载
            return new headHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_2_head, parent, false));
        } else {
            //为了message的数据加载
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.homefragment_item3_tab, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Headers bind from homeInfo; rows bind by adapter position, which ViewHolder maps to
        // message indices.
        if (holder instanceof headHolder) {
            ((headHolder) holder).setData(homeInfo);
        } else {
            ((ViewHolder) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        // One header item when homeInfo is set, plus one row per pair of messages: homeInfo with 6
        // messages gives 1 + 3 = 4 items.
        return (homeInfo == null ? 0 : 1) + (message == null ? 0 : message.size() / 2);
    }

    /**
     * 利用多类型解决item的列表的复用
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header type; every other position uses type 3, which
        // onCreateViewHolder treats as a message row.
        if (position == 0) {
            return 0;
        } else {
            return 3;
        }
    }

    /**
     * Header row holder; its constructor publishes the pager, dots and guide layer into the
     * adapter's fields and wires the nested lists, and setData rebuilds the banner and section
     * visibility.
     */
    class headHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.banners_vp)
        ViewPager bannersVp;
        @BindView(R.id.points)
        LinearLayout points;
        @BindView(R.id.homefragment_tv_title1)
        TextView homefragmentTvTitle1;
        @BindView(R.id.homefragment_tv_title2)
        TextView homefragmentTvTitle2;
        @BindView(R.id.guide_layer)
        LinearLayout guideLayer;
        @BindView(R.id.homefragment_rv_item1)
        RecyclerView homefragmentRvItem1;
        @BindView(R.id.homefragment_rv_item2)
        RecyclerView homefragmentRvItem2;
        @BindView(R.id.homefragment_tv_checkmore)
        RelativeLayout homefragment_tv_checkmore;
        @BindView(R.id.homefragment_tv_changeClass)
        RelativeLayout homefragment_tv_changeClass;
        private HomeTwoInfo data;
        private final View classesDivider;
        private final View areaDivider;


        headHolder(View itemView) {

            super(itemView);
            // Binding has to come before the assignments below, which copy the bound views into
            // adapter fields.
            ButterKnife.bind(headHolder.this, itemView);
            banners_Vp = bannersVp;
            point = points;
            guideLayers = guideLayer;
            // The dividers have no bound field, so they are looked up directly; setData hides them
            // together with their sections.
            classesDivider = itemView.findViewById(R.id.view);
            areaDivider = itemView.findViewById(R.id.view1);
            homefragmentRvItem1.setLayoutManager(new LinearLayoutManager(RmyhApplication.getContext()));
            homefragmentRvItem1.setFocusable(false);
            homefragmentRvItem1.setAdapter(homeRvItem1Adapter);
            // When PadUtils.isPad reports true the second list lays out as a 3-column grid,
            // otherwise as a single column.
            if (PadUtils.isPad(RmyhApplication.getContext())) {
                homefragmentRvItem2.setLayoutManager(new GridLayoutManager(RmyhApplication.getContext(), 3));
                homefragmentRvItem2.setFocusable(false);
                homefragmentRvItem2.setAdapter(homeRvItem2Adapter);
            } else {

                homefragmentRvItem2.setLayoutManager(new LinearLayoutManager(RmyhApplication.getContext()));
                homefragmentRvItem2.setFocusable(false);
                homefragmentRvItem2.setAdapter(homeRvItem2Adapter);
            }
            // Clicks on the whole header also reach onClick, but only the two button ids are
            // handled there.
            itemView.setOnClickListener(headHolder.this);
            homefragment_tv_checkmore.setOnClickListener(headHolder.this);
            homefragment_tv_changeClass.setOnClickListener(headHolder.this);
        }

        /**
         * With no banner there is no dot to light and the pager has no page. The page listener
         * takes position modulo the banner count.
         */
        public void setData(HomeTwoInfo itemData) {
            // A null itemData leaves the header as it was.
            if (itemData != null) {
                data = itemData;
                // The dots are rebuilt first so the lit-dot step below and the page listener find
                // one dot per banner.
                initdata(itemData.getBanner().size());
                // 2 banners give MAXSIZE 2,000,000 and a start page of 1,000,000, a multiple of
                // the banner count, so the first banner shows and matches dot 0.
                MAXSIZE = itemData.getBanner().size() * 500000 * 2;
                homeVpAdapter = new HomeVpAdapter(MAXSIZE);

                // A fresh pager adapter on each bind makes the page count match the new banner
                // count.
                bannersVp.setAdapter(homeVpAdapter);
                // The dots are new, so the lit one is dot 0.
                preWhitePosition = 0;
                if (points.getChildCount() > 0) {
                    points.getChildAt(0).setBackgroundResource(R.mipmap.pic_circle_white);
                }

                bannersVp.addOnPageChangeListener(new MyOnPageChangeListener());
                //在中间开始的位置 需要一开始就开始的  所以要滚动
                bannersVp.setCurrentItem(MAXSIZE / 2);
                // Any pending tick from an earlier bind is dropped before the first one is queued,
                // so a rebind starts a single scroll loop.
                handler.removeCallbacksAndMessages(null);
                handler.sendMessageDelayed(android.os.Message.obtain(), 5000);

                homeVpAdapter.setData(itemData.getBanner());
                // Each section title and its divider are hidden when the list is empty and shown
                // otherwise, because a recycled header may have hidden them on an earlier bind.
                if (itemData.getClasses().size() == 0) {
                    homefragmentTvTitle1.setVisibility(View.GONE);
                    classesDivider.setVisibility(View.GONE);

                } else {
                    homefragmentTvTitle1.setVisibility(View.VISIBLE);
                    classesDivider.setVisibility(View.VISIBLE);
                }
                // An empty area list also hides the guide layer along with its title and divider.
                if (itemData.getArea().size() == 0) {
                    guideLayer.setVisibility(View.GONE);
                    homefragmentTvTitle2.setVisibility(View.GONE);
                    areaDivider.setVisibility(View.GONE);
                } else {
                    guideLayer.setVisibility(View.VISIBLE);
                    homefragmentTvTitle2.setVisibility(View.VISIBLE);
                    areaDivider.setVisibility(View.VISIBLE);
                }
                homeRvItem1Adapter.setData(itemData.getClasses());
                homeRvItem2Adapter.setData(itemData.getArea());


            }

        }

        @Override
        public void onClick(View view) {
            // Dispatches by the clicked view's id; a click on the header itself matches no case
            // and does nothing.
            switch (view.getId()) {
                case R.id.homefragment_tv_changeClass:
                    homeFragment.getCategoryData();
                    break;
                case R.id.homefragment_tv_checkmore:
                    //跳转到所有分类的界面
                    Intent kinds = new Intent(view.getContext(), KindsActivity.class);
                    kinds.putExtra("where", 1);
                    view.getContext().startActivity(kinds);
                    break;
            }
        }

        /**
         * Replaces the dot strip with size empty dots, one per banner; with size 0 the strip stays
         * empty.
         */
        private void initdata(int size) {
            points.removeAllViews();
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(RmyhApplication.getContext());
                imageView.setBackgroundResource(R.mipmap.pic_circle_empty);
                points.addView(imageView);
                //设置小圆点的距离
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                params.leftMargin = 16;
                imageView.setLayoutParams(params);
            }

        }
    }


    /**
     * Message row holder showing two messages, the left from data and the right from data1, each
     * opening its own article when clicked.
     */
    class ViewHolder extends BaseViewHolder implements View.OnClickListener {


        @BindView(R.id.homefragment_item3_icon)
        SimpleDraweeView homefragmentItem3Icon;
        @BindView(R.id.homefragment_item3_tab_desc)
        TextView homefragmentItem3TabDesc;
        @BindView(R.id.homefragment_item3_tab_author)
        TextView homefragmentItem3TabAuthor;
        @BindView(R.id.homefragment_item3_tab_time)
        TextView homefragmentItem3TabTime;
        @BindView(R.id.homefragment_item3_icon1)
        SimpleDraweeView homefragmentItem3Icon1;
        @BindView(R.id.homefragment_item3_tab_desc1)
        TextView homefragmentItem3TabDesc1;
        @BindView(R.id.homefragment_item3_tab_author1)
        TextView homefragmentItem3TabAuthor1;
        @BindView(R.id.homefragment_item3_tab_time1)
        TextView homefragmentItem3TabTime1;
        @BindView(R.id.rl1_onclick)
        RelativeLayout rl1_onclick;
        @BindView(R.id.rl2_onclick)
        RelativeLayout rl2_onclick;
        private int position;
        private MessageBean data;
        private MessageBean data1;

        ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);
            rl1_onclick.setOnClickListener(this);
            rl2_onclick.setOnClickListener(this);

        }

        /**
         * Needs message to hold at least (position minus 1) times 2 plus 2 entries, which the even
         * padding provides for every row getItemCount reports.
         */
        public void setData(int position) {
            this.position = position;
            // 每一行显示两条新闻，第0行为头部
            data = message.get((position - 1) * 2);
            data1 = message.get((position - 1) * 2 + 1);


            homefragmentItem3Icon.setImageURI(data.getPhoto());
            homefragmentItem3TabDesc.setText(data.getTitle());
            homefragmentItem3TabAuthor.setText(data.getAuthor());
            //显示日期
            homefragmentItem3TabTime.setText(data.getShowTime());
            // The second slot may be the blank padding entry, so each of its views turns INVISIBLE
            // when its field is empty, which keeps the layout space it occupies.
            if (TextUtils.isEmpty(data1.getPhoto())) {
                homefragmentItem3Icon1.setVisibility(View.INVISIBLE);
            } else {
                homefragmentItem3Icon1.setVisibility(View.VISIBLE);
                homefragmentItem3Icon1.setImageURI(data1.getPhoto());
            }
            if (TextUtils.isEmpty(data1.getTitle())) {
                homefragmentItem3TabDesc1.setVisibility(View.INVISIBLE);
            } else {
                homefragmentItem3TabDesc1.setVisibility(View.VISIBLE);
                homefragmentItem3TabDesc1.setText(data1.getTitle());
            }
            if (TextUtils.isEmpty(data1.getAuthor())) {
                homefragmentItem3TabAuthor1.setVisibility(View.INVISIBLE);
            } else {
                homefragmentItem3TabAuthor1.setVisibility(View.VISIBLE);
                homefragmentItem3TabAuthor1.setText(data1.getAuthor());
            }
            //显示日期
            if (TextUtils.isEmpty(data1.getDate())) {
                homefragmentItem3TabTime1.setVisibility(View.INVISIBLE);
            } else {
                homefragmentItem3TabTime1.setVisibility(View.VISIBLE);
                homefragmentItem3TabTime1.setText(data1.getShowTime());
            }

        }

        @Override
        public void onClick(View view) {

            // Each half opens InformationActivity with its own message's url and title, only when
            // NetWorkUtils reports a connection; otherwise a toast is shown.
            switch (view.getId()) {
                case R.id.rl1_onclick:
                    //如果有网络连接
                    if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                        Intent information = new Intent(view.getContext(), InformationActivity.class);
                        information.putExtra("url", data.getUrl());
                        //传递标题
                        information.putExtra("title", data.getTitle());
                        view.getContext().startActivity(information);
                    } else {
                        //没有网络，则弹出Toast提示
                        ToastUtils.showToast("网络不可用，请检查网络！");
                    }
                    break;
                case R.id.rl2_onclick:
                    //如果有网络连接
                    if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                        Intent information1 = new Intent(view.getContext(), InformationActivity.class);
                        information1.putExtra("url", data1.getUrl());
                        //传递标题
                        information1.putExtra("title", data1.getTitle());
                        view.getContext().startActivity(information1);
                    } else {
                        //没有网络，则弹出Toast提示
                        ToastUtils.showToast("网络不可用，请检查网络！");
                    }
                    break;
            }
        }
    }


    /**
     * banner的轮播图
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        /**
         * Banner indices come from position modulo the banner count, so every virtual page maps to
         * a real banner.
         */
        @Override
        public void onPageSelected(int position) {

            if (homeInfo != null) {
                // Clears the previously lit dot, then lights the dot for this page: page 1,000,001
                // with 2 banners lights dot 1.
                point.getChildAt(preWhitePosition).setBackgroundResource(R.mipmap.pic_circle_empty);
                point.getChildAt(position % homeInfo.getBanner().size()).setBackgroundResource(R.mipmap.pic_circle_white);
                // Stored so the next page change knows which dot to clear.
                preWhitePosition = position % homeInfo.getBanner().size();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

}
