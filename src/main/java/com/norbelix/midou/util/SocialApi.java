/*
 * Collects static helpers for talking to the service and for giving the user feedback. The add and
 * upload methods build a RequestParams form and block the calling thread until its post returns
 * the response bytes. They decode those bytes as UTF-8 JSON and treat status 0 as success; any
 * exception is printed and turned into the method's failure value. focusUser and the type loaders
 * instead go through HttpRequestHelper.postRequest with a callback, and the login helpers all read
 * AppState.currentUser.
 */
package com.norbelix.midou.util;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.base.netcache.RequestParams;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.entitys.CommentaryInfo;
import com.norbelix.midou.entitys.InformationDetail;
import com.norbelix.midou.entitys.NamingInformation;
import com.norbelix.midou.entitys.WorksDetailInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @func 与服务端交互的get/post请求
 */
public class SocialApi {
    /**
     * Set by QqShareHelper's constructor and used by its share methods.
     */
    public static Tencent qqApi;
    public static IWXAPI wxApi;
    public static IWeiboShareAPI weiboApi;
    /**
     * Shared thread pools, created once when the class loads.
     */
    public static com.base.threadpool.ThreadPool listConfig = com.base.threadpool.ThreadPool.createCached(2, 6);
    public static com.base.threadpool.ThreadPool gridConfig = com.base.threadpool.ThreadPool.createFixed(4);
   
