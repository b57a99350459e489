/*
 * Binds Course models to rows showing a cover, a title, a recommend-score rating, a school name,
 * an interest count and either a price block or a places block. Rows are reused through a
 * CourseViewHolder kept in each view's tag. The list is changed by clear, removeItem, addAll and
 * prependItems. None of these notifies the ListView, so the caller must call notifyDataSetChanged.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.Course;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.ScaleImageView;

import java.util.LinkedList;
import java.util.List;

public class CourseAdapter2 extends BaseAdapter {
    private Context context;
    private LinkedList items;
    private ImageLoader imageLoader;

    public CourseAdapter2(Context ctx, View root, ImageLoader imageLoader) {
        this.context = ctx;
        this.items = new LinkedList();
        this.imageLoader = imageLoader;
    }


    public void clear() {
        items.clear();
    }

    /**
     * With an int argument, LinkedList.remove(int) is chosen, so this removes by position. An
     * index outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public void removeItem(int index) {
        items.remove(index);
    }

    public void addAll(List models) {
        items.addAll(models);
    }

    /**
     * Adds from the last model back to the first at the head, so models [A, B] put before [C] end
     * as [A, B, C]. An empty list adds nothing.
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

        CourseViewHolder holder = null;
        // Child views are looked up only when a row is first inflated, not on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.course_item, null);
            holder = new CourseViewHolder();
            holder.coverImage = (ScaleImageView) convertView.findViewById(R.id.courseImage);
            holder.titleView = (TextView) convertView.findViewById(R.id.courseTitle);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            holder.priceLayout = (LinearLayout) convertView.findViewById(R.id.priceLayout);
            holder.presentPriceView = (TextView) convertView.findViewById(R.id.presentPrice);
            holder.originalPriceView = (TextView) convertView.findViewById(R.id.originalPrice);
            // The strike-through is set once at inflation on presentPriceView, which is later
            // given the market price.
            holder.presentPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.placesLayout = (LinearLayout) convertView.findViewById(R.id.placesLayout);
            holder.placesView = (TextView) convertView.findViewById(R.id.places);
            holder.surplusView = (TextView) convertView.findViewById(R.id.surplus);
            holder.schoolNameView = (TextView) convertView.findViewById(R.id.schoolName);
            holder.pageCountView = (TextView) convertView.findViewById(R.id.pageView);
            convertView.setTag(holder);
        }

        // Read from the tag on both paths, so recycled rows use their own holder.
        holder = (CourseViewHolder) convertView.getTag();

        // The cover is given equal width and height values on every bind.
        holder.coverImage.setImageWidth(1);
        holder.coverImage.setImageHeight(1);
        holder.ratingBar.setRating(model.getRecommendScore());
        if (!StringUtils.isEmpty(model.getSmallImage())) {
            imageLoader.displayImage(model.getSmallImage(), holder.coverImage);
        } else {
            holder.coverImage.setImageResource(R.drawable.tupian);
        }
        holder.titleView.setText(model.getTitle() == null ? "" : model.getTitle());
        holder.schoolNameView.setText(model.getSchoolName() == null ? "" : model.getSchoolName());
        // The count is put ahead of a fixed suffix and shown even when it is 0.
        holder.pageCountView.setText(model.getPageView() + "人感兴趣");
        // Classification picks the visible block: 2 shows prices and hides places, and 1 shows
        // places and hides prices. Both blocks are still filled below, whichever is visible.
        if (model.getClassification() == 2) {
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.placesLayout.setVisibility(View.GONE);
        }
        if (model.getClassification() == 1) {
            holder.priceLayout.setVisibility(View.GONE);
            holder.placesLayout.setVisibility(View.VISIBLE);
        }

        // A null price shows as empty text; otherwise the value gets a ￥ prefix, so 99 becomes
        // "￥99".
        holder.presentPriceView.setText(model.getMarketPrice() == null ? "" : "￥"+model.getMarketPrice());
        holder.originalPriceView.setText(model.getHuaerPrice() == null ? "" : "￥"+model.getHuaerPrice());

        holder.placesView.setText(model.getPeopleLimit() + "");// 名额
        int peopleLimit = model.getPeopleLimit();
        int alreadyRegister = model.getAlreadyRegister();
        // Remaining places are the limit minus those already registered, so 30 and 12 give 18.
        // Nothing clamps the result, so 30 and 32 print -2.
        holder.surplusView.setText((peopleLimit - alreadyRegister) + "");// 剩余人数

        return convertView;
    }
}
