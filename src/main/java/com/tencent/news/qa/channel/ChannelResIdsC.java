/*
 * Holds eleven numbered integer resource ids, each set in a static initializer, and one layout id,
 * detailFragment, taken from the module's R.layout class.
 */
package com.tencent.news.qa.channel;

public final class ChannelResIdsC {
    /**
     * Assigning in a static block keeps these fields out of compile-time constant folding, so
     * readers get the value when the class initializes.
     */
    public static final int resId1;

    static {
        resId1 = 2131495337;

    }

    public static final int resId2;

    static {
        resId2 = 2131495451;

    }

    public static final int resId3;

    static {
        resId3 = 2131495660;

    }

    public static final int resId4;

    static {
        resId4 = 2131496109;

    }

    public static final int resId5;

    static {
        resId5 = 2131496147;

    }

    public static final int resId6;

    static {
        resId6 = 2131496459;

    }

    public static final int resId7;

    static {
        resId7 = 2131496460;

    }

    public static final int resId8;

    static {
        resId8 = 2131496461;

    }

    public static final int resId9;

    static {
        resId9 = 2131496462;

    }

    public static final int resId10;

    static {
        resId10 = 2131496463;

    }

    public static final int resId11;

    static {
        resId11 = 2131496464;

    }
    // r3qa: view/page/QaChannelDetailFragment's page (the list with the title bar over it).
    public static final int detailFragment = com.tencent.news.qa.R.layout.qa_channel_detail_fragment;
}
