/*
 * Caches an upload slot's picture and delete views, set at inflation.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;

final class UploadPictureViewHolder {
    ImageView picture;
    ImageView delete;
}
