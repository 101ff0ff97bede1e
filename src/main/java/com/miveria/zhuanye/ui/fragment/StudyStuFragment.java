/*
 * Shows two buttons that open course screens, city level and district level, and hides the
 * district button when the identiy argument is 1. newInstance stores identiy in the arguments,
 * onCreateView reads it back after binding the buttons, and the click handler starts the activity
 * that matches the tapped button.
 */
package com.miveria.zhuanye.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.ui.activity.study.CourseEduActivity;
import com.miveria.zhuanye.ui.activity.study.CourseUserActivity;

/**
 * @role 学习(学生)一级Fragment
 */
public class StudyStuFragment extends BaseFragment {
    @BindView(R.id.city_level)
    Button cityLevel;
    @BindView(R.id.district_level)
    Button districtLevel;
    private Unbinder unbinder;
    private View view;
    private int identiy;

    /**
     * The value goes into the argument bundle, so onCreateView can read it back.
     */
    public static StudyStuFragment newInstance(int identiy) {
        Bundle args = new Bundle();
        StudyStuFragment fragment = new StudyStuFragment();
        args.putInt("identiy", identiy);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_studystu, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Without arguments identiy stays 0, and both buttons remain visible.
        if (bundle != null) {
            identiy = bundle.getInt("identiy");
        }
        if (1 == identiy) {
            // 区（县）教培中心
            districtLevel.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.city_level, R.id.district_level})
    public void onViewClicked(View view) {
        // homeActivity serves as the Intent context; the city button opens CourseEduActivity and
        // the district button opens CourseUserActivity.
        switch (view.getId()) {
            case R.id.city_level:
                startActivity(new Intent(homeActivity, CourseEduActivity.class));
                break;
            case R.id.district_level:
                startActivity(new Intent(homeActivity, CourseUserActivity.class));
                break;
        }
    }
}
