package com.tencent.news.news.list;

/** Resource ids used by the news list module. */
public final class NewsListResourceIds {
    /**
     * Every field here is a compile-time constant, so Java copies its value into each class that
     * reads it. Changing a number here reaches callers only after they are recompiled too.
     * Otherwise they keep using the old value with no error.
     */
    public static final int resId001 = 2131493024;
    public static final int resId002 = 2131495482;
    public static final int resId003 = 2131493374;
    public static final int resId004 = 2131495600;
    public static final int resId005 = 2131495603;
    public static final int resId006 = 2131495604;
    public static final int resId007 = 2131493388;
    public static final int resId008 = 2131493389;
    public static final int resId009 = 2131493390;
    public static final int resId010 = 2131493394;
    public static final int resId011 = 2131495614;
    public static final int resId012 = 2131495615;
    public static final int resId013 = 2131493408;
    public static final int resId014 = 2131493424;
    public static final int resId015 = 2131493425;
    public static final int resId016 = 2131493427;
    public static final int resId017 = 2131493485;
    public static final int resId018 = 2131493507;
    public static final int resId019 = 2131493527;
    public static final int resId020 = 2131493529;
    public static final int resId021 = 2131493532;
    public static final int resId022 = 2131493533;
    public static final int resId023 = 2131495679;
    /**
     * The values are not in ascending order. resId023 is 2131495679, yet resId024 drops back to
     * 2131493105. Sorting or inserting fields by value would not keep the names in step.
     */
    public static final int resId024 = 2131493105;
    public static final int resId025 = 2131493545;
    public static final int resId026 = 2131495510;
    public static final int resId027 = 2131493546;
    public static final int resId028 = 2131493550;
    public static final int resId029 = 2131493566;
    public static final int resId030 = 2131493567;
    public static final int resId031 = 2131493568;
    public static final int resId032 = 2131495712;
    public static final int resId033 = 2131495713;
    public static final int resId034 = 2131495714;
    public static final int resId035 = 2131493584;
    public static final int resId036 = 2131495764;
    public static final int resId037 = 2131493630;
    public static final int resId038 = 2131493631;
    public static final int resId039 = 2131493664;
    public static final int resId040 = 2131495814;
    public static final int resId041 = 2131495815;
    public static final int resId042 = 2131493685;
    public static final int resId043 = 2131493687;
    public static final int resId044 = 2131493698;
    public static final int resId045 = 2131493699;
    public static final int resId046 = 2131493701;
    public static final int resId047 = 2131493123;
    public static final int resId048 = 2131493731;
    public static final int resId049 = 2131493747;
    /**
     * Ids from two separate ranges are interleaved in this list. resId049 is 2131493747, resId050
     * is 2131495501 and resId051 is 2131495922. Check each value on its own when editing.
     */
    public static final int resId050 = 2131495501;
    public static final int resId051 = 2131495922;
    public static final int resId052 = 2131495925;
    public static final int resId053 = 2131493783;
    public static final int resId054 = 2131493784;
    public static final int resId055 = 2131493785;
    public static final int resId056 = 2131493786;
    public static final int resId057 = 2131493787;
    public static final int resId058 = 2131493788;
    public static final int resId059 = 2131493789;
    public static final int resId060 = 2131493790;
    public static final int resId061 = 2131493793;
    public static final int resId062 = 2131493794;
    public static final int resId063 = 2131493795;
    public static final int resId064 = 2131493796;
    public static final int resId065 = 2131493797;
    public static final int resId066 = 2131495945;
    public static final int resId067 = 2131495947;
    public static final int resId068 = 2131493833;
    public static final int resId069 = 2131495954;
    public static final int resId070 = 2131493124;
    public static final int resId071 = 2131495958;
    public static final int resId072 = 2131495959;
    public static final int resId073 = 2131493847;
    public static final int resId074 = 2131495522;
    public static final int resId075 = 2131493848;
    public static final int resId076 = 2131493852;
    public static final int resId077 = 2131493869;
    public static final int resId078 = 2131493870;
    public static final int resId079 = 2131493873;
    public static final int resId080 = 2131495974;
    public static final int resId081 = 2131493892;
    public static final int resId082 = 2131495976;
    public static final int resId083 = 2131495977;
    public static final int resId084 = 2131495978;
    public static final int resId085 = 2131495979;
    public static final int resId086 = 2131493950;
    public static final int resId087 = 2131493951;
    public static final int resId088 = 2131496029;
    public static final int resId089 = 2131496030;
    public static final int resId090 = 2131493975;
    public static final int resId091 = 2131493981;
    public static final int resId092 = 2131493982;
    public static final int resId093 = 2131493125;
    public static final int resId094 = 2131493983;
    public static final int resId095 = 2131493985;
    public static final int resId096 = 2131493986;
    public static final int resId097 = 2131493987;
    public static final int resId098 = 2131493208;
    public static final int resId099 = 2131496048;
    /**
     * Long runs of consecutive values appear here and elsewhere, such as resId123 to resId131
     * covering 2131494145 to 2131494153. Consecutive values in this file do not make the ids safe
     * to compute by offset. Each resource keeps its own entry.
     */
    public static final int resId100 = 2131494013;
    public static final int resId101 = 2131494021;
    public static final int resId102 = 2131494022;
    public static final int resId103 = 2131496058;
    public static final int resId104 = 2131494024;
    public static final int resId105 = 2131494028;
    public static final int resId106 = 2131494029;
    public static final int resId107 = 2131494030;
    public static final int resId108 = 2131494051;
    public static final int resId109 = 2131494052;
    public static final int resId110 = 2131494053;
    public static final int resId111 = 2131496063;
    public static final int resId112 = 2131496064;
    public static final int resId113 = 2131496065;
    public static final int resId114 = 2131494057;
    public static final int resId115 = 2131496067;
    public static final int resId116 = 2131493126;
    public static final int resId117 = 2131496068;
    public static final int resId118 = 2131494111;
    public static final int resId119 = 2131494139;
    public static final int resId120 = 2131494141;
    /** PlayStatusVariantNewsModel's rows are drawn by VideoSeriesListItem (EventIpSubPageViewFactory), whose layout this is. */
    public static final int playStatusVariantNewsViewType = resId120;
    /** The long-video module lists' time rows are TimeListItem, a VideoSeriesListItem: the same layout. */
    public static final int timeListItemViewType = resId120;
    public static final int resId121 = 2131494144;
    public static final int resId122 = 2131493259;
    public static final int resId123 = 2131494145;
    public static final int resId124 = 2131494146;
    public static final int resId125 = 2131494147;
    public static final int resId126 = 2131494148;
    public static final int resId127 = 2131494149;
    public static final int resId128 = 2131494150;
    public static final int resId129 = 2131494151;
    public static final int resId130 = 2131494152;
    public static final int resId131 = 2131494153;
    public static final int resId132 = 2131494157;
    public static final int resId133 = 2131494158;
    public static final int resId134 = 2131494160;
    public static final int resId135 = 2131494161;
    public static final int resId136 = 2131494163;
    public static final int resId137 = 2131494178;
    public static final int resId138 = 2131493127;
    public static final int resId139 = 2131494179;
    public static final int resId140 = 2131494184;
    public static final int resId141 = 2131494185;
    public static final int resId142 = 2131494190;
    public static final int resId143 = 2131494191;
    public static final int resId144 = 2131494193;
    public static final int resId145 = 2131493261;
    public static final int resId146 = 2131494195;
    public static final int resId147 = 2131494199;
    public static final int resId148 = 2131494200;
    public static final int resId149 = 2131494201;
    public static final int resId150 = 2131496084;
    public static final int resId151 = 2131496085;
    public static final int resId152 = 2131494221;
    public static final int resId153 = 2131494222;
    public static final int resId154 = 2131494224;
    public static final int resId155 = 2131494226;
    public static final int resId156 = 2131494227;
    public static final int resId157 = 2131494228;
    public static final int resId158 = 2131496086;
    public static final int resId159 = 2131496087;
    public static final int resId160 = 2131493131;
    public static final int resId161 = 2131494229;
    public static final int resId162 = 2131496088;
    public static final int resId163 = 2131496089;
    public static final int resId164 = 2131494294;
    public static final int resId165 = 2131494295;
    public static final int resId166 = 2131494296;
    public static final int resId167 = 2131496096;
    public static final int resId168 = 2131493260;
    public static final int resId169 = 2131494338;
    public static final int resId170 = 2131494356;
    public static final int resId171 = 2131494357;
    public static final int resId172 = 2131494358;
    public static final int resId173 = 2131494399;
    public static final int resId174 = 2131496149;
    public static final int resId175 = 2131496166;
    public static final int resId176 = 2131494500;
    public static final int resId177 = 2131494503;
    public static final int resId178 = 2131496175;
    public static final int resId179 = 2131494578;
    public static final int resId180 = 2131494615;
    public static final int resId181 = 2131494634;
    public static final int resId182 = 2131493132;
    public static final int resId183 = 2131494637;
    public static final int resId184 = 2131494638;
    public static final int resId185 = 2131494640;
    public static final int resId186 = 2131494641;
    public static final int resId187 = 2131494642;
    public static final int resId188 = 2131494643;
    public static final int resId189 = 2131496226;
    public static final int resId190 = 2131494688;
    public static final int resId191 = 2131493263;
    public static final int resId192 = 2131496229;
    public static final int resId193 = 2131496234;
    public static final int resId194 = 2131494751;
    public static final int resId195 = 2131496249;
    public static final int resId196 = 2131494752;
    public static final int resId197 = 2131494753;
    public static final int resId198 = 2131494754;
    public static final int resId199 = 2131494755;
    public static final int resId200 = 2131494756;
    public static final int resId201 = 2131494758;
    public static final int resId202 = 2131494765;
    public static final int resId203 = 2131494769;
    public static final int resId204 = 2131493136;
    public static final int resId205 = 2131494792;
    public static final int resId206 = 2131494793;
    public static final int resId207 = 2131494794;
    public static final int resId208 = 2131496294;
    public static final int resId209 = 2131494803;
    public static final int resId210 = 2131494804;
    public static final int resId211 = 2131494821;
    public static final int resId212 = 2131494822;
    public static final int resId213 = 2131494846;
    public static final int resId214 = 2131493262;
    public static final int resId215 = 2131496306;
    public static final int resId216 = 2131494875;
    public static final int resId217 = 2131494884;
    public static final int resId218 = 2131494909;
    public static final int resId219 = 2131494910;
    public static final int resId220 = 2131496313;
    public static final int resId221 = 2131494912;
    public static final int resId222 = 2131494913;
    public static final int resId223 = 2131494925;
    public static final int resId224 = 2131494926;
    public static final int resId225 = 2131494932;
    /**
     * Some fields far down the list hold values lower than their neighbours. resId226 is
     * 2131495435 while resId225 is 2131494932. Field position is no guide to the value.
     */
    public static final int resId226 = 2131495435;
    public static final int resId227 = 2131494941;
    public static final int resId228 = 2131494959;
    public static final int resId229 = 2131496335;
    public static final int resId230 = 2131494964;
    public static final int resId231 = 2131494981;
    public static final int resId232 = 2131494982;
    public static final int resId233 = 2131494988;
    public static final int resId234 = 2131494989;
    public static final int resId235 = 2131494993;
    public static final int resId236 = 2131495005;
    public static final int resId237 = 2131495547;
    public static final int resId238 = 2131495009;
    public static final int resId239 = 2131496397;
    public static final int resId240 = 2131496403;
    public static final int resId241 = 2131495023;
    public static final int resId242 = 2131495024;
    public static final int resId243 = 2131495027;
    public static final int resId244 = 2131495031;
    public static final int resId245 = 2131495037;
    public static final int resId246 = 2131495039;
    public static final int resId247 = 2131495040;
    public static final int resId248 = 2131496411;
    public static final int resId249 = 2131493158;
    public static final int resId250 = 2131495049;
    public static final int resId251 = 2131495055;
    public static final int resId252 = 2131495056;
    public static final int resId253 = 2131495057;
    public static final int resId254 = 2131496432;
    public static final int resId255 = 2131496435;
    public static final int resId256 = 2131495092;
    public static final int resId257 = 2131496485;
    public static final int resId258 = 2131495108;
    public static final int resId259 = 2131495110;
    public static final int resId260 = 2131495118;
    public static final int resId261 = 2131495546;
    public static final int resId262 = 2131495119;
    public static final int resId263 = 2131495125;
    public static final int resId264 = 2131495169;
    public static final int resId265 = 2131495171;
    public static final int resId266 = 2131496514;
    public static final int resId267 = 2131495176;
    public static final int resId268 = 2131495182;
    public static final int resId269 = 2131495183;
    public static final int resId270 = 2131495188;
    public static final int resId271 = 2131495199;
    public static final int resId272 = 2131495437;
    public static final int resId273 = 2131495202;
    public static final int resId274 = 2131496526;
    public static final int resId275 = 2131496527;
    public static final int resId276 = 2131496528;
    public static final int resId277 = 2131496530;
    public static final int resId278 = 2131496531;
    public static final int resId279 = 2131495219;
    public static final int resId280 = 2131496533;
    public static final int resId281 = 2131495251;
    public static final int resId282 = 2131495252;
    public static final int resId283 = 2131495253;
    public static final int resId284 = 2131495254;
    public static final int resId285 = 2131493265;
    public static final int resId286 = 2131495255;
    public static final int resId287 = 2131495256;
    public static final int resId288 = 2131495257;
    public static final int resId289 = 2131495258;
    public static final int resId290 = 2131495282;
    public static final int resId291 = 2131495294;
    public static final int resId292 = 2131495295;
    public static final int resId293 = 2131495296;
    public static final int resId294 = 2131495297;
    public static final int resId295 = 2131495443;
    public static final int resId296 = 2131495300;
    public static final int resId297 = 2131495301;
    public static final int resId298 = 2131495304;
    public static final int resId299 = 2131495562;
    public static final int resId300 = 2131493183;
    /**
     * The last few fields hold the smallest values in the file, for example resId301 is
     * 2131493253. Appending a new field at the end does not mean it needs a larger number than the
     * ones before it.
     */
    public static final int resId301 = 2131493253;
    public static final int resId302 = 2131495459;
    public static final int resId303 = 2131495460;
    public static final int resId304 = 2131495461;
    public static final int resId305 = 2131493193;
    public static final int resId306 = 2131493366;
    public static final int resId307 = 2131493266;
    public static final int resId308 = 2131493372;
    public static final int searchHotWordExpandLayout = R.layout.search_hot_word_expand_view;

