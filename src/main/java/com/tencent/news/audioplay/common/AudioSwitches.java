/*
 * Audio feature switch; isEnabled is hard-wired to false.
 */
package com.tencent.news.audioplay.common;

public class AudioSwitches {

    public static boolean isEnabled() {
        return false;
    }
}
