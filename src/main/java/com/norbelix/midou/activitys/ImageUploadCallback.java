package com.norbelix.midou.activitys;

import com.norbelix.midou.util.audio.PlayerListener2;

/**
 * 状态监听器类。
 * <p>
 * 这是{@link CameraOnePhotoAndUpload}界面中使用的监听器。<br>
 * 它实现了{@link PlayerListener2}接口。<br>
 * 
 */
class ImageUploadCallback implements PlayerListener2 {
    
    final CameraOnePhotoAndUpload activity;
    
    /**
     * 构造函数，构建监听器的对象。
     * 
     * @param activity
     *            引用上传图像的activity。
     */
    ImageUploadCallback(CameraOnePhotoAndUpload activity) {
        this.activity = activity;
    }
    
    /**
     * 由{@link PlayerListener2}接口继承的方法。
     * <p>
     * 停止描述动画。
     */
    @Override
    public void onPlayStart() {
        // The mapping is inverted: starting an upload stops the description animation, and
        // stopping an upload starts it again.
        activity.stopDescriptionAnim();
    }
    
    /**
     * 由{@link PlayerListener2}接口继承的方法。
     * <p>
     * 开始描述动画。
     */
    @Override
    public void onPlayStop() {
        activity.startDescriptionAnim();
    }
    
}
