/*
 * Arranges children in wrapped rows. onMeasure simulates the row breaks to size the view, and
 * onLayout repeats the same breaking to place each child, so the two must keep using the same wrap
 * rule. setLables inflates one TextView per string, and a tap reports that label's text to the
 * registered clicker.
 */
package com.miveria.zhuanye.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miveria.zhuanye.R;

import java.util.List;

/**
 * 流式布局: lays its children left to right and starts a new row when the next one would not fit.
 * setLables fills it with tappable text labels (search history).
 */
public class FlowLayout extends ViewGroup {

    /**
     * Gap between labels, in px.
     */
    private final int spacing;
    /**
     * May be null. It is read only when a label is tapped, so it can be set before or after the
     * labels are added.
     */
    private OnItemPositionClicker onItemPositionClicker;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp converted to px and truncated; the same gap is used between labels in a row and
        // between rows.
        spacing = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Adds one label per text. isAdd false replaces the labels shown; true appends to them.
     */
    public void setLables(List<String> lables, boolean isAdd) {
        if (!isAdd) {
            removeAllViews();
        }
        for (final String text : lables) {
            // With attachToRoot set to false, the label itself is returned so its text and
            // listener can be set, and its layout params still come from this ViewGroup.
            TextView label = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_flow_label, this, false);
            label.setText(text);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemPositionClicker != null) {
                        // The captured text is reported rather than an index, so removing other
                        // labels does not change what a tap reports.
                        onItemPositionClicker.onItemString(text);
                    }
                }
            });
            addView(label);
        }
    }

    public void setOnItemPositionClicker(OnItemPositionClicker onItemPositionClicker) {
        this.onItemPositionClicker = onItemPositionClicker;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing ever wraps, and all children stay in one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A child never wraps while the row is empty, so a child wider than the line still
            // takes a row of its own instead of leaving an empty row.
            if (lineWidth > 0 && lineWidth + spacing + childWidth > maxLineWidth) {
                // 换行
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + spacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        // Example: rows 40px and 30px tall with 10px spacing give 40 + 10 + 30 = 80, before
        // padding is added.
        totalHeight += lineHeight;
        // resolveSize uses the exact size under EXACTLY and caps the wanted size at the limit
        // under AT_MOST.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Matches the test in onMeasure. With a maxRight of 300 and children 100px wide, left
            // reaches 220 after two children, and 220 + 100 > 300 wraps the third; onMeasure gets
            // 210 + 10 + 100 = 320 for the same break.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            // left carries the trailing spacing, so the next wrap check already includes the gap.
            left += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * 标签点击回调, with the label's text
     */
    public interface OnItemPositionClicker {
        void onItemString(String text);
    }
}
