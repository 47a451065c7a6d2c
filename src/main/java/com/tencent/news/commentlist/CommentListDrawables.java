/*
 * Holds int resource ids as static constants for the comment list code. The numbered DRAWABLE_
 * constants are bare literals. The named fields point at generated R fields, nearly all R.dimen
 * entries despite the class name, plus one R.drawable. Nothing here is computed, changed or
 * resolved. The class only keeps ids, and turning an id into a pixel size or an image is left to
 * whoever reads it.
 */
package com.tencent.news.commentlist;

/**
 * Final and holding only static fields, so it is read by name and never subclassed; an instance
 * would carry nothing.
 */
public final class CommentListDrawables {

    /**
     * Each numbered constant is an int literal and so a compile-time constant, which Java copies
     * into every class that reads it. Changing a value here reaches a caller only once that caller
     * is recompiled.
     */
    public static final int DRAWABLE_1 = 2131231236;
    /**
     * The numbering follows declaration order, not value: DRAWABLE_2 is 2131231291, DRAWABLE_3
     * jumps to 2131232806 and DRAWABLE_6 drops back to 2131231241. Nothing here relies on the
     * values being sorted or contiguous.
     */
    public static final int DRAWABLE_2 = 2131231291;
    public static final int DRAWABLE_3 = 2131232806;
    public static final int DRAWABLE_4 = 2131232815;
    public static final int DRAWABLE_5 = 2131232816;
    public static final int DRAWABLE_6 = 2131231241;
    public static final int DRAWABLE_7 = 2131231302;
    public static final int DRAWABLE_8 = 2131231245;
    public static final int DRAWABLE_9 = 2131231301;
    public static final int DRAWABLE_10 = 2131231253;
    public static final int DRAWABLE_11 = 2131231331;
    public static final int DRAWABLE_12 = 2131231254;
    public static final int DRAWABLE_13 = 2131231303;
    public static final int DRAWABLE_14 = 2131231255;
    public static final int DRAWABLE_15 = 2131231694;
    public static final int DRAWABLE_16 = 2131231256;
    public static final int DRAWABLE_17 = 2131231846;
    public static final int DRAWABLE_18 = 2131231261;
    public static final int DRAWABLE_19 = 2131231697;
    public static final int DRAWABLE_20 = 2131231268;
    public static final int DRAWABLE_21 = 2131232187;
    public static final int DRAWABLE_22 = 2131231269;
    public static final int DRAWABLE_23 = 2131232186;
    public static final int DRAWABLE_24 = 2131231276;
    public static final int DRAWABLE_25 = 2131232193;
    public static final int DRAWABLE_26 = 2131231277;
    public static final int DRAWABLE_27 = 2131232188;
    public static final int DRAWABLE_28 = 2131231278;
    public static final int DRAWABLE_29 = 2131232200;
    public static final int DRAWABLE_30 = 2131231279;
    public static final int DRAWABLE_31 = 2131232202;
    public static final int DRAWABLE_32 = 2131231280;
    public static final int DRAWABLE_33 = 2131231505;
    public static final int DRAWABLE_34 = 2131231281;
    public static final int DRAWABLE_35 = 2131231282;
    public static final int DRAWABLE_36 = 2131231284;
    public static final int DRAWABLE_37 = 2131231289;
    public static final int DRAWABLE_38 = 2131232505;
    public static final int DRAWABLE_39 = 2131232201;
    /**
     * DRAWABLE_40 closes the literal block; every field below takes its value from a generated R
     * class instead of a literal.
     */
    public static final int DRAWABLE_40 = 2131232605;

    /**
     * Comment padding outside the new UI, from the R class aapt builds from values/base-utils.xml.
     */
    public static final int defaultPadding = com.tencent.news.res.R.dimen.defaultPadding;

    /** Comment text sizes, line space and left offsets (values/detail-web.xml). */
    public static final int commentMsgTextSize = R.dimen.comment_msg_text_size;
    /**
     * The unqualified R here and below resolves to the R class of this package,
     * com.tencent.news.commentlist, since the file imports none. Only defaultPadding reaches into
     * com.tencent.news.res.R, so moving a dimen between the two resource sets means changing its
     * reference here too.
     */
    public static final int commentTextSize = R.dimen.comment_text_size;
    public static final int commentLineSpace = R.dimen.comment_line_space;
    public static final int commentLeftOffset = R.dimen.comment_left_offset;
    public static final int commentLeftOffsetReply = R.dimen.comment_left_offset_reply;
    /**
     * replyTextSize and replyTextSizeDimen further down name different dimens
     * (comment_reply_text_size and comment_reply_text_size2), so they can hold different sizes;
     * choose by the resource, not by the similar field names.
     */
    public static final int replyTextSize = R.dimen.comment_reply_text_size;
    public static final int replyContentTextSize = R.dimen.comment_reply_content_text_size;
    /** CommentReplyListView: the reply's user name size and the reply content's top/bottom padding. */
    public static final int replyNameTextSize = R.dimen.comment_reply_name_text_size;
    /**
     * Used for both top and bottom, so a single value pads the reply content evenly on those two
     * sides.
     */
    public static final int replyContentPaddingTopBottom = R.dimen.comment_reply_content_padding_top_bottom;
    public static final int contentTextSize = R.dimen.comment_content_text_size;
    public static final int enlargedTextSize = R.dimen.comment_enlarged_text_size;