    // view-tag-qa helper: the focus button's layout (focus/view/CustomFocusBtn).
    public static final int focusBtnLayoutId = R.layout.custom_focus_btn;

    // app-rest: the vote bottom bar's layout (ui/speciallist/view/voteglobal/WeiboVoteBottomBar).
    public static final int layoutWeiboVoteBottomBar = R.layout.weibo_vote_bottom_bar;
    public static final int weiboTopVoteBottomBar = R.layout.weibo_top_vote_bottom_bar;
    // view-tag-qa helper: bottom label views (ui/view/label) and the hot-trace time line (ui/view/HotTraceLeftTimeLineView).
    public static final int textWithImageBgLabelView = R.layout.text_with_image_bg_label_view;
    public static final int iconTextLabelViewLayout = R.layout.icon_text_label_view;
    public static final int picTextLabelLayout = R.layout.pic_text_label_view;
    public static final int item_img_node = R.id.item_img_node;
    public static final int item_img_node_space = R.id.item_img_node_space;
    public static final int hot_traces_node = R.id.hot_traces_node;
    public static final int item_timeline_top = R.id.item_timeline_top;
    public static final int item_timeline_bottom = R.id.item_timeline_bottom;
    public static final int avatar_text_label_view = R.layout.avatar_text_label_view;
    public static final int label_related_tag_view = R.layout.label_related_tag_view;
    public static final int portraitLabelView = R.layout.portrait_label_view;
    public static final int vote_expand_view_layout = R.layout.vote_expand_view_layout;
    public static final int iconTagTextLayout = R.layout.icon_tag_text_layout;
    public static final int hotEventRoot = R.id.hotEventRoot;
    public static final int weiboTopVoteWrapperLayout = R.layout.weibo_top_vote_wrapper_layout;
    // detail-web: the focus button of Hippy pages (hippy/ui/view/HippyFocusBtn).
    public static final int hippyFocusBtnLayout = R.layout.hippy_focus_btn;
    public static final int weiboTopVoteV2Layout = R.layout.weibo_top_vote_v2_layout;
    public static final int voteItemPkGroupV2Layout = R.layout.vote_item_pk_group_v2_layout;
    // app-rest: the vote result bar (ui/speciallist/view/topvote/VoteAfterItemPKView).
    public static final int tv_left_percent = R.id.tv_left_percent;
    public static final int tv_right_percent = R.id.tv_right_percent;
    public static final int fl_all_progress = R.id.fl_all_progress;
    public static final int v_left_progress = R.id.v_left_progress;
    public static final int v_right_progress = R.id.v_right_progress;
    public static final int v_left_gap = R.id.v_left_gap;
    public static final int v_right_gap = R.id.v_right_gap;
    public static final int ll_all_result_title = R.id.ll_all_result_title;
    public static final int title_left_icon = R.id.title_left_icon;
    public static final int title_right_text = R.id.title_right_text;
    public static final int title_right_icon = R.id.title_right_icon;
    public static final int layoutVoteItemButton = R.layout.layout_vote_item_button;
    public static final int relatedTagLabelView = R.layout.related_tag_label_view;

