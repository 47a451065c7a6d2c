package com.tencent.news.common_utils;

/**
 * Groups related resource id constants; the values are fixed ints and must match the generated
 * resource table.
 */
public final class ResIdGroup {

    public static final int firstResId = 2131304360;

    public static final int secondResId = 2131304361;

    public static final int thirdResId = 2131304635;

    public static final int fourthResId = 2131306101;

    public static final int fifthResId = 2131306484;

    /**
     * View tag under which a SkinTag (forced day or night mode) is kept.
     */
    public static final int skinTagId = com.tencent.news.res.R.id.skin_tag;

    /**
     * View tag: true once a page skin has been applied to a list item (newslist/behavior/skin/SkinStyleBehavior).
     */
    public static final int skinAppliedTagId = com.tencent.news.res.R.id.skin_applied_tag;
}
