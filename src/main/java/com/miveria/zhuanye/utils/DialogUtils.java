/*
 * Shows a one-button alert dialog and passes the button press to a listener stored on the
 * instance. Only Positive is called from this class, so a Negative implementation is never reached
 * through it.
 */
package com.miveria.zhuanye.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 提示对话框。按钮的监听在点击时才取，所以可以在 show 之后再设置。
 */
public class DialogUtils {

    /**
     * When this is null a press just closes the dialog, because AlertDialog dismisses itself after
     * any button click.
     */
    private OnButtonListener onButtonListener;

    public interface OnButtonListener {
        void Positive(DialogInterface dialog);

        void Negative(DialogInterface dialog);
    }

    public void setOnButtonListener(OnButtonListener onButtonListener) {
        this.onButtonListener = onButtonListener;
    }

    /**
     * 只有一个（确定）按钮的对话框
     */
    public void showOneDialog(Context context, String title, String message, String positiveText, boolean cancelable) {
        // With cancelable set to false, Back and outside taps do not close the dialog, which
        // leaves the button as the only way out.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onButtonListener != null) {
                            onButtonListener.Positive(dialog);
                        }
                    }
                })
                .show();
    }
}
