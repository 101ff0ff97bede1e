/*
 * Hosts the app's five bottom-tab screens in one container and switches between them by hiding
 * every tab fragment and showing or lazily adding the chosen one, tagged "0" to "4" so it can be
 * found again after recreation. Each resume asks the server for the latest version. When that
 * version is newer, a dialog downloads the package with OkHttp into the external cache and hands
 * it to ApkUtil for installing. Startup also registers a JPush alias and tags built from saved
 * flags, retrying after a minute on timeout. Back needs two presses within two seconds to leave.
 */
package com.miveria.zhuanye.ui.activity.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.CheckUpdateInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.ui.fragment.BaseFragment;
import com.miveria.zhuanye.ui.fragment.FragmentFactory;
import com.miveria.zhuanye.ui.fragment.HomeFragment;
import com.miveria.zhuanye.ui.fragment.KindsFragment;
import com.miveria.zhuanye.ui.fragment.MyFragment;
import com.miveria.zhuanye.ui.fragment.QuestionFragment;
import com.miveria.zhuanye.ui.fragment.StudyFragment;
import com.miveria.zhuanye.ui.fragment.StudyStuFragment;
import com.miveria.zhuanye.ui.guide.Guide;
import com.miveria.zhuanye.utils.ApkUtil;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.StreamUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.utils.VersionUtil;
import com.miveria.zhuanye.view.UpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The tab state lives in the bound bottom-bar views plus the fragment fields, which initialize,
 * initFragment and showFragment must keep in step with the tags held by the fragment manager.
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.home_image)
    ImageView homeImage;
    @BindView(R.id.study_image)
    ImageView studyImage;
    @BindView(R.id.ques_image)
    ImageView quesImage;
    @BindView(R.id.mess_image)
    ImageView messImage;
    @BindView(R.id.my_image)
    ImageView myImage;
    @BindView(R.id.home_fl)
    FrameLayout homeFl;
    @BindView(R.id.home_bottomtab_home)
    LinearLayout homeBottomtabHome;
    @BindView(R.id.home_bottomtab_study)
    LinearLayout homeBottomtabStudy;
    @BindView(R.id.home_bottomtab_ques)
    LinearLayout homeBottomtabQues;
    @BindView(R.id.home_bottomtab_mess)
    LinearLayout homeBottomtabMess;
    @BindView(R.id.home_bottomtab_my)
    LinearLayout homeBottomtabMy;

    private HomeFragment homeFragment;
    private StudyFragment studyFragment;
    /**
     * Only one of studyFragment and studyStuFragment is set, depending on which subtype the
     * factory or the manager returns for tab 1.
     */
    private StudyStuFragment studyStuFragment;//学员研修页面
    private QuestionFragment questionFragment;
    private KindsFragment kindsFragment;

    /**
     * Holds the tab-1 fragment before it is split into its concrete type; showFragment reads it to
     * decide whether tab 1 still has to be created.
     */
    private BaseFragment baseFragment;
    private MyFragment myFragment;
    private FragmentManager supportFragmentManager;
    public int position = 0;
    /**
     * One-based index of the tapped tab (1 for home up to 5 for my), while showFragment takes the
     * zero-based position.
     */
    public int isSelected = 1;
    private FragmentFactory fragmentFactory;
    private Guide guide;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }


    /**
     * setAlias runs first so the push registration is queued whatever happens with the fragments.
     * initFragment must follow the lookup or creation below, because it reads homeFragment.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.transparencyBar(this);

        StatusBarUtil.StatusBarLightMode(this);

        setAlias();

        supportFragmentManager = getSupportFragmentManager();
        fragmentFactory = new FragmentFactory();

        //重建时按tag取回已有的fragment
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) supportFragmentManager.findFragmentByTag("0");
            baseFragment = (BaseFragment) supportFragmentManager.findFragmentByTag("1");
            // If no fragment carries tag "1" yet, baseFragment is null, instanceof fails, and the
            // cast stores null in studyStuFragment. Both study fields then stay null, and
            // showFragment(1) builds the fragment through the factory.
            if (baseFragment instanceof StudyFragment) {
                studyFragment = (StudyFragment) baseFragment;
            } else {
                studyStuFragment = (StudyStuFragment) baseFragment;
            }
            questionFragment = (QuestionFragment) supportFragmentManager.findFragmentByTag("2");
            kindsFragment = (KindsFragment) supportFragmentManager.findFragmentByTag("3");
            myFragment = (MyFragment) supportFragmentManager.findFragmentByTag("4");
        } else {
            // On a fresh start the instances are only created here; initFragment adds just home,
            // and the others are added the first time showFragment reaches them.
            homeFragment = (HomeFragment) fragmentFactory.getFragment(0);
            baseFragment = fragmentFactory.getFragment(1);
            if (baseFragment instanceof StudyFragment) {
                studyFragment = (StudyFragment) baseFragment;
            } else {
                studyStuFragment = (StudyStuFragment) baseFragment;
            }
            questionFragment = (QuestionFragment) fragmentFactory.getFragment(2);
            kindsFragment = (KindsFragment) fragmentFactory.getFragment(3);
            myFragment = (MyFragment) fragmentFactory.getFragment(4);
        }
        initFragment();


    }

    /**
     * Runs on every resume, so the version check repeats each time the user returns to this
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkUpdata();
    }

    /**
     * The request is made on the io scheduler. From flatMap on, work runs on the main thread. A
     * status other than "200" becomes an error carrying the server's info text, and the empty
     * onError drops it silently. The same happens to network failures.
     */
    public void checkUpdata() {
        RetorfitUtil.getInstance().create()
                .getCheckupdate("android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<CheckUpdateInfo>, Observable<CheckUpdateInfo>>() {
                    @Override
                    public Observable<CheckUpdateInfo> call(TopResponse<CheckUpdateInfo> checkUpdateInfoTopResponse) {
                        if ("200".equals(checkUpdateInfoTopResponse.getStatus())) {
                            return Observable.just(checkUpdateInfoTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(checkUpdateInfoTopResponse.getInfo()));
                        }
                    }
                }).subscribe(new Subscriber<CheckUpdateInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CheckUpdateInfo checkUpdateInfo) {
                    if(null!=checkUpdateInfo){
                        // Both values are stored before the comparison, so other screens can read
                        // the latest server version even when no update is offered.
                        SharedPreUtils.putString(HomeActivity.this,"versionnew",checkUpdateInfo.getVersion());
                        SharedPreUtils.putString(HomeActivity.this,"versionname",checkUpdateInfo.getVersionName());
                        // Example: installed code 12 with server version "13" shows the dialog,
                        // while "12" or "11" does nothing. A non-numeric version makes parseInt
                        // throw a NumberFormatException.
                        if(VersionUtil.getVersionCode()  < Integer.parseInt(checkUpdateInfo.getVersion())){
                            showUpdateDialog(checkUpdateInfo);
                        }
                    }

            }
        });
    }
    /**
     * The latest download call, kept so onStop can cancel it; each new download replaces it.
     */
    private Call call;
    /**
     * The dialog cannot be cancelled, so the confirm button is the only way to close it. That
     * button starts the download and then dismisses the dialog, leaving the progress dialog in its
     * place.
     */
    private void showUpdateDialog(CheckUpdateInfo checkUpdateInfo) {
        UpdateDialog selfDialog = new UpdateDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_check,null,false);
        TextView dialog_play_message=view.findViewById(R.id.dialog_play_message);
        Button dialog_play_confirm=view.findViewById(R.id.dialog_play_confirm);
        dialog_play_message.setText(checkUpdateInfo.getMessage());
        dialog_play_confirm.setText("确定");
        selfDialog.getLayoutId(view);


        dialog_play_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //下载文件
                downloadApk(checkUpdateInfo.getDownload());
                selfDialog.dismiss();
            }
        });
        selfDialog.setCancelable(false);
        selfDialog.show();
    }

    private void downloadApk(String download) {
        // Stops with a toast unless external storage reports MEDIA_MOUNTED, since the file is
        // written under the external cache directory.
        String state= Environment.getExternalStorageState();
        if(!state.equals(Environment.MEDIA_MOUNTED)){
            Toast.makeText(this, "sd卡异常", Toast.LENGTH_SHORT).show();
            return;
        }
       final ProgressDialog dialog = new ProgressDialog(this);
       dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
       dialog.setCancelable(false);
       dialog.show();
       // Connect and read each time out after 5 seconds, and a stalled read ends in onFailure.
       // enqueue runs the callbacks on an OkHttp worker thread, which is why the toast below is
       // posted with runOnUiThread.
       OkHttpClient okHttpClient = new OkHttpClient.Builder()
               .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
               .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
               .build();
       Request request = new Request.Builder()
               .get()
               .url(download)
               .build();
       call =  okHttpClient.newCall(request);
       call.enqueue(new Callback() {
           @Override
           public void onFailure(Call call, IOException e) {
               dialog.dismiss();
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       ToastUtils.showToast("下载失败，请检查网络！");
                   }
               });
           }

           @Override
           public void onResponse(Call call, Response response) throws IOException {
               // An error status is a failed download, not a package to install.
               if (!response.isSuccessful()) {
                   // Routes the error status through the same failure path, so the progress dialog
                   // closes and the network toast appears; the exception text would read, for
                   // example, "404 Not Found".
                   onFailure(call, new IOException(response.code() + " " + response.message()));
                   return;
               }
               ResponseBody body =response.body();
               // contentLength returns -1 when the server sends no length, and that value then
               // reaches setMax and the size label. The int cast keeps sizes below 2 GB intact.
               long max = body.contentLength();
               dialog.setMax((int) max);
               InputStream inputStream = body.byteStream();
               String path = RmyhApplication.getContext().getExternalCacheDir().getAbsolutePath()+"/yanxun";
               File file = new File(path);
               if(!file.exists()) {
                   file.mkdirs();
               }
               String pat = RmyhApplication.getContext().getExternalCacheDir().getPath()+"/yanxun/yx.apk";
               File file1 = new File(pat);
               // Any earlier yx.apk is removed so the new download starts from an empty file at
               // the same fixed path.
               if(file1.exists()){
                   file1.delete();
               }

               FileOutputStream outputStream = null;
               try {
                   outputStream = new FileOutputStream(file1);
                   byte[]buffer= new byte[1024];
                   int len = -1;
                   // Running byte total fed to the progress bar. Example: 1,572,864 bytes of
                   // 5,242,880 formats as "1.50M/5.00M".
                   int processes = 0;
                   while ((len=inputStream.read(buffer)) != -1){
                       outputStream.write(buffer,0,len);
                       processes+=len;
                       dialog.setProgress(processes);
                       dialog.setProgressNumberFormat(String.format("%.2fM/%.2fM",processes*1.0f/1024/1024,max*1.0f/1024/1024));
                   }
                   SystemClock.sleep(100);
                   // Installing happens here on the worker thread, right after the loop reads end
                   // of stream. An exception from reading, writing or installing is only printed.
                   installApk(file1);
               } catch (Exception e) {
                   e.printStackTrace();
               } finally {
                   // Closes the output stream and dismisses the dialog on success and on failure
                   // alike.
                   StreamUtils.close(outputStream);
                   dialog.dismiss();
               }

           }
       });
    }
    private static final int REQUEST_CODE_INSTALL = 100;
    /**
     * Delegates to ApkUtil with this activity as context and the downloaded file.
     */
    protected void installApk(File file) {
        ApkUtil.install(this,file);
    }
    /**
     * Cancelling an enqueued OkHttp call makes it invoke onFailure, so leaving the screen
     * mid-download closes the progress dialog and shows the failure toast.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (call!=null){
            call.cancel();
        }
    }

    /**
     * 初始化Fragment,显示home
     */
    private void initFragment() {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (homeFragment == null) {
            homeFragment = (HomeFragment) fragmentFactory.getFragment(0);
            transaction.add(R.id.home_fl, homeFragment, "0").commitAllowingStateLoss();
        } else {
            // After recreation the restored home fragment is already attached, and adding it again
            // under tag "0" would place a second copy in the container.
            if (!homeFragment.isAdded()) {
                transaction.add(R.id.home_fl, homeFragment, "0");
            }
            transaction.show(homeFragment).commitAllowingStateLoss();
        }
        // Icons are reset to normal before home's selected icon is set; the reverse order would
        // overwrite the highlight.
        setImage();
        homeBottomtabHome.setSelected(true);
        homeImage.setImageResource(R.drawable.iconhomeselected);

    }

    /**
     * Every branch repeats the same order: record the tab, clear all selected states, reset all
     * icons, highlight the tapped tab, then show fragment isSelected - 1. For example, the mess
     * tab gives isSelected 4 and shows position 3, KindsFragment.
     */
    @OnClick({R.id.home_bottomtab_home, R.id.home_bottomtab_study, R.id.home_bottomtab_ques, R.id.home_bottomtab_mess, R.id.home_bottomtab_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_bottomtab_home:
                isSelected = 1;
                setSelected();
                setImage();
                homeImage.setImageResource(R.drawable.iconhomeselected);
                homeBottomtabHome.setSelected(true);

                showFragment(0);

                break;
            case R.id.home_bottomtab_study:

                isSelected = 2;
                setSelected();
                setImage();
                studyImage.setImageResource(R.drawable.iconstudyselected);
                homeBottomtabStudy.setSelected(true);

                showFragment(1);
                break;
            case R.id.home_bottomtab_ques:

                isSelected = 3;
                setSelected();
                setImage();
                quesImage.setImageResource(R.drawable.iconnotebookselected);
                homeBottomtabQues.setSelected(true);

                showFragment(2);
                break;
            case R.id.home_bottomtab_mess:

                isSelected = 4;
                setSelected();
                setImage();
                messImage.setImageResource(R.drawable.iconmessageselected);
                homeBottomtabMess.setSelected(true);

                showFragment(3);
                break;
            case R.id.home_bottomtab_my:

                isSelected = 5;
                setSelected();
                setImage();
                myImage.setImageResource(R.drawable.iconuserselected);
                homeBottomtabMy.setSelected(true);

                showFragment(4);
                break;
        }
    }

    /**
     * Every known fragment is hidden in the same transaction before the target is shown, so only
     * one tab is visible after the commit. A newly added fragment starts visible, which is why the
     * add-only branches need no show call.
     */
    private void showFragment(int position) {
        FragmentTransaction transaction2 = supportFragmentManager.beginTransaction();
        if (homeFragment != null) {
            transaction2.hide(homeFragment);
        }
        if (studyFragment != null) {
            transaction2.hide(studyFragment);
        }
        if (studyStuFragment != null) {
            transaction2.hide(studyStuFragment);
        }
        if (questionFragment != null) {
            transaction2.hide(questionFragment);
        }
        if (kindsFragment != null) {
            transaction2.hide(kindsFragment);
        }
        if (myFragment != null) {
            transaction2.hide(myFragment);
        }
        switch (position) {
            case 0:

                if (homeFragment == null) {
                    homeFragment = (HomeFragment) fragmentFactory.getFragment(0);
                    transaction2.add(R.id.home_fl, homeFragment, "0");
                } else {
                    if (!homeFragment.isAdded()) {
                        transaction2.add(R.id.home_fl, homeFragment, "0");
                    }
                    transaction2.show(homeFragment);
                }
                break;
            case 1:
                // The factory decides which study subtype tab 1 gets. Later visits reuse whichever
                // of the two fields was filled.
                if (baseFragment == null) {
                    baseFragment = fragmentFactory.getFragment(1);
                    if (baseFragment instanceof StudyFragment) {
                        studyFragment = (StudyFragment) baseFragment;
                        transaction2.add(R.id.home_fl, studyFragment, "1");
                    } else {
                        studyStuFragment = (StudyStuFragment) baseFragment;
                        transaction2.add(R.id.home_fl, studyStuFragment, "1");
                    }
                } else {
                    if (studyFragment != null) {
                        if (!studyFragment.isAdded()) {
                            transaction2.add(R.id.home_fl, studyFragment, "1");
                        }
                        transaction2.show(studyFragment);
                    } else {
                        if (!studyStuFragment.isAdded()) {
                            transaction2.add(R.id.home_fl, studyStuFragment, "1");
                        }
                        transaction2.show(studyStuFragment);
                    }

                }
                break;
            case 2:

                if (questionFragment == null) {
                    questionFragment = (QuestionFragment) fragmentFactory.getFragment(2);
                    transaction2.add(R.id.home_fl, questionFragment, "2");
                } else {
                    if (!questionFragment.isAdded()) {
                        transaction2.add(R.id.home_fl, questionFragment, "2");
                    }
                    transaction2.show(questionFragment);
                }
                break;
            case 3:

                if (kindsFragment == null) {
                    kindsFragment = (KindsFragment) fragmentFactory.getFragment(3);
                    transaction2.add(R.id.home_fl, kindsFragment, "3");
                } else {
                    if (!kindsFragment.isAdded()) {
                        transaction2.add(R.id.home_fl, kindsFragment, "3");
                    }
                    transaction2.show(kindsFragment);
                }
                break;
            case 4:

                if (myFragment == null) {
                    myFragment = (MyFragment) fragmentFactory.getFragment(4);
                    transaction2.add(R.id.home_fl, myFragment, "4");
                } else {
                    if (!myFragment.isAdded()) {
                        transaction2.add(R.id.home_fl, myFragment, "4");
                    }
                    transaction2.show(myFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets a tab switch commit even after the state has been saved,
        // where commit would throw.
        transaction2.commitAllowingStateLoss();
    }

    /**
     * Resets all five icons to their normal drawables so the caller only has to set the selected
     * one.
     */
    private void setImage() {
        homeImage.setImageResource(R.drawable.iconhomenormal);
        studyImage.setImageResource(R.drawable.iconstudynormal);
        quesImage.setImageResource(R.drawable.iconnotebooknormal);
        messImage.setImageResource(R.drawable.icon_fenlei_gray);
        myImage.setImageResource(R.drawable.iconusernormal);
    }

    /**
     * Clears the selected state on all five tab containers before one is marked.
     */
    private void setSelected() {
        homeBottomtabHome.setSelected(false);
        homeBottomtabStudy.setSelected(false);
        homeBottomtabQues.setSelected(false);
        homeBottomtabMess.setSelected(false);
        homeBottomtabMy.setSelected(false);
    }

    /**
     * Enables or disables taps on all five tab containers together.
     */
    private void setClicked(boolean isClick) {

        homeBottomtabHome.setClickable(isClick);
        homeBottomtabStudy.setClickable(isClick);
        homeBottomtabQues.setClickable(isClick);
        homeBottomtabMess.setClickable(isClick);
        homeBottomtabMy.setClickable(isClick);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * True only during the two seconds after a first back press; volatile so every thread reading
     * it sees the latest value.
     */
    private volatile boolean exit = false;
    /**
     * Created without a looper argument, so it binds to the thread building the activity and runs
     * resetExit there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    private final Runnable resetExit = new Runnable() {
        @Override
        public void run() {
            exit = false;
        }
    };


    /**
     * Clearing handler drops a pending resetExit so it cannot run after destruction.
     */
    @Override
    protected void onDestroy() {
        fragmentFactory = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Example: presses at 0 s and 1.5 s leave the activity. Presses at 0 s and 2.5 s only show the
     * toast again, because resetExit cleared the flag at 2 s.
     */
    @Override
    public void onBackPressed() {
        if (!exit) {
            exit = true;
            ToastUtils.showToast("再按一次退出程序");
            handler.postDelayed(resetExit, 2000);
        } else {
            super.onBackPressed();
        }
    }


    //////////////////////////////极光推送////////////////////////
    private static final int MSG_SET_ALIAS = 1001;


    /**
     * Only code 6002 is acted on, by re-posting the same alias to mHandler. Every other result,
     * success included, is ignored.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 6002:
                    // 设置超时，一分钟后重试
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
            }
        }

    };


    /**
     * Rebuilds the tag set from shared preferences on each message, so a retry sends the current
     * flags. Example: IsJw "1", isyx "0" and IsRegister "1" give the tags 北京市教委 and 自注册用户.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Set<String> strings = new HashSet<>();
                    String isJw = SharedPreUtils.getString(HomeActivity.this, Constant.IsJw, "");
                    String isyx = SharedPreUtils.getString(HomeActivity.this, "isyx", "");
                    String isRegister = SharedPreUtils.getString(HomeActivity.this, Constant.IsRegister, "");
                    if ("1".equals(isJw)) {
                        strings.add("北京市教委");
                    } else {
                        strings.add("非北京市教委用户");
                    }

                    if ("1".equals(isyx)) {
                        strings.add("研修用户");
                    }

                    if ("1".equals(isRegister)) {
                        strings.add("自注册用户");
                    }

                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, strings, mAliasCallback);
                    break;
            }
        }
    };

    /**
     * The alias is "uId_" plus the saved username, so an empty username still registers as "uId_".
     * Posting rather than calling directly makes the first attempt and the retries share one code
     * path in mHandler.
     */
    private void setAlias() {   //调用JPush API设置Alias

        String userName = SharedPreUtils.getString(this, "username", "");
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, "uId_" + userName));
    }


}
