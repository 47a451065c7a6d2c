/*
 * Maps names to Android resource ids for other code to use. Each field is a public static final
 * int, so none of them can change once the class is initialised. The first run, resId001 to
 * resId289, holds int literals. Every later field takes its value from R.dimen, R.color,
 * R.drawable, R.id or R.string, or else from resId017 or from ShareIconRes.shareIconResId. Nothing
 * is imported, so R is the class of that name in this same package, and a missing entry stops
 * compilation. Several fields share one resource, and some names don't match the type or name of
 * what they hold, so read the right-hand side.
 */
package com.tencent.news.res;

// Resource identifier constants
public final class ResourceIds {
    /**
     * Each literal here is a compile-time constant, so javac copies the number into every class
     * that reads it. A changed value reaches a caller only when that caller is compiled again. The
     * compiler cannot check that a number names a resource that exists, so a wrong literal still
     * builds; it shows only when a caller resolves it at run time.
     */
    public static final int resId001 = 2131230720;
    public static final int resId002 = 2131230751;
    public static final int resId003 = 2131230785;
    public static final int resId004 = 2131230788;
    public static final int resId005 = 2131230789;
    public static final int resId006 = 2131230793;
    public static final int resId007 = 2131230795;
    public static final int resId008 = 2131230796;
    public static final int resId009 = 2131230797;
    public static final int resId010 = 2131230799;
    public static final int resId011 = 2131230803;
    public static final int resId012 = 2131230804;
    public static final int resId013 = 2131230806;
    public static final int resId014 = 2131230809;
    public static final int resId015 = 2131230811;
    public static final int resId016 = 2131230812;
    /**
     * moduleBottomPadding, much further down, is declared as resId017 and not as an R entry.
     * Changing this literal therefore changes both fields, and both are inlined into their
     * callers.
     */
    public static final int resId017 = 2131230813;
    public static final int resId018 = 2131230814;
    public static final int resId019 = 2131230816;
    public static final int resId020 = 2131230818;
    public static final int resId021 = 2131230820;
    public static final int resId022 = 2131230821;
    public static final int resId023 = 2131230826;
    /**
     * The values don't rise with the names. resId023 is 2131230826 but resId024 is 2131230721, so
     * don't find or place an entry by value order. A new entry takes the next free name and its
     * own literal.
     */
    public static final int resId024 = 2131230721;
    public static final int resId025 = 2131230828;
    public static final int resId026 = 2131230755;
    public static final int resId027 = 2131230829;
    public static final int resId028 = 2131230830;
    public static final int resId029 = 2131230831;
    public static final int resId030 = 2131230832;
    public static final int resId031 = 2131230836;
    public static final int resId032 = 2131230837;
    public static final int resId033 = 2131230839;
    public static final int resId034 = 2131230840;
    public static final int resId035 = 2131230841;
    public static final int resId036 = 2131230844;
    public static final int resId037 = 2131230845;
    public static final int resId038 = 2131230849;
    public static final int resId039 = 2131230850;
    public static final int resId040 = 2131230853;
    public static final int resId041 = 2131230854;
    public static final int resId042 = 2131230856;
    public static final int resId043 = 2131230857;
    public static final int resId044 = 2131230860;
    public static final int resId045 = 2131232862;
    public static final int resId046 = 2131230863;
    public static final int resId047 = 2131230722;
    public static final int resId048 = 2131230864;
    public static final int resId049 = 2131230865;
    public static final int resId050 = 2131230754;
    public static final int resId051 = 2131230866;
    public static final int resId052 = 2131230869;
    public static final int resId053 = 2131230870;
    public static final int resId054 = 2131230871;
    public static final int resId055 = 2131230872;
    public static final int resId056 = 2131230873;
    public static final int resId057 = 2131230876;
    public static final int resId058 = 2131230880;
    public static final int resId059 = 2131232868;
    public static final int resId060 = 2131230885;
    public static final int resId061 = 2131230887;
    public static final int resId062 = 2131230888;
    public static final int resId063 = 2131230889;
    public static final int resId064 = 2131230892;
    public static final int resId065 = 2131230894;
    public static final int resId066 = 2131230896;
    public static final int resId067 = 2131230898;
    public static final int resId068 = 2131230899;
    public static final int resId069 = 2131230900;
    public static final int resId070 = 2131230723;
    public static final int resId071 = 2131230904;
    public static final int resId072 = 2131230905;
    public static final int resId073 = 2131230907;
    public static final int resId074 = 2131230764;
    public static final int resId075 = 2131230910;
    public static final int resId076 = 2131230913;
    public static final int resId077 = 2131230914;
    public static final int resId078 = 2131230915;
    public static final int resId079 = 2131230919;
    public static final int resId080 = 2131230921;
    public static final int resId081 = 2131230923;
    public static final int resId082 = 2131230925;
    public static final int resId083 = 2131230926;
    public static final int resId084 = 2131230927;
    public static final int resId085 = 2131230929;
    public static final int resId086 = 2131230930;
    public static final int resId087 = 2131230932;
    public static final int resId088 = 2131230933;
    public static final int resId089 = 2131230934;
    public static final int resId090 = 2131230935;
    public static final int resId091 = 2131230936;
    public static final int resId092 = 2131230938;
    public static final int resId093 = 2131230724;
    public static final int resId094 = 2131232879;
    public static final int resId095 = 2131230939;
    public static final int resId096 = 2131230940;
    public static final int resId097 = 2131230941;
    public static final int resId098 = 2131230759;
    public static final int resId099 = 2131230942;
    public static final int resId100 = 2131230943;
    public static final int resId101 = 2131230944;
    public static final int resId102 = 2131230945;
    public static final int resId103 = 2131230946;
    public static final int resId104 = 2131230948;
    public static final int resId105 = 2131230950;
    public static final int resId106 = 2131230951;
    public static final int resId107 = 2131230952;
    public static final int resId108 = 2131230954;
    public static final int resId109 = 2131230956;
    public static final int resId110 = 2131230957;
    public static final int resId111 = 2131230959;
    public static final int resId112 = 2131230960;
    public static final int resId113 = 2131230961;
    public static final int resId114 = 2131230962;
    public static final int resId115 = 2131230963;
    public static final int resId116 = 2131230727;
    public static final int resId117 = 2131230964;
    public static final int resId118 = 2131230965;
    public static final int resId119 = 2131230968;
    public static final int resId120 = 2131230969;
    public static final int resId121 = 2131230970;
    public static final int resId122 = 2131230767;
    public static final int resId123 = 2131230971;
    public static final int resId124 = 2131230972;
    public static final int resId125 = 2131230973;
    public static final int resId126 = 2131230974;
    public static final int resId127 = 2131230975;
    public static final int resId128 = 2131230977;
    public static final int resId129 = 2131230978;
    public static final int resId130 = 2131230980;
    public static final int resId131 = 2131230982;
    public static final int resId132 = 2131230983;
    public static final int resId133 = 2131230984;
    public static final int resId134 = 2131230985;
    public static final int resId135 = 2131230986;
    public static final int resId136 = 2131232882;
    public static final int resId137 = 2131230987;
    public static final int resId138 = 2131230728;
    public static final int resId139 = 2131230988;
    public static final int resId140 = 2131230992;
    public static final int resId141 = 2131230993;
    public static final int resId142 = 2131230994;
    public static final int resId143 = 2131230996;
    public static final int resId144 = 2131230997;
    public static final int resId145 = 2131230769;
    public static final int resId146 = 2131231005;
    public static final int resId147 = 2131231006;
    public static final int resId148 = 2131231014;
    public static final int resId149 = 2131231015;
    public static final int resId150 = 2131231016;
    public static final int resId151 = 2131232884;
    public static final int resId152 = 2131231019;
    public static final int resId153 = 2131231020;
    public static final int resId154 = 2131231022;
    public static final int resId155 = 2131231026;
    public static final int resId156 = 2131231031;
    public static final int resId157 = 2131231037;
    public static final int resId158 = 2131231038;
    public static final int resId159 = 2131231039;
    public static final int resId160 = 2131232838;
    public static final int resId161 = 2131231040;
    public static final int resId162 = 2131231041;
    public static final int resId163 = 2131231042;
    public static final int resId164 = 2131231043;
    public static final int resId165 = 2131231044;
    public static final int resId166 = 2131231045;
    public static final int resId167 = 2131231048;
    public static final int resId168 = 2131230768;
    public static final int resId169 = 2131231050;
    public static final int resId170 = 2131231052;
    public static final int resId171 = 2131231053;
    public static final int resId172 = 2131231054;
    public static final int resId173 = 2131231059;
    public static final int resId174 = 2131231066;
    public static final int resId175 = 2131231067;
    public static final int resId176 = 2131231147;
    public static final int resId177 = 2131231181;
    public static final int resId178 = 2131232922;
    public static final int resId179 = 2131231184;
    public static final int resId180 = 2131231206;
    public static final int resId181 = 2131231208;
    public static final int resId182 = 2131230729;
    public static final int resId183 = 2131231209;
    public static final int resId184 = 2131231250;
    public static final int resId185 = 2131231251;
    public static final int resId186 = 2131231396;
    public static final int resId187 = 2131231455;
    public static final int resId188 = 2131231507;
    public static final int resId189 = 2131231530;
    public static final int resId190 = 2131231538;
    public static final int resId191 = 2131230773;
    public static final int resId192 = 2131231540;
    public static final int resId193 = 2131231578;
    public static final int resId194 = 2131231580;
    public static final int resId195 = 2131231654;
    public static final int resId196 = 2131231655;
    public static final int resId197 = 2131231656;
    public static final int resId198 = 2131231659;
    public static final int resId199 = 2131231682;
    public static final int resId200 = 2131231685;
    public static final int resId201 = 2131231686;
    public static final int resId202 = 2131231700;
    public static final int resId203 = 2131231779;
    public static final int resId204 = 2131230730;
    public static final int resId205 = 2131231793;
    public static final int resId206 = 2131231794;
    public static final int resId207 = 2131231796;
    public static final int resId208 = 2131231819;
    public static final int resId209 = 2131231820;
    public static final int resId210 = 2131231821;
    public static final int resId211 = 2131233127;
    public static final int resId212 = 2131231935;
    public static final int resId213 = 2131231949;
    public static final int resId214 = 2131230772;
    public static final int resId215 = 2131231954;
    public static final int resId216 = 2131231955;
    public static final int resId217 = 2131231960;
    public static final int resId218 = 2131233145;
    public static final int resId219 = 2131231962;
    public static final int resId220 = 2131231963;
    public static final int resId221 = 2131231964;
    public static final int resId222 = 2131231977;
    public static final int resId223 = 2131231978;
    public static final int resId224 = 2131231980;
    public static final int resId225 = 2131231984;
    public static final int resId226 = 2131230732;
    public static final int resId227 = 2131231985;
    public static final int resId228 = 2131231987;
    public static final int resId229 = 2131231990;
    public static final int resId230 = 2131231992;
    public static final int resId231 = 2131231993;
    public static final int resId232 = 2131231994;
    public static final int resId233 = 2131231997;
    public static final int resId234 = 2131232000;
    public static final int resId235 = 2131233146;
    public static final int resId236 = 2131232001;
    public static final int resId237 = 2131230776;
    public static final int resId238 = 2131232003;
    public static final int resId239 = 2131232012;
    public static final int resId240 = 2131232017;
    public static final int resId241 = 2131232019;
    public static final int resId242 = 2131232020;
    public static final int resId243 = 2131232021;
    public static final int resId244 = 2131232022;
    public static final int resId245 = 2131232038;
    public static final int resId246 = 2131233147;
    public static final int resId247 = 2131232122;
    public static final int resId248 = 2131232123;
    public static final int resId249 = 2131230733;
    public static final int resId250 = 2131232276;
    public static final int resId251 = 2131232283;
    public static final int resId252 = 2131232413;
    public static final int resId253 = 2131232504;
    public static final int resId254 = 2131232528;
    public static final int resId255 = 2131233281;
    public static final int resId256 = 2131232574;
    public static final int resId257 = 2131233284;
    public static final int resId258 = 2131233285;
    public static final int resId259 = 2131233286;
    public static final int resId260 = 2131232584;
    public static final int resId261 = 2131232844;
    public static final int resId262 = 2131232606;
    public static final int resId263 = 2131232651;
    public static final int resId264 = 2131232688;
    public static final int resId265 = 2131232689;
    public static final int resId266 = 2131232690;
    public static final int resId267 = 2131232691;
    public static final int resId268 = 2131233318;
    public static final int resId269 = 2131232705;
    public static final int resId270 = 2131232722;
    public static final int resId271 = 2131232723;
    public static final int resId272 = 2131230734;
    public static final int resId273 = 2131232787;
    public static final int resId274 = 2131232788;
    public static final int resId275 = 2131232822;
    public static final int resId276 = 2131232823;
    public static final int resId277 = 2131232830;
    public static final int resId278 = 2131230777;
    public static final int resId279 = 2131230735;
    public static final int resId280 = 2131230779;
    public static final int resId281 = 2131230736;
    public static final int resId282 = 2131230765;
    public static final int resId283 = 2131230737;
    public static final int resId284 = 2131230738;
    public static final int resId285 = 2131230744;
    public static final int resId286 = 2131230745;
    public static final int resId287 = 2131230780;
    public static final int resId288 = 2131230778;
    public static final int resId289 = 2131232845;

