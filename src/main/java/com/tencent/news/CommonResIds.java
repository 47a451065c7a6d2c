package com.tencent.news;

/**
 * Resource ids.
 */
public final class CommonResIds {

    /**
     * Each literal field is a constant variable under Java rules, so its value is copied into any
     * class that reads it when that class is compiled. Changing a number here reaches an
     * already-built caller only after that caller is rebuilt. The literal also does not follow a
     * regenerated resource table the way the R.id-backed fields below do.
     */
    public static final int resId001 = 2131296405;

    /**
     * The numbered names carry no meaning in the values. resId001 is 2131296405 and resId002 is
     * 2131296939, so no field can be worked out from its neighbour's name or number.
     */
    public static final int resId002 = 2131296939;

    public static final int resId003 = 2131297155;

    /**
     * resId003 and resId004 differ by exactly one (2131297155 and 2131297156). That closeness
     * exists only in the numbers; nothing in this class links the two fields.
     */
    public static final int resId004 = 2131297156;

    public static final int resId005 = 2131303651;

    public static final int resId006 = 2131303761;

    public static final int resId007 = 2131303767;

    public static final int resId008 = 2131303768;

    /**
     * The values do not ascend through the list. resId008 is 2131303768 but resId009 drops to
     * 2131297275, so a binary search or range check across these fields in name order would give
     * wrong answers.
     */
    public static final int resId009 = 2131297275;

    public static final int resId010 = 2131303849;

    public static final int resId011 = 2131297453;

    public static final int resId012 = 2131297461;

    public static final int resId013 = 2131297466;

    public static final int resId014 = 2131297467;

    public static final int resId015 = 2131297473;

    public static final int resId016 = 2131297504;

    public static final int resId017 = 2131303907;

    public static final int resId018 = 2131297505;

    public static final int resId019 = 2131297520;

    public static final int resId020 = 2131297538;

    public static final int resId021 = 2131297554;

    public static final int resId022 = 2131303931;

    public static final int resId023 = 2131297597;

    /**
     * resId024 (2131296490) is far below its neighbours resId023 (2131297597) and resId025
     * (2131297673). Another case where field order and value order part ways.
     */
    public static final int resId024 = 2131296490;

    public static final int resId025 = 2131297673;

    public static final int resId026 = 2131296942;

    public static final int resId027 = 2131303986;

    public static final int resId028 = 2131297698;

    public static final int resId029 = 2131304041;

    public static final int resId030 = 2131297864;

    public static final int resId031 = 2131297904;

    public static final int resId032 = 2131297905;

    public static final int resId033 = 2131297978;

    public static final int resId034 = 2131297991;

    public static final int resId035 = 2131298043;

    public static final int resId036 = 2131298296;

    public static final int resId037 = 2131298331;

    public static final int resId038 = 2131298346;

    public static final int resId039 = 2131298365;

    public static final int resId040 = 2131304359;

    public static final int resId041 = 2131298373;

    public static final int resId042 = 2131298489;

    public static final int resId043 = 2131304474;

    public static final int resId044 = 2131298639;

    public static final int resId045 = 2131298651;

    public static final int resId046 = 2131298657;

    public static final int resId047 = 2131296526;

    public static final int resId048 = 2131298677;

    public static final int resId049 = 2131298678;

    public static final int resId050 = 2131296940;

    public static final int resId051 = 2131298696;

    public static final int resId052 = 2131298751;

    public static final int resId053 = 2131298753;

    public static final int resId054 = 2131298754;

    public static final int resId055 = 2131298756;

    public static final int resId056 = 2131298759;

    public static final int resId057 = 2131304511;

    public static final int resId058 = 2131304519;

    public static final int resId059 = 2131304520;

    public static final int resId060 = 2131304522;

    public static final int resId061 = 2131298808;

    public static final int resId062 = 2131304557;

    public static final int resId063 = 2131298948;

    public static final int resId064 = 2131298993;

    public static final int resId065 = 2131304601;

    public static final int resId066 = 2131299038;

    public static final int resId067 = 2131299039;

    public static final int resId068 = 2131299063;

    public static final int resId069 = 2131299064;

    public static final int resId070 = 2131296529;

    public static final int resId071 = 2131299065;

    public static final int resId072 = 2131299066;

    public static final int resId073 = 2131299067;

    public static final int resId074 = 2131296951;

    public static final int resId075 = 2131299069;

    public static final int resId076 = 2131304607;

    public static final int resId077 = 2131304608;

    public static final int resId078 = 2131304609;

    public static final int resId079 = 2131299078;

    public static final int resId080 = 2131299093;

    public static final int resId081 = 2131299097;

    public static final int resId082 = 2131299098;

    public static final int resId083 = 2131299099;

    public static final int resId084 = 2131299101;

    public static final int resId085 = 2131299128;

    public static final int resId086 = 2131299137;

    public static final int resId087 = 2131299263;

    public static final int resId088 = 2131299275;

    public static final int resId089 = 2131299313;

    public static final int resId090 = 2131299319;

    public static final int resId091 = 2131299346;

    public static final int resId092 = 2131299446;

    public static final int resId093 = 2131296563;

    public static final int resId094 = 2131299458;

    public static final int resId095 = 2131299469;

    public static final int resId096 = 2131304768;

    public static final int resId097 = 2131304937;

