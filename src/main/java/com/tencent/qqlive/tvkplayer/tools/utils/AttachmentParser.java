package com.tencent.qqlive.tvkplayer.tools.utils;

/**
 * The bits of a codec capability value sent in a play-info request: the codec is enabled, and the
 * levels 3 to 6 it reaches (each level's bit is set with those below it).
 */
public final class AttachmentParser {

    public static final int enabled = 1;
    public static final int LEVEL_3_FLAG = 1 << 1;
    public static final int LEVEL_4_FLAG = 1 << 2;
    public static final int LEVEL_5_FLAG = 1 << 3;
    public static final int LEVEL_6_FLAG = 1 << 4;

    private AttachmentParser() {
    }
}
