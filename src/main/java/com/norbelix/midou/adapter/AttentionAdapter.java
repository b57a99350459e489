/*
 * Backs a list of Attention rows, each showing an avatar, a nickname, focus and fans counts and a
 * follow control. Callers fill the LinkedList through clear, addAll and prependItems. None of
 * these calls notifyDataSetChanged, so the caller must call it afterwards. getView reuses rows
 * through the FansViewHolder stored in each view's tag. For an unfollowed user it attaches a
 * FollowClickListener2, which reads this adapter's context and, through its FollowCallback2,
 * updates the model and refreshes the list.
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
import com.norbelix.midou.entitys.Attention;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.LinkedList;
import java.util.List;

public class AttentionAdapter extends BaseAdapter {
    /**
     * Package-private so FollowClickListener2 can pass it to LoginActivity and SocialApi.
     */
    Context context;
    private LinkedList items;
    private ImageLoader imageLoader;
    /**
     * Set in getView to the row bound most recently.
     */
    FansViewHolder holder;
    public AttentionAdapter(Context context, XListView listView,
                         ImageLoader imageLoader) {
        super();
        this.context =context;
        this.items = new LinkedList();
        this.imageLoader = imageLoader;
    }

    public void clear() {
        items.clear();
    }


    public void addAll(List models) {
        items.addAll(models);
    }

    /**
     * Walks the models from last to first and pushes each onto the head, so the batch keeps its
     * own order ahead of the old rows: items [C] with models [A, B] become [B, C], then [A, B, C].
     * An empty batch gives head -1 and adds nothing.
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
        Attention model = (Attention) items.get(position);

        // A null convertView means a fresh row, so it is inflated once and its child views are
        // cached in a holder on the tag; recycled rows then skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fans_item, null);
            holder = new FansViewHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.fansImage);
            holder.nameView = (TextView) convertView.findViewById(R.id.fansName);
            holder.followButton = (TextView) convertView.findViewById(R.id.attentionbtn);
            holder.followedButton = (TextView) convertView.findViewById(R.id.already_attentionbtn);
            holder.focusCountView = (TextView) convertView.findViewById(R.id.attention);
            holder.fansCountView = (TextView) convertView.findViewById(R.id.fans);
            convertView.setTag(holder);
        }

        // Read back from the tag on both paths, so a recycled row uses the holder made when it was
        // inflated and not the one from the previous call.
        holder = (FansViewHolder) convertView.getTag();

        if (!StringUtils.isEmpty(model.getHeadIconUrl())) {
            imageLoader.displayImage(model.getHeadIconUrl(), holder.avatarView);
        } else {
            holder.avatarView.setImageResource(R.drawable.default_head);
        }
        // Counts of zero or below print as "0"; other values are turned into text by
        // concatenation, so 12 shows as "12".
        holder.focusCountView.setText(model.getFocusSum()<=0 ? "0" :model.getFocusSum()+"");
        holder.fansCountView.setText(model.getFansSum()<=0 ? "0" :model.getFansSum()+"");
        holder.nameView.setText(model.getNikeName()==null?"":model.getNikeName());
        // The user id is turned into a string for the comparison, and the current user's own row
        // shows neither button.
        if(SocialApi.isCurrentUser(model.getUserId()+"")){
            holder.followedButton.setVisibility(View.GONE);
            holder.followButton.setVisibility(View.GONE);
        }else if (model.getIsFocus() == 0) {
            holder.followedButton.setVisibility(View.GONE);
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setEnabled(true);
            holder.followButton.setOnClickListener(new FollowClickListener2(this,model));
        } else if (model.getIsFocus() == 1) {
            holder.followButton.setVisibility(View.GONE);
            holder.followedButton.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
