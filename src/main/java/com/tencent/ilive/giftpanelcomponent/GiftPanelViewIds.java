/*
 * Maps the gift panel's view names to resource ids. Three backpack ids come straight from R, and
 * fifty-six numbered ids are blank finals assigned once in the static block.
 * GiftPanelComponentImpl reads giftPanelViewId15 in onCreate to find the red-dot view that
 * updateRedDotVisibility shows and hides.
 */
package com.tencent.ilive.giftpanelcomponent;

public final class GiftPanelViewIds {
    /**
     * These three ids follow R directly, so they track the generated resources; the numbered ids
     * below are fixed literals and do not.
     */
    public static final int refreshLayout = R.id.backpack_refresh_layout;
    public static final int recyclerView = R.id.backpack_recycler_view;
    public static final int footer = R.id.backpack_footer;


    /**
     * The numbered ids are blank finals, not constant expressions, so they cannot serve as switch
     * case labels or annotation values; code matching on them must use if-else comparisons.
     */
    public static final int giftPanelViewId01;
    public static final int giftPanelViewId02;
    public static final int giftPanelViewId03;
    public static final int giftPanelViewId04;
    public static final int giftPanelViewId05;
    public static final int giftPanelViewId06;
    public static final int giftPanelViewId07;
    public static final int giftPanelViewId08;
    public static final int giftPanelViewId09;
    public static final int giftPanelViewId10;
    public static final int giftPanelViewId11;
    public static final int giftPanelViewId12;
    public static final int giftPanelViewId13;
    public static final int giftPanelViewId14;
    /**
     * GiftPanelComponentImpl.onCreate looks this id up as redDotView. If no view under the
     * component root has this id, findViewById returns null and the first updateRedDotVisibility
     * call fails.
     */
    public static final int giftPanelViewId15;
    public static final int giftPanelViewId16;
    public static final int giftPanelViewId17;
    public static final int giftPanelViewId18;
    public static final int giftPanelViewId19;
    public static final int giftPanelViewId20;
    public static final int giftPanelViewId21;
    public static final int giftPanelViewId22;
    public static final int giftPanelViewId23;
    public static final int giftPanelViewId24;
    public static final int giftPanelViewId25;
    public static final int giftPanelViewId26;
    public static final int giftPanelViewId27;
    public static final int giftPanelViewId28;
    public static final int giftPanelViewId29;
    public static final int giftPanelViewId30;
    public static final int giftPanelViewId31;
    public static final int giftPanelViewId32;
    public static final int giftPanelViewId33;
    public static final int giftPanelViewId34;
    public static final int giftPanelViewId35;
    public static final int giftPanelViewId36;
    public static final int giftPanelViewId37;
    public static final int giftPanelViewId38;
    public static final int giftPanelViewId39;
    public static final int giftPanelViewId40;
    public static final int giftPanelViewId41;
    public static final int giftPanelViewId42;
    public static final int giftPanelViewId43;
    public static final int giftPanelViewId44;
    public static final int giftPanelViewId45;
    public static final int giftPanelViewId46;
    public static final int giftPanelViewId47;
    public static final int giftPanelViewId48;
    public static final int giftPanelViewId49;
    public static final int giftPanelViewId50;
    public static final int giftPanelViewId51;
    public static final int giftPanelViewId52;
    public static final int giftPanelViewId53;
    public static final int giftPanelViewId54;
    public static final int giftPanelViewId55;
    public static final int giftPanelViewId56;

    static {
        giftPanelViewId01 = 2131303498;
        giftPanelViewId02 = 2131304105;
        giftPanelViewId03 = 2131304724;
        giftPanelViewId04 = 2131304725;
        giftPanelViewId05 = 2131304726;
        giftPanelViewId06 = 2131304727;
        giftPanelViewId07 = 2131304728;
        giftPanelViewId08 = 2131304729;
        giftPanelViewId09 = 2131304733;
        giftPanelViewId10 = 2131304953;
        giftPanelViewId11 = 2131304955;
        giftPanelViewId12 = 2131304956;
        giftPanelViewId13 = 2131304957;
        giftPanelViewId14 = 2131305128;
        giftPanelViewId15 = 2131305274;
        giftPanelViewId16 = 2131305343;
        giftPanelViewId17 = 2131305927;
        giftPanelViewId18 = 2131305928;
        giftPanelViewId19 = 2131305929;
        giftPanelViewId20 = 2131306317;
        giftPanelViewId21 = 2131306318;
        // The order of these assignments has no effect, since none reads another; callers depend
        // only on which value each field receives.
        giftPanelViewId22 = 2131303499;
        giftPanelViewId23 = 2131304110;
        giftPanelViewId24 = 2131303500;
        giftPanelViewId25 = 2131304109;
        giftPanelViewId26 = 2131303501;
        giftPanelViewId27 = 2131304113;
        giftPanelViewId28 = 2131303504;
        giftPanelViewId29 = 2131304112;
        giftPanelViewId30 = 2131303510;
        giftPanelViewId31 = 2131304403;
        giftPanelViewId32 = 2131303511;
        giftPanelViewId33 = 2131304417;
        giftPanelViewId34 = 2131303512;
        giftPanelViewId35 = 2131304406;
        giftPanelViewId36 = 2131303513;
        giftPanelViewId37 = 2131304419;
        giftPanelViewId38 = 2131303514;
        giftPanelViewId39 = 2131304418;
        giftPanelViewId40 = 2131303515;
        giftPanelViewId41 = 2131304660;
        giftPanelViewId42 = 2131303516;
        giftPanelViewId43 = 2131304652;
        giftPanelViewId44 = 2131303517;
        giftPanelViewId45 = 2131304661;
        giftPanelViewId46 = 2131303518;
        giftPanelViewId47 = 2131304721;
        giftPanelViewId48 = 2131303539;
        giftPanelViewId49 = 2131304401;
        giftPanelViewId50 = 2131303783;
        giftPanelViewId51 = 2131303980;
        giftPanelViewId52 = 2131304101;
        giftPanelViewId53 = 2131304103;
        giftPanelViewId54 = 2131304722;
        giftPanelViewId55 = 2131304720;
        giftPanelViewId56 = 2131304723;
    }
}
