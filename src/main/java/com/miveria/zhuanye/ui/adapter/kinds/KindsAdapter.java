/*
 * Shows the child categories of one category as tiles from item_kind, each with a class name and a
 * picture. A fixed size suffix is appended to each picture URL. The list is given in the
 * constructor and never replaced. setPosition caches the bound ChildInfo, so a tap can open
 * KindsActivity with that child's class id and name.
 */
package com.miveria.zhuanye.ui.adapter.kinds;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miveria.zhuanye.R;
import com.miveria.zhuanye.model.bean.ChildInfo;
import com.miveria.zhuanye.ui.activity.home.HomeActivity;
import com.miveria.zhuanye.ui.activity.kinds.KindsActivity;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;

import java.util.List;

public class KindsAdapter extends RecyclerView.Adapter<BaseViewHolder>{
    private HomeActivity homeActivity;
    private List<ChildInfo> child;

    public KindsAdapter(HomeActivity homeActivity, List<ChildInfo> child) {
        this.homeActivity = homeActivity;
        // The list is held as passed; a null list gives zero tiles through getItemCount.
        this.child = child;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_kind, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        ((ViewHolder)baseViewHolder).setPosition(i);
    }

    @Override
    public int getItemCount() {
        return child == null ?0:child.size();
    }

    class ViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.kind_iv)
        SimpleDraweeView kindIv;
        @BindView(R.id.kind_tv)
        TextView kindTv;

        private int position;
        private ChildInfo childInfo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
        public void setPosition(int position) {
            this.position = position;
            // The child is cached here because onClick reads its class id and name later.
            childInfo = child.get(position);

            kindTv.setText(childInfo.getClassName());
            kindIv.setImageURI(childInfo.getPic()+"?imageView2/2/w/335/h/168/q/100");
        }

        @Override
        public void onClick(View view) {
            Intent intent  = new Intent(view.getContext(), KindsActivity.class);
            // Every tile opened from this adapter sends where 4, while the header images in
            // KindsFirstAdapter send 2 and 3.
            intent.putExtra("where", 4);
            intent.putExtra("classId", childInfo.getClassId());
            intent.putExtra("title", childInfo.getClassName());
            view.getContext().startActivity(intent);
        }
    }

}