    // Named ids: each takes its value from the R class that aapt builds from src/main/res/values/base-utils.xml.
    public static final int AVATAR_SIZE_DIMEN = R.dimen.AVATAR_SIZE_DIMEN;
    public static final int COMMON_ICON_TOP_BAR_SIZE = R.dimen.COMMON_ICON_TOP_BAR_SIZE;
    public static final int COMMON_MARGIN_LEFT_5 = R.dimen.COMMON_MARGIN_LEFT_5;
    // video-player: video/list/cell/cpbar/VideoDetailUserBar's right margin of the subscribe button (the page side margin).
    public static final int rightMargin = R.dimen.D15;
    /**
     * pipWidth, pipHeight, pipPortraitWidth and pipPortraitHeight are four separate dimens.
     * Resizing the portrait pair leaves the other pair as it is.
     */
    public static final int pipWidth = R.dimen.pip_width;
    // app-rest: the temperature text that appwidget/hotspot/view/HotSelectionRemoteView draws into a bitmap
    public static final int TEMPERATURE_TEXT_SIZE = R.dimen.hot_selection_widget_temperature_text_size;
    // app-rest: addon/PostTabEntry's left margin of the post entry icon
    public static final int postEntryMarginLeft = R.dimen.post_entry_margin_left;
    public static final int cp_vip_bottom_extra_height = R.dimen.cp_vip_bottom_extra_height;
    public static final int userBarHeavyHeight = R.dimen.user_bar_heavy_height;
    public static final int userBarSlightHeight = R.dimen.user_bar_slight_height;
    public static final int footerHeight = R.dimen.footer_height;
    public static final int pipHeight = R.dimen.pip_height;
    public static final int pipPortraitWidth = R.dimen.pip_portrait_width;
    public static final int pipPortraitHeight = R.dimen.pip_portrait_height;
    /**
     * The D fields point at dimens whose names are spelled exactly like the field. A second run of
     * D fields starts after x1 and another near DetailTitleView. Several of these dimens can also
     * be reached under other field names, noted at each one.
     */
    public static final int D1 = R.dimen.D1;
    /**
     * R.dimen.D10 is also reached as dim109 near the end of the class. Changing this resource
     * moves both fields.
     */
    public static final int D10 = R.dimen.D10;
    public static final int D103 = R.dimen.D103;
    /**
     * dim070 and dim280 hold the same id as D12, so all three change together. Editing D12's value
     * in the resources also resizes whatever reads dim070 or dim280.
     */
    public static final int D12 = R.dimen.D12;
    /**
     * dim030 holds the same id as this field.
     */
    public static final int D14 = R.dimen.D14;
    /**
     * dimenD16 and dim285 share this id. A change to the D16 dimen reaches every reader of the
     * three fields.
     */
    public static final int D16 = R.dimen.D16;
    public static final int D5 = R.dimen.D5;
    public static final int D17 = R.dimen.D17;
    public static final int D1_5 = R.dimen.D1_5;
    public static final int D2 = R.dimen.D2;
    public static final int D24 = R.dimen.D24;
    public static final int D26 = R.dimen.D26;
    public static final int D29 = R.dimen.D29;
    public static final int D3 = R.dimen.D3;
    public static final int D31 = R.dimen.D31;
    public static final int D48 = R.dimen.D48;
    public static final int D5_bold = R.dimen.D5_bold;
    /**
     * dim192 is declared from this same R.dimen.D6 entry.
     */
    public static final int D6 = R.dimen.D6;
    /**
     * dim050 is declared from this same R.dimen.D8 entry.
     */
    public static final int D8 = R.dimen.D8;
    public static final int D0 = R.dimen.D0;
    /**
     * x96, declared much further down, holds the same id as D96.
     */
    public static final int D96 = R.dimen.D96;
    public static final int DIMEN_F1 = R.dimen.DIMEN_F1;
    public static final int DIMEN_F2 = R.dimen.DIMEN_F2;
    public static final int DIMEN_F3 = R.dimen.DIMEN_F3;
    public static final int DimenC1 = R.dimen.DimenC1;
    public static final int DimenD1 = R.dimen.DimenD1;
    public static final int Dimen_49_0 = R.dimen.Dimen_49_0;
    public static final int EMOJI_DIMEN_OFFSET = R.dimen.EMOJI_DIMEN_OFFSET;
    public static final int F10 = R.dimen.F10;
    /**
     * FOCUS_TEXT_SIZE and focusTextSize further down point at two dimens whose names differ only
     * in case. Resource names are case-sensitive, so these are separate resources.
     */
    public static final int FOCUS_TEXT_SIZE = R.dimen.FOCUS_TEXT_SIZE;
    public static final int FONT_SIZE_12 = R.dimen.FONT_SIZE_12;
    public static final int FS074 = R.dimen.FS074;
    public static final int FS076 = R.dimen.FS076;
    public static final int FS093 = R.dimen.FS093;
    public static final int FS160 = R.dimen.FS160;
    public static final int FULL_MSG_PADDING_DIMEN = R.dimen.FULL_MSG_PADDING_DIMEN;
    public static final int INTER_FOCUS_TEXT_SIZE = R.dimen.INTER_FOCUS_TEXT_SIZE;
    public static final int MSG_PADDING_DIMEN = R.dimen.MSG_PADDING_DIMEN;
    public static final int MSG_PADDING_TOP_DIMEN = R.dimen.MSG_PADDING_TOP_DIMEN;
    public static final int REPLY_CONTENT_PADDING = R.dimen.REPLY_CONTENT_PADDING;
    public static final int REPLY_MARGIN_BASE = R.dimen.REPLY_MARGIN_BASE;
    public static final int TEXT_SHADOW_SIZE_VALUE = R.dimen.TEXT_SHADOW_SIZE_VALUE;
    /**
     * Title_Bar_Height, titleBarHeight and title_bar_height are three separate dimens. Editing one
     * of their values leaves the other two as they were.
     */
    public static final int Title_Bar_Height = R.dimen.Title_Bar_Height;
    public static final int actionBarCornerRadius = R.dimen.actionBarCornerRadius;
    public static final int actionBarMinTop = R.dimen.actionBarMinTop;
    public static final int actionBarMinY = R.dimen.actionBarMinY;
    public static final int actionBarOffset = R.dimen.actionBarOffset;
    public static final int actionButtonBottomMargin = R.dimen.actionButtonBottomMargin;
    public static final int actionButtonTextSize = R.dimen.actionButtonTextSize;
    public static final int actionButtonTopMargin = R.dimen.actionButtonTopMargin;
    public static final int actionbar_title_text_size = R.dimen.actionbar_title_text_size;
    public static final int adBottomPaddingEnd = R.dimen.adBottomPaddingEnd;
    public static final int adButtonBottomMargin = R.dimen.adButtonBottomMargin;
    public static final int adButtonLeftMargin = R.dimen.adButtonLeftMargin;
    public static final int adaptHeight = R.dimen.adaptHeight;
    public static final int adaptViewWidth = R.dimen.adaptViewWidth;
    public static final int albumCountTextSize = R.dimen.albumCountTextSize;
    public static final int albumCoverRadius = R.dimen.albumCoverRadius;
    public static final int albumIconSize = R.dimen.albumIconSize;
    public static final int anchorHeightThreshold = R.dimen.anchorHeightThreshold;
    public static final int anchorWidthThreshold = R.dimen.anchorWidthThreshold;
    public static final int arrowGuideMarginRight = R.dimen.arrowGuideMarginRight;
    public static final int arrowGuideSize = R.dimen.arrowGuideSize;
    public static final int arrowIconMarginLeft = R.dimen.arrowIconMarginLeft;
    public static final int arrowIconMarginTop = R.dimen.arrowIconMarginTop;
    public static final int arrowOffsetXDimen = R.dimen.arrowOffsetXDimen;
    public static final int arrowOffsetYDimen = R.dimen.arrowOffsetYDimen;
    public static final int articleTitleTextSize = R.dimen.articleTitleTextSize;
    public static final int article_bottom_blur_height = R.dimen.article_bottom_blur_height;
    public static final int article_bottom_blur_width = R.dimen.article_bottom_blur_width;
    public static final int attachment_image_spacing = R.dimen.attachment_image_spacing;
    public static final int attrGroup1TopMarginSize1 = R.dimen.attrGroup1TopMarginSize1;
    public static final int attrGroup4Body1Size = R.dimen.attrGroup4Body1Size;
    public static final int avatarPlaceholderSize = R.dimen.avatarPlaceholderSize;
    public static final int avatarRadius = R.dimen.avatarRadius;
    public static final int backBtnTouchExpand = R.dimen.backBtnTouchExpand;
    public static final int backBtnWidth = R.dimen.backBtnWidth;
    public static final int backIconTextSize = R.dimen.backIconTextSize;
    /**
     * Despite "Style" in the name, this is a dimen id and not a style resource. The same holds for
     * iconStyle, labelStyle, subtitleStyle and titleStyle, so each is resolved as a dimension.
     */
    public static final int badgeStyle = R.dimen.badgeStyle;
    public static final int barCornerRadius = R.dimen.barCornerRadius;
    public static final int barIconPadding = R.dimen.barIconPadding;
    public static final int baseWidthDimen = R.dimen.baseWidthDimen;
    public static final int bigEmojiSize = R.dimen.bigEmojiSize;
    public static final int bottomBarHeight = R.dimen.bottomBarHeight;
    public static final int bottomIconSize = R.dimen.bottomIconSize;
    public static final int bottomItemPaddingNarrow = R.dimen.bottomItemPaddingNarrow;
    public static final int bottomItemPaddingWide = R.dimen.bottomItemPaddingWide;
    public static final int bottomLayoutTopMargin = R.dimen.bottomLayoutTopMargin;
    public static final int bottomTextSize = R.dimen.bottomTextSize;
    public static final int bottomToolbarHeight = R.dimen.bottomToolbarHeight;
    public static final int bottom_view_height = R.dimen.bottom_view_height;
    public static final int bubbleCellPaddingBottom = R.dimen.bubbleCellPaddingBottom;
    public static final int bubbleOriginsOffset = R.dimen.bubbleOriginsOffset;
    public static final int bubbleTopMargin = R.dimen.bubbleTopMargin;
    /**
     * The name reads like a view id, but the value comes from R.dimen and not from R.id. The id
     * belongs to a dimension resource, not to any view declared with @+id.
     */
    public static final int cancelTopViewId = R.dimen.cancelTopViewId;
    public static final int cardBottomMargin = R.dimen.cardBottomMargin;
    public static final int cardNameMaxWidth = R.dimen.cardNameMaxWidth;
    public static final int cardPadding = R.dimen.cardPadding;
    public static final int cardSideMargin = R.dimen.cardSideMargin;
    /**
     * cardSpacing, cardGap and card_spacing (the last from morning_post_card_spacing) are three
     * distinct resources, despite their similar names.
     */
    public static final int cardSpacing = R.dimen.cardSpacing;
    public static final int card_mask_height = R.dimen.card_mask_height;
    public static final int castMargin = R.dimen.castMargin;
    public static final int castTextSize = R.dimen.castTextSize;
    public static final int cellIconSize = R.dimen.cellIconSize;
    public static final int center_margin_top = R.dimen.center_margin_top;
    public static final int channel_bar_corner_radius = R.dimen.channel_bar_corner_radius;
    public static final int channel_bar_height = R.dimen.channel_bar_height;
    public static final int channel_bar_margin = R.dimen.channel_bar_margin;
    public static final int channel_bar_side_margin = R.dimen.channel_bar_side_margin;
    public static final int channel_bar_top_margin = R.dimen.channel_bar_top_margin;
    public static final int channel_item_height = R.dimen.channel_item_height;
    public static final int channel_item_padding = R.dimen.channel_item_padding;
    public static final int channel_selected_width = R.dimen.channel_selected_width;
    public static final int channel_text_top_offset = R.dimen.channel_text_top_offset;
    public static final int chatInputCollapsedEditHeight = R.dimen.chatInputCollapsedEditHeight;
    public static final int chatInputCollapsedRadius = R.dimen.chatInputCollapsedRadius;
    public static final int chatInputCollapsedTopMargin = R.dimen.chatInputCollapsedTopMargin;
    public static final int chatInputExpandedEditHeight = R.dimen.chatInputExpandedEditHeight;
    public static final int chatInputExpandedRadius = R.dimen.chatInputExpandedRadius;
    public static final int chatInputExpandedTopMargin = R.dimen.chatInputExpandedTopMargin;
    public static final int chatViewWidth = R.dimen.chatViewWidth;
    public static final int chat_title_line_spacing = R.dimen.chat_title_line_spacing;
    /**
     * One of the drawable ids in this mostly dimen run. Resolve it as a drawable; reading it as a
     * dimension fails at run time.
     */
    public static final int check_icon = R.drawable.check_icon;
    public static final int circlePartWidth = R.dimen.circlePartWidth;
    public static final int closeBtnSize = R.dimen.closeBtnSize;
    public static final int closeTouchAreaExtra = R.dimen.closeTouchAreaExtra;
    public static final int collectionInfoHeight = R.dimen.collectionInfoHeight;
    public static final int collectionListShownHeight = R.dimen.collectionListShownHeight;
    public static final int commentMarginLeftAndRight = R.dimen.commentMarginLeftAndRight;
    public static final int commentNumPadding = R.dimen.commentNumPadding;
    public static final int commentShareViewMarginWidth = R.dimen.commentShareViewMarginWidth;
    public static final int commentTopPadding = R.dimen.commentTopPadding;
    public static final int commentTopSpacing = R.dimen.commentTopSpacing;
    public static final int comment_extra_width = R.dimen.comment_extra_width;
    public static final int comment_sofa_title_size = R.dimen.comment_sofa_title_size;
    public static final int comment_sofa_title_size_column = R.dimen.comment_sofa_title_size_column;
    public static final int commonSpacing = R.dimen.commonSpacing;
    public static final int confirmTextSize = R.dimen.confirmTextSize;
    public static final int contentMarginHorizontal = R.dimen.contentMarginHorizontal;
    public static final int contentPaddingBottom = R.dimen.contentPaddingBottom;
    public static final int contentPaddingLeft = R.dimen.contentPaddingLeft;
    public static final int cornerLabelMaskRadius = R.dimen.cornerLabelMaskRadius;
    public static final int cornerRadius = R.dimen.cornerRadius;
    public static final int cpSourceTextSize = R.dimen.cpSourceTextSize;
    public static final int danmuLineHeight = R.dimen.danmuLineHeight;
    /**
     * The field name is camelCase but the resource is danmu_menu_min_width. Search the values
     * files for that underscored name, not for the field name.
     */
    public static final int danmuMenuMinWidth = R.dimen.danmu_menu_min_width;
    public static final int danmuLineSpacing = R.dimen.danmuLineSpacing;
    public static final int danmu_top_margin = R.dimen.danmu_top_margin;
    public static final int defaultBottomMargin = R.dimen.defaultBottomMargin;
    public static final int defaultChannelOffset = R.dimen.defaultChannelOffset;
    public static final int defaultCornerRadius = R.dimen.defaultCornerRadius;
    public static final int defaultIconSize = R.dimen.defaultIconSize;
    public static final int defaultMargin = R.dimen.defaultMargin;
    // biz-user-share: biz/oppofold/view/channel/FmTagViewHolder's side margin when selected.
    public static final int selectedMargin = R.dimen.fm_tag_selected_margin;
    // biz-user-share: login/module/view/FullScreenNewUserLoginView's bottom-row gaps (3, 4, 5 ways), middle-area margins, name width.
    public static final int quick_login_gap_three = R.dimen.quick_login_gap_three;
    public static final int quick_login_gap_four = R.dimen.quick_login_gap_four;
    public static final int quick_login_gap_five = R.dimen.quick_login_gap_five;
    public static final int middle_area_margin_large_text = R.dimen.middle_area_margin_large_text;
    public static final int middle_area_margin_normal = R.dimen.middle_area_margin_normal;
    public static final int quick_name_max_width = R.dimen.quick_name_max_width;
    // biz-user-share: login/module/view/FullScreenLoginTitleBar's settings text size.
    public static final int title_bar_setting_text_size = R.dimen.login_title_bar_setting_text_size;
    public static final int defaultRankHeight = R.dimen.defaultRankHeight;
    /**
     * A colour id among dimens. Read it through a colour lookup, not a dimension one.
     */
    public static final int defaultTextColor = R.color.defaultTextColor;
    public static final int defaultTextSize = R.dimen.defaultTextSize;
    public static final int defaultTitleTextSize = R.dimen.defaultTitleTextSize;
    public static final int defaultVideoSize = R.dimen.defaultVideoSize;
    public static final int defaultWidthDimen = R.dimen.defaultWidthDimen;
    public static final int default_divider_margin = R.dimen.default_divider_margin;
    public static final int default_list_padding = R.dimen.default_list_padding;
    public static final int descBottomMargin = R.dimen.descBottomMargin;
    public static final int descHolderHeight = R.dimen.descHolderHeight;
    public static final int descMaxWidth = R.dimen.descMaxWidth;
    public static final int descTextSize = R.dimen.descTextSize;
    public static final int descTopMargin = R.dimen.descTopMargin;
    public static final int detailBottomMargin = R.dimen.detailBottomMargin;
    public static final int detailHotEventHeight = R.dimen.detailHotEventHeight;
    public static final int detailHotEventPaddingLeft = R.dimen.detailHotEventPaddingLeft;
    public static final int detailHotEventPaddingRight = R.dimen.detailHotEventPaddingRight;
    public static final int detailHotEventTextSize = R.dimen.detailHotEventTextSize;
    public static final int detailItemMargin = R.dimen.detailItemMargin;
    public static final int detailTitleHeight = R.dimen.detailTitleHeight;
    public static final int detailTitleHeightLegacy = R.dimen.detailTitleHeightLegacy;
    public static final int detailTitleLineSpacing = R.dimen.detailTitleLineSpacing;
    public static final int detailTitleTextSize = R.dimen.detailTitleTextSize;
    public static final int detail_default_spacing = R.dimen.detail_default_spacing;
    public static final int detail_text_size = R.dimen.detail_text_size;
    public static final int detail_text_size_new = R.dimen.detail_text_size_new;
    public static final int dialogContentWidth = R.dimen.dialogContentWidth;
    public static final int dialogDefaultHeight = R.dimen.dialogDefaultHeight;
    public static final int dialogHorizontalPadding = R.dimen.dialogHorizontalPadding;
    public static final int dialogTitleTextSize = R.dimen.dialogTitleTextSize;
    public static final int dimenDanmuGap = R.dimen.dimenDanmuGap;
    public static final int dimenDanmuSpeed = R.dimen.dimenDanmuSpeed;
    public static final int dimenDanmuText = R.dimen.dimenDanmuText;
    public static final int dimenSelfDanmu = R.dimen.dimenSelfDanmu;
    public static final int discussDescTopMargin = R.dimen.discussDescTopMargin;
    public static final int dislike_margin_left = R.dimen.dislike_margin_left;
    public static final int dislike_margin_left_no_bg = R.dimen.dislike_margin_left_no_bg;
    /**
     * dislike_touch_expand and dislikeTouchExpand, further down, are separate dimens. Changing one
     * leaves the other as it is.
     */
    public static final int dislike_touch_expand = R.dimen.dislike_touch_expand;
    public static final int dislike_view_margin = R.dimen.dislike_view_margin;
    /**
     * Despite "Color" in the name, this points at R.dimen.dividerColor, so it is a dimension
     * resource. A colour lookup on it does not read a colour entry.
     */
    public static final int dividerColor = R.dimen.dividerColor;
    /**
     * dividerHeight, divider_height and the three divider_height_ variants are five separate
     * dimens. The compact, hidden and normal ones don't derive from the plain one.
     */
    public static final int dividerHeight = R.dimen.dividerHeight;
    public static final int dividerMargin = R.dimen.dividerMargin;
    public static final int divider_height = R.dimen.divider_height;
    public static final int divider_height_compact = R.dimen.divider_height_compact;
    public static final int divider_height_hidden = R.dimen.divider_height_hidden;
    public static final int divider_height_normal = R.dimen.divider_height_normal;
    public static final int divider_top_padding = R.dimen.divider_top_padding;
    public static final int dotGap = R.dimen.dotGap;
    public static final int dotSize = R.dimen.dotSize;
    public static final int dragTextBig = R.dimen.dragTextBig;
    public static final int dragTextMid = R.dimen.dragTextMid;
    public static final int dragTextSmall = R.dimen.dragTextSmall;
    public static final int editor_text_margin = R.dimen.editor_text_margin;
    /**
     * emojiBaseRes and the other fields ending in Res here are ordinary dimen ids from R.dimen.
     * The suffix does not mark a different resource type.
     */
    public static final int emojiBaseRes = R.dimen.emojiBaseRes;
    public static final int emojiDividerWidth = R.dimen.emojiDividerWidth;
    public static final int emojiMargin = R.dimen.emojiMargin;
    public static final int emojiPanelMarginRes = R.dimen.emojiPanelMarginRes;
    public static final int emojiPanelPaddingRes = R.dimen.emojiPanelPaddingRes;
    public static final int emojiSpacingRes = R.dimen.emojiSpacingRes;
    public static final int emojiTabHeightRes = R.dimen.emojiTabHeightRes;
    public static final int emojiTagBarTopMargin = R.dimen.emojiTagBarTopMargin;
    public static final int emojiWrapperMarginTop = R.dimen.emojiWrapperMarginTop;
    public static final int emptyMarginTop = R.dimen.emptyMarginTop;
    public static final int emptyTextBottomMargin = R.dimen.emptyTextBottomMargin;
    public static final int emptyTipTopMargin = R.dimen.emptyTipTopMargin;
    public static final int empty_page_padding_bottom = R.dimen.empty_page_padding_bottom;
    public static final int empty_page_padding_top = R.dimen.empty_page_padding_top;
    public static final int eventTagEmojiMargin = R.dimen.eventTagEmojiMargin;
    public static final int extendedTitleDimen = R.dimen.extendedTitleDimen;
    public static final int extraTitleTextSize = R.dimen.extraTitleTextSize;
    /**
     * A dimen id despite the Menu in its name. It doesn't name a menu resource.
     */
    public static final int favorMenuRes = R.dimen.favorMenuRes;
    public static final int feed_100_108_dp_height = R.dimen.feed_100_108_dp_height;
    public static final int floatBackCornerRadius = R.dimen.floatBackCornerRadius;
    public static final int floatVideoCornerRadius = R.dimen.floatVideoCornerRadius;
    public static final int focusBtnHeight = R.dimen.focusBtnHeight;
    public static final int focusBtnWidth = R.dimen.focusBtnWidth;
    public static final int focusLineHeight = R.dimen.focusLineHeight;
    public static final int focusTextSize = R.dimen.focusTextSize;
    public static final int focusTextSizeAlt = R.dimen.focusTextSizeAlt;
    public static final int focus_btn_text_size = R.dimen.focus_btn_text_size;
    public static final int foldedMarginExtraRes = R.dimen.foldedMarginExtraRes;
    public static final int footerPaddingBottom = R.dimen.footerPaddingBottom;
    public static final int footerPrimaryHeight = R.dimen.footerPrimaryHeight;
    public static final int footerTouchWidth = R.dimen.footerTouchWidth;
    public static final int footerUpdateTouchSlop = R.dimen.footerUpdateTouchSlop;
    public static final int forwardedItemOffset = R.dimen.forwardedItemOffset;
    public static final int forwardedTitleLineSpacing = R.dimen.forwardedTitleLineSpacing;
    public static final int forwardedTitleTextSize = R.dimen.forwardedTitleTextSize;
    public static final int frontLabelHeight = R.dimen.frontLabelHeight;
    public static final int frontLabelWidth = R.dimen.frontLabelWidth;
    public static final int fullScreenBackBtnWidth = R.dimen.fullScreenBackBtnWidth;
    public static final int fullScreenCastMargin = R.dimen.fullScreenCastMargin;
    public static final int fullScreenCastTextSize = R.dimen.fullScreenCastTextSize;
    public static final int fullScreenShareBtnWidth = R.dimen.fullScreenShareBtnWidth;
    public static final int fullScreenTitleMaskHeight = R.dimen.fullScreenTitleMaskHeight;
    public static final int fullWidthTitlePadding = R.dimen.fullWidthTitlePadding;
    public static final int galleryTipArrowOffset = R.dimen.galleryTipArrowOffset;
    public static final int galleryTipIconSize = R.dimen.galleryTipIconSize;
    public static final int galleryTipLeftMargin = R.dimen.galleryTipLeftMargin;
    public static final int gif_tip_arrow_right = R.dimen.gif_tip_arrow_right;
    public static final int gif_tip_image_margin = R.dimen.gif_tip_image_margin;
    public static final int gif_tip_offset_y = R.dimen.gif_tip_offset_y;
    public static final int gif_tip_right_margin = R.dimen.gif_tip_right_margin;
    public static final int gif_tip_text_margin = R.dimen.gif_tip_text_margin;
    /**
     * A view id from R.id, set in a layout with @+id. It is not a size, and it only finds a view
     * inside a layout that declares that id.
     */
    public static final int gridImage = R.id.gridImage;
    public static final int gridItemSpacing = R.dimen.gridItemSpacing;
    public static final int grid_vertical_margin = R.dimen.grid_vertical_margin;
    public static final int groupChildTopMargin = R.dimen.groupChildTopMargin;
    public static final int guest_head_top_margin = R.dimen.guest_head_top_margin;
    public static final int guideHideOffset = R.dimen.guideHideOffset;
    public static final int guideOvershootOffset = R.dimen.guideOvershootOffset;
    public static final int guideTopOffset = R.dimen.guideTopOffset;
    public static final int guideViewHeight = R.dimen.guideViewHeight;
    public static final int headImagesRightMargin = R.dimen.headImagesRightMargin;
    public static final int headMarginLeft = R.dimen.headMarginLeft;
    public static final int headSize = R.dimen.headSize;
    public static final int headerBottomMargin = R.dimen.headerBottomMargin;
    public static final int headerBottomMarginWithBg = R.dimen.headerBottomMarginWithBg;
    public static final int headerListCornerRadius = R.dimen.headerListCornerRadius;
    public static final int headerListSideMargin = R.dimen.headerListSideMargin;
    /**
     * headerTopMargin and header_top_margin, declared later, are separate dimens.
     */
    public static final int headerTopMargin = R.dimen.headerTopMargin;
    public static final int header_padding_bottom = R.dimen.header_padding_bottom;
    public static final int hintTextSize = R.dimen.hintTextSize;
    public static final int horizontalMargin = R.dimen.horizontalMargin;
    /**
     * horizontalPadding, horizontalPaddingDimen and horizontalSpacing are three separate dimens,
     * despite the near-identical names.
     */
    public static final int horizontalPadding = R.dimen.horizontalPadding;
    public static final int hotChatItemSpace = R.dimen.hotChatItemSpace;
    public static final int hotChatRowSpace = R.dimen.hotChatRowSpace;
    public static final int hotScoreTopMargin = R.dimen.hotScoreTopMargin;
    public static final int hotSpotGuideWidth = R.dimen.hotSpotGuideWidth;
    public static final int hot_trace_node_space_normal = R.dimen.hot_trace_node_space_normal;
    public static final int hot_trace_node_space_small = R.dimen.hot_trace_node_space_small;
    public static final int iconFontTextExtraWidth = R.dimen.iconFontTextExtraWidth;
    public static final int iconHeight = R.dimen.iconHeight;
    public static final int iconMargin = R.dimen.iconMargin;
    public static final int iconPadding = R.dimen.iconPadding;
    public static final int iconStyle = R.dimen.iconStyle;
    public static final int iconTagCornerRadius = R.dimen.iconTagCornerRadius;
    public static final int iconWidth = R.dimen.iconWidth;
    public static final int icon_bg_size = R.dimen.icon_bg_size;
    public static final int icon_size = R.dimen.icon_size;
    public static final int icon_size_large = R.dimen.icon_size_large;
    public static final int ignoredGapDimen = R.dimen.ignoredGapDimen;
    public static final int imageCornerRadius = R.dimen.imageCornerRadius;
    public static final int imageSpanMargin = R.dimen.imageSpanMargin;
    public static final int image_bottom_margin = R.dimen.image_bottom_margin;
    public static final int image_bottom_margin_small = R.dimen.image_bottom_margin_small;
    public static final int immersiveBottomLayoutTopMargin = R.dimen.immersiveBottomLayoutTopMargin;
    public static final int immersiveBubbleTopMargin = R.dimen.immersiveBubbleTopMargin;
    public static final int indentTitleTextSize = R.dimen.indentTitleTextSize;
    public static final int indicatorBottomOffset = R.dimen.indicatorBottomOffset;
    public static final int indicatorCornerRadius = R.dimen.indicatorCornerRadius;
    public static final int indicatorHeight = R.dimen.indicatorHeight;
    public static final int indicatorWidth = R.dimen.indicatorWidth;
    public static final int infoTopBgSize = R.dimen.infoTopBgSize;
    public static final int itemHeight = R.dimen.itemHeight;
    public static final int itemHorizontalMargin = R.dimen.itemHorizontalMargin;
    public static final int itemSpacing = R.dimen.itemSpacing;
    public static final int itemWidth = R.dimen.itemWidth;
    public static final int item_horizontal_padding = R.dimen.item_horizontal_padding;
    public static final int itemsBottomPadding = R.dimen.itemsBottomPadding;
    public static final int itemsSidePadding = R.dimen.itemsSidePadding;
    public static final int itemsTopPadding = R.dimen.itemsTopPadding;
    public static final int itemsTopPaddingAlone = R.dimen.itemsTopPaddingAlone;
    public static final int labelBarHeight = R.dimen.labelBarHeight;
    public static final int labelBarHeightTextMode = R.dimen.labelBarHeightTextMode;
    public static final int labelBaseTextSize = R.dimen.labelBaseTextSize;
    public static final int labelBorderHorizontalPadding = R.dimen.labelBorderHorizontalPadding;
    public static final int labelBorderVerticalPadding = R.dimen.labelBorderVerticalPadding;
    public static final int labelCornerRadius = R.dimen.labelCornerRadius;
    public static final int labelHeight = R.dimen.labelHeight;
    public static final int labelInnerMargin = R.dimen.labelInnerMargin;
    public static final int labelSizeLarge = R.dimen.labelSizeLarge;
    public static final int labelSizeSmall = R.dimen.labelSizeSmall;
    public static final int labelStrokeWidth = R.dimen.labelStrokeWidth;
    public static final int labelStyle = R.dimen.labelStyle;
    public static final int labelTitleGap = R.dimen.labelTitleGap;
    public static final int labelTouchExpand = R.dimen.labelTouchExpand;
    public static final int labelWidth = R.dimen.labelWidth;
    public static final int largeGapDimen = R.dimen.largeGapDimen;
    public static final int largeSpacing = R.dimen.largeSpacing;
    public static final int largeTextSize = R.dimen.largeTextSize;
    public static final int lastItemMargin = R.dimen.lastItemMargin;
    public static final int left_add_space_width = R.dimen.left_add_space_width;
    public static final int likeDefaultWidth = R.dimen.likeDefaultWidth;
    public static final int likeLottieOffset = R.dimen.likeLottieOffset;
    public static final int likeTextPadding = R.dimen.likeTextPadding;
    public static final int like_text_size = R.dimen.like_text_size;
    public static final int lineTopMargin = R.dimen.lineTopMargin;
    public static final int lineWidth = R.dimen.lineWidth;
    public static final int listDividerHeight = R.dimen.listDividerHeight;
    public static final int listImageSize = R.dimen.listImageSize;
    public static final int listItemHeight = R.dimen.listItemHeight;
    public static final int listItemTitleSize = R.dimen.listItemTitleSize;
    public static final int listItemTopPadding = R.dimen.listItemTopPadding;
    public static final int listLoadingHeight = R.dimen.listLoadingHeight;
    public static final int listSectionSpacing = R.dimen.listSectionSpacing;
    public static final int listVotePaddingHorizontal = R.dimen.listVotePaddingHorizontal;
    public static final int list_item_text_size_l = R.dimen.list_item_text_size_l;
    public static final int list_item_top_margin = R.dimen.list_item_top_margin;
    /**
     * listSideMargin, declared near the chupin grid fields, holds this same id. Editing
     * list_side_padding in the resources also moves the grid side margin read through
     * listSideMargin.
     */
    public static final int list_side_padding = R.dimen.list_side_padding;
    public static final int listenShareIconSize = R.dimen.listenShareIconSize;
    public static final int loadingMarginTop = R.dimen.loadingMarginTop;
    public static final int loginBtnHeight = R.dimen.loginBtnHeight;
    public static final int loginBtnWidth = R.dimen.loginBtnWidth;
    public static final int loginIconSpacing = R.dimen.loginIconSpacing;
    public static final int loginProgressSize = R.dimen.loginProgressSize;
    public static final int loginTypeIconSize = R.dimen.loginTypeIconSize;
    /**
     * logoHeight and logo_height are different resources, as are logoWidth and logo_width. Keep
     * the pair in step by hand if both must match.
     */
    public static final int logoHeight = R.dimen.logoHeight;
    public static final int logoSize = R.dimen.logoSize;
    public static final int logoTitleGap = R.dimen.logoTitleGap;
    public static final int logoWidth = R.dimen.logoWidth;
    public static final int logo_height = R.dimen.logo_height;
    public static final int logo_width = R.dimen.logo_width;
    public static final int longVideoActionTitleSize = R.dimen.longVideoActionTitleSize;
    public static final int longVideoTitleSize = R.dimen.longVideoTitleSize;
    public static final int marginTopForException = R.dimen.marginTopForException;
    public static final int marginTopForLoad = R.dimen.marginTopForLoad;
    public static final int margin_compact = R.dimen.margin_compact;
    public static final int margin_normal = R.dimen.margin_normal;
    public static final int marqueeDefaultTextSize = R.dimen.marqueeDefaultTextSize;
    public static final int maskImageSize = R.dimen.maskImageSize;
    public static final int max_dimen = R.dimen.max_dimen;
    public static final int medalIconSize = R.dimen.medalIconSize;
    public static final int medalRuleDialogMargin = R.dimen.medalRuleDialogMargin;
    public static final int medalRuleDialogWidth = R.dimen.medalRuleDialogWidth;
    public static final int medalShareQrCodeSize = R.dimen.medalShareQrCodeSize;
    public static final int medalWidth = R.dimen.medalWidth;
    public static final int medal_tip_margin_top = R.dimen.medal_tip_margin_top;
    public static final int mediaSectionContentHeight = R.dimen.mediaSectionContentHeight;
    public static final int media_section_height = R.dimen.media_section_height;
    public static final int mediumMedalSize = R.dimen.mediumMedalSize;
    public static final int messageLineDetailMarginTopHeight = R.dimen.messageLineDetailMarginTopHeight;
    public static final int midAdCornerOffset = R.dimen.midAdCornerOffset;
    public static final int midAdCornerSize = R.dimen.midAdCornerSize;
    public static final int midAdOutSize = R.dimen.midAdOutSize;
    public static final int midAdTextOffset = R.dimen.midAdTextOffset;
    public static final int midAdTextSize = R.dimen.midAdTextSize;
    public static final int middleImageHeight = R.dimen.middleImageHeight;
    public static final int middleImageSpacing = R.dimen.middleImageSpacing;
    public static final int minKeyboardHeight = R.dimen.minKeyboardHeight;
    public static final int moduleMarginLeft = R.dimen.moduleMarginLeft;
    public static final int moduleMarginRight = R.dimen.moduleMarginRight;
    public static final int moduleRankHeight = R.dimen.moduleRankHeight;
    public static final int moduleSpacing = R.dimen.moduleSpacing;
    public static final int moduleSpacingOnBg = R.dimen.moduleSpacingOnBg;
    public static final int moreTextIconPadding = R.dimen.moreTextIconPadding;
    public static final int moreTextIconPaddingOnBg = R.dimen.moreTextIconPaddingOnBg;
    public static final int moreTextSize = R.dimen.moreTextSize;
    public static final int moreTouchPadding = R.dimen.moreTouchPadding;
    public static final int msgImageMargin = R.dimen.msgImageMargin;
    public static final int muteIconLeftMargin = R.dimen.muteIconLeftMargin;
    public static final int muteIconPadding = R.dimen.muteIconPadding;
    public static final int nameMaxWidth = R.dimen.nameMaxWidth;
    public static final int news_common_item_image_width = R.dimen.news_common_item_image_width;
    public static final int news_item_with_pic_title_size = R.dimen.news_item_with_pic_title_size;
    public static final int news_list_card_item_pic = R.dimen.news_list_card_item_pic;
    public static final int news_list_content_radius_medium = R.dimen.news_list_content_radius_medium;
    public static final int news_list_item_border_margin_2 = R.dimen.news_list_item_border_margin_2;
    public static final int news_list_item_bottom_bar_margin_top = R.dimen.news_list_item_bottom_bar_margin_top;
    public static final int news_list_item_pic_gap = R.dimen.news_list_item_pic_gap;
    public static final int news_list_item_pic_h = R.dimen.news_list_item_pic_h;
    public static final int news_user_icon_margin_left = R.dimen.news_user_icon_margin_left;
    public static final int news_video_card_width = R.dimen.news_video_card_width;
    /**
     * nickTextSize and nick_text_size are two dimens. Their names differ only in spelling style,
     * but their values don't depend on each other.
     */
    public static final int nickTextSize = R.dimen.nickTextSize;
    public static final int nick_text_size = R.dimen.nick_text_size;
    public static final int noDescBottomMargin = R.dimen.noDescBottomMargin;
    public static final int noDescTopMargin = R.dimen.noDescTopMargin;
    public static final int nodePadding = R.dimen.nodePadding;
    public static final int normalGapDimen = R.dimen.normalGapDimen;
    public static final int normalTipsSize = R.dimen.normalTipsSize;
    public static final int operationAreaMargin = R.dimen.operationAreaMargin;
    public static final int optionTextSize = R.dimen.optionTextSize;
    public static final int orderItemMarginRight = R.dimen.orderItemMarginRight;
    public static final int paddingHorizontal = R.dimen.paddingHorizontal;
    public static final int paddingVertical = R.dimen.paddingVertical;
    public static final int pagerHorizontalMargin = R.dimen.pagerHorizontalMargin;
    public static final int pagerTipSelectedWidth = R.dimen.pagerTipSelectedWidth;
    public static final int pagerTipSize = R.dimen.pagerTipSize;
    public static final int pagerTipSpacing = R.dimen.pagerTipSpacing;
    public static final int panelSlideDistance = R.dimen.panelSlideDistance;
    public static final int percentTextSize = R.dimen.percentTextSize;
    public static final int percentTextWidth = R.dimen.percentTextWidth;
    public static final int percentTxtRightMargin = R.dimen.percentTxtRightMargin;
    public static final int phoneMaskTextSize = R.dimen.phoneMaskTextSize;
    public static final int picTextInnerMargin = R.dimen.picTextInnerMargin;
    public static final int playAreaTopMargin = R.dimen.playAreaTopMargin;
    public static final int playerActiveOffset = R.dimen.playerActiveOffset;
    public static final int plusActionButtonSize = R.dimen.plusActionButtonSize;
    public static final int popupTextSize = R.dimen.popupTextSize;
    public static final int portrait_margin_top = R.dimen.portrait_margin_top;
    public static final int position_image_width = R.dimen.position_image_width;
    public static final int posterContainerBottomPadding = R.dimen.posterContainerBottomPadding;
    public static final int preIconTextSize = R.dimen.preIconTextSize;
    public static final int previewAreaBottomMargin = R.dimen.previewAreaBottomMargin;
    public static final int previewLineWidth = R.dimen.previewLineWidth;
    public static final int previewRectSize = R.dimen.previewRectSize;
    public static final int previewSettingHeight = R.dimen.previewSettingHeight;
    public static final int previewTriangleHeight = R.dimen.previewTriangleHeight;
    public static final int progressAreaTopMargin = R.dimen.progressAreaTopMargin;
    public static final int pull_scroll_extra_height = R.dimen.pull_scroll_extra_height;
    public static final int pushGuideHeight = R.dimen.pushGuideHeight;
    public static final int qaTopicIconHeight = R.dimen.qaTopicIconHeight;
    public static final int qaTopicIconWidth = R.dimen.qaTopicIconWidth;
    public static final int qa_divider_padding = R.dimen.qa_divider_padding;
    public static final int qqIconLeftMargin = R.dimen.qqIconLeftMargin;
    public static final int qrCodeBitmapSize = R.dimen.qrCodeBitmapSize;
    /**
     * qrCodeSize and qr_code_size are separate dimens, as are qrCodeBitmapSize, posterQrSize,
     * avatarQrSize and topicQrSize further down.
     */
    public static final int qrCodeSize = R.dimen.qrCodeSize;
    public static final int qr_code_padding = R.dimen.qr_code_padding;
    public static final int qr_code_size = R.dimen.qr_code_size;
    public static final int qr_dialog_padding = R.dimen.qr_dialog_padding;
    public static final int quickTopBgSize = R.dimen.quickTopBgSize;
    public static final int rankViewRightMargin = R.dimen.rankViewRightMargin;
    public static final int rankViewSize = R.dimen.rankViewSize;
    public static final int ranking_county_h_scroll_module_title_size = R.dimen.ranking_county_h_scroll_module_title_size;
    public static final int recentEmojiHeightRes = R.dimen.recentEmojiHeightRes;
    public static final int recentEmojiWidthRes = R.dimen.recentEmojiWidthRes;
    public static final int recommendListDimen = R.dimen.recommendListDimen;
    public static final int recommendScrollOffset = R.dimen.recommendScrollOffset;
    public static final int rectRadius = R.dimen.rectRadius;
    public static final int redDotMargin = R.dimen.redDotMargin;
    public static final int redDotMarginTop = R.dimen.redDotMarginTop;
    public static final int redDotOffsetX = R.dimen.redDotOffsetX;
    public static final int redDotOffsetY = R.dimen.redDotOffsetY;
    public static final int redDotRadius = R.dimen.redDotRadius;
    public static final int redDotSize = R.dimen.redDotSize;
    public static final int refreshTipTextSize = R.dimen.refreshTipTextSize;
    public static final int replyLineSpacingExtraRes = R.dimen.replyLineSpacingExtraRes;
    public static final int replyPaddingHorizontal = R.dimen.replyPaddingHorizontal;
    public static final int replyPaddingVertical = R.dimen.replyPaddingVertical;
    public static final int reply_comment_max_width = R.dimen.reply_comment_max_width;
    public static final int reply_like_padding = R.dimen.reply_like_padding;
    public static final int reply_width = R.dimen.reply_width;
    public static final int report_size = R.dimen.report_size;
    public static final int resIdBottomGap = R.dimen.resIdBottomGap;
    public static final int resIdTopGap = R.dimen.resIdTopGap;
    public static final int rulesAreaBottomMargin = R.dimen.rulesAreaBottomMargin;
    /**
     * searchBoxBgId and searchEditTextId are view ids from R.id, not dimens.
     */
    public static final int searchBoxBgId = R.id.searchBoxBgId;
    public static final int searchBtnRightMargin = R.dimen.searchBtnRightMargin;
    public static final int searchBtnTextSize = R.dimen.searchBtnTextSize;
    public static final int searchEditTextId = R.id.searchEditTextId;
    public static final int searchHeaderHideOffset = R.dimen.searchHeaderHideOffset;
    public static final int searchHeaderMaxHeight = R.dimen.searchHeaderMaxHeight;
    /**
     * A dimen id despite "Drawable" in the name. It names no drawable.
     */
    public static final int searchShareDrawable = R.dimen.searchShareDrawable;
    public static final int sectionSpacing = R.dimen.sectionSpacing;
    public static final int selectedDotWidth = R.dimen.selectedDotWidth;
    public static final int separator_height = R.dimen.separator_height;
    public static final int shareBtnWidth = R.dimen.shareBtnWidth;
    public static final int shortCellGapDimen = R.dimen.shortCellGapDimen;
    public static final int shortItemPaddingTop = R.dimen.shortItemPaddingTop;
    public static final int shortMarqueeTextSize = R.dimen.shortMarqueeTextSize;
    public static final int shortSizedViewHeight = R.dimen.shortSizedViewHeight;
    public static final int shortTitleTextSize = R.dimen.shortTitleTextSize;
    public static final int sideMargin = R.dimen.sideMargin;
    public static final int sidePadding = R.dimen.sidePadding;
    public static final int singleCardNameMaxWidth = R.dimen.singleCardNameMaxWidth;
    public static final int singleFitXTipsSize = R.dimen.singleFitXTipsSize;
    public static final int singleImageHeight = R.dimen.singleImageHeight;
    public static final int skinBarIconPadding = R.dimen.skinBarIconPadding;
    public static final int skin_list_padding = R.dimen.skin_list_padding;
    public static final int slide_big_image_width = R.dimen.slide_big_image_width;
    public static final int slide_page_width = R.dimen.slide_page_width;
    public static final int slide_title_text_size_short = R.dimen.slide_title_text_size_short;
    public static final int slide_title_text_size_v3 = R.dimen.slide_title_text_size_v3;
    public static final int smallMargin = R.dimen.smallMargin;
    public static final int smallMedalSize = R.dimen.smallMedalSize;
    public static final int smallScreenShareBtnRightMargin = R.dimen.smallScreenShareBtnRightMargin;
    public static final int smallSpacing = R.dimen.smallSpacing;
    public static final int smallTitleTextSize = R.dimen.smallTitleTextSize;
    public static final int snackBarOffset = R.dimen.snackBarOffset;
    public static final int specialChannelOffset = R.dimen.specialChannelOffset;
    /**
     * statusBarHeightResId and status_bar_height point at two different dimens. Neither is an
     * alias of the other.
     */
    public static final int statusBarHeightResId = R.dimen.statusBarHeightResId;
    public static final int status_bar_height = R.dimen.status_bar_height;
    public static final int strokeWidth = R.dimen.strokeWidth;
    public static final int subtitleDimen = R.dimen.subtitleDimen;
    public static final int subtitleStyle = R.dimen.subtitleStyle;
    /**
     * subtitle_text_size, subtitleTextSize and subtitleDimen are separate dimens.
     */
    public static final int subtitle_text_size = R.dimen.subtitle_text_size;
    public static final int summaryTitlePaddingTop = R.dimen.summaryTitlePaddingTop;
    public static final int t26 = R.dimen.t26;
    public static final int tabChannelOffset = R.dimen.tabChannelOffset;
    public static final int tab_bar_limit_height = R.dimen.tab_bar_limit_height;
    public static final int tagHeight = R.dimen.tagHeight;
    public static final int tagMarginRight = R.dimen.tagMarginRight;
    public static final int tagNameTextSize = R.dimen.tagNameTextSize;
    public static final int tagNameTextSizeMultiLine = R.dimen.tagNameTextSizeMultiLine;
    public static final int tagPaddingTop = R.dimen.tagPaddingTop;
    public static final int tagTextSize = R.dimen.tagTextSize;
    public static final int tagTextUnitWidth = R.dimen.tagTextUnitWidth;
    public static final int tagWidth = R.dimen.tagWidth;
    public static final int tag_span_offset = R.dimen.tag_span_offset;
    public static final int tag_text_padding = R.dimen.tag_text_padding;
    public static final int taskDescDividerPadding = R.dimen.taskDescDividerPadding;
    public static final int textLineSpaceExtra = R.dimen.textLineSpaceExtra;
    public static final int textSizeMedium = R.dimen.textSizeMedium;
    /**
     * textSizeNormal and text_size_normal are separate dimens, like textSizeSmall,
     * text_size_compact and the other text size fields.
     */
    public static final int textSizeNormal = R.dimen.textSizeNormal;
    public static final int textSizeSmall = R.dimen.textSizeSmall;
    public static final int text_size_compact = R.dimen.text_size_compact;
    public static final int text_size_23 = R.dimen.text_size_23;
    public static final int text_size_normal = R.dimen.text_size_normal;
    /**
     * A drawable id among dimens, resolved as a drawable.
     */
    public static final int theme_vote = R.drawable.theme_vote;
    public static final int thumbUpLottieHeight = R.dimen.thumbUpLottieHeight;
    public static final int thumbUpLottieWidth = R.dimen.thumbUpLottieWidth;
    public static final int thumbnailMarginTop = R.dimen.thumbnailMarginTop;
    public static final int timeTextSize = R.dimen.timeTextSize;
    public static final int timer_text_size = R.dimen.timer_text_size;
    public static final int tipArrowRightMargin = R.dimen.tipArrowRightMargin;
    public static final int tipMinArrowPosition = R.dimen.tipMinArrowPosition;
    public static final int tipHorizontalMargin = R.dimen.tipHorizontalMargin;
    public static final int tipBottomMargin = R.dimen.tipBottomMargin;
    public static final int tipCardPadding = R.dimen.tipCardPadding;
    public static final int tipPaddingHorizontal = R.dimen.tipPaddingHorizontal;
    public static final int tipPaddingVertical = R.dimen.tipPaddingVertical;
    public static final int tipSideMargin = R.dimen.tipSideMargin;
    public static final int tipTextMarginHorizontal = R.dimen.tipTextMarginHorizontal;
    public static final int tipTextMarginTop = R.dimen.tipTextMarginTop;
    public static final int tipTextSize = R.dimen.tipTextSize;
    /**
     * tipTopMargin, tipsMarginTop, tip_margin_top and tips_margin_top are four distinct dimens.
     * Changing one does not move the others.
     */
    public static final int tipTopMargin = R.dimen.tipTopMargin;
    public static final int tipViewOffset = R.dimen.tipViewOffset;
    public static final int tipsBottomMargin = R.dimen.tipsBottomMargin;
    public static final int tipsDefaultMargin = R.dimen.tipsDefaultMargin;
    public static final int tipsNumSize = R.dimen.tipsNumSize;
    public static final int tipsPadding = R.dimen.tipsPadding;
    public static final int tipsTextSize = R.dimen.tipsTextSize;
    // video-player: PlayerTipsWidget's tip box, inner and full screen; its bottom margin over the controller.
    public static final int tipsHeight = R.dimen.tipsHeight;
    public static final int tipsFullScreenHeight = R.dimen.tipsFullScreenHeight;
    public static final int tipsFullScreenPadding = R.dimen.tipsFullScreenPadding;
    public static final int tipsFullScreenTextSize = R.dimen.tipsFullScreenTextSize;
    public static final int tipsMarginTop = R.dimen.tipsMarginTop;
    /**
     * titleBarHeight is one of three title bar height dimens, with Title_Bar_Height above and
     * title_bar_height below.
     */
    public static final int titleBarHeight = R.dimen.titleBarHeight;
    public static final int titleDimen = R.dimen.titleDimen;
    public static final int titleHeight = R.dimen.titleHeight;
    public static final int titleItemPaddingTop = R.dimen.titleItemPaddingTop;
    public static final int titleLineSpacing = R.dimen.titleLineSpacing;
    public static final int titleLineSpacingExtra = R.dimen.titleLineSpacingExtra;
    public static final int titleMargin = R.dimen.titleMargin;
    public static final int titleMarginTop = R.dimen.titleMarginTop;
    public static final int titleMaskHeight = R.dimen.titleMaskHeight;
    public static final int titleMinHeight = R.dimen.titleMinHeight;
    public static final int titlePadding = R.dimen.titlePadding;
    public static final int titlePaddingLeft = R.dimen.titlePaddingLeft;
    public static final int titleStyle = R.dimen.titleStyle;
    /**
     * A colour id, read through a colour lookup.
     */
    public static final int titleTextColor = R.color.titleTextColor;
    /**
     * titleTextSize, title_text_size, title_text_size_special, titleTextSizeSmall and
     * titleTextSize724 all point at different dimens.
     */
    public static final int titleTextSize = R.dimen.titleTextSize;
    public static final int titleTextSizeSmall = R.dimen.titleTextSizeSmall;
    public static final int titleWidePaddingLeft = R.dimen.titleWidePaddingLeft;
    public static final int title_bar_height = R.dimen.title_bar_height;
    public static final int title_bar_move_distance = R.dimen.title_bar_move_distance;
    public static final int title_text_size = R.dimen.title_text_size;
    public static final int title_text_size_special = R.dimen.title_text_size_special;
    public static final int toolbar_height = R.dimen.toolbar_height;
    public static final int topBarHeight = R.dimen.topBarHeight;
    public static final int topLineHeight = R.dimen.topLineHeight;
    public static final int topLineHeightWithTime = R.dimen.topLineHeightWithTime;
    public static final int topOffset = R.dimen.topOffset;
    public static final int topicDescTextSize = R.dimen.topicDescTextSize;
    public static final int topic_list_item_height = R.dimen.topic_list_item_height;
    public static final int topic_list_item_width = R.dimen.topic_list_item_width;
    public static final int total_read_24_right_margin = R.dimen.total_read_24_right_margin;
    /**
     * touch_area_expand, touchAreaExpand, touchAreaExpandSize (audio_info_touch_expand) and
     * expandTouchAreaSize are four separate resources.
     */
    public static final int touch_area_expand = R.dimen.touch_area_expand;
    /**
     * touchExpandSize, declared near the end of the class, is built from this same
     * R.dimen.touch_expand_size. Both fields hold one id, and a change to that dimen reaches
     * readers of either.
     */
    public static final int touch_expand_size = R.dimen.touch_expand_size;
    public static final int tr40 = R.dimen.tr40;
    public static final int triangleHeight = R.dimen.triangleHeight;
    public static final int triangleWidth = R.dimen.triangleWidth;
    public static final int upLabelExtraWidth = R.dimen.upLabelExtraWidth;
    public static final int upgradedHotScoreTopMargin = R.dimen.upgradedHotScoreTopMargin;
    public static final int userHeadBorderWidth = R.dimen.userHeadBorderWidth;
    public static final int userHeadMargin = R.dimen.userHeadMargin;
    public static final int userHeadSize = R.dimen.userHeadSize;
    public static final int userHeadSpacing = R.dimen.userHeadSpacing;
    public static final int userNameIconSize = R.dimen.userNameIconSize;
    public static final int user_info_padding = R.dimen.user_info_padding;
    public static final int verticalPadding = R.dimen.verticalPadding;
    public static final int verticalShareItemWidth = R.dimen.verticalShareItemWidth;
    public static final int verticalTipsTopMargin = R.dimen.verticalTipsTopMargin;
    public static final int verticalVideoSize = R.dimen.verticalVideoSize;
    public static final int vertical_cell_corner_radius = R.dimen.vertical_cell_corner_radius;
    public static final int videoCornerRadius = R.dimen.videoCornerRadius;
    public static final int videoEdgeGestureWidth = R.dimen.videoEdgeGestureWidth;
    public static final int video_divider_margin = R.dimen.video_divider_margin;
    public static final int video_headview_title_text_size = R.dimen.video_headview_title_text_size;
    public static final int voteHorizontalMargin = R.dimen.voteHorizontalMargin;
    public static final int voteInfoTextSize = R.dimen.voteInfoTextSize;
    public static final int voteItemHeight = R.dimen.voteItemHeight;
    public static final int voteOptionSpacing = R.dimen.voteOptionSpacing;
    public static final int voteResultItemHeight = R.dimen.voteResultItemHeight;
    public static final int voteSubjectTopMargin = R.dimen.voteSubjectTopMargin;
    public static final int voteTitleTextSize = R.dimen.voteTitleTextSize;
    /**
     * vote_bg, vote_expand_mask, vote_result_index_bg, vote_result_uncheck and vote_uncheck are
     * drawable ids. weibo_vote_expand_mask below is one as well.
     */
    public static final int vote_bg = R.drawable.vote_bg;
    public static final int vote_expand_mask = R.drawable.vote_expand_mask;
    public static final int vote_result_index_bg = R.drawable.vote_result_index_bg;
    /**
     * Unlike the vote_ fields around it, this one is a dimen.
     */
    public static final int vote_result_title_offset = R.dimen.vote_result_title_offset;
    public static final int vote_result_uncheck = R.drawable.vote_result_uncheck;
    public static final int vote_uncheck = R.drawable.vote_uncheck;
    public static final int weiboDetailHeaderHeight = R.dimen.weiboDetailHeaderHeight;
    public static final int weiboDetailHeaderHeightNew = R.dimen.weiboDetailHeaderHeightNew;
    public static final int weiboDetailLineSpacing = R.dimen.weiboDetailLineSpacing;
    public static final int weiboDetailLineSpacingNew = R.dimen.weiboDetailLineSpacingNew;
    public static final int weiboTextSize = R.dimen.weiboTextSize;
    public static final int weiboTitleLineSpacing = R.dimen.weiboTitleLineSpacing;
    public static final int weibo_divider_height = R.dimen.weibo_divider_height;
    public static final int weibo_vote_expand_mask = R.drawable.weibo_vote_expand_mask;
    public static final int wideDotSize = R.dimen.wideDotSize;
    public static final int widthChangeThreshold = R.dimen.widthChangeThreshold;
    public static final int wifiTipTextSize = R.dimen.wifiTipTextSize;
    public static final int writingCommentInputMarginRight = R.dimen.writingCommentInputMarginRight;
    public static final int x1 = R.dimen.x1;
    /**
     * A later run of D fields begins here. Java rejects two fields with the same name in one
     * class, so a new D field must not reuse a name declared anywhere in either run.
     */
    public static final int D150 = R.dimen.D150;
    public static final int D30 = R.dimen.D30;
    public static final int D54 = R.dimen.D54;
    public static final int D55 = R.dimen.D55;
    // ui-view: CpVipGoodsReminderItemAdapter (values/ui-view.xml)
    public static final int itemPadding = R.dimen.reminder_item_padding;
    public static final int reminderIconSize = R.dimen.reminder_icon_size;
    public static final int reminderItemWidth = R.dimen.reminder_item_width;
    // ui-view: RightsReminderBaseView's spacing around each grid item
    public static final int reminderItemSpacing = R.dimen.reminder_item_spacing;
    // ui-pages: the guest page's channel bar start padding (ui/guest/view/GuestChannelBarStyle)
    public static final int channelPaddingStart = R.dimen.guest_channel_padding_start;
    // ui-view: UserPageChannelBarLiveItemViewHolder's live background margin
    public static final int live_bg_margin = R.dimen.live_bg_margin;
    public static final int D70 = R.dimen.D70;
    public static final int adIconCornerRadius = R.dimen.adIconCornerRadius;
    public static final int bottomInfoTextSize = R.dimen.bottomInfoTextSize;
    public static final int cardBodyTopMargin = R.dimen.cardBodyTopMargin;
    public static final int cardLineOffset = R.dimen.cardLineOffset;
    public static final int cardRadius = R.dimen.cardRadius;
    public static final int channelBarDimen = R.dimen.channelBarDimen;
    public static final int channelManageWidth = R.dimen.channelManageWidth;
    public static final int corner_none = R.dimen.corner_none;
    public static final int corner_r8 = R.dimen.corner_r8;
    public static final int defaultTopMargin = R.dimen.defaultTopMargin;
    public static final int dividerHorizontalMargin = R.dimen.dividerHorizontalMargin;
    public static final int floatAvatarInset = R.dimen.floatAvatarInset;
    public static final int floatBoxCornerRadius = R.dimen.floatBoxCornerRadius;
    public static final int floatBoxMargin = R.dimen.floatBoxMargin;
    public static final int floatMultiImageBoxMargin = R.dimen.floatMultiImageBoxMargin;
    public static final int floatStyle1CloseMarginTop = R.dimen.floatStyle1CloseMarginTop;
    public static final int floatStyle2CloseMarginTop = R.dimen.floatStyle2CloseMarginTop;
    public static final int floatTitleOffset = R.dimen.floatTitleOffset;
    /**
     * focus_btn_height and focus_btn_width are different resources from focusBtnHeight and
     * focusBtnWidth in the first run. Resizing one pair leaves the other untouched.
     */
    public static final int focus_btn_height = R.dimen.focus_btn_height;
    public static final int focus_btn_width = R.dimen.focus_btn_width;
    public static final int fullTipOffset = R.dimen.fullTipOffset;
    public static final int moreInfoIconSize = R.dimen.moreInfoIconSize;
    public static final int navBarMargin = R.dimen.navBarMargin;
    public static final int news_list_item_title_text_size = R.dimen.news_list_item_title_text_size;
    public static final int optionHeight = R.dimen.optionHeight;
    public static final int optionHorizontalPadding = R.dimen.optionHorizontalPadding;
    public static final int optionVerticalPadding = R.dimen.optionVerticalPadding;
    public static final int pageMarginHorizontal = R.dimen.pageMarginHorizontal;
    public static final int scrollSkinThreshold = R.dimen.scrollSkinThreshold;
    public static final int subDescTextSize = R.dimen.subDescTextSize;
    public static final int textsize11 = R.dimen.textsize11;
    public static final int userIconSize = R.dimen.userIconSize;
    public static final int video_list_item_bottom_bar_text_size = R.dimen.video_list_item_bottom_bar_text_size;
    // Named by the tag, topic, qa, hot, focus and detail files (values in values/detail-web.xml).
    public static final int D18 = R.dimen.D18;
    public static final int D37 = R.dimen.D37;
    public static final int D47 = R.dimen.D47;
    public static final int D84 = R.dimen.D84;
    public static final int S18 = R.dimen.S18;
    public static final int announcementTextSize = R.dimen.announcementTextSize;
    public static final int approvePadding = R.dimen.approvePadding;
    public static final int approveSpace = R.dimen.approveSpace;
    public static final int approveTextPadding = R.dimen.approveTextPadding;
    public static final int approveTextSize = R.dimen.approveTextSize;
    /**
     * A dimen id despite the Icon in its name.
     */
    public static final int backgroundIcon = R.dimen.backgroundIcon;
    public static final int bannerHorizontalMargin = R.dimen.bannerHorizontalMargin;
    public static final int bottomAreaHeight = R.dimen.bottomAreaHeight;
    /**
     * A view id from R.id, placed among dimens.
     */
    public static final int bottomText = R.id.bottomText;
    public static final int cancelBtnPadding = R.dimen.cancelBtnPadding;
    public static final int cardCornerRadius = R.dimen.cardCornerRadius;
    public static final int cardTopPadding = R.dimen.cardTopPadding;
    public static final int catalogueBarPadding = R.dimen.catalogueBarPadding;
    public static final int catalogueBarWidthOffset = R.dimen.catalogueBarWidthOffset;
    public static final int catalogue_bar_height = R.dimen.catalogue_bar_height;
    public static final int cellBottomPadding = R.dimen.cellBottomPadding;
    public static final int cellMargin = R.dimen.cellMargin;
    public static final int cellPadding = R.dimen.cellPadding;
    /** cell/PrayerBoardViewHolder: the cell's side and top/bottom padding when no page skin is shown. */
    public static final int cellPaddingHorizontal = R.dimen.cell_padding_horizontal;
    public static final int cellPaddingVertical = R.dimen.cell_padding_vertical;
    /** button/api/ButtonDimens: the button heights, side paddings and icon sizes of each ButtonSize. */
    public static final int buttonHeightS = R.dimen.button_height_s;
    public static final int buttonHeightM = R.dimen.button_height_m;
    public static final int buttonHeightL = R.dimen.button_height_l;
    public static final int buttonHeightXl = R.dimen.button_height_xl;
    public static final int buttonHeightXxl = R.dimen.button_height_xxl;
    /**
     * Heights come in five sizes, S to Xxl, and paddings in four, S to Xl. Icon sizes come only in
     * S and M, so no field here gives a padding for Xxl or an icon size above M.
     */
    public static final int buttonPaddingS = R.dimen.button_padding_s;
    public static final int buttonPaddingM = R.dimen.button_padding_m;
    public static final int buttonPaddingL = R.dimen.button_padding_l;
    public static final int buttonPaddingXl = R.dimen.button_padding_xl;
    public static final int buttonIconSizeS = R.dimen.button_icon_size_s;
    public static final int buttonIconSizeM = R.dimen.button_icon_size_m;
    /** usergrowth/api/constant/GrowthDimens: the new user guide button's height, its bottom offset and the h5 bottom dialog's height it rises above. */
    public static final int sizeDimen = R.dimen.new_user_guide_size;
    public static final int offsetDimen = R.dimen.new_user_guide_offset;
    public static final int h5BottomDialogHeight = R.dimen.h5_bottom_dialog_height;
    /** ui-pages: ui/cp/view/CpProfileTitleBar's left text button margin; search hot DiscussEntryHelper's 15 text size. */
    public static final int titleBtnLeftMargin = R.dimen.title_btn_left_margin;
    public static final int fsize_15 = R.dimen.fsize_15;
    public static final int cell_image_height = R.dimen.cell_image_height;
    public static final int cell_image_width = R.dimen.cell_image_width;
    /**
     * channelBarHeight and channel_bar_height are two dimens, as are channelBarSideMargin and
     * channel_bar_side_margin. channelBarHorizontalMargin is a third, separate margin.
     */
    public static final int channelBarHeight = R.dimen.channelBarHeight;
    public static final int channelBarHorizontalMargin = R.dimen.channelBarHorizontalMargin;
    public static final int channelBarSideMargin = R.dimen.channelBarSideMargin;
    public static final int childListExposeHeight = R.dimen.childListExposeHeight;
    public static final int collapsedCardTopMargin = R.dimen.collapsedCardTopMargin;
    public static final int columnDetailTopMarginNoTitle = R.dimen.columnDetailTopMarginNoTitle;
    public static final int columnDetailTopMarginWithTitle = R.dimen.columnDetailTopMarginWithTitle;
    public static final int contentBottomMargin = R.dimen.contentBottomMargin;
    public static final int contentHorizontalPadding = R.dimen.contentHorizontalPadding;
    public static final int contentTabCardMarginRight = R.dimen.contentTabCardMarginRight;
    public static final int contentTabCardWidth = R.dimen.contentTabCardWidth;
    public static final int cornerRadiusLarge = R.dimen.cornerRadiusLarge;
    public static final int cornerRadiusSmall = R.dimen.cornerRadiusSmall;
    public static final int coverCornerRadius = R.dimen.coverCornerRadius;
    /**
     * d_66 and d_69 are separate from D66 and from R.dimen.D69 (reached through x69), since
     * resource names are case-sensitive and the underscore makes a different name.
     */
    public static final int d_66 = R.dimen.d_66;
    public static final int d_69 = R.dimen.d_69;
    public static final int debugLabelTopMargin = R.dimen.debugLabelTopMargin;
    public static final int defaultH5Height = R.dimen.defaultH5Height;
    public static final int defaultMaxWidth = R.dimen.defaultMaxWidth;
    public static final int defaultSpacing = R.dimen.defaultSpacing;
    public static final int descBottomPadding = R.dimen.descBottomPadding;
    public static final int descTopMarginDefault = R.dimen.descTopMarginDefault;
    public static final int descTopMarginWithText = R.dimen.descTopMarginWithText;
    public static final int dimen017 = R.dimen.dimen017;
    public static final int dimen049 = R.dimen.dimen049;
    /**
     * dimen1 and dimen8 are their own resources, separate from D1 and D8.
     */
    public static final int dimen1 = R.dimen.dimen1;
    public static final int dimen19 = R.dimen.dimen19;
    public static final int dimen8 = R.dimen.dimen8;
    /**
     * dislikeTouchExpand is separate from dislike_touch_expand in the first run.
     */
    public static final int dislikeTouchExpand = R.dimen.dislikeTouchExpand;
    public static final int dp06 = R.dimen.dp06;
    public static final int dp_40 = R.dimen.dp_40;
    public static final int edgeSpacing = R.dimen.edgeSpacing;
    public static final int edge_margin = R.dimen.edge_margin;
    public static final int entranceHeight = R.dimen.entranceHeight;
    public static final int entranceWidth = R.dimen.entranceWidth;
    public static final int eventBottomPadding = R.dimen.eventBottomPadding;
    public static final int eventLineSpacing = R.dimen.eventLineSpacing;
    /**
     * expandTouchAreaSize is not the same resource as touch_area_expand, touchAreaExpand or
     * touch_expand_size.
     */
    public static final int expandTouchAreaSize = R.dimen.expandTouchAreaSize;
    public static final int fadeStartOffset = R.dimen.fadeStartOffset;
    public static final int firstRowTopMargin = R.dimen.firstRowTopMargin;
    public static final int firstTitleLeftMargin = R.dimen.firstTitleLeftMargin;
    public static final int firstTitleTopMargin = R.dimen.firstTitleTopMargin;
    public static final int fiveLineMinHeight = R.dimen.fiveLineMinHeight;
    public static final int floatCardCornerRadius = R.dimen.floatCardCornerRadius;
    public static final int floatViewTargetBottomMargin = R.dimen.floatViewTargetBottomMargin;
    public static final int floatViewTargetBottomOffset = R.dimen.floatViewTargetBottomOffset;
    public static final int floatViewTargetLeftMargin = R.dimen.floatViewTargetLeftMargin;
    public static final int floatViewTargetSize = R.dimen.floatViewTargetSize;
    public static final int focusBtnTopMargin = R.dimen.focusBtnTopMargin;
    public static final int focusCornerRadius = R.dimen.focusCornerRadius;
    public static final int focusMarginTop = R.dimen.focusMarginTop;
    public static final int focusMarginTopLarge = R.dimen.focusMarginTopLarge;
    public static final int focusOffsetDimen = R.dimen.focusOffsetDimen;
    public static final int focusOffsetY = R.dimen.focusOffsetY;
    public static final int focusTopMarginLarge = R.dimen.focusTopMarginLarge;
    public static final int focusTopMarginSmall = R.dimen.focusTopMarginSmall;
    public static final int foldDistance = R.dimen.foldDistance;
    /**
     * A colour id among dimens.
     */
    public static final int followColor = R.color.followColor;
    public static final int gridColumnSpacing = R.dimen.gridColumnSpacing;
    public static final int gridRowSpacing = R.dimen.gridRowSpacing;
    public static final int h5FloatViewHeight = R.dimen.h5FloatViewHeight;
    public static final int hangingHeightExtra = R.dimen.hangingHeightExtra;
    public static final int headBorderWidth = R.dimen.headBorderWidth;
    public static final int headMarginStart = R.dimen.headMarginStart;
    public static final int headerBgBaseHeight = R.dimen.headerBgBaseHeight;
    public static final int headerOffset = R.dimen.headerOffset;
    public static final int header_top_margin = R.dimen.header_top_margin;
    public static final int horizontalPaddingDimen = R.dimen.horizontalPaddingDimen;
    public static final int horizontalSpacing = R.dimen.horizontalSpacing;
    public static final int hotSpotTitleTextSize = R.dimen.hotSpotTitleTextSize;
    public static final int iconBottomOffset = R.dimen.iconBottomOffset;
    public static final int iconBottomOffsetCjk = R.dimen.iconBottomOffsetCjk;
    public static final int imageBorderWidth = R.dimen.imageBorderWidth;
    public static final int imageHeight = R.dimen.imageHeight;
    public static final int itemMarginLeft = R.dimen.itemMarginLeft;
    /**
     * item_gap here and itemGap in the list-ui group are two dimens.
     */
    public static final int item_gap = R.dimen.item_gap;
    public static final int joinUserTipsPadding = R.dimen.joinUserTipsPadding;
    public static final int label_text_size = R.dimen.label_text_size;
    public static final int lastEventBottomPadding = R.dimen.lastEventBottomPadding;
    public static final int like_item_width = R.dimen.like_item_width;
    public static final int lineTopHeight = R.dimen.lineTopHeight;
    public static final int listItemHorizontalPadding = R.dimen.listItemHorizontalPadding;
    public static final int liveBadgeMargin = R.dimen.liveBadgeMargin;
    public static final int liveFooterMargin = R.dimen.liveFooterMargin;
    public static final int liveStatusMarginTopHotTab = R.dimen.liveStatusMarginTopHotTab;
    public static final int liveTitleInset = R.dimen.liveTitleInset;
    public static final int lm_card_cell_item = R.dimen.lm_card_cell_item;
    /**
     * A view id from R.id, despite sitting among dimens.
     */
    public static final int mask = R.id.mask;
    public static final int max_lead_height = R.dimen.max_lead_height;
    public static final int minPageHeightDimen = R.dimen.minPageHeightDimen;
    public static final int mixedCornerRadius = R.dimen.mixedCornerRadius;
    public static final int mixedHorizontalPadding = R.dimen.mixedHorizontalPadding;
    public static final int mixedTitleTextSize = R.dimen.mixedTitleTextSize;
    public static final int moduleItemSpace = R.dimen.moduleItemSpace;
    public static final int naviBarPaddingHorizontal = R.dimen.naviBarPaddingHorizontal;
    public static final int naviBarPaddingVertical = R.dimen.naviBarPaddingVertical;
    public static final int naviButtonSpacing = R.dimen.naviButtonSpacing;
    public static final int newsListBaseHeight = R.dimen.newsListBaseHeight;
    public static final int newsListExtraHeight = R.dimen.newsListExtraHeight;
    public static final int news_detail_20_margin = R.dimen.news_detail_20_margin;
    public static final int noJoinUserTipsPadding = R.dimen.noJoinUserTipsPadding;
    /**
     * A colour id; resolve it as a colour.
     */
    public static final int normalColor = R.color.normalColor;
    public static final int paddingLeftDimen = R.dimen.paddingLeftDimen;
    public static final int pageMargin = R.dimen.pageMargin;
    public static final int pagePadding = R.dimen.pagePadding;
    public static final int pagePaddingHorizontal = R.dimen.pagePaddingHorizontal;
    public static final int pagerWidthOffset = R.dimen.pagerWidthOffset;
    public static final int playingTipTextSize = R.dimen.playingTipTextSize;
    public static final int pointMarginTop = R.dimen.pointMarginTop;
    public static final int pointSize = R.dimen.pointSize;
    public static final int preImgHeight = R.dimen.preImgHeight;
    public static final int preImgWidth = R.dimen.preImgWidth;
    public static final int pubEntranceWrapperDimen = R.dimen.pubEntranceWrapperDimen;
    public static final int replySlideSlop = R.dimen.replySlideSlop;
    public static final int res120 = R.dimen.res120;
    /**
     * resId_080 is an R.dimen entry. Nothing in the code links it to the literal resId080 field,
     * despite the similar name.
     */
    public static final int resId_080 = R.dimen.resId_080;
    public static final int right_bubble_size = R.dimen.right_bubble_size;
    public static final int roundCornerHeight = R.dimen.roundCornerHeight;
    public static final int roundCornerRadius = R.dimen.roundCornerRadius;
    public static final int roundPageRadius = R.dimen.roundPageRadius;
    public static final int scrollOffsetMargin = R.dimen.scrollOffsetMargin;
    public static final int self_label_dimen = R.dimen.self_label_dimen;
    public static final int serialNumberMargin = R.dimen.serialNumberMargin;
    public static final int sevenLineMinHeight = R.dimen.sevenLineMinHeight;
    public static final int shadowRadius = R.dimen.shadowRadius;
    public static final int shareIconPaddingLeft = R.dimen.shareIconPaddingLeft;
    public static final int skinTitleAreaPadding = R.dimen.skinTitleAreaPadding;
    public static final int slideImageHeight = R.dimen.slideImageHeight;
    public static final int slideImageWidth = R.dimen.slideImageWidth;
    public static final int smallVideoAutoStopOffset = R.dimen.smallVideoAutoStopOffset;
    public static final int sofaPaddingDimen = R.dimen.sofaPaddingDimen;
    public static final int spanIconOffset = R.dimen.spanIconOffset;
    public static final int subItemSpacing = R.dimen.subItemSpacing;
    public static final int subListLineMargin = R.dimen.subListLineMargin;
    public static final int subListLineWidth = R.dimen.subListLineWidth;
    public static final int subscribePaddingHorizontal = R.dimen.subscribePaddingHorizontal;
    public static final int subscribeTextSize = R.dimen.subscribeTextSize;
    public static final int subtitleLineSpacing = R.dimen.subtitleLineSpacing;
    public static final int subtitleTextSize = R.dimen.subtitleTextSize;
    public static final int tagContentBottomMargin = R.dimen.tagContentBottomMargin;
    public static final int tagCornerRadius = R.dimen.tagCornerRadius;
    public static final int tagFloatCardHeight = R.dimen.tagFloatCardHeight;
    public static final int tagFlowHorizontalPadding = R.dimen.tagFlowHorizontalPadding;
    public static final int tagFlowItemSpacing = R.dimen.tagFlowItemSpacing;
    public static final int tagGridSpacing = R.dimen.tagGridSpacing;
    public static final int tagHeaderTopMargin = R.dimen.tagHeaderTopMargin;
    public static final int tagIconHeight = R.dimen.tagIconHeight;
    public static final int tagIconWidth = R.dimen.tagIconWidth;
    public static final int teamIconBorderWidth = R.dimen.teamIconBorderWidth;
    public static final int teamIconCornerRadius = R.dimen.teamIconCornerRadius;
    public static final int teamIconSize = R.dimen.teamIconSize;
    public static final int teamIconSpacing = R.dimen.teamIconSpacing;
    public static final int timelineIconSize = R.dimen.timelineIconSize;
    public static final int timelineMarginRight = R.dimen.timelineMarginRight;
    public static final int tipViewDimen = R.dimen.tipViewDimen;
    public static final int tip_margin_top = R.dimen.tip_margin_top;
    public static final int titleBarIconSize = R.dimen.titleBarIconSize;
    public static final int titleDividerHeight = R.dimen.titleDividerHeight;
    public static final int titleDividerMargin = R.dimen.titleDividerMargin;
    public static final int titleDividerWidth = R.dimen.titleDividerWidth;
    public static final int titleLeftMargin = R.dimen.titleLeftMargin;
    public static final int titleMarginRight = R.dimen.titleMarginRight;
    public static final int titleTopMargin = R.dimen.titleTopMargin;
    public static final int topCpEdgeMargin = R.dimen.topCpEdgeMargin;
    public static final int topCpGap = R.dimen.topCpGap;
    public static final int topCpItemWidth = R.dimen.topCpItemWidth;
    public static final int topCpSkinGap = R.dimen.topCpSkinGap;
    public static final int touchAreaExpand = R.dimen.touchAreaExpand;
    public static final int unfocusOffsetDimen = R.dimen.unfocusOffsetDimen;
    public static final int videoCornerSize = R.dimen.videoCornerSize;
    public static final int videoTopMarginLive = R.dimen.videoTopMarginLive;
    public static final int videoTopMarginNormal = R.dimen.videoTopMarginNormal;
    public static final int videoVerticalMargin = R.dimen.videoVerticalMargin;
    public static final int video_group_view_height = R.dimen.video_group_view_height;
    public static final int voteLabelSize = R.dimen.voteLabelSize;
    public static final int welfareFloatCardHeight = R.dimen.welfareFloatCardHeight;
    public static final int zanTextOffset = R.dimen.zanTextOffset;
    public static final int zanTextSpacing = R.dimen.zanTextSpacing;
    public static final int D60 = R.dimen.D60;
    public static final int D72 = R.dimen.D72;
    public static final int D76 = R.dimen.D76;
    public static final int D90 = R.dimen.D90;
    // list/ui (list-ui helper): named dimens its callers read; values in values/list-ui.xml (D36 in base-utils.xml).
    public static final int D36 = R.dimen.D36;
    public static final int DT_16 = R.dimen.DT_16;
    public static final int bottomPaddingRes = R.dimen.bottomPaddingRes;
    public static final int topPaddingRes = R.dimen.topPaddingRes;
    public static final int cellCornerRadius = R.dimen.cellCornerRadius;
    public static final int cellSpacingRes = R.dimen.cellSpacingRes;
    /**
     * floatValueDimen and intValueDimen both come from R.dimen. The value kinds in their names
     * don't change the resource type.
     */
    public static final int floatValueDimen = R.dimen.floatValueDimen;
    public static final int intValueDimen = R.dimen.intValueDimen;
    public static final int itemGap = R.dimen.itemGap;
    public static final int labelSpacing = R.dimen.labelSpacing;
    public static final int linkIconHeight = R.dimen.linkIconHeight;
    public static final int listItemBottomSpace = R.dimen.listItemBottomSpace;
    public static final int listTopSpace = R.dimen.listTopSpace;
    public static final int tagSpanExtraSpace = R.dimen.tagSpanExtraSpace;
    public static final int tipBubbleMargin = R.dimen.tipBubbleMargin;
    public static final int tipIconSize = R.dimen.tipIconSize;
    public static final int channel724MaxOffset = R.dimen.channel724MaxOffset;
    public static final int newUiSpacing = R.dimen.newUiSpacing;
    /**
     * cardGap is separate from cardSpacing and from card_spacing.
     */
    public static final int cardGap = R.dimen.cardGap;
    public static final int doubleVideoCardGap = R.dimen.doubleVideoCardGap;
    public static final int dateNumberTextSize = R.dimen.dateNumberTextSize;
    public static final int dateUnitTextSize = R.dimen.dateUnitTextSize;
    public static final int dateTimeTextSize = R.dimen.dateTimeTextSize;
    public static final int floatTranslationDistance = R.dimen.floatTranslationDistance;
    public static final int defaultRoundDimen = R.dimen.defaultRoundDimen;
    public static final int largePaddingDimen = R.dimen.largePaddingDimen;
    public static final int smallPaddingDimen = R.dimen.smallPaddingDimen;
    public static final int shake_distance = R.dimen.shake_distance;
    public static final int pubLocationShadowDy = R.dimen.pub_location_shadow_dy;
    public static final int liveScoreCorner = R.dimen.liveScoreCorner;
    public static final int dashGap = R.dimen.dashGap;
    public static final int dashStrokeWidth = R.dimen.dashStrokeWidth;
    public static final int heartClickGuideHeight = R.dimen.heartClickGuideHeight;
    public static final int sliding_panel_top_padding = R.dimen.sliding_panel_top_padding;
    public static final int swapAnimOffset = R.dimen.swapAnimOffset;
    public static final int coinGridSpacing = R.dimen.coinGridSpacing;
    public static final int debugTextSize = R.dimen.debugTextSize;
    public static final int imageModeSpacingPrimary = R.dimen.imageModeSpacingPrimary;
    public static final int imageModeSpacingSecondary = R.dimen.imageModeSpacingSecondary;
    public static final int item_content_article = R.dimen.item_content_article;
    public static final int item_content = R.dimen.item_content;
    public static final int borderCornerRadius = R.dimen.borderCornerRadius;
    // app-rest: the landing page's back-channel texts and dividers (landing/LandingBackChannelView).
    public static final int channelTextSize = R.dimen.channelTextSize;
    public static final int dividerWidth = R.dimen.dividerWidth;

