package com.tencent.news.mainpage.tab.news;

/**
 * 资源 attr 类
 */
public final class NewsTabAttrRes {

    /**
     * Aliases of attribute ids declared for this module's views. Each field has the same name as
     * its attribute, so a layout attribute maps directly to a field.
     */
    public static final int adapter = R.attr.adapter;

    /** The top navigation bar's background drawables, day and night (addon/NavBarSkinProvider). */
    public static final int nav_bg_day = R.drawable.nav_bg_day;

    public static final int nav_bg_night = R.drawable.nav_bg_night;

    public static final int adapter_instantiate = R.attr.adapter_instantiate;

    public static final int alwaysVisible = R.attr.alwaysVisible;

    public static final int fastScrollAlwaysVisible = R.attr.fastScrollAlwaysVisible;

    public static final int fastScrollEnabled = R.attr.fastScrollEnabled;

    public static final int fastScrollHorizontalThumbDrawable = R.attr.fastScrollHorizontalThumbDrawable;

    public static final int fastScrollHorizontalTrackDrawable = R.attr.fastScrollHorizontalTrackDrawable;

    /**
     * The layoutManager, orientation, reverseLayout, spanCount and stackFromEnd ids are the
     * attributes a RecyclerView reads from layout XML.
     */
    public static final int layoutManager = R.attr.layoutManager;

    public static final int location = R.attr.location;

    public static final int orientation = R.attr.orientation;

    public static final int reverseLayout = R.attr.reverseLayout;

    public static final int revertSwipeEnable = R.attr.revertSwipeEnable;

    public static final int revertView = R.attr.revertView;

    public static final int spanCount = R.attr.spanCount;

    public static final int stackFromEnd = R.attr.stackFromEnd;

    /** list-framework: the hot channel's list background (ui/mainchannel/ChannelTabResMap). */
    public static final int newsAttrTen = R.drawable.news_hot_channel_bg;
    // media-audio: the like-radio cards' paper titles and cover placeholders (LikeRadioGeneralViewHolder,
    // RadioNewsItemViewHolder, FMChannelViewHolder).
    public static final int morningPaperTitle = R.drawable.like_radio_morning_paper_title;
    public static final int eveningPaperTitle = R.drawable.like_radio_evening_paper_title;
    public static final int coverPlaceholder = R.drawable.coverPlaceholder;
    public static final int cover_placeholder = R.drawable.cover_placeholder;
    public static final int bg_page = R.color.bg_page;
    // base-model channel/view: channel chips (nav: title badge and container; plain: the chip),
    // highlighted / normal, the sort entry's icon and the edit panel's skip / confirm button.
    public static final int newsAttrOne = R.drawable.channel_nav_title_selected_bg;
    public static final int newsAttrTwo = R.drawable.channel_nav_title_normal_bg;
    public static final int newsAttrSix = R.drawable.channel_item_selected_bg;
    public static final int newsAttrSeven = R.drawable.channel_item_normal_bg;
    public static final int newsAttrEleven = R.drawable.channel_sort_icon;
    public static final int sortIcon = R.drawable.channel_sort_icon;
    public static final int btnCancelBackground = R.drawable.channel_edit_cancel_bg;
    public static final int btnOkBackground = R.drawable.channel_edit_ok_bg;
}
