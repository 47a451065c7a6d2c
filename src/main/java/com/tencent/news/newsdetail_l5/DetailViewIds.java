package com.tencent.news.newsdetail_l5;

/**
 * Ids are assigned in the static block rather than inline, so callers read them at run time. The
 * numbers are not in order of the field names, so do not assume neighbouring fields hold
 * neighbouring ids.
 */
public final class DetailViewIds {
    public static final int viewId01;
    public static final int viewId02;
    public static final int viewId03;
    public static final int viewId04;
    public static final int viewId05;
    public static final int viewId06;
    public static final int viewId07;
    public static final int viewId08;
    public static final int viewId09;
    public static final int viewId10;
    public static final int viewId11;
    public static final int viewId12;
    public static final int viewId13;
    public static final int viewId14;
    public static final int viewId15;
    public static final int viewId16;
    public static final int viewId17;
    public static final int viewId18;
    public static final int viewId19;
    public static final int viewId20;
    public static final int viewId21;
    public static final int viewId22;
    public static final int viewId23;
    public static final int viewId24;
    public static final int viewId25;
    public static final int viewId26;
    public static final int viewId27;
    public static final int viewId28;
    public static final int viewId29;
    public static final int viewId30;
    public static final int viewId31;
    public static final int viewId32;

    static {
        viewId01 = 2131296393;
        viewId02 = 2131305170;
        viewId03 = 2131296394;
        viewId04 = 2131305172;
        viewId05 = 2131297591;
        viewId06 = 2131305171;
        viewId07 = 2131304088;
        viewId08 = 2131305174;
        viewId09 = 2131304089;
        viewId10 = 2131305173;
        viewId11 = 2131297894;
        viewId12 = 2131300407;
        viewId13 = 2131297903;
        viewId14 = 2131302508;
        viewId15 = 2131298045;
        viewId16 = 2131301875;
        viewId17 = 2131298362;
        viewId18 = 2131303126;
        viewId19 = 2131298374;
        viewId20 = 2131302509;
        viewId21 = 2131299729;
        viewId22 = 2131303155;
        viewId23 = 2131305158;
        viewId24 = 2131303129;
        viewId25 = 2131305159;
        viewId26 = 2131305160;
        viewId27 = 2131305161;
        viewId28 = 2131300396;
        viewId29 = 2131305162;
        viewId30 = 2131305165;
        viewId31 = 2131305166;
        viewId32 = 2131305169;
    }
}