    // list-ui: dislike panels of list items (values/list-ui.xml)
    public static final int cell_label_item = R.layout.cell_label_item;
    public static final int cell_item_dislike = R.layout.cell_item_dislike;

    // list-ui: negative feedback rows (OneItemNegativeFeedbackView)
    public static final int dislike_non_list_label_layout = R.layout.dislike_non_list_label_layout;
    public static final int dislike_tag_item_layout = R.layout.dislike_tag_item_layout;

    // ui: topic pk vote views (TopicPkVoteView, TopicPkVoteView4Tl)
    public static final int layoutTopicPkVote = R.layout.layout_topic_pk_vote;
    public static final int layoutTopicPkVote4Tl = R.layout.layout_topic_pk_vote_4tl;

    // list-ui: relate collection bar, diffusion users bar, weibo vote container (values/list-ui.xml)
    public static final int relateCollectionBottomBarLayout = R.layout.relate_collection_bottom_bar_layout;
    public static final int diffusionUsersBarLayout = R.layout.diffusion_users_bar_layout;
    public static final int weibo_vote_container_layout = R.layout.weibo_vote_container_layout;

    // list-ui: guest empty page, text label, diffusion bar (values/list-ui.xml)
    public static final int guest_empty_page_layout = R.layout.guest_empty_page_layout;
    public static final int tlTextLabelView = R.layout.tl_text_label_view;
    public static final int list_pull_refresh_footer_qa = R.layout.list_pull_refresh_footer_qa;

    // list-ui: grey diffusion users bar (same views as diffusion_users_bar_layout)
    public static final int view_diffusion_user_layout_2 = R.layout.view_diffusion_user_layout_2;

    // ui: ListVoteView / VoteGlobalView layouts
    public static final int voteTitleLayout = R.layout.vote_title_layout;
    public static final int voteItemLayout = R.layout.vote_item_layout;
    public static final int voteResultItemLayout = R.layout.vote_result_item_layout;
    public static final int voteSubmitLayout = R.layout.vote_submit_layout;
    public static final int voteResultSubmitLayout = R.layout.vote_submit_layout;
    public static final int item_vote_title_lay = R.layout.vote_title_layout;
    public static final int item_vote_lay = R.layout.vote_item_layout;
    public static final int item_vote_result_lay = R.layout.vote_result_item_layout;

