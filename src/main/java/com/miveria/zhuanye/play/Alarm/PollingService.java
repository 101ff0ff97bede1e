/*
 * Each start of this service asks the server to check the video named by the static videoId, using
 * the login token that onCreate reads once from shared preferences. The request runs on an IO
 * thread and its result is delivered on the main thread, where flatMap turns any response whose
 * status is not "200" into an error carrying the response info. Every error that reaches the
 * subscriber, whether from the request or from that status test, sends the BROAD broadcast; a
 * passing check does nothing. Callers set videoId before starting the service, and every start
 * reads that same shared value.
 */
package com.miveria.zhuanye.play.Alarm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.miveria.zhuanye.model.bean.TopResponse;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.RetorfitUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PollingService extends Service {
    public static final String ACTION = "com.calvenix.service.PollingService";
    public static final String BROAD = "com.calvenix.brouad";
    private String token;
    /**
     * Static, so it is set from outside before a start and read by every instance; when it is
     * empty, a start sends no request.
     */
    public static String videoId = "";


    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        // Read only when the service is created, so a token stored later is not used until the
        // service is created again.
        token = SharedPreUtils.getString(this, Constant.TOKEN, "");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        if (!TextUtils.isEmpty(videoId) || !"".equals(videoId)) {
            RetorfitUtil.getInstance().create().getVideoCheckData(token, videoId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                        @Override
                        public Observable<Object> call(TopResponse<Object> data) {
                            if ("200".equals(data.getStatus())) {
                                return Observable.just(data.getData());
                            } else {
                                return Observable.error(new Throwable(data.getInfo()));
                            }
                        }
                    })
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        // A failed check is announced through the BROAD broadcast
                        @Override
                        public void onError(Throwable e) {
                            Intent sintent = new Intent();
                            sintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            sintent.setAction(BROAD);
                            PollingService.this.sendBroadcast(sintent);
                        }

                        @Override
                        public void onNext(Object membersInjector) {

                        }
                    });
        }
    }
}
