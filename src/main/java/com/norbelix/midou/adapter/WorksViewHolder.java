/*
 * Caches the single image view of a works cell.
 */
package com.norbelix.midou.adapter;

import com.norbelix.midou.widgets.ScaleImageView;

final class WorksViewHolder {
    ScaleImageView image;
}
