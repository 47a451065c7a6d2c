package com.tencent.news.res;

/** Float resources (read with AppUtil.getFloatResource). */
public final class FloatResIds {
    /** list: BigVideoListItem's video width-to-height proportion (its replay cover height = width / this). */
    public static final int videoProportion = R.dimen.video_proportion;
}