    // view-tag-qa helper: bottom label sizes (ui/view/label); values in values/qa-hot-focus.xml.
    public static final int labelIconSize = R.dimen.labelIconSize;
    public static final int labelIconOffset = R.dimen.labelIconOffset;
    public static final int labelBaseWidth = R.dimen.labelBaseWidth;
    public static final int labelExtraWidth = R.dimen.labelExtraWidth;
    public static final int portraitImageSize = R.dimen.portraitImageSize;
    public static final int portraitTextSize = R.dimen.portraitTextSize;
    public static final int f14 = R.dimen.f14;
    public static final int hiddenFocusBtnPadding = R.dimen.hiddenFocusBtnPadding;
    public static final int labelBorderWidth = R.dimen.labelBorderWidth;
    public static final int labelBasicMinWidth = R.dimen.labelBasicMinWidth;
    public static final int playerMarginSmall = R.dimen.player_margin_small;
    public static final int playerMarginLarge = R.dimen.player_margin_large;

    // list-ui: gap between negative feedback tags (values/list-ui.xml)
    public static final int dislike_tag_spacing = R.dimen.dislike_tag_spacing;

    // list-ui: relate collection bar, diffusion users bar, weibo vote container (values/list-ui.xml)
    public static final int relateCollectionBarHeight = R.dimen.relate_collection_bar_height;
    public static final int spacing_height = R.dimen.spacing_height;
    public static final int spacing_height_reduced = R.dimen.spacing_height_reduced;
    public static final int HEAD_SIZE = R.dimen.header_view_group_head_size;
    public static final int HEAD_OFFSET = R.dimen.header_view_group_head_offset;
    public static final int qa_detail_top_offset = R.dimen.qa_detail_top_offset;
    public static final int placeholderIconSize = R.dimen.placeholder_icon_size;
    public static final int placeholderIconMargin = R.dimen.placeholder_icon_margin;
    public static final int placeholderIconPadding = R.dimen.placeholder_icon_padding;
    // list: submenu/navigation/msgtip/Tab4MsgTipController bubble's vertical offset (values/list-ui.xml)
    public static final int tipOffsetY = R.dimen.tab4_msg_tip_offset_y;
    // base2: PluginArticlePublish.showPublishArticleTips horizontal offset of the anchored tip (values/base-utils.xml)
    public static final int tipOffsetX = R.dimen.publish_tip_offset_x;
    // list: channelbar image item's bottom margin, font item's icon left padding (values/list-ui.xml)
    public static final int channelImageMargin = R.dimen.channel_image_margin;
    public static final int iconFontPaddingLeft = R.dimen.icon_font_padding_left;
    // biz-user-share: the poster QR strips (share/view/poster AvatarPosterShareQrView, LongVideoPosterShareQrView)
    public static final int shareTipLineSpacing = R.dimen.poster_share_tip_line_spacing;
    public static final int qrCodeMarginLeft = R.dimen.poster_qr_code_margin_left;
    public static final int shareTipTextSize = R.dimen.poster_share_tip_text_size;
    public static final int qrTipLineSpacing = R.dimen.poster_qr_tip_line_spacing;
    public static final int qrCodeMarginTop = R.dimen.poster_qr_code_margin_top;
    public static final int qrTextSize = R.dimen.poster_qr_text_size;
    // biz-user-share: the fixed picture poster's QR size (share/view/poster/PosterShareFixedPictureCardView)
    public static final int posterQrSize = R.dimen.poster_qr_size;
    // biz-user-share: the avatar poster (share/view/poster/AvatarPosterShareView)
    public static final int avatarIconSize = R.dimen.avatar_poster_icon_size;
    public static final int avatarFrameSize = R.dimen.avatar_poster_frame_size;
    public static final int posterBottomHeight = R.dimen.avatar_poster_bottom_height;
    public static final int posterBottomMargin = R.dimen.avatar_poster_bottom_margin;
    public static final int avatarQrSize = R.dimen.avatar_poster_qr_size;
    // biz-user-share: the topic poster card (share/view/poster/PosterShareTopicDefaultCardView)
    public static final int qr_code_text_size = R.dimen.qr_code_text_size;
    public static final int poster_max_width = R.dimen.poster_max_width;
    // biz-user-share: the topic poster (share/view/poster/PosterShareTopicCardView)
    public static final int topicCardMaxWidth = R.dimen.poster_topic_card_max_width;
    public static final int qrTipTextSize = R.dimen.poster_topic_qr_tip_text_size;
    public static final int topicQrSize = R.dimen.poster_topic_qr_size;