    public static final int resId098 = 2131296947;

    public static final int resId099 = 2131304938;

    public static final int resId100 = 2131299654;

    public static final int resId101 = 2131299658;

    public static final int resId102 = 2131299660;

    public static final int resId103 = 2131299666;

    public static final int resId104 = 2131299670;

    public static final int resId105 = 2131299677;

    public static final int resId106 = 2131299705;

    public static final int resId107 = 2131299706;

    public static final int resId108 = 2131299738;

    public static final int resId109 = 2131299807;

    public static final int resId110 = 2131299859;

    public static final int resId111 = 2131299861;

    public static final int resId112 = 2131299883;

    public static final int resId113 = 2131305021;

    public static final int resId114 = 2131305022;

    public static final int resId115 = 2131305023;

    public static final int resId116 = 2131296564;

    public static final int resId117 = 2131305024;

    public static final int resId118 = 2131299909;

    public static final int resId119 = 2131305025;

    public static final int resId120 = 2131305026;

    public static final int resId121 = 2131305027;

    public static final int resId122 = 2131296959;

    public static final int resId123 = 2131305028;

    public static final int resId124 = 2131305029;

    public static final int resId125 = 2131305030;

    public static final int resId126 = 2131305031;

    public static final int resId127 = 2131305032;

    public static final int resId128 = 2131305034;

    public static final int resId129 = 2131305035;

    public static final int resId130 = 2131305036;

    public static final int resId131 = 2131299938;

    public static final int resId132 = 2131299944;

    public static final int resId133 = 2131299946;

    public static final int resId134 = 2131299947;

    public static final int resId135 = 2131299948;

    public static final int resId136 = 2131299949;

    public static final int resId137 = 2131299950;

    public static final int resId138 = 2131296645;

    public static final int resId139 = 2131299951;

    public static final int resId140 = 2131300148;

    public static final int resId141 = 2131300149;

    public static final int resId142 = 2131300151;

    public static final int resId143 = 2131300218;

    public static final int resId144 = 2131300224;

    public static final int resId145 = 2131297029;

    public static final int resId146 = 2131300225;

    public static final int resId147 = 2131305203;

    public static final int resId148 = 2131300234;

    public static final int resId149 = 2131300239;

    public static final int resId150 = 2131300246;

    public static final int resId151 = 2131305245;

    public static final int resId152 = 2131305246;

    public static final int resId153 = 2131300267;

    public static final int resId154 = 2131300268;

    public static final int resId155 = 2131300269;

    public static final int resId156 = 2131300304;

    public static final int resId157 = 2131305286;

    public static final int resId158 = 2131305288;

    public static final int resId159 = 2131305289;

    public static final int resId160 = 2131296731;

    public static final int resId161 = 2131305290;

    public static final int resId162 = 2131300397;

    public static final int resId163 = 2131300398;

    public static final int resId164 = 2131300399;

    public static final int resId165 = 2131300400;

    public static final int resId166 = 2131300409;

    public static final int resId167 = 2131300429;

    public static final int resId168 = 2131296960;

    public static final int resId169 = 2131300431;

    public static final int resId170 = 2131300432;

    public static final int resId171 = 2131300433;

    public static final int resId172 = 2131300496;

    public static final int resId173 = 2131305466;

    public static final int resId174 = 2131305490;

    public static final int resId175 = 2131305491;

    public static final int resId176 = 2131305492;

    public static final int resId177 = 2131300750;

    public static final int resId178 = 2131305673;

    public static final int resId179 = 2131300915;

    public static final int resId180 = 2131300963;

    public static final int resId181 = 2131300964;

    public static final int resId182 = 2131296746;

    public static final int resId183 = 2131305808;

    public static final int resId184 = 2131305811;

    public static final int resId185 = 2131305812;

    public static final int resId186 = 2131305813;

    public static final int resId187 = 2131300991;

    public static final int resId188 = 2131300992;

    public static final int resId189 = 2131300993;

    public static final int resId190 = 2131300994;

    public static final int resId191 = 2131297075;

    public static final int resId192 = 2131300995;

    public static final int resId193 = 2131301049;

    public static final int resId194 = 2131301061;

    public static final int resId195 = 2131301062;

    public static final int resId196 = 2131301110;

    public static final int resId197 = 2131301172;

    public static final int resId198 = 2131301272;

    public static final int resId199 = 2131301381;

    public static final int resId200 = 2131305925;

    public static final int resId201 = 2131305926;

    public static final int resId202 = 2131301458;

    public static final int resId203 = 2131301524;

    public static final int resId204 = 2131296747;

    public static final int resId205 = 2131301526;

    public static final int resId206 = 2131301560;

    public static final int resId207 = 2131305971;

    public static final int resId208 = 2131301561;

    public static final int resId209 = 2131305972;

    public static final int resId210 = 2131301581;

    public static final int resId211 = 2131301595;

    public static final int resId212 = 2131301624;

    public static final int resId213 = 2131305994;

    public static final int resId214 = 2131297073;

    public static final int resId215 = 2131305995;

    public static final int resId216 = 2131305996;

    public static final int resId217 = 2131301737;

    public static final int resId218 = 2131301751;

    public static final int resId219 = 2131301861;

    public static final int resId220 = 2131301910;

    public static final int resId221 = 2131301913;

    public static final int resId222 = 2131301914;

