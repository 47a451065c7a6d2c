/*
 * Gathers the integer resource ids that video-module code looks up into public static final int
 * fields of one final class with no methods, so callers name VideoResourceIds fields instead of
 * the R class. Each field either copies an R.id or R.layout entry, sometimes under a Java name
 * unlike the resource name, or holds a raw integer literal in the resId block. Values are fixed
 * once the class is initialised. There is no shared mutable state and no call order to keep. A
 * field only finds something where a view, layout or tag in the running app carries the same id.
 */
package com.tencent.news.video;

/**
 * Resource ids used by the video module.
 */
public final class VideoResourceIds {
    /**
     * The only link between field and resource is this assignment. Renaming the resource makes
     * this line fail to compile, while renaming the field breaks every caller instead, so each
     * rename needs both sides checked.
     */
    public static final int fq_dynamic_visibility_target = R.id.fq_dynamic_visibility_target;
    /**
     * Callers use the camel-case field name, so a text search for title_text finds only this line.
     * Search for titleText to find the code that looks the view up.
     */
    public static final int titleText = R.id.title_text;
    /** LongVideoCpView: the two stubs and the views of the rows they inflate. */
    public static final int mediaInfoContainer = R.id.long_video_media_info_container;
    /**
     * This is a separate resource from mediaInfoContainer. findViewById with one id never returns
     * the view carrying the other, so code that fills both containers needs both lookups.
     */
    public static final int coMediaInfoContainer = R.id.long_video_co_media_info_container;
    public static final int headerViewGroup = R.id.header_view_group;
    public static final int mVideoMediaTitle = R.id.long_video_media_title;
    public static final int cpName2 = R.id.long_video_cp_name2;
    public static final int cpMediaFlag = R.id.long_video_cp_media_flag;
    public static final int cpFocusButton = R.id.long_video_cp_focus_button;
    /** TvSeriesLayout: the pill and its label. */
    public static final int tv_series_layout_id = R.id.tv_series_layout_id;
    /**
     * This field keeps the resource's own snake-case name, unlike the camel-case fields around it.
     * Both spellings live side by side in this class, so check each field's actual name instead of
     * assuming a style.
     */
    public static final int series_text_id = R.id.series_text_id;
    /** ChannelViewHolder: the subtitle beside the sub page title. */
    public static final int subtitleText = R.id.long_video_subtitle_text;
    /** GuideModuleViewHolder's served guide image; LongVideoRemarkViewHolder's copyright line. */
    public static final int img_module_item_right = R.id.img_module_item_right;
    /**
     * It sits with img_module_item_right under one comment, but the two fields point at different
     * resources, and changing one has no effect on the other.
     */
    public static final int remarkText = R.id.long_video_remark_text;
    /** SubPageTitleHolder: the container its sub page's content is added to. */
    public static final int RES_ID_076 = R.id.long_video_sub_page_container;
    /** The update notice line of the long-video intro and series sub pages. */
    public static final int updateNotice = R.id.update_notice;
    /** IpVideoHeaderView's like/favour/share bar. */
    public static final int interactionBar = R.id.interaction_bar;
    /** RecommendViewHolder's tip above its grid (hidden on every bind). */
    public static final int recommendTip = R.id.long_video_recommend_tip;
    /** LikeGuideAnimWidget's lottie. */
    public static final int likeGuideAnimView = R.id.like_guide_anim_view;
    /** VideoJumpGuide's tip and guide lotties. */
    public static final int jumpTipLottie = R.id.jump_tip_lottie;
    /**
     * This is distinct from jumpTipLottie. Each lookup returns only the view that carries its own
     * id.
     */
    public static final int jumpGuideLottie = R.id.jump_guide_lottie;
    /** AdjusterWidget: the bar, its icon, and the indicator icon. */
    public static final int adjuster_progress = R.id.adjuster_progress;
    public static final int adjuster_progress_icon = R.id.adjuster_progress_icon;
    /**
     * This sits beside the bar and its icon but carries its own id, so a lookup for
     * adjuster_progress_icon never reaches it.
     */
    public static final int adjuster_indicator = R.id.adjuster_indicator;
    /** PlayerMorePanelWidget: full-screen top area and its volume/brightness bars, vertical scroll area and its share list, the action groups. */
    public static final int share_top_layout = R.id.share_top_layout;
    public static final int share_top_view = R.id.share_top_view;
    public static final int share_scroll_layout = R.id.share_scroll_layout;
    public static final int vertical_share_container = R.id.vertical_share_container;
    public static final int player_more_action_group = R.id.player_more_action_group;
    /**
     * player_more_action_group and its _vertical twin are two resources. Whichever id code looks
     * up decides which action group it gets, and the other view stays untouched.
     */
    public static final int player_more_action_group_vertical = R.id.player_more_action_group_vertical;
    /** TvCategoryTopBar's search button. */
    public static final int search = R.id.tv_category_search;
    /** TvCategoryFloatBar: the summary row, its text, and the expanded filter view. */
    public static final int descBar = R.id.tv_category_desc_bar;
    public static final int selectedDesc = R.id.tv_category_selected_desc;
    /**
     * floatFilter and floatBarStub further down name different resources. The filter view's id is
     * not the float bar stub's id.
     */
    public static final int floatFilter = R.id.tv_category_float_filter;
    /** LongVideoViewHolder: the scene label under the cover and the update icon. */
    public static final int bottomLabel = R.id.long_video_bottom_label;
    /**
     * updateIcon points at long_video_update_icon, a different resource from updateNotice's
     * update_notice, even though both names mention updates.
     */
    public static final int updateIcon = R.id.long_video_update_icon;
    /** VideoComponentPlayer's title stub, the shade under it and its back button. */
    public static final int titleStub = R.id.title_stub;
    public static final int titleShadow = R.id.title_shadow;
    public static final int fakeBackBtn = R.id.fake_back_btn;
    /** FloatWindowController's cast float container and the float in it. */
    public static final int castFloatContainer = R.id.cast_float_container;
    public static final int castFloatView = R.id.cast_float_view;
    /** VideoShareWidgetTopView's volume and brightness bars. */
    public static final int voiceSeekBar = R.id.voice_seek_bar;
    public static final int brightnessSeekBar = R.id.brightness_seek_bar;
    /** WidgetStubView: the container whose alpha fades and the state text in it. */
    public static final int alphaContainer = R.id.widget_alpha_container;
    public static final int stateText = R.id.widget_state_text;
    /**
     * From here to downloadAllBtn the fields have no group comment. The resource name on the right
     * of each assignment is the only shown hint to where each view lives.
     */
    public static final int albumHeaderContainer = R.id.album_header_container;
    public static final int fullScreenTitle = R.id.video_full_screen_title;
    /**
     * fullScreenTitle and fullScreenCover map to video_full_screen_ resources, and the field names
     * drop that prefix. Neither is the same resource as titleText or titleContainer.
     */
    public static final int fullScreenCover = R.id.video_full_screen_cover;
    public static final int titleContainer = R.id.title_container;
    public static final int countDownText = R.id.video_count_down_text;
    public static final int continuousPlayTipView = R.id.video_continuous_play_tip_view;
    /**
     * This holds the same id as descTextId further down, since both copy R.id.desc_text. A view
     * found through either field is the same view, and renaming the resource affects both lines.
     */
    public static final int descText = R.id.desc_text;
    public static final int likeAnimId = R.id.danmu_like_anim;
    /**
     * likeAnimId and textPlaceHolderId map to danmu_like_anim and danmu_text_placeholder. The
     * field names do not show the danmu prefix that a text search for the resource would use.
     */
    public static final int textPlaceHolderId = R.id.danmu_text_placeholder;
    public static final int castTitle = R.id.cast_title;
    public static final int castRetryButton = R.id.cast_retry_button;
    public static final int castStatusText = R.id.cast_status_text;
    public static final int castStatusIcon = R.id.cast_status_icon;
    public static final int titleBarWidgetStub = R.id.title_bar_widget_stub;
    /**
     * The stub and content ids are separate resources. Once a ViewStub is inflated it removes
     * itself from the hierarchy, so a lookup by a stub's id afterwards returns null, and the
     * inflated view has to be found by its own id.
     */
    public static final int titleBarWidgetContent = R.id.title_bar_widget_content;
    public static final int pubLocationText = R.id.pub_location_text;
    public static final int downloadItemTitle = R.id.download_item_title;
    public static final int downloadItemProgress = R.id.download_item_progress;
    public static final int downloadItemStatus = R.id.download_item_status;
    public static final int downloadItemFirstAction = R.id.download_item_first_action;
    /**
     * The two action ids differ, so code wiring the first and second action looks each one up
     * separately. If several items built from one layout share a parent, findViewById from that
     * parent returns only the first match in depth-first order.
     */
    public static final int downloadItemSecondAction = R.id.download_item_second_action;
    public static final int downloadRecyclerView = R.id.download_recycler_view;
    public static final int resultTxt = R.id.download_result_txt;
    public static final int queryBtn = R.id.download_query_btn;
    public static final int downloadAllBtn = R.id.download_all_btn;

