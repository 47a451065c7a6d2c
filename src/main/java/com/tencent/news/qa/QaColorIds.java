/*
 * Gathers int IDs for the QA screens in one class so callers share them: seventy colorSlot
 * constants fixed as literal ints, then view IDs read from R, which here, with no import, is the
 * same-package com.tencent.news.qa.R. The literal slots are compile-time constants, so Java copies
 * their values into each class that reads them, and a changed value only reaches those classes
 * once they are rebuilt. The R-backed fields instead take whatever IDs the generated R class
 * assigns to the author row, comment button and question card header views.
 */
package com.tencent.news.qa;

/**
 * 资源 ID 常量
 */
public final class QaColorIds {
    /**
     * Slot numbers don't follow value order: colorSlot01 is 2131303406 and colorSlot24 is
     * 2131303407, one higher, while colorSlot02 is 2131305223. No two of the seventy slots share a
     * value.
     */
    public static final int colorSlot01 = 2131303406;

    public static final int colorSlot02 = 2131305223;

    public static final int colorSlot03 = 2131305516;

    public static final int colorSlot04 = 2131305517;

    public static final int colorSlot05 = 2131305518;

    public static final int colorSlot06 = 2131305519;

    public static final int colorSlot07 = 2131305520;

    public static final int colorSlot08 = 2131305521;

    public static final int colorSlot09 = 2131305522;

    public static final int colorSlot10 = 2131305523;

    public static final int colorSlot11 = 2131305524;

    public static final int colorSlot12 = 2131305525;

    public static final int colorSlot13 = 2131305527;

    public static final int colorSlot14 = 2131305587;

    public static final int colorSlot15 = 2131305588;

    public static final int colorSlot16 = 2131305589;

    public static final int colorSlot17 = 2131305590;

    public static final int colorSlot18 = 2131305591;

    public static final int colorSlot19 = 2131305592;

    public static final int colorSlot20 = 2131305594;

    public static final int colorSlot21 = 2131305595;

    public static final int colorSlot22 = 2131305596;

    public static final int colorSlot23 = 2131305598;

    public static final int colorSlot24 = 2131303407;

    public static final int colorSlot25 = 2131305599;

    public static final int colorSlot26 = 2131305225;

    public static final int colorSlot27 = 2131305600;

    public static final int colorSlot28 = 2131305610;

    public static final int colorSlot29 = 2131305612;

    public static final int colorSlot30 = 2131305613;

    public static final int colorSlot31 = 2131305614;

    public static final int colorSlot32 = 2131305620;

    public static final int colorSlot33 = 2131305622;

    public static final int colorSlot34 = 2131305623;

    public static final int colorSlot35 = 2131305973;

    public static final int colorSlot36 = 2131306201;

    public static final int colorSlot37 = 2131306291;

    public static final int colorSlot38 = 2131303409;

    public static final int colorSlot39 = 2131305224;

    public static final int colorSlot40 = 2131303410;

    public static final int colorSlot41 = 2131305497;

    public static final int colorSlot42 = 2131303412;

    public static final int colorSlot43 = 2131305344;

    public static final int colorSlot44 = 2131303414;

    public static final int colorSlot45 = 2131305500;

    public static final int colorSlot46 = 2131303926;

    public static final int colorSlot47 = 2131305502;

    public static final int colorSlot48 = 2131303944;

    public static final int colorSlot49 = 2131305501;

    public static final int colorSlot50 = 2131303945;

    public static final int colorSlot51 = 2131305504;

    public static final int colorSlot52 = 2131304191;

    public static final int colorSlot53 = 2131305503;

    public static final int colorSlot54 = 2131304192;

    public static final int colorSlot55 = 2131305508;

    public static final int colorSlot56 = 2131304193;

    public static final int colorSlot57 = 2131305507;

    public static final int colorSlot58 = 2131304194;

    public static final int colorSlot59 = 2131305510;

    public static final int colorSlot60 = 2131304195;

    public static final int colorSlot61 = 2131305513;

    public static final int colorSlot62 = 2131304196;

    public static final int colorSlot63 = 2131305499;

    public static final int colorSlot64 = 2131304379;

    public static final int colorSlot65 = 2131304380;

    public static final int colorSlot66 = 2131304478;

    public static final int colorSlot67 = 2131304993;

    public static final int colorSlot68 = 2131305514;

    public static final int colorSlot69 = 2131305512;

    public static final int colorSlot70 = 2131305515;

    // view ids of the QA detail page's author row
    public static final int omDesc = R.id.omDesc;
    public static final int omFocusBtn = R.id.omFocusBtn;
    public static final int omNick = R.id.omNick;
    public static final int omPortrait = R.id.omPortrait;
    public static final int omUnCheckLabel = R.id.omUnCheckLabel;
    // CommentButton: the comment count and its icon
    public static final int tvCommentNum = R.id.tvCommentNum;
    public static final int tvCommentIcon = R.id.tvCommentIcon;

    // CardHeaderQuestionView's views (layout qa_card_header_question)
    public static final int questionBg = R.id.qa_question_bg;
    /**
     * Field names drop the qa_ prefix of the R names they map to, so callers use the short form;
     * renaming an ID in the layout breaks compilation here, not at the call sites.
     */
    public static final int questionAbstract = R.id.qa_question_abstract;
    public static final int questionRelateArticle = R.id.qa_question_relate_article;
    public static final int questionRelateArticleIcon = R.id.qa_question_relate_article_icon;
    public static final int questionRelateArticleTitle = R.id.qa_question_relate_article_title;
    /**
     * relateArticleTop and relateArticleTopTitle map to qa_relate_article_* IDs, which are
     * distinct from the qa_question_relate_article* IDs above, so they are separate R entries.
     */
    public static final int relateArticleTop = R.id.qa_relate_article_top;
    public static final int relateArticleTopTitle = R.id.qa_relate_article_top_title;
    public static final int questionInfo = R.id.qa_question_info;
    public static final int barArea = R.id.qa_question_bar_area;
}
