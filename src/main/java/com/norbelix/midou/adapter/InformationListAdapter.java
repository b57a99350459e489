/*
 * Feeds a list view with Information rows, each showing a title image, title, summary, view count,
 * praise count, type name and author. Callers fill the backing linked list through clear,
 * appendItems and prependItems and then have the list redraw. getView reads the item at the
 * requested position and binds it into a reused or newly inflated row. That row's child views are
 * cached in an InformationViewHolder stored as the row's tag.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.entitys.Information;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.widgets.XListView;

import java.util.LinkedList;
import java.util.List;

public class InformationListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Raw linked list of Information objects; getView casts each element, so only Information
     * instances may be added.
     */
    private LinkedList items;

    private ImageLoader imageLoader;

    /**
     * The list view argument is not stored; only the context and image loader are kept.
     */
    public InformationListAdapter(Context context, XListView listView, ImageLoader imageLoader) {
        this.context = context;
        this.items = new LinkedList();
        this.imageLoader = imageLoader;
    }

    public void clear() {
        items.clear();
    }

    public void appendItems(List itemsList) {
        items.addAll(itemsList);
    }

    /**
     * Walks the new list backwards and pushes each element to the front, so the batch keeps its
     * own order: prepending [A, B, C] to [X] adds C, then B, then A, giving [A, B, C, X].
     */
    public void prependItems(List itemsList) {
        int size = itemsList.size();
        for (int i = size - 1; i >= 0; i--) {
            items.addFirst(itemsList.get(i));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Information information = (Information) items.get(position);
        InformationViewHolder holder = null;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its views are looked up once and stored in the tag; later binds read them back from the
        // tag instead of searching again.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.third_party_information_list_item, null);
            holder = new InformationViewHolder();
            holder.titleImage = (ImageView) convertView.findViewById(R.id.titleImage);
            holder.summary = (TextView) convertView.findViewById(R.id.summary);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.viewCount = (TextView) convertView.findViewById(R.id.viewCount);
            holder.praiseNum = (TextView) convertView.findViewById(R.id.prasie_num);
            holder.author = (TextView) convertView.findViewById(R.id.author);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            convertView.setTag(holder);
        } else {
            holder = (InformationViewHolder) convertView.getTag();
        }
        // An empty image path falls back to the launcher icon, so a recycled row never keeps the
        // previous item's picture.
        if (!StringUtils.isEmpty(information.getImage())) {
            imageLoader.displayImage(information.getImage(), holder.titleImage);
        }else{
            holder.titleImage.setImageResource(R.drawable.ic_launcher);
        }
        holder.title.setText(information.getTitle() == null ? "" : information.getTitle());
        holder.summary.setText(information.getSummary() == null ? "" : information.getSummary());
        // A null page view shows "0"; otherwise the value is turned into text by concatenating an
        // empty string.
        holder.viewCount.setText(information.getPageView() == null ? "0" : information.getPageView() + "");
        holder.praiseNum.setText(information.getOkTimes() + "");
        holder.type.setText(information.getTypeName() == null ? "" : information.getTypeName());
        // A null author still shows the fixed label prefix, with nothing after it.
        holder.author.setText(information.getAuthor() == null ? "发布者:" : "发布者:" + information.getAuthor());
        return convertView;
    }
}
