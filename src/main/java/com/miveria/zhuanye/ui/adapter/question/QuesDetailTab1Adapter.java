/*
 * Lists the answers of a discussion in a RecyclerView, one row per AnswerListInfo, and lets the
 * viewer open an answer or delete their own. onCreateViewHolder inflates a row, the ViewHolder
 * constructor binds its views and click handler, and onBindViewHolder hands the position to fill.
 * fill reads the item from the shared data list and writes its fields into the row. Tapping the
 * row starts QuesDetailActivity with the bound item and the adapter's identity. Tapping the delete
 * label asks for confirmation, sends a delete request with the stored token and removes the row
 * from data at once.
 */
package com.miveria.zhuanye.ui.adapter.question;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.AnswerListInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.activity.question.QuesDetailActivity;
import com.miveria.zhuanye.ui.activity.question.QuesDiscussActivity;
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

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QuesDetailTab1Adapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Passed unchanged to QuesDetailActivity on every row tap. fill labels rows from each item's
     * own identity, not from this value.
     */
    private String identity;
    /**
     * Starts empty, so getItemCount returns 0 before setData is called. setData replaces this
     * reference with the caller's list, and addData and deletions then modify that list in place.
     */
    private List<AnswerListInfo> data = new ArrayList<>();

    /**
     * The activity is kept as the context for loading drawables, converting dp to px and showing
     * the delete dialog. It is stored in the field declared at the end of the class.
     */
    public QuesDetailTab1Adapter(String identity, QuesDiscussActivity mActivity) {
        this.identity = identity;
        this.activity = mActivity;

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.questionactivtiy_rv_tab1, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        ((ViewHolder) holder).fill(position);


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<AnswerListInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<AnswerListInfo> getData() {
        return data;
    }

    /**
     * Appends to the current list without notifying the RecyclerView, so the new rows appear only
     * after a later notify call such as the one in setData.
     */
    public void addData(List<AnswerListInfo> list) {
        getData().addAll(list);
    }

    /**
     * Row holder that keeps the bound item, so its click handlers act on the answer currently
     * shown rather than on the one the row was created for.
     */
    class ViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.quesactivity_rv_tab1_icon)
        SimpleDraweeView quesactivityRvTab1Icon;
        @BindView(R.id.quesactivity_rv_tab1_name)
        TextView quesactivityRvTab1Name;
        @BindView(R.id.quesactivity_rv_tab1_del)
        TextView quesactivityRvTab1Del;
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
        @BindView(R.id.quesactivity_rv_tab1_identity)
        TextView quesactivityRvTab1Identity;
        private AnswerListInfo answerListInfo;
        private int position;

        ViewHolder(View mItemView) {
            super(mItemView);

            ButterKnife.bind(this, mItemView);
            // answerListInfo is read at click time, so a recycled row opens whichever answer fill
            // bound last.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), QuesDetailActivity.class);
                    intent.putExtra("answerListInfo", answerListInfo);
                    intent.putExtra("identity", identity);
                    v.getContext().startActivity(intent);
                }
            });


        }

        public void fill(int position) {
            this.position = position;
            // The index must lie within data. fill runs on every bind, so each field below is
            // overwritten for the new item.
            answerListInfo = data.get(position);

            quesactivityRvTab1Icon.setImageURI(answerListInfo.getUphoto());
            quesactivityRvTab1Name.setText(answerListInfo.getUname());
            // Only the viewer's own answers, flagged "Y", show the delete label. GONE also frees
            // the label's space in the row.
            if ("Y".equals(answerListInfo.getIsMe())) {
                quesactivityRvTab1Del.setVisibility(View.VISIBLE);
            } else {
                quesactivityRvTab1Del.setVisibility(View.GONE);
            }
            // The holder itself handles delete taps; its onClick switches on the view id.
            quesactivityRvTab1Del.setOnClickListener(this);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Both badges are scaled to 20 dp square. The ImageSpans below draw them in place of
            // placeholder dots appended to the title.
            Drawable jing = activity.getResources().getDrawable(R.mipmap.iconjing);
            jing.setBounds(0, 0, DensityUtil.dip2px(activity, 20), DensityUtil.dip2px(activity, 20));
            Drawable ding = activity.getResources().getDrawable(R.mipmap.iconding);
            ding.setBounds(0, 0, DensityUtil.dip2px(activity, 20), DensityUtil.dip2px(activity, 20));

            // Each badge replaces one '.' appended after the name. For the name "Q" with both
            // flags, the text is "Q . ." of length 5. The essence badge covers index 2 (5-3 to
            // 5-2) and the top badge covers index 4 (5-1 to 5). With one flag the text is "Q ."
            // and the badge covers its last character.
            if ("Y".equals(answerListInfo.getIsEssence())) {
                if ("1".equals(answerListInfo.getIsTop())) {
                    builder.append(answerListInfo.getName() + " . .");
                    ImageSpan imgSpan = new ImageSpan(jing);
                    ImageSpan imgSpan1 = new ImageSpan(ding);
                    builder.setSpan(imgSpan, builder.length() - 3, builder.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(imgSpan1, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    quesactivityRvTab1Title.setText(builder);
                } else {
                    builder.append(answerListInfo.getName() + " .");
                    ImageSpan imgSpan = new ImageSpan(jing);
                    builder.setSpan(imgSpan, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    quesactivityRvTab1Title.setText(builder);
                }
            } else {
                if ("1".equals(answerListInfo.getIsTop())) {
                    builder.append(answerListInfo.getName() + " .");
                    ImageSpan imgSpan = new ImageSpan(ding);
                    builder.setSpan(imgSpan, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    quesactivityRvTab1Title.setText(builder);
                } else {
                    // With neither flag the plain name is set, which also drops spans left from an
                    // earlier bind of this row.
                    quesactivityRvTab1Title.setText(answerListInfo.getName());
                }
            }
            // posttime must be a numeric string; otherwise Long.parseLong throws
            // NumberFormatException.
            quesactivityRvTab1Time.setText(DateUtil.timestamp2ymd(Long.parseLong(answerListInfo.getPosttime())));
            quesactivityRvTab1Introduce.setText(Html.fromHtml(answerListInfo.getContent()));
            quesactivityRvTab1Scan.setText("浏览" + answerListInfo.getClicks() + "次");
            quesactivityRvTab1Common.setText(answerListInfo.getReview());
            // Items whose from is "3" label only identity "5" and blank every other identity.
            // Items from other sources map identity codes 1 to 5 to role labels.
            if ("3".equals(answerListInfo.getFrom())) {
                if ("5".equals(answerListInfo.getIdentity())) {
                    quesactivityRvTab1Identity.setText("(辅导老师)");
                } else {
                    quesactivityRvTab1Identity.setText("");
                }
            } else {
                switch (answerListInfo.getIdentity()) {
                    case "1":
                        quesactivityRvTab1Identity.setText("(版主)");
                        break;
                    case "2":
                        quesactivityRvTab1Identity.setText("(坛主)");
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

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.quesactivity_rv_tab1_del:
                    // An empty default means no token is stored. In that case the confirm handler
                    // does nothing and the dialog stays open.
                    final String token = SharedPreUtils.getString(v.getContext(), Constant.TOKEN, "");
                    final SelfDialog selfDialog = new SelfDialog(activity);
                    LayoutInflater inflate = LayoutInflater.from(activity);
                    View dialogView = inflate.inflate(R.layout.dialog_play, null, false);
                    TextView dialog_play_title = dialogView.findViewById(R.id.dialog_play_title);
                    Button dialog_play_confirm = dialogView.findViewById(R.id.dialog_play_confirm);
                    Button dialog_play_canle = dialogView.findViewById(R.id.dialog_play_canle);
                    dialog_play_title.setText("您确定要删除此答疑?");
                    dialog_play_confirm.setText("确定");
                    // The inflated view holding the title and both buttons is handed to SelfDialog
                    // through getLayoutId.
                    selfDialog.getLayoutId(dialogView);
                    dialog_play_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(token)) {
                                // The request runs on an io thread and its result is observed on
                                // the main thread, so flatMap and the Subscriber can show toasts.
                                RetorfitUtil.getInstance().create().getQuesDelData(token, answerListInfo.getDid(), answerListInfo.getFrom())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                            @Override
                                            public Observable<Object> call(TopResponse<Object> listTopResponse) {
                                                // Only status "200" counts as success. Any other
                                                // status becomes an error whose message is the
                                                // server's info text.
                                                if ("200".equals(listTopResponse.getStatus())) {
                                                    return Observable.just(listTopResponse.getData());
                                                }
                                                return Observable.error(new Throwable(listTopResponse.getInfo()));
                                            }
                                        })
                                        .subscribe(new Subscriber<Object>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // When connected, the error message, such as the
                                                // server's info text, is shown. Otherwise a fixed
                                                // no-network message is shown.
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
                                // positions bound earlier go stale after removals, so use the current one
                                int adapterPosition = getAdapterPosition();
                                // The row is removed right after the request starts, without
                                // waiting for its result. NO_POSITION means this holder is no
                                // longer tied to a row, so nothing is removed.
                                if (adapterPosition != RecyclerView.NO_POSITION) {
                                    data.remove(adapterPosition);
                                    notifyItemRemoved(adapterPosition);
                                }
                                selfDialog.dismiss();
                            }
                        }
                    });
                    dialog_play_canle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selfDialog.dismiss();
                        }
                    });
                    // Not cancelable, so only a confirm with a stored token or the cancel button
                    // closes the dialog.
                    selfDialog.setCancelable(false);
                    selfDialog.show();

                    break;
            }
        }
    }


    /**
     * Set only in the constructor and shared by all rows.
     */
    private Activity activity;


}