    // biz-user-share: the side margin of a full-content capture (share/utils/CaptureFullContentShareDialogHelper).
    public static final int fullContentCaptureMargin = R.dimen.full_content_capture_margin;
    // list-framework: the icon-font size of action buttons (actionbutton/simple/SimpleSuperButton.IconRes)
    public static final int buttonIconSize = R.dimen.action_button_icon_size;

    // ui-view: ui/view/DetailTopLinkBar's top margin.
    public static final int topLinkMarginTop = R.dimen.topLinkMarginTop;
    // kkvideo/danmu/DanmuUtils: a floating comment starts this far from the edge, and leaves this gap behind it
    public static final int x96 = R.dimen.D96;
    /**
     * No other field in the class refers to R.dimen.D69, so x69 is the one name here for that
     * dimen. d_69 is a different resource.
     */
    public static final int x69 = R.dimen.D69;
    // video-player: the cast float window's default top position (CastFloatSettings)
    public static final int castFloatLocationY = R.dimen.cast_float_location_y;
    // app-rest: the weather view's size in the 7x24 page title (addon/WeatherModuleConfigV2)
    public static final int weather_view_width = R.dimen.weather_view_width;
    public static final int weather_view_height = R.dimen.weather_view_height;
    // list-framework: action bar button sizes (ActionButtonLayouts, ActionButtonBinder)
    public static final int plusButtonSize = R.dimen.plus_button_size;
    public static final int iconTextSize = R.dimen.icon_text_size;
    public static final int buttonTextSize = R.dimen.button_text_size;
    // app-rest: subpage/RelateArticleSimpleTitleBar's detail button.
    public static final int detailButtonPadding = R.dimen.detail_button_padding;
    // video-kk: LandingNormalVideoCustomizeTitleBar's back button and widget spacing (values/video-kk.xml)
    public static final int backButtonWidth = R.dimen.landing_title_back_button_width;
    public static final int backButtonHeight = R.dimen.landing_title_back_button_height;
    public static final int backButtonLeftMargin = R.dimen.landing_title_back_button_left_margin;
    public static final int widgetRightMargin = R.dimen.landing_title_widget_right_margin;
    // biz-user-share: pay/RightsPayViewHolder's pay button and bottom space heights, pay/CpInfoViewHolder's
    // live badge position on the portrait.
    public static final int payButtonHeight = R.dimen.pay_button_height;
    public static final int spaceBottomHeight = R.dimen.space_bottom_height;
    public static final int liveGravityDimen = R.dimen.live_gravity_dimen;

