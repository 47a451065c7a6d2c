package com.tencent.news.qa.templete;

import com.tencent.news.qa.R;

/**
 * Layouts of the answer template pages.
 */
public final class TempleteLayouts {

    /** One picture of the template pager (TempletePicItem's view type, TempletePicVH's layout). */
    public static final int picItem = R.layout.qa_templete_pic_item;
}
