package com.airbnb.lottie.ext;

public interface UrlLoadListener {

    void onLoadSuccess(String url);

    /**
     * 下载过程中发生错误的回调
     */
    boolean onLoadFailed(String url, int errCode, String msg);

}
