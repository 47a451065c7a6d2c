package com.tencent.falco.base.libapi.qqsdk;

/**
 * 分享给QQ好友的内容
 */
public interface QqShareData {
    String getTARGET_URL();

    String getIMAGE_URL();

    String getSUMMARY();

    String getTITLE();
}
