package com.miveria.zhuanye.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动到底部自动加载更多的 RecyclerView.
 * When a downward scroll shows the last item and no load is running, it marks itself loading and
 * calls the listener once. The caller ends the load with setLoading(false), which lets the next
 * scroll to the end fire again.
 */
public class AutoLoadRecyclerView extends RecyclerView {

    private loadMoreListener loadMoreListener;
    /**
     * 是否正在加载
     */
    private boolean isLoading = false;

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll can reach the end. GridLayoutManager is a
                // LinearLayoutManager too.
                if (dy <= 0 || isLoading || loadMoreListener == null) {
                    return;
                }
                LayoutManager layoutManager = getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (lastPosition >= layoutManager.getItemCount() - 1) {
                        isLoading = true;
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setLoadMoreListener(loadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * false 表示本次加载结束，可以再次加载更多
     */
    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    /**
     * 加载更多回调
     */
    public interface loadMoreListener {
        void onLoadMore();
    }
}
