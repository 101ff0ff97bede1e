/*
 * Loads image files into ImageViews. A memory-cache hit is shown at once; otherwise the view is
 * cleared, and a pool thread decodes a downscaled bitmap, caches it and posts it to the main
 * thread. The pool is static, so all loaders share its two threads, while each loader keeps its
 * own cache.
 */
package com.miveria.zhuanye.utils.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程读取SD卡上的图片并缩小，显示到ImageView。
 * ImageView 的 tag 需先设为图片路径：解码完成时 tag 已换成别的路径（列表复用）就不再设置。
 */
public class SDCardImageLoader {

    private final int screenW;
    private final int screenH;
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());
    // 缓存已缩小的图片，上限为可用内存的 1/8
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Size is counted in bytes to match the byte-based limit; for example, a 1000x800
            // ARGB_8888 bitmap counts as 3,200,000.
            return value.getByteCount();
        }
    };

    public SDCardImageLoader(int screenW, int screenH) {
        this.screenW = screenW;
        this.screenH = screenH;
    }

    /**
     * @param smallRate 缩小倍数（在适应屏幕的基础上再缩小）
     */
    public void loadImage(final int smallRate, final String filePath, final ImageView imageView) {
        // The cache key is the path alone, so loading the same file with a different smallRate
        // returns whichever size was cached first.
        Bitmap cached = cache.get(filePath);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Clearing the view first stops a recycled view from showing the previous item's picture
        // while the decode runs.
        imageView.setImageBitmap(null);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(smallRate, filePath);
                // A file that cannot be decoded leaves the view blank and is not cached, so the
                // next call tries again.
                if (bitmap == null) {
                    return;
                }
                cache.put(filePath, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (filePath.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap decode(int smallRate, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 先按屏幕宽高算出适应屏幕的倍数，再乘上 smallRate
        int fit = 1;
        if (screenW > 0 && screenH > 0) {
            // Integer division picks the ratio of the side that overflows most: a 4000x3000 image
            // on a 1080x1920 screen gives max(3, 1) = 3. If either screen size is 0, as before
            // initScreen runs, no fit factor is applied.
            fit = Math.max(1, Math.max(options.outWidth / screenW, options.outHeight / screenH));
        }
        // BitmapFactory rounds inSampleSize down to a power of two, so 3 decodes as 2 and 6
        // decodes as 4.
        options.inSampleSize = fit * Math.max(1, smallRate);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
