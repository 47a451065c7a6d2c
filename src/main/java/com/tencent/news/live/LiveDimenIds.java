package com.tencent.news.live;

/**
 * Dimensions of the live pages' views.
 */
public final class LiveDimenIds {
    /** How far the program calendar's list reaches below its date header. */
    public static final int program_calendar_offset = R.dimen.program_calendar_offset;
}
