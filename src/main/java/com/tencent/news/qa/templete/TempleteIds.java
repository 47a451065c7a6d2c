package com.tencent.news.qa.templete;

import com.tencent.news.qa.R;

/**
 * View ids of the answer template float panel.
 */
public final class TempleteIds {

    /** TempleteFloatController's close button (layout qa_templete_float_panel): collapses the panel. */
    public static final int closeBtn = R.id.qa_templete_close_btn;

    /** TempleteFloatController's button that opens the mini program to answer (layout qa_templete_float_panel). */
    public static final int gotoWxBtn = R.id.qa_templete_goto_wx_btn;
}
