/*
 * Gives two view ids from the generated R id class alternate constant names.
 */
package com.tencent.news.oem;

public final class OemViewIds {
    public static final int viewId1 = R.id.comment_list_head_divider_line;
    public static final int viewId2 = R.id.comment_list_head_divider_line_bg;
}
