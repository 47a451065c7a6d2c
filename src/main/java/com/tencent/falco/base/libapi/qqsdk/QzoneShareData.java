package com.tencent.falco.base.libapi.qqsdk;

/**
 * 分享到QQ空间的内容
 */
public interface QzoneShareData {
    String getImageUrl();

    String getSummary();

    String getTitle();

    String getTargetUrl();
}
