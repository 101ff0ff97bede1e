/*
 * Plays the videos of one course, or of a trial course, fetched from the server, shows the course
 * material in a tabbed pager below the player, and reports viewing progress back to the server.
 * After initialize sends the course request, the response sets videoId to the first video,
 * prepares the SDK player and starts a 600 ms network poll. That poll starts a one-second tick
 * whose handler moves the progress bar, enforces the 60-second trial limit and raises the periodic
 * pause dialog. onPrepared then decides from the video's study time whether it counts as
 * unfinished (isSmoolth), seeks to a saved or studied position and rebuilds the definition menu.
 * Every switch of video or definition, and every error reload, goes through reset,
 * setVideoPlayInfo and prepareAsync and comes back through onPrepared, sharing videoId with its
 * list videoids, the resume positions in ccidMap, and isPrepared, which gates ticks, touches and
 * control visibility.
 */
package com.miveria.zhuanye.play.player;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.sdk.mobile.util.HttpUtil;
import com.google.android.material.tabs.TabLayout;
import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.AppUtil;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.CourseInfo;
import com.miveria.zhuanye.model.bean.EventBusMsgInfo;
import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.play.Alarm.PollingService;
import com.miveria.zhuanye.play.Alarm.PollingUtils;
import com.miveria.zhuanye.play.adapter.QuestionCourseAdapter;
import com.miveria.zhuanye.play.adapter.QuestionNaireAdapter;
import com.miveria.zhuanye.play.util.ParamsUtil;
import com.miveria.zhuanye.play.view.PlayChangeVideoPopupWindow;
import com.miveria.zhuanye.play.view.PlayTopPopupWindow;
import com.miveria.zhuanye.play.view.PopMenu;
import com.miveria.zhuanye.play.view.VerticalSeekBar;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.SelfDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Receives player prepare, buffering, info, size, error and completion callbacks, the surface
 * lifecycle, SDK play errors and accelerometer events through the interfaces it implements. The
 * player listeners are attached in initPlayInfo and surfaceCreated.
 */