    /**
     * From here to resId269 the values are integer literals, not R references. Each is a
     * compile-time constant, so javac copies the number into any class that reads it. A changed
     * value takes effect there only after that class is recompiled. Regenerating R leaves these
     * numbers as they are. javac rejects an int literal above 2147483647, so any new value must
     * stay within int range.
     */
    public static final int resId001 = 2131296342;
    /**
     * The numeric suffix is a running count, not an order by value. resId002 holds a larger number
     * than resId012, and resId001 is smaller than both. Do not assume values rise with the suffix.
     */
    public static final int resId002 = 2131303728;
    public static final int resId003 = 2131303747;
    /**
     * resId003 to resId006 hold four consecutive values, yet each is a separate constant, and
     * nothing in this class derives one from another.
     */
    public static final int resId004 = 2131303748;
    public static final int resId005 = 2131303749;
    public static final int resId006 = 2131303750;
    public static final int resId007 = 2131303821;
    public static final int resId008 = 2131303822;
    public static final int resId009 = 2131303823;
    public static final int resId010 = 2131303847;
    public static final int resId011 = 2131303848;
    public static final int resId012 = 2131297470;
    public static final int resId013 = 2131297592;
    public static final int resId014 = 2131297655;
    public static final int resId015 = 2131303972;
    public static final int resId016 = 2131303973;
    public static final int resId017 = 2131303975;
    public static final int resId018 = 2131297666;
    public static final int resId019 = 2131303992;
    public static final int resId020 = 2131297701;
    public static final int resId021 = 2131304002;
    public static final int resId022 = 2131297706;
    public static final int resId023 = 2131297716;
    public static final int resId024 = 2131303353;
    public static final int resId025 = 2131297771;
    public static final int resId026 = 2131303730;
    public static final int resId027 = 2131297855;
    public static final int resId028 = 2131304080;
    public static final int resId029 = 2131297867;
    public static final int resId030 = 2131297892;
    public static final int resId031 = 2131297958;
    public static final int resId032 = 2131304149;
    public static final int resId033 = 2131298148;
    public static final int resId034 = 2131298155;
    public static final int resId035 = 2131298203;
    public static final int resId036 = 2131298234;
    public static final int resId037 = 2131304271;
    public static final int resId038 = 2131298266;
    public static final int resId039 = 2131298268;
    public static final int resId040 = 2131298281;
    public static final int resId041 = 2131298301;
    public static final int resId042 = 2131298302;
    public static final int resId043 = 2131298304;
    public static final int resId044 = 2131298306;
    public static final int resId045 = 2131298307;
    public static final int resId046 = 2131298308;
    public static final int resId047 = 2131296546;
    public static final int resId048 = 2131298334;
    public static final int resId049 = 2131304320;
    /**
     * resId050 holds the value one above resId002. resId026, resId098, resId074 and resId262
     * continue that run by one each, so neighbouring values are scattered over distant suffixes.
     */
    public static final int resId050 = 2131303729;
    public static final int resId051 = 2131304321;
    public static final int resId052 = 2131304322;
    public static final int resId053 = 2131298419;
    public static final int resId054 = 2131298424;
    public static final int resId055 = 2131298431;
    public static final int resId056 = 2131298434;
    public static final int resId057 = 2131298580;
    public static final int resId058 = 2131304453;
    public static final int resId059 = 2131298585;
    public static final int resId060 = 2131298603;
    public static final int resId061 = 2131304475;
    public static final int resId062 = 2131298656;
    public static final int resId063 = 2131298845;
    public static final int resId064 = 2131298865;
    public static final int resId065 = 2131298979;
    public static final int resId066 = 2131299060;
    public static final int resId067 = 2131304614;
    public static final int resId068 = 2131304615;
    public static final int resId069 = 2131304616;
    public static final int resId070 = 2131303389;
    public static final int resId071 = 2131304618;
    public static final int resId072 = 2131304627;
    public static final int resId073 = 2131304628;
    public static final int resId074 = 2131303732;
    public static final int resId075 = 2131299079;
    /**
     * resId076 is a different field from RES_ID_076 near the top. Java names are case-sensitive,
     * so the two coexist. This one holds a literal, while the other copies an R.id entry, and no
     * relation between their values is shown.
     */
    public static final int resId076 = 2131299094;
    public static final int resId077 = 2131299278;
    public static final int resId078 = 2131299279;
    public static final int resId079 = 2131299280;
    public static final int resId080 = 2131299316;
    public static final int resId081 = 2131299322;
    public static final int resId082 = 2131299459;
    public static final int resId083 = 2131299460;
    public static final int resId084 = 2131304757;
    /**
     * resId085 to resId091 hold seven consecutive values. resId094 holds the next value after
     * resId091, even though resId092 and resId093 sit between them with values outside that run.
     */
    public static final int resId085 = 2131299497;
    public static final int resId086 = 2131299498;
    public static final int resId087 = 2131299499;
    public static final int resId088 = 2131299500;
    public static final int resId089 = 2131299501;
    public static final int resId090 = 2131299502;
    public static final int resId091 = 2131299503;
    public static final int resId092 = 2131304765;
    public static final int resId093 = 2131296741;
    public static final int resId094 = 2131299504;
    public static final int resId095 = 2131304800;
    public static final int resId096 = 2131299596;
    public static final int resId097 = 2131299709;
    public static final int resId098 = 2131303731;
    public static final int resId099 = 2131299727;
    public static final int resId100 = 2131299810;
    public static final int resId101 = 2131299812;
    public static final int resId102 = 2131299814;
    public static final int resId103 = 2131304985;
    public static final int resId104 = 2131304986;
    public static final int resId105 = 2131299816;
    public static final int resId106 = 2131304988;
    public static final int resId107 = 2131299817;
    public static final int resId108 = 2131299854;
    public static final int resId109 = 2131299868;
    public static final int resId110 = 2131305004;
    public static final int resId111 = 2131305019;
    public static final int resId112 = 2131300034;
    public static final int resId113 = 2131300126;
    public static final int resId114 = 2131300129;
    public static final int resId115 = 2131305252;
    public static final int resId116 = 2131296791;
    public static final int resId117 = 2131300313;
    public static final int resId118 = 2131305282;
    public static final int resId119 = 2131300404;
    public static final int resId120 = 2131300405;
    public static final int resId121 = 2131300459;
    public static final int resId122 = 2131303735;
    public static final int resId123 = 2131300516;
    public static final int resId124 = 2131300525;
    public static final int resId125 = 2131305347;
    public static final int resId126 = 2131305350;
    public static final int resId127 = 2131305354;
    public static final int resId128 = 2131305355;
    public static final int resId129 = 2131300732;
    /**
     * resId130 to resId133 form another run of four consecutive values under consecutive suffixes.
     */
    public static final int resId130 = 2131305780;
    public static final int resId131 = 2131305781;
    public static final int resId132 = 2131305782;
    public static final int resId133 = 2131305783;
    public static final int resId134 = 2131301064;
    public static final int resId135 = 2131301083;
    public static final int resId136 = 2131301140;
    public static final int resId137 = 2131301293;
    public static final int resId138 = 2131296793;
    public static final int resId139 = 2131301320;
    public static final int resId140 = 2131301385;
    public static final int resId141 = 2131301413;
    public static final int resId142 = 2131305970;
    public static final int resId143 = 2131301609;
    public static final int resId144 = 2131301682;
    public static final int resId145 = 2131303737;
    public static final int resId146 = 2131301683;
    public static final int resId147 = 2131301684;
    public static final int resId148 = 2131301685;
    /**
     * resId149 to resId154 form a run of six consecutive values. Reordering these lines changes no
     * value, since each literal is written out in full.
     */
    public static final int resId149 = 2131306012;
    public static final int resId150 = 2131306013;
    public static final int resId151 = 2131306014;
    public static final int resId152 = 2131306015;
    public static final int resId153 = 2131306016;
    public static final int resId154 = 2131306017;
    public static final int resId155 = 2131301824;
    public static final int resId156 = 2131301896;
    public static final int resId157 = 2131301993;
    public static final int resId158 = 2131302068;
    public static final int resId159 = 2131302133;
    public static final int resId160 = 2131296896;
    public static final int resId161 = 2131302229;
    public static final int resId162 = 2131302265;
    public static final int resId163 = 2131302284;
    public static final int resId164 = 2131302398;
    public static final int resId165 = 2131302554;
    public static final int resId166 = 2131302665;
    public static final int resId167 = 2131302761;
    public static final int resId168 = 2131303736;
    public static final int resId169 = 2131302762;
    public static final int resId170 = 2131302769;
    public static final int resId171 = 2131302772;
    public static final int resId172 = 2131302777;
    public static final int resId173 = 2131302797;
    /**
     * resId174 to resId177 hold four consecutive values.
     */
    public static final int resId174 = 2131306412;
    public static final int resId175 = 2131306413;
    public static final int resId176 = 2131306414;
    public static final int resId177 = 2131306415;
    public static final int resId178 = 2131302811;
    public static final int resId179 = 2131302812;
    public static final int resId180 = 2131302814;
    public static final int resId181 = 2131302817;
    public static final int resId182 = 2131296911;
    public static final int resId183 = 2131302819;
    public static final int resId184 = 2131302820;
    public static final int resId185 = 2131302821;
    public static final int resId186 = 2131302834;
    public static final int resId187 = 2131302842;
    public static final int resId188 = 2131302850;
    public static final int resId189 = 2131302851;
    public static final int resId190 = 2131302852;
    public static final int resId191 = 2131303739;
    public static final int resId192 = 2131302853;
    public static final int resId193 = 2131302854;
    public static final int resId194 = 2131302857;
    public static final int resId195 = 2131302859;
    public static final int resId196 = 2131306426;
    public static final int resId197 = 2131302860;
    /**
     * resId198 to resId201 are consecutive, but resId202 jumps ahead by three, so the run stops
     * there.
     */
    public static final int resId198 = 2131306441;
    public static final int resId199 = 2131306442;
    public static final int resId200 = 2131306443;
    public static final int resId201 = 2131306444;
    public static final int resId202 = 2131306447;
    public static final int resId203 = 2131302895;
    public static final int resId204 = 2131296957;
    public static final int resId205 = 2131302896;
    public static final int resId206 = 2131306448;
    public static final int resId207 = 2131306449;
    public static final int resId208 = 2131306450;
    public static final int resId209 = 2131302910;
    public static final int resId210 = 2131302912;
    public static final int resId211 = 2131302916;
    public static final int resId212 = 2131302927;
    public static final int resId213 = 2131302933;
    public static final int resId214 = 2131303738;
    public static final int resId215 = 2131302946;
    public static final int resId216 = 2131302953;
    public static final int resId217 = 2131302955;
    public static final int resId218 = 2131302956;
    /**
     * resId219 to resId224 hold six consecutive values, and resId225 drops back to a much smaller
     * number.
     */
    public static final int resId219 = 2131306464;
    public static final int resId220 = 2131306465;
    public static final int resId221 = 2131306466;
    public static final int resId222 = 2131306467;
    public static final int resId223 = 2131306468;
    public static final int resId224 = 2131306469;
    public static final int resId225 = 2131302964;
    /**
     * resId226 and resId249 hold consecutive values, though they are twenty-three fields apart.
     */
    public static final int resId226 = 2131303583;
    public static final int resId227 = 2131302965;
    public static final int resId228 = 2131306471;
    public static final int resId229 = 2131302971;
    public static final int resId230 = 2131302972;
    public static final int resId231 = 2131306472;
    public static final int resId232 = 2131306474;
    public static final int resId233 = 2131302974;
    public static final int resId234 = 2131302976;
    public static final int resId235 = 2131306478;
    public static final int resId236 = 2131306500;
    public static final int resId237 = 2131303741;
    public static final int resId238 = 2131303049;
    public static final int resId239 = 2131303050;
    public static final int resId240 = 2131306503;
    public static final int resId241 = 2131303057;
    public static final int resId242 = 2131303061;
    public static final int resId243 = 2131303064;
    public static final int resId244 = 2131303074;
    public static final int resId245 = 2131303122;
    public static final int resId246 = 2131303123;
    public static final int resId247 = 2131303124;
    public static final int resId248 = 2131303145;
    public static final int resId249 = 2131303584;
    public static final int resId250 = 2131306565;
    public static final int resId251 = 2131303234;
    public static final int resId252 = 2131303237;
    public static final int resId253 = 2131303238;
    public static final int resId254 = 2131306574;
    public static final int resId255 = 2131303279;
    public static final int resId256 = 2131303740;
    public static final int resId257 = 2131297011;
    public static final int resId258 = 2131303742;
    public static final int resId259 = 2131297030;
    public static final int resId260 = 2131303744;
    public static final int resId261 = 2131303591;
    public static final int resId262 = 2131303733;
    public static final int resId263 = 2131303608;
    /**
     * resId264 to resId266 hold three consecutive values ending one below resId002's value. The
     * run that continues through resId050 therefore extends backwards from here.
     */
    public static final int resId264 = 2131303725;
    public static final int resId265 = 2131303726;
    public static final int resId266 = 2131303727;
    public static final int resId267 = 2131303745;
    public static final int resId268 = 2131303743;
    /**
     * resId269 closes the literal block. The fields after it return to R references.
     */
    public static final int resId269 = 2131303746;

