package com.norbelix.midou.activitys;

/**
 * Picks a photo from the gallery, with request code 3.
 */
class LocalPhotoClickListenerTwo extends LocalPhotoClickListener {

    LocalPhotoClickListenerTwo(PerfectInformationActivity activity) {
        super(activity, 3);
    }
}
