/*
 * Shows one image in a zoomable PhotoView inside QuesImageActivity, taking it from a cached file
 * under the external cache folder "yanxun" when it decodes, and downloading it into that file when
 * it doesn't. onCreateView reads url and name from the arguments set by newInstance, then starts a
 * worker thread that tries the cache first; on a miss it POSTs the stored token to url with
 * OkHttp, streams the body into the cache file and decodes that file. Every UI update is posted
 * through the activity field, which onAttach sets and onDetach clears, and onDestroy cancels the
 * pending call.
 */
package com.miveria.zhuanye.ui.activity.question;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.github.chrisbanes.photoview.PhotoView;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.utils.photo.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class QuesImageFragment extends Fragment {
    /**
     * Request address taken from the arguments; the download POSTs to it.
     */
    private String url;
    /**
     * Non-null only between onAttach and onDetach; background code checks it before each UI post.
     */
    private QuesImageActivity activity;

    public View view;

    private PipelineDraweeControllerBuilder controller;
    private String name;
    /**
     * Kept so onDestroy can cancel it; assigned on the worker thread only when the cache misses.
     */
    private Call call;
    private OkHttpClient.Builder builder;
    private ProgressBar loading;//加载
    /**
     * Values go into the arguments bundle so the fragment can be recreated with them; name is also
     * the file name inside the cache folder, used both to read and to overwrite.
     */
    public static QuesImageFragment newInstance(String url, String name) {
        Bundle bundle = new Bundle();
        QuesImageFragment fragment = new QuesImageFragment();
        bundle.putString("url",url);
        bundle.putString("name",name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the PhotoView activity_iv_see and the ProgressBar loading, both
        // looked up below.
        view = LayoutInflater.from(RmyhApplication.getContext()).inflate(R.layout.ques_ima_photoview, container, false);


        Bundle bundle = getArguments();
        if(bundle!=null){
            url = bundle.getString("url");
            name = bundle.getString("name");
        }

        // Called here, before the worker thread starts, because getSmallIcon reads getScreenW and
        // getScreenH to pick a sample size.
        ScreenUtils.initScreen(activity);
        final PhotoView photoView= (PhotoView)view.findViewById(R.id.activity_iv_see);

        loading = (ProgressBar) view.findViewById(R.id.loading);
        // The spinner stays up until one of the two success paths hides it; the failure path only
        // shows a toast.
        loading.setVisibility(View.VISIBLE);

        controller = Fresco.newDraweeControllerBuilder();

        // The folder path ends in a slash, so path+name is the full cache file path.
        final String path = RmyhApplication.getContext().getExternalCacheDir().getAbsolutePath() + "/yanxun/";
        // Decoding and the cache check touch disk, so they run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap smallIcon = getSmallIcon(path+name);
                // A null bitmap means the file is missing or not decodable, which leads to a
                // download. The activity is null once the fragment is detached; the UI update is
                // then skipped.
                if(smallIcon!=null){
                    if(activity!=null){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                photoView.setImageBitmap(smallIcon);
                                loading.setVisibility(View.GONE);
                            }
                        });
                    }
                }else{
                    builder = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接5s超时（默认为10s）
                            .readTimeout(5, TimeUnit.SECONDS);//设置读取5s超时（默认为10s）
                    // Falls back to an empty string when no token is stored; it is still sent as
                    // the form field "token".
                    String token = SharedPreUtils.getString(RmyhApplication.getContext(), Constant.TOKEN, "");

                    FormBody.Builder formBuilder = new FormBody.Builder();
                    formBuilder.add("token",token);
                    FormBody body = formBuilder.build();
                    Request request = new Request.Builder()
                            .post(body)
                            .url(url)//图片地址
                            .build();
                    OkHttpClient okHttpClient = builder.build();
                    call = okHttpClient.newCall(request);
                    // enqueue runs both callbacks on an OkHttp worker thread, which is why each UI
                    // change goes through runOnUiThread.
                    call.enqueue(new Callback() {
                        private File savedFile;

                        @Override
                        public void onFailure(Call call, final IOException e) {
                            // Errors whose text contains "closed" are treated as a deliberate
                            // cancel, for example from onDestroy, and show nothing.
                            if(e.toString().contains("closed")){//主动取消网络请求时
                                call.cancel();
                            }else{
                                if(activity!=null){
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // With a connection the toast shows the error's own
                                            // message; without one a fixed offline text is shown
                                            // instead.
                                            if (NetWorkUtils.isNetConnected(activity)){
                                                ToastUtils.showToast(e.getMessage());
                                            }else {
                                                ToastUtils.showToast("网络不可用，请检查网络！");
                                            }
                                        }
                                    });
                                }
                            }


                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            //子线程
                            // An error status (e.g. an expired token) is a failure, not an image.
                            if (!response.isSuccessful()) {
                                // For example a 401 reply becomes an IOException with the message
                                // "401" plus the reason phrase, which onFailure then shows as a
                                // toast.
                                onFailure(call, new IOException(response.code() + " " + response.message()));
                                return;
                            }
                            ResponseBody body = response.body();
                            try {
                                InputStream is = body.byteStream();
                                String path = RmyhApplication.getContext().getExternalCacheDir().getAbsolutePath() + "/yanxun/";
                                // Opening the stream overwrites any earlier file with the same
                                // name.
                                savedFile = new File(path + name);
                                FileOutputStream fos = new FileOutputStream(savedFile);
                                // Copies in 8 KiB chunks until read returns -1 at the end of the
                                // body.
                                byte[] buf = new byte[8 * 1024];
                                int len = is.read(buf);
                                while (len != -1) {
                                    fos.write(buf, 0, len);// 写入文件
                                    len = is.read(buf);
                                }
                                is.close();
                                fos.close();

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Nothing usable was saved, so it is reported like a failed download.
                                onFailure(call, new IOException(e));
                                return;
                            }

                            //后台线程压缩
                            final Bitmap icon = getSmallIcon(path+name);
                            // icon is decoded on the callback thread; if the saved bytes are not
                            // an image it is null and the view is simply left empty.
                            if(activity!=null){
                                //在UI线程中显示
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loading.setVisibility(View.GONE);
                                        photoView.setImageBitmap(icon);
                                    }
                                });
                            }

                        }
                    });

                }

            }
        }).start();


        return view;
    }

    /**
     * Writes the bitmap as JPEG at quality 80 to the same cache path the download uses, then
     * recycles it, so the caller must not draw the bitmap afterwards.
     */
    public void saveBitmap(Bitmap bitmap){
        try {
            String path = RmyhApplication.getContext().getExternalCacheDir().getAbsolutePath() + "/yanxun/";
            File image = new File(path + name);
            FileOutputStream fos = new FileOutputStream(image);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes in two passes: the first reads only the size, the second decodes with a sample size
     * taken from the longer side. Example: a 4000x3000 file on a 1080-wide screen gives 4000/1080
     * = 3, and BitmapFactory uses a power of two at or below that (2), giving 2000x1500. For a
     * missing or unreadable file both sizes are -1, neither branch scales, and the second decode
     * returns null.
     */
    public Bitmap getSmallIcon(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//表示解码器解析时不生成bitamp对象，只获取bitamp的高宽
        BitmapFactory.decodeFile(filePath, options);//在这里是根据路径获取bitamp，但是不加载到内存中
        final int bitamp_width = options.outWidth;//获取bitamp的宽
        final int bitamp_height = options.outHeight;//获取bitamp的高
        options.inSampleSize = 1;
        // A square image takes the height branch.
        if(bitamp_width>bitamp_height){
            if (bitamp_width > ScreenUtils.getScreenW()) {//如果宽度大于屏幕宽度
                // Integer division: a side less than twice the screen size gives 1 and no
                // shrinking.
                int scale = bitamp_width / ScreenUtils.getScreenW();//获取压缩比例
                options.inSampleSize *= scale;//设置缩放比例
            }
        }else{
            if (bitamp_height > ScreenUtils.getScreenH()) {//如果高度大于屏幕高度
                int scale = bitamp_height / ScreenUtils.getScreenH();//获取压缩比例
                options.inSampleSize *= scale;//设置缩放比例
            }
        }

        options.inJustDecodeBounds = false;//解码器解析时生成bitamp对象，并加载到内存中
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        return bitmap;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a QuesImageActivity.
        activity = (QuesImageActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // call is still null when the cached file was used or the worker thread has not reached
        // enqueue yet.
        if(call!=null){
            call.cancel();
        }
    }

}