    /** VerticalVideoDanmuView's layout. */
    public static final int video_vertical_danmu_view = R.layout.video_vertical_danmu_view;

    /** The tip inside the full-screen pager's scroll guide (FullScreenPageGuide). */
    public static final int fullScreenTipView = R.id.full_screen_tip_view;

    /** Container of the generic cast panel's content (GenericCastPanelFragment). */
    public static final int castPanelContainer = R.id.cast_panel_container;

    /** Search icon and state text of the cast device search row (CastDeviceSearchSection). */
    public static final int searchAnim = R.id.search_anim;
    public static final int searchState = R.id.search_state;

    /** Views of the cast device list panel (CastDeviceListFragment, CastDeviceListWidget) and of a device row (CastDeviceSection). */
    public static final int castPanelTopImage = R.id.cast_panel_top_image;
    public static final int castPanelBottomImage = R.id.cast_panel_bottom_image;
    public static final int deviceSearchSection = R.id.device_search_section;
    public static final int deviceListContainer = R.id.device_list_container;
    public static final int scanButton = R.id.scan_button;
    public static final int deviceName = R.id.device_name;
    /**
     * deviceName and deviceMarker belong to a device row. When several rows share one parent,
     * findViewById from that parent returns only the first row's view, so look them up inside each
     * row.
     */
    public static final int deviceMarker = R.id.device_marker;

