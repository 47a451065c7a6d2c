/*
 * Builds a POST multipart upload command that publishes a video post. The constructor sets the
 * method, the URL writeHostUrl + "postWeibo", a "from=app" URL parameter and off-main-thread
 * response delivery, then fills the body parameters once from buildParams. buildParams copies
 * shared item fields through PublishWeiboRequest.putItemFields, adds the id, a JSON "video" field
 * from buildVideoJson, and a flag derived from mVideoFrom. Because the parameter map is built in
 * the constructor, the body reflects weibo as it was at construction.
 */
package com.tencent.news.topic.pubweibo.request;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch.HttpTag;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.pubweibo.pojo.VideoWeibo;
import com.tencent.news.utils.SLog;
import com.tencent.renews.network.base.command.MultipartUploadCommand;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布视频微博接口
 */
public class PublishWeiboRequest2 extends MultipartUploadCommand {
    public VideoWeibo weibo;

    public PublishWeiboRequest2(VideoWeibo weibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5212, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, weibo);
            return;
        }
        this.weibo = weibo;
        setImageRequest(true);
        setAllowLongBack(true);
        addUrlParam("from", "app");
        setResponseOnMain(false);
        setMethod("POST");
        setBody(HttpTag.PUBLISH_WEIBO);
        setUrl(UrlConstants.writeHostUrl + "postWeibo");
        // Must run after weibo is assigned, because buildParams reads that field.
        setBodyParams(buildParams());
    }

    public final String buildVideoJson(VideoWeibo videoWeibo) throws JSONException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5212, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this, videoWeibo);
        }
        // Produces {"video":[{...}]}, a one-element array. The thumbnail keys are added only when
        // an uploaded thumbnail is present, and videoWidth and videoHeight only when non-null. A
        // null input returns an empty string.
        if (videoWeibo != null) {
            JSONObject json = new JSONObject();

            JSONArray videoArray = new JSONArray();
            JSONObject videoObj = new JSONObject();
            videoObj.put("vid", videoWeibo.mVid);
            videoObj.put("duration", videoWeibo.mDuration);
            videoObj.put("title", videoWeibo.mTitle);

            if (videoWeibo.mThumbnailUploadPicUrl != null) {
                videoObj.put("imgUrl", videoWeibo.mThumbnailUploadPicUrl.url);
                videoObj.put("imgHeight", videoWeibo.mThumbnailUploadPicUrl.height);
                videoObj.put("imgWidth", videoWeibo.mThumbnailUploadPicUrl.width);
            }
            if (videoWeibo.videoWidth != null) {
                videoObj.put("videoWidth", videoWeibo.videoWidth);
            }
            if (videoWeibo.videoHeight != null) {
                videoObj.put("videoHeight", videoWeibo.videoHeight);
            }

            videoArray.put(videoObj);

            json.put("video", videoArray);

            return json.toString();
        }
        return "";
    }

    public final Map<String, String> buildParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5212, (short) 2);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 2, this);
        }
        HashMap<String, String> query = new HashMap<>();

        // With a null weibo the map stays empty, so no body fields are sent.
        if (weibo == null) {
            return query;
        }

        PublishWeiboRequest.putItemFields(weibo, query);

        query.put("id", weibo.id);
        // On a JSONException the exception is logged, the "video" key is left out, and the other
        // fields are still sent.
        try {
            query.put("video", buildVideoJson(weibo));
        } catch (JSONException e) {
            SLog.logException(e);
        }
        // The flag is "1" only when mVideoFrom equals the string "2"; null or any other value
        // gives "0". For example, mVideoFrom "2" gives "1", and "1" gives "0".
        query.put("open_micro_vision_sdk", String.valueOf(2).equals(weibo.mVideoFrom) ? "1" : "0");

        return query;
    }
}
