/*
 * Shows a bottom sheet offering camera, album or cancel, and any tap closes it. Camera makes a
 * fresh timestamped file in fileimage and starts the capture app, so the host activity must read
 * fileimage from this dialog when the result comes back. Album starts the photo wall with the
 * source tag and the picked count.
 */
package com.miveria.zhuanye.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.FileProvider;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.ui.activity.photo.PhotoWallActivity;

import java.io.File;

/**
 * 选择图片来源: camera or photo wall, for the question ("1") and answer ("2") screens.
 * The camera writes to fileimage and returns to the activity's onActivityResult with request
 * code 0. The photo wall returns its picks to the same activity through onNewIntent.
 */
public class MyactivityDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    /**
     * "1" 提问 (QuesCommitActivity), "2" 回答 (QuesAnswerActivity)
     */
    private String from;
    /**
     * 已选图片数
     */
    private int num;
    /**
     * 拍照保存的文件
     */
    public File fileimage;

    public MyactivityDialog(Activity activity, String from, int num) {
        super(activity);
        this.activity = activity;
        this.from = from;
        this.num = num;
        // Must come before setContentView, because requesting a window feature after content has
        // been set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the layout root's own params are dropped, and the window
        // size set below takes their place.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_photo_choose_dialog, null, false);
        view.findViewById(R.id.photo_choose_camera).setOnClickListener(this);
        view.findViewById(R.id.photo_choose_album).setOnClickListener(this);
        view.findViewById(R.id.photo_choose_cancel).setOnClickListener(this);
        setContentView(view);
        // 底部弹出，宽度占满
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_choose_camera:
                takePhoto();
                break;
            case R.id.photo_choose_album:
                Intent intent = new Intent(activity, PhotoWallActivity.class);
                intent.putExtra("from", from);
                // num travels as a String extra, so the receiver has to read it with
                // getStringExtra.
                intent.putExtra("num", String.valueOf(num));
                activity.startActivity(intent);
                break;
            default:
                break;
        }
        // Every button, including cancel, reaches this line, so the dialog closes whichever one
        // was tapped.
        dismiss();
    }

    /**
     * 拍照: the file lies under external-cache yanxun/, the folder the FileProvider shares.
     */
    private void takePhoto() {
        File dir = new File(activity.getExternalCacheDir(), "yanxun");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A millisecond timestamp names each shot so repeated photos get separate files. The field
        // is replaced on every camera tap, so only the latest file is kept.
        fileimage = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.miveria.zhuanye.fileprovider", fileimage);
        } else {
            uri = Uri.fromFile(fileimage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write the picture through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With EXTRA_OUTPUT set, the image lands in fileimage rather than in the result data, and
        // request code 0 marks it in onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
