/*
 * Shows picture names in a grid for multi-selection on top of GenericAdapter, resolving each name
 * against an optional folder and loading it into the cell. Selected full paths live in the public
 * selectedPaths list, which each cell's ImageClickListener edits on tap. bindPicture redraws a
 * recycled cell from that list, so the tick and tint follow the picture rather than the cell.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.OnImagesSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择的Adapter
 */
public class ImageSelectAdapter extends GenericAdapter {

    public ArrayList selectedPaths = new ArrayList();
    /**
     * Stays 0 until setMaxSelect is called, and until then every new selection is refused.
     */
    int maxSelect;
    OnImagesSelectedListener listener;
    private String folder;
    Context context2;
    public ImageSelectAdapter(Context context, List pictures, int mResource, String folder) {
        super(context, pictures, mResource);
        this.folder = folder;
        this.context2 = context;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    @Override
    public void bindView(CommonViewHolder viewHolder, Object object) {
        bindPicture(viewHolder, (String) object);
    }

    public void bindPicture(CommonViewHolder viewHolder, String pictureName) {

        // Both images are reset to their defaults first, so a recycled cell drops the previous
        // picture's state.
        viewHolder.setImageResource2(R.id.id_item_image, R.drawable.pictures_no);
        viewHolder.setImageResource2(R.id.id_item_select, R.drawable.picture_unselected);

        // A folder of "photos" and a name of "a.jpg" give "photos/a.jpg"; this full path is what
        // selectedPaths stores and compares.
        if (folder != null)
            pictureName = folder + "/" + pictureName;

        viewHolder.loadImage(R.id.id_item_image, pictureName);
        ImageView image = (ImageView) viewHolder.findView(R.id.id_item_image);
        ImageView selectIcon = (ImageView) viewHolder.findView(R.id.id_item_select);
        // The tint is cleared before the selection check below, so only selected pictures end up
        // tinted.
        image.setColorFilter(null);
        image.setOnClickListener(new ImageClickListener(this,pictureName,selectIcon,image));

        if (selectedPaths.contains(pictureName)) {
            selectIcon.setImageResource(R.drawable.picture_selected);
            image.setColorFilter(Color.parseColor("#77000000"));
        }
    }



    public void setSelectListener(OnImagesSelectedListener selectListener) {
        this.listener = selectListener;
    }
}