public class QuestionMpActivity extends BaseActivity implements IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnErrorListener, SurfaceHolder.Callback, OnDreamWinErrorListener,
        SensorEventListener, IMediaPlayer.OnCompletionListener {
    /**
     * Id that the SDK player loads, taken from a video's getCcId. getCurrentVideoIndex finds the
     * current video by matching it against videoids, so every switch sets it before preparing
     * again. It is also the key for resume positions in ccidMap.
     */
    private String videoId = "";
    private TabLayout meida_study_tablayout;
    private ViewPager media_study_viewpager;
    private QuestionCourseAdapter courseAdapter;
    /**
     * Read from the launching Intent. courseid and from go into the server requests, and isTrySee
     * is "1" for trial viewing and becomes "0" when the extra is missing or empty.
     */
    private String courseid, from, isTrySee;
    private View view_top;

    /**
     * parseNetworkInfo acts only when the detected kind differs from currentNetworkStatus, so each
     * toast or mobile dialog shows once per change, not on every 600 ms poll.
     */
    enum NetworkStatus {
        WIFI, MOBILEWEB, NETLESS
    }

    /**
     * Cleared while no network is available. The progress bar only computes and applies seeks
     * while this is true or isLocalPlay is set.
     */
    private boolean networkConnected = true;

    private CourseInfo courseInfo;

    private NetworkStatus currentNetworkStatus;// 当前的网络状态类型

    private String token;

    private RelativeLayout rlBelow, rlPlay;

    private GestureDetector detector = null;

    private TextView errorTv;
    private DWIjkMediaPlayer player;

    /**
     * Maps each definition label from player.getDefinitions, filled in onPrepared, to the code
     * passed to setDefaultDefinition. Its keys become the definition menu items.
     */
    private Map<String, Integer> definitionMap = new HashMap<String, Integer>();

    ImageView ivTopMenu;
    private LinearLayout playerTopLayout, volumeLayout, playerBottomLayout;
    private SeekBar skbProgress;
    private SurfaceView surfaceView;
    private ProgressBar bufferProgressBar;
    ImageView ivCenterPlay;
    private ImageView backPlayList, ivFullscreen;
    private TextView videoIdText;
    ImageView ivDownload;
    private TextView videoDuration;
    private TextView playDuration;
    ImageView ivBackVideo, ivNextVideo;
    ImageView ivPlay;
    TextView tvChangeVideo;
    private TextView tvDefinition;
    private VerticalSeekBar volumeSeekBar;
    private AudioManager audioManager;
    ImageView lockView;
    PlayChangeVideoPopupWindow playChangeVideoPopupWindow;

    private SurfaceHolder surfaceHolder;

    /**
     * One Timer thread runs both the network poll and the one-second tick. Neither task touches
     * views directly; their UI work reaches the main thread through runOnUiThread or
     * playerHandler.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask;
    private Handler playerHandler;
    private PopMenu definitionMenu;
    /**
     * A Boolean, so null means no state has been recorded yet. onPrepared starts playback when it
     * is null or true. onPause and the definition menu record whether the player was running
     * before a pause or reload.
     */
    private Boolean isPlaying;
    private boolean isPrepared;// 播放器是否准备完毕
    private String[] definitionArray;

    /**
     * Index into screenSizeArray for the current scaling. It starts at 1, and getScreenSizeParams
     * stores whichever flag it is given, so setSurfaceViewLayout keeps the last choice made in the
     * top menu.
     */
    private int currentScreenSizeFlag = 1;
    private int currrentSubtitleSwitchFlag = 0;
    /**
     * Passed to PopMenu each time the definition menu is rebuilt, so the last picked entry stays
     * marked across videos.
     */
    private int currentDefinitionIndex = 0;

    private int defaultDefinition = DWIjkMediaPlayer.NORMAL_DEFINITION;

    int currentPosition;

    /**
     * Set by onPause when the player had not finished loading. Once set, onPrepared skips
     * player.start, and nothing in this class clears it.
     */
    private boolean isFreeze = false;

    private boolean isSurfaceDestroy = false;

    private RmyhApplication demoApplication;

    PlayTopPopupWindow playTopPopupWindow;

    /**
     * Labels for the surface scaling choices. Index 0 has no percent sign and fills the play area;
     * the others scale the fitted video size by their percentage in getScreenSizeParams.
     */
    private final String[] screenSizeArray = new String[] {"满屏", "100%", "75%", "50%"};

    private String path;

    private boolean isLocalPlay;

    /**
     * 隐藏播放进度条等界面信息的Runnable
     */
    private Runnable hidePlayRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("=========", "======hidePlayRunnable=====");
            setLayoutVisibility(View.GONE, false);
        }

    };

    /**
     * Resume position in milliseconds for each videoId. It is written before a video switch,
     * before a definition reload and on the reload error, and onPrepared prefers it over the
     * server's study time. onDestroy clears it and sets it to null.
     */
    private Map<String, Integer> ccidMap = new HashMap<String, Integer>();

    private SensorManager sensorManager;

    private int currentVolume;

    private Dialog dialog;
    public List<CourseInfo.Video> video;
    private List<String> videoids;
    private WindowManager wm;
    /**
     * Last accelerometer reading per axis, truncated to whole numbers, so onSensorChanged can
     * measure how far each axis moved since the previous event.
     */
    private int mX, mY, mZ;
    /**
     * Whole-second time of the last orientation release in onSensorChanged.
     */
    private long lastTimeStamp = 0;
    private Calendar mCalendar;
    /**
     * Playback position in milliseconds, refreshed by each tick. onDestroy reports this value
     * instead of asking the player.
     */
    private int currentPlayPosition;
    /**
     * Running sum of scroll distances since the last onDown, used by both the seek gesture and the
     * volume gesture.
     */
    private float scrollTotalDistance;
    private boolean isFirst = false;
    /**
     * True while the current video is not fully studied and viewing is not a trial, as set in
     * onPrepared. It turns on the progress reports, the polling service, the seek lock and the
     * periodic pause dialog.
     */
    private boolean isSmoolth = false;
    /**
     * Registered in initialize and unregistered in onDestroy, so it acts only while this activity
     * exists.
     */
    private BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        // 闹钟响执行的方法
        @Override
        public void onReceive(Context context, Intent intent) {
            // Set off by the "com.calvenix.brouad" broadcast. It only acts while playing: it pauses,
            // shows the dialog and reports the stop point for an unfinished video.
            if (player.isPlaying()) {
                player.pause();

                ivCenterPlay.setVisibility(View.VISIBLE);
                ivPlay.setImageResource(R.drawable.smallbegin_ic);
                PlayerUtils.showBroradDialog(QuestionMpActivity.this);

                if (isSmoolth) {
                    stopPlay("1", String.valueOf(player.getCurrentPosition()));
                }

            }
        }
    };

    /**
     * The title-less window is requested before the layout id is handed back, because Android
     * accepts window feature requests only before content is set.
     */
    @Override
    protected int getLayoutId() {
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.new_media_play;
    }

    /**
     * Setup runs in a fixed order. The player is created before initPlayInfo resets it and
     * attaches listeners. initView runs before initPlayView, which resizes rlPlay. The course
     * request goes last because its response uses courseAdapter, bufferProgressBar and the player.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        demoApplication = (RmyhApplication) getApplication();
        // The application's DRM local server is reset before any stream is loaded. initPlayInfo,
        // changeVideo, the banner click and the definition menu reset it again before each load.
        demoApplication.getDRMServer().reset();
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        HttpUtil.LOG_LEVEL = HttpUtil.HttpLogLevel.CLOSE;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.calvenix.brouad");
        registerReceiver(alarmReceiver, intentFilter);
        // These services come from the application context. cm is later read by parseNetworkInfo
        // on the timer thread.
        sensorManager = (SensorManager) RmyhApplication.getContext().getSystemService(Context.SENSOR_SERVICE);
        wm = (WindowManager) RmyhApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        cm = (ConnectivityManager) RmyhApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        detector = new GestureDetector(this, new PlayerGestureListener());
        isPrepared = false;
        // 创建DWMediaPlayer的实例
        player = new DWIjkMediaPlayer();
        initPlayInfo();
        Intent intent = getIntent();
        courseid = intent.getStringExtra("courseid");
        from = intent.getStringExtra("from");

        isTrySee = intent.getStringExtra("isTrySee");
        // TextUtils.isEmpty covers both null and "". Any value other than "1" means full viewing.
        if (TextUtils.isEmpty(isTrySee)) {
            isTrySee = "0";
        }
        // Token stored under Constant.TOKEN, or empty when absent; it is sent with every server
        // request.
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");


        initView();
        initPlayView();
        // Trial mode uses a separate request that does not carry from. Both requests share the
        // same response handling.
        if ("1".equals(isTrySee)) {
            initNetTryData();
        } else {
            initNetData();
        }


    }

    /**
     * Sizes the play area before any video loads. In portrait it is full width with a 16:9 height,
     * so a 1080 px width gives 1080 * 9 / 16 = 607 px. In landscape it is the whole screen.
     */
    private void initPlayView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlPlay.getLayoutParams();
        if (PlayerUtils.isPortrait()) {
            layoutParams.width = AppUtil.getScreenWidth();
            layoutParams.height = AppUtil.getScreenWidth() * 9 / 16;
        } else {
            layoutParams.width = AppUtil.getScreenWidth();
            layoutParams.height = AppUtil.getScreenHeight();
        }
        rlPlay.setLayoutParams(layoutParams);
    }

    /**
     * Fetches the trial data for courseid on an io thread and handles the result on the main
     * thread, so onNext may touch views and create playerHandler there.
     */
    private void initNetTryData() {
        courseSubscription = RetorfitUtil.getInstance().create().getTrySeeData(token, courseid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<CourseInfo>, Observable<CourseInfo>>() {
                    @Override
                    public Observable<CourseInfo> call(TopResponse<CourseInfo> courseInfoTopResponse) {
                        // Only a status of "200" passes the data on. Any other status becomes an
                        // error carrying the server's info text, which ends in onError.
                        if ("200".equals(courseInfoTopResponse.getStatus())) {
                            return Observable.just(courseInfoTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(courseInfoTopResponse.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<CourseInfo>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is shown only while a network exists, but the activity
                        // finishes on every error, including a rejected status.
                        if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                            ToastUtils.showToast(e.getMessage());
                        }
                        finish();

                    }

                    @Override
                    public void onNext(CourseInfo courseInfo) {
                        // Started before the null check, so network polling runs even for a null
                        // course. Its first connected result starts the tick timer.
                        initNetworkTimerTask();
                        if (courseInfo != null) {
                            QuestionMpActivity.this.courseInfo = courseInfo;
                            courseAdapter.setData(courseInfo);
                            video = courseInfo.getVideo();
                            // 视频ID集合
                            videoids = new ArrayList<>();
                            // An empty list stops here with only a toast, so the player is never
                            // prepared and videoId stays empty.
                            if (video.size() != 0) {
                                for (int i = 0; i < video.size(); i++) {
                                    videoids.add(video.get(i).getCcId());
                                }
                                // 从数据得到视频ID
                                videoId = video.get(0).getCcId();
                                //设置视频清晰度
                                isFirst = true;
                                // Order matters: the definition and play info must be set before
                                // prepareAsync, whose success arrives in onPrepared.
                                // initPlayHandler runs after prepareAsync, but ticks reach the
                                // handler only once onPrepared sets isPrepared.
                                player.setDefaultDefinition(defaultDefinition);
                                player.setVideoPlayInfo(videoId, "YOUR_CC_USER_ID", "YOUR_CC_API_KEY", "", QuestionMpActivity.this);
                                player.prepareAsync();
                                initPlayHandler();
                                initItem();

                            } else {
                                bufferProgressBar.setVisibility(View.GONE);
                                ToastUtils.showLongToast("您没有课程需要学习？");
                            }
                        }

                    }
                });
    }

    /**
     * Same flow as initNetData's trial counterpart, but for full viewing. The request also carries
     * from, and an empty video list shows its own toast.
     */
    private void initNetData() {
        courseSubscription = RetorfitUtil.getInstance().create().getCourseInfoData(token, courseid, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<CourseInfo>, Observable<CourseInfo>>() {
                    @Override
                    public Observable<CourseInfo> call(TopResponse<CourseInfo> courseInfoTopResponse) {
                        if ("200".equals(courseInfoTopResponse.getStatus())) {
                            return Observable.just(courseInfoTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(courseInfoTopResponse.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<CourseInfo>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                            ToastUtils.showToast(e.getMessage());
                        }
                        finish();

                    }

                    @Override
                    public void onNext(CourseInfo courseInfo) {
                        initNetworkTimerTask();
                        if (courseInfo != null) {
                            QuestionMpActivity.this.courseInfo = courseInfo;
                            courseAdapter.setData(courseInfo);
                            video = courseInfo.getVideo();
                            // 视频ID集合
                            videoids = new ArrayList<>();
                            if (video.size() != 0) {
                                for (int i = 0; i < video.size(); i++) {
                                    videoids.add(video.get(i).getCcId());
                                }
                                // 从数据得到视频ID
                                videoId = video.get(0).getCcId();
                                isFirst = true;
                                player.setDefaultDefinition(defaultDefinition);
                                player.setVideoPlayInfo(videoId, "YOUR_CC_USER_ID", "YOUR_CC_API_KEY", "", QuestionMpActivity.this);
                                player.prepareAsync();
                                initPlayHandler();
                                initItem();

                            } else {
                                bufferProgressBar.setVisibility(View.GONE);
                                ToastUtils.showLongToast("您没有课程需要学习?");
                            }
                        }

                    }
                });
    }

    /**
     * Video that the resume banner loads when clicked; set by initItem.
     */
    private String ccId;

    private Subscription courseSubscription;

    /**
     * Decides which video the resume banner under R.id.ll points to and wires its click. A video
     * counts as finished when its study time and length, parsed as doubles and truncated, are
     * equal; for example "300.4" and "300.9" both give 300 and match.
     */
    private void initItem() {
        final View view = (View) findViewById(R.id.ll);
        TextView descTV = (TextView) findViewById(R.id.banner_tv_desc);
        //判断是否存在弹窗
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, 10000);
        if (video != null) {
            // When the first video is finished, the loop from index 1 picks the first unfinished
            // video and shows the banner with its name. When the first video is unfinished, ccId
            // points at it, but the banner stays hidden because playback already starts there.
            if ((int) (Double.parseDouble(video.get(0).getStudyTime())) == (int) (Double.parseDouble(video.get(0).getLength()))) {
                for (int i = 1; i < video.size(); i++) {
                    if ((int) (Double.parseDouble(video.get(i).getStudyTime())) != (int) (Double.parseDouble(video.get(i).getLength()))) {
                        ccId = video.get(i).getCcId();
                        //弹窗
                        view.setVisibility(View.VISIBLE);
                        descTV.setText(video.get(i).getName());
                        break;
                    }
                }
            } else {
                ccId = video.get(0).getCcId();
                //弹窗
                view.setVisibility(View.GONE);
                //弹窗描述
                descTV.setText(video.get(0).getName());
            }

        }
        // The click loads ccId the same way changeVideo does, but does not update courseAdapter or
        // the popup selection. onPrepared then seeks from ccidMap or from the study time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 初始化播放器
                view.setClickable(false);
                bufferProgressBar.setVisibility(View.VISIBLE);
                player.pause();
                player.stop();

                // The tick stops here, and initTimerTask in onPrepared schedules a new one once
                // the video is ready.
                timerTask.cancel();

                player.reset();

                player.setDefaultDefinition(defaultDefinition);
                //当前播放视频
                videoId = ccId;
                player.setVideoPlayInfo(videoId, "YOUR_CC_USER_ID", "YOUR_CC_API_KEY", "", QuestionMpActivity.this);
                player.setDisplay(surfaceHolder);
                demoApplication.getDRMServer().reset();
                player.setDRMServerPort(demoApplication.getDrmServerPort());
                player.prepareAsync();

            }
        });
    }

    ConnectivityManager cm;

    /**
     * Replaces any earlier poll and runs parseNetworkInfo at once, then every 600 ms on the shared
     * timer.
     */
    private void initNetworkTimerTask() {
        if (networkInfoTimerTask != null) {
            networkInfoTimerTask.cancel();
        }
        networkInfoTimerTask = new TimerTask() {

            @Override
            public void run() {
                parseNetworkInfo();
            }
        };
        timer.schedule(networkInfoTimerTask, 0, 600);
    }

    /**
     * Runs on the timer thread. It compares the active network with currentNetworkStatus and does
     * nothing unless the kind changed, so staying on wifi across many polls shows the wifi toast
     * only once.
     */
    private void parseNetworkInfo() {
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.WIFI) {
                    return;
                }
                currentNetworkStatus = NetworkStatus.WIFI;
                showWifiToast();
            } else {
                if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.MOBILEWEB) {
                    return;
                }
                currentNetworkStatus = NetworkStatus.MOBILEWEB;
                showMobileDialog();
            }
            // Each change into wifi or mobile restarts the one-second tick, which also brings the
            // tick back after a network loss cancelled it.
            startPlayerTimerTask();
            networkConnected = true;
        } else {
            if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.NETLESS) {
                return;
            }
            currentNetworkStatus = NetworkStatus.NETLESS;
            showNetlessToast();
            // Without a network the tick stops, so the progress bar and the trial and pause checks
            // stand still until a connection returns.
            if (timerTask != null) {
                timerTask.cancel();
            }
            networkConnected = false;
        }
    }

    private void showWifiToast() {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), "已切换至wifi", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Built on the main thread because parseNetworkInfo calls it from the timer thread. The
     * negative button closes the activity; the positive one only closes the dialog, and playback
     * continues.
     */
    private void showMobileDialog() {
        runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(QuestionMpActivity.this);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        QuestionMpActivity.this.finish();
                    }
                });
                builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setMessage("当前为移动网络，是否继续播放？");
                builder.create().show();
            }
        });
    }

    private void showNetlessToast() {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), "网络不可用，请检查网络！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private TimerTask networkInfoTimerTask;

    /**
     * 开启播放器定时任务
     */
    private void startPlayerTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {

            @Override
            public void run() {
                if (!isPrepared) {// 如果播放器没有准备完毕则返回
                    return;
                }
                // 发消息给主线程更新时间
                playerHandler.sendEmptyMessage(0);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Finds and wires the views. It must run before the course response, which fills courseAdapter
     * and hides bufferProgressBar.
     */
    private void initView() {
        //实例化标题和其页面内容
        meida_study_tablayout = findViewById(R.id.meida_study_tablayout);
        media_study_viewpager = findViewById(R.id.media_study_viewpager);
        //标签可滚动
        meida_study_tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //关联ViewPager,用于连动
        meida_study_tablayout.setupWithViewPager(media_study_viewpager);


        // A from value of "3" gives the course adapter mode 3; every other value gives mode 2.
        if ("3".equals(from)) {
            courseAdapter = new QuestionCourseAdapter(3, QuestionMpActivity.this);
        } else {
            courseAdapter = new QuestionCourseAdapter(2, QuestionMpActivity.this);
        }
        media_study_viewpager.setAdapter(courseAdapter);
        view_top = findViewById(R.id.view_top);
        rlBelow = (RelativeLayout) findViewById(R.id.rl_below_info);
        rlPlay = (RelativeLayout) findViewById(R.id.rl_play);
        errorTv = (TextView) findViewById(R.id.error_tv);
        // Touches on the play area are consumed but ignored until the video is prepared. After
        // that, each touch restarts the five-second hide delay and goes to the gesture detector.
        rlPlay.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isPrepared) {
                    return true;
                }
                resetHideDelayed();

                detector.onTouchEvent(event);
                return true;
            }
        });
        rlPlay.setClickable(true);
        rlPlay.setLongClickable(true);
        rlPlay.setFocusable(true);
        ivTopMenu = (ImageView) findViewById(R.id.iv_top_menu);
        ivTopMenu.setOnClickListener(onClickListener);
        surfaceView = (SurfaceView) findViewById(R.id.playerSurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Surface events go to this activity's surfaceCreated, surfaceChanged and
        // surfaceDestroyed.
        surfaceHolder.addCallback(this);
        bufferProgressBar = (ProgressBar) findViewById(R.id.bufferProgressBar);
        ivCenterPlay = (ImageView) findViewById(R.id.iv_center_play);
        ivCenterPlay.setOnClickListener(onClickListener);
        backPlayList = (ImageView) findViewById(R.id.backPlayList);
        videoIdText = (TextView) findViewById(R.id.videoIdText);
        ivDownload = (ImageView) findViewById(R.id.iv_download_play);
        ivDownload.setOnClickListener(onClickListener);
        playDuration = (TextView) findViewById(R.id.playDuration);
        videoDuration = (TextView) findViewById(R.id.videoDuration);
        playDuration.setText(ParamsUtil.millsecondsToStr(0));
        videoDuration.setText(ParamsUtil.millsecondsToStr(0));
        ivBackVideo = (ImageView) findViewById(R.id.iv_video_back);
        ivNextVideo = (ImageView) findViewById(R.id.iv_video_next);
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        ivBackVideo.setOnClickListener(onClickListener);
        ivNextVideo.setOnClickListener(onClickListener);
        ivPlay.setOnClickListener(onClickListener);
        tvChangeVideo = (TextView) findViewById(R.id.tv_change_video);
        tvChangeVideo.setOnClickListener(onClickListener);

        tvDefinition = (TextView) findViewById(R.id.tv_definition);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The volume bar uses the music stream's own scale, from 0 to maxVolume, so its progress
        // can be passed to setStreamVolume unchanged.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar = (VerticalSeekBar) findViewById(R.id.volumeSeekBar);
        volumeSeekBar.setThumbOffset(2);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(currentVolume);
        volumeSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        skbProgress = (SeekBar) findViewById(R.id.skbProgress);
        skbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);
        playerTopLayout = (LinearLayout) findViewById(R.id.playerTopLayout);
        volumeLayout = (LinearLayout) findViewById(R.id.volumeLayout);
        playerBottomLayout = (LinearLayout) findViewById(R.id.playerBottomLayout);
        ivFullscreen = (ImageView) findViewById(R.id.iv_fullscreen);
        ivFullscreen.setOnClickListener(onClickListener);
        backPlayList.setOnClickListener(onClickListener);
        tvDefinition.setOnClickListener(onClickListener);
        lockView = (ImageView) findViewById(R.id.iv_lock);
        lockView.setSelected(false);
        lockView.setOnClickListener(onClickListener);
    }

    /**
     * Created on the main thread from the course response, so handleMessage runs there. Each empty
     * message from the tick updates the position, enforces the trial limit, may raise the periodic
     * pause dialog, and moves the progress bar.
     */
    private void initPlayHandler() {
        playerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (player == null) {
                    return;
                }
                currentPlayPosition = (int) player.getCurrentPosition();
                int duration = (int) player.getDuration();
                // In trial mode, a course whose getIsMe is "1" only gets a dialog that closes the
                // activity. For other courses, a public course plays without limit and a
                // non-public one asks for contact details.
                if ("1".equals(isTrySee)) {
                    if ("1".equals(courseInfo.getIsMe())) {
                        // 试看超过一分钟后暂停并提示
                        if (player.isPlaying()) {
                            // The check uses whole seconds above 60, so the pause happens on the
                            // first tick at 61 s or later while playing.
                            if (currentPlayPosition / 1000 > 60) {
                                player.pause();

                                ivCenterPlay.setVisibility(View.VISIBLE);
                                ivPlay.setImageResource(R.drawable.smallbegin_ic);
                                final SelfDialog selfDialog = new SelfDialog(QuestionMpActivity.this);
                                View view = LayoutInflater.from(QuestionMpActivity.this).inflate(R.layout.dialog_play, null, false);
                                TextView tvTitle = (TextView) view.findViewById(R.id.dialog_play_title);
                                Button btnConfirm = (Button) view.findViewById(R.id.dialog_play_confirm);
                                Button btnCanle = (Button) view.findViewById(R.id.dialog_play_canle);
                                tvTitle.setText("此处为试看通道，请您去您项目中的课程列表继续观看视频。");
                                btnConfirm.setText("取消");
                                // The confirm button is hidden, so the only choice left closes the
                                // activity.
                                btnConfirm.setVisibility(View.GONE);
                                btnCanle.setText("确定");
                                selfDialog.getLayoutId(view);
                                btnConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        selfDialog.dismiss();

                                        QuestionMpActivity.this.finish();

                                    }
                                });
                                btnCanle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        selfDialog.dismiss();
                                        QuestionMpActivity.this.finish();

                                    }
                                });
                                selfDialog.setCancelable(false);
                                selfDialog.show();

                            }

                        }
                    } else {
                        //判断是否是公共课
                        if ("1".equals(courseInfo.getIsPublic())) {
                            // 公共课所有人都能免费听
                        } else {
                            // 非公共课试看超过一分钟后弹出信息提交框
                            if (player.isPlaying()) {
                                if (currentPlayPosition / 1000 > 60) {
                                    player.pause();

                                    ivCenterPlay.setVisibility(View.VISIBLE);
                                    ivPlay.setImageResource(R.drawable.smallbegin_ic);
                                    // Recording this position keeps the periodic pause check below
                                    // from firing in the same second.
                                    currentPlayPositiondialog = currentPlayPosition;
                                    final SelfDialog selfDialog = new SelfDialog(QuestionMpActivity.this, R.style.DialogTheme);
                                    View view = LayoutInflater.from(QuestionMpActivity.this).inflate(R.layout.dialog_commit_personage, null, false);
                                    final EditText etName = (EditText) view.findViewById(R.id.dialog_commit_name);
                                    final EditText etPhone = (EditText) view.findViewById(R.id.dialog_commit_phone);
                                    final EditText etContent = (EditText) view.findViewById(R.id.dialog_commit_content);
                                    Button btnConfirm = (Button) view.findViewById(R.id.dialog_commit_confirm);
                                    Button btnCanle = (Button) view.findViewById(R.id.dialog_commit_canle);
                                    selfDialog.getLayoutId(view);
                                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String name = etName.getText().toString();
                                            String phone = etPhone.getText().toString();
                                            String content = etContent.getText().toString();
                                            // The dialog closes and the details are sent only when
                                            // PlayerUtils.check accepts all three fields;
                                            // otherwise the dialog stays open.
                                            if (PlayerUtils.check(name, phone, content)) {
                                                selfDialog.dismiss();
                                                initCommitData(name, phone, content);
                                            }

                                        }
                                    });
                                    btnCanle.setOnClickListener(
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    selfDialog.dismiss();

                                                    QuestionMpActivity.this.finish();

                                                }
                                            });
                                    selfDialog.setCancelable(false);
                                    selfDialog.show();
                                }

                            }
                        }
                    }


                }

                // Runs only while the video is unfinished, and at most once per whole second,
                // because currentPlayPositiondialog holds the position of the last dialog.
                if (isSmoolth) {
                    //每隔十分钟点用户心跳
                    if ((currentPlayPositiondialog / 1000) != (currentPlayPosition / 1000)) {
                        if (currentPlayPosition > 2000) {
                            // Past 2000 ms, the dialog fires when the second count is a multiple
                            // of 601, for example at 601 s and at 1202 s of the video.
                            if (currentPlayPosition / 1000 % 601 == 0) {
                                // Clearing isPrepared makes the tick task return early while the
                                // dialog is open. changePlayStatus pauses playback and reports the
                                // stop point.
                                isPrepared = false;
                                currentPlayPositiondialog = currentPlayPosition;
                                changePlayStatus();

                                final SelfDialog selfDialog = new SelfDialog(QuestionMpActivity.this);
                                View view = LayoutInflater.from(QuestionMpActivity.this).inflate(R.layout.dialog_play, null, false);

                                Button btnConfirm = (Button) view.findViewById(R.id.dialog_play_confirm);
                                Button btnCanle = (Button) view.findViewById(R.id.dialog_play_canle);
                                selfDialog.getLayoutId(view);
                                btnConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Both buttons restore isPrepared so the tick resumes.
                                        // Only the confirm button also resumes playback through
                                        // changePlayStatus; the other leaves it paused.
                                        isPrepared = true;
                                        selfDialog.dismiss();
                                        changePlayStatus();
                                    }
                                });
                                btnCanle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isPrepared = true;
                                        selfDialog.dismiss();
                                    }
                                });
                                selfDialog.setCancelable(false);
                                selfDialog.show();
                            }
                        }

                    }
                }

                // The product is taken as long because the bar maximum times a long video's
                // milliseconds can leave the int range, for example 1000 * 3,000,000. With a max
                // of 1000, a position of 150,000 ms in a 600,000 ms video gives progress 250.
                if (duration > 0) {
                    long pos = (long) skbProgress.getMax() * currentPlayPosition / duration;
                    playDuration.setText(ParamsUtil.millsecondsToStr((int) player.getCurrentPosition()));
                    skbProgress.setProgress((int) pos);
                }

            }
        };

    }


    /**
     * Position in milliseconds at which the trial dialog or the periodic dialog last fired.
     */
    private int currentPlayPositiondialog = 0;

    /**
     * Sends the trial viewer's name, phone and message for this course, with an empty string when
     * the course has no name. Success shows a toast; a failure shows the error only while a
     * network exists.
     */
    private void initCommitData(String name, String phone, String content) {
        RetorfitUtil.getInstance().create().getCommitApplyData(token, courseInfo.getName() == null ? "" : courseInfo.getName(), courseid, name, phone, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(TopResponse<Object> objectTopResponse) {
                        if ("200".equals(objectTopResponse.getStatus())) {
                            return Observable.just(objectTopResponse.getData());
                        } else {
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
                        if (NetWorkUtils.isNetConnected(RmyhApplication.getContext())) {
                            ToastUtils.showToast(e.getMessage());
                        }

                    }

                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showToast("提交成功，请保持通信正常，我们的老师会尽快联系您!");

                    }
                });
    }

    /**
     * Resume point computed in onPrepared for every video except the first.
     */
    private int lastPlayPosition;

    /**
     * Puts the player back into an idle state and attaches the error, completion, size and info
     * listeners and the DRM port. The buffering, prepared and display setup waits for
     * surfaceCreated.
     */
    private void initPlayInfo() {
        //复位播放器，开始创建一个新的播放
        isPrepared = false;
        player.reset();
        // 控制声音应该和APP同步 而不是和系统同步
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        demoApplication.getDRMServer().reset();
        // 设置播放器监听事件
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);
        //设置播放的服务端口号
        player.setDRMServerPort(demoApplication.getDrmServerPort());
    }

    /**
     * 获取穿屏的窗口参数
     */
    private RelativeLayout.LayoutParams getScreenSizeParams(int screenSizeFlag) {
        this.currentScreenSizeFlag = screenSizeFlag;
        int width;
        int height;
        if (PlayerUtils.isPortrait()) {
            width = AppUtil.getScreenWidth();
            height = AppUtil.getScreenWidth() * 9 / 16;
        } else {
            width = AppUtil.getScreenWidth();
            height = AppUtil.getScreenHeight();
        }
        String screenSizeStr = screenSizeArray[screenSizeFlag];
        if (screenSizeStr.indexOf("%") > 0) {//百分比
            int maxWidth = width;
            int maxHeight = height;
            width = player.getVideoWidth();
            // A size of 0 means the player does not report the video size yet, so 600 by 400 is
            // used for the fit instead.
            if (width == 0) {
                width = 600;
            }
            height = player.getVideoHeight();
            if (height == 0) {
                height = 400;
            }
            // Larger videos shrink by the larger of the two ratios and smaller ones grow by the
            // smaller ratio, so either way the result fits both limits.
            if (width > maxWidth || height > maxHeight) {
                float f1 = width * 1.0f / maxWidth;
                float f2 = height * 1.0f / maxHeight;
                float ff = Math.max(f1, f2);
                width = (int) Math.ceil(width / ff);
                height = (int) Math.ceil(height / ff);
            } else {
                float f1 = maxWidth * 1.0f / width;
                float f2 = maxHeight * 1.0f / height;
                float ff = Math.min(f1, f2);
                width = (int) Math.ceil(width * ff);
                height = (int) Math.ceil(height * ff);
            }
            int w = ParamsUtil.getInt(screenSizeStr.substring(0, screenSizeStr.indexOf("%")));
            width = width * w / 100;
            height = height * w / 100;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        Log.e("========", "======width===" + width);
        Log.e("========", "======height===" + height);
        return params;
    }

    /**
     * Any exception from these setters is caught and dropped without a message.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // Listeners and the display are attached once a surface exists. changeVideo and the
            // banner click only re-attach the display.
            this.surfaceHolder = surfaceHolder;
            player.setOnDreamWinErrorListener(this);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setDisplay(surfaceHolder);
            player.setScreenOnWhilePlaying(true);

        } catch (Exception e) {

        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
        Log.e("=======", "========" + j + "========" + k);
        surfaceholder.setFixedSize(j, k);
    }

    /**
     * Saves the position only when it lies between 0 and the duration, pauses, and reports a stop
     * point while the video is unfinished. Android destroys the surface when the activity leaves
     * the screen.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        //先暂停播放器，保存当前播放位置
        if (player == null) {
            return;
        }
        if (isPrepared) {
            if (player.getCurrentPosition() <= player.getDuration()) {
                if (player.getCurrentPosition() > 0) {
                    currentPlayPosition = (int) player.getCurrentPosition();
                }
            }
        }
        isSurfaceDestroy = true;
        player.pause();
        //记录观看点
        if (isSmoolth) {
            stopPlay("1", String.valueOf(player.getCurrentPosition()));
        }
    }

    /**
     * Same tick as startPlayerTimerTask. Both keep their task in timerTask, so either call cancels
     * the tick the other started and only one tick runs.
     */
    private void initTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {

            @Override
            public void run() {
                if (!isPrepared) {// 如果播放器没有准备完毕则返回
                    return;
                }
                // 发消息给主线程更新时间
                playerHandler.sendEmptyMessage(0);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Called when a load finishes: on first play and after every switch, definition change or
     * reload. It restarts the tick, marks the player ready, works out isSmoolth, starts playback
     * unless frozen or recorded as paused, seeks, and rebuilds the definition menu and layout.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        initTimerTask();
        isPrepared = true;

        int currentVideoIndex = getCurrentVideoIndex();
        name = video.get(currentVideoIndex).getName();
        videoIdText.setText(name);
        //判断该视频是否已学完
        if (!"1".equals(isTrySee)) {

            // The polling service is started for every non-trial video with 30 as its argument,
            // and stopped again below once the video counts as finished.
            PollingUtils.startPollingService(this, 30, PollingService.class, "com.calvenix.service.PollingService");

            // Unfinished means the truncated study time differs from the truncated length; for
            // example 125.6 against 300.0 gives 125 and 300.
            if ((int) (Double.parseDouble(video.get(currentVideoIndex).getStudyTime())) != (int) (Double.parseDouble(video.get(currentVideoIndex).getLength()))) {
                isSmoolth = true;
            } else {
                isSmoolth = false;
                PollingUtils.stopPollingService(this, PollingService.class, "com.calvenix.service.PollingService");
            }
        } else {
            isSmoolth = false;
        }
        // The touch lock an unfinished video left on the progress bar is lifted; the bar's
        // callbacks lock it again while this video is unfinished.
        skbProgress.setOnTouchListener(null);
        if (!isFreeze) {
            if (isPlaying == null || isPlaying) {
                player.start();
                ivPlay.setImageResource(R.drawable.smallstop_ic);
                //检查是否是最新视频
                if (isSmoolth) {
                    checkSet();
                }
                // The start report with status "2" is sent whenever playback starts here, whether
                // or not the video is finished.
                sendPlay("2", String.valueOf(player.getCurrentPosition()));

            }
        }
        // For the first video, the resume point is the saved ccidMap value. Without one, it is the
        // study time in seconds times 1000 while unfinished ("125.6" gives 125600 ms), or 0 once
        // finished. For later videos, an unfinished one seeks to the saved value or the study
        // time, and a finished one restarts at 0.
        if(videoId.equals(videoids.get(0))){
            if (isSmoolth) {
                if (ccidMap.containsKey(videoId)) {
                    player.seekTo(ccidMap.get(videoId));
                } else {
                    player.seekTo((int) (Double.parseDouble(video.get(0).getStudyTime()) * 1000));
                }
            } else {
                if (ccidMap.containsKey(videoId)) {
                    player.seekTo(ccidMap.get(videoId));
                } else {
                    player.seekTo(0);
                }
            }
        }else{
            if (ccidMap.containsKey(videoId)) {
                lastPlayPosition = ccidMap.get(videoId);
            } else {
                lastPlayPosition = (int) (Double.parseDouble(video.get(getCurrentVideoIndex()).getStudyTime()) * 1000);
            }
            if (isSmoolth) {

                player.seekTo(lastPlayPosition);
            } else {
                player.seekTo(0);
            }
        }
        // Keeps the course pager's highlighted item in step with the video that actually loaded.
        courseAdapter.setPosition(getCurrentVideoIndex());
        // The definitions are read again for each video, and the menu is rebuilt from them.
        definitionMap = player.getDefinitions();
        if (!isLocalPlay) {
            initDefinitionPopMenu();
        }

        bufferProgressBar.setVisibility(View.GONE);
        setSurfaceViewLayout();
        videoDuration.setText(ParamsUtil.millsecondsToStr((int) player.getDuration()));
    }

    private void succPlay(String status, String videoPoint) {
        // Builds the point as whole seconds, a dot, and the millisecond remainder, for example
        // 65432 gives "65.432". succPlay sends status "3" when a video ends. stopPlay and sendPlay
        // send "1" on pause or leave and "2" on start. Responses are ignored.
        String succPoint = Integer.parseInt(videoPoint) / 1000 + "." + Integer.parseInt(videoPoint) % 1000;
        int currentVideoIndex = getCurrentVideoIndex();

        RetorfitUtil.getInstance().create().getVideoViewData(token, status, succPoint, courseInfo.getTcourseId(), video.get(currentVideoIndex).getVideoId(), from, courseInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(TopResponse<Object> objectTopResponse) {
                        if ("200".equals(objectTopResponse.getStatus())) {
                            return Observable.just(objectTopResponse.getData());
                        } else {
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

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Returns without a request when the course or its video list is missing; otherwise it sends
     * the same report as succPlay with the given status.
     */
    private void stopPlay(String status, String videoPoint) {
        String succPoint = Integer.parseInt(videoPoint) / 1000 + "." + Integer.parseInt(videoPoint) % 1000;
        int currentVideoIndex = getCurrentVideoIndex();
        if (courseInfo == null || video == null) {
            return;
        }
        RetorfitUtil.getInstance().create().getVideoViewData(token, status, succPoint, courseInfo.getTcourseId(), video.get(currentVideoIndex).getVideoId(), from, courseInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(TopResponse<Object> objectTopResponse) {
                        if ("200".equals(objectTopResponse.getStatus())) {
                            return Observable.just(objectTopResponse.getData());
                        } else {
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

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Same request as stopPlay, used for the start report from onPrepared.
     */
    private void sendPlay(String status, String videoPoint) {
        String succPoint = Integer.parseInt(videoPoint) / 1000 + "." + Integer.parseInt(videoPoint) % 1000;
        int currentVideoIndex = getCurrentVideoIndex();

        RetorfitUtil.getInstance().create().getVideoViewData(token, status, succPoint, courseInfo.getTcourseId(), video.get(currentVideoIndex).getVideoId(), from, courseInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(TopResponse<Object> objectTopResponse) {
                        if ("200".equals(objectTopResponse.getStatus())) {
                            return Observable.just(objectTopResponse.getData());
                        } else {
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

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Stores the current video's server id in the static PollingService.videoId and sends that id
     * to the video set endpoint, ignoring the response. It is called when an unfinished video
     * starts or resumes.
     */
    private void checkSet() {
        int currentVideoIndex = getCurrentVideoIndex();
        PollingService.videoId = video.get(currentVideoIndex).getVideoId();

        RetorfitUtil.getInstance().create().getVideoSetData(token, PollingService.videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(TopResponse<Object> objectTopResponse) {
                        if ("200".equals(objectTopResponse.getStatus())) {
                            return Observable.just(objectTopResponse.getData());
                        } else {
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

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Applies the current screen size choice to the surface, centred, and resizes rlPlay to 16:9
     * in portrait or to the full screen in landscape, as initPlayView does. It runs after prepare,
     * after size changes and after rotation.
     */
    private void setSurfaceViewLayout() {
        Log.e("========", "===setSurfaceViewLayout======");
        RelativeLayout.LayoutParams params = getScreenSizeParams(currentScreenSizeFlag);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(params);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlPlay.getLayoutParams();
        if (PlayerUtils.isPortrait()) {
            layoutParams.width = AppUtil.getScreenWidth();
            layoutParams.height = AppUtil.getScreenWidth() * 9 / 16;
        } else {
            layoutParams.width = AppUtil.getScreenWidth();
            layoutParams.height = AppUtil.getScreenHeight();
        }
        rlPlay.setLayoutParams(layoutParams);
    }

    /**
     * Rebuilds the definition menu in definitionMap's key order. The index a user picks is mapped
     * back through definitionArray, so both must come from the same key set.
     */
    private void initDefinitionPopMenu() {
        definitionMenu = new PopMenu(this, R.drawable.popdown, currentDefinitionIndex, getResources().getDimensionPixelSize(R.dimen.popmenu_height));
        definitionArray = new String[0];
        definitionArray = definitionMap.keySet().toArray(definitionArray);
        definitionMenu.addItems(definitionArray);
        definitionMenu.setOnItemClickListener(new PopMenu.OnItemClickListener() {

            @Override
            public void onItemClick(int index) {
                try {
                    if (isPrepared) {
                        // Position and play state are saved before isPrepared is cleared, because
                        // they are only read while prepared. The position goes into ccidMap, where
                        // onPrepared finds it after the reload below.
                        currentPosition = (int) player.getCurrentPosition();
                        ccidMap.put(videoId, currentPosition);
                        if (player.isPlaying()) {
                            isPlaying = true;
                        } else {
                            isPlaying = false;
                        }
                    }
                    isPrepared = false;
                    Log.e("==========", "===onItemClick======");
                    setLayoutVisibility(View.GONE, false);
                    bufferProgressBar.setVisibility(View.VISIBLE);
                    currentDefinitionIndex = index;
                    // definitionArray[index] is the label at the picked position, and
                    // definitionMap turns that label into the SDK definition code.
                    int videoDefinition = definitionMap.get(definitionArray[index]);
                    player.setDefaultDefinition(videoDefinition);
                    surfaceView.setVisibility(View.INVISIBLE);
                    surfaceView.setVisibility(View.VISIBLE);
                    // Neither callback loads the stream, so the video is loaded again here in the
                    // picked definition.
                    player.reset();
                    player.setDefaultDefinition(videoDefinition);
                    player.setVideoPlayInfo(videoId, "YOUR_CC_USER_ID", "YOUR_CC_API_KEY", "", QuestionMpActivity.this);
                    player.setDisplay(surfaceHolder);
                    demoApplication.getDRMServer().reset();
                    player.prepareAsync();
                } catch (Exception e) {
                    Log.e("player error", e.getMessage() + "");
                }


            }
        });
    }

    /**
     * The player's buffered percentage goes straight into the bar's secondary progress.
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        skbProgress.setSecondaryProgress(i);
    }


    // 跟随屏幕方向，转屏后旋转手机
    private void setLandScapeRequestOrientation() {
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case Surface.ROTATION_270:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
        }
    }

    /**
     * 切换到下一个视频
     */
    private void changeToNextVideo(boolean isFirst) {
        int studyTime = (int) Double.parseDouble(video.get(getCurrentVideoIndex()).getStudyTime());
        int length = (int) Double.parseDouble(video.get(getCurrentVideoIndex()).getLength());
        if (studyTime == length) {
            ccidMap.put(videoId, 0);
        } else {
            ccidMap.put(videoId, (int) player.getCurrentPosition());
        }

        //记录观看点
        if (isSmoolth) {
            stopPlay("1", String.valueOf(player.getCurrentPosition()));
        }
        int currentVideoIndex = getCurrentVideoIndex();
        int nextIndex = video.size() == currentVideoIndex + 1 ? 0 : currentVideoIndex + 1;
        changeVideo(nextIndex, isFirst);
    }

    /**
     * 切换到上一个视频
     */
    private void changeToBackVideo() {
        if ((int) (Double.parseDouble(video.get(getCurrentVideoIndex()).getStudyTime())) == (int) (Double.parseDouble(video.get(getCurrentVideoIndex()).getLength()))) {
            ccidMap.put(videoId, 0);
        } else {
            ccidMap.put(videoId, (int) player.getCurrentPosition());
        }

        //记录观看点
        if (isSmoolth) {
            stopPlay("1", String.valueOf(player.getCurrentPosition()));
        }
        int currentVideoIndex = getCurrentVideoIndex();
        int backIndex = 0 == currentVideoIndex ? video.size() - 1 : currentVideoIndex - 1;
        changeVideo(backIndex, false);
    }

    /**
     * 显示选择视频弹框
     */
    private void showChangeVideoWindow() {
        if (playChangeVideoPopupWindow == null) {
            initPlayChangeVideoPopupWindow();
        }
        playChangeVideoPopupWindow.setSelectedPosition(getCurrentVideoIndex()).showAsDropDown(rlPlay);
    }

    /**
     * 获取当前播放视频下标
     */
    private int getCurrentVideoIndex() {
        if (video != null) {
            for (int i = 0; i < videoids.size(); i++) {
                if (videoids.get(i).equals(videoId)) {
                    return i;
                }
            }
        }

        return 0;
    }

    private void initPlayChangeVideoPopupWindow() {
        playChangeVideoPopupWindow = new PlayChangeVideoPopupWindow(this, surfaceView.getHeight(), video);
        playChangeVideoPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                changeVideo(position, false);
                playChangeVideoPopupWindow.setSelectedPosition(position);
                playChangeVideoPopupWindow.refreshView();
            }
        });
    }

    /**
     * 切换视频
     */
    private void changeVideo(int index, boolean isComplete) {
        isPrepared = false;
        Log.e("=========", "======changeVideo=====");
        setLayoutVisibility(View.GONE, false);
        bufferProgressBar.setVisibility(View.VISIBLE);
        ivCenterPlay.setVisibility(View.GONE);
        currentPosition = 0;
        currentPlayPosition = 0;
        timerTask.cancel();
        videoId = video.get(index).getCcId();

        courseAdapter.setPosition(index);
        if (playChangeVideoPopupWindow != null) {
            playChangeVideoPopupWindow.setSelectedPosition(getCurrentVideoIndex()).refreshView();
        }
        player.pause();
        player.stop();

        player.reset();
        player.setDefaultDefinition(defaultDefinition);
        player.setVideoPlayInfo(videoId, "YOUR_CC_USER_ID", "YOUR_CC_API_KEY", "", QuestionMpActivity.this);
        player.setDisplay(surfaceHolder);
        demoApplication.getDRMServer().reset();

        player.prepareAsync();
    }

    /**
     * 弹出选择窗口
     */
    private void showTopPopupWindow() {
        if (playTopPopupWindow == null) {
            initPlayTopPopupWindow();
        }
        playTopPopupWindow.showAsDropDown(rlPlay);
    }

    /**
     * 初始化选择窗口数据
     */
    private void initPlayTopPopupWindow() {

        playTopPopupWindow = new PlayTopPopupWindow(this, surfaceView.getHeight());
        playTopPopupWindow.setScreenSizeCheckListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int index = 0;
                switch (checkedId) {
                    case R.id.rb_screensize_100:
                        index = 1;
                        break;
                    case R.id.rb_screensize_75:
                        index = 2;
                        break;
                    case R.id.rb_screensize_50:
                        index = 3;
                        break;

                    default:
                        break;
                }
                Toast.makeText(getApplicationContext(), screenSizeArray[index], Toast.LENGTH_SHORT).show();
                RelativeLayout.LayoutParams params = getScreenSizeParams(index);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                surfaceView.setLayoutParams(params);

            }
        });
    }

    /**
     * Reports a stop point while the video is unfinished. The error pair checked below saves the
     * position and reloads the same video through changeVideo. Every other error code is sent to
     * alertHandler as msg.what. Returning true tells the player the error was handled.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        if (isSmoolth) {
            stopPlay("1", String.valueOf(player.getCurrentPosition()));
        }
        if (i == -38 && i1 == -1004) {
            timerTask.cancel();
            //如果播放出错，将播放的当前进度存入，重新加载当前视频
            ccidMap.put(videoId, (int) player.getCurrentPosition());
            changeVideo(getCurrentVideoIndex(), false);
        } else {
            Message msg = new Message();
            msg.what = i;
            if (alertHandler != null) {
                alertHandler.sendMessage(msg);
            }
        }
        return true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {
        setSurfaceViewLayout();
    }

    /**
     * 重新设置显示控制层的时间
     * 重置显示控制层消失的Handler
     */
    private void resetHideDelayed() {
        playerHandler.removeCallbacks(hidePlayRunnable);
        playerHandler.postDelayed(hidePlayRunnable, 5000);
    }

    /**
     * 改变播放器播放状态
     */
    private void changePlayStatus() {
        if (player.isPlaying()) {
            player.pause();
            if (isSmoolth) {
                stopPlay("1", String.valueOf(player.getCurrentPosition()));
            }
            ivCenterPlay.setVisibility(View.VISIBLE);
            ivPlay.setImageResource(R.drawable.smallbegin_ic);
        } else {
            player.start();
            player.seekTo(player.getCurrentPosition());
            if (isSmoolth) {
                checkSet();
            }
            ivCenterPlay.setVisibility(View.GONE);
            ivPlay.setImageResource(R.drawable.smallstop_ic);
        }
    }


    /**
     * Every click first restarts the hide countdown, then dispatches on the view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            resetHideDelayed();
            switch (v.getId()) {
                /**
                 * 播放器顶部
                 */
                case R.id.iv_top_menu:
                    Log.e("==========", "===iv_top_menu======");
                    setLayoutVisibility(View.GONE, false);
                    showTopPopupWindow();
                    break;
                /**
                 * 播放器底部
                 */
                case R.id.iv_center_play:
                case R.id.iv_play:
                    changePlayStatus();
                    break;
                case R.id.iv_download_play:
                    ToastUtils.showToast("手机端暂不支持下载功能");
                    break;
                case R.id.iv_fullscreen:
                    // Only the orientation is requested here; the layout follows in
                    // onConfigurationChanged.
                    if (PlayerUtils.isPortrait()) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
                case R.id.tv_definition:
                    definitionMenu.showAsDropDown(v);
                    break;
                case R.id.tv_change_video:
                    Log.e("==========", "===tv_change_video======");
                    setLayoutVisibility(View.GONE, false);
                    showChangeVideoWindow();
                    break;
                case R.id.iv_video_back:
                    changeToBackVideo();
                    break;
                case R.id.iv_video_next:
                    changeToNextVideo(false);
                    break;
                // In landscape, the back arrow first returns to portrait instead of closing,
                // matching onBackPressed.
                case R.id.backPlayList:
                    if (PlayerUtils.isPortrait()) {
                        finish();
                    } else {
                        if (isLocalPlay) {
                            finish();
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                    break;
                case R.id.iv_lock:
                    // Locking pins the current landscape direction and hides every control except
                    // the lock. While locked, onSensorChanged and the scroll and double-tap
                    // gestures ignore input.
                    if (lockView.isSelected()) {
                        lockView.setSelected(false);
                        setLayoutVisibility(View.VISIBLE, true);
                        ToastUtils.showToast("已解开屏幕");
                    } else {
                        lockView.setSelected(true);
                        setLandScapeRequestOrientation();
                        setLayoutVisibility(View.GONE, true);
                        lockView.setVisibility(View.VISIBLE);
                        ToastUtils.showToast("已锁定屏幕");
                    }
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Handles drags on the progress bar. While the video is unfinished, the bar is locked and no
     * seek is applied. Otherwise the target from onProgressChanged is applied when the drag ends.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (isSmoolth) {
                // While the video counts as unfinished, this listener swallows every later touch,
                // which locks the progress bar until the next video is prepared. It takes effect
                // from the next touch, not the current drag.
                bar.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            } else {
                bar.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        return false;
                    }
                });
                // The seek goes through only with a network or with isLocalPlay set; then the hide
                // countdown starts again.
                if (networkConnected || isLocalPlay) {
                    player.seekTo(progress);
                    playerHandler.postDelayed(hidePlayRunnable, 5000);
                }
            }


        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            if (isSmoolth) {
                bar.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            } else {
                bar.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                playerHandler.removeCallbacks(hidePlayRunnable);
            }

        }

        // Target position in milliseconds from the latest progress change.
        int progress = 0;

        // Converts bar progress to milliseconds; for example, progress 250 of a max of 1000 on a
        // 600,000 ms video gives 150,000 ms. The product is computed as long because getDuration
        // returns long.
        @Override
        public void onProgressChanged(SeekBar bar, int progressValue, boolean fromUser) {

            if (networkConnected || isLocalPlay) {

                progress = (int) (progressValue * player.getDuration() / bar.getMax());
            }
        }
    };



    private String name = "";

    /**
     * The volume bar writes each progress value straight to the music stream volume and to
     * currentVolume, so gesture changes that set its progress also change the system volume.
     * Holding the thumb stops the hide countdown until release.
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            playerHandler.postDelayed(hidePlayRunnable, 5000);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            playerHandler.removeCallbacks(hidePlayRunnable);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            currentVolume = progress;
            volumeSeekBar.setProgress(progress);
        }
    };
    /**
     * True while the controls were last shown with a hide countdown. Single taps and the scroll
     * gestures read it to decide whether to show or hide.
     */
    private boolean isDisplay = false;

    /**
     * Volume keys bring the bar in line with the system volume and, once the video is prepared,
     * show the controls. The key itself still goes on to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume != volume) {
                currentVolume = volume;
                volumeSeekBar.setProgress(volume);
            }
            if (isPrepared) {
                Log.e("=========", "======dispatchKeyEvent=====");
                setLayoutVisibility(View.VISIBLE, true);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 设置显示控件布局
     *
     * @param visibility
     */
    private void setLayoutVisibility(int visibility, boolean isDisplay) {
        Log.e("========", "==setLayoutVisibility=====");
        if (player == null || player.getDuration() <= 0) {
            return;
        }
        playerHandler.removeCallbacks(hidePlayRunnable);
        this.isDisplay = isDisplay;
        if (definitionMenu != null && visibility == View.GONE) {
            definitionMenu.dismiss();
        }
        if (isDisplay) {
            playerHandler.postDelayed(hidePlayRunnable, 5000);
        }
        if (PlayerUtils.isPortrait()) {
            Log.e("=========", "=BBBB=========");
            ivFullscreen.setVisibility(visibility);
            lockView.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
            tvDefinition.setVisibility(View.GONE);
            tvChangeVideo.setVisibility(View.GONE);
            ivTopMenu.setVisibility(View.GONE);
            ivBackVideo.setVisibility(View.GONE);
            ivNextVideo.setVisibility(View.GONE);
        } else {
            Log.e("=========", "=CCC=========");
            ivFullscreen.setVisibility(View.GONE);
            lockView.setVisibility(visibility);
            if (lockView.isSelected()) {
                visibility = View.GONE;
            }
            volumeLayout.setVisibility(visibility);
            tvDefinition.setVisibility(visibility);
            tvChangeVideo.setVisibility(visibility);
            ivTopMenu.setVisibility(visibility);
            ivBackVideo.setVisibility(visibility);
            ivNextVideo.setVisibility(visibility);
        }
        if (isLocalPlay) {
            ivDownload.setVisibility(View.GONE);
            ivTopMenu.setVisibility(View.GONE);
            ivBackVideo.setVisibility(View.GONE);
            ivNextVideo.setVisibility(View.GONE);
            tvChangeVideo.setVisibility(View.GONE);
            tvDefinition.setVisibility(View.GONE);
            ivFullscreen.setVisibility(View.INVISIBLE);
        }
        playerTopLayout.setVisibility(visibility);
        playerBottomLayout.setVisibility(visibility);

    }

    private int maxVolume;
    /**
     * Receives the codes of player errors other than the reload case and passes them to the
     * default handling.
     */
    private Handler alertHandler = new Handler() {
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
        }
    };

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Releases the orientation to the sensor after a shake. This happens when
     * PlayerUtils.getMaxValue of the three axis changes exceeds 2 and the whole-second clock has
     * moved more than 1 since the last release; for example, after a release at second 100 it
     * waits until 102. Events are ignored while the screen is locked.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }
        if (lockView.isSelected()) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];
            mCalendar = Calendar.getInstance();
            long timestamp = mCalendar.getTimeInMillis() / 1000L;
            int second = mCalendar.get(Calendar.SECOND);
            int px = Math.abs(mX - x);
            int py = Math.abs(mY - y);
            int pz = Math.abs(mZ - z);
            int maxValue = PlayerUtils.getMaxValue(px, py, pz);
            if (maxValue > 2) {
                if (timestamp - lastTimeStamp > 1) {
                    lastTimeStamp = timestamp;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
            mX = x;
            mY = y;
            mZ = z;
        }
    }

    /**
     * Hiding and then showing the controls resets them for the new orientation with a fresh hide
     * countdown, and the lock is always cleared. Portrait leaves fullscreen, shows the info below
     * and closes both popups; landscape goes fullscreen and hides the info. The surface is then
     * resized.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPrepared) {
            Log.e("=========", "======onConfigurationChanged=====");
            setLayoutVisibility(View.GONE, false);
            setLayoutVisibility(View.VISIBLE, true);
        }
        lockView.setSelected(false);
        Log.e("=========", "=====onConfigurationChanged=====");
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.e("=========", "=====AAA=====");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rlBelow.setVisibility(View.VISIBLE);
            view_top.setVisibility(View.VISIBLE);
            ivFullscreen.setImageResource(R.drawable.fullscreen_close);
            if (playChangeVideoPopupWindow != null) {
                playChangeVideoPopupWindow.dismiss();
            }
            if (playTopPopupWindow != null) {
                playTopPopupWindow.dismiss();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("=========", "=====VVV=====");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rlBelow.setVisibility(View.GONE);
            view_top.setVisibility(View.GONE);
            ivFullscreen.setImageResource(R.drawable.fullscreen_open);
        }
        setSurfaceViewLayout();
    }

    /**
     * In landscape, back returns to portrait instead of leaving, unless isLocalPlay is set.
     */
    @Override
    public void onBackPressed() {
        if (PlayerUtils.isPortrait()) {
            super.onBackPressed();
        } else {
            if (isLocalPlay) {
                super.onBackPressed();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Registers for EventBus once; onDestroy unregisters. Video picks from elsewhere arrive in
     * getEventBusMsg.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The accelerometer drives orientation changes while the screen is visible; onStop unregisters
     * it.
     */
    @Override
    public void onResume() {
        if (!isLocalPlay) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);

        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Remembers whether playback was running so onPrepared can restore it. A loaded video (its
        // duration known) is only paused, also while the heartbeat dialog has cleared isPrepared.
        // If the player was still loading, the load is dropped and isFreeze keeps a later
        // onPrepared from starting playback.
        if (isPrepared || player.getDuration() > 0) {
            if (player.isPlaying()) {
                isPlaying = true;
                isPrepared = true;
            } else {
                isPlaying = false;
            }
            player.pause();

            ivCenterPlay.setVisibility(View.VISIBLE);
            ivPlay.setImageResource(R.drawable.smallbegin_ic);
        } else {
            isFreeze = true;
            if (player != null) {
                player.pause();
                player.stop();
                player.reset();
            }
        }
        super.onPause();
    }

    /**
     * Stops sensing, pins the current landscape direction, and saves the course id, the source and
     * the current video name under "videocourseid", "videofrom" and "title".
     */
    @Override
    protected void onStop() {

        sensorManager.unregisterListener(this);
        setLandScapeRequestOrientation();

        SharedPreUtils.putString(this, "videocourseid", courseid);
        SharedPreUtils.putString(this, "videofrom", from);
        SharedPreUtils.putString(this, "title", name);
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // The course request is dropped first, so a late answer reaches no released timer or player.
        if (courseSubscription != null) {
            courseSubscription.unsubscribe();
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (networkInfoTimerTask != null) {
            networkInfoTimerTask.cancel();
            networkInfoTimerTask = null;
        }
        if (surfaceView != null) {
            surfaceView.getHolder().getSurface().release();
            surfaceView = null;
        }
        // The polling service is stopped here only if the current video is unfinished; for a
        // finished video, onPrepared already stopped it.
        if (isSmoolth) {
            PollingUtils.stopPollingService(this, PollingService.class, "com.calvenix.service.PollingService");
        }

        unregisterReceiver(alarmReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The final stop point uses currentPlayPosition from the last tick or from the saved
        // surface position, and is sent before the player is released below.
        if (isSmoolth) {
            stopPlay("1", String.valueOf(currentPlayPosition));
        }
        ccidMap.clear();
        ccidMap = null;
        cm = null;
        if (playerHandler != null) {
            playerHandler.removeCallbacksAndMessages(null);
            playerHandler = null;
        }
        if (alertHandler != null) {
            alertHandler.removeCallbacksAndMessages(null);
            alertHandler = null;

        }
        // 释放播放器
        if (player != null) {
            // reset and release free the player, and player becomes null, which the tick handler,
            // setLayoutVisibility and surfaceDestroyed check for.
            player.reset();
            player.release();
            player = null;
        }
        demoApplication.getDRMServer().disconnectCurrentStream();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!isLocalPlay) {
            if (networkInfoTimerTask != null) {
                networkInfoTimerTask.cancel();
            }
        }

        super.onDestroy();
    }

    /**
     * Called on the main thread when another part of the app picks a video. The current video's
     * stop point and resume position are saved first, then the event's getVideoId is used as a
     * list index for changeVideo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMsg(EventBusMsgInfo info) {
        //更换集数记录观看点
        if (isSmoolth) {
            stopPlay("1", String.valueOf(player.getCurrentPosition()));
        }
        ToastUtils.showToast("切换中，请稍候……");
        int studyTime = (int) Double.parseDouble(video.get(getCurrentVideoIndex()).getStudyTime());
        int length = (int) Double.parseDouble(video.get(getCurrentVideoIndex()).getLength());
        if (studyTime == length) {
            ccidMap.put(videoId, 0);
        } else {
            ccidMap.put(videoId, (int) player.getCurrentPosition());
        }
        changeVideo(info.getVideoId(), false);
    }

    //在评论之后改变状态
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            QuestionNaireAdapter questionNaireAdapter = courseAdapter.questionNaireAdapter;
            CourseInfo.Question bean = questionNaireAdapter.getData().getQuestion().get(questionNaireAdapter.current);
            bean.setStatus("2");
            questionNaireAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The error message is shown through runOnUiThread, so the toast is built on the main thread
     * whichever thread reports it.
     */
    @Override
    public void onPlayError(final DreamwinException arg0) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), arg0.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Acts only when the end comes while the player is prepared, with the work posted to the main
     * thread. The video counts as completed when the whole-second duration and position are at
     * most 2 apart, for example 300 and 298. While the video is unfinished, that case reports
     * status "3" and marks the pager item; then playback moves to the next video with positions
     * reset.
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        // 切换至下个视频
        if (isPrepared) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Math.abs(player.getDuration() / 1000 - (player.getCurrentPosition()) / 1000) <= 2) {
                        if (isSmoolth) {
                            succPlay("3", String.valueOf(player.getCurrentPosition()));
                            courseAdapter.setState(getCurrentVideoIndex());
                        }
                    }
                    ToastUtils.showToast("切换中，请稍候……");
                    currentPlayPosition = 0;
                    currentPosition = 0;
                    changeToNextVideo(true);
                }
            });

        }

    }

    /**
     * Shows the buffering spinner when a stall starts during playback and hides it when buffering
     * ends. Returning false leaves other info events to the player.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (player.isPlaying()) {
                    bufferProgressBar.setVisibility(View.VISIBLE);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                bufferProgressBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Turns play-area touches into actions: single taps toggle the controls, double taps toggle
     * playback, horizontal drags seek and vertical drags change the volume.
     */
    private class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        /**
         * Confirmed single taps show the controls with a countdown when hidden, and hide them when
         * shown.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (isDisplay) {
                Log.e("=========", "======onSingleTapConfirmed==1===");
                setLayoutVisibility(View.GONE, false);
            } else {
                Log.e("=========", "======onSingleTapConfirmed==2==");
                setLayoutVisibility(View.VISIBLE, true);
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        private Boolean isVideo;
        private float scrollCurrentPosition;
        private float scrollCurrentVolume;

        /**
         * The direction is fixed by the first scroll after onDown: more horizontal than vertical
         * means seeking. Seeking is skipped while the video is unfinished, and every scroll is
         * ignored while locked.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (lockView.isSelected()) {
                return true;
            }
            if (isVideo == null) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    isVideo = true;
                } else {
                    isVideo = false;
                }
            }
            if (isVideo) {
                if (!isSmoolth) {
                    parseVideoScroll(distanceX);
                }
            } else {
                parseAudioScroll(distanceY);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * Maps a drag across three quarters of the screen width to the whole duration. distanceX
         * is positive when moving left, so dragging right moves forward. On a 1080 px screen that
         * span is 810 px, so with a 600,000 ms video a right drag of 81 px lands 60,000 ms after
         * the start position, clamped to 0 and the duration.
         */
        private void parseVideoScroll(float distanceX) {
            if (!isDisplay) {
                Log.e("=========", "======parseVideoScroll=====");
                setLayoutVisibility(View.VISIBLE, true);
            }
            scrollTotalDistance += distanceX;
            float duration = player.getDuration();
            float width = wm.getDefaultDisplay().getWidth() * 0.75f;
            float position = scrollCurrentPosition - (scrollTotalDistance * duration / width);
            if (position < 0) {
                position = 0;
            } else if (position > duration) {
                position = duration;
            }
            player.seekTo((int) (position));
            playDuration.setText(ParamsUtil.millsecondsToStr((int) position));
            int pos = (int) (skbProgress.getMax() * position / duration);
            skbProgress.setProgress(pos);
        }

        /**
         * Maps a drag over three quarters of the screen height to the full volume range, and
         * upward drags give positive distanceY and raise it. With a 1920 px screen (1440 px span)
         * and a maxVolume of 15, an upward drag of 480 px adds 5. Setting the bar's progress
         * applies the volume through its listener.
         */
        private void parseAudioScroll(float distanceY) {
            if (!isDisplay) {
                Log.e("=========", "======parseAudioScroll=====");
                setLayoutVisibility(View.VISIBLE, true);
            }
            scrollTotalDistance += distanceY;
            float height = wm.getDefaultDisplay().getHeight() * 0.75f;
            currentVolume = (int) (scrollCurrentVolume + maxVolume * scrollTotalDistance / height);
            if (currentVolume < 0) {
                currentVolume = 0;
            } else if (currentVolume > maxVolume) {
                currentVolume = maxVolume;
            }

            volumeSeekBar.setProgress(currentVolume);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        /**
         * Each touch starts a fresh gesture. The distance sum and direction are reset, and the
         * start position and volume are captured for the scroll formulas.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            scrollTotalDistance = 0;
            isVideo = null;
            scrollCurrentPosition = player.getCurrentPosition();
            scrollCurrentVolume = currentVolume;
            return super.onDown(e);
        }

        /**
         * Double taps are ignored while locked. Otherwise they show the controls and toggle
         * playback.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (lockView.isSelected()) {
                return true;
            }
            if (!isDisplay) {
                Log.e("=========", "======onDoubleTap=====");
                setLayoutVisibility(View.VISIBLE, true);
            }
            changePlayStatus();
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

    }
}
