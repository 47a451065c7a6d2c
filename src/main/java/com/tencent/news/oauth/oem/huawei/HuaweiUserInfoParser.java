/*
 * Reads string fields from a Huawei account map. Each getter names one key and delegates to
 * getStringValue. That method returns null when the map is null, the key is absent, the value is
 * null, or the value is not a String.
 */
package com.tencent.news.oauth.oem.huawei;

import java.util.HashMap;

/**
 * 华为登陆信息解析类
 */
public class HuaweiUserInfoParser {

    /**
     * Example: {"userID": 123} with key "userID" gives null, because an Integer is not a String.
     */
    public static String getStringValue(HashMap mapInfo, String key) {
        String strRet = null;
        if (mapInfo == null) {
            return strRet;
        }
        if (!mapInfo.containsKey(key)) {
            return strRet;
        }
        Object objValue = mapInfo.get(key);
        if (objValue == null) {
            return strRet;
        }
        if (objValue instanceof String) {
            strRet = (String) objValue;
        }
        return strRet;
    }

    public static String getUserName(HashMap objInfo) {
        return getStringValue(objInfo, "userName");
    }

    public static String getAccessToken(HashMap objInfo) {
        // Keys are case-sensitive and mixed in style, with "accesstoken" in lower case next to
        // "userID" and "headPictureURL". A key written differently returns null.
        return getStringValue(objInfo, "accesstoken");
    }

    public static String getUserId(HashMap objInfo) {
        return getStringValue(objInfo, "userID");
    }

    public static String getLoginStatus(HashMap objInfo) {
        return getStringValue(objInfo, "loginStatus");
    }

    public static String getHeadPictureUrl(HashMap objInfo) {
        return getStringValue(objInfo, "headPictureURL");
    }

    public static String getLoginResult(HashMap objInfo) {
        return getStringValue(objInfo, "loginResult");
    }


}
