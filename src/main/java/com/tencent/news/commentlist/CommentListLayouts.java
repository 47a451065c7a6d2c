package com.tencent.news.commentlist;

/**
 * Fixed int constants inlined into users at compile time. Changing a value has no effect on code
 * compiled earlier until that code is rebuilt.
 */
public final class CommentListLayouts {

    /**
     * The values are not in ascending order, so do not infer one constant from a neighbour.
     */
    public static final int LAYOUT_1 = 2130904250;
    public static final int LAYOUT_2 = 2130903588;
    public static final int LAYOUT_3 = 2130904251;
    public static final int LAYOUT_4 = 2130904966;
    public static final int LAYOUT_5 = 2130903229;
    public static final int LAYOUT_6 = 2130903631;
    public static final int LAYOUT_7 = 2130903258;
    public static final int LAYOUT_8 = 2130903881;
    public static final int LAYOUT_9 = 2130903261;
    public static final int LAYOUT_10 = 2130904983;
    public static final int LAYOUT_11 = 2130903267;
    public static final int LAYOUT_12 = 2130903987;
    public static final int LAYOUT_13 = 2130904393;
    public static final int LAYOUT_14 = 2130903268;
    public static final int LAYOUT_15 = 2130904396;
    public static final int LAYOUT_16 = 2130903271;
    public static final int LAYOUT_17 = 2130903272;
    public static final int LAYOUT_18 = 2130903274;
    public static final int LAYOUT_19 = 2130903275;
    public static final int LAYOUT_20 = 2130903316;
    public static final int LAYOUT_21 = 2130903493;
    public static final int LAYOUT_22 = 2130903951;
    public static final int LAYOUT_23 = 2130903495;
    public static final int LAYOUT_24 = 2130903496;
    public static final int LAYOUT_25 = 2130904674;
    public static final int LAYOUT_26 = 2130903578;

    public static final int replyCommentUserNameView = R.layout.reply_comment_user_name_view;
    public static final int commentGuideDialog = R.layout.comment_guide_dialog;
    /** Placeholder art: the GIF panel's empty image; an expression's default image. */
    public static final int emptyImageRes = R.drawable.comment_gif_empty;
    public static final int defaultExprImage = R.drawable.comment_expr_default;
}
