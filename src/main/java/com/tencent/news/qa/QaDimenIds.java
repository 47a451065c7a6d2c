/*
 * Gathers int IDs for the QA screens: thirty-three dimenSlot constants fixed as literal ints, then
 * references into the same-package R class. Whatever the class name suggests, eight of the
 * R-backed fields are layouts: the detail page's qa_detail_om_view, comment header and
 * ZanAndAnswer entry, plus the continue-read, comment button, card extra, placeholder header and
 * card header content. Only NEXT_BTN and NEXT_BTN_WITH_CUT are dimensions. The literal slots are
 * compile-time constants that Java copies into every class reading them, so changing one takes
 * effect only after those classes are rebuilt.
 */
package com.tencent.news.qa;

/**
 * 资源 ID 常量
 */
public final class QaDimenIds {
    /**
     * Values are not in slot order: dimenSlot02 (2131496341) is larger than dimenSlot03
     * (2131495385).
     */
    public static final int dimenSlot01 = 2131495336;

    public static final int dimenSlot02 = 2131496341;

    public static final int dimenSlot03 = 2131495385;

    public static final int dimenSlot04 = 2131496343;

    public static final int dimenSlot05 = 2131495386;

    public static final int dimenSlot06 = 2131496342;

    public static final int dimenSlot07 = 2131495387;

    public static final int dimenSlot08 = 2131496392;

    public static final int dimenSlot09 = 2131495388;

    public static final int dimenSlot10 = 2131496380;

    public static final int dimenSlot11 = 2131495389;

    public static final int dimenSlot12 = 2131496425;

    public static final int dimenSlot13 = 2131495394;

    public static final int dimenSlot14 = 2131496466;

    public static final int dimenSlot15 = 2131495404;

    public static final int dimenSlot16 = 2131496465;

    public static final int dimenSlot17 = 2131495452;

    public static final int dimenSlot18 = 2131496468;

    public static final int dimenSlot19 = 2131495453;

    public static final int dimenSlot20 = 2131496467;

    public static final int dimenSlot21 = 2131495659;

    public static final int dimenSlot22 = 2131496477;

    public static final int dimenSlot23 = 2131495662;

    public static final int dimenSlot24 = 2131496476;

    public static final int dimenSlot25 = 2131496150;

    public static final int dimenSlot26 = 2131496479;

    public static final int dimenSlot27 = 2131496151;

    public static final int dimenSlot28 = 2131496154;

    public static final int dimenSlot29 = 2131496393;

    public static final int dimenSlot30 = 2131496155;

    public static final int dimenSlot31 = 2131496331;

    public static final int dimenSlot32 = 2131496339;

    public static final int dimenSlot33 = 2131496340;

    /**
     * These three take layout IDs from R instead of literals, so they track the layouts the build
     * generates.
     */
    public static final int qaDetailOmView = R.layout.qa_detail_om_view;

    public static final int qaDetailCommentHeader = R.layout.qa_detail_comment_header;

    public static final int qaDetailZanAndAnswerEntry = R.layout.qa_detail_zan_and_answer_entry;

    // QaListContinueReadView's content
    public static final int continueReadLayout = R.layout.qa_list_continue_read;

    // CommentButton's content
    public static final int actionBarBg = R.layout.qa_comment_button;

    // CardExtraView's content and the list's placeholder header (its height follows the card header)
    public static final int layoutCardExtraView = R.layout.qa_card_extra_view;

    public static final int layoutListPlaceHolderHeader = R.layout.qa_card_extra_placeholder_header;

    // NextBtn's click area, folded and expanded: the widths of the bottom space it sits in
    public static final int NEXT_BTN = R.dimen.bottom_space_fold_width;

    public static final int NEXT_BTN_WITH_CUT = R.dimen.bottom_space_expand_width;

    // CardHeaderQuestionView's content
    public static final int cardHeaderQuestion = R.layout.qa_card_header_question;
}
