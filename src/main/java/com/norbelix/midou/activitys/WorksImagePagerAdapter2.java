/*
 * Pages through the works images in WorksDetailActivity's viewPager. It inflates one item view per
 * page, loads its image through the activity's imageLoader and labels the page with its position
 * out of the total.
 */
package com.norbelix.midou.activitys;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.R;

class WorksImagePagerAdapter2 extends PagerAdapter {

    final String images[];
    final WorksDetailActivity activity;

    WorksImagePagerAdapter2(WorksDetailActivity worksdetailactivity, String as[]) {
        this.activity = worksdetailactivity;
        images = as;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        viewgroup.removeView((View)obj);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i) {
        // Each page is inflated fresh and removed again in destroyItem. isViewFromObject works
        // because the page view itself is returned as the key.
        View view = activity.getLayoutInflater().inflate(R.layout.works_detail_image_item, null);
        ImageView imageview = (ImageView)view.findViewById(R.id.image);
        activity.imageLoader.displayImage(images[i], imageview);
        imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        // Taps on an image go to the activity's own OnClickListener.
        imageview.setOnClickListener(activity);
        ((TextView)view.findViewById(R.id.imageOff)).setText((new StringBuilder()).append(i + 1).append("/").append(images.length).toString());
        viewgroup.addView(view);
        activity.viewPager.bindView(view, i);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
