/*
 * Builds share bundles for QQ and Qzone and passes them to the Tencent SDK instance kept in
 * SocialApi.qqApi. The constructor creates that instance, so it must run before either share
 * method, and each new construction replaces the shared instance. Both methods fall back to a
 * fixed title and a fixed image when content or imageUrl is empty. Each reports its outcome
 * through QqShareListener.
 */
package com.norbelix.midou.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 工具类:qq分享
 */
public class QqShareHelper {
    Context context;
    public QqShareHelper(Context context){
        this.context=context;
        SocialApi.qqApi=Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", context);
    }
    public void shareToQq(Activity activity,String targetUrl,String imageUrl,String content){
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        if(StringUtils.isEmpty(content)){
            params.putString("title", "乐艺课堂");
        }else if(content.length() > 30){
            params.putString("title", content.substring(0, 29));
        }else{
            params.putString("title", content);
        }
        params.putString("summary", "少儿学习才艺，就找乐艺课堂！");
        params.putString("targetUrl", targetUrl);
        if(StringUtils.isEmpty(imageUrl)){
            params.putString("imageUrl", "http://203.0.113.10:8080/service/page/image/logo.png");
        }else{
            params.putString("imageUrl", imageUrl);
        }
        params.putString("appName", "乐艺课堂");
        params.putInt("cflag", 2);

        SocialApi.qqApi.shareToQQ(activity, params, new QqShareListener(this));
    }
    public void shareToQzone(Activity activity,String targetUrl,String imageUrl,String content){
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        if(StringUtils.isEmpty(content)){
            params.putString("title", "乐艺课堂");
        }else if(content.length() > 100){
            params.putString("title", content.substring(0, 99));
        }else{
            params.putString("title", content);
        }
        params.putString("summary", "少儿学习才艺，就找乐艺课堂！");
        params.putString("targetUrl", targetUrl);
        ArrayList<String> imgs=null;
        if(StringUtils.isEmpty(imageUrl)){
            imgs = new ArrayList<String>(Arrays.asList(new String[]{"http://203.0.113.10:8080/service/page/image/logo.png"}));
        }else{
            imgs = new ArrayList<String>(Arrays.asList(new String[]{imageUrl}));
        }
        // Qzone takes the image as a one-element list rather than as a single string.
        params.putStringArrayList("imageUrl", imgs);

        SocialApi.qqApi.shareToQzone(activity, params, new QqShareListener(this));
    }

}
