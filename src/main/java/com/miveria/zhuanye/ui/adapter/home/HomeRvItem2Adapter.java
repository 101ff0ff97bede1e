/*
 * Shows a list of HomeCategoryInfo courses as rows of the homefragment_item2_tab layout and opens
 * the course player when a row is tapped. setData swaps in the list and redraws all rows.
 * onBindViewHolder passes the position to the holder, which reads the adapter's list, keeps that
 * item and fills the icon, cover image and three texts. A later tap uses the kept item, so it
 * launches the course from that row's most recent bind.
 */
package com.miveria.zhuanye.ui.adapter.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.config.RmyhApplication;
import com.miveria.zhuanye.model.bean.HomeCategoryInfo;
import com.miveria.zhuanye.play.player.QuestionMpActivity;
import com.miveria.zhuanye.utils.NetWorkUtils;
import com.miveria.zhuanye.utils.ToastUtils;

import java.util.List;

public class HomeRvItem2Adapter extends RecyclerView.Adapter<HomeRvItem2Adapter.ViewHolder> {
    /**
     * Read by every holder through the inner ViewHolder class; it stays null until setData is
     * called.
     */
    private List<HomeCategoryInfo> data;

    @NonNull
    @Override
    public HomeRvItem2Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homefragment_item2_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeRvItem2Adapter.ViewHolder holder, int position) {
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be shown before setData is
        // called.
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps the caller's list reference and redraws every row. Later changes to that same list
     * only show after another setData or notify call.
     */
    public void setData(List<HomeCategoryInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * This is a non-static inner class, so it reads the adapter's data field directly. Its bound
     * fields are package-visible because the ButterKnife binder assigns them from outside the
     * class.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.homefragment_item2_tab_icon)
        SimpleDraweeView homefragmentItem2TabIcon;
        @BindView(R.id.homefragment_time)
        TextView homefragmentTime;
        @BindView(R.id.homefragment_item2_tab_contentIC)
        SimpleDraweeView homefragmentItem2TabContentIC;
        @BindView(R.id.homefragment_title)
        TextView homefragmentTitle;
        @BindView(R.id.homefragment_content)
        TextView homefragmentContent;
        private int position;
        private HomeCategoryInfo homeCategoryInfo;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated row; they are null until this line
            // runs.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Connectivity is checked on every tap. Without a connection the tap only shows a
            // toast and starts nothing.
            boolean netConnected = NetWorkUtils.isNetConnected(RmyhApplication.getContext());
            if (netConnected) {
                Intent intent = new Intent(v.getContext(), QuestionMpActivity.class);
                intent.putExtra("courseid", homeCategoryInfo.getCourseId());
                intent.putExtra("from", homeCategoryInfo.getFrom());
                // Adds the string "1" under isTrySee. The search adapter's launch of the same
                // activity does not set this extra.
                intent.putExtra("isTrySee", "1");
                v.getContext().startActivity(intent);
            } else {
                ToastUtils.showToast("网络不可用，请检查网络！");
            }
        }

        public void setPosition(int position) {
            this.position = position;
            // Reads the item at the bound position, keeps it for onClick and fills all five views
            // from it.
            if (data.size() > 0) {
                homeCategoryInfo = data.get(position);
                homefragmentTime.setText(homeCategoryInfo.getThirdName());
                // Both image URLs get a fixed query suffix appended before Fresco loads them. The
                // icon and the cover image use different suffixes.
                homefragmentItem2TabIcon.setImageURI(homeCategoryInfo.getThirdPic() + "?imageView2/2/w/60/h/60/q/100");
                homefragmentItem2TabContentIC.setImageURI(homeCategoryInfo.getCoursePhoto() + "?imageView2/2/w/660/h/340/q/100");
                homefragmentTitle.setText(homeCategoryInfo.getCourseName());
                homefragmentContent.setText(homeCategoryInfo.getCourseDesc());
            }
        }
    }
}
