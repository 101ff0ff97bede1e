/*
 * Shows a list of strings as selectable rows, marks the row equal to the current selection, and
 * reports taps by position to a listener. setData supplies the list and the selected string
 * together and redraws all rows. The listener must be registered through setOnClickListener before
 * any row is tapped, because onClick forwards to it directly.
 */
package com.miveria.zhuanye.ui.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;

import java.util.List;

public class PopAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<String> data;
    /**
     * Compared with equals against each row's text to decide which row shows the marker.
     */
    private String selectString = "";
    private OnClickListener onClickListener;

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_item_filed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ((ViewHolder) holder).setPosition(position);
    }

    public void setData(List<String> data, String selectString) {
        this.data = data;
        this.selectString = selectString;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.pop_all)
        TextView popAll;
        @BindView(R.id.isselect)
        ImageView isselect;
        private int position;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes only the stored adapter position; the listener looks up the string itself.
            onClickListener.onClick(position);
        }

        public void setPosition(int position) {
            this.position = position;
            // Both branches set visibility because holders are recycled. Without the GONE branch,
            // a holder reused from the selected row would keep its marker. GONE also removes the
            // marker's space from the layout.
            if (selectString.equals(data.get(position))) {
                isselect.setVisibility(View.VISIBLE);
            } else {
                isselect.setVisibility(View.GONE);
            }
            popAll.setText(data.get(position));
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
