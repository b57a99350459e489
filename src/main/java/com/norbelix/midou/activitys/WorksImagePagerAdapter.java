/*
 * Pages through a works' image URLs for the topic screen. Each page is inflated on demand, loads
 * its image through the activity's imageLoader, shows a position label and is bound to the
 * activity's viewPager.
 */
package com.norbelix.midou.activitys;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.R;

class WorksImagePagerAdapter extends PagerAdapter {
    final String[] imageUrls;
    final TopicDetailActivity activity;

    WorksImagePagerAdapter(TopicDetailActivity activity, String[] imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.activity.getLayoutInflater().inflate(R.layout.works_detail_image_item, null);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        this.activity.imageLoader.displayImage(this.imageUrls[position], image);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ((TextView) view.findViewById(R.id.imageOff)).setText((position + 1) + "/" + this.imageUrls.length);
        container.addView(view);
        this.activity.viewPager.bindView(view, position);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a reference comparison is
        // enough to match a view to its key.
        return view == object;
    }
}
