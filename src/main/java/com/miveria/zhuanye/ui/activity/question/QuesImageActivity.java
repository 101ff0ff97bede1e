/*
 * Shows a swipeable pager of image attachments, one QuesImageFragment per AnswerAdjunctInfo taken
 * from the "url" intent extra and built from that attachment's url and real name. After the
 * storage flag check and creating the cache subfolder, the fragments are built in list order and
 * handed to MyAdapter, which supplies the pager's pages. A click on the back icon closes the
 * activity.
 */
package com.miveria.zhuanye.ui.activity.question;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.AnswerAdjunctInfo;
import com.miveria.zhuanye.utils.SharedPreUtils;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.MyViewpager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuesImageActivity extends BaseActivity implements View.OnClickListener {

    private MyViewpager activityImageViewpage;
    private MyAdapter myAdapter;
    private ArrayList<AnswerAdjunctInfo> attachments;
    private List<QuesImageFragment> fragments;
    private String path;
    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this,R.color.selfTran);
        fragments = new ArrayList<>();
        activityImageViewpage = findViewById(R.id.activity_image_viewpage);
        findViewById(R.id.commom_iv_back).setOnClickListener(this);
        // The extra is read with a raw cast, so it must hold a list of AnswerAdjunctInfo; a
        // missing extra throws a NullPointerException in the loop below.
        attachments = (ArrayList) getIntent().getSerializableExtra("url") ;
        boolean storagb = SharedPreUtils.getBoolean(this, "storagb", false);//判断文件写入权限是否开启
        // Returning here leaves the pager without an adapter, so nothing is shown before the
        // activity closes.
        if (!storagb){
            ToastUtils.showToast("您没有授予SD卡权限，请重新登录根据提示授予！！");
            finish();
            return;
        }
        path = RmyhApplication.getContext().getExternalCacheDir().getAbsolutePath() + "/yanxun";
        File file = new File(path);
        if (!file.exists()){
            file.mkdirs();
        }
        // Page i shows attachment i, so the pager's order follows the list's order.
        for (int i = 0; i < attachments.size(); i++) {
            QuesImageFragment quesImageFragment = QuesImageFragment.newInstance(attachments.get(i).getUrl(),attachments.get(i).getRealname());
            fragments.add(quesImageFragment);
        }
        myAdapter = new MyAdapter(getSupportFragmentManager(),fragments);
        activityImageViewpage.setAdapter(myAdapter);

    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener, so every click it receives finishes
        // the activity.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quesimage;
    }

    /**
     * Serves pages from a prebuilt list, so getItem hands back the same fragment instance each
     * time for a given position instead of creating a new one.
     */
    class MyAdapter extends FragmentStatePagerAdapter{
        private List<QuesImageFragment> fragmentList;

        public MyAdapter(FragmentManager fm, List<QuesImageFragment> fragmentList) {
            super(fm);
            this.fragmentList =  fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count equals the number of attachments; an empty list gives a pager with no
            // pages.
            return fragmentList.size();
        }
    }
}