    // ui: PinsItemTitleBar's views (layout layout_list_item_topic_title)
    public static final int iv_pins_more = R.id.iv_pins_more;
    public static final int tv_pins_intro_left = R.id.tv_pins_intro_left;
    public static final int tv_pins_intro_right = R.id.tv_pins_intro_right;

    /** ui2: ui/view/TextMarqueeView's layout. */
    public static final int textMarqueeLayout = R.layout.view_text_marquee;
    /** ui2: ui/pullrefresh/PullRefreshRecyclerFrameLayout's layout. */
    public static final int pull_refresh_recycler_frame_layout = R.layout.pull_refresh_recycler_frame_layout;
    /** ui-view: ui/view/NormalLoadingAnim's layout (the looping loading lottie). */
    public static final int common_lottie_loading_anim = R.layout.common_lottie_loading_anim;
    /** ui-view: ui/view/ColumnBar's layout (the column title and its cover). */
    public static final int columnBarLayout = R.layout.view_column_bar;
    /** ui-listitem: ui/listitem/type/ImageItemHolder's cell (title and image). */
    public static final int imageItemLayout = R.layout.news_list_item_image;
    /** ui-listitem: ui/listitem/type/TitleCard's and WordingTagListItem's cells. */
    public static final int titleCardLayout = R.layout.title_card_layout;
    public static final int wordingTagItem = R.layout.wording_tag_item;
    /** ui-listitem: ui/listitem/type/ModuleHeaderItem's cell. */
    public static final int module_header_layout = R.layout.module_header_layout;
    // media-audio: HalfMiniAudioPlayBar's layout
    public static final int half_mini_audio_play_bar = R.layout.half_mini_audio_play_bar;
    /** ui-listitem: ui/listitem/view/videoextra/bottomlayer/EventVideoExtraInfoView's row. */
    public static final int eventVideoExtraInfoLayout = R.layout.event_video_extra_info;
    /** ui-listitem: ui/listitem/view/InsectsAwakenView's entry. */
    public static final int insectsAwakenLayout = R.layout.insects_awaken_view;
    /** ui-listitem: ui/listitem/view/videoextra/subscribe/VideoSubscribeButton's layout. */
    public static final int videoSubscribeButtonLayout = R.layout.video_subscribe_button_layout;
    /** ui-listitem: VideoExtraIpView's layouts (old and new style). */
    public static final int video_extra_ip_view = R.layout.video_extra_ip_view;
    public static final int video_extra_ip_view_new = R.layout.video_extra_ip_view_new;
    /** ui-listitem: VideoExtraIpSubscribeView's layout. */
    public static final int video_extra_ip_subscribe_layout = R.layout.video_extra_ip_subscribe_layout;
    /** ui-listitem: VideoExtraEntryView's entries. */
    public static final int video_extra_entry_view = R.layout.video_extra_entry_view;
    /** ui-view: BigVideoItemBottomLayer's bottom bar over a big video cover. */
    public static final int bottomLayerLayout = R.layout.big_video_item_bottom_layer;
    /** list: StaffPickQaSingleImage's layout = the view type of StaffPickDetailItem (the one staff-pick model type no other cell takes). */
    public static final int staffPickQaSingleImageLayout = resId302;
    /** list: NewsModuleTagSingleRowHead's row (an ETTModuleHeader as module_header). */
    public static final int item_news_module_tag_single_row_head = R.layout.item_news_module_tag_single_row_head;
    /** list: TagHeaderItem's module header row (module icon, title, the followed-tag label, count and label of WeiboCountBarViewHolder). */
    public static final int tagModuleHeader = R.layout.tag_module_header;
    /** list: ModuleHeaderActionItem's and CompactImageItem's cells, TitleOnlyViewHolder's title row. */
    public static final int module_header_action_item = R.layout.module_header_action_item;
    public static final int compactImageItemLayout = R.layout.compact_image_item;
    public static final int titleOnlyItemLayout = R.layout.title_only_item;
    // video-player: LongVideoTitleViewHolder2 / LongVideoSimpleListModel, a title-only row.
    public static final int simpleTitleLayout = R.layout.title_only_item;
    /** list: HotTraceFooterItem's load-more footer of a hot-trace group. */
    public static final int hot_trace_footer_item = R.layout.hot_trace_footer_item;
    /** ui-listitem: FocusExpandModuleView's and PicThreeListItem's cells. */
    public static final int news_list_item_focus_expand_module = R.layout.news_list_item_focus_expand_module;
    public static final int pic_three_list_item = R.layout.pic_three_list_item;
    /** ui-listitem: SingleImageItemView's row and the other single-image layouts it tells apart (aliases of it). */
    public static final int layout_single_image = R.layout.layout_single_image;
    public static final int layout_single_image_special = R.layout.layout_single_image_special;
    public static final int layout_play_icon = R.layout.layout_play_icon;
    public static final int layout_play_icon_alt = R.layout.layout_play_icon_alt;
    /** ui-listitem: the single-image subclasses' rows (aliases of layout_single_image) and the audio tag's background. */
    public static final int singleImageShortLayout = R.layout.single_image_short_item;
    public static final int singleImageTitleLayout = R.layout.single_image_title_item2;
    public static final int textSizeListItem = R.layout.text_size_list_item;
    public static final int skinnedListItem = R.layout.skinned_list_item;
    public static final int columnCardLayout = R.layout.column_card;
    public static final int audioInfoBackground = R.drawable.audio_info_bg;
    /** ui-listitem: VideoTagItemHolder's subclasses' rows and HotListModuleItem's cell (alias of the focus-expand module). */
    public static final int skinAwareItemLayout = R.layout.skin_aware_item;
    public static final int textSizeItemLayout = R.layout.text_size_item;
    public static final int sizedItemLayout = R.layout.sized_item;
    public static final int hot_list_module_item = R.layout.hot_list_module_item;
    // View types of list models (a view type is the layout id its holder inflates): a module-88
    // head uses the module header row, an item-less module-1 divider the empty row, a
    // title-and-content live item (NewsLiveItem) the compact text row (TextSizeListItem).
    public static final int topSepLineLayout = R.layout.module_header_layout;
    public static final int indexItemLayout = com.tencent.news.list.framework.ListViewIds.EMPTY_VIEW_TYPE;
    public static final int liveItemLayout = R.layout.text_size_list_item;

    // The rows that NewsListItemFactory inflates by view type: the divider (PaddedNewsItem), the
    // placeholder row (FlagNewsModel) and the series article row.
    public static final int paddedNewsItemLayout = R.layout.padded_news_item;
    public static final int flagNewsViewType = R.layout.list_placeholder_item;
    public static final int xilieArticleLayout = R.layout.xilie_article_item;

