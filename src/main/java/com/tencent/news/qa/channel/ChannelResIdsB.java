/*
 * Groups integer ids for the channel package: sixteen numbered ids, each assigned in its own
 * static initializer, followed by seven named view ids copied from the module's R.id class.
 * Because the numbered fields are set in static blocks, they are not compile-time constants. Code
 * that uses them reads the value when ChannelResIdsB initializes, and cannot use them as switch
 * case labels.
 */
package com.tencent.news.qa.channel;

public final class ChannelResIdsB {
    public static final int resId1;

    static {
        resId1 = 2131303427;

    }

    public static final int resId2;

    static {
        resId2 = 2131303655;

    }

    public static final int resId3;

    static {
        resId3 = 2131303656;

    }

    public static final int resId4;

    static {
        resId4 = 2131304340;

    }

    public static final int resId5;

    static {
        resId5 = 2131304341;

    }

    public static final int resId6;

    static {
        resId6 = 2131304342;

    }

    public static final int resId7;

    static {
        resId7 = 2131304344;

    }

    public static final int resId8;

    static {
        resId8 = 2131304513;

    }

    public static final int resId9;

    static {
        resId9 = 2131304514;

    }

    public static final int resId10;

    static {
        resId10 = 2131304611;

    }

    public static final int resId11;

    static {
        resId11 = 2131305505;

    }

    public static final int resId12;

    static {
        resId12 = 2131305506;

    }

    public static final int resId13;

    static {
        resId13 = 2131305563;

    }

    public static final int resId14;

    static {
        resId14 = 2131305839;

    }

    public static final int resId15;

    static {
        resId15 = 2131306579;

    }

    public static final int resId16;

    static {
        resId16 = 2131306580;

    }

    /**
     * The named ids below take their values from the generated R.id class rather than fixed
     * literals, so they stay in step with that class.
     */
    public static final int hotLabel = com.tencent.news.qa.R.id.hotLabel;

    public static final int answerCount = com.tencent.news.qa.R.id.answerCount;

    /**
     * followUser1 to followUser3 are three separate ids, each mapped to the R.id entry of the same
     * name.
     */
    public static final int followUser1 = com.tencent.news.qa.R.id.followUser1;

    public static final int followUser2 = com.tencent.news.qa.R.id.followUser2;

    public static final int followUser3 = com.tencent.news.qa.R.id.followUser3;

    public static final int userTips = com.tencent.news.qa.R.id.userTips;

    public static final int titleBar = com.tencent.news.qa.R.id.titleBar;
}
