package com.tencent.news.tag.module;

/**
 * Layout ids of the vertical tag cells of VerticalTagItemFactory; a cell's layout id is also its
 * view type, so each model and the factory name the same layout.
 */
public final class TagItemLayouts {
    /** TagNewsModuleViewHolder (VerticalTagTypeAModel, pic show type 408): the tag's name. */
    public static final int tagNewsModule = R.layout.tag_news_module_cell;
    /** TagCardViewHolder (VerticalTagVideoItem, 407): image, title, description and live status. */
    public static final int verticalTagVideo = R.layout.tag_vertical_video_card;
    /** CardContainerResViewHolder (VerticalTagNewsItem, 421 with a channel): the module's news in a container. */
    public static final int verticalTagNews = R.layout.tag_vertical_news_card;
    /** CardContainerUrlViewHolder (VerticalTagCardItem, 421 with background): a background image under the module's news. */
    public static final int verticalTagCard = R.layout.tag_vertical_bg_card;
    /** VerticalTagContainerViewHolder (VerticalTagBannerItem, 447): the banner module's items. */
    public static final int verticalTagBanner = R.layout.tag_vertical_banner_card;

    private TagItemLayouts() {
    }
}
