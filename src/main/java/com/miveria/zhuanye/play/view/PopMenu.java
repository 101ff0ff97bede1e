/*
 * Builds a focusable popup around a ListView made in code, with items added through addItems and
 * checkedPosition as the one piece of state the adapter reads for colouring. A tap updates
 * checkedPosition, repaints, closes the popup and only then calls the listener with the index, so
 * the listener sees the menu already closed.
 */
package com.miveria.zhuanye.play.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 清晰度菜单: a popup list whose checked item is highlighted. Picking an item checks it, closes
 * the menu and reports its index.
 */
public class PopMenu {

    private Context context;
    private PopupWindow popupWindow;
    private MenuAdapter adapter;
    /**
     * Starts empty and only grows; addItems appends, so calling it twice duplicates entries
     * instead of replacing them.
     */
    private List<String> itemList = new ArrayList<>();
    /**
     * Not range-checked: a value past the end simply highlights no row.
     */
    private int checkedPosition;
    private OnItemClickListener onItemClickListener;

    /**
     * @param resid           popup background
     * @param checkedPosition index shown as checked
     * @param height          popup height in px
     */
    public PopMenu(Context context, int resid, int checkedPosition, int height) {
        this.context = context;
        this.checkedPosition = checkedPosition;
        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.views_divider)));
        // The divider is 1 pixel, not 1 dp.
        listView.setDividerHeight(1);
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recorded before dismiss, so the next showing already highlights the new row.
                PopMenu.this.checkedPosition = position;
                adapter.notifyDataSetChanged();
                dismiss();
                // The listener is optional; without one, a tap still checks the item and closes
                // the menu.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        popupWindow = new PopupWindow(listView,
                context.getResources().getDimensionPixelSize(R.dimen.views_popmenu_width), height, true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, resid));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 添加菜单项
     */
    public void addItems(String[] items) {
        // items must not be null; its elements are copied into itemList, so later edits to the
        // array leave the menu unchanged.
        itemList.addAll(Arrays.asList(items));
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 在 parent 下方弹出 (PopupWindow moves it above when there is no room below)
     */
    public void showAsDropDown(View parent) {
        popupWindow.showAsDropDown(parent);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Receives only the index, counted from 0 in the order items were added.
     */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; the item layout must be a bare TextView for this cast.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_popmenu_item, parent, false);
            }
            textView.setText(itemList.get(position));
            textView.setTextColor(ContextCompat.getColor(context,
                    position == checkedPosition ? R.color.color_C02E15 : R.color.white));
            return textView;
        }
    }
}
