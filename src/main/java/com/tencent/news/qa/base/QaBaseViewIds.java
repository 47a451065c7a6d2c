package com.tencent.news.qa.base;

import com.tencent.news.qa.base.R;

/**
 * View ids of the qa base views that cells look up by name.
 */
public final class QaBaseViewIds {
    public static final int answerStateButton = R.id.answerStateButton;
}
