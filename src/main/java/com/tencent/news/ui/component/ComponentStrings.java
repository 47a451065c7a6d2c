package com.tencent.news.ui.component;

/**
 * String resources of the shared components that callers read under this name.
 */
public final class ComponentStrings {
    /** The toast after a text was copied (CommentActionHelper.copyComment). */
    public static final int copySuccess = R.string.comment_copy_success;

    private ComponentStrings() {
    }
}
