/*
 * Lists the user's own questions in a RecyclerView. Each row shows a day header, a title with
 * icons, an HTML summary, view and review counts, and a delete button. ViewHolder.setPosition
 * fills each row from the shared data list, and tapping a row opens QuesDetailActivity with that
 * item. The delete button asks for confirmation in a SelfDialog, calls the delete API, and removes
 * the item from data when the server replies with status "200". The isShow flag passed to the
 * constructor decides, for every holder, whether the delete button is visible.
 */
package com.miveria.zhuanye.ui.adapter.my;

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

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.MyQuestionList;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.activity.question.QuesDetailActivity;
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

public class MyQuestionAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * data starts as an empty list, so getItemCount returns 0 until setData supplies the caller's
     * list.
     */
    private List<MyQuestionList> data = new ArrayList<>();
    private String isShow="";  //如果是2就隐藏删除按钮
    private Activity activity;

    /**
     * activity supplies the dialog, its inflater and the drawable resources used in setPosition.
     */
    public MyQuestionAdapter(String isSelfShow,Activity activity) {
        this.isShow = isSelfShow;
        this.activity= activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myquestion_rv_item1, parent, false));
    }

    /**
     * Only one row layout and one holder type are ever created, which is why this cast needs no
     * check.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((ViewHolder) holder).setPosition(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * setData stores the caller's list itself. addData then appends into that same list object, so
     * the caller's list grows as well.
     */
    public void setData(List<MyQuestionList> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<MyQuestionList> getData() {
        return data;
    }

    public void addData(List<MyQuestionList> data) {
        getData().addAll(data);

    }

    class ViewHolder extends BaseViewHolder implements View.OnClickListener{
        @BindView(R.id.myquestion_time)
        TextView myquestionTime;
        @BindView(R.id.quesactivity_rv_tab1_title)
        TextView quesactivityRvTab1Title;
        @BindView(R.id.quesactivity_rv_tab1_introduce)
        TextView quesactivityRvTab1Introduce;
        @BindView(R.id.quesactivity_rv_tab1_scan)
        TextView quesactivityRvTab1Scan;
        @BindView(R.id.quesactivity_rv_tab1_common)
        TextView quesactivityRvTab1Common;
        @BindView(R.id.quesactivity_rv_tab1_del)
        TextView quesactivityRvTab1Del;
        private int position;
        private MyQuestionList myQuestionList;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // isShow is fixed when the adapter is built, so this check runs once, when the holder
            // is created, not on each bind.
            if ("2".equals(isShow)){
                quesactivityRvTab1Del.setVisibility(View.GONE);
            }
            view.setOnClickListener(this);
            quesactivityRvTab1Del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token is read when delete is tapped, and the confirm handler below
                    // captures it.
                    String token= SharedPreUtils.getString(v.getContext(),Constant.TOKEN,"");
                    //设置弹出框
                    final SelfDialog deleteDialog = new SelfDialog(activity);
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    View dialogView = inflater.inflate(R.layout.dialog_play,null,false);
                    TextView title = (TextView) dialogView.findViewById(R.id.dialog_play_title);
                    final Button confirm = (Button) dialogView.findViewById(R.id.dialog_play_confirm);
                    final Button canle = (Button) dialogView.findViewById(R.id.dialog_play_canle);
                    title.setText("您确定要删除此答疑?");
                    confirm.setText("确定");
                    deleteDialog.getLayoutId(dialogView);
                    //确定
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!TextUtils.isEmpty(token)){
                                // The row goes only once the server has deleted the question.
                                final MyQuestionList deleted = myQuestionList;
                                //请求删除接口
                                RetorfitUtil.getInstance().create().getQuesDelData(token,myQuestionList.getDid(),myQuestionList.getFrom())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                            @Override
                                            public Observable<Object> call(TopResponse<Object> objectTopResponse) {
                                                // The response is turned into a single value or an
                                                // error. Status "200" emits getData(); any other
                                                // status becomes an error whose message is
                                                // getInfo(), which onError then shows.
                                                if ("200".equals(objectTopResponse.getStatus())){

                                                    return Observable.just(objectTopResponse.getData());
                                                }else {
                                                    return Observable.error(new Throwable(objectTopResponse.getInfo()));
                                                }
                                            }
                                        })
                                        .subscribe(new Subscriber<Object>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // The server's message is shown only while the
                                                // device is connected. Otherwise the failure is
                                                // reported as the network being unavailable.
                                                if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())){
                                                    ToastUtils.showToast(e.getMessage());
                                                }else {
                                                    ToastUtils.showToast("网络不可用，请检查网络！");
                                                }
                                            }

                                            @Override
                                            public void onNext(Object o) {
                                                // The item captured at tap time is removed, not the
                                                // holder's current field, because the holder may be
                                                // rebound to another row before the response
                                                // arrives. Redrawing every row lets the day headers
                                                // recompute against their new neighbours.
                                                data.remove(deleted);
                                                notifyDataSetChanged();
                                            }
                                        });
                                // The dialog closes as soon as the request is sent, without
                                // waiting for the result.
                                deleteDialog.dismiss();

                            }
                        }
                    });
                    canle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    });
                    deleteDialog.setCancelable(false);
                    deleteDialog.show();
                }
            });
        }
        /**
         * Caches position and item (the click handlers use the item), then fills the row.
         */
        public void setPosition(int position) {
            this.position = position;
            myQuestionList = data.get(position);
            // The first row always shows its day. Later rows show it only when their formatted day
            // differs from the previous item's. For example, posttimes falling on days A, A and B
            // show the header on rows 0 and 2 only. posttime must be a numeric string for
            // Long.parseLong.
            if (position == 0) {
                myquestionTime.setVisibility(View.VISIBLE);
                myquestionTime.setText(DateUtil.timestamp2ymd(Long.parseLong(myQuestionList.getPosttime())));
            } else {
                if (DateUtil.timestamp2ymd(Long.parseLong(myQuestionList.getPosttime()))
                        .equals(DateUtil.timestamp2ymd(Long.parseLong(data.get(position - 1).getPosttime())))) {
                    myquestionTime.setVisibility(View.GONE);
                } else {
                    myquestionTime.setVisibility(View.VISIBLE);
                    myquestionTime.setText(DateUtil.timestamp2ymd(Long.parseLong(myQuestionList.getPosttime())));
                }
            }
            SpannableStringBuilder sb =new SpannableStringBuilder();
            Drawable drawable1 = activity.getResources().getDrawable(R.mipmap.iconjing);
            // Both drawables are bounded to a 20dp square converted to pixels, and that sets the
            // size the image spans draw at.
            drawable1.setBounds(0,0, DensityUtil.dip2px(activity,20),DensityUtil.dip2px(activity,20));
            Drawable drawable2 = activity.getResources().getDrawable(R.mipmap.iconding);
            drawable2.setBounds(0,0, DensityUtil.dip2px(activity,20),DensityUtil.dip2px(activity,20));

            // Each "." is a placeholder that an ImageSpan draws over. With the name "Q" and both
            // flags set, the text "Q . ." has length 5, so the iconjing drawable covers [2,3) and
            // the iconding drawable covers [4,5). isEssence "Y" adds iconjing, isTop "1" adds
            // iconding, and with neither the plain name is shown.
            if ("Y".equals(myQuestionList.getIsEssence())){
                if ("1".equals(myQuestionList.getIsTop())){
                    sb.append(myQuestionList.getName()+" . .");
                    ImageSpan imageSpan = new ImageSpan(drawable1);
                    ImageSpan imageSpan2 = new ImageSpan(drawable2);
                    sb.setSpan(imageSpan,sb.length()-3,sb.length()-2,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    sb.setSpan(imageSpan2,sb.length()-1,sb.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    quesactivityRvTab1Title.setText(sb);
                }else {
                    sb.append(myQuestionList.getName()+" .");
                    ImageSpan imageSpan = new ImageSpan(drawable1);
                    sb.setSpan(imageSpan,sb.length()-1,sb.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    quesactivityRvTab1Title.setText(sb);
                }
            }else {
                if ("1".equals(myQuestionList.getIsTop())){
                    sb.append(myQuestionList.getName()+" .");
                    ImageSpan imageSpan = new ImageSpan(drawable2);
                    sb.setSpan(imageSpan,sb.length()-1,sb.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    quesactivityRvTab1Title.setText(sb);
                }else {
                    quesactivityRvTab1Title.setText(myQuestionList.getName());
                }

            }

            // content is parsed as HTML, so its markup renders as styled text instead of visible
            // tags.
            quesactivityRvTab1Introduce.setText(Html.fromHtml(myQuestionList.getContent()));
            // For example, 15 clicks shows as "浏览15次".
            quesactivityRvTab1Scan.setText("浏览" + myQuestionList.getClicks() + "次");
            quesactivityRvTab1Common.setText(myQuestionList.getReview());
        }

        @Override
        public void onClick(View v) {
            Intent intent1 = new Intent(v.getContext(), QuesDetailActivity.class);
            // The whole item goes under "did". identity falls back to an empty string, so the
            // extra is always present.
            intent1.putExtra("did",myQuestionList);
            if (myQuestionList.getIdentityme()!=null){
                intent1.putExtra("identity",myQuestionList.getIdentityme());
            }else {
                intent1.putExtra("identity","");
            }

            v.getContext().startActivity(intent1);
        }
    }
}
