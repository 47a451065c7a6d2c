/*
 * Copies twelve string resource ids from the generated R class into public int constants for
 * player code. The six ordinal names say nothing about the text, so read the resource name on the
 * right.
 */
package com.tencent.news.qnplayer;

public final class QnPlayerStringIds {
    public static final int firstStringId = R.string.details_reboot;
    public static final int secondStringId = R.string.exit_fullscreen;
    public static final int thirdStringId = R.string.screen_capture_sucess;
    public static final int fourthStringId = R.string.screen_capture_fail;
    public static final int fifthStringId = R.string.tips2_retry;
    public static final int sixthStringId = R.string.video_general_control_play;
    /**
     * These six map one to one to the definition strings and are named after them.
     */
    public static final int definitionFhd = R.string.definition_fhd;
    public static final int definitionShd = R.string.definition_shd;
    public static final int definitionHd = R.string.definition_hd;
    public static final int definitionMp4 = R.string.definition_mp4;
    public static final int definitionSd = R.string.definition_sd;
    public static final int definitionMsd = R.string.definition_msd;
}
