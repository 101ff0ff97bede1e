/*
 * Adds a clear icon to a text field: the icon sits in the right compound-drawable slot while the
 * field is focused and non-empty, and a tap released on it empties the text. Construction, text
 * changes and focus changes all call updateClearIcon, which is the single place that decides
 * whether the icon shows. onTouchEvent treats a filled right slot as "icon visible".
 */
package com.calvenix.module_common.custom;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.miveria.zhuanye.R;

/**
 * 带清除图标的输入框：有焦点且有文字时右侧显示清除图标，点击图标清空文字。
 * 焦点变化在 onFocusChanged 里处理，外部的 setOnFocusChangeListener 不受影响。
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Bounds are set once here because setCompoundDrawables draws with the drawable's own bounds
     * and would otherwise draw nothing.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform edit-text appearance when the view is inflated
        // from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.clear_edit);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // The view has no focus yet, so this clears the right slot and the icon starts hidden.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right slot, which updateClearIcon fills with clearDrawable or empties.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // 点在清除图标上（右侧内边距以内的图标区域）
            int right = getWidth() - getPaddingRight();
            // Only the horizontal position is tested, so any height counts; e.g. width 600, right
            // padding 20 and icon width 48 accept x from 532 to 580.
            if (event.getX() >= right - clearDrawable.getIntrinsicWidth() && event.getX() <= right) {
                // Emptying the text fires afterTextChanged, which hides the icon again.
                setText("");
                // The release is consumed so the base class does not also handle this tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        // With an empty Editable the length check is 0, so the icon hides even while focused.
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged; only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }
}