    /**
     * Dereferences AppState.currentUser, so it needs a logged-in user. Returns the new sharing id
     * from data when status is 0, e.g. {"status":0,"data":42} gives 42. It returns -1 for any
     * other status, a null response or any exception.
     */
    public static int addSharingWithTopic(int tid, String content, String title) {

        RequestParams params = new RequestParams();
        params.put("topicId", tid + "");
        params.put("replyTopicFlag", "1");
        params.put("txtDescription", content);
        params.put("worksTitle", title);
        params.put("userId", AppState.currentUser.userId);
        int sharingId = -1;
        byte[] data;
        try {
            data = params.post("http://203.0.113.10:8080/service/addSharing.shtml");
            if (data != null) {
                String res = new String(data, "UTF-8");
                JSONObject obj = new JSONObject(res);
                int status = obj.getInt("status");
                if (status == 0) {
                    sharingId = obj.getInt("data");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sharingId;
    }
    /**
     * Same request and result rules as addSharingWithTopic, but posts a works type instead of a
     * topic id.
     */
    public static int addSharing(String content, int worksType, String title) {

        RequestParams params = new RequestParams();
        params.put("txtDescription", content);
        params.put("worksType", worksType + "");
        params.put("worksTitle", title);
        params.put("userId", AppState.currentUser.userId);
        int sharingId = -1;
        byte[] data;
        try {
            data = params.post("http://203.0.113.10:8080/service/addSharing.shtml");
            if (data != null) {
                String res = new String(data, "UTF-8");
                JSONObject obj = new JSONObject(res);
                int status = obj.getInt("status");
                if (status == 0) {
                    sharingId = obj.getInt("data");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sharingId;
    }

    public static void showToast(Context context, int resid) {
        Toast.makeText(context, resid, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the text of a string resource in the custom toast layout, centered on screen.
     */
    public static void showToastResource(Context context, int resid, int duration) {
        Toast toast = new Toast(context);
         View view= LayoutInflater.from(context).inflate(R.layout.toast, null);
        TextView textView=(TextView)view.findViewById(R.id.message);
        textView.setText(resid);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showScoreToast(Context context, int resid, int score, int duration) {
        Toast toast = new Toast(context);
        View view= LayoutInflater.from(context).inflate(R.layout.toast_image, null);
        TextView textView=(TextView)view.findViewById(R.id.message);
        TextView textViewMessageScore=(TextView)view.findViewById(R.id.messageScore);
        textView.setText(resid);
        textViewMessageScore.setText(score);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showToastText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
    /**
     * Same centered custom layout as showToastResource but with literal text; QqShareListener uses
     * it for share results.
     */
    public static void showToastTextDuration(Context context, String text, int duration) {
        Toast toast = new Toast(context);
        View view= LayoutInflater.from(context).inflate(R.layout.toast, null);
        TextView textView=(TextView)view.findViewById(R.id.message);
        textView.setText(text);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.show();
    }

    /**
     * Asynchronous: the follow result goes to FollowResultCallback together with the lifecycle
     * listener, not back to the caller.
     */
    public static void focusUser(Context context, String userId, String otherId, String extra, LifecycleListener lc) {
        List postParams = new ArrayList();
        postParams.add(new BasicNameValuePair("userId", userId));
        postParams.add(new BasicNameValuePair("otherId", otherId));

        HttpRequestHelper.postRequest(context, "userFocusOther.shtml", postParams, new FollowResultCallback(context, lc));
    }
    /**
     * Does nothing when the file is missing. The user id is sent in the soundType field, and the
     * caller gets no outcome back.
     */
    public static void uploadSound(File file, String userId, int sharingId) {
        if (file != null && file.exists()) {
            RequestParams params = new RequestParams();
            params.put("soundFileName", file.getName());
            params.put("soundType", userId);
            params.put("sharingId", sharingId + "");
            params.put("sound", file);
            byte[] data;
            try {
                data = params.post("http://203.0.113.10:8080/service/uploadSounds.shtml");
                if (data != null) {
                    String res = new String(data, "UTF-8");
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Sends a sound file tagged with the joined image ids. It shows a success or failure toast
     * from the calling thread when a response arrives, and nothing on an exception or a missing
     * file.
     */
    public static void uploadSoundWithImages(File file, List imagesIds, Context context) {
        if (file != null && file.exists()) {
            RequestParams params = new RequestParams();
            params.put("soundFileName", file.getName());
            params.put("soundType", "0");
            params.put("imageIds", StringUtils.join(imagesIds));
            params.put("sound", file);
            byte[] data;
            try {
                data = params.post("http://203.0.113.10:8080/service/uploadSounds.shtml");
                if (data != null) {
                    String res = new String(data, "UTF-8");
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    if (status == 0) {
                        SocialApi.showToastText(context, "上传描述语音成功!");
                    } else {
                        SocialApi.showToastText(context, "上传描述语音失败!");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Uploads one image attached to a sharing. A missing file means no request is made, and the
     * method reports nothing to its caller.
     */
    public static void uploadImage(String imageType, String imagePath, int sharingId) {
        File file = new File(imagePath);
        if (file != null && file.exists()) {
            RequestParams params = new RequestParams();
            params.put("imageType", imageType);
            params.put("sharingId", sharingId + "");
            params.put("imageFileName", file.getName());
            params.put("image", file);
            byte[] data;
            try {
                data = params.post("http://203.0.113.10:8080/service/uploadPictrues.shtml");
                if (data != null) {

                    String res = new String(data, "UTF-8");
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");


                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Posts text and joined image ids without a user id, and returns nothing to its caller.
     */
    public static void addSharingWithImages(String content, List imageIds) {

        RequestParams params = new RequestParams();
        params.put("txtDescription", content);
        params.put("imageIds", StringUtils.join(imageIds));

        byte[] data;
        try {
            data = params.post("http://203.0.113.10:8080/service/addSharing.shtml");
            if (data != null) {
                String res = new String(data, "UTF-8");
                JSONObject obj = new JSONObject(res);
                int status = obj.getInt("status");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a row field to a request list, its value being the text of AppConstants.maxRetries.
     */
    public static void addPageRow(List postParams) {
        postParams.add(new BasicNameValuePair("row", AppConstants.maxRetries.toString()));
    }

    /**
     * True only when a user object exists and has a user id.
     */
    public static boolean isLoggedIn() {
        return AppState.currentUser != null && AppState.currentUser.userId != null;
    }

    /**
     * True only for 5 and 6; for example, 4 and 7 both give false.
     */
    public static boolean isInRange(int n) {
        return n > 4 && n < 7;
    }

    /**
     * Same test as isLoggedIn, but on failure it also starts LoginActivity with the given context
     * before returning false.
     */
    public static boolean checkLogin(Context context) {
        if (AppState.currentUser == null || AppState.currentUser.userId == null) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * False whenever no user is logged in; otherwise compares the given id with the current user's
     * id.
     */
    public static boolean isCurrentUser(String userId) {
        if (AppState.currentUser != null && AppState.currentUser.userId != null) {
            if(userId.equals(AppState.currentUser.userId)){
                return true;
            }else{
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Needs a logged-in user. On status 0, the image URL returned in data is appended to the
     * caller's imageIds and true is returned, so repeated calls build up that list. Any other
     * outcome returns false and leaves the list unchanged.
     */
    public static boolean uploadWorksImage(String imageType, String imagePath, String workType, String workTitle, List imageIds) {
        File file = new File(imagePath);
        if (file != null && file.exists()) {
            RequestParams params = new RequestParams();
            params.put("imageType", imageType);
            params.put("worksType", workType);
            params.put("worksTitle", workTitle);
            params.put("userId", AppState.currentUser.userId);
            params.put("imageFileName", file.getName());
            params.put("image", file);
            byte[] data;
            try {
                data = params.post("http://203.0.113.10:8080/service/uploadPictrues.shtml");
                if (data != null) {
                    String res = new String(data, "UTF-8");
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    if (status == 0) {
                        String imageUrl = obj.getString("data");
                        imageIds.add(imageUrl);
                        return true;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Asynchronous and sends no request fields; ShareTypeLoader handles the response.
     */
    public static void getSharingTypes(Context context) {
        HttpRequestHelper.postRequest(context, "getSharingTypeList.shtml", null, new ShareTypeLoader() );
    }
    /**
     * Same pattern as getSharingTypes, with ShareTypeCallback handling the response.
     */
    public static void getInformationTypes(Context context) {
        HttpRequestHelper.postRequest(context, "getInformationTypeList.shtml", null, new ShareTypeCallback());

    }
    /**
     * The json2 helpers map a JSON string straight onto entity classes with fastjson, returning
     * either a single object or a list.
     */
    public static WorksDetailInfo json2WorksInfo(String data) {
        return JSON.parseObject(data, WorksDetailInfo.class);
    }
    public static List json2CommentList(String data) {
        return JSON.parseArray(data, CommentaryInfo.class);
    }
    public static List json2InformationList(String data) {
        return JSON.parseArray(data, NamingInformation.class);
    }
    public static InformationDetail json2InformationDetail(String data) {
        return JSON.parseObject(data, InformationDetail.class);
    }
}