    // ui-view: ui/view/CpVipViewV2's replay icon size and the offset of its discount text.
    public static final int retry_icon_size = R.dimen.retry_icon_size;
    public static final int vip_service_info_start = R.dimen.vip_service_info_start;
    public static final int vip_service_info_end = R.dimen.vip_service_info_end;
    // list: StaffPickQaSingleImage's bottom padding of a module's last article (StaffPickItemView reads resId017 for it)
    public static final int moduleBottomPadding = resId017;
    // list: CompactImageItem's module header height
    public static final int headerHeight = R.dimen.compact_header_height;
    // list: StaffPickBehavior's spacing for a module-internal article (value as dimen049, guessed)
    public static final int local_module_text_color = R.dimen.local_module_text_color;
    public static final int touchExpandSizeRight = R.dimen.touch_expand_size_right;
    /**
     * dimenD49 in the live-room group holds this same id.
     */
    public static final int D49 = R.dimen.D49;
    /** VideoFloatPanel: width of the inline panel and its margin on every side. */
    public static final int floatPanelWidth = R.dimen.video_float_panel_width;
    public static final int floatPanelMargin = R.dimen.video_float_panel_margin;
    /** SelectListView: item height and width, and the list's horizontal and vertical padding. */
    public static final int selectListItemHeight = R.dimen.video_select_list_item_height;
    public static final int selectListItemWidth = R.dimen.video_select_list_item_width;
    public static final int selectListPaddingHorizontal = R.dimen.video_select_list_padding_horizontal;
    public static final int selectListPaddingVertical = R.dimen.video_select_list_padding_vertical;
    /** WidgetStubView: bottom margin when the widget entry sits at the bottom of the player. */
    public static final int widgetBottomMargin = R.dimen.video_widget_bottom_margin;
    /** LiveSmallWindowPresenter's bubble tip: offset under the anchor, arrow shift, widest text (values/video-player.xml). */
    public static final int bubbleTipOffsetY = R.dimen.video_bubble_tip_offset_y;
    public static final int bubbleTipMovePosition = R.dimen.video_bubble_tip_move_position;
    public static final int bubbleTipMaxWidth = R.dimen.video_bubble_tip_max_width;
    /** VideoJumpGuide: top margin of the fast-forward tip per screen state (values/video-player.xml). */
    public static final int landscapeTipTopMargin = R.dimen.video_jump_tip_top_margin_landscape;
    public static final int defaultTipTopMargin = R.dimen.video_jump_tip_top_margin_default;
    public static final int fullscreenTipTopMargin = R.dimen.video_jump_tip_top_margin_fullscreen;
    /** PlayerMoreActionGroup: width of one action, vertical and horizontal more panel (values/video-player.xml). */
    public static final int verticalActionSize = R.dimen.video_more_action_size_vertical;
    public static final int horizontalActionSize = R.dimen.video_more_action_size_horizontal;
    /** DefinitionSelectionViewHolder: text size 13 of a definition option's label (values/video-player.xml). */
    public static final int T13 = R.dimen.T13;
    /** AdjusterWidget: height and width of the volume/brightness bar (values/video-player.xml). */
    public static final int size_20 = R.dimen.D20;
    /**
     * D128 is reached only through size_128. size_20 above shares its id with D20.
     */
    public static final int size_128 = R.dimen.D128;
    /** PlayerMorePanelWidget: margin of a row of full-screen share items, width of one item (values/video-player.xml). */
    public static final int share_row_margin = R.dimen.video_share_row_margin;
    public static final int share_item_width = R.dimen.video_share_item_width;
    // The red dot on a top-right channel tab (values/list-ui.xml).
    public static final int tab_red_dot_size = R.dimen.tab_red_dot_size;
    public static final int tab_red_dot_margin_top = R.dimen.tab_red_dot_margin_top;
    public static final int tab_red_dot_margin_right = R.dimen.tab_red_dot_margin_right;
    // ui-pages: ui/header/ChannelHeaderPresenter's reserved top area, taken off the header's collapsible height
    public static final int contentTopOffset = R.dimen.content_top_offset;
    // media-audio: the car list's bar colour, read as a dimension (car/utils)
    public static final int carBarForeground = R.dimen.car_bar_foreground;
    // video-player: the video logo's top/end margin at small and at full size (video/view/logo)
    public static final int smallLogoMargin = R.dimen.small_logo_margin;
    public static final int largeLogoMargin = R.dimen.large_logo_margin;
    // video-player: the side margins of the long-video category grid's cells next to a neighbour (beside edge_margin)
    public static final int inner_margin = R.dimen.inner_margin;
    public static final int center_margin = R.dimen.center_margin;
    // video-player: the right padding of the focus button's leading icon on the video detail user bar
    public static final int focusBtnPreTextPaddingRight = R.dimen.focus_btn_pre_text_padding_right;
    // ui-listitem: ApproveCountLabelProvider's approve glyph size, value in values/ui-listitem.xml.
    public static final int approveIconFontSize = R.dimen.approveIconFontSize;
    // ui-listitem: NoMoreEditorRecommendViewHolder's bottom padding, expanded and folded (values/ui-listitem.xml).
    public static final int expanded_padding_bottom = R.dimen.expanded_padding_bottom;
    public static final int folded_padding_bottom = R.dimen.folded_padding_bottom;
    // ui-listitem: HorizontalModuleViewHolder2's cell spacing (values/ui-listitem.xml).
    public static final int horizontalItemSpacing = R.dimen.horizontalItemSpacing;
    // ui-view: ChannelSubscriptionTipFragment's page-tip width and bottom offset (values/ui-view.xml).
    public static final int pageTipWidth = R.dimen.pageTipWidth;
    public static final int tipOffset = R.dimen.tipOffset;
    // ui-view: PushFeedbackShareHandler's menu item channel type, the default share icon id the other share handlers pass.
    public static final int shareIconPressedAttr = com.tencent.news.share.ShareIconRes.shareIconResId;
    // qa: RoundBackgroundSpan shifts its background and text by it (values/base-utils.xml).
    public static final int spanStartOffset = R.dimen.spanStartOffset;
    // user: the recommend tip's place over the bottom bar (OpenPersonalRecommendTipFragment(4SubMenu), CareBubbleTip, BottomTabSubmitTip).
    public static final int tipBottomOffset = R.dimen.tipBottomOffset;
    public static final int recommendTipBottomMargin = R.dimen.recommendTipBottomMargin;
    public static final int subMenuTipBottomMargin = R.dimen.subMenuTipBottomMargin;
    // user: the breaking-news marquee's text size (biz/tag724/cell/Tag724BreakingNewsViewHolder).
    public static final int marqueeTextSize = R.dimen.tag724_marquee_text_size;
    public static final int changeCityTipOffset = R.dimen.change_city_tip_offset;
    public static final int changeCityTipBottomMargin = R.dimen.change_city_tip_bottom_margin;
    public static final int channelReplaceTipOffset = R.dimen.channel_replace_tip_offset;
    public static final int tipAttachDimen = R.dimen.tip_attach_dimen;
    public static final int tipConfirmDimen = R.dimen.tip_confirm_dimen;
    // video: the video detail channel bar's item width and end padding (videodetail/VideoDetailChannelBarConfig).
    public static final int channelBarSpacing = R.dimen.channelBarSpacing;
    // video: the long video channel bar's item width / end padding and text top offset (ChannelBarConfigurator).
    public static final int channelItemDimen = R.dimen.channelItemDimen;
    public static final int channelTextOffsetDimen = R.dimen.channelTextOffsetDimen;
    // video: how far the user bar's buttons take touches beyond their bounds (VideoUserBarStyleMajorUpgrade).
    public static final int userBarButtonTouchExpand = R.dimen.userBarButtonTouchExpand;
    // video: related cards of the video page (CareRelateCommonView cover size; VIP area / welfare card head paddings).
    public static final int defaultCoverWidth = R.dimen.defaultCoverWidth;
    public static final int defaultCoverHeight = R.dimen.defaultCoverHeight;
    public static final int relateLayoutCoverHeight = R.dimen.relateLayoutCoverHeight;
    public static final int vipAreaHeadPadding = R.dimen.vipAreaHeadPadding;
    public static final int welfareHeadPaddingStart = R.dimen.welfareHeadPaddingStart;
    public static final int welfareHeadPaddingEnd = R.dimen.welfareHeadPaddingEnd;
    /** ui/OmCollectHeader: the header's bottom padding (large for pic show type 157). */
    public static final int largeIconMargin = R.dimen.large_icon_margin;
    public static final int smallIconMargin = R.dimen.small_icon_margin;
    /** chupin/view/ChupinChannelChoiceHeaderView: top padding below the status bar. */
    public static final int headerPaddingTop = R.dimen.chupin_header_padding_top;
    /** ui/listitem/staffpick/StaffPickViewHolder: the title icon's height, picture and video cover. */
    public static final int staff_title_icon_height = R.dimen.staff_title_icon_height;
    public static final int staff_title_icon_height_second = R.dimen.staff_title_icon_height_second;
    // user: biz/channel724 tag cells: the gap beside each of the three tag columns
    // (Channel724TagSubItemView) and the drop of the waiting tag view (Channel724TagRecommendItemViewHolder).
    public static final int itemMargin = R.dimen.channel724_tag_item_margin;
    /** ilive swift comment banner: left margin of its first item. */
    public static final int itemLeftMargin = R.dimen.ilive_swift_comment_item_left_margin;
    /** ilive picture-text PK header: size of the two sides' logos and their corner radius (team logo, or an intervened head). */
    public static final int pkLogoSize = R.dimen.ilive_pk_header_logo_size;
    public static final int logoRadius = R.dimen.ilive_pk_header_logo_radius;
    public static final int interveneLogoRadius = R.dimen.ilive_pk_header_intervene_logo_radius;
    /** ilive BackToLiveBanner: the banner's height. */
    public static final int backLiveBannerHeight = R.dimen.ilive_back_live_banner_height;
    /**
     * The resource is a channel724_ dimen, like itemMargin above. It is not one of the ilive
     * banner dimens it follows.
     */
    public static final int subItemOffsetY = R.dimen.channel724_sub_item_offset_y;
    // list-framework actionbar/commentButton/RightTopNumCommentButton: the comment count badge's margins.
    public static final int commentNumTopMargin = R.dimen.commentNumTopMargin;
    public static final int hotCommentNumTopMargin = R.dimen.hotCommentNumTopMargin;
    public static final int commentNumOffset = R.dimen.commentNumOffset;
    // utils/ChannelMenuTipsManager: placement of the channel menu bubble under the more button.
    public static final int tips_margin_top = R.dimen.tips_margin_top;
    public static final int tips_margin_right = R.dimen.tips_margin_right;
    public static final int tips_arrow_margin = R.dimen.tips_arrow_margin;
    public static final int tips_offset = R.dimen.tips_offset;
    // live-room: extra width of the "pinned" label before an anchor hall post (AnchorHallImageTextViewHolder).
    public static final int top_label_extra_width = R.dimen.top_label_extra_width;
    // ilive floatheartcomponent/BaseFloatHeartComponentImpl: the size of the floating heart view.
    public static final int floatHeartWidth = R.dimen.float_heart_width;
    public static final int floatHeartHeight = R.dimen.float_heart_height;
    // ilive floatnewsdetailcomponent/HorizontalGestureFrameLayout: distance before a move counts as a horizontal slide.
    public static final int horizontalSlideThreshold = R.dimen.horizontal_slide_threshold;
    // channel/view: VerticalChannelBarItemViewHolder's chip (margins, corner, stroke) and
    // VerticalSubChannelBarContainer's item width and end padding.
    public static final int channelItemPadding = R.dimen.channelItemPadding;
    public static final int channelItemCorner = R.dimen.channelItemCorner;
    public static final int channelItemStroke = R.dimen.channelItemStroke;
    public static final int subChannelBarItemDimen = R.dimen.subChannelBarItemDimen;
    /** Height of a bottom tip banner's bar (LongVideoStartTipBannerView, every tab but tab3). */
    public static final int defaultBannerHeight = R.dimen.default_banner_height;
    /** Top gap of every related video row but the first (RelatedVideoViewHolder). */
    public static final int itemTopSpacing = R.dimen.item_top_spacing;
    /** Rank number text sizes of the care video rank row: ranks 1 to 3, and the others (RankNumberViewHolder). */
    public static final int rankNumberTextSize = R.dimen.rank_number_text_size;
    public static final int rankNumberOtherTextSize = R.dimen.rank_number_other_text_size;
    /** user/MsgBtnViewFactory: the message button's right margin, padding and text size. */
    public static final int msgBtnRightMargin = R.dimen.user_msg_btn_right_margin;
    public static final int msgBtnPadding = R.dimen.user_msg_btn_padding;
    public static final int msgBtnTextSize = R.dimen.user_msg_btn_text_size;
    /** usergrowth/view/PushRetainDialog's option rows: text size, top and bottom padding, icon size. */
    public static final int textSizeDimen = R.dimen.push_retain_option_text_size;
    public static final int paddingDimen = R.dimen.push_retain_option_padding;
    public static final int iconSizeDimen = R.dimen.push_retain_option_icon_size;
    /** video: the corner radius of the related-recommend round card's player (RelatedRecommendWidgets). */
    public static final int playerRoundDimen = R.dimen.playerRoundDimen;
    /** video: the left padding of the care video page's ranking info row (CareVideoRankingInfoView). */
    public static final int rankingInfoPaddingLeft = R.dimen.rankingInfoPaddingLeft;
    // ui-pages: chupin/page/ChupinPageVideoChildFragment's video grid: side margin, spacing between cells, gap above the first row
    public static final int listSideMargin = R.dimen.list_side_padding;
    /**
     * listSideMargin, just above, carries the same id as list_side_padding in the first run.
     * Changing that dimen moves both fields.
     */
    public static final int gridSpacing = R.dimen.chupin_grid_spacing;
    public static final int gridTopSpacing = R.dimen.chupin_grid_top_spacing;
    // user: biz/morningpost/mainitem/MorningPostViewHolder's gap between the two news cards of a row
    public static final int card_spacing = R.dimen.morning_post_card_spacing;
    // app-rest: hotspot/list/hottrace/HotTraceAdapter: the gap between the footprint icon and the text, and the text's padding
    public static final int cell_margin_7 = R.dimen.cell_margin_7;
    public static final int cell_margin_2 = R.dimen.cell_margin_2;
    // user: biz/morningpost/view/MorningPostAudioPlayerBar's glyph left margin, playing / paused
    public static final int playingIconLeftMargin = R.dimen.morning_post_playing_icon_left_margin;
    public static final int pausedIconLeftMargin = R.dimen.morning_post_paused_icon_left_margin;
    // user: biz/tag724/cell/AbsBaseGoodMorningItemViewHolder: corner radius of the header images and of the cover, the date's end / start margins
    public static final int headerSize = R.dimen.good_morning_header_radius;
    public static final int coverSize = R.dimen.good_morning_cover_radius;
    public static final int timeMarginEnd = R.dimen.good_morning_time_margin_end;
    public static final int timeMarginStart = R.dimen.good_morning_time_margin_start;
    // user: biz/tag724/cell/MorningPostAudioViewHolder's play animation size
    public static final int D127 = R.dimen.D127;
    public static final int D33 = R.dimen.D33;
    // list-framework: the hot-spot label row's picture label height (NewsHotSpotModeSwitchViewHolder, Tag724TimeView) and the sort-mode switch's padding (SortModeListWidget)
    public static final int labelImageHeight = R.dimen.list_label_image_height;
    public static final int sortModePadding = R.dimen.list_sort_mode_padding;
    // list-framework: NormalArticleEndEntranceViewHolder's root and picture (layout list_item_article_end_entrance)
    public static final int article_end_entrance_root = R.id.article_end_entrance_root;
    public static final int end_entrance_new_imageview = R.id.end_entrance_new_imageview;
    // ui-pages: ui/guest/cell/UserSpaceHeaderViewHolder's cover shift, centre text padding and focus animation distance; GuestVipUtils' vip icon size.
    public static final int cover_shift_distance = R.dimen.cover_shift_distance;
    public static final int center_text_top_padding = R.dimen.center_text_top_padding;
    public static final int focus_anim_max_move_distance = R.dimen.focus_anim_max_move_distance;
    public static final int vipIconSize = R.dimen.vip_icon_size;
    // user: biz/morningpost/view/header/LocationGuideBubbleManager: the location guide bubble's size and offsets from its anchor
    public static final int bubbleWidth = R.dimen.morning_post_bubble_width;
    public static final int bubbleHeight = R.dimen.morning_post_bubble_height;
    public static final int bubbleOffsetX = R.dimen.morning_post_bubble_offset_x;
    public static final int bubbleOffsetY = R.dimen.morning_post_bubble_offset_y;
    // biz-user-share: biz/tag724/view/AbsPostShareCardView: the date's slash highlight size and its neighbours' size,
    // the share logo's size, and the advert banner's aspect ratio (a float, values/biz-user-share.xml).
    public static final int dateHighlightSize = R.dimen.post_share_date_highlight_size;
    public static final int dateHighlightSpace = R.dimen.post_share_date_highlight_space;
    public static final int shareLogoWidth = R.dimen.post_share_logo_width;
    public static final int shareLogoHeight = R.dimen.post_share_logo_height;
    public static final int adBannerStyle = R.dimen.post_share_ad_banner_ratio;
    // user: biz/tag724/view/LiveChannelItemViewHolder's item height in the 724 live card's channel bar.
    public static final int liveChannelItemHeight = R.dimen.live_channel_item_height;
    // user: biz/tag724/controller/TagLayoutUtils: the gap between the three columns (es) and the page's side margin (dp285).
    public static final int es = R.dimen.tag724_column_gap;
    /**
     * dp285 is not dim285: dp285 points at module_page_day_night_ul_space_285, while dim285 points
     * at D16.
     */
    public static final int dp285 = R.dimen.module_page_day_night_ul_space_285;
    // user: biz/tag724/view/Channel724LiveBottomView's video title size.
    public static final int title_view_normal_title_new = R.dimen.title_view_normal_title_new;
    // listitem: BigCardTextHelper (skin big card header sizing) and SkinBigCardHeader's second row.
    public static final int title_text_margin = R.dimen.title_text_margin;
    public static final int screen_horizontal_padding = R.dimen.screen_horizontal_padding;
    public static final int guide_text_margin = R.dimen.guide_text_margin;
    public static final int guide_image_height = R.dimen.guide_image_height;
    public static final int image_btn_height = R.dimen.image_btn_height;
    public static final int image_btn_margin = R.dimen.image_btn_margin;
    public static final int header2TopMargin = R.dimen.header2_top_margin;
    public static final int header2CompactTopMargin = R.dimen.header2_compact_top_margin;
    // qa-hot-focus: DetailFocusMorePanel's list edge padding and the header space once its arrow is hidden.
    public static final int edgePadding = R.dimen.focus_more_edge_padding;
    public static final int headerSpaceHeight = R.dimen.focus_more_header_space_height;
    // user: biz/tag724/view/Channel724LiveSubscribeBehavior's reserve button size on the 724 live card.
    public static final int reserveButtonWidth = R.dimen.channel724_reserve_button_width;
    public static final int reserveButtonHeight = R.dimen.channel724_reserve_button_height;
    // list1: ui/search/frontpage/cell/ThingDetailRelatedItemView's top padding after a hot event.
    public static final int itemPaddingTop = R.dimen.thing_detail_related_item_padding_top;
    // qa: biz/tag724/cell/Tag724ModuleListController's extra list height below the measured items.
    public static final int list_extra_height = R.dimen.tag724_module_list_extra_height;
    // qa: biz/tag724/cell/ChildItemView: the module list's horizontal margin (the row is measured at the screen
    // width less twice this) and the dash line's end offset.
    public static final int list_horizontal_margin = R.dimen.tag724_list_horizontal_margin;
    public static final int dash_gap_end_offset = R.dimen.tag724_dash_gap_end_offset;
    // ui-listitem: ItemCornerLabelViewConfig's corner label paddings, DoubleImageViewHolder's row height, DujiaHotPlayViewHolder's bottom paddings
    public static final int corner_label_padding_bottom = R.dimen.corner_label_padding_bottom;
    public static final int corner_label_padding_top = R.dimen.corner_label_padding_top;
    public static final int corner_label_padding_end = R.dimen.corner_label_padding_end;
    public static final int cellScaleSize = R.dimen.cell_scale_size;
    public static final int paddingBottomBeforeSameCell = R.dimen.padding_bottom_before_same_cell;
    public static final int paddingBottomDefault = R.dimen.padding_bottom_default;
    // qa: ui/view/label/UpLabelView: the label's paddings and the gap between its icon and word (also its corner radius).
    public static final int labelPaddingVertical = R.dimen.up_label_padding_vertical;
    public static final int labelPaddingHorizontal = R.dimen.up_label_padding_horizontal;
    public static final int labelInnerSpacing = R.dimen.up_label_inner_spacing;
    // list1: ui/listitem/type/VideoCoverListItem's cover corner, and IconItemViewHolder's bottom padding
    // before a 326 row, before a 1037 row and otherwise.
    public static final int videoCoverCornerRadius = R.dimen.video_cover_corner_radius;
    public static final int bottomPaddingBeforePic326 = R.dimen.icon_item_bottom_padding_before_326;
    public static final int bottomPaddingBeforeType1037 = R.dimen.icon_item_bottom_padding_before_1037;
    public static final int bottomPaddingDefault = R.dimen.icon_item_bottom_padding_default;
    /** ui/guest/cell/SingleCoverView: the border of a cover in the cover selector. */
    public static final int coverRadius = R.dimen.cover_radius;
    /** kkvideo/shortvideo/Tab2PlayerPreloader: the pre-started player's gap above the bottom bar. */
    public static final int preloadPlayerBottomMargin = R.dimen.preload_player_bottom_margin;
    /** biz/tag724/view/Channel724LiveCardItemViewHolder: the gap right of each live card. */
    public static final int cardRightMargin = R.dimen.channel724_live_card_right_margin;
    /** biz/tag724/controller/Channel724HeaderLiveLogic: the corner radius of the live card's video. */
    public static final int headerLiveCornerSize = R.dimen.channel724_header_live_corner_size;
    // qa: biz/tag724/cell/TagList724TextView: the 724 title size (when the 724 font size config is on) and the size
    // of the expand and shrink marks.
    public static final int titleTextSize724 = R.dimen.tag724_title_text_size;
    public static final int expandBtnSize = R.dimen.tag724_expand_btn_size;
    // ui-listitem: NewsDetailEventHeader's bottom padding
    public static final int headerBottomPadding = R.dimen.event_header_bottom_padding;
    // ui-listitem: HotSelectionFootLinkV2's marquee text size and its bar height (mixed channel / others)
    public static final int txSize13 = R.dimen.T13;
    /**
     * txSize13, just above, holds the same id as T13. listitemheight78 and listitemheight204 point
     * at two different foot link heights.
     */
    public static final int listitemheight78 = R.dimen.hot_selection_foot_link_height_mixed;
    public static final int listitemheight204 = R.dimen.hot_selection_foot_link_height;
    // ui-listitem: CoverTextBinder's cover title size, subtitle size and title height
    public static final int dimen0S = R.dimen.cover_title_text_size;
    public static final int dimen0J = R.dimen.cover_subtitle_text_size;
    public static final int dimen0M = R.dimen.cover_title_height;
    // list4: VerticalVideoHorModuleViewHolder's card sizes
    public static final int cover_width_602 = R.dimen.cover_width_602;
    public static final int news_list_padding = R.dimen.news_list_padding;
    public static final int news_list_cover_margin = R.dimen.news_list_cover_margin;
    public static final int news_list_video_cover_mid_padding = R.dimen.news_list_video_cover_mid_padding;
    // list4: ColumnBannerViewHolder's pull footer
    public static final int columnGap = R.dimen.columnGap;
    public static final int footerWidth = R.dimen.footerWidth;
    public static final int footerTextSize = R.dimen.footerTextSize;
    public static final int footerMargin = R.dimen.footerMargin;
    // list-framework: NewsDetailArticleEndShareEntry's sizes
    public static final int resId_008 = R.dimen.resId_008;
    /**
     * resId_008, resId_055, resId_060, resId_070 and resId_272 are R.dimen entries. The code does
     * not tie them to the literal resIdNNN fields with the same digits.
     */
    public static final int resId_055 = R.dimen.resId_055;
    public static final int resId_060 = R.dimen.resId_060;
    public static final int resId_070 = R.dimen.resId_070;
    public static final int resId_272 = R.dimen.resId_272;
    // list-framework: HotTraceDetailItem's circle column width
    public static final int hotTraceCircleWidth = R.dimen.hot_trace_circle_width;
    // video3: ShortVideoSeekBarController moves the full-screen seek bar down by this much
    public static final int fullSeekBarTranslationY = R.dimen.full_seek_bar_translation_y;
    // video3: CareBottomRelateView's height and RelateRecommendContainer's top margin under a card
    public static final int relateViewHeight = R.dimen.relate_view_height;
    public static final int relateCardTopMargin = R.dimen.relate_card_top_margin;
    // tagD: SingleTitleWithLoadingStatusView's skinned selected background corner.
    public static final int titleBgCornerRadius = R.dimen.title_bg_corner_radius;
    // video3: CareBottomBarWidget's bottom bar height and the part of it the progress bar leaves out
    public static final int careBottomBarHeight = R.dimen.care_bottom_bar_height;
    public static final int careProgressOffset = R.dimen.care_progress_offset;
    // list-framework: TagRecyclerItem's gap between tag chips
    public static final int tagItemSpacing = R.dimen.detail_tag_item_spacing;
    // video3: CareVideoWritingCommentView's input icon left margin
    public static final int inputIconLeftMargin = R.dimen.input_icon_left_margin;
    // list-framework: HotEventListItem's label bar bottom margin
    public static final int labelBarBottomMargin = R.dimen.label_bar_bottom_margin;
    // list-framework: the source text appended to a list title (SourceTextBehavior)
    public static final int listSourceTextSize = R.dimen.list_source_text_size;
    // video4: the follow-recommendation card in the vertical video feed
    public static final int focusCardHeightThreshold = R.dimen.focus_card_height_threshold;
    public static final int listItemSpacing = R.dimen.focus_list_item_spacing;
    public static final int focusIconTextSize = R.dimen.focus_icon_text_size;
    public static final int focusPortraitSize = R.dimen.focus_portrait_size;
    /**
     * This field reads receive_flower_dialog_width, a resource outside the focus_ naming of the
     * four fields above it.
     */
    public static final int dialogWidth = R.dimen.receive_flower_dialog_width;
    /** video5: shortvideov2 BubbleAnimationHelper's bubble (arrow offset from the end, margin) (values/video5.xml). */
    public static final int bubble_arrow_offset = R.dimen.bubble_arrow_offset;
    public static final int bubble_margin = R.dimen.bubble_margin;
    /** video7: CareCpFocusGuideWidget's layer height and slide offset; the portrait badge position (CareVideoPortraitViewV2, CommentStyleView); CareVideoGuideView's sizes (values/video7.xml). */
    public static final int focusGuideHeight = R.dimen.focus_guide_height;
    public static final int focusGuideOffset = R.dimen.focus_guide_offset;
    public static final int portraitPosition = R.dimen.portrait_position;
    /**
     * portraitDimen reads comment_portrait_position and portraitPosition reads portrait_position,
     * so the two badge positions change independently.
     */
    public static final int portraitDimen = R.dimen.comment_portrait_position;
    public static final int careGuideAnimHeight = R.dimen.care_guide_anim_height;
    public static final int careGuideAnimHeightLarge = R.dimen.care_guide_anim_height_large;
    public static final int careGuideTranslationHeight = R.dimen.care_guide_translation_height;
    public static final int careGuideAnchorBaseHeight = R.dimen.care_guide_anchor_base_height;
    public static final int careGuideMaxWidth = R.dimen.care_guide_max_width;
    /** video7: tips/CareBubbleTip's text padding (a dimen) and the colours its callers pass under these names (text colour, gradient start and end). */
    public static final int tipLeftPadding = R.dimen.care_bubble_tip_left_padding;
    public static final int tipVerticalPadding = R.color.care_bubble_tip_text;
    public static final int tipStartPadding = R.color.care_bubble_tip_gradient_start;
    public static final int tipEndPadding = R.color.care_bubble_tip_gradient_end;
    /** event: HorizontalListViewHolder's scroll offset (the gap beside a card, a card's width) and IpVideoOrderViewHolder's date text size (values/event.xml). */
    public static final int dimen_214 = R.dimen.dimen_214;
    /**
     * coverContainerSize and coverImageSize, further down, are both declared from this same
     * R.dimen.dimen_287. All three follow one value.
     */
    public static final int dimen_287 = R.dimen.dimen_287;
    public static final int orderDateTextSize = R.dimen.order_date_text_size;
    /** w1a: aigc/ui/ReasonViewHolder's reason text size and row width (values/w1a.xml). */
    public static final int reasonTextSize = R.dimen.reason_text_size;
    public static final int reasonItemWidth = R.dimen.reason_item_width;
    /** morning2: biz/morningpost/view/header/TagHeaderStyle's header sizes (complex post first of each pair: icon height, date
     * top margin, English name text size, content top margin, date slash size; the date text size) and MorningPostHeader's
     * English name top margins, the blanks beside the date slash and the audio bar's top margin without a lead (values/morning2.xml). */
    public static final int Brand_Text_5 = R.dimen.morning_post_header_icon_height_complex;
    public static final int C2 = R.dimen.morning_post_header_icon_height_normal;
    public static final int Corner_S2 = R.dimen.morning_post_header_date_text_size;
    public static final int C11 = R.dimen.morning_post_header_date_top_margin_complex;
    public static final int C0 = R.dimen.morning_post_header_date_top_margin_normal;
    public static final int Border_S1 = R.dimen.morning_post_header_english_text_size_complex;
    public static final int Border_S = R.dimen.morning_post_header_english_text_size_normal;
    public static final int C5 = R.dimen.morning_post_header_content_top_margin_complex;
    public static final int C6 = R.dimen.morning_post_header_content_top_margin_normal;
    public static final int Global_Text_C6 = R.dimen.morning_post_header_slash_text_size_complex;
    public static final int C3 = R.dimen.morning_post_header_slash_text_size_normal;
    public static final int englishTextTopMarginComplex = R.dimen.morning_post_header_english_top_margin_complex;
    public static final int englishTextTopMarginNormal = R.dimen.morning_post_header_english_top_margin_normal;
    public static final int dateSlashTextSize = R.dimen.morning_post_header_date_slash_space_size;
    public static final int audioBarTopMarginNoLead = R.dimen.morning_post_header_audio_bar_top_margin_no_lead;
    /** video7: VerticalVideoProgressCompat's resting height of the bottom progress area and the extra distance it slides down when hidden. */
    public static final int baseHeightDimen = R.dimen.vertical_progress_base_height;
    public static final int hideOffsetDimen = R.dimen.vertical_progress_hide_offset;
    /** live-room: TooltipContentView's slide of a new tooltip bubble. */
    public static final int tooltipFlipOffset = R.dimen.tooltip_flip_offset;
    /** live-room: ResolutionItemView's badge size and gap, and its rows' vertical padding. */
    public static final int dimenD4 = R.dimen.D4;
    /**
     * dimenD4 above holds the same id as D4 and dim048. dimenD49 holds the same id as D49, and
     * dimenD16 the same as D16 and dim285.
     */
    public static final int dimenD49 = R.dimen.D49;
    public static final int dimenD16 = R.dimen.D16;
    public static final int itemVerticalPadding = R.dimen.ilive_resolution_item_vertical_padding;
    // ilive BaseLayoutModule: the player area's height in full screen, for pic-text match rooms and others.
    public static final int picTextMatchHeight = R.dimen.pic_text_match_height;
    public static final int defaultPlaceholderHeight = R.dimen.default_placeholder_height;
    /** video-player: the side and bottom margin of pubvideo's cover choice dialog (ChooseCoverDialogFragment). */
    public static final int dialogPaddingDimen = R.dimen.choose_cover_dialog_padding;
    /** ui/view/DetailSeparatorView: the separator's top margin. */
    public static final int js_news_detail_separator_margin_top = R.dimen.js_news_detail_separator_margin_top;
    /** ui/speciallist/view/timeline/TimeLimeLeftLineTwo: the inner dot's radius and the circle's stroke. */
    public static final int timeLineSmallCircleRadius = R.dimen.time_line_small_circle_radius;
    public static final int timeLineCircleStrokeWidth = R.dimen.time_line_circle_stroke_width;
    /** ui/view/DetailAudioInfoView: the listen row's top margin and the reach of its tap area. */
    public static final int audioInfoMarginTop = R.dimen.audio_info_margin_top;
    public static final int touchAreaExpandSize = R.dimen.audio_info_touch_expand;
    /** ui/view/SpoilerTipsView: margins above and below the notice. */
    public static final int detailMarginTop = R.dimen.spoiler_tips_margin_top;
    public static final int detailMarginBottom = R.dimen.spoiler_tips_margin_bottom;
    /** ui/view/FirstSubGuideView: corner radius of a square icon. */
    public static final int iconCornerRadius = R.dimen.first_sub_guide_icon_corner;
    /** ilive emotion barrage: size of a floating emotion and the gaps between them. */
    public static final int barrageItemHeight = R.dimen.ilive_emotion_barrage_item_height;
    public static final int barrageItemHeightMargin = R.dimen.ilive_emotion_barrage_item_height_margin;
    public static final int barrageItemWidth = R.dimen.ilive_emotion_barrage_item_width;
    public static final int barrageItemWidthMargin = R.dimen.ilive_emotion_barrage_item_width_margin;
    /** The long-video series grid (SeriesSubPageList): the gap above each row and the height of the last row. */
    public static final int rowTopMargin = R.dimen.long_video_series_row_top_margin;
    public static final int lastRowHeight = R.dimen.long_video_series_last_row_height;
    /** LongVideoCardViewHolder: the width of a card's cover container and of its cover image (a card's width, as in long_video_card_item). */
    public static final int coverContainerSize = R.dimen.dimen_287;
    /**
     * coverContainerSize, coverImageSize and dimen_287 share one id, so the container and image
     * widths stay equal. They can only diverge if one field is pointed at another resource.
     */
    public static final int coverImageSize = R.dimen.dimen_287;
    /** ui/view/NoInterestBtnHandler: the "not interested" share menu icon's size. */
    public static final int noInterestIconSize = R.dimen.no_interest_icon_size;
    /** StaffPickLabelListView's label sizes. */
    public static final int labelTextSizeFramed = R.dimen.staff_pick_label_text_size_framed;
    public static final int labelTextSizePlain = R.dimen.staff_pick_label_text_size_plain;
    public static final int labelImageSize = R.dimen.staff_pick_label_image_size;
    /** AudioMinibarBaseFloatView's starting bottom margin. */
    public static final int floatViewBottomMargin = R.dimen.float_view_bottom_margin;
    /** The more-live button's extra drop while it is hidden, and its margin once it is moved. */
    public static final int moreLiveHiddenOffset = R.dimen.more_live_hidden_offset;
    public static final int moreLiveMargin = R.dimen.more_live_margin;
    /** qa/view/page/QATitleBar: the share glyph of the invite-answer button. */
    public static final int icon_font_share = R.string.icon_font_share;
    /** ui/view/gallery/DetailTopGallery: the indicator's track width and the gallery's top margin. */
    public static final int indicatorTotalWidth = R.dimen.indicator_total_width;
    public static final int galleryMarginTop = R.dimen.gallery_margin_top;
    /** ui/view/DetailTitleView and ColumnTopBarKt: the title's sizes and gaps, the column bar's bottom gap. */
    public static final int D4 = R.dimen.D4;
    /**
     * rightMargin, in the first named group, also points at R.dimen.D15.
     */
    public static final int D15 = R.dimen.D15;
    /**
     * size_20, in the AdjusterWidget group, also points at R.dimen.D20.
     */
    public static final int D20 = R.dimen.D20;
    public static final int D66 = R.dimen.D66;
    public static final int TS17 = R.dimen.TS17;
    public static final int DT_2 = R.dimen.DT_2;
    /** ui/view/FocusNormalTitle: the title's text size outside the list-title card type. */
    public static final int font30_pixel = R.dimen.font30_pixel;
    /** olympic/view/OlympicPopView: the width the title gives up to the image, margins and close button; the abstract's text size. */
    public static final int titleHorizontalInset = R.dimen.olympic_pop_title_horizontal_inset;
    public static final int abstractTextSize = R.dimen.olympic_pop_abstract_text_size;
    /** ui/guidemask/bottomtab/RssFirstSubGuideMask: the tip's background gradient and text colours. */
    public static final int tipColorPrimary = R.color.rss_first_sub_tip_gradient_start;
    /**
     * The three names don't follow the colour roles. Primary maps to the gradient start, Secondary
     * to the text colour and Accent to the gradient end.
     */
    public static final int tipColorSecondary = R.color.rss_first_sub_tip_text;
    public static final int tipColorAccent = R.color.rss_first_sub_tip_gradient_end;
    /** column/ui/ColumnCoinAdapter: a coin product's background and its alternative. */
    public static final int coinItemBackground = R.drawable.column_coin_item_background;
    public static final int coinItemBackgroundAlt = R.drawable.column_coin_item_background_alt;
    /** ui-pages: menusetting/util/ChannelLayoutUtils's grid side padding and a cell's height at each text size level. */
    public static final int channelGridHorizontalPadding = R.dimen.channel_grid_horizontal_padding;
    /**
     * Four level heights and a default are five separate dimens. A level without its own field
     * falls to no shared value in this class.
     */
    public static final int channelItemHeightLevel1 = R.dimen.channel_item_height_level1;
    public static final int channelItemHeightLevel2 = R.dimen.channel_item_height_level2;
    public static final int channelItemHeightLevel3 = R.dimen.channel_item_height_level3;
    public static final int channelItemHeightLevel4 = R.dimen.channel_item_height_level4;
    public static final int channelItemHeightDefault = R.dimen.channel_item_height_default;
    /** ui-pages: menusetting/ChannelCategoryView's spacing between grid rows. */
    public static final int CELL_VERTICAL_MARGIN = R.dimen.channel_cell_vertical_margin;
    /** ui-pages: ui/util/GuestCommentUtilsKt's privacy bubble offset across (bubbleTipOffsetY stands above); GuestViewUtilsKt's reply hint right margin. */
    public static final int bubbleTipOffsetX = R.dimen.bubble_tip_offset_x;
    public static final int replyHintMarginWithAvatar = R.dimen.reply_hint_margin_with_avatar;
    public static final int replyHintMarginWithoutAvatar = R.dimen.reply_hint_margin_without_avatar;
    /** ui-pages: ui/cp/view/CpStyleHelper's button corner radii (filled, outlined) and outline width. */
    public static final int fillBgCornerRadius = R.dimen.cp_style_fill_corner_radius;
    public static final int strokeBgCornerRadius = R.dimen.cp_style_stroke_corner_radius;
    public static final int strokeBgWidth = R.dimen.cp_style_stroke_width;
    /** ui/my/view/UserNewStyleCardView: the width of the avatar's border on the new-style user card. */
    public static final int userIconBorderWidth = R.dimen.uc_card_icon_border_width;
    /** ui/listitem/type/DetailVideoListItem: the space above the action bar. */
    public static final int actionBarTopMargin = R.dimen.actionBarTopMargin;
    // biz-user-share: visitor/home/VisitorModeHomeFragment's top bar (the channel pager's cap, with the status bar).
    public static final int home_top_bar_height = R.dimen.visitor_home_top_bar_height;
    // The touch-area extra of a small control: Tag724SelectTagView's subscribe button, VideoTvLayerView's containers, the code sign-in's modify button (as ItemTopEventBar's focus button).
    public static final int touchExpandSize = R.dimen.touch_expand_size;
    // Sizes of the channel recommendation tip (ChannelRecTipView).
    public static final int dim192 = R.dimen.D6;
    /**
     * Each dim field here points at an existing D dimen: dim192 at D6, dim030 at D14, dim050 at
     * D8, dim109 at D10, dim048 at D4, dim070 and dim280 at D12, and dim285 at D16. The digits in
     * the dim names are not D numbers, and changing a D resource also moves every field that
     * shares it.
     */
    public static final int dim030 = R.dimen.D14;
    public static final int dim050 = R.dimen.D8;
    public static final int dim109 = R.dimen.D10;
    public static final int dim048 = R.dimen.D4;
    public static final int dim070 = R.dimen.D12;
    public static final int dim285 = R.dimen.D16;
    public static final int dim280 = R.dimen.D12;
    // ui/guest/controller/UserCoverSelectorPageController: the space above the cover panel and the grid's gap
    public static final int topSpaceHeight = R.dimen.user_cover_top_space_height;
    public static final int coverGridSpacing = R.dimen.user_cover_grid_spacing;
    /**
     * grid_item_spacing and selected_view_padding read album_ resources. coverGridSpacing reads
     * user_cover_grid_spacing, so the two grids' spacings are set apart.
     */
    public static final int grid_item_spacing = R.dimen.album_grid_item_spacing;
    public static final int selected_view_padding = R.dimen.album_selected_view_padding;
    // user-growth: guidemask/bottomtab/TabTrendFocusGuideService's bubble and avatar on the tab
    public static final int nav_tab_trend_tip_padding = R.dimen.nav_tab_trend_tip_padding;
    public static final int nav_tab_trend_tip_text_size = R.dimen.nav_tab_trend_tip_text_size;
    public static final int nav_tab_trend_head_margin = R.dimen.nav_tab_trend_head_margin;
    public static final int nav_tab_trend_head_margin_small = R.dimen.nav_tab_trend_head_margin_small;

    // user: biz/oppofold/FolderOutScreenCompatFragment: English name colour of complex and other posts (values/oppofold.xml).
    public static final int complex_post_english_text = R.color.complex_post_english_text;
    /**
     * Both fields here are colour ids from R.color, not dimens.
     */
    public static final int post_english_text = R.color.post_english_text;
}
