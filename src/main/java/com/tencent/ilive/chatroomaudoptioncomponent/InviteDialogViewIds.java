package com.tencent.ilive.chatroomaudoptioncomponent;

/**
 * Invite dialog view ids
 */
public final class InviteDialogViewIds {

    /**
     * Fixed resource ids, which must match the generated resource table.
     */
    public static final int titleViewId = 2131306279;
    public static final int contentViewId = 2131306312;
    public static final int rejectButtonId = 2131306336;
    public static final int acceptButtonId = 2131306277;
    /** AudOptionInSeatDialog's button that leaves the seat. */
    public static final int removeMediaViewId = com.tencent.news.res.R.id.remove_media;

}
