package com.tencent.news.list.actionbar;

import com.tencent.news.R;

/**
 * String ids of the action bar input box hints.
 */
public final class ActionBarStrings {
    public static final int emptyCommentHint = R.string.grabSofaText;
    public static final int diffusionPublishedHint = R.string.comment_input_default_hint;
}
