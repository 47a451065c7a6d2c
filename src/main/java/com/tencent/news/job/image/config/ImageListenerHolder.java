/*
 * Holds the current result callback in one static, mutable field.
 */
package com.tencent.news.job.image.config;

import com.tencent.news.job.image.AsyncImageView;

/**
 * 当前 ImageCallBack 的 holder
 */
public class ImageListenerHolder {

    public static AsyncImageView.ResultCallback listener;
}
