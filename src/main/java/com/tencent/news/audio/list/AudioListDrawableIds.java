package com.tencent.news.audio.list;

/**
 * 音频列表的图片资源id容器
 */
public final class AudioListDrawableIds {
    /** Cover the mini audio bar shows on audio list pages while no cover url is known. */
    public static final int audio_cover_placeholder = R.drawable.audio_cover_placeholder;
}
