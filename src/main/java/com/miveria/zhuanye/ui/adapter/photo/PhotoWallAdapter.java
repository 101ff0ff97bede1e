/*
 * Backs an image grid built from file paths, where up to 9 minus the integer in num images can be
 * picked. Tapping a cell's square area toggles its checkbox and adds or removes the position in
 * selectedPositions. The checkbox listener then records the state in selectionMap and tints or
 * clears the image. getView restores each reused cell from selectionMap, and getSelectionMap hands
 * selectedPositions to the caller.
 */
package com.miveria.zhuanye.ui.adapter.photo;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.miveria.zhuanye.R;
import com.miveria.zhuanye.ui.activity.photo.PhotoWallActivity;
import com.miveria.zhuanye.utils.photo.SDCardImageLoader;
import com.miveria.zhuanye.utils.photo.ScreenUtils;
import com.miveria.zhuanye.view.SquareRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class PhotoWallAdapter extends BaseAdapter {

    private PhotoWallActivity context;
    private ArrayList<String> imagePathList = null;
    private SDCardImageLoader loader;
    /**
     * Holds the positions picked through the click area. Only the keys matter, since every value
     * is 1, and its size is what the cap is checked against.
     */
    private HashMap<Integer, Integer> selectedPositions;
    /**
     * Stores the checked state per position. The checkbox listener writes it, and getView reads it
     * back when a recycled cell is bound.
     */
    private SparseBooleanArray selectionMap;
    /**
     * Must be integer text, because it is parsed on every tap to compute the cap.
     */
    private String num;

    public PhotoWallAdapter(PhotoWallActivity context, ArrayList<String> imagePathList, String num) {
        this.context = context;
        this.imagePathList = imagePathList;
        this.num = num;
        loader = new SDCardImageLoader(ScreenUtils.getScreenW(), ScreenUtils.getScreenH());
        selectedPositions = new HashMap<Integer, Integer>();
        selectionMap = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        return imagePathList == null ? 0 : imagePathList.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String imagePath = (String)getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_wall_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.photo_wall_item_photo);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.photo_wall_item_cb);
            holder.check = (SquareRelativeLayout) convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new listener is set on every bind, so the captured position and holder match the item
        // this cell now shows.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!holder.checkBox.isChecked()) {
                    // Example: with num "3" the cap is 6. A seventh pick is refused, the box stays
                    // unchecked, and a dialog states the cap.
                    if (selectedPositions.size() >= 9 - Integer.parseInt(num)) {
                        holder.checkBox.setChecked(false);
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setMessage("您最多只能选" + (9 - Integer.parseInt(num) +"张照片"));
                        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    } else {
                    holder.checkBox.setChecked(true);
                    selectedPositions.put(position, 1);
                }} else {
                    // Unchecking removes the position, which frees one slot under the cap.
                    holder.checkBox.setChecked(false);
                    selectedPositions.remove(position);
                }
            }
        });
        // The listener reads position and image view from tags instead of capturing them, so it
        // acts on whichever item the reused checkbox now belongs to.
        holder.checkBox.setTag(R.id.tag_first, position);
        holder.checkBox.setTag(R.id.tag_second, holder.imageView);
        holder.checkBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        Integer p = (Integer) buttonView.getTag(R.id.tag_first);
                        ImageView imageView = (ImageView) buttonView.getTag(R.id.tag_second);
                        selectionMap.put(p, isChecked);
                        if (isChecked) {
                            imageView
                                    .setColorFilter(context
                                            .getResources()
                                            .getColor(R.color.image_checked_bg));
                        } else {
                            imageView.setColorFilter(null);
                        }
                    }
                });
        // The listener is attached before this call. So when the stored state differs from the
        // recycled box, the listener runs and updates the tint and selectionMap for this position.
        // Positions never set read as false.
        holder.checkBox.setChecked(selectionMap.get(position));
        holder.imageView.setTag(imagePath);
        loader.loadImage(4, imagePath, holder.imageView);
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
        CheckBox checkBox;
        SquareRelativeLayout check;
    }

    /**
     * Returns the live map of picked positions, not a copy. Its keys index imagePathList.
     */
    public HashMap getSelectionMap() {
        return selectedPositions;
    }

    /**
     * Both records are emptied, but cells already on screen keep their checkbox and tint until
     * they are bound again.
     */
    public void clearSelectionMap() {
        selectedPositions.clear();
        selectionMap.clear();
    }

}
