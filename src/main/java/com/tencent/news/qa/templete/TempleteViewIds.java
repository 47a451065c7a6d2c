package com.tencent.news.qa.templete;

import com.tencent.news.qa.R;

/**
 * View ids of the answer template pages.
 */
public final class TempleteViewIds {

    /** TempletePicVH's picture (layout qa_templete_pic_item). */
    public static final int picImage = R.id.qa_templete_pic_image;
}
