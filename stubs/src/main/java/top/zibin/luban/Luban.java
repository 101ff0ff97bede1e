/*
 * Replacement for the Luban image compression library (its old get/load/putGear/launch form).
 * launch() decodes the image off the main thread with a power-of-two inSampleSize so that its
 * longer side is at most MAX_SIDE (THIRD_GEAR) or 2 * MAX_SIDE (any other gear), writes it as a
 * JPEG into the app's cache dir, and reports onStart, then onSuccess(file) or onError on the
 * main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Luban {

    public static final int THIRD_GEAR = 3;

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final File cacheDir;
    private File file;
    private int gear = THIRD_GEAR;
    private OnCompressListener listener;

    private Luban(Context context) {
        cacheDir = context.getCacheDir();
    }

    public static Luban get(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        if (listener != null) {
            listener.onStart();
        }
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compress();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(File result) {
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    private File compress() throws IOException {
        // Every gear other than THIRD_GEAR shares one 2560 cap, and sizing is a plain power-of-two
        // subsample rather than the library's per-gear rules. For example, a 4000x3000 photo at
        // THIRD_GEAR checks 4000 and then 2000, stops at inSampleSize 4 and decodes to about
        // 1000x750.
        int maxSide = gear == THIRD_GEAR ? MAX_SIDE : 2 * MAX_SIDE;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longSide / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("无法解码图片：" + file.getAbsolutePath());
        }
        File out = new File(cacheDir, System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}
