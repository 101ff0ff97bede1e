package com.miveria.zhuanye.ui.fragment;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.miveria.zhuanye.ui.activity.home.HomeActivity;

/**
 * Base of the bottom-tab fragments. Each subclass builds its own view in onCreateView; this class
 * keeps the hosting HomeActivity and the paging state, in the style of BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The HomeActivity this fragment is attached to, set in onAttach so it is ready in
     * onCreateView.
     */
    protected HomeActivity homeActivity;

    /**
     * 1 初始化、刷新 2 下拉刷新 3 加载更多, 0 means no action has been set yet.
     */
    public int ACTION = 0; // 表明是哪个动作
    /**
     * Paging starts at 1, so a reset goes back to 1, not 0. mCurrentPage1 pages a second list.
     */
    public int mCurrentPage = 1; // 当前页 从1开始
    public int mCurrentPage1 = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        homeActivity = (HomeActivity) context;
    }

    /**
     * 跳转页面, without extras.
     */
    protected void gotoActivity(Class<?> cls) {
        startActivity(new Intent(homeActivity, cls));
    }
}
