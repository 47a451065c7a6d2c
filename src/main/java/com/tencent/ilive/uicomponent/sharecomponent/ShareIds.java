/*
 * View id constants for the share dialog, all read from R.id. They fall into three groups: the
 * frame, text and progress, loading or error views; one button per share target; and one layout
 * per target plus CHANNEL_GROUP. Each name must exist as an id in the resources, otherwise the R
 * reference does not compile.
 */
package com.tencent.ilive.uicomponent.sharecomponent;

public final class ShareIds {
	public static final int titleText = R.id.share_title_text;
	public static final int tipsText = R.id.share_tips_text;
	public static final int iconView = R.id.share_icon_view;
	public static final int contentView = R.id.share_content_view;
	public static final int bottomLayout = R.id.share_bottom_layout;
	public static final int closeButton = R.id.share_close_button;
	public static final int cancelButton = R.id.share_cancel_button;
	public static final int confirmButton = R.id.share_confirm_button;
	public static final int shareProgress = R.id.share_progress;
	public static final int shareLoadingView = R.id.share_loading_view;
	public static final int shareErrorView = R.id.share_error_view;



	/**
	 * Button ids, one for each share target.
	 */
	public static final int qqButton = R.id.share_qq_button;
	public static final int qzoneButton = R.id.share_qzone_button;
	public static final int wechatButton = R.id.share_wechat_button;
	public static final int wechatMomentsButton = R.id.share_wechat_moments_button;
	public static final int copyLinkButton = R.id.share_copy_link_button;
	public static final int weiboButton = R.id.share_weibo_button;

	/**
	 * A layout id for each target, plus CHANNEL_GROUP for the group view; these use snake_case and
	 * upper-case names, unlike the camelCase ids above.
	 */
	public static final int wx_layout = R.id.share_wx_layout;
	public static final int wx_friends_layout = R.id.share_wx_friends_layout;
	public static final int qq_layout = R.id.share_qq_layout;
	public static final int qzone_layout = R.id.share_qzone_layout;
	public static final int sina_layout = R.id.share_sina_layout;
	public static final int link_layout = R.id.share_link_layout;
	public static final int CHANNEL_GROUP = R.id.share_channel_group;
	private ShareIds() {
	}
}
