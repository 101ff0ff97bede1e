/*
 * Drives a banner ViewPager whose page count is fixed at construction and whose pages cycle
 * through the current BannersInfo list. Each page is the image view taken out of the inflated
 * viewpager_item layout. It is loaded with the banner photo and wired to open BannersActivity with
 * that banner's title and URL. setData must run before the pager builds pages, because
 * instantiateItem reads the list. setData also forces every existing page to be rebuilt through
 * the notifyDataSetChanged and getItemPosition overrides.
 */
package com.miveria.zhuanye.ui.adapter.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.BannersInfo;
import com.miveria.zhuanye.ui.activity.home.BannersActivity;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.ToastUtils;

import java.util.List;

public class HomeVpAdapter extends PagerAdapter {


    /**
     * Reported as the page count no matter how many banners exist. Positions past the list size
     * wrap around through the modulo below.
     */
    private int MAXSIZE = 0;
    private List<BannersInfo> data;
    /**
     * Counts how many more getItemPosition calls should return POSITION_NONE after the last
     * notify.
     */
    private int mChildCount = 0;

    public HomeVpAdapter(int MAXSIZE) {
        this.MAXSIZE = MAXSIZE;
    }

    @Override
    public int getCount() {
        return MAXSIZE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.viewpager_item, container, false);
        SimpleDraweeView simpleDraweeView = view.findViewById(R.id.viewpager_tiem);
        // The image view is detached from its inflated wrapper so it can be added to the container
        // itself. The method then returns that same view, which isViewFromObject and destroyItem
        // rely on.
        ViewGroup parent = (ViewGroup) simpleDraweeView.getParent();
        if (parent != null) {
            parent.removeView(simpleDraweeView);
        }
        // Example: with four banners, page 6 shows banner 6 % 4 = 2. The click handler below uses
        // the same index.
        simpleDraweeView.setImageURI(data.get(position % data.size()).getPhoto() + "?imageView2/2/w/750/h/440/q/100");
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean netConnected = NetWorkUtils.isNetConnected(RmyhApplication.getContext());
                if (netConnected) {
                    Intent intent = new Intent(container.getContext(), BannersActivity.class);
                    intent.putExtra("title", data.get(position % data.size()).getTitle());
                    intent.putExtra("url", data.get(position % data.size()).getUrl());
                    container.getContext().startActivity(intent);
                } else {
                    ToastUtils.showToast("网络不可用，请检查网络！");
                }

            }
        });
        container.addView(simpleDraweeView);
        return simpleDraweeView;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setData(List<BannersInfo> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // The count is set before calling the superclass, because the pager asks getItemPosition
        // once for each existing page during that call.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Example: with MAXSIZE 3, the next three calls return POSITION_NONE, so the pager
        // destroys and re-instantiates those pages with the new images. Later calls fall back to
        // the default answer, which keeps pages in place.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
