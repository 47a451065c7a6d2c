/*
 * Holds two literal resource ids and the quick_qa_layout layout id taken from the module's
 * R.layout class.
 */
package com.tencent.news.qa.quick;

public final class QuickResIdsB {

    public static final int resId1 = 2131495457;

    public static final int resId2 = 2131496159;

    // QuickQaView's content, merged into it.
    public static final int quick_qa_layout = com.tencent.news.qa.R.layout.quick_qa_layout;
}
