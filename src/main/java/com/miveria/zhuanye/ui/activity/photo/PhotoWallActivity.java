package com.miveria.zhuanye.ui.activity.photo;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calvenix.module_common.base.BaseActivity;
import com.calvenix.module_common.utils.StatusBarUtil;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.ui.activity.question.QuesAnswerActivity;
import com.miveria.zhuanye.ui.activity.question.QuesCommitActivity;
import com.miveria.zhuanye.ui.adapter.photo.PhotoWallAdapter;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.utils.photo.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 选择图片: the device's images, newest first, in a grid. 确定 hands the picked paths back to the
 * question ("from" "1") or answer ("2") screen that opened the picker, through its onNewIntent
 * with "code" 100 and the "paths" list. Extra "num" is how many images that screen already has.
 */
public class PhotoWallActivity extends BaseActivity implements View.OnClickListener {

    private PhotoWallAdapter adapter;
    private ArrayList<String> imagePathList;
    private String from;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_wall;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        from = getIntent().getStringExtra("from");
        String num = getIntent().getStringExtra("num");
        ((TextView) findViewById(R.id.commom_iv_title)).setText("选择图片");
        findViewById(R.id.commom_iv_back).setOnClickListener(this);
        findViewById(R.id.photo_wall_confirm).setOnClickListener(this);
        // The adapter's image loader sizes its bitmaps by the screen.
        ScreenUtils.initScreen(this);
        imagePathList = getImagePathsFromSD();
        adapter = new PhotoWallAdapter(this, imagePathList, num);
        GridView photoWallGrid = (GridView) findViewById(R.id.photo_wall_grid);
        photoWallGrid.setAdapter(adapter);
    }

    /**
     * 从媒体库读取所有图片路径, newest first
     */
    private ArrayList<String> getImagePathsFromSD() {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (!TextUtils.isEmpty(path)) {
                    paths.add(path);
                }
            }
            cursor.close();
        }
        return paths;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.photo_wall_confirm:
                confirm();
                break;
        }
    }

    /**
     * Picked positions in grid order become paths. The opener sits below this screen, so
     * CLEAR_TOP with SINGLE_TOP closes this one and delivers the intent to it.
     */
    @SuppressWarnings("unchecked")
    private void confirm() {
        HashMap<Integer, Integer> selectionMap = adapter.getSelectionMap();
        if (selectionMap.isEmpty()) {
            ToastUtils.showToast("请选择图片");
            return;
        }
        List<Integer> positions = new ArrayList<>(selectionMap.keySet());
        Collections.sort(positions);
        ArrayList<String> paths = new ArrayList<>();
        for (Integer position : positions) {
            paths.add(imagePathList.get(position));
        }
        Intent intent = new Intent(this, "1".equals(from) ? QuesCommitActivity.class : QuesAnswerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("code", 100);
        intent.putStringArrayListExtra("paths", paths);
        startActivity(intent);
        finish();
    }
}
