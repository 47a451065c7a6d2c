package com.tencent.news.hot;

/**
 * Literal view ids used to look up views, for example with findViewById. They are not in numeric
 * order, so the numbered names say nothing about the order of the ids. Each value must match the
 * id the layouts are built with; a stale value leads to a missed view or the wrong view. All of
 * them fall in the 0x7f id range of the app package.
 */
public final class HotViewIds {
    public static final int viewId01 = 2131296812;
    public static final int viewId02 = 2131304006;
    public static final int viewId03 = 2131298902;
    public static final int viewId04 = 2131304598;
    public static final int viewId05 = 2131299085;
    public static final int viewId06 = 2131299086;
    public static final int viewId07 = 2131299087;
    public static final int viewId08 = 2131299165;
    public static final int viewId09 = 2131299403;
    public static final int viewId10 = 2131299533;
    public static final int viewId11 = 2131299535;
    public static final int viewId12 = 2131304788;
    public static final int viewId13 = 2131304789;
    public static final int viewId14 = 2131300066;
    public static final int viewId15 = 2131300089;
    public static final int viewId16 = 2131300157;
    public static final int viewId17 = 2131300830;
    public static final int viewId18 = 2131300831;
    public static final int viewId19 = 2131300832;
    public static final int viewId20 = 2131301265;
    public static final int viewId21 = 2131301627;
    public static final int viewId22 = 2131305997;
    public static final int viewId23 = 2131305998;
    public static final int viewId24 = 2131296831;
    public static final int viewId25 = 2131305999;
    public static final int viewId26 = 2131298068;
    public static final int viewId27 = 2131301632;
    public static final int viewId28 = 2131306002;
    public static final int viewId29 = 2131306003;
    public static final int viewId30 = 2131301905;
    public static final int viewId31 = 2131306038;
    public static final int viewId32 = 2131301929;
    public static final int viewId33 = 2131302103;
    public static final int viewId34 = 2131302107;
    public static final int viewId35 = 2131302261;
    public static final int viewId36 = 2131302267;
    public static final int viewId37 = 2131302390;
    public static final int viewId38 = 2131302391;
    public static final int viewId39 = 2131302392;
    public static final int viewId40 = 2131302393;
    public static final int viewId41 = 2131302692;
    public static final int viewId42 = 2131303110;
    public static final int viewId43 = 2131303285;
    public static final int viewId44 = 2131296841;
    public static final int viewId45 = 2131297857;
    public static final int viewId46 = 2131303645;
    public static final int viewId47 = 2131298164;
    public static final int viewId48 = 2131303648;
    public static final int viewId49 = 2131298073;
    public static final int viewId50 = 2131303649;
    public static final int viewId51 = 2131304239;
    public static final int viewId52 = 2131303650;
    public static final int viewId53 = 2131298385;
    public static final int viewId54 = 2131297180;
    public static final int viewId55 = 2131298243;
    public static final int viewId56 = 2131297182;
    public static final int viewId57 = 2131298761;
    public static final int viewId58 = 2131297238;
    public static final int viewId59 = 2131298672;
    public static final int viewId60 = 2131297387;
    public static final int viewId61 = 2131298784;
    public static final int viewId62 = 2131297484;
    public static final int viewId63 = 2131304510;
    public static final int viewId64 = 2131297485;
    public static final int viewId65 = 2131304518;
    public static final int viewId66 = 2131297486;
    public static final int viewId67 = 2131304532;
    public static final int viewId68 = 2131297487;
    public static final int viewId69 = 2131298166;
    public static final int viewId70 = 2131297643;
    public static final int viewId71 = 2131297684;
    public static final int viewId72 = 2131297685;
    public static final int viewId73 = 2131297687;
    public static final int viewId74 = 2131304536;
    public static final int viewId75 = 2131304531;
    public static final int viewId76 = 2131298863;
}
