/*
 * Holds named int handles in one final class so that list and view code can refer to them by field
 * name. The leading fields are int literals, each equal to the digits in its own name, and the
 * rest copy fields of the package's R class (ids, layouts and drawables). A few copy another field
 * of this class, and several pairs hold equal values under two names. There are no methods and no
 * mutable state: every member is a public static final int, read and never assigned.
 */
package com.tencent.news.news.list;

/**
 * Declared final, so no subclass can add fields or hide one of these under the same name. Every
 * member is static, so callers read ListResourceIds.field directly and never need an instance.
 */
public final class ListResourceIds {
    /**
     * Each resId field is a constant variable: a final int with a literal initializer, so javac
     * copies the value into every class that reads it. Editing a literal here leaves the old value
     * in callers compiled earlier until they are rebuilt. For example, resId2131296408 holds
     * 2131296408, exactly the digits after the prefix.
     */
    public static final int resId2131296408 = 2131296408;
    /**
     * Names and values of the resId fields match one to one, so two of them can never share a
     * value: a second field with the same number would need the same name and fail to compile.
     */
    public static final int resId2131303536 = 2131303536;
    /**
     * The literal fields are not in numeric order; this one, 2131297090, follows 2131303536.
     * Nothing in the class depends on the order of literal fields, so a new one can go anywhere
     * without changing any value.
     */
    public static final int resId2131297090 = 2131297090;
    public static final int resId2131297091 = 2131297091;
    public static final int resId2131297092 = 2131297092;
    public static final int resId2131297093 = 2131297093;
    public static final int resId2131297094 = 2131297094;
    public static final int resId2131297095 = 2131297095;
    public static final int resId2131297096 = 2131297096;
    /**
     * The values jump from 2131297096 to 2131297098. Only the listed numbers exist as fields, so
     * no name here yields 2131297097.
     */
    public static final int resId2131297098 = 2131297098;
    public static final int resId2131297099 = 2131297099;
    public static final int resId2131297100 = 2131297100;
    public static final int resId2131297101 = 2131297101;
    public static final int resId2131297102 = 2131297102;
    public static final int resId2131297103 = 2131297103;
    public static final int resId2131297104 = 2131297104;
    public static final int resId2131297105 = 2131297105;
    public static final int resId2131297106 = 2131297106;
    public static final int resId2131297108 = 2131297108;
    public static final int resId2131297109 = 2131297109;
    public static final int resId2131297110 = 2131297110;
    public static final int resId2131297111 = 2131297111;
    public static final int resId2131297112 = 2131297112;
    /**
     * Values from different ranges are interleaved; 2131296420 sits between 2131297112 and
     * 2131297113. Any code that assumes these fields come in sorted order, for example to search
     * them, would be wrong about this class.
     */
    public static final int resId2131296420 = 2131296420;
    public static final int resId2131297113 = 2131297113;
    public static final int resId2131296813 = 2131296813;
    public static final int resId2131297114 = 2131297114;
    public static final int resId2131297115 = 2131297115;
    public static final int resId2131297116 = 2131297116;
    public static final int resId2131297117 = 2131297117;
    public static final int resId2131297119 = 2131297119;
    public static final int resId2131297120 = 2131297120;
    public static final int resId2131303751 = 2131303751;
    public static final int resId2131303752 = 2131303752;
    public static final int resId2131297237 = 2131297237;
    public static final int resId2131297271 = 2131297271;
    public static final int resId2131297272 = 2131297272;
    public static final int resId2131297273 = 2131297273;
    public static final int resId2131297274 = 2131297274;
    public static final int resId2131297286 = 2131297286;
    public static final int resId2131303771 = 2131303771;
    public static final int resId2131297350 = 2131297350;
    public static final int resId2131297373 = 2131297373;
    public static final int resId2131297374 = 2131297374;
    public static final int resId2131297375 = 2131297375;
    public static final int resId2131297412 = 2131297412;
    public static final int resId2131296421 = 2131296421;
    public static final int resId2131303901 = 2131303901;
    public static final int resId2131297536 = 2131297536;
    public static final int resId2131303538 = 2131303538;
    public static final int resId2131297583 = 2131297583;
    public static final int resId2131297584 = 2131297584;
    public static final int resId2131297586 = 2131297586;
    public static final int resId2131303947 = 2131303947;
    public static final int resId2131303948 = 2131303948;
    public static final int resId2131303949 = 2131303949;
    public static final int resId2131303950 = 2131303950;
    public static final int resId2131303951 = 2131303951;
    public static final int resId2131303952 = 2131303952;
    public static final int resId2131297645 = 2131297645;
    public static final int resId2131297670 = 2131297670;
    public static final int resId2131297671 = 2131297671;
    public static final int resId2131297674 = 2131297674;
    public static final int resId2131303976 = 2131303976;
    public static final int resId2131297728 = 2131297728;
    public static final int resId2131304045 = 2131304045;
    public static final int resId2131304046 = 2131304046;
    public static final int resId2131297777 = 2131297777;
    public static final int resId2131297789 = 2131297789;
    public static final int resId2131296422 = 2131296422;
    public static final int resId2131297790 = 2131297790;
    public static final int resId2131297806 = 2131297806;
    public static final int resId2131297842 = 2131297842;
    public static final int resId2131296872 = 2131296872;
    public static final int resId2131297861 = 2131297861;
    public static final int resId2131297885 = 2131297885;
    public static final int resId2131297886 = 2131297886;
    public static final int resId2131297887 = 2131297887;
    public static final int resId2131297888 = 2131297888;
    public static final int resId2131297889 = 2131297889;
    public static final int resId2131297910 = 2131297910;
    public static final int resId2131297943 = 2131297943;
    public static final int resId2131297944 = 2131297944;
    public static final int resId2131297946 = 2131297946;
    public static final int resId2131297947 = 2131297947;
    public static final int resId2131297949 = 2131297949;
    public static final int resId2131297950 = 2131297950;
    public static final int resId2131297974 = 2131297974;
    public static final int resId2131297975 = 2131297975;
    public static final int resId2131297977 = 2131297977;
    public static final int resId2131297979 = 2131297979;
    public static final int resId2131304137 = 2131304137;
    public static final int resId2131296423 = 2131296423;
    public static final int resId2131304138 = 2131304138;
    public static final int resId2131297981 = 2131297981;
    /**
     * Because they are constant variables, the resId fields may serve as case labels in a switch
     * and as annotation element values. Both of those places require compile-time constants.
     */
    public static final int resId2131297984 = 2131297984;
    public static final int resId2131304144 = 2131304144;
    public static final int resId2131296854 = 2131296854;
    public static final int resId2131304151 = 2131304151;
    public static final int resId2131298049 = 2131298049;
    public static final int resId2131298080 = 2131298080;
    public static final int resId2131298082 = 2131298082;
    public static final int resId2131298092 = 2131298092;
    public static final int resId2131298093 = 2131298093;
    public static final int resId2131298137 = 2131298137;
    public static final int resId2131298149 = 2131298149;
    public static final int resId2131304212 = 2131304212;
    public static final int resId2131298153 = 2131298153;
    public static final int resId2131298156 = 2131298156;
    public static final int resId2131304223 = 2131304223;
    public static final int resId2131298175 = 2131298175;
    public static final int resId2131304234 = 2131304234;
    public static final int resId2131298201 = 2131298201;
    public static final int resId2131298206 = 2131298206;
    public static final int resId2131304244 = 2131304244;
    public static final int resId2131296424 = 2131296424;
    public static final int resId2131304245 = 2131304245;
    public static final int resId2131304246 = 2131304246;
    public static final int resId2131304247 = 2131304247;
    public static final int resId2131304248 = 2131304248;
    public static final int resId2131304249 = 2131304249;
    public static final int resId2131296914 = 2131296914;
    public static final int resId2131304250 = 2131304250;
    public static final int resId2131304251 = 2131304251;
    public static final int resId2131304252 = 2131304252;
    public static final int resId2131304253 = 2131304253;
    public static final int resId2131304254 = 2131304254;
    public static final int resId2131298223 = 2131298223;
    public static final int resId2131298224 = 2131298224;
    public static final int resId2131298225 = 2131298225;
    public static final int resId2131298227 = 2131298227;
    public static final int resId2131298277 = 2131298277;
    public static final int resId2131298289 = 2131298289;
    public static final int resId2131298320 = 2131298320;
    public static final int resId2131298328 = 2131298328;
    public static final int resId2131298364 = 2131298364;
    public static final int resId2131298588 = 2131298588;
    public static final int resId2131296429 = 2131296429;
    public static final int resId2131304458 = 2131304458;
    public static final int resId2131298612 = 2131298612;
    public static final int resId2131298621 = 2131298621;
    public static final int resId2131298622 = 2131298622;
    public static final int resId2131298623 = 2131298623;
    public static final int resId2131298742 = 2131298742;
    public static final int resId2131296955 = 2131296955;
    public static final int resId2131298743 = 2131298743;
    public static final int resId2131298745 = 2131298745;
    public static final int resId2131298746 = 2131298746;
    public static final int resId2131298747 = 2131298747;
    public static final int resId2131304504 = 2131304504;
    public static final int resId2131304528 = 2131304528;
    public static final int resId2131304529 = 2131304529;
    public static final int resId2131298790 = 2131298790;
    public static final int resId2131298791 = 2131298791;
    public static final int resId2131298793 = 2131298793;
    public static final int resId2131298794 = 2131298794;
    public static final int resId2131298795 = 2131298795;
    public static final int resId2131298796 = 2131298796;
    public static final int resId2131298799 = 2131298799;
    public static final int resId2131296430 = 2131296430;
    public static final int resId2131298800 = 2131298800;
    public static final int resId2131298804 = 2131298804;
    public static final int resId2131298828 = 2131298828;
    public static final int resId2131298829 = 2131298829;
    public static final int resId2131298830 = 2131298830;
    public static final int resId2131298837 = 2131298837;
    public static final int resId2131298846 = 2131298846;
    public static final int resId2131296919 = 2131296919;
    public static final int resId2131298848 = 2131298848;
    public static final int resId2131298858 = 2131298858;
    public static final int resId2131298913 = 2131298913;
    public static final int resId2131298980 = 2131298980;
    public static final int resId2131298983 = 2131298983;
    public static final int resId2131298984 = 2131298984;
    public static final int resId2131298985 = 2131298985;
    public static final int resId2131299034 = 2131299034;
    public static final int resId2131299035 = 2131299035;
    public static final int resId2131299062 = 2131299062;
    public static final int resId2131304629 = 2131304629;
    public static final int resId2131299081 = 2131299081;
    public static final int resId2131299083 = 2131299083;
    public static final int resId2131296431 = 2131296431;
    public static final int resId2131299088 = 2131299088;
    public static final int resId2131299089 = 2131299089;
    public static final int resId2131304638 = 2131304638;
    public static final int resId2131304639 = 2131304639;
    public static final int resId2131304640 = 2131304640;
    public static final int resId2131299104 = 2131299104;
    public static final int resId2131299111 = 2131299111;
    public static final int resId2131299114 = 2131299114;
    public static final int resId2131296995 = 2131296995;
    public static final int resId2131299117 = 2131299117;
    public static final int resId2131299118 = 2131299118;
    public static final int resId2131304677 = 2131304677;
    public static final int resId2131299249 = 2131299249;
    /**
     * Comparing one of these fields with a value by == is exact int equality. The number in the
     * name is the whole value, with no masking or offset applied anywhere in this class.
     */
    public static final int resId2131304678 = 2131304678;
    public static final int resId2131299253 = 2131299253;
    public static final int resId2131299254 = 2131299254;
    public static final int resId2131304679 = 2131304679;
    public static final int resId2131299255 = 2131299255;
    public static final int resId2131299256 = 2131299256;
    public static final int resId2131299257 = 2131299257;
    public static final int resId2131304680 = 2131304680;
    public static final int resId2131296432 = 2131296432;
    public static final int resId2131299258 = 2131299258;
    public static final int resId2131304682 = 2131304682;
    public static final int resId2131304735 = 2131304735;
    public static final int resId2131304736 = 2131304736;
    public static final int resId2131299405 = 2131299405;
    public static final int resId2131304737 = 2131304737;
    public static final int resId2131299413 = 2131299413;
    public static final int resId2131299415 = 2131299415;
    public static final int resId2131299416 = 2131299416;
    public static final int resId2131296956 = 2131296956;
    public static final int resId2131304739 = 2131304739;
    public static final int resId2131299421 = 2131299421;
    public static final int resId2131299422 = 2131299422;
    public static final int resId2131299423 = 2131299423;
    public static final int resId2131299433 = 2131299433;
    public static final int resId2131299434 = 2131299434;
    public static final int resId2131299435 = 2131299435;
    public static final int resId2131299436 = 2131299436;
    public static final int resId2131299437 = 2131299437;
    public static final int resId2131299442 = 2131299442;
    public static final int resId2131299448 = 2131299448;
    public static final int resId2131296433 = 2131296433;
    public static final int resId2131299449 = 2131299449;
    public static final int resId2131299450 = 2131299450;
    public static final int resId2131299451 = 2131299451;
    public static final int resId2131299452 = 2131299452;
    public static final int resId2131299453 = 2131299453;
    public static final int resId2131304766 = 2131304766;
    public static final int resId2131299519 = 2131299519;
    public static final int resId2131299529 = 2131299529;
    public static final int resId2131304772 = 2131304772;
    public static final int resId2131304797 = 2131304797;
    public static final int resId2131297084 = 2131297084;
    public static final int resId2131299833 = 2131299833;
    public static final int resId2131299846 = 2131299846;
    public static final int resId2131299848 = 2131299848;
    public static final int resId2131304999 = 2131304999;
    public static final int resId2131299866 = 2131299866;
    public static final int resId2131299878 = 2131299878;
    public static final int resId2131299884 = 2131299884;
    public static final int resId2131299898 = 2131299898;
    public static final int resId2131299899 = 2131299899;
    public static final int resId2131299900 = 2131299900;
    public static final int resId2131299976 = 2131299976;
    public static final int resId2131296530 = 2131296530;
    public static final int resId2131299988 = 2131299988;
    public static final int resId2131299989 = 2131299989;
    public static final int resId2131299992 = 2131299992;
    public static final int resId2131299995 = 2131299995;
    public static final int resId2131299996 = 2131299996;
    public static final int resId2131299997 = 2131299997;
    public static final int resId2131299998 = 2131299998;
    public static final int resId2131300020 = 2131300020;
    public static final int resId2131300023 = 2131300023;
    public static final int resId2131300024 = 2131300024;
    public static final int resId2131300025 = 2131300025;
    public static final int resId2131297083 = 2131297083;
    public static final int resId2131300026 = 2131300026;
    public static final int resId2131300029 = 2131300029;
    public static final int resId2131300030 = 2131300030;
    public static final int resId2131300031 = 2131300031;
    public static final int resId2131300039 = 2131300039;
    public static final int resId2131300041 = 2131300041;
    public static final int resId2131300061 = 2131300061;
    public static final int resId2131300062 = 2131300062;
    public static final int resId2131300064 = 2131300064;
    public static final int resId2131300172 = 2131300172;
    public static final int resId2131296531 = 2131296531;
    public static final int resId2131300173 = 2131300173;
    public static final int resId2131300174 = 2131300174;
    public static final int resId2131300175 = 2131300175;
    public static final int resId2131300176 = 2131300176;
    public static final int resId2131300177 = 2131300177;
    public static final int resId2131300178 = 2131300178;
    public static final int resId2131300194 = 2131300194;
    public static final int resId2131305189 = 2131305189;
    public static final int resId2131305190 = 2131305190;
    public static final int resId2131305191 = 2131305191;
    public static final int resId2131305192 = 2131305192;
    public static final int resId2131305193 = 2131305193;
    public static final int resId2131297085 = 2131297085;
    public static final int resId2131305194 = 2131305194;
    public static final int resId2131305195 = 2131305195;
    public static final int resId2131305197 = 2131305197;
    public static final int resId2131305198 = 2131305198;
    public static final int resId2131305199 = 2131305199;
    public static final int resId2131305200 = 2131305200;
    public static final int resId2131300228 = 2131300228;
    public static final int resId2131305201 = 2131305201;
    public static final int resId2131305202 = 2131305202;
    public static final int resId2131296582 = 2131296582;
    /**
     * Every literal fits in an int. The largest, 2131306562, is 16177085 below Integer.MAX_VALUE
     * (2147483647), and a literal above that bound would not compile as an int.
     */
    public static final int resId2131300229 = 2131300229;
    public static final int resId2131300230 = 2131300230;
    public static final int resId2131300250 = 2131300250;
    public static final int resId2131300334 = 2131300334;
    public static final int resId2131300370 = 2131300370;
    public static final int resId2131300371 = 2131300371;
    public static final int resId2131300453 = 2131300453;
    public static final int resId2131300455 = 2131300455;
    public static final int resId2131300495 = 2131300495;
    public static final int resId2131300513 = 2131300513;
    public static final int resId2131300530 = 2131300530;
    public static final int resId2131300628 = 2131300628;
    public static final int resId2131300710 = 2131300710;
    public static final int resId2131297087 = 2131297087;
    public static final int resId2131300721 = 2131300721;
    public static final int resId2131300838 = 2131300838;
    public static final int resId2131300901 = 2131300901;
    public static final int resId2131300932 = 2131300932;
    public static final int resId2131300939 = 2131300939;
    public static final int resId2131301013 = 2131301013;
    public static final int resId2131301014 = 2131301014;
    public static final int resId2131301024 = 2131301024;
    public static final int resId2131296583 = 2131296583;
    public static final int resId2131301038 = 2131301038;
    public static final int resId2131305835 = 2131305835;
    public static final int resId2131301070 = 2131301070;
    public static final int resId2131301073 = 2131301073;
    public static final int resId2131301075 = 2131301075;
    public static final int resId2131301079 = 2131301079;
    public static final int resId2131301080 = 2131301080;
    public static final int resId2131301086 = 2131301086;
    public static final int resId2131301087 = 2131301087;
    public static final int resId2131301088 = 2131301088;
    public static final int resId2131301103 = 2131301103;
    public static final int resId2131301104 = 2131301104;
    public static final int resId2131301112 = 2131301112;
    public static final int resId2131301113 = 2131301113;
    public static final int resId2131296897 = 2131296897;
    public static final int resId2131301114 = 2131301114;
    public static final int resId2131301115 = 2131301115;
    public static final int resId2131301116 = 2131301116;
    public static final int resId2131301117 = 2131301117;
    public static final int resId2131301138 = 2131301138;
    public static final int resId2131301139 = 2131301139;
    public static final int resId2131301250 = 2131301250;
    public static final int resId2131296690 = 2131296690;
    public static final int resId2131301264 = 2131301264;
    public static final int resId2131301345 = 2131301345;
    public static final int resId2131301373 = 2131301373;
    public static final int resId2131301499 = 2131301499;
    public static final int resId2131301741 = 2131301741;
    public static final int resId2131301742 = 2131301742;
    public static final int resId2131301744 = 2131301744;
    public static final int resId2131301852 = 2131301852;
    public static final int resId2131306024 = 2131306024;
    public static final int resId2131306026 = 2131306026;
    public static final int resId2131306036 = 2131306036;
    public static final int resId2131301945 = 2131301945;
    public static final int resId2131301950 = 2131301950;
    public static final int resId2131301951 = 2131301951;
    public static final int resId2131306100 = 2131306100;
    public static final int resId2131301983 = 2131301983;
    public static final int resId2131301986 = 2131301986;
    public static final int resId2131301988 = 2131301988;
    public static final int resId2131302075 = 2131302075;
    public static final int resId2131302102 = 2131302102;
    public static final int resId2131303462 = 2131303462;
    public static final int resId2131302177 = 2131302177;
    public static final int resId2131306207 = 2131306207;
    public static final int resId2131302238 = 2131302238;
    public static final int resId2131302254 = 2131302254;
    public static final int resId2131306234 = 2131306234;
    public static final int resId2131302271 = 2131302271;
    public static final int resId2131306247 = 2131306247;
    public static final int resId2131302290 = 2131302290;
    public static final int resId2131302296 = 2131302296;
    public static final int resId2131302326 = 2131302326;
    public static final int resId2131302351 = 2131302351;
    public static final int resId2131302368 = 2131302368;
    public static final int resId2131302369 = 2131302369;
    public static final int resId2131302370 = 2131302370;
    public static final int resId2131306298 = 2131306298;
    public static final int resId2131306299 = 2131306299;
    public static final int resId2131302526 = 2131302526;
    public static final int resId2131302527 = 2131302527;
    public static final int resId2131302536 = 2131302536;
    public static final int resId2131302537 = 2131302537;
    public static final int resId2131296761 = 2131296761;
    public static final int resId2131302539 = 2131302539;
    public static final int resId2131302540 = 2131302540;
    public static final int resId2131302617 = 2131302617;
    public static final int resId2131302619 = 2131302619;
    public static final int resId2131302620 = 2131302620;
    public static final int resId2131302621 = 2131302621;
    public static final int resId2131302622 = 2131302622;
    public static final int resId2131302632 = 2131302632;
    public static final int resId2131302641 = 2131302641;
    public static final int resId2131306369 = 2131306369;
    public static final int resId2131302764 = 2131302764;
    public static final int resId2131302770 = 2131302770;
    /**
     * Since the fields are static, reflection can read them with Field.getInt(null) and no
     * instance. The javac inlining still holds, so callers compiled against a literal do not see a
     * value changed through the field later.
     */
    public static final int resId2131306417 = 2131306417;
    public static final int resId2131306418 = 2131306418;
    public static final int resId2131306419 = 2131306419;
    public static final int resId2131302879 = 2131302879;
    public static final int resId2131302881 = 2131302881;
    public static final int resId2131302887 = 2131302887;
    public static final int resId2131302889 = 2131302889;
    public static final int resId2131302890 = 2131302890;
    public static final int resId2131303535 = 2131303535;
    public static final int resId2131302891 = 2131302891;
    public static final int resId2131302923 = 2131302923;
    public static final int resId2131302963 = 2131302963;
    public static final int resId2131302990 = 2131302990;
    public static final int resId2131302992 = 2131302992;
    public static final int resId2131302993 = 2131302993;
    public static final int resId2131302995 = 2131302995;
    public static final int resId2131302996 = 2131302996;
    public static final int resId2131303000 = 2131303000;
    public static final int resId2131306481 = 2131306481;
    public static final int resId2131303002 = 2131303002;
    public static final int resId2131303003 = 2131303003;
    public static final int resId2131306482 = 2131306482;
    public static final int resId2131306483 = 2131306483;
    public static final int resId2131303044 = 2131303044;
    public static final int resId2131303077 = 2131303077;
    public static final int resId2131303078 = 2131303078;
    public static final int resId2131303079 = 2131303079;
    public static final int resId2131297088 = 2131297088;
    public static final int resId2131303080 = 2131303080;
    public static final int resId2131303081 = 2131303081;
    public static final int resId2131303082 = 2131303082;
    public static final int resId2131303085 = 2131303085;
    public static final int resId2131303088 = 2131303088;
    public static final int resId2131303089 = 2131303089;
    public static final int resId2131303092 = 2131303092;
    public static final int resId2131303093 = 2131303093;
    public static final int resId2131303094 = 2131303094;
    public static final int resId2131303108 = 2131303108;
    public static final int resId2131303193 = 2131303193;
    public static final int resId2131303214 = 2131303214;
    public static final int resId2131303215 = 2131303215;
    public static final int resId2131303216 = 2131303216;
    public static final int resId2131303217 = 2131303217;
    public static final int resId2131303218 = 2131303218;
    public static final int resId2131303226 = 2131303226;
    public static final int resId2131303227 = 2131303227;
    public static final int resId2131306561 = 2131306561;
    public static final int resId2131306562 = 2131306562;
    public static final int resId2131303609 = 2131303609;
    /**
     * This is the last literal field. From the next field on, each value comes from R, so the
     * resource build decides it and this file does not.
     */
    public static final int resId2131297089 = 2131297089;
    /**
     * R resolves to the R class of this package, because the file imports nothing. Android
     * generates R fields as final constants in app modules but non-final in library modules. In a
     * library module this field is not a constant variable: it is set when this class is
     * initialized, and it cannot serve as a switch case label.
     */
    public static final int divRightIcon = R.id.divRightIcon;
    /**
     * The field name equals the R.id name, so a search for either one finds the other. Where the
     * names differ, as with interactionBarId below, a lookup by resource name must use the name on
     * the R side.
     */
    public static final int view_container_child = R.id.view_container_child;
    /**
     * This is a plain R.id copy. Its value is whatever the resource build assigned to
     * voteCommentNum, and it changes when the resources are regenerated even if this line does
     * not.
     */
    public static final int voteCommentNum = R.id.voteCommentNum;
    public static final int rssGirlView = R.id.rssGirlView;
    public static final int commentNumLayout = R.id.commentNumLayout;
    /**
     * Every field in this run is an int, whether it comes from R.id or, a few lines on, from
     * R.layout. The compiler therefore accepts any of them where another kind of handle is
     * expected.
     */
    public static final int barRootView = R.id.barRootView;
    // view-tag-qa helper: ui/view/label/TextWithImageBgLabelView, ui/view/HotTraceLeftTimeLineView.
    public static final int labelBackgroundImage = R.id.labelBackgroundImage;
    /**
     * This is an R.layout value, not an R.id one. Give it to layout inflation, not to a view-id
     * lookup, because the int type does not stop that mix-up.
     */
    public static final int hot_trace_left_timeline_layout = R.layout.hot_trace_left_timeline_layout;
    public static final int vote_real_mask = R.id.vote_real_mask;
    public static final int iconTagRoundedContainer = R.id.iconTagRoundedContainer;
    public static final int iconTagText = R.id.iconTagText;
    /**
     * This is another R.layout handle placed among ids. The field is camel case while the layout
     * resource is hot_event_card_layout, so a search for the layout file needs the snake-case
     * name.
     */
    public static final int hotEventCardLayout = R.layout.hot_event_card_layout;
    public static final int topVoteView = R.id.topVoteView;
    public static final int detailTopVoteView = R.id.detailTopVoteView;
    public static final int listItemWrapper = R.id.listItemWrapper;
    /**
     * The name matches R.id.dividerTopSpace exactly. Renaming the resource breaks the compile of
     * this line, which keeps the two names in step.
     */
    public static final int dividerTopSpace = R.id.dividerTopSpace;
    public static final int voteClickView = R.id.voteClickView;
    public static final int voteOptionFrameLayout = R.id.voteOptionFrameLayout;
    public static final int voteOptionGroup = R.id.voteOptionGroup;
    public static final int votePercentTv = R.id.votePercentTv;
    /**
     * Named like a flag, but it only holds the R.id value skipThemeTag. Any meaning comes from the
     * code that reads views or tags by this id.
     */
    public static final int skipThemeTag = R.id.skipThemeTag;
    public static final int leftImageIcon = R.id.leftImageIcon;
    public static final int labelLayout = R.id.labelLayout;
    /**
     * From here to videoPkVoteViewId the Java names add an Id suffix or change case, and the R
     * side is snake case, for example interactionBarId → R.id.interaction_bar. Search the layouts
     * by the resource name.
     */
    public static final int interactionBarId = R.id.interaction_bar;
    public static final int itemBottomContainerId = R.id.item_bottom_container;
    public static final int bottomViewContainerId = R.id.bottom_view_container;
    public static final int cardContentId = R.id.card_content;
    public static final int detailWeiboTitleId = R.id.detail_weibo_title;
    /**
     * Unlike its neighbours, this name ends in TagKey, not Id, but it is still an R.id value.
     * Android's View.setTag(int, Object) accepts only such app id values as keys and throws on
     * other ints, so a literal could not replace it there.
     */
    public static final int visibilityTagKey = R.id.visibility_tag_key;
    public static final int diffusionBarId = R.id.diffusion_bar;
    public static final int weiboVoteContainerId = R.id.weibo_vote_container;
    /**
     * hotTraceSectionId reads R.id.hotTraceSectionView. The Java name drops View and adds Id, so
     * searching the layouts for the field name finds nothing.
     */
    public static final int hotTraceSectionId = R.id.hotTraceSectionView;
    public static final int publisherTopBarId = R.id.publisher_top_bar;
    public static final int videoPkVoteViewId = R.id.video_pk_vote_view;

