/*
 * Builds the category screen as one header row followed by one row per CategoryInfo. Position 0 is
 * always the header: getItemViewType returns 0 there and 1 elsewhere, and getItemCount adds one
 * for it. onCreateViewHolder inflates item_kind_head for type 0 and item_first_kind otherwise. The
 * header's two images open KindsActivity with where 2 or 3. Each category row shows its name and
 * nests a two-column grid whose KindsAdapter lists that category's children.
 */
package com.miveria.zhuanye.ui.adapter.kinds;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.CategoryInfo;
import com.miveria.zhuanye.ui.activity.home.HomeActivity;
import com.miveria.zhuanye.ui.activity.kinds.KindsActivity;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;
import com.miveria.zhuanye.view.RoundImageView;

import java.util.List;

public class KindsFirstAdapter extends RecyclerView.Adapter<BaseViewHolder>{
    private HomeActivity homeActivity;
    /**
     * Null until setData; the count is then 1, so only the header shows.
     */
    private List<CategoryInfo> data;

    public KindsFirstAdapter(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Here i is the view type from getItemViewType, not a position.
        if (i != 0){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.item_first_kind, viewGroup, false);
            return new ViewHolder(view);
        }else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.item_kind_head, viewGroup, false);
            return new ViewHeadHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // Here i is the adapter position; the header needs no data, so only positions above 0 are
        // bound.
        if (i != 0)
        ((ViewHolder)baseViewHolder).setPosition(i);
    }

    @Override
    public int getItemCount() {
        // With 3 categories the count is 4: the header at 0 and the categories at 1 to 3.
        return data !=null? data.size()+1:1;
    }
    public void setData(List<CategoryInfo> data) {
            this.data = data;
            notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return 0;
        }
        return 1;
    }
    class ViewHeadHolder extends BaseViewHolder implements View.OnClickListener{
        @BindView(R.id.kind_iv_command)
        RoundImageView kindIvCommand;
        @BindView(R.id.kind_iv_public)
        RoundImageView kindIvPublic;

        ViewHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            kindIvCommand.setOnClickListener(this);
            kindIvPublic.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Both images share this listener, so the clicked view's id decides which where value
            // is sent.
            switch (view.getId()) {
                case R.id.kind_iv_command:
                    Intent recommendIntent  = new Intent(view.getContext(), KindsActivity.class);
                    recommendIntent.putExtra("where", 2);
                    view.getContext().startActivity(recommendIntent);
                    break;
                case R.id.kind_iv_public:
                    Intent publicIntent  = new Intent(view.getContext(), KindsActivity.class);
                    publicIntent.putExtra("where", 3);
                    view.getContext().startActivity(publicIntent);
                    break;

            }
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.kind_rv)
        RecyclerView kindRv;
        @BindView(R.id.kind_tv)
        TextView kindTv;

        private int position;
        private CategoryInfo categoryInfo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        public void setPosition(int position) {
            this.position = position;
            // position 0 is the header, so data is offset by one
            categoryInfo = data.get(position -1);
            kindTv.setText(categoryInfo.getClassName());
            // A new layout manager and KindsAdapter are made on every bind, so a recycled row gets
            // a fresh grid for its new category.
            kindRv.setLayoutManager( new GridLayoutManager(homeActivity, 2));
            KindsAdapter categoryAdapter = new KindsAdapter(homeActivity, categoryInfo.getChild());
            kindRv.setFocusable(false);
            kindRv.setAdapter(categoryAdapter);
        }

    }

}
