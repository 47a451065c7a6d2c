package com.tencent.news;

/**
 * String resources of the app's pages, taken from the R class that aapt makes from src/main/res.
 */
public final class NewsStrings {
    /** ui/medal/view/dialog/MedalDetailDialog: the owner's action on a gained medal, and on one still to finish. */
    public static final int medalShare = R.string.medal_share;
    public static final int medalGoFinish = R.string.medal_go_finish;
}
