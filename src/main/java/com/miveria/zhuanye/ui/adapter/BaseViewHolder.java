/*
 * Gives adapters a shared RecyclerView holder type to declare as their holder parameter.
 */
package com.miveria.zhuanye.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
