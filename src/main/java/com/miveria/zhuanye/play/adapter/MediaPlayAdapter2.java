/*
 * Shows one row holding an HTML string. setData stores the string and refreshes the list,
 * getItemCount gives one row while the string is set, and each bind renders the string through
 * Html.fromHtml into the teacher text view.
 */
package com.miveria.zhuanye.play.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;

class MediaPlayAdapter2 extends RecyclerView.Adapter<BaseViewHolder> {
    private String data;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mediaplay_introduce_item4, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((ViewHolder) holder).setPosition(position);
    }


    @Override
    public int getItemCount() {
        // A null string hides the row; any non-null string, even an empty one, gives exactly one
        // row.
        return data == null ? 0 : 1;
    }


    public void setData(String data) {
        this.data = data;
        notifyDataSetChanged();
    }


    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.mediaplay_icon)
        SimpleDraweeView mediaplayIcon;
        @BindView(R.id.mediaplay_teacher)
        TextView mediaplayTeacher;
        private int position;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class for this holder.
            ButterKnife.bind(this, itemView);

        }

        public void setPosition(int position) {
            this.position = position;
            if (data != null) {
                mediaplayTeacher.setText(Html.fromHtml(data));
            }
        }
    }
}
