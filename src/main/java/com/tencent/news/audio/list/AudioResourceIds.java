/*
 * Holds three fixed integer resource ids as constants for the audio list code.
 */
package com.tencent.news.audio.list;

/**
 * 资源id容器
 */
public final class AudioResourceIds {

    public static final int resId1 = 2130904741;
    public static final int resId2 = 2130904913;
    public static final int resId3 = 2130906519;


}
