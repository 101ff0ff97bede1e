package com.miveria.zhuanye.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.miveria.zhuanye.R;

/**
 * 状态布局: shows one of loading, error, or the normal content added with addNormalView.
 * Tapping the error view calls the MyOnClickLister and any OnClickListener set on this layout, so
 * either can retry. Taps in the loading and normal states never reach those listeners.
 */
public class StateLayout extends FrameLayout {

    private static final int STATE_LOADING = 0;
    private static final int STATE_ERROR = 1;
    private static final int STATE_NORMAL = 2;

    private View loadingView;
    private View errorView;
    private View normalView;
    private int state = STATE_LOADING;
    private MyOnClickLister myOnClickLister;
    /**
     * Set through setOnClickListener and fired only from the error view.
     */
    private OnClickListener errorClickListener;

    public StateLayout(Context context) {
        super(context);
        loadingView = LayoutInflater.from(context).inflate(R.layout.view_state_loading, this, false);
        errorView = LayoutInflater.from(context).inflate(R.layout.view_state_error, this, false);
        addView(loadingView);
        addView(errorView);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnClickLister != null) {
                    myOnClickLister.onClick();
                }
                if (errorClickListener != null) {
                    errorClickListener.onClick(StateLayout.this);
                }
            }
        });
        showLoading();
    }

    /**
     * 加载中
     */
    public void showLoading() {
        state = STATE_LOADING;
        updateViews();
    }

    /**
     * 加载失败，点击重试
     */
    public void showError() {
        state = STATE_ERROR;
        updateViews();
    }

    /**
     * 显示正常内容 (made VISIBLE even if the caller hid it before adding)
     */
    public void showNormal() {
        state = STATE_NORMAL;
        updateViews();
    }

    /**
     * Adds the content view, filling this layout. It shows only in the normal state.
     */
    public void addNormalView(View view) {
        normalView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateViews();
    }

    public void setOnMyOnClickLister(MyOnClickLister myOnClickLister) {
        this.myOnClickLister = myOnClickLister;
    }

    /**
     * Kept for the error view instead of making the whole layout clickable, so taps on the normal
     * content do not start a retry.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        errorClickListener = l;
    }

    private void updateViews() {
        loadingView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
        if (normalView != null) {
            normalView.setVisibility(state == STATE_NORMAL ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 错误页点击回调
     */
    public interface MyOnClickLister {
        void onClick();
    }
}
