package com.tencent.news;

/**
 * String resource ids that pages read by name.
 */
public final class StringResources {

    /** ui/MyPushedListActivity: the page title and its tab name. */
    public static final int myPushedTitle = R.string.my_pushed_title;
}
