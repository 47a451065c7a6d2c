/*
 * Serializable state for one original-image download on a news detail page: a status code, total
 * and downloaded sizes, the image loader result and the progress and completion listeners. The
 * status takes one of the five STATUS constants, 0 to 4, and every field is public and set by
 * callers. The constructor only gives a patch redirector for id 23623 a chance to run.
 */
package com.tencent.news.gallery;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.ui.adapter.ImageDetailAdapter;

import java.io.Serializable;

/**
 * 新闻详情页原图下载model
 */
public class OriginImageDownloadItem implements Serializable {

    /**
     * 无下载
     */
    public static final int STATUS_NONE = 0;

    /**
     * 原图按钮状态，需要展示
     */
    public static final int STATUS_NEED_START = 1;

    /**
     * 正在下载中
     */
    public static final int STATUS_DOWNLOADING = 2;

    /**
     * 下载完成
     */
    public static final int STATUS_DOWNLOAD_COMPLETE = 3;

    /**
     * 原图按钮状态，需要隐藏，但时间间隔未结束
     */
    public static final int STATUS_BTN_DELAY_COMPLETE = 4;

    /**
     * A fixed serialVersionUID keeps previously serialized items readable while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -1638232354619216251L;

    // 原图下载
    public ImageLoader.ImageResult mImageContainer;

    /**
     * 原图下载进度监听
     */
    public ImageDetailAdapter.ProgressImageListener mOriginalImageListener;

    /**
     * 原图下载回调监听
     */
    public ImageDetailAdapter.OriginalImageCallback mNewsDetailOriginalImageListener;

    /**
     * 原图下载状态
     */
    public int mOriginalImageStatus;// 0,初始状态;1,需要下载原图按钮;2,正在下载中;3,下载完成;4:原图按钮需要消失但未消失;

    /**
     * 文件总大小
     */
    public int mDataSize;

    /**
     * 已下载的大小
     */
    public int mDownloadSize;

    /**
     * Fields keep Java defaults: status 0 (STATUS_NONE), both sizes 0 and all references null; the
     * redirector, if any, runs without skipping anything.
     */
    public OriginImageDownloadItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23623, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }


}
