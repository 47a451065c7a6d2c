package com.tencent.news.tag.module;

/**
 * Integer ids used by the tag module. Being compile-time constants, they are copied into callers
 * when compiled, and the numbering does not follow value order.
 */
public final class TagMiscIds {
    public static final int miscId1 = 2130905592;

    public static final int miscId2 = 2130905955;

    public static final int miscId3 = 2130906162;

    public static final int miscId4 = 2130906165;

    public static final int miscId5 = 2130904696;

    public static final int miscId6 = 2130904697;

    public static final int miscId7 = 2130904954;

    public static final int miscId8 = 2130905350;

    public static final int miscId9 = 2130905352;

    public static final int miscId10 = 2130905467;

    public static final int miscId11 = 2130904008;

    public static final int miscId12 = 2130905468;

    public static final int miscId13 = 2130905469;

    /** RecentTagViewHolder's day background (drawable/background_frame_rect.xml). */
    public static final int background_frame_rect = R.drawable.background_frame_rect;
}