    public static final int resId223 = 2131302057;

    public static final int resId224 = 2131302065;

    public static final int resId225 = 2131302138;

    public static final int resId226 = 2131296808;

    public static final int resId227 = 2131302156;

    public static final int resId228 = 2131302157;

    public static final int resId229 = 2131302158;

    public static final int resId230 = 2131302159;

    public static final int resId231 = 2131302275;

    public static final int resId232 = 2131302295;

    public static final int resId233 = 2131302303;

    public static final int resId234 = 2131302318;

    public static final int resId235 = 2131302331;

    public static final int resId236 = 2131302363;

    public static final int resId237 = 2131297149;

    public static final int resId238 = 2131302364;

    public static final int resId239 = 2131302408;

    public static final int resId240 = 2131302410;

    public static final int resId241 = 2131302438;

    public static final int resId242 = 2131306282;

    public static final int resId243 = 2131306283;

    public static final int resId244 = 2131302460;

    public static final int resId245 = 2131302473;

    public static final int resId246 = 2131302474;

    public static final int resId247 = 2131302478;

    public static final int resId248 = 2131302479;

    public static final int resId249 = 2131296851;

    public static final int resId250 = 2131302489;

    public static final int resId251 = 2131302501;

    public static final int resId252 = 2131302502;

    public static final int resId253 = 2131306333;

    public static final int resId254 = 2131306334;

    public static final int resId255 = 2131306335;

    public static final int resId256 = 2131306347;

    public static final int resId257 = 2131302543;

    public static final int resId258 = 2131302572;

    public static final int resId259 = 2131302576;

    public static final int resId260 = 2131302615;

    public static final int resId261 = 2131297132;

    public static final int resId262 = 2131302616;

    public static final int resId263 = 2131302626;

    public static final int resId264 = 2131302773;

    public static final int resId265 = 2131302774;

    public static final int resId266 = 2131302775;

    public static final int resId267 = 2131302778;

    public static final int resId268 = 2131302779;

    public static final int resId269 = 2131302807;

    public static final int resId270 = 2131302825;

    public static final int resId271 = 2131302827;

    public static final int resId272 = 2131296852;

    public static final int resId273 = 2131302828;

    public static final int resId274 = 2131302829;

    public static final int resId275 = 2131302846;

    public static final int resId276 = 2131302847;

    public static final int resId277 = 2131302893;

    public static final int resId278 = 2131302907;

    public static final int resId279 = 2131302908;

    public static final int resId280 = 2131302911;

    public static final int resId281 = 2131302925;

    public static final int resId282 = 2131302931;

    public static final int resId283 = 2131302932;

    public static final int resId284 = 2131302936;

    public static final int resId285 = 2131297150;

    public static final int resId286 = 2131302937;

    public static final int resId287 = 2131302944;

    public static final int resId288 = 2131302959;

    public static final int resId289 = 2131302960;

    public static final int resId290 = 2131302966;

    public static final int resId291 = 2131302968;

    public static final int resId292 = 2131302969;

    public static final int resId293 = 2131302982;

    public static final int resId294 = 2131302983;

    public static final int resId295 = 2131296887;

    public static final int resId296 = 2131303015;

    public static final int resId297 = 2131303016;

    public static final int resId298 = 2131303022;

    public static final int resId299 = 2131303132;

    public static final int resId300 = 2131303134;

    public static final int resId301 = 2131303135;

    public static final int resId302 = 2131303139;

    public static final int resId303 = 2131303141;

    public static final int resId304 = 2131303161;

    public static final int resId305 = 2131303162;

    public static final int resId306 = 2131303200;

    public static final int resId307 = 2131303202;

    public static final int resId308 = 2131303210;

    public static final int resId309 = 2131297152;

    public static final int resId310 = 2131303220;

    public static final int resId311 = 2131303223;

    public static final int resId312 = 2131303246;

    public static final int resId313 = 2131296890;

    public static final int resId314 = 2131296958;

    public static final int resId315 = 2131296891;

    public static final int resId316 = 2131296892;

    public static final int resId317 = 2131296898;

    public static final int resId318 = 2131296937;

    public static final int resId319 = 2131297153;

    public static final int resId320 = 2131297151;

