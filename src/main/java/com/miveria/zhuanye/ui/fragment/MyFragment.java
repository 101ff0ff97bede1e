/*
 * Shows the signed-in user's profile page. Name, phone and avatar are read from shared preferences
 * when the view is built, while the question and answer counts are fetched from the server on
 * every resume and on every pull-to-refresh. One click listener sends each row to its screen; the
 * account-safety row first checks a stored flag and may show a notice dialog instead. Picture
 * results that come back to the fragment are compressed with Luban and shown as the avatar. The
 * count subscription and the view bindings are released together when the view is destroyed.
 */
package com.miveria.zhuanye.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.module_common.utils.AppUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.MyIndex;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.activity.my.MyAnswerActivity;
import com.miveria.zhuanye.ui.activity.my.MyHelpActivity;
import com.miveria.zhuanye.ui.activity.my.MyIdeaActivity;
import com.miveria.zhuanye.ui.activity.my.MyQuestionActivity;
import com.miveria.zhuanye.ui.activity.my.MySafeActivity;
import com.miveria.zhuanye.ui.activity.my.MyScoreActivity;
import com.miveria.zhuanye.ui.activity.my.MySettingActivity;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.MyIconDialog;
import com.miveria.zhuanye.view.SelfDialog;
import com.miveria.zhuanye.view.StateLayout;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.fragmentmy_iv_user)
    SimpleDraweeView fragmentmy_iv_user;
    @BindView(R.id.fragmentmy_tv_name)
    TextView fragmentmyTvName;
    @BindView(R.id.fragmentmy_tv_phone)
    TextView fragmentmyTvPhone;
    @BindView(R.id.fragmentmy_rl_score)
    RelativeLayout fragmentmy_rl_score;
    @BindView(R.id.fragmentmy_tv_quesNum)
    TextView fragmentmyTvQuesNum;
    @BindView(R.id.fragmentmy_rl_ques)
    RelativeLayout fragmentmy_rl_ques;
    @BindView(R.id.fragmentmy_tv_answerNum)
    TextView fragmentmyTvAnswerNum;
    @BindView(R.id.fragmentmy_rl_answer)
    RelativeLayout fragmentmy_rl_answer;
    @BindView(R.id.fragmentmy_rl_safe)
    RelativeLayout fragmentmy_rl_safe;
    @BindView(R.id.fragmentmy_rl_setting)
    RelativeLayout fragmentmy_rl_setting;
    @BindView(R.id.fragmentmy_rl_retroaction)
    RelativeLayout fragmentmy_rl_retroaction;
    @BindView(R.id.fragmentmy_rl_help)
    RelativeLayout fragmentmy_rl_help;

    @BindView(R.id.rl_secret_policy)
    RelativeLayout rl_secret_policy;
    @BindView(R.id.rl_user_protocal)
    RelativeLayout rl_user_protocal;

    /**
     * Read once in onCreateView and reused by every count request, so a changed token is only
     * picked up the next time the view is created.
     */
    private String token;
    private Unbinder unbinder;
    private StateLayout stateLayout;
    private SwipeRefreshLayout fragment_my_refresh;
    private MyIconDialog myIconDialog;
    /**
     * Holds only the most recent count request, because each initData call overwrites it;
     * onDestroyView can therefore unsubscribe just that one.
     */
    private Subscription subscription;

    /**
     * The arguments bundle is empty, but setting it means getArguments() returns a bundle rather
     * than null.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Fills the @BindView fields through MyFragment_ViewBinding, and keeps the Unbinder so
        // onDestroyView can clear those fields again.
        unbinder = ButterKnife.bind(this, view);
        // The refresh layout has no @BindView, so it is looked up by hand from the same inflated
        // view.
        fragment_my_refresh = (SwipeRefreshLayout) view.findViewById(R.id.fragment_my_refresh);
        fragment_my_refresh.setColorSchemeResources(R.color.theme);
        // A pull-to-refresh runs the same request as onResume; both onNext and onError stop the
        // spinner, so it never stays spinning after an answer arrives.
        fragment_my_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Every preference read falls back to a default when its key is missing, so the views
        // simply show whatever was last stored at login.
        token = SharedPreUtils.getString(container.getContext(), Constant.TOKEN, "");
        String photo = SharedPreUtils.getString(container.getContext(), "photo", "");
        String phone = SharedPreUtils.getString(container.getContext(), "username", "");
        String realname = SharedPreUtils.getString(container.getContext(), "realname", "");
        fragmentmy_iv_user.setImageURI(photo);
        fragmentmyTvName.setText(realname);
        fragmentmyTvPhone.setText(phone);
        // The score entry is only shown when "isuser" is "1"
        String isUser = SharedPreUtils.getString(RmyhApplication.getContext(), "isuser", "");
        if (!"1".equals(isUser)) {
            fragmentmy_rl_score.setVisibility(View.GONE);
        } else {
            fragmentmy_rl_score.setVisibility(View.VISIBLE);
        }
        // Runs after ButterKnife.bind, because it dereferences the bound fields.
        initEventListener();
        return view;
    }

    /**
     * Sends every clickable row to this fragment's onClick; a view that is not registered here
     * never reaches its switch.
     */
    private void initEventListener() {
        rl_secret_policy.setOnClickListener(this);
        rl_user_protocal.setOnClickListener(this);
        fragmentmy_iv_user.setOnClickListener(this);
        fragmentmy_rl_score.setOnClickListener(this);
        fragmentmy_rl_ques.setOnClickListener(this);

        fragmentmy_rl_answer.setOnClickListener(this);
        fragmentmy_rl_safe.setOnClickListener(this);
        fragmentmy_rl_setting.setOnClickListener(this);
        fragmentmy_rl_retroaction.setOnClickListener(this);
        fragmentmy_rl_help.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the counts each time the fragment resumes, so counts changed on a screen
        // opened from this page show up on return.
        initData();
    }

    private void initData() {
        // subscribeOn moves the request to the io scheduler, and observeOn brings the flatMap and
        // the subscriber back to the main thread, where they can touch views.
        subscription = RetorfitUtil.getInstance().create().getMyIndexData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<MyIndex>, Observable<MyIndex>>() {
                    @Override
                    public Observable<MyIndex> call(TopResponse<MyIndex> topResponse) {
                        // A status of "200" unwraps the envelope into its data. Any other status
                        // becomes an error carrying the server's info text, so onError handles
                        // server rejections and network failures alike.
                        if ("200".equals(topResponse.getStatus())) {
                            return Observable.just(topResponse.getData());
                        } else {
                            return Observable.error(new Throwable(topResponse.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<MyIndex>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error's own message is shown only when a connection is reported;
                        // with no connection a fixed network-unavailable message is shown instead.
                        if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            ToastUtils.showToast("网络不可用，请检查网络！");
                        }
                        fragment_my_refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(MyIndex myIndex) {
                        // Both counts are written straight from the server's MyIndex; the name,
                        // phone and avatar are not refreshed here.
                        fragment_my_refresh.setRefreshing(false);
                        fragmentmyTvQuesNum.setText(myIndex.getQuesNum());
                        fragmentmyTvAnswerNum.setText(myIndex.getAnswerNum());
                    }
                });
    }

    @Override
    public void onClick(final View v) {
        // Taps that AppUtil.isDoubleClick reports as repeats are dropped before any routing, so a
        // quick double tap cannot open a screen twice.
        if (AppUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_secret_policy:
                // These two rows open their screens through ARouter path strings rather than
                // Intents; each path has to match a registered route.
                ARouter.getInstance().build("/SecretPolicyActivity/service").navigation();
                break;
            case R.id.rl_user_protocal:
                ARouter.getInstance().build("/UserProtocolActivity/service").navigation();
                break;
            // Tapping the avatar is registered but does nothing.
            case R.id.fragmentmy_iv_user:
                break;
            case R.id.fragmentmy_rl_score:
                startActivity(new Intent(getContext(), MyScoreActivity.class));
                break;

            case R.id.fragmentmy_rl_ques:
                startActivity(new Intent(getContext(), MyQuestionActivity.class));
                break;
            case R.id.fragmentmy_rl_answer:
                startActivity(new Intent(getContext(), MyAnswerActivity.class));
                break;
            case R.id.fragmentmy_rl_safe:
                // Only the value "1" shows the notice dialog. Any other value, including a missing
                // key, opens MySafeActivity: for example "" or "0" open the screen, while "1"
                // shows the dialog.
                String isjw = SharedPreUtils.getString(getContext(), Constant.IsJw, "");
                if (TextUtils.isEmpty(isjw)) {
                    startActivity(new Intent(getContext(), MySafeActivity.class));

                } else {
                    if ("1".equals(isjw)) {
                        final SelfDialog selfDialog = new SelfDialog(homeActivity);
                        View view_dialog = LayoutInflater.from(homeActivity).inflate(R.layout.dialog_play, null, false);
                        TextView title = (TextView) view_dialog.findViewById(R.id.dialog_play_title);
                        Button continuetext = (Button) view_dialog.findViewById(R.id.dialog_play_confirm);
                        Button canceltext = (Button) view_dialog.findViewById(R.id.dialog_play_canle);
                        // The cancel button is hidden, leaving one confirm button whose only
                        // action is to dismiss.
                        canceltext.setVisibility(View.GONE);
                        title.setText("烦请您去市教委平台（teacher.bjedu.gov.cn）修改账号相关信息!");
                        continuetext.setText("确定");
                        // Hands the inflated content view to SelfDialog; this has to happen before
                        // show().
                        selfDialog.getLayoutId(view_dialog);
                        continuetext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selfDialog.dismiss();
                            }
                        });
                        selfDialog.show();
                    } else {
                        startActivity(new Intent(getContext(), MySafeActivity.class));

                    }
                }
                break;
            case R.id.fragmentmy_rl_setting:
                startActivity(new Intent(getContext(), MySettingActivity.class));
                break;
            case R.id.fragmentmy_rl_retroaction:
                startActivity(new Intent(getContext(), MyIdeaActivity.class));
                break;
            case R.id.fragmentmy_rl_help:
                startActivity(new Intent(getContext(), MyHelpActivity.class));
                break;

        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The counts answer would write to the views unbound below, so it is dropped with them.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Null only if onCreateView never ran; otherwise this clears every bound field through
        // MyFragment_ViewBinding.unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 takes its picture from myIconDialog.fileimage, and any other code takes
        // it from myIconDialog.file1. Both paths compress with THIRD_GEAR and display the result
        // in the same way.
        if (requestCode == 0) {
            File fileimage = myIconDialog.fileimage;
            // The length check skips a missing or zero-byte file, which leaves the current avatar
            // unchanged.
            if (fileimage != null && fileimage.length() > 0) {
                Luban.get(homeActivity)
                        .load(fileimage)                     //传人要压缩的图片
                        .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                        .setCompressListener(new OnCompressListener() { //设置回调

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File files) {
                                // Displays the local compressed file through a file Uri; nothing
                                // here sends it to the server.
                                Uri avatarUri = Uri.fromFile(files);
                                fragmentmy_iv_user.setImageURI(avatarUri);
                            }

                            // Compression errors are ignored, so the avatar keeps its previous
                            // picture.
                            @Override
                            public void onError(Throwable e) {
                            }
                        }).launch();

            }

        } else {
            File file1 = myIconDialog.file1;
            if (file1 != null && file1.length() > 0) {
                Luban.get(homeActivity)
                        .load(file1)                     //传人要压缩的图片
                        .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                        .setCompressListener(new OnCompressListener() { //设置回调

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File files) {
                                // Same display step as the request-code-0 branch, using the file
                                // compressed from file1.
                                Uri avatarUri = Uri.fromFile(files);
                                fragmentmy_iv_user.setImageURI(avatarUri);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }).launch();
            }

        }

    }
}
