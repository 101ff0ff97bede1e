/*
 * Shows a question's detail as one RecyclerView list. Position 0 is a header with the poster,
 * title, content, counters and attachment names, and every later position is one reply. The
 * constructor keeps one of three bean types and its from value. setData supplies the header's
 * attachments, and setReplyData and addData supply the replies, each followed by a redraw. Header
 * and reply rows each build a nested list of attachment names. Tapping a name opens an image
 * viewer with every image attachment, opens a document viewer for doc or docx, or shows a toast.
 * Header tabs post EventBus messages, and replies marked isMe can be deleted after a confirm
 * dialog.
 */
package com.miveria.zhuanye.ui.adapter.question;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.AnswerAdjunctInfo;
import com.miveria.zhuanye.model.bean.AnswerListInfo;
import com.miveria.zhuanye.model.bean.AnswerReplyInfo;
import com.miveria.zhuanye.model.bean.AnswersBean;
import com.miveria.zhuanye.model.bean.EventBusMsgInfo;
import com.miveria.zhuanye.model.bean.MyQuestionList;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.activity.question.QuesDetailActivity;
import com.miveria.zhuanye.ui.activity.question.QuesFileDocActivity;
import com.miveria.zhuanye.ui.activity.question.QuesImageActivity;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.DateUtil;
import com.miveria.zhuanye.utils.DensityUtil;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.SelfDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QuestionDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * These are the header's attachments. A null value removes the header from getItemCount. The
     * list starts empty, so the count is 1 before setData is called.
     */
    private List<AnswerAdjunctInfo> data = new ArrayList<>();
    /**
     * Each reply becomes one row, and adapter position p shows replyData.get(p - 1) because the
     * header takes position 0.
     */
    private List<AnswerReplyInfo> replyData = new ArrayList<>();
    /**
     * This activity supplies the header's icon drawables and the context for the delete
     * confirmation dialog.
     */
    private Activity activity;
    /**
     * Copied from whichever bean the constructor received, and sent along with each delete
     * request.
     */
    private String from;
    /**
     * setReplyData sets this to true, and a reply row clears it the first time it shows the empty
     * placeholder.
     */
    private boolean isFirst;
    /**
     * When true, binding the header puts the tab colours back to the first tab being selected.
     */
    private boolean isTotal;
    /**
     * The constructor sets exactly one of these three. The header checks answerListInfo first,
     * then myQuestionList, and otherwise uses answersBean.
     */
    private AnswerListInfo answerListInfo;
    private MyQuestionList myQuestionList;
    private AnswersBean answersBean;

    private String identity;

    /**
     * Any info that is neither AnswerListInfo nor MyQuestionList is cast to AnswersBean, so a
     * different type fails here with a ClassCastException.
     */
    public QuestionDetailAdapter(Object info, QuesDetailActivity activity, String identity) {
        this.activity = activity;

        this.identity = identity;

        if (info instanceof AnswerListInfo) {
            answerListInfo = (AnswerListInfo) info;
            from = answerListInfo.getFrom();
        } else if (info instanceof MyQuestionList) {
            myQuestionList = (MyQuestionList) info;
            from = myQuestionList.getFrom();
        } else {
            answersBean = (AnswersBean) info;
            from = answersBean.getFrom();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 0 only for position 0, so only that position inflates the header
        // layout. Every other position inflates the reply layout.
        if (viewType != 0) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.quesdetailactivity_rv_tab2_item, parent, false));
        }
        return new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.quesdetailactivity_rv_tab1, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The choice is made by holder class rather than by position. The header gets the
        // attachment list, and a reply row gets its adapter position so it can pick its reply.
        if (holder instanceof HeadViewHolder) {
            ((HeadViewHolder) holder).setData(data);
        } else {
            ((ViewHolder) holder).setPositon(position);
        }
    }

    @Override
    public int getItemCount() {
        // For example, with data non-null and 3 replies the count is 1 + 3 = 4. A null or empty
        // replyData gives 1, just the header.
        return (data == null ? 0 : 1) + (replyData == null || replyData.size() == 0 ? 0 : replyData.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * This stores the caller's list itself and redraws everything, so the header rebuilds its
     * nested attachment list.
     */
    public void setData(List<AnswerAdjunctInfo> data) {
        this.data = data;

        notifyDataSetChanged();
    }

    /**
     * Resetting isFirst lets an empty reply list show its placeholder again after each reload.
     * isTotal decides whether the header resets its tab colours on the next bind.
     */
    public void setReplyData(List<AnswerReplyInfo> replyData, boolean isTotal) {
        this.replyData = replyData;

        this.isTotal = isTotal;

        isFirst = true;

        notifyDataSetChanged();
    }

    /**
     * This returns the live list, and addData appends to it in place.
     */
    public List<AnswerReplyInfo> getReplyData() {

        return replyData;
    }

    /**
     * A null or empty page changes nothing and sends no notification.
     */
    public void addData(List<AnswerReplyInfo> page) {
        if (page != null && !page.isEmpty()) {
            // If no replies are held yet, the page becomes the whole list with isTotal true and a
            // full redraw. This replaces a range insert.
            if (replyData == null || replyData.isEmpty()) {
                setReplyData(page, true);
                return;
            }
            // The new rows follow the header and the rows already shown.
            int start = getItemCount();
            // For example, a header plus 5 replies gives start = 6, and a page of 3 is added as
            // positions 6 to 8. The append changes the list that was passed to setReplyData
            // earlier.
            getReplyData().addAll(page);
            notifyItemRangeInserted(start, page.size());
        }
    }

    public List<AnswerAdjunctInfo> getData() {
        return data;
    }

    /**
     * This is an inner class, so it reads the adapter's beans, isTotal and activity directly. It
     * listens for taps on the two tab labels.
     */
    class HeadViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.quesactivity_rv_tab1_icon)
        SimpleDraweeView quesactivityRvTab1Icon;
        @BindView(R.id.quesactivity_rv_tab1_name)
        TextView quesactivityRvTab1Name;
        @BindView(R.id.quesactivity_rv_tab1_identity)
        TextView quesactivityRvTab1Identity;
        @BindView(R.id.quesactivity_rv_tab1_time)
        TextView quesactivityRvTab1Time;
        @BindView(R.id.quesactivity_rv_tab1_title)
        TextView quesactivityRvTab1Title;
        @BindView(R.id.quesactivity_rv_tab1_introduce)
        TextView quesactivityRvTab1Introduce;
        @BindView(R.id.quesactivity_rv_tab1_scan)
        TextView quesactivityRvTab1Scan;
        @BindView(R.id.quesactivity_rv_tab1_common)
        TextView quesactivityRvTab1Common;
        @BindView(R.id.quesactivity_rv_tab1_goodCommom)
        TextView quesactivityRvTab1GoodCommom;
        @BindView(R.id.quesdetailactivity_tab1_listview)
        RecyclerView quesdetailactivityTab1Listview;
        @BindView(R.id.quesactivity_rv_tab1_total)
        TextView quesactivityRvTab1Total;
        @BindView(R.id.view)
        View view;

        private List<AnswerAdjunctInfo> data;

        /**
         * ButterKnife.bind must run first, because the colour and listener calls below use the
         * bound fields.
         */
        HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // When the header is first created, the first tab label gets the colour that onClick
            // gives the selected tab, and the second gets the colour of an unselected tab.
            quesactivityRvTab1Total.setTextColor(Color.parseColor("#6DAB6F"));
            quesactivityRvTab1GoodCommom.setTextColor(Color.parseColor("#999999"));

            quesactivityRvTab1Total.setOnClickListener(this);
            quesactivityRvTab1GoodCommom.setOnClickListener(this);
        }

        /**
         * Fills the header from whichever bean the constructor kept, then gives the nested
         * attachment list a fresh adapter holding data.
         */
        public void setData(List<AnswerAdjunctInfo> data) {
            // When isTotal is false, the tab colours stay as the last onClick set them.
            if (isTotal) {
                quesactivityRvTab1Total.setTextColor(Color.parseColor("#6DAB6F"));
                quesactivityRvTab1GoodCommom.setTextColor(Color.parseColor("#999999"));
            }

            this.data = data;
            // Both icons are sized to a 20dp square, because an ImageSpan draws its drawable at
            // the drawable's bounds.
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.iconjing);
            drawable.setBounds(0, 0, DensityUtil.dip2px(activity, 20), DensityUtil.dip2px(activity, 20));
            Drawable ding = activity.getResources().getDrawable(R.mipmap.iconding);
            ding.setBounds(0, 0, DensityUtil.dip2px(activity, 20), DensityUtil.dip2px(activity, 20));
            if (answerListInfo != null) {
                quesactivityRvTab1Icon.setImageURI(answerListInfo.getUphoto());
                quesactivityRvTab1Name.setText(answerListInfo.getUname());

                SpannableStringBuilder builder = new SpannableStringBuilder();
                // isEssence "Y" and isTop "1" decide which placeholder dots are added after the
                // name and which icon covers each dot.
                if ("Y".equals(answerListInfo.getIsEssence())) {
                    if ("1".equals(answerListInfo.getIsTop())) {
                        // For example, the name "Q" becomes "Q . .", which has length 5. The first
                        // icon then covers [2,3), the first dot, and the second icon covers [4,5),
                        // the last dot.
                        builder.append(answerListInfo.getName() + " . .");
                        ImageSpan span = new ImageSpan(drawable);
                        ImageSpan dSpan = new ImageSpan(ding);
                        builder.setSpan(span, builder.length() - 3, builder.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        builder.setSpan(dSpan, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        quesactivityRvTab1Title.setText(builder);
                    } else {
                        // For example, "Q" becomes "Q ." with length 3, and the icon covers [2,3),
                        // the dot.
                        builder.append(answerListInfo.getName() + " .");
                        ImageSpan span = new ImageSpan(drawable);
                        builder.setSpan(span, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        quesactivityRvTab1Title.setText(builder);
                    }
                } else {

                    if ("1".equals(answerListInfo.getIsTop())) {
                        builder.append(answerListInfo.getName() + " .");
                        ImageSpan dSpan = new ImageSpan(ding);
                        builder.setSpan(dSpan, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        quesactivityRvTab1Title.setText(builder);
                    } else {
                        quesactivityRvTab1Title.setText(answerListInfo.getName());
                    }
                }
                // posttime must be a numeric string. Otherwise Long.parseLong throws
                // NumberFormatException.
                quesactivityRvTab1Time.setText(DateUtil.timestamp2ymd(Long.parseLong(answerListInfo.getPosttime())));
                // The content is HTML, so Html.fromHtml renders its markup instead of showing the
                // tags.
                quesactivityRvTab1Introduce.setText(Html.fromHtml(answerListInfo.getContent()));
                quesactivityRvTab1Scan.setText("浏览" + answerListInfo.getClicks() + "次");
                quesactivityRvTab1Common.setText(answerListInfo.getReview());
                // When from is "3", only identity "5" gets a label and every other value clears
                // the label.
                if ("3".equals(answerListInfo.getFrom())) {
                    if ("5".equals(answerListInfo.getIdentity())) {
                        quesactivityRvTab1Identity.setText("(辅导老师)");
                    } else {
                        quesactivityRvTab1Identity.setText("");
                    }
                } else {
                    // Values other than "1" to "5" leave the label's earlier text in place, and a
                    // null identity throws in the switch.
                    switch (answerListInfo.getIdentity()) {
                        case "1":
                            quesactivityRvTab1Identity.setText("(版主)");
                            break;
                        case "2":
                            quesactivityRvTab1Identity.setText("(坊主)");
                            break;
                        case "3":
                            quesactivityRvTab1Identity.setText("(组长)");
                            break;
                        case "4":
                            quesactivityRvTab1Identity.setText("(学员)");
                            break;
                        case "5":
                            quesactivityRvTab1Identity.setText("(辅导老师)");
                            break;
                    }
                }
                // When from is "3", the second tab and the view below it are hidden. Otherwise
                // both are shown again, because recycled views may still be hidden from an earlier
                // bind.
                if ("3".equals(answerListInfo.getFrom())) {
                    quesactivityRvTab1GoodCommom.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                } else {
                    quesactivityRvTab1GoodCommom.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                }
            } else if (myQuestionList != null) {
                quesactivityRvTab1Icon.setImageURI(myQuestionList.getUphoto());
                quesactivityRvTab1Name.setText(myQuestionList.getUname());
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if ("Y".equals(myQuestionList.getIsEssence())) {
                    if ("1".equals(myQuestionList.getIsTop())) {//精华帖&置顶
                        builder.append(myQuestionList.getName() + " . .");
                        ImageSpan span = new ImageSpan(drawable);
                        ImageSpan dSpan = new ImageSpan(ding);
                        builder.setSpan(span, builder.length() - 3, builder.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        builder.setSpan(dSpan, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        quesactivityRvTab1Title.setText(builder);
                    } else {//精华帖
                        builder.append(myQuestionList.getName() + " .");
                        ImageSpan span = new ImageSpan(drawable);
                        builder.setSpan(span, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        quesactivityRvTab1Title.setText(builder);
                    }
                } else {
                    if ("1".equals(myQuestionList.getIsTop())) {//仅仅置顶
                        builder.append(myQuestionList.getName() + " .");
                        ImageSpan dSpan = new ImageSpan(ding);
                        builder.setSpan(dSpan, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        quesactivityRvTab1Title.setText(builder);
                    } else {
                        quesactivityRvTab1Title.setText(myQuestionList.getName());
                    }
                }
                quesactivityRvTab1Time.setText(DateUtil.timestamp2ymd(Long.parseLong(myQuestionList.getPosttime())));
                quesactivityRvTab1Introduce.setText(Html.fromHtml(myQuestionList.getContent()));
                quesactivityRvTab1Scan.setText("浏览" + myQuestionList.getClicks() + "次");
                quesactivityRvTab1Common.setText(myQuestionList.getReview());

                if ("3".equals(myQuestionList.getFrom())) {
                    if ("5".equals(myQuestionList.getIdentity())) {
                        quesactivityRvTab1Identity.setText("(辅导老师)");
                    } else {
                        quesactivityRvTab1Identity.setText("");
                    }
                } else if (myQuestionList.getIdentity() != null) {
                    switch (myQuestionList.getIdentity()) {
                        case "1":
                            quesactivityRvTab1Identity.setText("(版主)");
                            break;
                        case "2":
                            quesactivityRvTab1Identity.setText("(坊主)");
                            break;
                        case "3":
                            quesactivityRvTab1Identity.setText("(组长)");
                            break;
                        case "4":
                            quesactivityRvTab1Identity.setText("(学员)");
                            break;
                        case "5":
                            quesactivityRvTab1Identity.setText("(辅导老师)");
                            break;
                    }
                }
                if ("3".equals(myQuestionList.getFrom())) {
                    quesactivityRvTab1GoodCommom.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                } else {
                    quesactivityRvTab1GoodCommom.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                }
            } else {

                // For AnswersBean the title only gets the essence icon. isTop is not read here.
                quesactivityRvTab1Icon.setImageURI(answersBean.getUphoto());

                quesactivityRvTab1Name.setText(answersBean.getUname());

                SpannableStringBuilder builder = new SpannableStringBuilder();

                // For example, "Q" becomes "Q ." and the first icon covers [2,3).
                if ("Y".equals(answersBean.getIsEssence())) {
                    builder.append(answersBean.getName() + " .");
                    ImageSpan span = new ImageSpan(drawable);
                    builder.setSpan(span, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    quesactivityRvTab1Title.setText(builder);
                } else {
                    quesactivityRvTab1Title.setText(answersBean.getName());
                }
                quesactivityRvTab1Time.setText(DateUtil.timestamp2ymd(Long.parseLong(answersBean.getPosttime())));
                quesactivityRvTab1Introduce.setText(Html.fromHtml(answersBean.getContent()));
                quesactivityRvTab1Scan.setText("浏览" + answersBean.getClicks() + "次");
                quesactivityRvTab1Common.setText(answersBean.getReview());
                if ("3".equals(answersBean.getFrom())) {
                    if ("5".equals(answersBean.getIdentity())) {
                        quesactivityRvTab1Identity.setText("(辅导老师)");
                    } else {
                        quesactivityRvTab1Identity.setText("");
                    }
                } else {
                    switch (answersBean.getIdentity()) {
                        case "1":
                            quesactivityRvTab1Identity.setText("(版主)");
                            break;
                        case "2":
                            quesactivityRvTab1Identity.setText("(坊主)");
                            break;
                        case "3":
                            quesactivityRvTab1Identity.setText("(组长)");
                            break;
                        case "4":
                            quesactivityRvTab1Identity.setText("(学员)");
                            break;
                        case "5":
                            quesactivityRvTab1Identity.setText("(辅导老师)");
                            break;
                    }
                }
                if ("3".equals(answersBean.getFrom())) {
                    quesactivityRvTab1GoodCommom.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                } else {
                    quesactivityRvTab1GoodCommom.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                }
            }
            // Every header bind builds a new layout manager and adapter for the attachment list,
            // so no state carries over between binds.
            quesdetailactivityTab1Listview.setLayoutManager(new LinearLayoutManager(quesdetailactivityTab1Listview.getContext()));
            MyAdapter myAdapter = new MyAdapter();
            quesdetailactivityTab1Listview.setFocusable(false);
            myAdapter.setData(data);
            quesdetailactivityTab1Listview.setAdapter(myAdapter);
        }


        /**
         * Lists the header's attachments as file names, one TextView per row, and routes a tap by
         * file extension.
         */
        class MyAdapter extends RecyclerView.Adapter<BaseViewHolder> {
            /**
             * Unlike the reply row's adapter, getItemCount has no null check here, so setData
             * needs a non-null list.
             */
            private List<AnswerAdjunctInfo> dataList = new ArrayList<>();
            /**
             * Rebuilt on every tap to hold all image attachments in their list order.
             */
            private ArrayList<AnswerAdjunctInfo> UrlList = new ArrayList<>();

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is a TextView created in code, with no layout inflation.
                return new ViewHolder(new TextView(parent.getContext()));
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                ((ViewHolder) holder).setPosition(position);
            }

            @Override
            public int getItemCount() {
                return dataList.size();
            }

            public void setData(List<AnswerAdjunctInfo> dataList) {
                this.dataList = dataList;
                notifyDataSetChanged();
            }

            class ViewHolder extends BaseViewHolder implements View.OnClickListener {
                private TextView textView;
                private int position;

                public ViewHolder(View itemView) {
                    super(itemView);
                    itemView.setOnClickListener(this);
                    textView = (TextView) itemView;
                }

                /**
                 * The position is stored so that onClick knows which attachment was tapped. The
                 * text size is 12 in sp, and the padding values are in pixels.
                 */
                public void setPosition(int position) {
                    this.position = position;
                    textView.setTextColor(Color.parseColor("#6DAB6F"));
                    textView.setTextSize(12);
                    textView.setPadding(0, 6, 6, 6);
                    textView.setText(dataList.get(position).getRealname());
                }

                @Override
                public void onClick(View v) {
                    // The image viewer receives every image attachment in the list, not just the
                    // tapped one, so the list is collected first.
                    UrlList.clear();
                    for (AnswerAdjunctInfo info : dataList) {
                        String fileName = info.getRealname();
                        // The extension is whatever follows the last dot. For example, "scan.JPG"
                        // gives "JPG". A name with no dot gives lastIndexOf -1, so substring(0)
                        // returns the whole name, which then falls through to the toast.
                        String typeFile = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                        // The match is exact. Only all-lowercase or all-uppercase png, jpg and
                        // jpeg count, so "a.Png" is not treated as an image.
                        if (typeFile.equals("png") || typeFile.equals("PNG") || typeFile.equals("jpg") || typeFile.equals("JPG") || typeFile.equals("jpeg") || typeFile.equals("JPEG")) {
                            UrlList.add(info);
                        }
                    }
                    AnswerAdjunctInfo info = dataList.get(position);
                    String fileName = info.getRealname();
                    String typeFile = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                    if (typeFile.equals("png") || typeFile.equals("PNG") || typeFile.equals("jpg") || typeFile.equals("JPG") || typeFile.equals("jpeg") || typeFile.equals("JPEG")) {
                        Intent intent = new Intent(v.getContext(), QuesImageActivity.class);
                        // ArrayList is passed through the Serializable overload of putExtra, so
                        // every element must serialize when the intent is sent.
                        intent.putExtra("url", UrlList);
                        v.getContext().startActivity(intent);
                    } else if (typeFile.equals("doc")) {
                        Intent intent = new Intent(v.getContext(), QuesFileDocActivity.class);
                        intent.putExtra("url", info);
                        v.getContext().startActivity(intent);
                    } else if (typeFile.equals("docx")) {
                        Intent intent = new Intent(v.getContext(), QuesFileDocActivity.class);
                        intent.putExtra("url", info);
                        v.getContext().startActivity(intent);
                    } else {
                        // The toast includes the extension that was not handled.
                        ToastUtils.showToast("暂不支持" + typeFile + "格式附件的查看,请到PC端查看。");
                    }
                }
            }
        }

        /**
         * The tapped tab gets the selected colour and the other gets the unselected one.
         * EventBusMsgInfo(0) is posted for the first tab and EventBusMsgInfo(1) for the second.
         * This adapter's rows do not change here.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.quesactivity_rv_tab1_total:
                    quesactivityRvTab1Total.setTextColor(Color.parseColor("#6DAB6F"));
                    quesactivityRvTab1GoodCommom.setTextColor(Color.parseColor("#999999"));
                    EventBus.getDefault().post(new EventBusMsgInfo(0));
                    break;
                case R.id.quesactivity_rv_tab1_goodCommom:
                    quesactivityRvTab1Total.setTextColor(Color.parseColor("#999999"));
                    quesactivityRvTab1GoodCommom.setTextColor(Color.parseColor("#6DAB6F"));
                    EventBus.getDefault().post(new EventBusMsgInfo(1));
                    break;
            }
        }
    }


    /**
     * Shows one reply with its author, content, time, role badge, attachments and an optional
     * delete action. It reads the outer replyData, isFirst, activity and from.
     */
    class ViewHolder extends BaseViewHolder implements View.OnClickListener {

        @BindView(R.id.quesdetialactivity_rv_tab2_icon)
        SimpleDraweeView quesdetialactivityRvTab2Icon;
        @BindView(R.id.quesdetialactivity_rv_tab2_name)
        TextView quesdetialactivityRvTab2Name;
        @BindView(R.id.quesdetialactivity_rv_tab2_content)
        TextView quesdetialactivityRvTab2Content;
        @BindView(R.id.quesdetialactivity_rv_tab2_time)
        TextView quesdetialactivityRvTab2Time;
        @BindView(R.id.quesdetialactivity_rv_tab2_banzhu)
        TextView quesdetialactivityRvTab2Banzhu;
        @BindView(R.id.quesdetialactivity_rv_tab2_del)
        TextView quesdetialactivityRvTab2Del;
        @BindView(R.id.quesdetailactivity_tab1_listview)
        RecyclerView quesdetailactivityTab1Listview;
        @BindView(R.id.quesdetialactivity_rv_tab2_rl)
        RelativeLayout quesdetialactivityRvTab2Rl;
        @BindView(R.id.nullContent)
        TextView nullContent;

        /**
         * This is the adapter position at bind time. The reply index is position - 1.
         */
        private int position;
        /**
         * The reply bound most recently. The delete request sends its rid.
         */
        private AnswerReplyInfo answerReplyInfo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * For example, position 3 shows replyData.get(2). The header takes position 0, so a reply
         * row is never bound at 0 through onBindViewHolder.
         */
        public void setPositon(int position) {
            this.position = position;
            // Both visibilities are set every time, because a recycled row may have shown the
            // placeholder earlier.
            if (replyData.size() > 0) {
                nullContent.setVisibility(View.GONE);
                quesdetialactivityRvTab2Rl.setVisibility(View.VISIBLE);
                answerReplyInfo = replyData.get(this.position - 1);
                quesdetialactivityRvTab2Icon.setImageURI(answerReplyInfo.getPhoto());
                quesdetialactivityRvTab2Name.setText(answerReplyInfo.getUname());
                quesdetialactivityRvTab2Content.setText(Html.fromHtml(answerReplyInfo.getContent()));
                quesdetialactivityRvTab2Time.setText(DateUtil.toymdhms(Long.parseLong(answerReplyInfo.getPosttime())));

                // Identities "1" to "5" get the badge background and a label. Any other value
                // leaves whatever a recycled row showed before, and a null identity throws in the
                // switch.
                switch (answerReplyInfo.getIdentity()) {
                    case "1":
                        quesdetialactivityRvTab2Banzhu.setBackgroundResource(R.drawable.quesdetailactivity_banzhu_shape);
                        quesdetialactivityRvTab2Banzhu.setText("版主");
                        break;
                    case "2":
                        quesdetialactivityRvTab2Banzhu.setBackgroundResource(R.drawable.quesdetailactivity_banzhu_shape);
                        quesdetialactivityRvTab2Banzhu.setText("坊主");
                        break;

                    case "3":
                        quesdetialactivityRvTab2Banzhu.setBackgroundResource(R.drawable.quesdetailactivity_banzhu_shape);
                        quesdetialactivityRvTab2Banzhu.setText("组长");
                        break;

                    case "4":
                        quesdetialactivityRvTab2Banzhu.setBackgroundResource(R.drawable.quesdetailactivity_banzhu_shape);
                        quesdetialactivityRvTab2Banzhu.setText("学员");
                        break;

                    case "5":
                        quesdetialactivityRvTab2Banzhu.setBackgroundResource(R.drawable.quesdetailactivity_banzhu_shape);
                        quesdetialactivityRvTab2Banzhu.setText("辅导老师");
                        break;
                }

                // The delete action appears only when isMe is "Y".
                if ("Y".equals(answerReplyInfo.getIsMe())) {
                    quesdetialactivityRvTab2Del.setVisibility(View.VISIBLE);
                } else {
                    quesdetialactivityRvTab2Del.setVisibility(View.GONE);
                }
                quesdetialactivityRvTab2Del.setOnClickListener(this);

                // Each reply row builds its own attachment adapter from this reply's list, which
                // may be null.
                List<AnswerAdjunctInfo> attach = answerReplyInfo.getAttach();
                quesdetailactivityTab1Listview.setLayoutManager(new LinearLayoutManager(quesdetailactivityTab1Listview.getContext()));
                MyAdapter adapter = new MyAdapter(attach);
                quesdetailactivityTab1Listview.setFocusable(false);
                quesdetailactivityTab1Listview.setAdapter(adapter);
            } else {
                // With no replies, the placeholder is shown once per setReplyData, because isFirst
                // is cleared right after.
                if (isFirst) {
                    nullContent.setVisibility(View.VISIBLE);
                    quesdetialactivityRvTab2Rl.setVisibility(View.GONE);
                    isFirst = false;
                }
            }
        }

        /**
         * Lists one reply's attachments. It matches the header's list except that it accepts a
         * null list, uses 13sp text and shows a shorter toast.
         */
        class MyAdapter extends RecyclerView.Adapter<BaseViewHolder> {
            private List<AnswerAdjunctInfo> dataList = new ArrayList<>();
            private ArrayList<AnswerAdjunctInfo> UrlList = new ArrayList<>();

            public MyAdapter(List<AnswerAdjunctInfo> dataList) {
                this.dataList = dataList;
                notifyDataSetChanged();
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder1(new TextView(parent.getContext()));
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                ((ViewHolder1) holder).setPosition(position);
            }

            @Override
            public int getItemCount() {
                // A null attachment list gives zero rows.
                return dataList == null ? 0 : dataList.size();
            }

            class ViewHolder1 extends BaseViewHolder implements View.OnClickListener {
                private TextView textView;
                private int position;

                public ViewHolder1(View itemView) {
                    super(itemView);
                    textView = (TextView) itemView;
                    itemView.setOnClickListener(this);
                }

                /**
                 * Stores the position for onClick and shows the attachment's file name.
                 */
                public void setPosition(int position) {
                    this.position = position;
                    textView.setTextColor(Color.parseColor("#6DAB6F"));
                    textView.setTextSize(13);
                    textView.setPadding(0, 6, 6, 6);
                    textView.setText(dataList.get(position).getRealname());
                }

                /**
                 * Collects every image attachment for the image viewer, then routes the tapped
                 * file: jpg, png or jpeg goes to the image viewer, doc or docx to the document
                 * viewer, and anything else to a toast. For example, "a.docx" gives "docx".
                 */
                @Override
                public void onClick(View v) {
                    UrlList.clear();
                    for (AnswerAdjunctInfo info : dataList) {
                        String fileName = info.getRealname();
                        String typeFile = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                        if ("png".equals(typeFile) || "PNG".equals(typeFile) || "jpg".equals(typeFile) || "JPG".equals(typeFile) || "jpeg".equals(typeFile) || "JPEG".equals(typeFile)) {
                            UrlList.add(info);
                        }
                    }
                    AnswerAdjunctInfo info = dataList.get(position);
                    String fileName = info.getRealname();
                    String typeFile = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                    if ("png".equals(typeFile) || "PNG".equals(typeFile) || "jpg".equals(typeFile) || "JPG".equals(typeFile) || "jpeg".equals(typeFile) || "JPEG".equals(typeFile)) {
                        Intent intent = new Intent(v.getContext(), QuesImageActivity.class);
                        intent.putExtra("url", UrlList);
                        v.getContext().startActivity(intent);
                    } else if ("doc".equals(typeFile)) {
                        Intent intent = new Intent(v.getContext(), QuesFileDocActivity.class);
                        intent.putExtra("url", info);
                        v.getContext().startActivity(intent);
                    } else if ("docx".equals(typeFile)) {
                        Intent intent = new Intent(v.getContext(), QuesFileDocActivity.class);
                        intent.putExtra("url", info);
                        v.getContext().startActivity(intent);
                    } else {
                        ToastUtils.showToast("暂不支持" + typeFile + "格式附件的查看");
                    }
                }
            }
        }

        /**
         * Handles the delete action. It asks for confirmation, then removes the reply from the
         * list and sends a delete request for it.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.quesdetialactivity_rv_tab2_del:
                    // The token is read when the action is tapped, and an empty string is the
                    // default.
                    String token = SharedPreUtils.getString(v.getContext(), Constant.TOKEN, "");
                    SelfDialog selfDialog = new SelfDialog(activity);
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_play, null, false);
                    TextView title = (TextView) dialogView.findViewById(R.id.dialog_play_title);
                    Button btnConfirm = (Button) dialogView.findViewById(R.id.dialog_play_confirm);
                    Button btnCancle = (Button) dialogView.findViewById(R.id.dialog_play_canle);
                    title.setText("您确定要删除此评论?");
                    btnConfirm.setText("确定");
                    selfDialog.getLayoutId(dialogView);
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row is removed locally before the server replies. The index is
                            // adapter position minus 1 for the header. For example, adapter
                            // position 2 removes replyData index 1. No notify has run yet, so
                            // getAdapterPosition still returns that same position for
                            // notifyItemRemoved.
                            replyData.remove(getAdapterPosition() - 1);
                            notifyItemRemoved(getAdapterPosition());
                            // Both the request and the dismiss below run only when the token is
                            // non-empty.
                            if (!TextUtils.isEmpty(token)) {
                                // Sends the reply's rid and this adapter's from. The call runs on
                                // the io scheduler and its results arrive on the main thread.
                                RetorfitUtil.getInstance().create().getRevDelData(token, answerReplyInfo.getRid(), from)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                            @Override
                                            public Observable<Object> call(TopResponse<Object> response) {
                                                // Status "200" passes the data on. Any other status
                                                // becomes an error whose message is the response's
                                                // info.
                                                if ("200".equals(response.getStatus())) {
                                                    return Observable.just(response.getData());
                                                } else {
                                                    return Observable.error(new Throwable(response.getInfo()));
                                                }
                                            }
                                        })
                                        .subscribe(new Subscriber<Object>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // With a connection, the toast shows the error's
                                                // message, which is the server info when the status
                                                // was not "200". Without one, it shows a fixed
                                                // message about the network.
                                                if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                                                    ToastUtils.showToast(e.getMessage());
                                                } else {
                                                    ToastUtils.showToast("网络不可用，请检查网络！");
                                                }
                                            }

                                            @Override
                                            public void onNext(Object o) {

                                            }
                                        });
                                // The dialog closes right after subscribing, without waiting for
                                // the server's response.
                                selfDialog.dismiss();
                            }
                        }
                    });
                    // Cancel only closes the dialog, and the reply list stays as it was.
                    btnCancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selfDialog.dismiss();
                        }
                    });
                    // With cancelable set to false, back presses and outside taps do not close the
                    // dialog. Only its buttons do.
                    selfDialog.setCancelable(false);
                    selfDialog.show();
                    break;

            }
        }


    }
}
