/*
 * Backs a ViewPager with one ImageView per drawable resource id, all built up front in the
 * constructor and kept in a list for the adapter's life. instantiateItem attaches the prebuilt
 * view for a position to the container and returns that view as the page key. destroyItem detaches
 * it again, so views are reused rather than re-created.
 */
package com.miveria.zhuanye.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.miveria.zhuanye.ui.activity.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashAdapter extends PagerAdapter {

    private Activity activity;
    private int[] mImageIds;
    private List<ImageView> list;

    public SplashAdapter(SplashActivity activity, int[] mImageIds) {
        super();
        this.activity = activity;
        this.mImageIds = mImageIds;
        list = new ArrayList<>();
        list.clear();
        // Builds one view per id, so getCount equals mImageIds.length.
        for (int i = 0; i < mImageIds.length; i++) {
            createImageView(i);
        }

    }


    //创建一个图片视图显示在ViewPager中
    private void createImageView(int i) {
        ImageView v = new ImageView(activity);
        v.setBackgroundResource(mImageIds[i]);
        list.add(v);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView v =  list.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
