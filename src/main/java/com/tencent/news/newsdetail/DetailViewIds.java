package com.tencent.news.newsdetail;

/**
 * Compile-time constants that callers copy in at compile time; a new value only reaches callers
 * when they are recompiled.
 */
public final class DetailViewIds {
   /**
    * The numbering starts at 00 here but at 01 in the other detail classes, so the count of fields
    * is one more than the highest suffix.
    */
   public static final int detailViewId00 = 2131296353;
   public static final int detailViewId01 = 2131303977;
   public static final int detailViewId02 = 2131304387;
   public static final int detailViewId03 = 2131304388;
   public static final int detailViewId04 = 2131304389;
   public static final int detailViewId05 = 2131304390;
   public static final int detailViewId06 = 2131304391;
   public static final int detailViewId07 = 2131304436;
   public static final int detailViewId08 = 2131304439;
   public static final int detailViewId09 = 2131304457;
   public static final int detailViewId10 = 2131298797;
   public static final int detailViewId11 = 2131298854;
   public static final int detailViewId12 = 2131304610;
   public static final int detailViewId13 = 2131304716;
   public static final int detailViewId14 = 2131304912;
   public static final int detailViewId15 = 2131304913;
   public static final int detailViewId16 = 2131304914;
   public static final int detailViewId17 = 2131304915;
   public static final int detailViewId18 = 2131304916;
   public static final int detailViewId19 = 2131304917;
   public static final int detailViewId20 = 2131304919;
   public static final int detailViewId21 = 2131299701;
   public static final int detailViewId22 = 2131299720;
   public static final int detailViewId23 = 2131296384;
   public static final int detailViewId24 = 2131299731;
   /**
    * detailViewId25 and detailViewId49 hold neighboring values in reverse suffix order, which
    * shows that value order does not follow name order.
    */
   public static final int detailViewId25 = 2131297751;
   public static final int detailViewId26 = 2131299809;
   public static final int detailViewId27 = 2131304987;
   public static final int detailViewId28 = 2131304990;
   public static final int detailViewId29 = 2131304991;
   public static final int detailViewId30 = 2131305006;
   public static final int detailViewId31 = 2131305007;
   public static final int detailViewId32 = 2131305008;
   public static final int detailViewId33 = 2131305150;
   public static final int detailViewId34 = 2131305151;
   public static final int detailViewId35 = 2131305155;
   public static final int detailViewId36 = 2131305157;
   public static final int detailViewId37 = 2131300165;
   public static final int detailViewId38 = 2131300168;
   public static final int detailViewId39 = 2131300169;
   public static final int detailViewId40 = 2131300170;
   public static final int detailViewId41 = 2131305177;
   public static final int detailViewId42 = 2131300171;
   public static final int detailViewId43 = 2131305178;
   public static final int detailViewId44 = 2131305179;
   public static final int detailViewId45 = 2131305180;
   /**
    * detailViewId46, detailViewId115 and detailViewId137 are consecutive values spread far apart
    * by name.
    */
   public static final int detailViewId46 = 2131303326;
   public static final int detailViewId47 = 2131305181;
   public static final int detailViewId48 = 2131305182;
   public static final int detailViewId49 = 2131297750;
   public static final int detailViewId50 = 2131305183;
   public static final int detailViewId51 = 2131305184;
   public static final int detailViewId52 = 2131300179;
   public static final int detailViewId53 = 2131300180;
   public static final int detailViewId54 = 2131300181;
   public static final int detailViewId55 = 2131300182;
   public static final int detailViewId56 = 2131300185;
   public static final int detailViewId57 = 2131300186;
   public static final int detailViewId58 = 2131300188;
   public static final int detailViewId59 = 2131300189;
   public static final int detailViewId60 = 2131300197;
   public static final int detailViewId61 = 2131300198;
   public static final int detailViewId62 = 2131300204;
   public static final int detailViewId63 = 2131300205;
   public static final int detailViewId64 = 2131300207;
   public static final int detailViewId65 = 2131300209;
   public static final int detailViewId66 = 2131300210;
   public static final int detailViewId67 = 2131305185;
   public static final int detailViewId68 = 2131300211;
   public static final int detailViewId69 = 2131296388;
   public static final int detailViewId70 = 2131300212;
   public static final int detailViewId71 = 2131300213;
   public static final int detailViewId72 = 2131300214;
   public static final int detailViewId73 = 2131297753;
   public static final int detailViewId74 = 2131300215;
   public static final int detailViewId75 = 2131300216;
   public static final int detailViewId76 = 2131300217;
   public static final int detailViewId77 = 2131300219;
   public static final int detailViewId78 = 2131300220;
   public static final int detailViewId79 = 2131300241;
   public static final int detailViewId80 = 2131300243;
   public static final int detailViewId81 = 2131300378;
   public static final int detailViewId82 = 2131300390;
   public static final int detailViewId83 = 2131300391;
   public static final int detailViewId84 = 2131300392;
   public static final int detailViewId85 = 2131300393;
   public static final int detailViewId86 = 2131300724;
   public static final int detailViewId87 = 2131305489;
   public static final int detailViewId88 = 2131305752;
   public static final int detailViewId89 = 2131305753;
   public static final int detailViewId90 = 2131305754;
   public static final int detailViewId91 = 2131305755;
   public static final int detailViewId92 = 2131296389;
   public static final int detailViewId93 = 2131305756;
   public static final int detailViewId94 = 2131305757;
   public static final int detailViewId95 = 2131305764;
   public static final int detailViewId96 = 2131305766;
   public static final int detailViewId97 = 2131297752;
   public static final int detailViewId98 = 2131305785;
   public static final int detailViewId99 = 2131305786;
   public static final int detailViewId100 = 2131305788;
   public static final int detailViewId101 = 2131301035;
   public static final int detailViewId102 = 2131305865;
   public static final int detailViewId103 = 2131305907;
   public static final int detailViewId104 = 2131305909;
   public static final int detailViewId105 = 2131305910;
   public static final int detailViewId106 = 2131305974;
   public static final int detailViewId107 = 2131301743;
   public static final int detailViewId108 = 2131301834;
   public static final int detailViewId109 = 2131301849;
   public static final int detailViewId110 = 2131306023;
   public static final int detailViewId111 = 2131306025;
   public static final int detailViewId112 = 2131306027;
   public static final int detailViewId113 = 2131306028;
   public static final int detailViewId114 = 2131306029;
   public static final int detailViewId115 = 2131303327;
   public static final int detailViewId116 = 2131306030;
   public static final int detailViewId117 = 2131301972;
   public static final int detailViewId118 = 2131302129;
   public static final int detailViewId119 = 2131306372;
   public static final int detailViewId120 = 2131306373;
   public static final int detailViewId121 = 2131297756;
   public static final int detailViewId122 = 2131303009;
   public static final int detailViewId123 = 2131303091;
   public static final int detailViewId124 = 2131303109;
   public static final int detailViewId125 = 2131306522;
   public static final int detailViewId126 = 2131306523;
   public static final int detailViewId127 = 2131306525;
   public static final int detailViewId128 = 2131306528;
   public static final int detailViewId129 = 2131306532;
   public static final int detailViewId130 = 2131306542;
   public static final int detailViewId131 = 2131306543;
   public static final int detailViewId132 = 2131306544;
   public static final int detailViewId133 = 2131306545;
   public static final int detailViewId134 = 2131306550;
   public static final int detailViewId135 = 2131306551;
   public static final int detailViewId136 = 2131306563;
   public static final int detailViewId137 = 2131303328;
   public static final int detailViewId138 = 2131298134;
   public static final int detailViewId139 = 2131296391;
   public static final int detailViewId140 = 2131304094;
   public static final int detailViewId141 = 2131296392;
   public static final int detailViewId142 = 2131304208;
   public static final int detailViewId143 = 2131296648;
   public static final int detailViewId144 = 2131304207;
   public static final int detailViewId145 = 2131296760;
   public static final int detailViewId146 = 2131298168;
   public static final int detailViewId147 = 2131297410;
   public static final int detailViewId148 = 2131304211;
   public static final int detailViewId149 = 2131297458;
   public static final int detailViewId150 = 2131298169;
   public static final int detailViewId151 = 2131297459;
   public static final int detailViewId152 = 2131298245;
   public static final int detailViewId153 = 2131297462;
   public static final int detailViewId154 = 2131297754;
   public static final int detailViewId155 = 2131297463;
   public static final int detailViewId156 = 2131297464;
   public static final int detailViewId157 = 2131297465;
   public static final int detailViewId158 = 2131303858;
   public static final int detailViewId159 = 2131304266;
   public static final int detailViewId160 = 2131298174;
   public static final int detailViewId161 = 2131304283;
}