    /** Close and back-to-detail controls of the small pip window (SmallPipView). */
    public static final int pipClose = R.id.pip_close;
    public static final int pipGotoDetail = R.id.pip_goto_detail;
    /**
     * The pip comment above covers only pipClose and pipGotoDetail. video_declare_stub has no
     * group comment of its own and keeps the resource's snake-case name.
     */
    public static final int video_declare_stub = R.id.video_declare_stub;

    /** Views of the TV entrance layer (VideoTvLayerView). */
    public static final int bigContainer = R.id.big_container;
    /**
     * bigContainer and smallContainer are different resources from bigImageContainer and
     * smallImageContainer in the float-layer group below, despite the similar names.
     */
    public static final int smallContainer = R.id.small_container;
    public static final int topText = R.id.top_text;
    public static final int smallText = R.id.small_text;

    /** Views of the floating image layer (VideoFloatLayerView). */
    public static final int floatLayerRoot = R.id.float_layer_root;
    public static final int smallImage = R.id.small_image;
    public static final int smallImageContainer = R.id.small_image_container;
    public static final int bigImageContainer = R.id.big_image_container;

    /** Stubs of the layers over a detail video (VideoLayerController, VideoDetailFocusGuideLayer). */
    public static final int viewStubId = R.id.video_float_layer_stub;
    /**
     * The names and resources cross over here. floatLayerViewStubId holds video_app_layer_stub,
     * while video_float_layer_stub sits in viewStubId above it. Pick a field by the resource on
     * the right.
     */
    public static final int floatLayerViewStubId = R.id.video_app_layer_stub;
    /**
     * viewStubIpView maps to video_tv_layer_stub and entranceTipStubId to
     * video_live_entrance_stub. As with every stub id, a lookup after inflation returns null.
     */
    public static final int viewStubIpView = R.id.video_tv_layer_stub;
    public static final int entranceTipStubId = R.id.video_live_entrance_stub;
    public static final int video_focus_guide_stub = R.id.video_focus_guide_stub;

