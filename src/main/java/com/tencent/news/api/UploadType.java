/*
 * String type tags sent with ordinary log uploads; NORMAL holds "1".
 */
package com.tencent.news.api;

/**
 * 上传点普通日志时，需要带一个类型的标识符
 */
public @interface UploadType {

    String NONE   = "";
    /**
     * 上传普通log
     */
    String NORMAL = "1";
}
