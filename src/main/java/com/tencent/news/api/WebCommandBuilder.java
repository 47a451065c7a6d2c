/*
 * Builds unsent request commands for web content: a card list fetch, a GET or POST of any web view
 * URL, and storing a user address. Each method creates a fresh command, sets its HttpTag, method
 * and URL, adds its parameters and returns it for the caller to execute.
 */
package com.tencent.news.api;

import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.MultipartUploadCommand;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebCommandBuilder {
    public static CacheHttpRequest getWxCardMore(String actIds) {
        CacheHttpRequest cmd = new CacheHttpRequest();
        cmd.setImageRequest(true);
        cmd.setAllowLongBack(true);
        cmd.setBody(HttpTagDispatch.HttpTag.GET_WX_CARD_MORE);
        cmd.setMethod("GET");
        cmd.setUrl(UrlConstants.readHostUrl + "getCardMore");
        cmd.addUrlParam("act_ids", actIds);
        try {
            // wxappver joins the SDK version, the installed version name of the com.tencent.mm
            // package and a fixed suffix with ";;" separators. If the lookup throws, the error is
            // logged and the parameter is left out.
            cmd.addUrlParam("wxappver", DeviceInfo2.getSdkVersion() + ";;android;;" + AppUtil.getVersionName("com.tencent.mm") + ";;android 6.8.20");
        } catch (Exception e) {
            SLog.logException(e);
        }
        return cmd;
    }

    /**
     * Flattens the top-level keys of postContent into string body params; invalid JSON throws
     * JSONException to the caller. Unlike the other builders here, long back is turned off.
     */
    public static CacheHttpRequest postWebViewData(String url, String postContent) throws JSONException {
        MultipartUploadCommand cmd = new MultipartUploadCommand();
        cmd.setImageRequest(true);
        cmd.setBody(HttpTagDispatch.HttpTag.GET_WEB_VIEW_POST_DATA);
        cmd.setAllowLongBack(false);
        cmd.setMethod("POST");
        cmd.setUrl(url);
        JSONObject jsonObject = new JSONObject(postContent);
        Iterator<String> iterator = jsonObject.keys();
        HashMap<String, String> map = new HashMap();
        while (iterator.hasNext()) {
            String key = iterator.next();
            map.put(key, jsonObject.getString(key));
        }
        cmd.setBodyParams(map);
        return cmd;
    }

    /**
     * Plain GET of the given URL with no added params.
     */
    public static CacheHttpRequest getWebViewData(String url) {
        CacheHttpRequest cmd = new CacheHttpRequest();
        cmd.setImageRequest(true);
        cmd.setBody(HttpTagDispatch.HttpTag.GET_WEB_VIEW_DATA);
        cmd.setAllowLongBack(true);
        cmd.setMethod("GET");
        cmd.setUrl(url);
        return cmd;
    }

    /**
     * Sends the address as the single body field UserAddress to the write host.
     */
    public static CacheHttpRequest storeUserAddress(String address) throws Exception {
        MultipartUploadCommand cmd = new MultipartUploadCommand();
        cmd.setImageRequest(true);
        cmd.setAllowLongBack(true);
        cmd.setBody(HttpTagDispatch.HttpTag.STORE_USER_ADDRESS);
        cmd.setMethod("POST");
        cmd.setUrl(UrlConstants.writeHostUrl + "storeUserAddress");
        Map<String, String> paramMap = new HashMap();
        paramMap.put("UserAddress", address);
        cmd.setBodyParams(paramMap);
        return cmd;
    }
}
