/*
 * Runs the first-launch guide: a ViewPager shows three images through SplashAdapter, three gray
 * dots are added below it, and a red dot slides over them by 20dp per page as the user swipes.
 * Starting this screen marks isFirstLogin in shared preferences, and the button that opens
 * LoginActivity and finishes this screen appears only on the last page.
 */
package com.miveria.zhuanye.ui.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calvenix.module_common.base.BaseActivity;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.ui.activity.login.LoginActivity;
import com.miveria.zhuanye.ui.adapter.SplashAdapter;
import com.miveria.zhuanye.utils.Constant;
import com.miveria.zhuanye.utils.DensityUtil;
import com.miveria.zhuanye.utils.SharedPreUtils;

public class SplashActivity extends BaseActivity {

    /**
     * Three pages; the three dots and the position checks 0 to 2 in the scroll listener all assume
     * this count.
     */
    private int[] mImageIds = new int[]{
            R.mipmap.guide1,
            R.mipmap.guide2,
            R.mipmap.guide3
    };
    private ViewPager splash_vp;
    private TextView splash_tv_but;
    private LinearLayout guideLlPoints;  //线性布局
    private ImageView mPoint_01;    //第一个小圆点
    private ImageView mPoint_02;
    private ImageView mPoint_03;
    private ImageView guideIvRed;    //红色的小圆点，会去覆盖上方的灰色小圆点

    @Override
    protected void initialize(Bundle state) {
        splash_vp= (ViewPager)findViewById(R.id.splash_VP);
        splash_tv_but = (TextView)findViewById(R.id.splash_tv_but);
        guideLlPoints= (LinearLayout)findViewById(R.id.guide_ll_points);
        guideIvRed= (ImageView)findViewById(R.id.guide_iv_red);
        SplashAdapter adapter=new SplashAdapter(this,mImageIds);
        splash_vp.setAdapter(adapter);

        // Written as true every time this screen is initialized, before the user has gone through
        // any page.
        SharedPreUtils.putBoolean(this, Constant.isFirstLogin,true);
        guideIvRed.setBackgroundResource(R.drawable.gudie_red_point);
        //通过一个方法返回三个点
        mPoint_01 = createPoints();
        mPoint_02 = createPoints();
        mPoint_03 = createPoints();

        splash_tv_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        //ViewPager的滑动监听
        splash_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //ViewPager的Page滚动监听
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               // The red dot's offset is the fractional page times 20dp; halfway from page 0 to
               // page 1 gives (0 + 0.5) * 20dp = 10dp.
               guideIvRed.setTranslationX((position + positionOffset) * DensityUtil.dip2px(SplashActivity.this,20));

               // On each page the gray dot under the red one is hidden and a neighbouring gray dot
               // is shifted by the same scroll fraction times 20dp while the other two stay
               // visible.
               if (position == 0){
                   mPoint_01.setVisibility(View.INVISIBLE);
                   mPoint_02.setTranslationX(-positionOffset * DensityUtil.dip2px(SplashActivity.this,20));
                   mPoint_03.setVisibility(View.VISIBLE);
                   mPoint_02.setVisibility(View.VISIBLE);
               }else if (position == 1){
                   mPoint_02.setVisibility(View.INVISIBLE);
                   mPoint_03.setVisibility(View.VISIBLE);
                   mPoint_01.setVisibility(View.VISIBLE);
                   mPoint_03.setTranslationX(-positionOffset * DensityUtil.dip2px(SplashActivity.this,20));
               }else if (position == 2){
                   mPoint_02.setVisibility(View.VISIBLE);
                   mPoint_01.setVisibility(View.VISIBLE);
                   mPoint_03.setVisibility(View.INVISIBLE);
                   mPoint_02.setTranslationX(positionOffset * DensityUtil.dip2px(SplashActivity.this,20));
               }
            }
            //ViewPager被选中的监听（当前页面）
            @Override
            public void onPageSelected(int position) {
                // Only index 2, the last page, shows the login button; swiping back hides it
                // again.
                if(position==2){
                    splash_tv_but.setVisibility(View.VISIBLE);
                }else{
                    splash_tv_but.setVisibility(View.GONE);
                }
            }

            //ViewPager页面状态的改变
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Creates a gray dot with a 10dp right margin, appends it to guide_ll_points and returns it so
     * the scroll listener can move or hide it.
     */
    private ImageView createPoints() {
        ImageView point = new ImageView(getApplicationContext());
        point.setBackgroundResource(R.drawable.guide_gray_point);
        //写布局的时候是在线性布局里的，所以创建出来也要是在线性布局里
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DensityUtil.dip2px(this,10);
        point.setLayoutParams(layoutParams);
        guideLlPoints.addView(point);
        return point;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
}