    // View types of the news models, each the view type of the holder that shows it
    // (ListItemTypeDef): module heads and dividers, single-image, multi-image, big-image and
    // text-only rows.
    public static final int topSepLineNewsViewType = R.layout.module_header_layout;
    public static final int basicNewsViewType = R.layout.module_header_layout;
    public static final int preBoundTopSepLineViewType = R.layout.hot_list_module_item;
    public static final int variantNewsViewType = R.layout.module_header_action_item;
    public static final int focusExpandBottomLineViewType = R.layout.news_list_item_focus_expand_module;
    public static final int detailHotListItemViewType = R.layout.hot_trace_footer_item;
    public static final int hotListNewsViewType = R.layout.hot_trace_footer_item;
    public static final int plainNewsViewType = R.layout.d105_author_video_item;
    public static final int viewTypeTitleStyleA = R.layout.layout_single_image;
    public static final int viewTypeTitleStyleB = R.layout.single_image_title_item;
    public static final int viewTypeTitleStyleC = R.layout.layout_single_image;
    public static final int viewTypeTitleStyleD = R.layout.layout_single_image;
    public static final int viewTypeTitleStyleExtended = R.layout.layout_single_image;
    public static final int playlistItemLayout = R.layout.layout_single_image;
    public static final int viewTypeBehaviorsB = R.layout.single_image_short_item;
    public static final int viewTypeBehaviorsC = R.layout.single_image_title_item2;
    public static final int viewTypeModelOne = R.id.view_type_triple_image;
    public static final int preBindNewsViewType = R.layout.pic_three_list_item;
    public static final int conditionalNewsViewType = R.layout.news_list_item_image;
    public static final int conditionalVariantNewsViewType = R.layout.news_list_item_image;
    public static final int pic516CardViewType = R.id.view_type_news_card;
    public static final int behaviorNewsViewType = R.id.view_type_title_only;
    public static final int titleStyleNewsViewType = R.id.view_type_title_only;
    public static final int preBindBehaviorNewsViewType = R.layout.text_size_list_item;

    // The ip album's video row (IpAlbumVideoListAdapter builds VideoAlbumItemView for it); its
    // model is HotVideoModel.
    public static final int IP_ALBUM_VIDEO_ITEM = R.id.view_type_ip_album_video;
    public static final int hotVideoViewType = IP_ALBUM_VIDEO_ITEM;
    /** ui-listitem: ModuleMarqueeItem's cell (the module header with the rolling title list). */
    public static final int module_marquee_item = R.layout.module_marquee_item;
    /** ui-listitem: LottieVideoPlayingItem's row (d105_author_video_item with the playing animation). */
    public static final int videoPlayingItemLayout = R.layout.video_playing_item;
    // ETTModuleHeader's content (the tag module header).
    public static final int ettModuleHeaderLayout = R.layout.ett_module_header;
    // video-kk: VideoMoreBannerView's content
    public static final int videoMoreBannerLayout = R.layout.video_more_banner_layout;
    /** ui-listitem: NewsCardItem's row (LottieVideoPlayingItem's views: alias of video_playing_item). */
    public static final int news_card_item = R.layout.news_card_item;
    /** ui-listitem: LiveVideoListItemView's cell. */
    public static final int live_video_list_item = R.layout.live_video_list_item;
    /** ui-listitem: VideoImageCell's cell. */
    public static final int videoImageCellLayout = R.layout.video_image_cell;

