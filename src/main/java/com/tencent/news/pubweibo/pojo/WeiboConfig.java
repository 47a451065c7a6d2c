/*
 * Serializable holder of posting limits: text length, picture count, video content length,
 * duration range and bitrate, all set through public fields or the bitrate setter.
 */
package com.tencent.news.pubweibo.pojo;

import java.io.Serializable;

public class WeiboConfig implements Serializable {

    private final static long serialVersionUID = -1375134238950783799L;

    public static final int MAX_SHARE_NIKE_LENGTH = 8;


    public int weiboTextLength;
    public int weiboPicMaxCount;
    public int weiboVideoContentLengthMax;
    public int weiboVideoContentLengthMin;
    public int weiboVideoDurationMax;
    public int weiboVideoDurationMin;
    public int weiboVideoBitRate;

    /**
     * Before any values are set, the maximum duration is -1, the minimum duration is 1, and every
     * other limit is 0.
     */
    public WeiboConfig() {
        this.weiboVideoDurationMax = -1;
        this.weiboVideoDurationMin = 1;
    }

    public int getWeiboVideoBitRateFromServer() {
        return weiboVideoBitRate;
    }

    public void setWeiboVideoBitRate(int weiboVideoBitRate) {
        this.weiboVideoBitRate = weiboVideoBitRate;
    }
}
