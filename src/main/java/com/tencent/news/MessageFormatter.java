package com.tencent.news;

/**
 * Resource ids that the creator pages' focus buttons read by slot.
 */
public final class MessageFormatter {

    /** ui/cp/controller/CpFocusAnimHelper: the follow button's icon while not following. */
    public static final int layout08 = R.drawable.cp_follow_add_icon;
}
