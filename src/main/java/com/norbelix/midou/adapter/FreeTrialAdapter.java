/*
 * Binds Course models to free-trial rows with a cover, a title, a places count and a remaining
 * count. Rows are reused through a FreeTrialViewHolder kept in each view's tag. clear and
 * prependItems change the LinkedList without notifying the list, so callers call
 * notifyDataSetChanged afterwards.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.Course;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.ScaleImageView;

import java.util.LinkedList;
import java.util.List;

public class FreeTrialAdapter extends BaseAdapter {
    private Context context;
    private LinkedList items;
    private ImageLoader imageLoader;

    public FreeTrialAdapter(Context ctx, View root, ImageLoader imageLoader) {
        this.context = ctx;
        this.items = new LinkedList();
        this.imageLoader = imageLoader;
    }


    public void clear() {
        items.clear();
    }

    /**
     * Walks the batch backwards onto the head, so [A, B] put before [C] gives [A, B, C]. An empty
     * batch leaves the list as it was.
     */
    public void prependItems(List models) {
        int head = models.size() - 1;
        for (int i = head; i >= 0; i--) {
            items.addFirst(models.get(i));
        }
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Course model = (Course) items.get(position);

        FreeTrialViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.menu_free_trial_item, null);
            holder = new FreeTrialViewHolder();
            holder.coverImage = (ScaleImageView) convertView.findViewById(R.id.freeTrialIcon);
            holder.titleView = (TextView) convertView.findViewById(R.id.freeTrialName);
            holder.placesView = (TextView) convertView.findViewById(R.id.places);
            holder.surplusView = (TextView) convertView.findViewById(R.id.surplus);
            convertView.setTag(holder);
        }

        // Taken from the tag on both paths, so a recycled row keeps the holder built at its
        // inflation.
        holder = (FreeTrialViewHolder) convertView.getTag();

        // Equal width and height values are given to the cover on every bind.
        holder.coverImage.setImageWidth(1);
        holder.coverImage.setImageHeight(1);
        if (!StringUtils.isEmpty(model.getSmallImage())) {
            imageLoader.displayImage(model.getSmallImage(), holder.coverImage);
        } else {
            holder.coverImage.setImageResource(R.drawable.tupian);
        }
        holder.titleView.setText(model.getTitle() == null ? "" : model.getTitle());

        holder.placesView.setText(model.getPeopleLimit() + "");// 名额
        int peopleLimit = model.getPeopleLimit();
        int alreadyRegister = model.getAlreadyRegister();
        // The remaining count is the limit minus those already registered, so 20 and 5 show 15. It
        // is not clamped at zero.
        holder.surplusView.setText((peopleLimit - alreadyRegister) + "");// 剩余人数

        return convertView;
    }
}
