/*
 * Supplies one fragment page per questionnaire item and picks the fragment class from the item's
 * type string. "1" gets SelectQuestionFragment, "2" gets MutiQuestionFragment, and any other type
 * gets EditQuestionFragment, each given the item and its index. The page count follows the list
 * passed to setData and is zero before that.
 */
package com.miveria.zhuanye.ui.adapter.study;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.miveria.zhuanye.model.bean.QuestionNaireItem;
import com.miveria.zhuanye.ui.fragment.EditQuestionFragment;
import com.miveria.zhuanye.ui.fragment.MutiQuestionFragment;
import com.miveria.zhuanye.ui.fragment.SelectQuestionFragment;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<QuestionNaireItem> data;
    private CourseInfoAdapter courseInfoAdapter;

    public FragmentAdapter(FragmentManager fm,CourseInfoAdapter courseInfoAdapter) {
        super(fm);
        this.courseInfoAdapter=courseInfoAdapter;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, which stays zero until data is set, so
        // data is non-null here.
        if (data.get(position).getType().equals("1")){
            return SelectQuestionFragment.newInstance(data.get(position),position);

        }else if (data.get(position).getType().equals("2")){
            return MutiQuestionFragment.newInstance(data.get(position),position);
        }else {
            return EditQuestionFragment.newInstance(data.get(position),position);
        }

    }

    @Override
    public int getCount() {
        // No pages until setData supplies a list.
        return data==null?0:data.size();
    }


    public void setData(List<QuestionNaireItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
