/*
 * Caches the single scalable image view of a gift image row.
 */
package com.norbelix.midou.adapter;

import com.norbelix.midou.widgets.ScaleImageView;

final class GiftImageHolder {
    ScaleImageView image;
}
