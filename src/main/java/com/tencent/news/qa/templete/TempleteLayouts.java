package com.tencent.news.qa.templete;

import com.tencent.news.qa.R;

/**
 * Layouts of the answer template pages.
 */
public final class TempleteLayouts {

    /** One picture of the template pager (TempletePicItem's view type, TempletePicVH's layout). */
    public static final int picItem = R.layout.qa_templete_pic_item;

    /** GoodQuestionTempletePage's float panel (TempleteFloatController's layout): the template pictures pager, its
     * dots, the close button and the button to answer in the mini program, on a sliding panel. */
    public static final int floatPanel = R.layout.qa_templete_float_panel;
}
