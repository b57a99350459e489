/*
 * Supplies teacher rows to a list, each showing name, grade, comment count, approval rate, age and
 * a head icon, plus a select control. Items live in a linked list filled by clear, appendItems and
 * prependItems. getView binds one TeacherInfo into a reused or inflated row whose views are cached
 * in a TeacherViewHolder2. It also attaches a TeacherItemClickListener that reads this adapter's
 * context when tapped.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.entitys.TeacherInfo;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.widgets.ScaleImageView;

import java.util.LinkedList;
import java.util.List;

public class TeacherListAdapter2 extends BaseAdapter {

    /**
     * Package-private so TeacherItemClickListener can start activities and show toasts with it.
     */
    Context context;

    private LinkedList items;

    private ImageLoader imageLoader;

    public TeacherListAdapter2(Context context, ImageLoader imageLoader) {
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
     * Inserting from the last element back to the first keeps the batch in its given order, ahead
     * of the existing items.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        TeacherInfo teacherInfo = (TeacherInfo) items.get(position);
        TeacherViewHolder2 holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.teacher_list_item, null);
            holder = new TeacherViewHolder2();
            holder.headIcon = (ScaleImageView) convertView.findViewById(R.id.headIcon);
            holder.nickName = (TextView) convertView.findViewById(R.id.nickName);
            holder.grade = (TextView) convertView.findViewById(R.id.grade);
            holder.commentTimes = (TextView) convertView.findViewById(R.id.commentTimes);
            holder.okRate = (TextView) convertView.findViewById(R.id.okRate);
            holder.age = (TextView)convertView.findViewById(R.id.age);
            holder.select = (TextView) convertView.findViewById(R.id.select);
            convertView.setTag(holder);
        } else {
            holder = (TeacherViewHolder2) convertView.getTag();
        }
        holder.nickName.setText(teacherInfo.getName() == null ? "" : teacherInfo.getName());
        holder.grade.setText(teacherInfo.getGrade() == null ? "" : teacherInfo.getGrade());
        // Zero and non-zero counts both render as the label followed by the number, so 5 gives the
        // label then 5.
        holder.commentTimes.setText(teacherInfo.getAssessImageSum() == 0 ? "已评:0" : ("已评:" + teacherInfo.getAssessImageSum()));
        holder.okRate.setText(teacherInfo.getOkRate() == null ? "好评率:" : "好评率:" + teacherInfo.getOkRate());
        // An age of 0 shows only the label; an age of 12 shows the label, 12 and the unit
        // character.
        holder.age.setText(teacherInfo.getAge() == 0 ? "年龄:" : "年龄:" + teacherInfo.getAge() + "岁");
        // The 66 by 66 size is reapplied on every bind, before the image is requested.
        holder.headIcon.setImageWidth(66);
        holder.headIcon.setImageHeight(66);
        if (!StringUtils.isEmpty(teacherInfo.getHeadIcon())){
            imageLoader.displayImage(teacherInfo.getHeadIcon(), holder.headIcon);
        }else{
            // An empty head icon path shows the default teacher drawable, overwriting whatever a
            // recycled row showed.
            holder.headIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.default_teacher_head));
        }

        // A fresh listener is created on every bind, so the select control always acts on the
        // teacher now in this row, not the one the recycled view last held.
        holder.select.setOnClickListener(new TeacherItemClickListener(this,teacherInfo));
        return convertView;
    }
}
