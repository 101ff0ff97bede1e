/*
 * Lists help topics and routes taps: back closes the screen, the select icon opens MyIdeaActivity,
 * and each of the eleven topic rows opens MyDataActivity. Each row passes its zero-based index as
 * the "position" extra, so row N sends N minus 1. That order matches the title and address arrays
 * in MyDataActivity, so adding, removing or reordering a row means updating both places.
 */
package com.miveria.zhuanye.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;

public class MyHelpActivity extends BaseActivity {
    @BindView(R.id.commom_iv_select)
    ImageView commomIvSelect;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        commomIvTitle.setText("帮助中心");
        // The select icon is made visible here, so this screen shows the entry point to
        // MyIdeaActivity.
        commomIvSelect.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myscoretab2;
    }

    /**
     * The generated binding class routes every id listed here to this one method, and the switch
     * below tells them apart by id. An id added here without a matching case falls to default and
     * does nothing.
     */
    @OnClick({R.id.commom_iv_back, R.id.commom_iv_select,
            R.id.activity_rl_help1, R.id.activity_rl_help2, R.id.activity_rl_help3,R.id.activity_rl_help4,
            R.id.activity_rl_help5, R.id.activity_rl_help6, R.id.activity_rl_help7,R.id.activity_rl_help8,
            R.id.activity_rl_help9, R.id.activity_rl_help10, R.id.activity_rl_help11})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.commom_iv_select:
                startActivity(new Intent(this, MyIdeaActivity.class));
                break;
            case R.id.activity_rl_help1://如何找回密码
                // The index is passed as text because MyDataActivity reads the extra with
                // getStringExtra and parses it itself.
                startIntent(MyHelpActivity.this,MyDataActivity.class,"0");
                break;
            case R.id.activity_rl_help2://修改密码与更换手机号/邮箱
                startIntent(MyHelpActivity.this,MyDataActivity.class,"1");
                break;
            case R.id.activity_rl_help3://如何添加选修课

                startIntent(MyHelpActivity.this,MyDataActivity.class,"2");
                break;
            case R.id.activity_rl_help4://为什么培训项目提示无权限学习该课程

                startIntent(MyHelpActivity.this,MyDataActivity.class,"3");
                break;
            case R.id.activity_rl_help5://首页的待完成课程包括哪些视频课程

                startIntent(MyHelpActivity.this,MyDataActivity.class,"4");
                break;
            case R.id.activity_rl_help6://已结束培训项目的视频课程是否可以继续收看

                startIntent(MyHelpActivity.this,MyDataActivity.class,"5");
                break;
            case R.id.activity_rl_help7://视频课程学习相关注意事项

                startIntent(MyHelpActivity.this,MyDataActivity.class,"6");
                break;
            case R.id.activity_rl_help8://视频课程学习的进度如何查看

                startIntent(MyHelpActivity.this,MyDataActivity.class,"7");
                break;

            case R.id.activity_rl_help9://答疑中的我要提问与评论

                startIntent(MyHelpActivity.this,MyDataActivity.class,"8");
                break;
            case R.id.activity_rl_help10://答疑查看页中如何查看专家答疑部分

                startIntent(MyHelpActivity.this,MyDataActivity.class,"9");
                break;
            case R.id.activity_rl_help11://如何查看继教查看学分

                // The last row passes "10", the highest index the arrays in MyDataActivity accept.
                startIntent(MyHelpActivity.this,MyDataActivity.class,"10");
                break;
            default:
                break;
        }
    }

    /**
     * Stores position under the key "position", the same key MyDataActivity reads, and starts the
     * activity from the given context.
     */
    private void startIntent(Context context, Class<MyDataActivity> cls,String position){
        Intent intent=new Intent(context,cls);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }
}
