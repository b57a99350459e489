/*
 * Binds ShareInfo posts into a list using three row layouts picked by each item's file type: a
 * one-picture row, a multi-picture row whose grid gets its own adapter, and a voice row.
 * getItemViewType and getViewTypeCount tell the list which recycled rows may be reused for which
 * position. getView either inflates the layout for the type and caches its views in the matching
 * TopicViewHolder subclass, or reads that holder back from the tag. Each branch then fills the
 * avatar, nickname, user-type badge, text and counters; items come from clear, appendItems and
 * prependItems.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.entitys.ShareInfo;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.widgets.NoScrollGridView;

import java.util.LinkedList;
import java.util.List;

public class TopicListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Raw linked list of ShareInfo objects; getItemViewType and getView both cast each element.
     */
    private LinkedList items;

    private ImageLoader imageLoader;

    /**
     * Overwritten at the start of every getView call with the item being bound; no other method
     * reads it.
     */
    private ShareInfo shareInfo;

    /**
     * The view argument is not stored.
     */
    public TopicListAdapter(Context context, View view, ImageLoader imageLoader) {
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
     * Walking the batch from its end and adding each element at the front keeps the batch's own
     * order; [A, B] prepended to [X] becomes [A, B, X].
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

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The file type is used directly as the view type, so it must lie in 0 to 2, the range set
        // by getViewTypeCount. The list only hands back a recycled row whose type matches, which
        // is what lets getView cast the tag to the holder class for that type.
        return ((ShareInfo)items.get(position)).getFileType();
    }

    @Override
    public int getViewTypeCount() {
        // Three types, one per layout inflated in getView: 0 for one picture, 1 for several
        // pictures, 2 for voice.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        shareInfo = (ShareInfo) items.get(position);
        // Image URLs arrive as one semicolon-separated string: "a.jpg;b.jpg" splits into two
        // entries, and an empty string splits into a single empty entry.
        String[] images = shareInfo.getImages().split(";");
        TopicOnePictureViewHolder onePictureViewHolder = null;
        TopicMultiPictureViewHolder multiPictureViewHolder = null;
        TopicVoiceViewHolder voiceViewHolder = null;
        // Read once and reused by all three switches, so inflation, the tag cast and binding all
        // agree on the layout.
        int type = getItemViewType(position);
        // Only one of the three holder variables is set on any call; the other two stay null, and
        // each binding branch uses only its own.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            switch (type) {
                case 0: {
                    convertView = inflater.inflate(R.layout.topic_one_picture_item, null);
                    onePictureViewHolder = new TopicOnePictureViewHolder();
                    onePictureViewHolder.headIcon = (ImageView) convertView.findViewById(R.id.headIcon);
                    onePictureViewHolder.nickName = (TextView) convertView.findViewById(R.id.nickName);
                    onePictureViewHolder.talentMark = (ImageView) convertView.findViewById(R.id.talentMark);
                    onePictureViewHolder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.voiceLayout);
                    onePictureViewHolder.description = (TextView) convertView.findViewById(R.id.description);
                    onePictureViewHolder.picture = (ImageView) convertView.findViewById(R.id.picture);
                    onePictureViewHolder.play = (ImageView) convertView.findViewById(R.id.play);
                    onePictureViewHolder.progressBar = (SeekBar) convertView.findViewById(R.id.skbProgress);
                    onePictureViewHolder.time = (TextView) convertView.findViewById(R.id.time);
                    onePictureViewHolder.viewCount = (TextView) convertView.findViewById(R.id.viewCount);
                    onePictureViewHolder.topicMark = (TextView) convertView.findViewById(R.id.topic_mark);
                    convertView.setTag(onePictureViewHolder);
                }
                break;
                case 1: {
                    convertView = inflater.inflate(R.layout.topic_more_then_one_picture_item, null);
                    multiPictureViewHolder = new TopicMultiPictureViewHolder();
                    multiPictureViewHolder.headIcon = (ImageView) convertView.findViewById(R.id.headIcon);
                    multiPictureViewHolder.nickName = (TextView) convertView.findViewById(R.id.nickName);
                    multiPictureViewHolder.talentMark = (ImageView) convertView.findViewById(R.id.talentMark);
                    multiPictureViewHolder.description = (TextView) convertView.findViewById(R.id.description);
                    multiPictureViewHolder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.voiceLayout);
                    multiPictureViewHolder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridView);
                    // The grid is made non-clickable, not pressed and disabled once at inflation,
                    // and these settings stay on the view when the row is recycled.
                    multiPictureViewHolder.gridView.setClickable(false);
                    multiPictureViewHolder.gridView.setPressed(false);
                    multiPictureViewHolder.gridView.setEnabled(false);
                    multiPictureViewHolder.play = (ImageView) convertView.findViewById(R.id.play);
                    multiPictureViewHolder.progressBar = (SeekBar) convertView.findViewById(R.id.skbProgress);
                    multiPictureViewHolder.time = (TextView) convertView.findViewById(R.id.time);
                    multiPictureViewHolder.viewCount = (TextView) convertView.findViewById(R.id.viewCount);
                    multiPictureViewHolder.topicMark = (TextView) convertView.findViewById(R.id.topic_mark);
                    convertView.setTag(multiPictureViewHolder);
                }
                break;
                case 2: {
                    convertView = inflater.inflate(R.layout.topic_voice_item, null);
                    // The voice layout has no topic label lookup, so topicMark stays unset in this
                    // holder.
                    voiceViewHolder = new TopicVoiceViewHolder();
                    voiceViewHolder.headIcon = (ImageView) convertView.findViewById(R.id.headIcon);
                    voiceViewHolder.nickName = (TextView) convertView.findViewById(R.id.nickName);
                    voiceViewHolder.talentMark = (ImageView) convertView.findViewById(R.id.talentMark);
                    voiceViewHolder.description = (TextView) convertView.findViewById(R.id.description);
                    voiceViewHolder.picture = (ImageView) convertView.findViewById(R.id.picture);
                    voiceViewHolder.play = (ImageView) convertView.findViewById(R.id.play);
                    voiceViewHolder.progressBar = (SeekBar) convertView.findViewById(R.id.skbProgress);
                    voiceViewHolder.time = (TextView) convertView.findViewById(R.id.time);
                    voiceViewHolder.viewCount = (TextView) convertView.findViewById(R.id.viewCount);
                    convertView.setTag(voiceViewHolder);
                }
                break;
            }
        } else {
            // The tag was set when this row was inflated for the same type, so the cast matches
            // the holder class.
            switch (type) {
                case 0: {
                    onePictureViewHolder = (TopicOnePictureViewHolder) convertView.getTag();
                }
                break;
                case 1: {
                    multiPictureViewHolder = (TopicMultiPictureViewHolder) convertView.getTag();
                }
                break;
                case 2: {
                    voiceViewHolder = (TopicVoiceViewHolder) convertView.getTag();
                }
                break;
            }
        }
        // Binding switches on the same type as inflation; the three branches repeat the avatar,
        // nickname and badge steps on different holders.
        switch (type) {
            case 0: {
                // Each branch sets the avatar, badge visibility and text fields on every bind, so
                // none of these carries over from a recycled row's previous item.
                if (!StringUtils.isEmpty(shareInfo.getHeadIcon())) {
                    imageLoader.displayImage(shareInfo.getHeadIcon(), onePictureViewHolder.headIcon);
                } else {
                    onePictureViewHolder.headIcon.setImageResource(R.drawable.default_head);
                }
                onePictureViewHolder.nickName.setText(shareInfo.getNickName() == null ? "" : shareInfo.getNickName());
                // User type chooses the badge: 1 shows the talent mark, 2 the teacher mark and 4
                // the expert teacher mark; 0, 3 and any other value hide it.
                switch (shareInfo.getUserType()) {
                    case 0: {
                        onePictureViewHolder.talentMark.setVisibility(View.GONE);
                    }
                    break;
                    case 1: {
                        onePictureViewHolder.talentMark.setVisibility(View.VISIBLE);
                        onePictureViewHolder.talentMark.setImageResource(R.drawable.talent_mark);
                    }
                    break;
                    case 2: {
                        onePictureViewHolder.talentMark.setVisibility(View.VISIBLE);
                        onePictureViewHolder.talentMark.setImageResource(R.drawable.teacher);
                    }
                    break;
                    case 3: {
                        onePictureViewHolder.talentMark.setVisibility(View.GONE);
                    }
                    break;
                    case 4: {
                        onePictureViewHolder.talentMark.setVisibility(View.VISIBLE);
                        onePictureViewHolder.talentMark.setImageResource(R.drawable.teacher_expert);
                    }
                    break;
                    default:
                        onePictureViewHolder.talentMark.setVisibility(View.GONE);
                        break;
                }
                // Topic type 0 shows the create label on the main color and 1 the answer label on
                // the answer color; any other value leaves the label as it was.
                if (shareInfo.getTopicType() == 0) {
                    onePictureViewHolder.topicMark.setText(R.string.create_topic);
                    onePictureViewHolder.topicMark.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                } else if (shareInfo.getTopicType() == 1) {
                    onePictureViewHolder.topicMark.setText(R.string.answer_topic);
                    onePictureViewHolder.topicMark.setBackgroundColor(context.getResources().getColor(R.color.topic_answer_color));
                }
                // Description type 0 shows the text and hides the voice layout; every other value
                // hides both.
                if (shareInfo.getDescriptionType() == 0) {
                    onePictureViewHolder.description.setVisibility(View.VISIBLE);
                    onePictureViewHolder.voiceLayout.setVisibility(View.GONE);
                    onePictureViewHolder.description.setText(shareInfo.getDescription() == null ? "" : shareInfo.getDescription());
                } else if (shareInfo.getDescriptionType() == 1) {
                    onePictureViewHolder.description.setVisibility(View.GONE);
                    onePictureViewHolder.voiceLayout.setVisibility(View.GONE);
                } else {
                    onePictureViewHolder.description.setVisibility(View.GONE);
                    onePictureViewHolder.voiceLayout.setVisibility(View.GONE);
                }

                // Only the first URL is shown in this layout; for ";b.jpg" the first entry is
                // empty, so the picture is hidden even though a second URL exists.
                if (StringUtils.isEmpty(images[0])) {
                    onePictureViewHolder.picture.setVisibility(View.GONE);
                } else {
                    onePictureViewHolder.picture.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(images[0], onePictureViewHolder.picture);
                }
                onePictureViewHolder.time.setText(shareInfo.getUploadDate()==null?"":shareInfo.getUploadDate());
                // The page view count is converted to text by concatenating an empty string.
                onePictureViewHolder.viewCount.setText(shareInfo.getPageView() + "");
            }
            break;
            case 1: {
                if (!StringUtils.isEmpty(shareInfo.getHeadIcon())) {
                    imageLoader.displayImage(shareInfo.getHeadIcon(), multiPictureViewHolder.headIcon);
                } else {
                    multiPictureViewHolder.headIcon.setImageResource(R.drawable.default_head);
                }
                multiPictureViewHolder.nickName.setText(shareInfo.getNickName() == null ? "" : shareInfo.getNickName());
                // Same badge mapping as the one-picture branch: 1, 2 and 4 show a mark, and
                // everything else hides it.
                switch (shareInfo.getUserType()) {
                    case 0: {
                        multiPictureViewHolder.talentMark.setVisibility(View.GONE);
                    }
                    break;
                    case 1: {
                        multiPictureViewHolder.talentMark.setVisibility(View.VISIBLE);
                        multiPictureViewHolder.talentMark.setImageResource(R.drawable.talent_mark);
                    }
                    break;
                    case 2: {
                        multiPictureViewHolder.talentMark.setVisibility(View.VISIBLE);
                        multiPictureViewHolder.talentMark.setImageResource(R.drawable.teacher);
                    }
                    break;
                    case 3: {
                        multiPictureViewHolder.talentMark.setVisibility(View.GONE);
                    }
                    break;
                    case 4: {
                        multiPictureViewHolder.talentMark.setVisibility(View.VISIBLE);
                        multiPictureViewHolder.talentMark.setImageResource(R.drawable.teacher_expert);
                    }
                    break;
                    default:
                        multiPictureViewHolder.talentMark.setVisibility(View.GONE);
                        break;
                }
                if (shareInfo.getTopicType() == 0) {
                    multiPictureViewHolder.topicMark.setText(R.string.create_topic);
                    multiPictureViewHolder.topicMark.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                } else if (shareInfo.getTopicType() == 1) {
                    multiPictureViewHolder.topicMark.setText(R.string.answer_topic);
                    multiPictureViewHolder.topicMark.setBackgroundColor(context.getResources().getColor(R.color.topic_answer_color));
                }
                // Same rule as the one-picture branch: only type 0 shows the description text.
                if (shareInfo.getDescriptionType() == 0) {
                    multiPictureViewHolder.description.setVisibility(View.VISIBLE);
                    multiPictureViewHolder.voiceLayout.setVisibility(View.GONE);
                    multiPictureViewHolder.description.setText(shareInfo.getDescription() == null ? "" : shareInfo.getDescription());
                } else if (shareInfo.getDescriptionType() == 1) {
                    multiPictureViewHolder.description.setVisibility(View.GONE);
                    multiPictureViewHolder.voiceLayout.setVisibility(View.GONE);
                } else {
                    multiPictureViewHolder.description.setVisibility(View.GONE);
                    multiPictureViewHolder.voiceLayout.setVisibility(View.GONE);
                }
                if (images != null) {
                    // A new ShareGridAdapter over the whole split array is created and set on
                    // every bind, so the grid always reflects the current item's URLs.
                    ShareGridAdapter gridViewAdapter = new ShareGridAdapter(context, images, imageLoader);
                    multiPictureViewHolder.gridView.setAdapter(gridViewAdapter);
                }
                multiPictureViewHolder.time.setText(shareInfo.getUploadDate()==null?"":shareInfo.getUploadDate());
                multiPictureViewHolder.viewCount.setText(shareInfo.getPageView() + "");
            }
            break;
            case 2: {
                if (!StringUtils.isEmpty(shareInfo.getHeadIcon())) {
                    imageLoader.displayImage(shareInfo.getHeadIcon(), voiceViewHolder.headIcon);
                } else {
                    voiceViewHolder.headIcon.setImageResource(R.drawable.default_head);
                }
                voiceViewHolder.nickName.setText(shareInfo.getNickName() == null ? "" : shareInfo.getNickName());
                // Same badge mapping again, applied to the voice holder.
                switch (shareInfo.getUserType()) {
                    case 0: {
                        voiceViewHolder.talentMark.setVisibility(View.GONE);
                    }
                    break;
                    case 1: {
                        voiceViewHolder.talentMark.setVisibility(View.VISIBLE);
                        voiceViewHolder.talentMark.setImageResource(R.drawable.talent_mark);
                    }
                    break;
                    case 2: {
                        voiceViewHolder.talentMark.setVisibility(View.VISIBLE);
                        voiceViewHolder.talentMark.setImageResource(R.drawable.teacher);
                    }
                    break;
                    case 3: {
                        voiceViewHolder.talentMark.setVisibility(View.GONE);
                    }
                    break;
                    case 4: {
                        voiceViewHolder.talentMark.setVisibility(View.VISIBLE);
                        voiceViewHolder.talentMark.setImageResource(R.drawable.teacher_expert);
                    }
                    break;
                    default:
                        voiceViewHolder.talentMark.setVisibility(View.GONE);
                        break;
                }
                // Voice rows always show the description text without checking description type,
                // and always use the voice drawable for the picture.
                voiceViewHolder.description.setText(shareInfo.getDescription() == null ? "" : shareInfo.getDescription());
                voiceViewHolder.picture.setImageResource(R.drawable.voice);
                voiceViewHolder.time.setText(shareInfo.getUploadDate()==null?"":shareInfo.getUploadDate());
                voiceViewHolder.viewCount.setText(shareInfo.getPageView() + "");
            }
            break;
        }
        return convertView;
    }
}
