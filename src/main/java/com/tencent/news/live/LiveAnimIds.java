package com.tencent.news.live;

/**
 * Animation ids are assigned in the static block, so they are not compile-time constants and are
 * not inlined elsewhere. Values are not ascending in declaration order; for example, ANIM_11 is
 * lower than ANIM_10.
 */
public final class LiveAnimIds {
    public static final int ANIM_1;
    public static final int ANIM_2;
    public static final int ANIM_3;
    public static final int ANIM_4;
    public static final int ANIM_5;
    public static final int ANIM_6;
    public static final int ANIM_7;
    public static final int ANIM_8;
    public static final int ANIM_9;
    public static final int ANIM_10;
    public static final int ANIM_11;
    public static final int ANIM_12;
    public static final int ANIM_13;
    public static final int ANIM_14;
    public static final int ANIM_15;
    public static final int ANIM_16;
    public static final int ANIM_17;
    public static final int ANIM_18;

    /**
     * View types of the comment tab's cells (live/tab/comment/cell): each is the layout of its row,
     * which CommentCellAdapter.createViewHolder maps back to the row's holder; the health message
     * views inflate theirs (RoseHealthMsgView.getLayoutId). COMMENT_CELL_MINE, FULL_VIDEO_HEALTH_MSG
     * and DANMU_CELL_MINE are the rows of the reply (full video) mode.
     */
    public static final int COMMENT_CELL = LiveLayouts.commentItem;
    public static final int COMMENT_CELL_MINE = LiveLayouts.commentTextItem;
    public static final int TEXT_CELL = LiveLayouts.altCommentItem;
    public static final int HEALTH_MSG = LiveLayouts.roseHealthMsg;
    public static final int FULL_VIDEO_HEALTH_MSG = LiveLayouts.fullVideoHealthMsg;
    public static final int DANMU_CELL = LiveLayouts.giftComment;
    public static final int DANMU_CELL_MINE = LiveLayouts.giftCommentFull;

    /** The program calendar row's content (LiveProgramItemView). */
    public static final int anim_live_program_calendar_item_view = R.layout.live_program_calendar_item_view;

    static {
        ANIM_1 = 2131493277;
        ANIM_2 = 2131493278;
        ANIM_3 = 2131493279;
        ANIM_4 = 2131493463;
        ANIM_5 = 2131493662;
        ANIM_6 = 2131493663;
        ANIM_7 = 2131493807;
        ANIM_8 = 2131495949;
        ANIM_9 = 2131495950;
        ANIM_10 = 2131495951;
        ANIM_11 = 2131493844;
        ANIM_12 = 2131494530;
        ANIM_13 = 2131494539;
        ANIM_14 = 2131494546;
        ANIM_15 = 2131494560;
        ANIM_16 = 2131496406;
        ANIM_17 = 2131496409;
        ANIM_18 = 2131495303;
    }
}
