package com.tencent.news.qa.event;

import com.tencent.news.qa.R;

/**
 * View ids that the qa event recommend cell looks up by name.
 */
public final class QaEventViewIds {
    public static final int pic = R.id.pic;
    public static final int title = R.id.title;
}
