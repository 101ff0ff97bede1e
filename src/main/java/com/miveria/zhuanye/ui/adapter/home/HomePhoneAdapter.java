/*
 * Drives the home screen list. Position 0 is a header built from a HomeTwoInfo: a looping banner
 * pager with indicator dots plus two nested lists. Every later position is one MessageBean row.
 * setHomeInfo supplies the header data and message list, addMessageList appends pages, and
 * setHomeCategoryInfo swaps the second nested list's data. The header holder copies its pager, dot
 * strip and guide layer into adapter fields, which the auto-advance Handler and page listener use.
 * Tapping a row opens its article when the network is up; header taps open the category screen or
 * ask the fragment for category data.
 */
package com.miveria.zhuanye.ui.adapter.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.miveria.zhuanye.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomePhoneAdapter extends RecyclerView.Adapter<BaseViewHolder>{

    /**
     * Page count given to HomeVpAdapter. headHolder.setData sets it to the banner count times
     * 1,000,000, so the pager can scroll far in either direction.
     */
    private int MAXSIZE=0;
    private List<MessageBean> message;
    /**
     * Set from the most recently created header holder. The Handler and the page listener read
     * these fields rather than a holder's own.
     */
    ViewPager banners_Vp ;
    LinearLayout point ;
    public LinearLayout guideLayers;
    private List<HomeCategoryInfo> homeCategoryInfo;

    HomeTwoInfo homeInfo;
    private HomeVpAdapter homeVpAdapter;

    /**
     * Each message moves the banner one page forward and posts the next message 3000 ms later.
     * Once started, the loop keeps itself going until its messages are removed.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            banners_Vp.setCurrentItem(banners_Vp.getCurrentItem()+1);
            handler.sendMessageDelayed(Message.obtain(),3000);
        }
    };

    private HomeFragment homeFragment;

    public HomePhoneAdapter(HomeFragment homeFragment) {
        super();
        this.homeFragment = homeFragment;
    }

    /**
     * Pushes new data straight into the second nested list without rebinding the header, so the
     * visibility rules in headHolder.setData are not re-run.
     */
    public void setHomeCategoryInfo(List<HomeCategoryInfo> homeCategoryInfo) {
        this.homeCategoryInfo = homeCategoryInfo;
        homeRvItem2Adapter.setData(homeCategoryInfo);
    }

    public void setHomeInfo(HomeTwoInfo homeInfo) {
        this.homeInfo = homeInfo;
        // setMessage triggers a full refresh, which also rebinds the header with the new homeInfo.
        setMessage(homeInfo.getMessage());
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of messages. Null or empty pages are ignored, and if no messages exist yet
     * the page becomes the list through a full refresh.
     */
    public void addMessageList(List<MessageBean> messageList) {
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        if (message != null && !message.isEmpty()) {
            message.addAll(messageList);
            // The inserted range starts after the old rows. Example: a header plus 10 messages,
            // adding 5, gives 16 items, so insertion starts at 16 - 5 = 11 and covers 5 items.
            notifyItemRangeInserted(getItemCount() - messageList.size(), messageList.size());
        } else {
            setMessage(messageList);
        }
    }

    /**
     * Created along with the adapter, before the constructor body runs, so the setters can use
     * them even before any header exists.
     */
    private HomeRvItem1Adapter homeRvItem1Adapter=new HomeRvItem1Adapter();
    private HomeRvItem2Adapter homeRvItem2Adapter = new HomeRvItem2Adapter();
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 is the header; every other type value builds a message row.
        if (viewType == 0) {
             return new HomePhoneAdapter.headHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.home_2_head, viewGroup, false));
        } else {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.homefragment_item4_tab, viewGroup,
                            false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        // Message rows are offset by one because position 0 is the header; position 3 shows
        // message 2.
        if (viewHolder instanceof headHolder) {
            ((headHolder) viewHolder).setData(homeInfo);
        } else {
            ((ViewHolder) viewHolder).setData(message.get(i - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The header counts only once homeInfo is set. Example: homeInfo set and 4 messages gives
        // 5 items.
        int count = message == null ? 0 : message.size();
        return (homeInfo == null ? 0 : 1) + count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; 3 is the row type for every other position.
        if (position == 0) {
            return 0;
        } else {
            return 3;
        }
    }

    class headHolder extends BaseViewHolder implements View.OnClickListener {

        @BindView(R.id.points)
        LinearLayout points;
        @BindView(R.id.homefragment_tv_title1)
        TextView homefragmentTvTitle1;
        @BindView(R.id.homefragment_tv_title2)
        TextView homefragmentTvTitle2;
        @BindView(R.id.banners_vp)
        ViewPager bannersVp;
        @BindView(R.id.guide_layer)
        LinearLayout guideLayer;
        @BindView(R.id.homefragment_rv_item1)
        RecyclerView homefragmentRvItem1;
        @BindView(R.id.homefragment_rv_item2)
        RecyclerView homefragmentRvItem2;
        /**
         * The two dividers are found by plain id lookup, and each is hidden or shown along with
         * its section title.
         */
        private final View classesDivider;
        private final View areaDivider;
        @BindView(R.id.homefragment_tv_checkmore)
        RelativeLayout homefragment_tv_checkmore;
        @BindView(R.id.homefragment_tv_changeClass)
        RelativeLayout homefragment_tv_changeClass;
        private HomeTwoInfo data;

        headHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Exposes the bound views to adapter-level code; a newer header holder overwrites
            // them.
            banners_Vp = bannersVp;
            point = points;
            guideLayers = guideLayer;
            classesDivider = view.findViewById(R.id.view);
            areaDivider = view.findViewById(R.id.view1);
            homefragmentRvItem1.setLayoutManager(new LinearLayoutManager(RmyhApplication.getContext()));
            homefragmentRvItem1.setFocusable(false);
            homefragmentRvItem1.setAdapter(homeRvItem1Adapter);
            homefragmentRvItem2.setLayoutManager(new LinearLayoutManager(RmyhApplication.getContext()));
            homefragmentRvItem2.setFocusable(false);
            homefragmentRvItem2.setAdapter(homeRvItem2Adapter);
            // Clicks on the root view reach onClick but match neither case there, so they do
            // nothing.
            view.setOnClickListener(this);
            homefragment_tv_checkmore.setOnClickListener(this);
            homefragment_tv_changeClass.setOnClickListener(this);
        }
        public void setData(HomeTwoInfo data) {
            // Nothing is drawn until header data arrives, so a null bind keeps the previous state.
            if (data == null) return;
            this.data = data;
            {
                initdata(data.getBanner().size());
                // The page count is a multiple of the banner count, so the middle page maps to
                // banner 0. Example: 3 banners give 3,000,000 pages, the middle is 1,500,000, and
                // 1,500,000 % 3 = 0.
                MAXSIZE =  data.getBanner().size() * 500000 * 2;//无限循环
            }
            homeVpAdapter = new HomeVpAdapter(MAXSIZE);
            bannersVp.setAdapter(homeVpAdapter);
            // The dots are new, so the lit one is dot 0. With no banners there is no dot.
            preWhitePosition = 0;
            if (points.getChildCount() > 0) {
                points.getChildAt(0).setBackgroundResource(R.mipmap.pic_circle_white);
            }
            bannersVp.addOnPageChangeListener(new MyOnPageChangeListener());
            bannersVp.setCurrentItem(MAXSIZE / 2);//让viewpager滑动到中间位置,一进入就可以向左滑
            // Pending messages are cleared before posting, which restarts the 3-second timer, so
            // repeated binds keep one loop instead of stacking several.
            handler.removeCallbacksAndMessages(null);
            handler.sendMessageDelayed(Message.obtain(), 3000);
            homeVpAdapter.setData(data.getBanner());
            // A section's title and divider are hidden when its list is empty; the area section
            // also hides the guide layer.
            if (data.getClasses().size() == 0) {
                homefragmentTvTitle1.setVisibility(View.GONE);
                classesDivider.setVisibility(View.GONE);
            } else {
                homefragmentTvTitle1.setVisibility(View.VISIBLE);
                classesDivider.setVisibility(View.VISIBLE);
            }

            if (data.getArea().size() == 0) {
                guideLayer.setVisibility(View.GONE);
                homefragmentTvTitle2.setVisibility(View.GONE);
                areaDivider.setVisibility(View.GONE);
            } else {
                guideLayer.setVisibility(View.VISIBLE);
                homefragmentTvTitle2.setVisibility(View.VISIBLE);
                areaDivider.setVisibility(View.VISIBLE);
            }
            homeRvItem1Adapter.setData(data.getClasses());
            homeRvItem2Adapter.setData(data.getArea());
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.homefragment_tv_checkmore:
                    Intent intent = new Intent(v.getContext(), KindsActivity.class);
                    intent.putExtra("where", 1);
                    v.getContext().startActivity(intent);
                    break;
                case R.id.homefragment_tv_changeClass:
                    // Asks the owning fragment for category data; the header itself is not changed
                    // here.
                    homeFragment.getCategoryData();
                    break;
            }
        }

        private void initdata(int size) {
            // Old dots are removed first, so rebinding with a different banner count leaves
            // exactly one dot per banner.
            points.removeAllViews();
            for (int i = 0; i < size; i++) {
                ImageView view = new ImageView(RmyhApplication.getContext());
                view.setBackgroundResource(R.mipmap.pic_circle_empty);
                points.addView(view);
                // Layout params exist only after addView, so the margin is set after adding; each
                // dot gets a 16-pixel left gap.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = 16;
                view.setLayoutParams(layoutParams);
            }
        }
    }



    class ViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.homefragment_item3_icon)
        SimpleDraweeView homefragmentItem3Icon;
        @BindView(R.id.homefragment_item3_tab_desc)
        TextView homefragmentItem3TabDesc;
        @BindView(R.id.homefragment_item3_tab_author)
        TextView homefragmentItem3TabAuthor;
        @BindView(R.id.homefragment_item3_tab_time)
        TextView homefragmentItem3TabTime;
        private MessageBean data;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        /**
         * Keeps the bean for onClick and fills the row: Picasso loads the photo into the icon,
         * then the title, author and display time are shown.
         */
        public void setData(MessageBean messageBean) {
            data = messageBean;
            Picasso.with(homeFragment.getContext())

                    .load(messageBean.getPhoto())
                    .into(homefragmentItem3Icon);
            homefragmentItem3TabDesc.setText(messageBean.getTitle());
            homefragmentItem3TabAuthor.setText(messageBean.getAuthor());
            homefragmentItem3TabTime.setText(messageBean.getShowTime());
        }

        @Override
        public void onClick(View v) {
            // Without a network connection the article is not opened and a toast is shown instead.
            // Otherwise InformationActivity receives the url, title, photo and display time.
            if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                Intent intent = new Intent(v.getContext(), InformationActivity.class);
                intent.putExtra("url", data.getUrl());
                intent.putExtra("title",data.getTitle());
                intent.putExtra("image",data.getPhoto());
                intent.putExtra("time",data.getShowTime());
                v.getContext().startActivity(intent);
            } else {
                ToastUtils.showToast("网络不可用，请检查网络！");
            }
        }
    }



    /**
     * Index of the lit dot; set back to 0 whenever the header binds a new set of dots.
     */
    int preWhitePosition = 0;//前一个白色的点的位置
    //轮播图的滑动监听
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        /**
         * Darkens the previously lit dot and lights the one for this page. Example: with 3
         * banners, page 1,500,004 gives 1,500,004 % 3 = 1, so dot 1 lights and becomes
         * preWhitePosition.
         */
        @Override
        public void onPageSelected(int position) {
            //position:就是我们索引值
            //将广告的部分的索引值 设置给 我们的引导小点 哪个点亮
            if(homeInfo != null) {
                point.getChildAt(preWhitePosition).setBackgroundResource(R.mipmap.pic_circle_empty);
                point.getChildAt(position % homeInfo.getBanner().size()).setBackgroundResource(R.mipmap.pic_circle_white);
                //重置前一个白色的点位置
                preWhitePosition = position % homeInfo.getBanner().size();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }


}
