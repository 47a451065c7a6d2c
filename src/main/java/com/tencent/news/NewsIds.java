package com.tencent.news;

/**
 * View ids that the detail page's hot-push controller gives the views it adds.
 */
public final class NewsIds {

    /** The follow guide bar that the hot-push controller adds below the detail page. */
    public static final int cp_focus_bar_tip = R.id.cp_focus_bar_tip;
}
