package com.miveria.zhuanye.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
    private Unbinder unbinder;

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same tab layout and pager ids as the study tab, so its layout serves here too.
        View view = inflater.inflate(R.layout.fragment_study, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