    /**
     * Last literal field. From the next line to the end of the class, every field takes its value
     * from R.id instead of a number.
     */
    public static final int resId321 = 2131297154;
    /**
     * Each R.id-backed field holds the same number as the generated field it reads. Removing or
     * renaming the id in the resources therefore breaks compilation on this line, not at run time
     * in a caller.
     */
    public static final int dialog_confirm_btn = R.id.dialog_confirm_btn;
    /**
     * dialog_confirm_btn and dialog_cancel_btn read different resource names from confirmButton
     * and cancelButton further down. They are different ids, so a lookup with one pair does not
     * find views declared with the other.
     */
    public static final int dialog_cancel_btn = R.id.dialog_cancel_btn;
    public static final int xieyi_tv = R.id.xieyi_tv;
    // app-shell: SplashActivity root view
    public static final int splash_root_view = R.id.splash_root_view;
    /**
     * The field name is camel case while the resource is collection_entry_stub. Renaming the
     * resource means editing only the right-hand side here, and callers keep using
     * collectionEntryStub unchanged.
     */
    public static final int collectionEntryStub = R.id.collection_entry_stub;
    /**
     * Field name and resource name are identical, so a text search for reply_comment_view finds
     * both this alias and the layout that declares it.
     */
    public static final int reply_comment_view = R.id.reply_comment_view;
    // qa-hot-focus: ImageCornerLabelViewV2 (layout image_corner_label_layout)
    public static final int imgTips = R.id.imgTips;
    /**
     * Every layout that declares an id called mask shares this one value. A findViewById with it
     * on a large hierarchy returns the first such view found in the search, which may not be the
     * intended one.
     */
    public static final int mask = R.id.mask;
    // app-shell: UpdateDialog (layout update_dialog)
    public static final int messageText = R.id.messageText;
    public static final int confirmButton = R.id.confirmButton;
    public static final int cancelButton = R.id.cancelButton;
    // ui-view: UserPageChannelBarLiveItemViewHolder (layout user_page_channel_bar_live_item)
    public static final int lottie_bg_view = R.id.lottie_bg_view;
    /**
     * lottie_view and lottie_bg_view are two separate resource names and so two separate ids, each
     * naming its own view.
     */
    public static final int lottie_view = R.id.lottie_view;
    // qa-hot-focus: questions/view/NineGridItemView (layout nine_grid_item)
    public static final int imageTagKey = R.id.nine_grid_image_tag;
    /**
     * These fields add an Id suffix and drop the nine_grid_ prefix, so the field names and the
     * layout ids differ at both ends. A search for nine_grid_more_mask finds this line rather than
     * the callers.
     */
    public static final int moreMaskId = R.id.nine_grid_more_mask;
    public static final int moreMaskImageId = R.id.nine_grid_more_mask_image;
    public static final int moreMaskTextId = R.id.nine_grid_more_mask_text;
    /**
     * gifViewId reads R.id.nine_grid_gif, following the same renaming pattern as the mask ids
     * above it.
     */
    public static final int gifViewId = R.id.nine_grid_gif;

    /**
     * This starts a run with no grouping comment. layout_topic, tv_hot_join_num and
     * rank_icon_container match their resource names one for one.
     */
    public static final int layout_topic = R.id.layout_topic;
    public static final int tv_hot_join_num = R.id.tv_hot_join_num;
    public static final int rank_icon_container = R.id.rank_icon_container;
    // fix: LiveBigVideoBottomView's / ModuleVideoBottomView's live status mark (layout live_big_video_bottom_view)
    public static final int inner_live_icon = R.id.inner_live_icon;
    // fix: RebootTipsLayer's OK button (layout reboot_webview_restart_tips_v2)
    public static final int reboot_ok_btn = R.id.reboot_ok_btn;
    // base: share/utils/NewsDetailFocusGuide's floating follow guide (CollectToFocusView), found again by this id
    public static final int collectToFocusView = R.id.collectToFocusView;
    // ui-listitem: NewsDetailArticleEndSpecialEntry's image and description (layout news_detail_article_end_special_entry)
    public static final int hot_image = R.id.hot_image;
    /**
     * special_desc is paired with hot_image above; both read ids of the same names.
     */
    public static final int special_desc = R.id.special_desc;
    // list-framework: ModuleVideoBottomView's views (layout boutique_more_info_video)
    public static final int live_icon = R.id.live_icon;
    /**
     * pay_icon reads R.id.pay_icon, while payIcon further down reads R.id.video_bottom_pay_icon.
     * The two field names differ only in case style but hold different ids, so picking the wrong
     * one finds no view or a different one.
     */
    public static final int pay_icon = R.id.pay_icon;
    /**
     * title maps to the generic R.id.title, which any layout declaring an id called title shares.
     * A lookup from a high root can therefore return a title view from a different part of the
     * screen.
     */
    public static final int title = R.id.title;
    /**
     * pv_count and up_num are separate ids with names matching their resources.
     */
    public static final int pv_count = R.id.pv_count;
    public static final int up_num = R.id.up_num;
    /**
     * inner_label is a different id from inner_live_icon above, despite the shared inner_ prefix.
     */
    public static final int inner_label = R.id.inner_label;
    public static final int video_bottom_info = R.id.video_bottom_info;
    /**
     * video_mask is its own id, distinct from the bare mask alias earlier in the class.
     */
    public static final int video_mask = R.id.video_mask;
    public static final int albumHeaderLayout = R.id.album_header;
    /**
     * albumHeaderFallback reads R.id.album_header, the same field as albumHeaderLayout, so the two
     * hold the same number. Code that tries one and then the other finds the same view both times.
     */
    public static final int albumHeaderFallback = R.id.album_header;
    /**
     * album_see_more and album_see_more_icon are two ids, one for the entry and one for its icon.
     */
    public static final int album_see_more = R.id.album_see_more;
    public static final int album_see_more_icon = R.id.album_see_more_icon;
    /**
     * co_media_info_stub and media_info_stub further down are different resource names and so
     * different ids.
     */
    public static final int co_media_info_stub = R.id.co_media_info_stub;
    public static final int header_view_group = R.id.header_view_group;
    /**
     * headline_layout and header_view_group match their resource names exactly.
     */
    public static final int headline_layout = R.id.headline_layout;
    public static final int media_info_stub = R.id.media_info_stub;
    /**
     * om_name is a separate id from omLayout further down, which reads R.id.om_layout.
     */
    public static final int om_name = R.id.om_name;
    /**
     * This is the camel-case alias of play_count_stub. The play count text and label further down
     * use other ids, play_count_text and play_count_label.
     */
    public static final int playCountStub = R.id.play_count_stub;
    /**
     * sticky_focus_btn_group keeps its resource name as the field name.
     */
    public static final int sticky_focus_btn_group = R.id.sticky_focus_btn_group;
    public static final int video_ad_container = R.id.video_ad_container;
    /**
     * The stub id and video_pk_vote_view are separate ids. Once an Android ViewStub is inflated,
     * it removes itself from the hierarchy, so its own id no longer finds anything after
     * inflation.
     */
    public static final int video_pk_vote_stub = R.id.video_pk_vote_stub;
    public static final int video_pk_vote_view = R.id.video_pk_vote_view;

