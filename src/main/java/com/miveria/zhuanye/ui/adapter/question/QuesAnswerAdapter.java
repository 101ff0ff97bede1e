/*
 * Shows up to nine image paths as downsampled thumbnails, each with a delete button, followed by
 * an add cell while fewer than nine are held. setData appends incoming paths until nine are
 * reached. The add cell opens a MyactivityDialog with from and the current count. The delete
 * button removes a path and sends item notifications that keep the add cell in step. Thumbnails
 * are decoded from their files on each bind through getSmallIcon, scaled against the screen size.
 */
package com.miveria.zhuanye.ui.adapter.question;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.ui.adapter.BaseViewHolder;
import com.miveria.zhuanye.utils.ToastUtils;
import com.miveria.zhuanye.utils.photo.SDCardImageLoader;
import com.miveria.zhuanye.utils.photo.ScreenUtils;
import com.miveria.zhuanye.view.MyactivityDialog;

import java.util.ArrayList;

public class QuesAnswerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Paths are kept in display order and capped at nine by setData. getData returns this live
     * list.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    private Activity context;
    private SDCardImageLoader loader;
    /**
     * Public, so callers can reach the dialog last opened from the add cell. It is null until the
     * first tap.
     */
    public MyactivityDialog myIconDialog;
    private String from;
    private String identity;

    public QuesAnswerAdapter(Activity context, String from, String identity) {
        this.context = context;
        ScreenUtils.initScreen(context);
        loader = new SDCardImageLoader(ScreenUtils.getScreenW(), ScreenUtils.getScreenH());
        this.from = from;
        this.identity = identity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quesanswer_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((ViewHolder) holder).setPosition(position);
    }

    @Override
    public int getItemCount() {

        // Example: 3 paths give 4 cells, 3 images plus the add cell. 9 paths give 9 cells, because
        // the add cell is dropped.
        if (imagePathList.size() == 9) {
            return 9;
        }
        return imagePathList == null ? 0 : imagePathList.size() + 1;
    }

    public void setData(ArrayList<String> data) {
        // Appending stops at the first path past nine, with one toast. Example: 7 held and 4
        // incoming keeps 2 of them.
        for (int i = 0; i < data.size(); i++) {
            if (imagePathList.size() >= 9) {
                ToastUtils.showToast("最多只能上传九张图片");
                break;
            }
            imagePathList.add(data.get(i));

        }
        notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        return imagePathList;
    }

    /**
     * First decodes only the bounds, then picks an integer sample size from the longer side
     * against the screen side. Example: a 4000x3000 image on a 1080-wide screen requests 4000 /
     * 1080 = 3. Sides no larger than the screen keep size 1.
     */
    public Bitmap getSmallIcon(String filePath) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        options.inSampleSize = 1;
        // A square image, where w equals h, takes the height branch.
        if (w > h) { // 以宽度为标准
            if (w > ScreenUtils.getScreenW()) {
                options.inSampleSize *= (w / ScreenUtils.getScreenW());
            }
        } else { // 以高度为标准
            if (h > ScreenUtils.getScreenH()) {
                options.inSampleSize *= (h / ScreenUtils.getScreenH());
            }
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.quesanswer_iv)
        ImageView quesanswerIv;
        @BindView(R.id.quesanswer_del)
        ImageView del;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private int position;

        public void setPosition(int position) {
            this.position = position;
            // path stays empty for the add cell and is read only in the image-cell branch.
            String path = "";

            if (position < imagePathList.size()) {
                path = imagePathList.get(position);
                quesanswerIv.setTag(path);
            }

            // The cell just past the last path is the add cell.
            if (position == imagePathList.size()) {
                if (imagePathList.size() < 9) {
                    // A recycled image cell had its clickability turned off, so the add cell turns
                    // it back on, sets the add icon and hides delete.
                    quesanswerIv.setClickable(true);
                    quesanswerIv.setImageResource(R.mipmap.btnadd);
                    del.setVisibility(View.GONE);
                    quesanswerIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            myIconDialog = new MyactivityDialog(context,from, imagePathList.size());
                            myIconDialog.show();
                        }
                    });
                } else {
                    quesanswerIv.setVisibility(View.GONE);
                }
            } else {
                // Visibility and clickability are set on every bind, because a holder can move
                // between image cells and the add cell.
                del.setVisibility(View.VISIBLE);
                quesanswerIv.setClickable(false);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (imagePathList.size() > 0) {
                            // The removal is announced, then the path is dropped. Cells from the
                            // removed index on are then rebound, so each delete listener captures
                            // its new position.
                            notifyItemRemoved(getAdapterPosition());
                            imagePathList.remove(position);
                            if (imagePathList.size() == 8) {
                                // Nine images had no add cell: it comes back at the end, so the
                                // count stays nine.
                                notifyItemInserted(imagePathList.size());
                                notifyItemRangeChanged(position, imagePathList.size());
                            } else {
                                notifyItemRangeChanged(position, imagePathList.size() + 1);
                            }
                        }
                    }
                });
                // Each bind decodes the file again, since nothing is cached here.
                Bitmap bitmap = getSmallIcon(path);
                quesanswerIv.setImageBitmap(bitmap);
            }
        }
    }
}
