/*
 * Holds seven baseDimenSlot literal ints, which are compile-time constants copied into each class
 * that reads them, and the questioner top bar's layout ID from the module's R class.
 */
package com.tencent.news.qa.base;

/**
 * 资源 ID 常量
 */
public final class QaBaseDimenIds {
    public static final int baseDimenSlot1 = 2131495384;
    public static final int baseDimenSlot2 = 2131496152;
    public static final int baseDimenSlot3 = 2131496157;
    public static final int baseDimenSlot4 = 2131496394;
    public static final int baseDimenSlot5 = 2131496458;
    public static final int baseDimenSlot6 = 2131496482;
    public static final int baseDimenSlot7 = 2131496483;

    /** The questioner top bar's layout, inflated by QuestionerTopBar. */
    public static final int questioner_top_bar = com.tencent.news.qa.base.R.layout.questioner_top_bar;
}
