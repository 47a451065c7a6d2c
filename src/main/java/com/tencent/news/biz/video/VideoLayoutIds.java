/*
 * Layout-id constants for the video screens: two fixed literals, then fields copied from R.layout;
 * with no import, that bare R is this package's com.tencent.news.biz.video.R.
 */
package com.tencent.news.biz.video;

public final class VideoLayoutIds {
	/**
	 * layoutId01 and layoutId02 are compile-time literals, so javac inlines them into reading
	 * classes.
	 */
	public static final int layoutId01 = 2130905460;
	public static final int layoutId02 = 2130905461;
	public static final int videoDetailTitleSecBack = R.layout.video_detail_title_sec_back;
	public static final int titleBarPictureWidget = R.layout.title_bar_picture_widget;
	/**
	 * item_next_tips_view keeps its resource name as the field name.
	 */
	public static final int item_next_tips_view = R.layout.item_next_tips_view;
	/** kkvideo/detail/itemview/IpAlbumVideoTopItemView's item. */
	public static final int ipAlbumVideoTopItemLayout = R.layout.ip_album_video_top_item;
	/** kkvideo/detail/itemview/VideoAlbumHeader's layout. */
	public static final int layout_video_album_header = R.layout.video_album_header;
	/** video/detail/longvideo/appointment/LongVideoStartTipBannerView's layout. */
	public static final int longVideoStartTipBanner = R.layout.long_video_start_tip_banner;
	/** kkvideo/view/TLVideoCompleteView's layout. */
	public static final int tlVideoCompleteView = R.layout.tl_video_complete_view;
	/** video/tagalbum/page/AllVideoComponentFragment's layout. */
	public static final int allVideoLayout = R.layout.all_video_component;
}
