package com.tencent.news.tag.module;

/**
 * Resource ids used by the tag module.
 */
public final class TagResourceIdsA {
    /**
     * These are compile-time constants, so callers inline the values when they compile. An edited
     * value only reaches code that is recompiled against this class.
     */
    public static final int resId001 = 2131493140;
    public static final int resId002 = 2131495469;
    public static final int resId003 = 2131495637;
    public static final int resId004 = 2131495638;
    public static final int resId005 = 2131493420;
    public static final int resId006 = 2131493431;
    public static final int resId007 = 2131493438;
    public static final int resId008 = 2131493503;
    public static final int resId009 = 2131495725;
    public static final int resId010 = 2131495726;
    public static final int resId011 = 2131493588;
    public static final int resId012 = 2131493622;
    public static final int resId013 = 2131495769;
    public static final int resId014 = 2131493623;
    public static final int resId015 = 2131493642;
    public static final int resId016 = 2131493651;
    public static final int resId017 = 2131495796;
    public static final int resId018 = 2131495797;
    public static final int resId019 = 2131493659;
    public static final int resId020 = 2131493671;
    public static final int resId021 = 2131495860;
    public static final int resId022 = 2131495861;
    public static final int resId023 = 2131495862;
    public static final int resId024 = 2131493151;
    public static final int resId025 = 2131493695;
    public static final int resId026 = 2131495477;
    public static final int resId027 = 2131493696;
    public static final int resId028 = 2131495899;
    public static final int resId029 = 2131493726;
    public static final int resId030 = 2131495917;
    public static final int resId031 = 2131495918;
    public static final int resId032 = 2131493744;
    public static final int resId033 = 2131493745;
    public static final int resId034 = 2131493746;
    public static final int resId035 = 2131493751;
    public static final int resId036 = 2131493752;
    public static final int resId037 = 2131495921;
    public static final int resId038 = 2131493753;
    public static final int resId039 = 2131493763;
    public static final int resId040 = 2131495934;
    public static final int resId041 = 2131493931;
    public static final int resId042 = 2131493932;
    public static final int resId043 = 2131494096;
    /**
     * Several neighbouring names hold consecutive values here and at resId058 through resId063. Do
     * not assume that neighbouring names in other places hold consecutive ids.
     */
    public static final int resId044 = 2131494220;
    public static final int resId045 = 2131494494;
    public static final int resId046 = 2131496174;
    public static final int resId047 = 2131493153;
    public static final int resId048 = 2131496176;
    public static final int resId049 = 2131496187;
    public static final int resId050 = 2131495470;
    public static final int resId051 = 2131494619;
    public static final int resId052 = 2131494620;
    public static final int resId053 = 2131496227;
    public static final int resId054 = 2131496250;
    public static final int resId055 = 2131496267;
    public static final int resId056 = 2131496268;
    public static final int resId057 = 2131494761;
    public static final int resId058 = 2131494772;
    public static final int resId059 = 2131494773;
    public static final int resId060 = 2131494774;
    public static final int resId061 = 2131494775;
    public static final int resId062 = 2131494776;
    public static final int resId063 = 2131494777;
    public static final int resId064 = 2131496297;
    public static final int resId065 = 2131494963;
    public static final int resId066 = 2131496375;
    public static final int resId067 = 2131494992;
    public static final int resId068 = 2131496391;
    public static final int resId069 = 2131495008;
    /**
     * The values in this part of the list are interleaved rather than ascending. Keep each name
     * paired with its own value when reordering lines.
     */
    public static final int resId070 = 2131495428;
    public static final int resId071 = 2131495011;
    public static final int resId072 = 2131495014;
    public static final int resId073 = 2131496416;
    public static final int resId074 = 2131495483;
    public static final int resId075 = 2131495163;
    public static final int resId076 = 2131495430;
    public static final int resId077 = 2131495479;
    public static final int resId078 = 2131495431;
    public static final int resId079 = 2131495485;
    public static final int resId080 = 2131495434;
    public static final int resId081 = 2131495487;
    public static final int resId082 = 2131493156;
    public static final int resId083 = 2131495486;
    public static final int resId084 = 2131495440;
    public static final int resId085 = 2131493199;
    public static final int resId086 = 2131493186;
    public static final int resId087 = 2131495488;
    public static final int resId088 = 2131493187;
    public static final int resId089 = 2131495524;
    public static final int resId090 = 2131493188;
    public static final int resId091 = 2131495523;
    public static final int resId092 = 2131493189;
    public static final int resId093 = 2131493327;
    public static final int resId094 = 2131495462;
    public static final int resId095 = 2131493418;
    public static final int resId096 = 2131493190;
    public static final int resId097 = 2131495484;
    public static final int resId098 = 2131495463;
    public static final int resId099 = 2131495464;
    public static final int resId100 = 2131495467;
    public static final int resId101 = 2131495468;
    public static final int resId102 = 2131493419;
    public static final int resId103 = 2131495613;
    public static final int resId104 = 2131495636;

    /** Layout of the event info line (hot-list icon and info text) of thing/view/EventInfoView. */
    public static final int eventInfoViewLayout = R.layout.tag_event_info_view;

    /** Layout of the emoji bubble (icon, bubble background, tip views, name) of tag/view/EmojiBubbleView. */
    public static final int emoji_bubble_view = R.layout.tag_emoji_bubble_view;
    /** Layout of the smaller timeline card (thing/view/SmallMiaoDongCardView), with the views of MiaoDongCardView. */
    public static final int smallMiaoDongCardLayout = R.layout.tag_small_miaodong_card;
    /** Layout of a tag's focus header (tag/view/TagFocusViewHolder's ViewStub): title and focus button. */
    public static final int focusHeaderLayout = R.layout.tag_focus_header;
    /** Tag recommend module (biz/TagRecommend: TagRecommendItem's view type, TagRecommendRegister inflates it for TagRecommendViewHolder2): a TagPackPanel. */
    public static final int tagRecommendLayout = R.layout.tag_recommend_pack_cell;
    /** Event page title bar (thing/view/EventPageTitleBar): ThingPageTitleBar's views (layout thing_page_title_bar). */
    public static final int eventPageTitleBarLayout = R.layout.thing_page_title_bar;
    /** Home team bar of the tag header (hometeam/view/TagHomeTeamView): the team icons list and the add-team entry. */
    public static final int tagHomeTeamLayout = R.layout.tag_home_team_view;
    /** TagHeaderView's own layout (getLayoutId; Tag724PageHeaderView swaps it for TagLayoutIds.tag724PageHeaderView). */
    public static final int tag_header_layout = R.layout.tag_header_layout;
    /** CardThingHeaderView's own layout (getLayoutResId; CardThingHeaderView4HotTab swaps it for TagLayoutIds.thingHeaderHotTabLayout). */
    public static final int card_thing_header_view = R.layout.tag_card_thing_header_view;
    /** NewsListCatalogueExpandedView: the sliding content with title, arrow and the two-column section grid. */
    public static final int catalogueExpandedLayout = R.layout.tag_news_list_catalogue_expanded;
    /** One section title of ThingModuleTitleListAdapter (the catalogue bar). */
    public static final int thingModuleTitleItem = R.layout.tag_thing_module_title_item;
    /** tag/biz/hometeam/view/BaseCategoryPageView: tabs, pager, finish button and loading view. */
    public static final int categoryPageLayout = R.layout.tag_category_page_view;
}