    /** The comment list's style one row (CommentStyleOneBinder). */
    public static final int commentStyleOneLayout = R.layout.comment_style_one_item;
    /** View type of the plain comment row (CommentNormalDataHolder): the extra-width comment row. */
    public static final int VIEW_TYPE_COMMENT = R.layout.comment_extra_width_item;
    /** A special page's header row (SpecialHeaderView's layout: its title). */
    public static final int special_header_item = R.layout.special_header_item;
    /** A special page's timeline data row (TimelineItemData2's view type, TimelineItemViewHolder). */
    public static final int timelineExpandItemLayout = R.layout.special_timeline_expand_item;
    /** A special page's collapsible header row (SpecialCollapseHeaderView's layout). */
    public static final int special_collapse_header_item = R.layout.special_collapse_header_item;
    /** LoadMoreBinder's row: the comment list's "load more" spinner and text. */
    public static final int comment_load_more = R.layout.comment_load_more;
    /** PullRefreshWidget's own children: the pull header and the tips bar. */
    public static final int layout_pull_refresh_widget = R.layout.layout_pull_refresh_widget;
    /** qa-hot-focus: focus/view/RefreshIndicatorView's layout (the refresh animation). */
    public static final int refreshIndicatorLayout = R.layout.refresh_indicator_layout;
    /** The hot stock row's layout, also its view type (finance/cell/FinanceStockHotItem, FinanceStockViewHolderFactory). */
    public static final int news_list_finance_stock_hot = R.layout.news_list_finance_stock_hot;
    // ui-listitem: LastReadBarModel's view type and LastReadCellCreator's layout (the same row).
    public static final int news_list_item_last_read = R.layout.news_list_item_last_read;
    public static final int lastReadCellResId = news_list_item_last_read;
    // ui-view: PageStatusView's layout (loading, retry and empty stubs).
    public static final int view_page_status = R.layout.view_page_status;
    // ui-listitem: StaffPickThemeCardHeaderCellCreator's layout = StaffPickTopicItem's view type resId151 (layout staff_pick_theme_card_header, pinned in public.xml).
    public static final int staffPickThemeCardHeaderLayout = resId151;
    // ui-listitem: StaffPickCoverModel's view type and StaffPickBigCellCreator's layout (the same card).
    public static final int staffPickCoverLayout = R.layout.staff_pick_cover;
    public static final int staffPickBigCellRes = staffPickCoverLayout;
    // ui-listitem: NoMoreEditorContentCellCreator's layout and NewsModelC's view type (the same row).
    public static final int no_more_editor_recommend_item = R.layout.no_more_editor_recommend_item;
    public static final int news_list_card_layout_default_card_c = no_more_editor_recommend_item;
    // ui-listitem: ListItemAdapter's cell (CommonBackgroundViewHolder).
    public static final int commonBackgroundItemLayout = R.layout.common_background_item;
    // ui-listitem: LiveStatusViewSmall's content.
    public static final int liveStatusViewSmallLayout = R.layout.live_status_view_small;
    // list-framework: framework/list/SchemeJumpCellCreator's cell (view type = layout).
    public static final int schemeJumpCell = R.layout.scheme_jump_cell;
    // ui-listitem: cornerlabel/common/UgcDcCardCornerLabelView's content.
    public static final int ugc_dc_card_corner_label_view = R.layout.ugc_dc_card_corner_label_view;
    // ui-listitem: dataholder/NewsPreBindModel's view type, the expansion cell that
    // framework/list/WeiboListItemRegister builds ExpansionCellViewHolder for.
    public static final int layoutNewsPreBindItem = R.layout.news_expansion_cell;
    public static final int expansionCell = R.layout.news_expansion_cell;
    // ui-view: ui/view/WebLoadingView's content (a centred progress bar).
    public static final int webLoadingView = R.layout.web_loading_view;
    // ui-view: ui/view/NodeContentsView's content.
    public static final int node_contents_view = R.layout.node_contents_view;
    // list-framework: ui/page/component/ComponentTitleBar's default layout.
    public static final int component_title_bar = R.layout.component_title_bar;
    /** video: VideoCellExtraEntryView, the cell variant of the extra entry view, holds the same entries. */
    public static final int video_cell_extra_entry_view = R.layout.video_extra_entry_view;
    /** ui-listitem: HotSpotSkipTipViewHolder, the hot-spot skip tip row. */
    public static final int hotSpotSkipTipLayout = R.layout.hot_spot_skip_tip;
    /** app-rest: thingtrace/view/ThingtraceTitleBar, the ComponentTitleBar layout (it looks up the same views). */
    public static final int thingtraceTitleBarLayout = R.layout.component_title_bar;
    /** tag-topic: tag/biz/thing/view/ThingPageTitleBar, the ComponentTitleBar views plus rightFocusBtn. */
    public static final int thingPageTitleBarLayout = R.layout.thing_page_title_bar;
    /** ui-pages: read24hours/view/HotspotSubscribeView, its subscribe icon and text. */
    public static final int hotspotSubscribeLayout = R.layout.hotspot_subscribe_view;
    /** ui-listitem: ui/listitem/type/ContextTypedItem, AudioTimeListViewItem's cell under its own name. */
    public static final int contextTypedItemLayout = R.layout.context_typed_item;
    /** ui-listitem: ui/listitem/type/ThemedListItem, the live video cell of ListTypeItemHolder under its own name. */
    public static final int themedListItemLayout = R.layout.themed_list_item;
    /** ui-listitem: ui/listitem/dataholder/Channel1068ModelSubViewTitle, the title over the subtitle. */
    public static final int layoutChannel1068SubViewTitle = R.layout.channel1068_sub_view_title;
    /** ui-listitem: NewsItemDataHolder's view type, the double image row that UgcDcCardCellCreator (pic show type 517) inflates. */
    public static final int doubleImageViewType = R.layout.double_image_cell;
    public static final int layoutUgcDcCard = R.layout.double_image_cell;
    /** list-framework: DimenNewsModel's view type, a blank spacing row (NewsItemViewHolder sets its height). */
    public static final int dimenNewsViewType = R.layout.dimen_news_item;
    /** ui-listitem: DujiaHotPlayModel's view type and layout, a row of two hot play items. */
    public static final int layoutDujiaHotPlayCell = R.layout.dujia_hot_play_cell;
    /** tag-topic: BaseCategoryContentFragment's layout, the home-team category list in a pull-refresh frame. */
    public static final int fragmentCategoryContent = R.layout.fragment_category_content;
    // qa-hot-focus: the focus-more panels' contents and their card types (each view type is the layout it inflates).
    public static final int detailFocusMorePanelLayout = R.layout.detail_focus_more_panel_content;
    public static final int cpListPanelLayout = R.layout.cp_list_panel_content;
    public static final int guestInfoItemLayout = R.layout.guest_info_item;
    public static final int guestHeaderItemLayout = R.layout.guest_header_item;
    public static final int detailFocusMoreMediaItem = R.layout.detail_focus_more_media_item;
    public static final int singleCpItem = R.layout.single_cp_item;
    public static final int singleRecommendCpItem = R.layout.single_recommend_cp_item;
    public static final int singleCpViewLayout = R.layout.single_cp_view;
    /** list-framework: ListTypeItemHolder's live video cell (NewsListItemRegister2 builds it for this view type); NewsVideoItem, the live video child of a tofu block, is shown in it. */
    public static final int listTypeItem = R.layout.news_list_item_live_video;
    public static final int videoItemLayout = listTypeItem;
    public static final int userSpaceFocusMorePanelLayout = R.layout.user_space_focus_more_panel_content;
    /** ui-view: ItemTopEventBar's bar (title and focus button). */
    public static final int item_top_event_bar = R.layout.item_top_event_bar;
    // ui-listitem: cornerlabel/v2 small labels' views and layouts
    public static final int corner_label_text_small = R.id.corner_label_text_small;
    public static final int corner_label_text_small_icon = R.id.corner_label_text_small_icon;
    public static final int corner_label_text_small_layout = R.id.corner_label_text_small_layout;
    public static final int label_left = R.id.label_left;
    public static final int label_left_icon = R.id.label_left_icon;
    public static final int corner_label_big_layout = R.layout.corner_label_big;
    public static final int corner_label_big2_layout = R.layout.corner_label_big2;
    public static final int corner_label_small_alt_layout = R.layout.corner_label_small_alt;
    // list1: the dynamic divider's layout, NewsTypeListItem's view type (SearchFrontPageItemFactory,
    // SectionTopicItemFactory inflate it for DividerViewHolder; pinned in public.xml).
    public static final int layoutDynamicDivider = resId138;
    public static final int DIVIDER_LAYOUT = resId138;
    // ui-listitem: framework/list/cell double-row cells (DoubleRowSmallImageView, DoubleRowSmallTopView) and DujiaHotPlaySingleItem
    public static final int topView = R.id.topView;
    public static final int subTitleText = R.id.subTitleText;
    public static final int labelArea = R.id.labelArea;
    public static final int leftBottomLabel = R.id.top_left_bottom_label;
    public static final int mixedImage = R.id.mixed_image;
    public static final int layoutDujiaHotPlaySingleItem = R.layout.dujia_hot_play_single_item;
    // qa: ui/view/label/UpLabelView inflates it into itself (the label's rounded frame, icon and word).
    public static final int upLabelView = R.layout.up_label_view;
    // qa: tag/view/eventtag/EventTagView's content (start icon, event name, end icon) and tag/view/tagflow/TextTagView's
    // layout.
    public static final int eventTagLayout = R.layout.event_tag_view;
    public static final int textTagLayout = R.layout.text_tag_view;
    /** list2: the default stock row's layout, also its view type (finance/cell/FinanceStockNormalItem). */
    public static final int news_list_finance_stock_normal = R.layout.news_list_finance_stock_normal;
    // ui-listitem: SimpleIpBottomBar's layout
    public static final int simpleIpBottomBarLayout = R.layout.simple_ip_bottom_bar;
    // list1: ui/listitem/dataholder/ListItemDataHolder (a hot-trace group's load-more footer, HotTraceFooterItem's row).
    public static final int listItemDataHolder = hot_trace_footer_item;
    // tag-topic: tag/biz/thing/view/RoseLiveVideoHelper's detail entry under a rose live video
    public static final int detailEntryLayout = R.layout.tag_rose_live_detail_entry;
    // list1: special page rows (SpecialListItemRegister); each view type is the one its model returns.
    public static final int timelineModuleLayout = R.layout.special_timeline_module_expand;
    public static final int expandableTimelineLayoutId = timelineModuleLayout;
    public static final int timelineExpandLayoutId = LayoutIds.timelineExpandLayout;
    public static final int timelineItemViewLayoutId = timelineExpandItemLayout;
    public static final int specialHeaderLayoutId = special_header_item;
    public static final int specialCollapseHeaderLayoutId = special_collapse_header_item;
    public static final int specialGroupBottomLayoutId = resId181;
    public static final int hotEventTimelineLayoutId = resId012;
    // list1: the full-text rows of NewsListItemRegister: each view's layout is also its model's view type.
    public static final int fullTextItemLayout = R.layout.full_text_item;
    public static final int fullTextItemLayoutId = fullTextItemLayout;
    public static final int conditionalSubNewsViewType = fullTextItemLayout;
    public static final int news_list_item_type_183_full_text = R.layout.news_list_item_type_183_full_text;
    public static final int fullTextListItemLayoutId = news_list_item_type_183_full_text;
    public static final int viewTypeModelTwo = news_list_item_type_183_full_text;
    public static final int multiImageWithDescItemLayout = R.layout.multi_image_with_desc_item;
    public static final int news_list_item_full_text = R.layout.news_list_item_full_text;
    public static final int fullTextItemViewLayoutId = news_list_item_full_text;
    public static final int behaviorVariantNewsViewType = news_list_item_full_text;
    public static final int abstractItemLayout = R.layout.abstract_item_holder;
    // ui-listitem: EllipsizeTextHolder's row (TypedNewsModel's view type)
    public static final int news_list_item_abstract = R.layout.news_list_item_abstract;
    // list1: ui/listitem/type/AiGcViewHolder's card (its view type in NewsListItemRegister) and AiGcAdapter's question row.
    public static final int ai_gc_view_holder = R.layout.ai_gc_view_holder;
    public static final int aiGcLayoutId = ai_gc_view_holder;
    public static final int aiGcItemLayout = R.layout.ai_gc_item;
    // list1: the column banners of NewsListItemRegister: the banner (ColumnBannerDataHolder's view type) and its
    // entry (ListTypeNewsModel's view type, the layout news_list_item_type_news pinned at this number).
    public static final int columnBannerLayoutId = resId112;
    public static final int columnBannerItemLayoutId = resId113;
    // ui-listitem: CustomUpLabelView's content (merged into the view)
    public static final int customUpLabelLayout = R.layout.custom_up_label_view;
    // list4: the rest of NewsListItemRegister: each holder's view type is the one its model returns.
    public static final int newsListItemColumnLayoutId = resId111;
    public static final int hotSpotSkipTipLayoutId = resId023;
    public static final int layout_list_item_hor_module_video = R.layout.layout_list_item_hor_module_video;
    public static final int verticalVideoHorModuleLayoutId = layout_list_item_hor_module_video;
    public static final int horizontalVideoMoreLayoutId = R.layout.news_list_item_horizontal_video_more;
    // pic type 901 (NewsBehaviorItem) and pic type 630 (NewsEditorRecItem) are video modules; a pullable
    // 630 module gets the holder with the pull-for-more footer.
    public static final int behaviorItemLayout = verticalVideoHorModuleLayoutId;
    public static final int editorRecItem = verticalVideoHorModuleLayoutId;
    public static final int editorRecPullItem = horizontalVideoMoreLayoutId;
    // VerticalVideoHorModuleAdapter's card (VerticalVideoHorModuleItemViewHolder), which draws GenericNewsModel.
    public static final int verticalVideoHorModuleItemLayout = R.layout.vertical_video_hor_module_item;
    public static final int layout_list_item_news_pic_profile_info = verticalVideoHorModuleItemLayout;
    // NewsListItemColumnViewHolder's own layout (inflated into the row; the row's view type is newsListItemColumnLayoutId).
    public static final int layoutNewsListItemColumn = R.layout.news_list_item_column;
    // ColumnBannerViewHolder's own layout (the row's view type is columnBannerLayoutId).
    public static final int columnBannerLayout = R.layout.column_banner_view;
    // tagA2: the tag flow views' layouts and the tag bar's fold button (tag/view/tagflow, tag/view/tagbar).
    public static final int hashTagLayout = R.layout.hash_tag_view;
    public static final int imageTagLayout = R.layout.image_tag_view;
    public static final int plainTagLayout = R.layout.plain_tag_view;
    public static final int tagPlainItemLayout = R.layout.tag_plain_item;
    public static final int tagSelectableItemLayout = R.layout.tag_selectable_item;
    // biz_724/view/TagFlowItemView, a selectable tag of fixed width in the 7x24 tag flow.
    public static final int tagFlowItemLayout = R.layout.tag724_flow_item;
    public static final int simpleTagBarLayout = R.layout.simple_tag_bar_view;
    public static final int tagBarUnfoldBtn = R.id.tagBarUnfoldBtn;
    // list-framework: NewsModuleListItem's row and its icon and marquee
    public static final int news_module_item = R.layout.news_module_item;
    public static final int newsModuleListItem = news_module_item;
    public static final int newsmodule_item_icon = R.id.newsmodule_item_icon;
    public static final int newsmodule_marquess_view = R.id.newsmodule_marquess_view;
    // list-framework: DetailInteractiveBodyView's content (title and image)
    public static final int detail_interactive_body_layout = R.layout.detail_interactive_body_layout;
    // tagD: SingleTitleWithLoadingStatusView's own layout (its title text).
    public static final int singleTitleLayout = R.layout.news_list_single_title;
    // list-framework: the detail's related tag chip (TagViewHolder), the view type of SimpleNewsItemModel
    public static final int tagItemLayout = R.layout.detail_tag_item;
    public static final int simpleNewsItemLayout = tagItemLayout;
    // topic3: StructPageFragment's page
    public static final int fragmentStructPage = R.layout.fragment_struct_page;
    // biz-user-share: StructUserPageFragment's page (the struct page's layout)
    public static final int structUserPageLayout = fragmentStructPage;
    // list-framework: InsectsAwakenHolder's row (its root is the InsectsAwakenView)
    public static final int insectsAwaken = R.layout.insects_awaken_item;
    // list-framework: NewsListItemTitleAndContent's row (title and the laid-out abstract with its "full text" link)
    public static final int contentViewStub = R.layout.news_list_item_title_and_content;
    // list7: hottrace/HotTraceCard's card (and HotTraceItem's view type) and one cell of its time-line list
    public static final int hotTraceCard = R.layout.hot_trace_card;
    public static final int hotTraceTimeLineItem = R.layout.hot_trace_time_line_item;
    // list7: HotTraceOneTimeLineView's blurred strip under the title
    public static final int article_bottom_bg = R.id.article_bottom_bg;
    // list7: WeiboDividerItem's divider line
    public static final int weibo_divider_layout = R.layout.weibo_divider_layout;
    // list7: ui/vote/lottievote/LottieVoteView's content and its two animations, titles and count bar
    public static final int lottieVoteViewLayout = R.layout.lottie_vote_view_content;
    public static final int lottieVoteLeftAnim = R.id.lottie_vote_left_anim;
    public static final int lottieVoteRightAnim = R.id.lottie_vote_right_anim;
    public static final int lottieVoteLeftTitle = R.id.lottie_vote_left_title;
    public static final int lottieVoteRightTitle = R.id.lottie_vote_right_title;
    public static final int lottieVoteProgress = R.id.lottie_vote_progress;
    // list7: BehaviorNewsItem's view type, the expandable tools row (ToolsItemExpandViewHolder)
    public static final int behaviorNewsItemLayout = R.layout.tools_item_expand;
    // list7: ui/view/PickRankItemView's rank text
    public static final int top = R.id.top;
    // list7: widget/nb/view/AsyncImageButton's content (an image and a text)
    public static final int view_asyn_image_btn = R.layout.view_asyn_image_btn;
    /** ui/guest/view/LiveRoomViewPager, a channel bar over a pager. */
    public static final int pop_list = R.layout.pop_list;
    /** topic/hot/list/hot24topic/Hot24HourAdapter, one 24-hour hot topic cell. */
    public static final int hot_24_hour_item_island = R.layout.hot_24_hour_item_island;
    /** topic/topic/view/GuestTextLabel, the club leader label. */
    public static final int guestTextLabelLayout = R.layout.guest_text_label;
    /** topic/view/TopicModuleListView, the horizontal list of 24-hour hot topics. */
    public static final int communityJumpItem = R.layout.topic_community_jump_item;
    /** ui/view/BigVideoV3ItemBottomLayer: the V3 big video cover's bottom bar with one line of info. */
    public static final int bigVideoV3ItemBottomLayer = R.layout.big_video_v3_item_bottom_layer;
    /** ui/hottopic/CatalogTitleView: the title of one catalog entry. */
    public static final int catalogTitleLayout = R.layout.catalog_title_layout;
    /** ui/view/CommonTextArrowButton: its one line of text. */
    public static final int common_text_arrow_button = R.layout.common_text_arrow_button;
    /** ui/view/label/SimpleCommonUserView: the avatar with its VIP badge. */
    public static final int simpleCommonUserViewLayout = R.layout.simple_common_user_view;
    /** event/eventflow/EventSubItemViewHolder and EventTitleViewHolder: a section label and a title label of EventFlowLayout. */
    public static final int eventSubItemLayout = R.layout.event_flow_sub_item;
    public static final int eventTitleItemLayout = R.layout.event_flow_title_item;
    /** ui/view/jumpchannel/ItemTopJumpChannelBar: the bar leading to a recommended channel. */
    public static final int layout_jump_channel_bar = R.layout.layout_jump_channel_bar;
    /** ui/read24hours/Read24HoursItemView: one 24-hour row. */
    public static final int read24HoursItemLayout = R.layout.read24_hours_item_layout;
    /** view types of BehaviorAltNewsModel, BehaviorSubNewsModel, NewsItemModelThree, NewsItemWithBehaviorsA and PlayStatusNewsModel. */
    public static final int behaviorAltNewsViewType = R.id.view_type_behavior_alt_news;
    public static final int behaviorSubNewsViewType = R.id.view_type_behavior_sub_news;
    public static final int viewTypeModelThree = R.id.view_type_model_three;
    public static final int viewTypeBehaviorsA = R.id.view_type_behaviors_a;
    public static final int playStatusNewsViewType = R.id.view_type_play_status_news;
    /** InsectsAwakenView4VerticalVideo's entry (insects_awaken_view's views over a vertical video). */
    public static final int insectsAwakenVerticalVideoLayout = R.layout.insects_awaken_view_vertical_video;
    /** ListItemPopActionBarView's panel. */
    public static final int cell_pop_action_bar_dislike = R.layout.cell_pop_action_bar_dislike;
    /** WeiboTraceView's row. */
    public static final int weiboTraceLayout = R.layout.weibo_trace_view;
    /** DoubleRowVerticalVideoDislikeMask's content. */
    public static final int layout_double_row_vertical_video_dislike_mask = R.layout.layout_double_row_vertical_video_dislike_mask;
    /** view types of NewsFeedTypeItem (BigVideoItemViewHolder's model) and ExpandablePicItem (pic show types 551/552). */
    public static final int feedTypeItemLayout = R.id.view_type_feed_type_item;
    public static final int expandablePicItemLayout = R.id.view_type_expandable_pic;
    /** widget/MiniBarFloatView's child. */
    public static final int miniBarFloatViewLayout = R.layout.mini_bar_float_view;
    /** NewsModelB's view type: StockTagViewHolder's stock tag. */
    public static final int news_list_card_layout_default_card_b = R.layout.news_list_card_layout_default_card_b;
    // ui-listitem: DislikeTagsViewSingleChoice's panel and one reason in it.
    public static final int dislikeTagsViewSingleChoice = R.layout.dislike_tags_view_single_choice;
    public static final int dislikeReasonLabel = R.layout.dislike_reason_label;
    // ui-listitem: StreamAdDislikeView's panel.
    public static final int stream_ad_dislike_view = R.layout.stream_ad_dislike_view;
    /** ui/view/FocusCpTitle: the focus card's author row (avatar, nick, VIP icon and description). */
    public static final int focusCpTitleLayout = R.layout.focus_cp_title;
    /** ui/view/FocusNormalTitle: a card's head (the cell's icon and name, the title below). */
    public static final int news_list_focus_normal_title = R.layout.news_list_focus_normal_title;
    /** ui/hottopic/SingleExpandedTitleWithLoadingStatusView: the expanded title item's layout. */
    public static final int singleExpandedTitleLayout = R.layout.news_list_single_expanded_title;
}