    // comment helper: resources the comment list files name (values in values/detail-web.xml)
    public static final int vipPlaceWidthRes = R.dimen.comment_vip_place_width;
    public static final int vipReplyWidthRes = R.dimen.comment_vip_reply_width;
    public static final int vipWidthRes = R.dimen.comment_vip_width;
    /**
     * FIRST_, SECOND_ and THIRD_PADDING are three separate dimens; nothing in this class ties
     * their sizes to each other or to their order.
     */
    public static final int FIRST_PADDING = R.dimen.comment_first_padding;
    public static final int SECOND_PADDING = R.dimen.comment_second_padding;
    public static final int THIRD_PADDING = R.dimen.comment_third_padding;
    public static final int sofaPaddingRes = R.dimen.comment_sofa_padding;
    public static final int like_icon_size = R.dimen.comment_like_icon_size;
    public static final int replyIndentDimen = R.dimen.comment_reply_indent;
    public static final int paddingTopDimen = R.dimen.comment_item_padding_top;
    public static final int paddingBottomDimen = R.dimen.comment_item_padding_bottom;
    public static final int paddingLeftDimen = R.dimen.comment_item_padding_left;
    public static final int paddingRightDimen = R.dimen.comment_item_padding_right;
    /**
     * replyNameSizeDimen points at comment_reply_name_size, a different dimen from the
     * comment_reply_name_text_size behind replyNameTextSize above, so the two can differ.
     */
    public static final int replyNameSizeDimen = R.dimen.comment_reply_name_size;
    public static final int replyTextSizeDimen = R.dimen.comment_reply_text_size2;
    /**
     * The one-name and two-name maximum widths are separate dimens, so either can be retuned
     * without touching the other.
     */
    public static final int ONE_NAME_MAX_WIDTH = R.dimen.comment_one_name_max_width;
    public static final int TWO_NAME_MAX_WIDTH = R.dimen.comment_two_name_max_width;
    public static final int REPLY_MARGIN_A = R.dimen.comment_reply_margin_a;
    public static final int REPLY_MARGIN_B = R.dimen.comment_reply_margin_b;
    public static final int menuIconSizeLarge = R.dimen.comment_menu_icon_size_large;
    public static final int menuIconSizeSmall = R.dimen.comment_menu_icon_size_small;
    public static final int menuIconDefaultWidth = R.dimen.comment_menu_icon_default_width;
    public static final int menuIconDefaultHeight = R.dimen.comment_menu_icon_default_height;
    // detail-web: comment row, reply block and comment detail header metrics
    public static final int replyPaddingRes = R.dimen.comment_reply_padding;
    /**
     * topMarginRes and startMarginRes are plain dimen ids like the end and bottom margins that
     * follow; the four margins are independent resources.
     */
    public static final int topMarginRes = R.dimen.comment_item_top_margin;
    public static final int startMarginRes = R.dimen.comment_item_start_margin;
    /** CommentAdapter: end and bottom margins of a comment row. */
    public static final int endMarginRes = R.dimen.comment_item_end_margin;
    public static final int bottomMarginRes = R.dimen.comment_item_bottom_margin;
    /**
     * Divider top and bottom margins are separate dimens, so the space above and below a divider
     * need not match.
     */
    public static final int commentList_dividerMarginTop = R.dimen.comment_list_divider_margin_top;
    public static final int commentList_dividerMarginBottom = R.dimen.comment_list_divider_margin_bottom;
    public static final int userIconHeight = R.dimen.comment_user_icon_height;
    public static final int userIconMarginTop = R.dimen.comment_user_icon_margin_top;
    public static final int tagsAndVipDescAreaHeight = R.dimen.comment_tags_vip_desc_area_height;
    public static final int replyUserIconMarginTop = R.dimen.comment_reply_user_icon_margin_top;

    /**
     * This dimen lacks the comment_ prefix of its neighbours but is still looked up through this
     * package's R.
     */
    public static final int videoBottomOffset = R.dimen.video_bottom_offset;
    /** AbsWritingCommentView: the picture icon whose width sizes the comment image slot. */
    public static final int commentImgRes = R.drawable.comment_img_icon;
    /** CommentDetailHeader: extra top padding of the article title below API 21. */
    public static final int articleTitlePaddingTop = R.dimen.comment_article_title_padding_top;
    /** ReplyContentListView: top margin of the empty layout. */
    public static final int EMPTY_VIEW_TOP_MARGIN = R.dimen.comment_empty_top_margin;
    /** weibo3: WeiboGraphicDetailActivity's comment writing bar (the detail's bottom bar), which its lists keep clear of. */
    public static final int writingBarHeightRes = R.dimen.bottomBarHeight;
    /** topic/weibo/detail/video/view/NewsListV8NiceCommentView: height of the VIP mark after the nick. */
    public static final int vipIconHeight = R.dimen.nice_comment_vip_icon_height;
}