    // list-ui: dislike panels of list items (values/list-ui.xml)
    public static final int cell_dislike_reason_container = R.id.cell_dislike_reason_container;
    /**
     * This id sits beside cell_dislike_reason_container. Both names are identical on the Java and
     * R sides, so a layout edit that renames either resource must be mirrored here or this file
     * stops compiling.
     */
    public static final int dislike_reason_arrow = R.id.dislike_reason_arrow;

    // list-ui: relate collection bar, diffusion users bar, weibo vote container (values/list-ui.xml)
    public static final int iconExt = R.id.iconExt;
    /**
     * moreText is a different field from more_text further down. They read R.id.moreText and
     * R.id.more_text, two separate resource names whose values need not match.
     */
    public static final int moreText = R.id.moreText;
    public static final int matchInfoTextExt = R.id.matchInfoTextExt;
    public static final int descIconExt = R.id.descIconExt;
    public static final int infoLayout = R.id.infoLayout;
    /**
     * Here the resource names themselves end in Id (mediaIconId through focusLineId), so the Java
     * field and the R.id name are the same text.
     */
    public static final int mediaIconId = R.id.mediaIconId;
    public static final int mediaFlagId = R.id.mediaFlagId;
    public static final int mediaNameId = R.id.mediaNameId;
    /**
     * The field keeps the resource's name zuozheTipId unchanged. A rename on either side must be
     * done on both.
     */
    public static final int zuozheTipId = R.id.zuozheTipId;
    public static final int mediaDescId = R.id.mediaDescId;
    public static final int subscribeBtnId = R.id.subscribeBtnId;
    public static final int focusLineId = R.id.focusLineId;
    /**
     * The weibo vote fields keep snake case on both sides, unlike weiboVoteContainerId above,
     * which maps to R.id.weibo_vote_container.
     */
    public static final int weibo_vote_view = R.id.weibo_vote_view;
    public static final int weibo_vote_top_line = R.id.weibo_vote_top_line;
    public static final int weibo_top_vote_view_wrapper = R.id.weibo_top_vote_view_wrapper;
    /**
     * vg_content is a short generic name. A view lookup by this id on a parent returns the first
     * matching descendant, so two views sharing it in one tree can shadow each other.
     */
    public static final int vg_content = R.id.vg_content;