    // ui-listitem: AbstractInfiniteHotSpotItem's debug label (created in code)
    public static final int hot_module_debug_info = R.id.hot_module_debug_info;

    // ui-listitem: SlideBigImageViewBase's hot trace marquee (layout slide_big_image_view)
    public static final int hot_trace_marquee_view = R.id.hot_trace_marquee_view;

    // ui-pages: MedalGuidePresenter's medal entrance Lottie view
    public static final int medal_entrance_lottie = R.id.medal_entrance_lottie;

    // ui-pages: MainHomeManager's home root, the line above the bottom bar and the bottom bar
    public static final int mainHomeRoot = R.id.main_home_root;
    /**
     * The field drops the underscores of nav_bar_top_divider; the resource name is the one to edit
     * if the layout changes.
     */
    public static final int navBarTopDivider = R.id.nav_bar_top_divider;
    /**
     * mainNavigationBar reads R.id.main_navigation_bar. It is a different id from bottom_bar at
     * the end of this class.
     */
    public static final int mainNavigationBar = R.id.main_navigation_bar;
    // ui-view: ui/view/InflatedTextView's text view (layout inflated_text_layout)
    public static final int inflatedText = R.id.inflated_text;
    // ui-listitem: CopyRightListItem's text and NewsDetailTitleItem's title.
    public static final int copyRightText = R.id.copyRightText;
    /**
     * detail_title is its own id, distinct from the generic title alias above.
     */
    public static final int detail_title = R.id.detail_title;
    /**
     * item_bg_rank_list, rank_no and view_more follow with no grouping comment. Their names match
     * their resources exactly.
     */
    public static final int item_bg_rank_list = R.id.item_bg_rank_list;
    public static final int rank_no = R.id.rank_no;
    public static final int view_more = R.id.view_more;

    /** usergrowth/impl/PendantViewHelper: the container that holds the pendant on the "news_news_top" page (the decor view when absent). */
    public static final int newsTopContainer = R.id.news_top_container;

    /** ui/view/AudioControllerView: the id the controller gives itself. */
    public static final int audioController = R.id.audio_controller;

