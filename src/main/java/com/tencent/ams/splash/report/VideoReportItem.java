/*
 * A serializable holder for a video URL and its type; the fixed serialVersionUID keeps serialized
 * items readable across builds of this class.
 */
package com.tencent.ams.splash.report;

import java.io.Serializable;

public class VideoReportItem implements Serializable {
    private static final long serialVersionUID = 2507480158834645762L;

    public static final int TYPE_STREAM_VIDEO_API = 1;
    public static final int TYPE_STREAM_VIDEO_SDK = 2;

    /** 视频地址 */
    public String url;

    /** {@link #TYPE_STREAM_VIDEO_API} 或 {@link #TYPE_STREAM_VIDEO_SDK} */
    public int type;

    public int pro;
}
