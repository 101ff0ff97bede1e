/*
 * Declares two ButterKnife-bound views, a sliding tab layout and a view pager, and adds no
 * lifecycle code beyond what BaseFragment provides.
 */
package com.miveria.zhuanye.ui.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.miveria.zhuanye.R;

/**
 * @role 消息一级Fragment (no bottom tab shows it)
 */
public class MessageFragment extends BaseFragment {
    @BindView(R.id.fragment_study_tablayout)
    SlidingTabLayout fragmentStudyTablayout;
    @BindView(R.id.fragment_study_viewpager)
    ViewPager fragmentStudyViewpager;
}
