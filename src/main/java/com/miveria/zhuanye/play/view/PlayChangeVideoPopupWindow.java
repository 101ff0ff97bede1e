/*
 * Builds a focusable popup holding a ListView over the given videos; selectedPosition is the
 * shared state the adapter reads to colour one row. Callers set the click listener, call
 * setSelectedPosition, then showAsDropDown, which repaints rows and scrolls to the selection
 * before showing; refreshView repaints after a change while the popup is open.
 */
package com.miveria.zhuanye.play.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.CourseInfo;

import java.util.List;

/**
 * 选集弹窗: the course's videos in a list on the right side of the player, the selected one
 * highlighted.
 */
public class PlayChangeVideoPopupWindow {

    private Context context;
    private PopupWindow popupWindow;
    private ListView listView;
    private VideoAdapter adapter;
    /**
     * Assigned by reference; the adapter reads it on each getCount and getView, so changes to the
     * caller's list show after a refresh.
     */
    private List<CourseInfo.Video> videos;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    /**
     * @param height popup height in px (the player's height)
     */
    public PlayChangeVideoPopupWindow(Context context, int height, List<CourseInfo.Video> videos) {
        this.context = context;
        this.videos = videos;
        View view = LayoutInflater.from(context).inflate(R.layout.view_play_change_video, null, false);
        listView = (ListView) view.findViewById(R.id.lv_play_change_video);
        adapter = new VideoAdapter();
        listView.setAdapter(adapter);
        // Two fifths of the display width: on a 1920 px screen, 1920 * 2 / 5 = 768 px; multiplying
        // first keeps integer rounding small.
        int width = context.getResources().getDisplayMetrics().widthPixels * 2 / 5;
        popupWindow = new PopupWindow(view, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 设置选集点击事件
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Returns this for chaining into showAsDropDown; it does not repaint rows, so call refreshView
     * if the popup is already open.
     */
    public PlayChangeVideoPopupWindow setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        return this;
    }

    /**
     * 刷新选中状态
     */
    public void refreshView() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示在 parent 的右侧，与其顶部对齐
     */
    public void showAsDropDown(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        adapter.notifyDataSetChanged();
        listView.setSelection(selectedPosition);
        // Pinned to the screen's right edge; location[1] is the parent's y on screen, so the
        // popup's top lines up with the parent's top.
        popupWindow.showAtLocation(parent, Gravity.END | Gravity.TOP, 0, location[1]);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private class VideoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list yields an empty list instead of a failure.
            return videos == null ? 0 : videos.size();
        }

        @Override
        public Object getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_play_change_video_item, parent, false);
            }
            textView.setText(videos.get(position).getName());
            textView.setTextColor(ContextCompat.getColor(context,
                    position == selectedPosition ? R.color.color_C02E15 : R.color.white));
            return textView;
        }
    }
}
