/*
 * Maps the five bottom-tab positions, 0 to 4, to fragments. Each fragment is created lazily on
 * first request and cached in a field, so later calls for the same tab return the same instance.
 * Tab 1 chooses between two study fragments according to stored preferences, and any position
 * outside 0 to 4 yields null.
 */
package com.miveria.zhuanye.ui.fragment;

import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.SharedPreUtils;

public class FragmentFactory {

    private HomeFragment homeFragment;
    private StudyFragment studyFragment;
    private StudyStuFragment studyStuFragment;
    private QuestionFragment questionFragment;
    private KindsFragment kindsFragment;
    private MyFragment myFragment;

    //课程首页
    private HomeFragment getTabFragment1() {
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
        }
        return homeFragment;
    }

    //我的学习页面
    private BaseFragment getTabFragment2() {
        // A missing preference reads as "", which counts as not "1". So isBjedu "1" selects
        // StudyStuFragment, in mode 2 when isuser or isyx is "1" and in mode 1 otherwise; any
        // other isBjedu selects StudyFragment.
        String isBjedu = SharedPreUtils.getString(RmyhApplication.getContext(), Constant.isBjedu, "");
        String isUser = SharedPreUtils.getString(RmyhApplication.getContext(), "isuser", "");
        String isyx = SharedPreUtils.getString(RmyhApplication.getContext(), "isyx", "");
        if ("1".equals(isBjedu)) {
            if ("1".equals(isUser) || "1".equals(isyx)) {
                // The mode is fixed when the fragment is first created. If the preferences change
                // later, the cached instance is returned with its old mode.
                if (studyStuFragment == null) {
                    studyStuFragment = StudyStuFragment.newInstance(2);
                }
            } else {
                if (studyStuFragment == null) {
                    studyStuFragment = StudyStuFragment.newInstance(1);
                }
            }
            return studyStuFragment;
        } else {
            if (studyFragment == null) {
                studyFragment = StudyFragment.newInstance();
            }
            return studyFragment;
        }
    }

    //微问答页面
    private QuestionFragment getTabFragment3() {
        if (questionFragment == null) {
            questionFragment = QuestionFragment.newInstance();
        }
        return questionFragment;
    }

    //分类页面
    private KindsFragment getTabFragment4() {
        if (kindsFragment == null) {
            kindsFragment = KindsFragment.newInstance();
        }
        return kindsFragment;
    }

    //我的页面
    private MyFragment getTabFragment5() {
        if (myFragment == null) {
            myFragment = MyFragment.newInstance();
        }
        return myFragment;
    }

    /**
     * Position 0 is the home tab and 4 is the last tab; anything else falls through the switch and
     * returns null.
     */
    public BaseFragment getFragment(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = getTabFragment1();
                break;
            case 1:
                fragment = getTabFragment2();
                break;
            case 2:
                fragment = getTabFragment3();
                break;
            case 3:
                fragment = getTabFragment4();
                break;
            case 4:
                fragment = getTabFragment5();
                break;
        }
        return fragment;
    }
}