    // ui: ListVoteView / VoteGlobalView views (layouts vote_*)
    public static final int submitButton = R.id.submitButton;
    /**
     * The vote fields from submitButton to progressPercent keep the camel-case resource names
     * unchanged.
     */
    public static final int voteTitle = R.id.voteTitle;
    public static final int voteTotal = R.id.voteTotal;
    public static final int optionNum = R.id.optionNum;
    public static final int optionTitle = R.id.optionTitle;
    public static final int optionState = R.id.optionState;
    public static final int checkIcon = R.id.checkIcon;
    public static final int progressBarRight = R.id.progressBarRight;
    public static final int progressPercent = R.id.progressPercent;
    /**
     * The last three vote fields switch to snake case, matching their R.id names one to one.
     */
    public static final int vote_result_index = R.id.vote_result_index;
    public static final int vote_result_info_layout = R.id.vote_result_info_layout;
    public static final int vote_data_info_layout = R.id.vote_data_info_layout;

    // video-kk: LoadAndRetryBarDarkMode's album-finished prompt (layout load_and_retry_bar_dark_mode)
    public static final int completeLayoutAlbum = R.id.complete_layout_album;
    /**
     * In the album prompt fields the Java names are camel case while the resources are snake case,
     * so completeClickWrapper reads R.id.complete_click_wrapper.
     */
    public static final int completeClickWrapper = R.id.complete_click_wrapper;
    /**
     * completeAlbumArrow reads R.id.complete_album_arrow, following the same case mapping as the
     * two fields above.
     */
    public static final int completeAlbumArrow = R.id.complete_album_arrow;

