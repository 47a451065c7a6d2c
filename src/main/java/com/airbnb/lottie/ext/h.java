package com.airbnb.lottie.ext;

public interface h {

    void onLoadSuccess(String url);

    /**
     * 下载过程中发生错误的回调
     */
    boolean ʻ(String url, int errCode, String msg);

}
