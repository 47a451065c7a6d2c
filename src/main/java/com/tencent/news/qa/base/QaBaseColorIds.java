/*
 * Gathers int IDs for the qa.base code: thirty-eight baseColorSlot constants fixed as literal
 * ints, then five view IDs from R. The literals are compile-time constants, so Java copies them
 * into each class that reads them, and callers must be rebuilt to see a changed value. The view
 * IDs come from the generated R class and follow it.
 */
package com.tencent.news.qa.base;

/**
 * 资源 ID 常量
 */
public final class QaBaseColorIds {
    /**
     * Slot order is not value order: baseColorSlot03 is 2131306278 while baseColorSlot04 is
     * 2131303408.
     */
    public static final int baseColorSlot01 = 2131303366;

    public static final int baseColorSlot02 = 2131304469;

    public static final int baseColorSlot03 = 2131306278;

    public static final int baseColorSlot04 = 2131303408;

    public static final int baseColorSlot05 = 2131304612;

    public static final int baseColorSlot06 = 2131303415;

    public static final int baseColorSlot07 = 2131304499;

    public static final int baseColorSlot08 = 2131303416;

    public static final int baseColorSlot09 = 2131305463;

    public static final int baseColorSlot10 = 2131303417;

    public static final int baseColorSlot11 = 2131304748;

    public static final int baseColorSlot12 = 2131303428;

    public static final int baseColorSlot13 = 2131305617;

    public static final int baseColorSlot14 = 2131303429;

    public static final int baseColorSlot15 = 2131305621;

    public static final int baseColorSlot16 = 2131303529;

    public static final int baseColorSlot17 = 2131305619;

    public static final int baseColorSlot18 = 2131303961;

    public static final int baseColorSlot19 = 2131305629;

    public static final int baseColorSlot20 = 2131304323;

    public static final int baseColorSlot21 = 2131305628;

    public static final int baseColorSlot22 = 2131304422;

    public static final int baseColorSlot23 = 2131305631;

    public static final int baseColorSlot24 = 2131304423;

    public static final int baseColorSlot25 = 2131305630;

    public static final int baseColorSlot26 = 2131304424;

    public static final int baseColorSlot27 = 2131305633;

    public static final int baseColorSlot28 = 2131304444;

    public static final int baseColorSlot29 = 2131305635;

    public static final int baseColorSlot30 = 2131304447;

    public static final int baseColorSlot31 = 2131305528;

    public static final int baseColorSlot32 = 2131304448;

    public static final int baseColorSlot33 = 2131304466;

    public static final int baseColorSlot34 = 2131304467;

    public static final int baseColorSlot35 = 2131304468;

    public static final int baseColorSlot36 = 2131306198;

    public static final int baseColorSlot37 = 2131305634;

    public static final int baseColorSlot38 = 2131306200;

    /**
     * The fully qualified com.tencent.news.qa.base.R here and the plain R below name the same
     * class, since this class sits in that package and imports no other R.
     */
    public static final int answerContent = com.tencent.news.qa.base.R.id.answerContent;
    // QuickQaView: the answer state buttons under the question (AnswerStateButtonGroup).
    public static final int answer_state_group = com.tencent.news.qa.base.R.id.answer_state_group;

    // CardHeaderQuestionView's title, invite (share) and focus buttons
    public static final int questionTitle = R.id.qa_question_title;
    /**
     * Like questionTitle, shareBtn and focusBtn drop the qa_question_ prefix of their R names;
     * renaming one of those IDs breaks compilation in this class, not at the call sites.
     */
    public static final int shareBtn = R.id.qa_question_share_btn;
    public static final int focusBtn = R.id.qa_question_focus_btn;
}