    /** ui2: ui/view/TextMarqueeView's two lines (layout view_text_marquee). */
    public static final int marqueeCurrentText = R.id.marquee_current_text;
    /**
     * The second marquee line reads R.id.marquee_next_text. It is distinct from marqueeView
     * further down, which is a separate resource name.
     */
    public static final int marqueeNextText = R.id.marquee_next_text;

    /** list-ui: ui/listitem/ListItemLabelBinder's bottom label text in a corner label view. */
    public static final int bottomLabelText = R.id.bottom_label_text;
    /** ui2: ui/pullrefresh/PullRefreshRecyclerFrameLayout's list stubs and the lists they hold, empty page wrapper. */
    public static final int dark_mode_stub = R.id.dark_mode_stub;
    /**
     * Each stub field in this group is paired with the recycler view field after it, and both hold
     * R.id values. The stub id names the placeholder in the layout and the recycler id names the
     * view that results.
     */
    public static final int dark_mode_recycler_view = R.id.dark_mode_recycler_view;
    public static final int ugc_mode_stub = R.id.ugc_mode_stub;
    /**
     * ugc_mode_recycler_view follows the same stub and list pairing as dark_mode above. Both sides
     * keep the snake-case resource name.
     */
    public static final int ugc_mode_recycler_view = R.id.ugc_mode_recycler_view;
    public static final int brief_stub = R.id.brief_stub;
    /**
     * The brief pair follows the same pattern: brief_stub, then brief_recycler_view.
     */
    public static final int brief_recycler_view = R.id.brief_recycler_view;
    public static final int video_album_stub = R.id.video_album_stub;
    /**
     * The video album list id comes right after its stub, as in the other pairs.
     */
    public static final int video_album_recycler_view = R.id.video_album_recycler_view;
    public static final int column_stub = R.id.column_stub;
    /**
     * The column pair closes the group of five stub and list pairs. A new list mode would add one
     * more pair of R.id fields in the same way.
     */
    public static final int column_recycler_view = R.id.column_recycler_view;
    /** qa-hot-focus: qa/event/view/page/QaEventSubTabFrameLayout's list stub (list type 10). */
    public static final int view_stub_list = R.id.view_stub_list;
    /** qa-hot-focus: focus/view/RefreshIndicatorView's lottie animation (in refresh_indicator_layout). */
    public static final int refreshIndicatorAnim = R.id.refresh_indicator_anim;
    /**
     * This field follows the refresh indicator line but is an independent R.id value, named
     * exactly as the resource.
     */
    public static final int empty_wrapper = R.id.empty_wrapper;
    /** list-ui: the pull-refresh tips bar (RssGirlView) of a list frame (BaseRecyclerFrameLayout, ui/view/refresh/PullRefreshWidget). */
    public static final int pullTipsBar = R.id.pull_tips_bar;
    /**
     * pull_tips_bar duplicates pullTipsBar: both read R.id.pull_tips_bar, so they always compare
     * equal and either name can be used. Editing only one initializer would split them.
     */
    public static final int pull_tips_bar = R.id.pull_tips_bar;
    /** ui-listitem: ui/listitem/type/AbsListItemCell's dynamic description, exposure tag and answer row (inflated from answerStubId). */
    public static final int dynamic_description_layout = R.id.dynamic_description_layout;
    /**
     * This field keeps the resource name expose_round_recy_id as it stands on both sides.
     */
    public static final int expose_round_recy_id = R.id.expose_round_recy_id;
    /**
     * headImageView maps to R.id.head_image_view. The three answer fields after it follow the same
     * camel-to-snake mapping.
     */
    public static final int headImageView = R.id.head_image_view;
    public static final int answerHeadImageSecond = R.id.answer_head_image_second;
    public static final int answerHeadImageThird = R.id.answer_head_image_third;
    /**
     * answerTitleTextId adds an Id suffix that the resource name answer_title_text does not have.
     */
    public static final int answerTitleTextId = R.id.answer_title_text;
    /** ui-listitem: TitleCard's title (layout title_card_layout) and WordingTagListItem's wording (layout wording_tag_item). */
    public static final int titleText = R.id.titleText;
    /**
     * wordingText reads R.id.wording_text, while titleText above keeps its resource name titleText
     * unchanged.
     */
    public static final int wordingText = R.id.wording_text;
    /** ui-listitem: ModuleHeaderItem's views (layout module_header_layout). */
    public static final int module_header = R.id.module_header;
    /**
     * The module header fields share the module_header prefix on both sides. module_header itself
     * names the container and the others its parts.
     */
    public static final int module_header_bottom = R.id.module_header_bottom;
    public static final int module_header_icon = R.id.module_header_icon;
    public static final int module_header_title = R.id.module_header_title;
    public static final int module_header_hot_tag = R.id.module_header_hot_tag;
    /**
     * The divider id is the last of six module_header fields, all with identical Java and R names.
     */
    public static final int module_header_divider = R.id.module_header_divider;
    // media-audio: views of the half-width mini audio bar (HalfMiniAudioPlayBar)
    public static final int mini_bar_container = R.id.mini_bar_container;
    /**
     * mini_bar_outer and mini_bar_container are separate ids whose Java and R names are identical.
     */
    public static final int mini_bar_outer = R.id.mini_bar_outer;
    public static final int play_round_image = R.id.play_round_image;
    public static final int speed_btn = R.id.speed_btn;
    public static final int original_btn = R.id.original_btn;
    /**
     * loading_view is a generic name. A lookup from a high parent can match some other view that
     * reuses this id, so search from the bar's own root.
     */
    public static final int loading_view = R.id.loading_view;
    /** ui-listitem: InsectsAwakenView's clickable row (layout insects_awaken_view). */
    public static final int insectsAwakenRoot = R.id.insects_awaken_root;
    /** ui-listitem: VideoSubscribeButton's two state views and the button in VideoExtraIpSubscribeView. */
    public static final int unsubState = R.id.unsub_state;
    /**
     * subState reads R.id.sub_state and unsubState reads R.id.unsub_state. Getting the pair the
     * wrong way round would give the other state's view with no compile error.
     */
    public static final int subState = R.id.sub_state;
    /**
     * This id keeps the snake-case resource name video_subscribe_button on both sides.
     */
    public static final int video_subscribe_button = R.id.video_subscribe_button;
    /** ui-listitem: MixedLandingBigVideoBottomBehavior's "more" stub and its text. */
    public static final int more_view_stub = R.id.more_view_stub;
    /**
     * textView reads R.id.textView, about the most generic id name. A parent-level lookup returns
     * the first descendant carrying it, so look it up from the inflated stub's own view.
     */
    public static final int textView = R.id.textView;
    /** ui-listitem: VideoExtraIpView's skin image (layout video_extra_ip_view_new). */
    public static final int skin_image = R.id.skin_image;
    /** ui-listitem: VideoExtraEntryView's match, collection and event entries (layout video_extra_entry_view). */
    public static final int b_video_match_info = R.id.b_video_match_info;
    /**
     * relate_collect_view differs from relateCollectionBottomBar further down. They are two
     * separate resource names.
     */
    public static final int relate_collect_view = R.id.relate_collect_view;
    /**
     * The match and event entries share the b_video_ prefix, which the field names keep unchanged.
     */
    public static final int b_video_event_info = R.id.b_video_event_info;
    /** ui-listitem: FocusExpandModuleView's footer text (layout news_list_item_focus_expand_module). */
    public static final int more_text = R.id.more_text;
    /** ui-listitem: PicThreeListItem's three images (layout pic_three_list_item). */
    public static final int main_image = R.id.main_image;
    /**
     * Together with main_image, the two sub image ids are the targets of the news_list_item_image
     * aliases below, so renaming these fields means updating those aliases too.
     */
    public static final int sub_image_one = R.id.sub_image_one;
    /**
     * sub_image_two is aliased by news_list_item_image_3, so its value reaches that field as well.
     */
    public static final int sub_image_two = R.id.sub_image_two;
    /** ui-listitem: BaseAuthorPlayCountItem's author line (layout d105_author_video_item). */
    public static final int author = R.id.author;
    /** ui-listitem: TripleImageListItemView's three images, the same views as PicThreeListItem's (its layout). */
    public static final int news_list_item_image_1 = main_image;
    /**
     * news_list_item_image_2 copies sub_image_one, just as image_1 copies main_image, so the
     * aliases always follow their targets. Java forbids using those targets by simple name in an
     * initializer placed above their declaration, so these aliases must stay below them.
     */
    public static final int news_list_item_image_2 = sub_image_one;
    /**
     * news_list_item_image_3 equals sub_image_two in every build, because it reads that field
     * rather than R.
     */
    public static final int news_list_item_image_3 = sub_image_two;
    // NewsListItemFactory's touch wrapper of a list row: its root, the row content, the hidden row
    // below it, the bottom space and layout, and the overlay on top.
    public static final int listItemRoot = R.id.list_item_root;
    /**
     * These names are camel case over snake-case resources, listItemContent →
     * R.id.list_item_content. Two exceptions: bottomLayout keeps the name bottomLayout, and
     * overlayLayout reads R.id.list_item_overlay.
     */
    public static final int listItemContent = R.id.list_item_content;
    public static final int belowContentLayout = R.id.below_content_layout;
    public static final int bottomSpace = R.id.bottom_space;
    /**
     * bottomLayout is the one field in this group whose resource name is camel case. Look for
     * bottomLayout, not bottom_layout, in the layouts.
     */
    public static final int bottomLayout = R.id.bottomLayout;
    /**
     * overlayLayout's R name is list_item_overlay, so a search for overlay_layout finds nothing.
     */
    public static final int overlayLayout = R.id.list_item_overlay;
    // ETTModuleHeader's title, tag and follow descriptions, focus and dislike buttons, debug line
    // and recommend label.
    public static final int tagTitle = R.id.tagTitle;
    /**
     * The header fields keep their camel-case resource names unchanged, from tagDesc through
     * recommendDesc.
     */
    public static final int tagDesc = R.id.tagDesc;
    public static final int followDesc = R.id.followDesc;
    public static final int focusBtn = R.id.focusBtn;
    public static final int dislikeBtn = R.id.dislikeBtn;
    public static final int debugInfo = R.id.debugInfo;
    public static final int recommendDesc = R.id.recommendDesc;
    /**
     * The three videoMore fields map to snake-case ids such as R.id.video_more_thumb. They are
     * grouped here without a comment of their own.
     */
    public static final int videoMoreThumb = R.id.video_more_thumb;
    public static final int videoMoreDesc = R.id.video_more_desc;
    /**
     * videoMoreDuration reads R.id.video_more_duration.
     */
    public static final int videoMoreDuration = R.id.video_more_duration;
    /** ui-listitem: LiveVideoListItemView's live subscribe row (layout live_video_list_item). */
    public static final int big_live_subscribe_view = R.id.big_live_subscribe_view;
    /** ui-listitem: VideoImageCell's info tag (layout video_image_cell). */
    public static final int infoTag = R.id.infoTag;
    // kkvideo/view/VideoTvLayerController: a view tagged true keeps the TV layer hidden.
    public static final int hideTvLayerTag = R.id.hide_tv_layer_tag;
    // kkvideo VideoMatchInfoGroupView's collection bar (a VideoCollectionInfoDetailView).
    public static final int collectionInfoDetailView = R.id.collectionInfoDetailView;
    // special ExpandableTimelineViewHolder: the container of the timeline row's title.
    public static final int timelineExpandContainer = R.id.timelineExpandContainer;
    // special SpecialCollapseHeaderView: the order toggle and its arrow icon and label.
    public static final int collapse_container = R.id.collapse_container;
    /**
     * The arrow icon and the label keep their snake-case resource names on both sides, like
     * collapse_container.
     */
    public static final int expand_collapse_icon = R.id.expand_collapse_icon;
    /**
     * expand_collapse_label is the third id of the toggle group and has no Java-side rename.
     */
    public static final int expand_collapse_label = R.id.expand_collapse_label;
    // ui-view: PageStatusView's retry and empty stubs (in view_page_status).
    public static final int retry_view_stub = R.id.retry_view_stub;
    /**
     * Both stub ids keep snake case. Each names a placeholder in the layout, which is not the view
     * that appears in its place.
     */
    public static final int empty_view_stub = R.id.empty_view_stub;
    // ui-listitem: CommonBackgroundViewHolder's background image.
    public static final int backgroundImage = R.id.backgroundImage;
    // ui-listitem: StaffPickViewHolder's date animation and its container (layout staff_pick_cover).
    public static final int title_lottie_view = R.id.title_lottie_view;
    /**
     * title_lottie_container is a separate id from title_lottie_view. Keep the two apart when
     * looking up the animation and its parent.
     */
    public static final int title_lottie_container = R.id.title_lottie_container;
    // list-framework: framework/list/SchemeJumpViewHolder's bar (layout scheme_jump_cell).
    public static final int relateCollectionBottomBar = R.id.relateCollectionBottomBar;
    // ui-listitem: cornerlabel/common/UgcDcCardCornerLabelView's slots (layout ugc_dc_card_corner_label_view).
    public static final int ugc_dc_card_corner_label_icon1 = R.id.ugc_dc_card_corner_label_icon1;
    /**
     * The corner label slots come in icon/content pairs numbered 1 and 2, then a right-hand pair.
     * Each field reads the R.id of the same name.
     */
    public static final int ugc_dc_card_corner_label_content1 = R.id.ugc_dc_card_corner_label_content1;
    public static final int ugc_dc_card_corner_label_icon2 = R.id.ugc_dc_card_corner_label_icon2;
    public static final int ugc_dc_card_corner_label_content2 = R.id.ugc_dc_card_corner_label_content2;
    public static final int ugc_dc_card_corner_label_icon_right = R.id.ugc_dc_card_corner_label_icon_right;
    /**
     * This closes the right-hand pair of slot ids. There are six ids in all.
     */
    public static final int ugc_dc_card_corner_label_content_right = R.id.ugc_dc_card_corner_label_content_right;
    // ui-view: ui/view/NodeContentsView's two rows of node titles.
    public static final int contentsLineFirst = R.id.contents_line_first;
    /**
     * contentsLineSecond reads R.id.contents_line_second, the camel-to-snake rule of the first
     * line.
     */
    public static final int contentsLineSecond = R.id.contents_line_second;
    /** ui-pages: read24hours/view/HotspotSubscribeView's icon and text (layout hotspot_subscribe_view). */
    public static final int subscribeIcon = R.id.subscribe_icon;
    /**
     * subscribeText reads R.id.subscribe_text. It differs from subscribeBtnId above, which is a
     * separate resource.
     */
    public static final int subscribeText = R.id.subscribe_text;
    // ui-listitem: DujiaHotPlayViewHolder's two items (layout dujia_hot_play_cell)
    public static final int idFirstItem = R.id.dujia_first_item;
    /**
     * The names drop the dujia_ prefix of the resource, so idSecondItem reads
     * R.id.dujia_second_item. idTopView and idBottomView below do the same.
     */
    public static final int idSecondItem = R.id.dujia_second_item;
    // listitem: SkinBigCardHeader's ad brand image and marquee (layout list_item_skin_big_card_header)
    public static final int adBrandImage = R.id.adBrandImage;
    /**
     * marqueeView reads R.id.marqueeView with its camel case unchanged, unlike the marquee_ text
     * ids above.
     */
    public static final int marqueeView = R.id.marqueeView;
    // qa-hot-focus: DetailFocusMorePanel's parts (layout detail_focus_more_panel_content) and the two
    // alternating media views of its cards (DetailFocusMoreMediaViewHolder), SingleCpViewHolder's media view.
    public static final int focusMoreTopArrow = R.id.focus_more_top_arrow;
    /**
     * The focus-more fields map camel to snake case with a focus_more_ prefix on the R side, for
     * example focusMorePanel → R.id.focus_more_panel.
     */
    public static final int focusMorePanel = R.id.focus_more_panel;
    public static final int focusMoreRecyclerView = R.id.focus_more_recycler_view;
    public static final int focusMoreContent = R.id.focus_more_content;
    /**
     * focusMediaView1 and focusMediaView2 read two different ids. Code that alternates between
     * them must keep the pair in step with the layout.
     */
    public static final int focusMediaView1 = R.id.focus_media_view1;
    public static final int focusMediaView2 = R.id.focus_media_view2;
    /**
     * mediaView reads R.id.media_view, a separate resource from focusMediaView1 and
     * focusMediaView2.
     */
    public static final int mediaView = R.id.media_view;
    // ui-view: ItemTopEventBar's root (layout item_top_event_bar)
    public static final int top_event_bar_root = R.id.top_event_bar_root;
    // ui-listitem: cornerlabel/v2 small label layouts and BigCornerLabelView2V2's views
    public static final int N_CORNER_LABEL_SMALL_V3 = R.layout.corner_label_small_v2;
    /**
     * Both corner-label fields here are layout handles. V3 reads corner_label_small_v2 and V4
     * reads corner_label_small_v4, so find the layout by its R name, not by the field's suffix.
     */
    public static final int N_CORNER_LABEL_SMALL_V4 = R.layout.corner_label_small_v4;
    /**
     * From here the group returns to R.id values: big_msg_icon, left_text and divider.
     */
    public static final int big_msg_icon = R.id.big_msg_icon;
    public static final int left_text = R.id.left_text;
    /**
     * divider is a generic id. Look it up from the label view's own root so that another view
     * named divider in a larger tree is not matched.
     */
    public static final int divider = R.id.divider;
    // ui-listitem: DoubleRowSmallTopView's layout and DujiaHotPlaySingleItem's halves
    public static final int doubleRowSmallTopView = R.layout.double_row_small_top_view;
    /**
     * idTopView reads R.id.dujia_top_view, while doubleRowSmallTopView just above is a layout
     * handle, not an id.
     */
    public static final int idTopView = R.id.dujia_top_view;
    /**
     * idBottomView reads R.id.dujia_bottom_view, the other half of the pair.
     */
    public static final int idBottomView = R.id.dujia_bottom_view;
    // list1: ui/listitem/type/VideoCoverListItem's tag on its container and the mask over its cover.
    public static final int videoCoverTag = R.id.video_cover_tag;
    /**
     * videoCoverMask is a view id. videoCoverTag above holds an R.id value too, which is what a
     * keyed View.setTag requires.
     */
    public static final int videoCoverMask = R.id.video_cover_mask;
    // tag-topic: tag/biz/thing/cell/VoteInfoBinder: the vote placeholder inside a WeiboVoteContainer, whose top margin it clears.
    public static final int votePlaceholder = R.id.vote_placeholder;
    // qa: tag/view/eventtag/EventTagView's event name (EventTagFlowItem caps its width as tvMainTitle) and end icon.
    public static final int eventTagName = R.id.event_tag_name;
    /**
     * The end icon id maps to R.id.event_tag_end_icon.
     */
    public static final int eventTagEndIcon = R.id.event_tag_end_icon;
    /**
     * tvMainTitle is a second name for R.id.event_tag_name, equal to eventTagName. It reads R
     * directly rather than aliasing that field, so editing one initializer would not carry over to
     * the other.
     */
    public static final int tvMainTitle = R.id.event_tag_name;
    // list2: the finance stock cards' views: the hot card (layout news_list_finance_stock_hot) and the default
    // card (layout news_list_finance_stock_normal).
    public static final int stock_name = R.id.stock_name;
    /**
     * The hot-card stock fields keep snake case on both sides, from stock_name to
     * stock_status_icon.
     */
    public static final int stock_change_pct = R.id.stock_change_pct;
    public static final int stock_lead_marquee = R.id.stock_lead_marquee;
    public static final int stock_status_container = R.id.stock_status_container;
    public static final int stock_status_icon = R.id.stock_status_icon;
    /**
     * The upper-case STOCK_WITH_CHART_DEFAULT_ names are ordinary R.id values like their
     * neighbours. Their resource names use the stock_default_ prefix, for example
     * R.id.stock_default_name.
     */
    public static final int STOCK_WITH_CHART_DEFAULT_NAME = R.id.stock_default_name;
    public static final int STOCK_WITH_CHART_DEFAULT_PRICE = R.id.stock_default_price;
    public static final int STOCK_WITH_CHART_DEFAULT_CHANGE = R.id.stock_default_change;
    public static final int STOCK_WITH_CHART_DEFAULT_CHANGE_PCT = R.id.stock_default_change_pct;
    public static final int STOCK_WITH_CHART_DEFAULT_BACKGROUND = R.id.stock_default_background;
    /**
     * The icon id ends the six default-card fields, each mapped to a stock_default_ resource.
     */
    public static final int STOCK_WITH_CHART_DEFAULT_ICON = R.id.stock_default_icon;
    // qa: tag/view/tagflow/BaseTagView's optional tag icon.
    public static final int tagIcon = R.id.tagIcon;
    // tag-topic: tag/biz/thing/view/RoseLiveVideoHelper: the detail entry in its layout.
    public static final int detailEntry = R.id.rose_live_detail_entry;
    // ui-listitem: EllipsizeTextHolder's folded abstract
    public static final int abstract_text = R.id.abstract_text;
    // qa: qa/view/list/VerticalPagerSnapHelper leaves a card that holds a view of this id out of its snapping.
    public static final int snapExcludedChild = R.id.qa_snap_excluded_child;
    // ui-listitem: HotTraceBarHelper's trace bar
    public static final int traceBarView = R.id.trace_bar_view;
    // ui-listitem: CustomUpLabelView's lottie and text
    public static final int lottieAnimation = R.id.lottie_animation;
    /**
     * labelText reads R.id.label_text. It is separate from labelLayout and labelBackgroundImage
     * near the top.
     */
    public static final int labelText = R.id.label_text;
    // list-framework: FocusButtonListItemView's portrait icon on the right of its user head
    public static final int right_portrait_icon_id = R.id.right_portrait_icon_id;
    // pages3: AttentionFragment's highlighted cell parts (title, left and right), looked up in the cell's view
    public static final int highlightTitleView = R.id.highlight_title_view;
    /**
     * The highlight fields map camel to snake case, for example highlightLeftView →
     * R.id.highlight_left_view.
     */
    public static final int highlightLeftView = R.id.highlight_left_view;
    /**
     * highlightRightView completes the three highlight ids.
     */
    public static final int highlightRightView = R.id.highlight_right_view;
    // list-framework: TagViewHolder's background and followed icon (layout NewsListResourceIds.tagItemLayout)
    public static final int tagBackgroundView = R.id.tag_background_view;
    /**
     * tagFollowedIcon reads R.id.tag_followed_icon.
     */
    public static final int tagFollowedIcon = R.id.tag_followed_icon;
    // list-framework: the tag key under which NewsListItemSingleImageMiddleWithTextMode keeps its text mode
    public static final int cellContentContainerId = R.id.cellContentContainerId;
    // list7: hottrace/HotTraceCard's horizontal list, HotTraceAdapter's time-line view and HotTraceOneTimeLineView's layout
    public static final int hotTraceRecyclerView = R.id.hot_trace_recycler_view;
    /**
     * hotTraceTimeLineView reads R.id.hot_trace_time_line_view, an id, while the next field is a
     * layout.
     */
    public static final int hotTraceTimeLineView = R.id.hot_trace_time_line_view;
    /**
     * hot_trace_article_layout is an R.layout handle, like hot_trace_left_timeline_layout near the
     * top. Pass it to inflation, not to a view lookup.
     */
    public static final int hot_trace_article_layout = R.layout.hot_trace_article_layout;
    // list7: ToolsItemExpand* controllers' header, icon and play-icon views (layout tools_item_expand)
    public static final int tools_item_static_header_wrapper = R.id.tools_item_static_header_wrapper;
    /**
     * The animated header stub and its wrapper are separate ids: the stub names the placeholder
     * and the wrapper names the view that takes its place.
     */
    public static final int tools_item_animated_header_stub = R.id.tools_item_animated_header_stub;
    public static final int tools_item_animated_header_wrapper = R.id.tools_item_animated_header_wrapper;
    /**
     * iconWrapper and nextIconWrapper drop the tools_ prefix of their resources, so iconWrapper
     * reads R.id.tools_icon_wrapper.
     */
    public static final int iconWrapper = R.id.tools_icon_wrapper;
    public static final int nextIconWrapperStub = R.id.tools_next_icon_wrapper_stub;
    /**
     * nextIconWrapper reads R.id.tools_next_icon_wrapper, and nextIconWrapperStub reads its stub.
     */
    public static final int nextIconWrapper = R.id.tools_next_icon_wrapper;
    /**
     * playIcon keeps its camel-case resource name unchanged.
     */
    public static final int playIcon = R.id.playIcon;
    // list7: ui/view/PickRankItemView's badge backgrounds for ranks 1, 2, 3 and the rest (placeholder shapes)
    public static final int top1_bg = R.drawable.pick_rank_top1_bg;
    /**
     * These badge fields are R.drawable handles, not view ids. Pass them to calls that take a
     * drawable resource; the names drop the pick_rank_ prefix of the resource.
     */
    public static final int top2_bg = R.drawable.pick_rank_top2_bg;
    public static final int top3_bg = R.drawable.pick_rank_top3_bg;
    /**
     * top_n_other_bg is the badge handle for every rank after the third.
     */
    public static final int top_n_other_bg = R.drawable.pick_rank_top_n_other_bg;
    // list7: widget/nb/view/AsyncImageButton's image and text (layout view_asyn_image_btn)
    public static final int image_view = R.id.image_view;
    /**
     * text_view is generic. Look it up from the button's own root so that another text_view in an
     * enclosing layout is not matched.
     */
    public static final int text_view = R.id.text_view;
    /** topic/topic/view/GuestTextLabel, the rounded box of the label. */
    public static final int roundedContainer = R.id.rounded_container;
    /** topic/view/TopicModuleListView, its recycler of 24-hour hot topic cells. */
    public static final int hotList24ItemRecycler = R.id.hot_list_24_item_recycler;
    /** ui/view/CommonTextArrowButton: the text (layout common_text_arrow_button). */
    public static final int arrow_text = R.id.arrow_text;
    /** ui/view/label/SimpleCommonUserView: the VIP badge (layout simple_common_user_view). */
    public static final int leftIconFlag = R.id.simple_user_left_icon_flag;
    /** event/eventflow/AbsEventSubItemViewHolder (and EventFlowLayout's styler), a section label's icon and title. */
    public static final int iconView = R.id.iconView;
    /**
     * titleView reads R.id.titleView with its camel case unchanged, and it differs from titleText
     * and itemTitle elsewhere in this class.
     */
    public static final int titleView = R.id.titleView;
    /** ui/view/jumpchannel/ItemTopJumpChannelBar (layout layout_jump_channel_bar): the bar, the channel's description and the join area. */
    public static final int jump_channel_container = R.id.jump_channel_container;
    /**
     * title_desc and join_button_root keep the resource names unchanged, like
     * jump_channel_container.
     */
    public static final int title_desc = R.id.title_desc;
    /**
     * The join area id ends the three ids of the jump-channel bar.
     */
    public static final int join_button_root = R.id.join_button_root;
    /** core/list/ui/component/ItemDebugMsg.findIn: the row's debug-info text. */
    public static final int itemDebugMsg = R.id.item_debug_msg;
    /** ui/read24hours/Read24HoursItemView (layout read24_hours_item_layout): image, title, time and mask. */
    public static final int itemImage = R.id.read24_item_image;
    /**
     * The item fields drop the read24_ prefix, so itemTitle reads R.id.read24_item_title.
     */
    public static final int itemTitle = R.id.read24_item_title;
    public static final int itemTime = R.id.read24_item_time;
    /**
     * itemMask reads R.id.read24_item_mask.
     */
    public static final int itemMask = R.id.read24_item_mask;
    /** hot/view/LongPicView (layout long_pic_view): the picture, the bottom bar over it and the bar's icon. */
    public static final int mainImage = R.id.mainImage;
    /**
     * bottomBar and bottomIcon keep their camel-case resource names unchanged. They differ from
     * bottomLayout, which is a separate id.
     */
    public static final int bottomBar = R.id.bottomBar;
    public static final int bottomIcon = R.id.bottomIcon;
    /** HotTraceTitleHelper's trace title row. */
    public static final int traceTitleText = R.id.trace_title_text;
    /**
     * The trace fields map camel to snake case, for example traceSuffixText →
     * R.id.trace_suffix_text.
     */
    public static final int traceSuffixText = R.id.trace_suffix_text;
    public static final int traceTitleSpace = R.id.trace_title_space;
    public static final int traceMarkerView = R.id.trace_marker_view;
    /**
     * traceIconView ends the five trace ids.
     */
    public static final int traceIconView = R.id.trace_icon_view;
    /** ListItemPopActionBarView's action bar. */
    public static final int ll_popup_action_bar = R.id.ll_popup_action_bar;
    /** WeiboTraceView's extra text. */
    public static final int extraText = R.id.extraText;
    /** DoubleRowVerticalVideoDislikeMask's blurred cover and reason text. */
    public static final int blur_cover_image = R.id.blur_cover_image;
    /**
     * dislike_desc is a separate id from dislike_reason_sub_title below, though both hold text of
     * a dislike view.
     */
    public static final int dislike_desc = R.id.dislike_desc;
    /** StockTagViewHolder's stock name and change rate. */
    public static final int stockTtitleTextView = R.id.stock_title_text;
    /**
     * stockRateTextView reads R.id.stock_rate_text, while stockTtitleTextView keeps its name as
     * spelled and reads R.id.stock_title_text.
     */
    public static final int stockRateTextView = R.id.stock_rate_text;
    // ui-listitem: DislikeTagsViewSingleChoice's reason flow and back button.
    public static final int flReason = R.id.flReason;
    /**
     * reason_back_another keeps its snake-case resource name, while flReason keeps camel case.
     */
    public static final int reason_back_another = R.id.reason_back_another;
    // ui-listitem: StreamAdDislikeView's dislike and complain rows and its arrow.
    public static final int dislike_reason_area = R.id.dislike_reason_area;
    /**
     * The dislike row ids share the dislike_reason_ prefix with the container and arrow near the
     * top. They are still distinct resource names, for example dislike_reason_icon and
     * dislike_reason_arrow.
     */
    public static final int dislike_reason_icon = R.id.dislike_reason_icon;
    public static final int dislike_reason_title = R.id.dislike_reason_title;
    public static final int dislike_reason_sub_title = R.id.dislike_reason_sub_title;
    /**
     * The complain row mirrors the dislike row: area, icon, title and sub-title, plus its own
     * arrow.
     */
    public static final int complain_area = R.id.complain_area;
    public static final int complain_icon = R.id.complain_icon;
    public static final int complain_title = R.id.complain_title;
    public static final int complain_sub_title = R.id.complain_sub_title;
    /**
     * complain_arrow is separate from dislike_down_arrow below and from dislike_reason_arrow near
     * the top.
     */
    public static final int complain_arrow = R.id.complain_arrow;
    /**
     * dislike_down_arrow is the last of this view's ten ids.
     */
    public static final int dislike_down_arrow = R.id.dislike_down_arrow;
    /** biz-user-share: biz/tagselect/list/Tag724SelectTagView's tag icon (layout tag724_select_tag_view). */
    public static final int image = R.id.image;
    /** biz-user-share: biz/oppofold/viewmodel/MorningPostFoldHoverViewModel's hover view in the activity content. */
    public static final int foldHoverView = R.id.foldHoverView;
}
