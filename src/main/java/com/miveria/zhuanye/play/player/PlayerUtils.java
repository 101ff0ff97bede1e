/*
 * Offers static player helpers that share no state: orientation is read from the application
 * context, the verification dialog blocks until its one button finishes the given activity, and
 * the form check returns false at the first bad field after a toast.
 */
package com.miveria.zhuanye.play.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.view.SelfDialog;

/**
 * 播放器工具类
 */
public class PlayerUtils {

    /**
     * 当前是否竖屏
     */
    public static boolean isPortrait() {
        // Any orientation other than landscape, undefined included, counts as portrait; it reads
        // the application's configuration, not an activity's.
        return RmyhApplication.getContext().getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Shown when the periodic video check fails. The player is already paused; the only button
     * closes the player.
     */
    public static void showBroradDialog(final Activity activity) {
        final SelfDialog selfDialog = new SelfDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_play, null, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_play_title);
        Button btnConfirm = (Button) view.findViewById(R.id.dialog_play_confirm);
        Button btnCanle = (Button) view.findViewById(R.id.dialog_play_canle);
        tvTitle.setText("视频校验未通过，暂时无法继续观看。请确认您已购买本课程。");
        btnConfirm.setVisibility(View.GONE);
        btnCanle.setText("确定");
        selfDialog.getLayoutId(view);
        btnCanle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selfDialog.dismiss();
                activity.finish();
            }
        });
        // Not cancelable, so neither back press nor an outside touch closes it; the button is the
        // only way out.
        selfDialog.setCancelable(false);
        selfDialog.show();
    }

    /**
     * 校验试看申请信息; toasts the first problem found.
     */
    public static boolean check(String name, String phone, String content) {
        // Precondition: none of the three arguments may be null, since each is trimmed before it
        // is checked; whitespace-only input counts as empty.
        if (TextUtils.isEmpty(name.trim())) {
            ToastUtils.showToast("请输入您的姓名");
            return false;
        }
        // 大陆手机号: 11 位，以 1 开头
        if (!phone.trim().matches("1\\d{10}")) {
            ToastUtils.showToast("请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.showToast("请输入申请内容");
            return false;
        }
        return true;
    }

    /**
     * 三个数中的最大值
     */
    public static int getMaxValue(int x, int y, int z) {
        // For 3, 9, 5 the inner max gives 9 and the outer max(3, 9) gives 9.
        return Math.max(x, Math.max(y, z));
    }
}