    /** ui/integral/view/IntegralClickableTipToast: the id of the tip container it adds to an activity. */
    public static final int tipToastContainer = R.id.tip_toast_container;
    /** ui/view/functionbutton/UcFloatLayer: the ids it gives its tip layout and its float animation view. */
    public static final int uc_tip_layout = R.id.uc_tip_layout;
    /**
     * The trailing _id is part of the resource name, R.id.ump_float_layer_id, not something added
     * here. The value is still a generated id like its neighbours.
     */
    public static final int ump_float_layer_id = R.id.ump_float_layer_id;
    /** ui-listitem: ui/listitem/type/BlankListItem, the blank row whose height the blank type sets. */
    public static final int blankContainer = R.id.blank_container;
    /** list-framework: ui/listitem/type/GuestInfoHolder's bar (avatar and name) in a list cell. */
    public static final int guestInfoBar = R.id.guest_info_bar;
    /** ui-listitem: HorizontalModuleItemView keeps the module's ad stream item under this tag of its root view. */
    public static final int streamItemTag = R.id.stream_item_tag;
    /** ui-pages: user/UserViewUtils finds the thumb-up overlay (UCThumbUpView) of an activity by this id. */
    public static final int ucThumbUpViewId = R.id.uc_thumb_up_view_id;
    /** list2: GuestFollowViewHolder's media account card (layout media_section_guest) and where the video album items hold it. */
    public static final int guestAvatarImage = R.id.guest_avatar_image;
    /**
     * The guest card fields drop underscores from their resources (guest_cover_image and so on),
     * so searches must use the snake-case form to find the layout.
     */
    public static final int guestCoverImage = R.id.guest_cover_image;
    public static final int guestNameText = R.id.guest_name_text;
    public static final int guestInfoText = R.id.guest_info_text;
    /**
     * guestFocusBtn reads R.id.guest_focus_btn; it is a different id from sticky_focus_btn_group
     * above.
     */
    public static final int guestFocusBtn = R.id.guest_focus_btn;
    /**
     * mediaSectionView and media_section are two distinct ids despite the similar names: one reads
     * R.id.media_section_view, the other R.id.media_section.
     */
    public static final int mediaSectionView = R.id.media_section_view;
    public static final int media_section = R.id.media_section;
    /**
     * The subscribe view and its sub-title are separate ids; a lookup with one does not return the
     * other.
     */
    public static final int hotspot_bottom_subscribe_sub_title = R.id.hotspot_bottom_subscribe_sub_title;
    public static final int hotspot_bottom_subscribe_view = R.id.hotspot_bottom_subscribe_view;
    /**
     * icon is a generic name that any layout declaring an id called icon shares, so it is only
     * reliable when looked up from a root holding a single such view.
     */
    public static final int icon = R.id.icon;
    /**
     * marquee_view is not the same id as hot_trace_marquee_view earlier in the class.
     */
    public static final int marquee_view = R.id.marquee_view;
    // WeiboUserTopView: the header row's name suffix, status, Q&A and tag views
    public static final int media_name_ext = R.id.media_name_ext;
    /**
     * weibo_status and media_name_ext keep their resource names as field names.
     */
    public static final int weibo_status = R.id.weibo_status;
    public static final int read_count_tag = R.id.read_count_tag;
    /**
     * Each tag here comes as a tv_ text id plus a separate _view id. They are different ids, so
     * changing one view by its id leaves the other as it was.
     */
    public static final int tv_niming_tag = R.id.tv_niming_tag;
    public static final int niming_tag_view = R.id.niming_tag_view;
    public static final int tv_self_visible_tag = R.id.tv_self_visible_tag;
    public static final int self_visible_tag_view = R.id.self_visible_tag_view;
    /**
     * tv_checking and line_checking, like tv_re_ask and line_re_ask below, pair a text id with a
     * line id of the same stem.
     */
    public static final int tv_checking = R.id.tv_checking;
    public static final int line_checking = R.id.line_checking;
    /**
     * tv_un_check and font_un_check are two ids with a shared stem but no shared value.
     */
    public static final int tv_un_check = R.id.tv_un_check;
    public static final int font_un_check = R.id.font_un_check;
    public static final int tv_re_ask = R.id.tv_re_ask;
    public static final int line_re_ask = R.id.line_re_ask;
    // list-framework: NewsDetailArticleEndShareEntry's share, feedback and like row
    public static final int share_friends = R.id.share_friends;
    /**
     * share_friends and share_moments read ids of the same names.
     */
    public static final int share_moments = R.id.share_moments;
    /**
     * controller_feedback, its _text and its _hint are three separate ids.
     */
    public static final int controller_feedback = R.id.controller_feedback;
    public static final int controller_feedback_text = R.id.controller_feedback_text;
    public static final int controller_feedback_hint = R.id.controller_feedback_hint;
    /**
     * The item_interaction_ fields each read their own id; the prefix groups the names only.
     */
    public static final int item_interaction_login_like = R.id.item_interaction_login_like;
    public static final int item_interaction_frame = R.id.item_interaction_frame;
    public static final int item_interaction_space = R.id.item_interaction_space;
    /**
     * item_zan_animation is distinct from zan_text and zan_container further down.
     */
    public static final int item_zan_animation = R.id.item_zan_animation;
    /**
     * left_divider and right_divider are separate ids; the centre line uses item_line_center.
     */
    public static final int left_divider = R.id.left_divider;
    public static final int right_divider = R.id.right_divider;
    public static final int item_line_center = R.id.item_line_center;
    /**
     * share_hint and share_hint_icon are different ids for the hint and its icon.
     */
    public static final int share_hint = R.id.share_hint;
    public static final int share_hint_icon = R.id.share_hint_icon;
    /**
     * left_text and left_arrow are generic names, so any other layout declaring them shares these
     * values.
     */
    public static final int left_text = R.id.left_text;
    public static final int left_arrow = R.id.left_arrow;
    public static final int zan_text = R.id.zan_text;
    // list-framework: NewsExtraZanListItem's views
    public static final int measure_back_layout = R.id.measure_back_layout;
    /**
     * zan_container and extra_view match their resources; measure_back_layout is a third, separate
     * id.
     */
    public static final int zan_container = R.id.zan_container;
    public static final int extra_view = R.id.extra_view;
    // topic3: the topic horizontal list views (SimpleNewsListItem, PastContentItemView, TopicHorizontalListItem)
    public static final int container = R.id.container;
    /**
     * flag, range and time are generic resource names, shared by any layout that declares the same
     * id.
     */
    public static final int flag = R.id.flag;
    public static final int agreeCount = R.id.agreeCount;
    public static final int range = R.id.range;
    /**
     * seek_bar keeps the resource name exactly.
     */
    public static final int seek_bar = R.id.seek_bar;
    public static final int qishu = R.id.qishu;
    public static final int time = R.id.time;
    /**
     * news_list_container is a different id from the bare container above.
     */
    public static final int news_list_container = R.id.news_list_container;
    /**
     * divider_view is its own id, unrelated in value to left_divider and right_divider.
     */
    public static final int divider_view = R.id.divider_view;
    // list-framework: the detail register's rows (debug info, channel/tag row, author row)
    public static final int debug_info_tv = R.id.debug_info_tv;
    /**
     * channel_and_tag_view, bottom_channel_view and channelAndTagLayout read three different ids.
     * The camel-case field reads R.id.channel_and_tag_layout, not the _view id of the line above.
     */
    public static final int channel_and_tag_view = R.id.channel_and_tag_view;
    public static final int bottom_channel_view = R.id.bottom_channel_view;
    public static final int channelAndTagLayout = R.id.channel_and_tag_layout;
    /**
     * channelTextView reads R.id.channel_text_view; the field name drops the underscores.
     */
    public static final int channelTextView = R.id.channel_text_view;
    /**
     * author_underline and author_name are two separate ids for the author row.
     */
    public static final int author_underline = R.id.author_underline;
    public static final int author_name = R.id.author_name;
    // list-framework: NewsListHotEventView's parts, TopicItemHolder's (layout topic_item_cell), VideoListAdapter's
    // play count and NewsDetailMetaHolder's
    public static final int hotEventRoot = R.id.hot_event_root;
    /**
     * The hot event fields drop the underscores of hot_event_left_text and so on. hotEventMore
     * further down belongs to the same prefix family.
     */
    public static final int hotEventLeftText = R.id.hot_event_left_text;
    public static final int hotEventLeftImage = R.id.hot_event_left_image;
    public static final int hotEventLine = R.id.hot_event_line;
    /**
     * The topic_ fields keep their resource names; topic_avatar and topic_avatar_container are two
     * different ids.
     */
    public static final int topic_source = R.id.topic_source;
    public static final int topic_avatar = R.id.topic_avatar;
    public static final int topic_avatar_container = R.id.topic_avatar_container;
    public static final int topic_description = R.id.topic_description;
    /**
     * playCountText and playCountLabel are distinct from playCountStub above.
     */
    public static final int playCountText = R.id.play_count_text;
    public static final int playCountLabel = R.id.play_count_label;
    /**
     * These six fields use upper-case constant style while reading meta_ resource ids. Each drops
     * the meta_ prefix and adds VIEW_ID or CONTAINER_ID, so a search for meta_source finds this
     * line but not the callers.
     */
    public static final int SOURCE_VIEW_ID = R.id.meta_source;
    public static final int TIME_VIEW_ID = R.id.meta_time;
    public static final int EDITOR_VIEW_ID = R.id.meta_editor;
    /**
     * TITLE_CONTAINER_ID reads R.id.meta_title_container and TITLE_VIEW_ID reads R.id.meta_title.
     * Container and view have different ids; the editor pair follows the same split.
     */
    public static final int TITLE_CONTAINER_ID = R.id.meta_title_container;
    public static final int EDITOR_CONTAINER_ID = R.id.meta_editor_container;
    public static final int TITLE_VIEW_ID = R.id.meta_title;
    // list-framework: SmallVideoVideoContainer's playing tip
    public static final int playing_tip_view = R.id.playing_tip_view;
    // w1a: ui/AbsDetailCommentActivity's pager and comment bar (layout comment_detail_layout)
    public static final int vp_pager = R.id.vp_pager;
    /**
     * writing_comment_view is a different id from reply_comment_view earlier in the class.
     */
    public static final int writing_comment_view = R.id.writing_comment_view;
    // list7: PickRankAdapter's rank badge over each row, read back by NewsRankItemViewHolder
    public static final int pickRankItemViewId = R.id.pick_rank_item_view;
    // list7: VideoBottomConentLayout's paid-video mark
    public static final int payIcon = R.id.video_bottom_pay_icon;
    /** NewsListHotEventViewV2: the "more" mark at the end of the bar. */
    public static final int hotEventMore = R.id.hot_event_more;
    /** ui/view/BaseTitleBar4CpTagTopic: the left-aligned title. */
    public static final int titleLeftId = R.id.title_left;
    /** ui/view/detail/SimpleCommentView: the line of reply count, likes and time. */
    public static final int comment_info = R.id.simple_comment_info;
    /** ui/view/CardReplyedCommentView (layout card_replyed_comment_view): text, pictures, show-pictures button, line and linked article. */
    public static final int resIdReplyedCommentText = R.id.replyed_comment_text;
    /**
     * The resId prefix echoes the literal block's names, but these fields read R.id values like
     * the rest of this section and so follow the generated table.
     */
    public static final int resIdReplyedCommentImg = R.id.replyed_comment_img;
    /**
     * resIdShowPicBtn reads R.id.replyed_comment_show_pic_btn; the field drops the replyed_comment
     * part of the resource name.
     */
    public static final int resIdShowPicBtn = R.id.replyed_comment_show_pic_btn;
    public static final int resIdLine = R.id.replyed_comment_line;
    /**
     * resIdWeiboArticleLink reads R.id.replyed_comment_weibo_article_link.
     */
    public static final int resIdWeiboArticleLink = R.id.replyed_comment_weibo_article_link;
    /** ui/view/TipsToastUtils: the tips overlay added to an activity's content frame. */
    public static final int tips_toast_view = R.id.tips_toast_view;
    /** DislikeEntryHolder's dislike entry and its icon (list_item_dislike_entry). */
    public static final int dislikeContainer = R.id.dislikeContainer;
    /**
     * dislikeIcon reads a camel-case resource, R.id.dislikeIcon, so field and resource names are
     * identical.
     */
    public static final int dislikeIcon = R.id.dislikeIcon;
    /** ListItemCollapseView's root, icon and text (list_item_collapse). */
    public static final int collapseRoot = R.id.collapse_root;
    /**
     * collapseIcon and collapseText read collapse_icon and collapse_text. The field names drop the
     * underscores.
     */
    public static final int collapseIcon = R.id.collapse_icon;
    public static final int collapseText = R.id.collapse_text;
    /** ListVerticalVideoView's cover, play button, title, description, title block and author row. */
    public static final int verticalVideoImage = R.id.vertical_video_image;
    /**
     * verticalVideoPlayBtn reads R.id.vertical_video_play_btn; the other vertical video fields
     * follow the same camel-case mapping.
     */
    public static final int verticalVideoPlayBtn = R.id.vertical_video_play_btn;
    public static final int verticalVideoTitle = R.id.vertical_video_title;
    public static final int verticalVideoDesc = R.id.vertical_video_desc;
    public static final int verticalVideoTitleWrapper = R.id.vertical_video_title_wrapper;
    /**
     * omLayout reads R.id.om_layout, a separate id from om_name above.
     */
    public static final int omLayout = R.id.om_layout;
    /** PagerVideoBottomView's comment avatar, comment text, live marks (pager_video_bottom_view). */
    public static final int top_image_layout = R.id.top_image_layout;
    /**
     * top_image_layout and top_content keep their resource names.
     */
    public static final int top_content = R.id.top_content;
    /**
     * The class holds four live-mark ids: live_icon, inner_live_icon, top_live_icon and
     * video_inner_live_icon. Each is its own resource, so a lookup must use the one declared in
     * the layout being searched.
     */
    public static final int top_live_icon = R.id.top_live_icon;
    public static final int video_inner_live_icon = R.id.video_inner_live_icon;
    /** VerticalVideoPairItem's two cards and their padded content (vertical_video_pair_item). */
    public static final int verticalVideoTop = R.id.vertical_video_top;
    /**
     * verticalVideoTop and verticalVideoBottom are two ids, one for each card.
     */
    public static final int verticalVideoBottom = R.id.vertical_video_bottom;
    public static final int verticalVideoContent = R.id.vertical_video_content;
    /** NewSingleCommentShareView's article title, second picture and bottom reply area (single_comment_share_layout). */
    public static final int articleTitle = R.id.article_title;
    /**
     * commentPic2 reads R.id.comment_pic2, a different id from commentPic further down, which
     * reads R.id.commentPic.
     */
    public static final int commentPic2 = R.id.comment_pic2;
    /**
     * bottomArea and bottomCommentContent read bottom_area and bottom_comment_content.
     */
    public static final int bottomArea = R.id.bottom_area;
    public static final int bottomCommentContent = R.id.bottom_comment_content;
    /**
     * commentUpInfo and commentContentAreaBottom map to snake-case resources of the same words.
     */
    public static final int commentUpInfo = R.id.comment_up_info;
    public static final int commentContentAreaBottom = R.id.comment_content_area_bottom;
    /**
     * cardLineGuide reads R.id.card_line_guide.
     */
    public static final int cardLineGuide = R.id.card_line_guide;
    /** NewReplyCommentShareView's reply, the comment it answers and the article title (new_reply_comment_share_view). */
    public static final int originCommentUserIcon = R.id.origin_comment_user_icon;
    /**
     * The origin_comment_ fields and the comment_ fields below are separate ids, so the answered
     * comment and the reply can be filled independently.
     */
    public static final int originCommentUserName = R.id.origin_comment_user_name;
    public static final int originCommentContent = R.id.origin_comment_content;
    public static final int originCommentPic = R.id.origin_comment_pic;
    public static final int commentUserIcon = R.id.comment_user_icon;
    public static final int commentUserName = R.id.comment_user_name;
    /**
     * Unlike its neighbours, commentContent and commentPic read camel-case resource names, so
     * field and resource names are identical here. The user icon and name above map to snake-case
     * ids.
     */
    public static final int commentContent = R.id.commentContent;
    public static final int commentPic = R.id.commentPic;
    /**
     * articleTitleText reads R.id.article_title_text, a different id from articleTitle, which
     * reads R.id.article_title.
     */
    public static final int articleTitleText = R.id.article_title_text;
    /** NewsDetailCommentView's comment view (news_detail_comment_item). */
    public static final int simple_comment_view = R.id.simple_comment_view;
    /** NewsListItemWeiboTopicEntryView's picture, button text and button area (weibo_topic_entry_view), and the QA bottom bar's text. */
    public static final int articlePic = R.id.article_pic;
    /**
     * articleButtonText and rightButtonArea read article_button_text and right_button_area.
     */
    public static final int articleButtonText = R.id.article_button_text;
    public static final int rightButtonArea = R.id.right_button_area;
    /**
     * qaTopicBottomBarText reads R.id.qa_topic_bottom_bar_text, an id separate from the weibo
     * topic entry's ids above.
     */
    public static final int qaTopicBottomBarText = R.id.qa_topic_bottom_bar_text;
    // detail-web: RecyclerBottomMultiNestedListPagerArea's pager of nested lists
    public static final int pager = R.id.bottom_nested_pager;
    // ui-pages: guidemask/bottomtab/BottomTabSubmitTip's guide container in the main page's root
    public static final int guideRootContainer = R.id.guide_root_container;
    // ui-pages: guidemask/bottomtab/RssFirstSubGuideMask's main root layout in the main page's content
    public static final int mainRootLayout = R.id.main_root_layout;
    // user-growth: guidemask/bottomtab/TabTrendFocusGuideService's bottom navigation bar in the main page
    public static final int bottom_bar = R.id.bottom_bar;
}