    /** The normal controller's layout and the detail controller's views in it (NormalVideoUIController, DetailVideoUIController). */
    public static final int normalVideoController = R.layout.video_normal_controller;
    /**
     * like_anim_container and like_guide_widget are R.id entries. normalVideoController, just
     * above, is an R.layout, so pass it to an inflater, not to findViewById.
     */
    public static final int like_anim_container = R.id.like_anim_container;
    public static final int like_guide_widget = R.id.like_guide_widget;
    /** Views of the player's title bars (video_normal_title_bar, video_live_title_bar). */
    public static final int skipAdStub = R.id.skip_ad_stub;
    public static final int floatBtnContainer = R.id.float_btn_container;
    public static final int floatLeftBtn = R.id.float_left_btn;
    public static final int mainPartView = R.id.main_part_view;
    /**
     * leftContainer and rightContainer, like shareBtn and castEntry, copy camel-case resource
     * names unchanged, so here the field and the resource are spelled alike.
     */
    public static final int leftContainer = R.id.leftContainer;
    public static final int definitionView = R.id.definition_view;
    public static final int shareBtn = R.id.shareBtn;
    public static final int rightContainer = R.id.rightContainer;
    public static final int videoCpWidgetStub = R.id.video_cp_widget_stub;
    public static final int payButtonContainer = R.id.pay_button_container;
    public static final int castEntry = R.id.castEntry;
    public static final int mainTitleMask = R.id.main_title_mask;
    public static final int omHeader = R.id.om_header;
    /**
     * omHeader and omHeaderStub are two resources, as are videoCpWidgetStub and skipAdStub with
     * their contents. After a stub inflates, a lookup by its stub id returns null.
     */
    public static final int omHeaderStub = R.id.om_header_stub;
    public static final int liveInfoContainer = R.id.live_info_container;
    /**
     * cpHeadIcon points at cp_head_icon, which differs by one letter from the cp_head_ico that
     * userBarPortrait uses further down. The two fields are different resources.
     */
    public static final int cpHeadIcon = R.id.cp_head_icon;
    public static final int muteIcon = R.id.mute_icon;
    public static final int fenPingBtn = R.id.fen_ping_btn;
    public static final int layoutOld = R.id.layout_old;
    public static final int liveInfoView = R.id.live_info_view;
    public static final int hotTag = R.id.hotTag;
    public static final int focusStatus = R.id.focusStatus;
    public static final int pushEnableTipsRoot = R.id.pushEnableTipsRoot;
    public static final int tipsMessage = R.id.tipsMessage;
    public static final int tipsActionButton = R.id.tipsActionButton;
    /** The long-video category cells' views (layouts tv_category_cell, tv_category_first_page, tv_category_placeholder). */
    public static final int sub_title = R.id.sub_title;
    public static final int rvContainer = R.id.rvContainer;
    /**
     * divider is a generic resource name. If several included layouts each hold a view with this
     * id, a lookup from a common parent returns only the first one in depth-first order.
     */
    public static final int divider = R.id.divider;
    public static final int common_sticky_view = R.id.common_sticky_view;
    public static final int categoryEntry = R.id.categoryEntry;
    public static final int topicLayoutRoot = R.id.topicLayoutRoot;
    public static final int joinCount = R.id.joinCount;
    public static final int joinCountLayout = R.id.joinCountLayout;
    public static final int topicTag = R.id.topicTag;
    // app-rest: the tag a view may carry with its VideoListItem (subpage/player/PlayerFinder).
    public static final int playerTag = R.id.player_tag;
    /** The fast speed panel's choice view and its six speed buttons, fastest first. */
    public static final int fastSpeedChoiceView = R.id.fast_speed_choice_view;
    /**
     * The six buttons are six separate fields, with no array or list joining them, so code that
     * walks them in order has to name each field.
     */
    public static final int firstSpeedBtn = R.id.first_speed_btn;
    public static final int secondSpeedBtn = R.id.second_speed_btn;
    public static final int thirdSpeedBtn = R.id.third_speed_btn;
    public static final int fourthSpeedBtn = R.id.fourth_speed_btn;
    public static final int fifthSpeedBtn = R.id.fifth_speed_btn;
    public static final int sixthSpeedBtn = R.id.sixth_speed_btn;
    /** The long-video category list page: the stub of its floating filter bar (layout tv_category_list). */
    public static final int floatBarStub = R.id.tv_category_float_bar_stub;
    /** The video cell's heavy user bar layout. */
    public static final int video_user_bar_style3 = R.layout.video_user_bar_style3;
    /** The comment reply panel (layout video_detail_comment_reply): its reply list and its header. */
    public static final int commentDetailViewId = R.id.comment_reply_view;
    public static final int commentHeaderId = R.id.comment_reply_header;
    /**
     * longVideoTitleView and cpView have no group comment. They follow the reply panel's fields
     * but map to their own resources.
     */
    public static final int longVideoTitleView = R.id.long_video_title_view;
    public static final int cpView = R.id.cp_view;
    // qa-hot-focus: the tag that carries a player view's play behaviour (qa webdetail player, subpage FloatVideoBehavior).
    public static final int play_behavior_tag = R.id.play_behavior_tag;
    /** The long video page's module header (LongVideoDetailTextViewHolder): its subtitle and extra entry. */
    public static final int moduleSubtitle = R.id.moduleSubtitle;
    public static final int moduleExtra = R.id.moduleExtra;
    /** The extra entry widget (layout video_extra_entry_widget): the PK vote view and the extra entries. */
    public static final int videoPkVoteView = R.id.video_pk_vote_view;
    /**
     * videoCellExtraEntry maps to video_cell_extra_entry, a different resource from
     * extraEntryView's half_page_extra_entry further down.
     */
    public static final int videoCellExtraEntry = R.id.video_cell_extra_entry;
    /** The slight user bar and the user bar with action bar (layouts video_user_bar_slight, video_user_with_action_bar). */
    public static final int userBarPortrait = R.id.cp_head_ico;
    /**
     * userBarCpName copies R.id.cpName. Search for cpName to find the view in layouts and for
     * userBarCpName to find it in code.
     */
    public static final int userBarCpName = R.id.cpName;
    public static final int userBarSubscribeBtn = R.id.subscribe_btn;
    public static final int userBarRightContainer = R.id.user_bar_right_container;
    public static final int cpDesc = R.id.cpDesc;
    /** The user bar's action bar container: VideoItemView's list bar container, its data under the list bar data tag. */
    public static final int userActionBarContainer = R.id.right_side_list_bar_container;
    /**
     * Where this id is used as a key for View.setTag(int, Object), Android accepts only
     * application resource ids as keys and throws IllegalArgumentException for others, and an R.id
     * entry satisfies this. It is a different resource from userActionBarContainer, so the data
     * tag key and the container's view id never coincide.
     */
    public static final int userActionBarConfig = R.id.tag_list_bar_data;
    /** The long video card (layout long_video_item, VideoCardViewHolder): cover, author portrait, play count. */
    public static final int videoCover = R.id.video_cover;
    public static final int videoPortrait = R.id.video_portrait;
    public static final int videoPlayCount = R.id.video_play_count;
    /** video/list/cell/detail/HalfPageTopView's root, action bar area and author avatar. */
    public static final int video_root = R.id.video_root;
    public static final int bottom_function_area = R.id.bottom_function_area;
    /**
     * user_icon, cp_head_icon and cp_head_ico are three separate resources, so a layout carrying
     * one is not found by the others.
     */
    public static final int user_icon = R.id.user_icon;
    /** The long video title cell's info container (longvideo/list/LongVideoTitleViewHolder, layout long_video_title). */
    public static final int infoContainer = R.id.info_container;
    /** video/list/cell/detail/HalfPageListHeader's user bar, title and extra entries (layout half_page_list_header). */
    public static final int userBar = R.id.half_page_user_bar;
    /**
     * titleView maps to half_page_title_view, which is separate from titleText's title_text and
     * titleContainer's title_container above. Only the generic field names overlap.
     */
    public static final int titleView = R.id.half_page_title_view;
    public static final int extraEntryView = R.id.half_page_extra_entry;
    /** video3: kkvideo/shortvideo/widget/seek/ShortVideoSeekBarController's control panel (layout care_video_control_panel). */
    public static final int bottomBarId = R.id.bottomBarId;
    /**
     * bottomBarId copies R.id.bottomBarId, so field and resource share a name, Id suffix included.
     * seekBarContainerId, startTimeId and endTimeId instead map to video_seek_ resources.
     */
    public static final int seekBarContainerId = R.id.video_seek_bar_container;
    public static final int startTimeId = R.id.video_seek_start_time;
    public static final int endTimeId = R.id.video_seek_end_time;
    // list7: LongVideoVipEntranceViewHolder's avatar, description (lottie and text), name, VIP button and buy banner
    public static final int avatarId = R.id.vip_entrance_avatar;
    /**
     * The vip_entrance_ prefix appears only in the resource names. Fields such as avatarId and
     * nameId drop it, so do not confuse them with ids of other screens.
     */
    public static final int descLottieId = R.id.vip_entrance_desc_lottie;
    public static final int descTvId = R.id.vip_entrance_desc;
    public static final int nameId = R.id.vip_entrance_name;
    public static final int vipBtnId = R.id.vip_entrance_btn;
    public static final int vipBannerId = R.id.vip_entrance_banner;
    // event: IpVideoOrderViewHolder's container, cover, description, date and subscribe button
    public static final int orderContainer = R.id.video_order_container;
    /**
     * As with the VIP fields, the video_order_ prefix is dropped from these field names, and each
     * of the five maps to its own resource.
     */
    public static final int orderCover = R.id.video_order_cover;
    public static final int orderDesc = R.id.video_order_desc;
    public static final int orderDate = R.id.video_order_date;
    public static final int orderSubscribe = R.id.video_order_subscribe;
    /** video/cast/device/CastHelpView's section titles and texts and its guide line (layout cast_help_view). */
    public static final int firstTitle = R.id.cast_help_first_title;
    /**
     * The cast_help_ prefix is dropped from these field names. firstTitle and secondTitle are
     * distinct resources, as are their contents.
     */
    public static final int firstContent = R.id.cast_help_first_content;
    public static final int secondTitle = R.id.cast_help_second_title;
    public static final int secondContent = R.id.cast_help_second_content;
    public static final int helpGuide = R.id.cast_help_guide;
    /** LongVideoActionViewHolder (layout long_video_action_item): header, subtitle and the collect and dislike icons; LongVideoTagViewHolder's tag. */
    public static final int header = R.id.header;
    /**
     * subTitle copies R.id.subTitle, a different resource from sub_title, which is held in the
     * sub_title field above. They differ only in spelling style, so pick by the exact name.
     */
    public static final int subTitle = R.id.subTitle;
    public static final int collectIcon = R.id.collectIcon;
    public static final int dislikeIcon = R.id.dislike_icon;
    public static final int longVideoTag = R.id.long_video_tag;
    /** EpisodeModuleViewHolder: the full-version tip beside the episode list. */
    public static final int full_tipview = R.id.full_tipview;
    /** TvSeriesListViewHolder: the expand button and the subtitle of the series strip. */
    public static final int seriesExpandButton = R.id.series_expand_button;
    public static final int seriesSubtitle = R.id.series_subtitle;
    /** TvLongVideoDetailPage: the TV long-video detail layout. */
    public static final int tvLongVideoDetailLayout = R.layout.tv_long_video_detail;
    /** IpLongVideoDetailPage (layout ip_long_video_detail): back button, title, comment reply stub, sub page stub, loading view and content. */
    public static final int infoTextId = R.id.ip_info_text;
    /**
     * This repeats descText's R.id.desc_text, so the two fields hold one id, and renaming the
     * resource changes both lines.
     */
    public static final int descTextId = R.id.desc_text;
    /**
     * panelStubId and itemViewStubId name ip_ stub resources. As with the other stubs, a lookup by
     * these ids after inflation returns null.
     */
    public static final int panelStubId = R.id.ip_panel_stub;
    public static final int itemViewStubId = R.id.ip_item_view_stub;
    /**
     * loadingViewId and containerViewId copy camel-case resources. containerViewId's name differs
     * from its resource contentView, so search for contentView in layouts.
     */
    public static final int loadingViewId = R.id.loadingView;
    public static final int containerViewId = R.id.contentView;
}
