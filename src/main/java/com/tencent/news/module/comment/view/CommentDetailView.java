/*
 * A comment detail screen view that turns its bottom input bar (text, emoji and gallery buttons)
 * into entries to the comment publish page. It also shows a one-time GIF tip and passes page
 * lifecycle events on to the reply list. The constructor reads "comment_key" and
 * "show_comment_writing_ui" from the host Activity's intent. onInit then looks up the views and
 * attaches listeners, and onOriginCommentLoaded refreshes the icons, the tip and the placeholder
 * text, and may open the publisher after a delay. Every entry ends in startPublishView(from,
 * extra); camera and gallery results come back through onActivityResult with request codes 130 and
 * 134.
 */
package com.tencent.news.module.comment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.tencent.news.actionbar.inputbox.CommentHintCache;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.boss.ShareReport;
import com.tencent.news.comment.api.CommentNavigator;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ReplyCommentList;
import com.tencent.news.module.comment.CommentGifListener;
import com.tencent.news.module.comment.commentgif.fetcher.CommentGifDataFetcher;
import com.tencent.news.module.comment.commentgif.model.CommentGifGroup;
import com.tencent.news.module.comment.commentgif.model.CommentGifItem;
import com.tencent.news.module.comment.commentgif.utils.CommentGifCache;
import com.tencent.news.module.comment.like.CommentLikeListView;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.EmoticonCommentUtils;
import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.publish.api.PublishHelper;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.SpApi;
import com.tencent.news.ui.slidingout.slideupdownpanelview.ScrollableView;
import com.tencent.news.ui.view.CustomTipView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.utils.permission.PermissionRequest2;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * 评论详情页主view
 *
 */
public class CommentDetailView extends AbsCommentDetailView implements ScrollableView {

    // 需要直接展示写评论界面时，延时此时间后拉起评论发布页面
    public static final int START_PUB_VIEW_DELAY_MILLIS = 300;
    /**
     * Milliseconds the GIF tip stays on screen before the delayed runnable in realShowTipView
     * hides it.
     */
    private static final long HIDE_GIF_TIPS_DELAY = 5000;
    public LinearLayout btnInput;
    public TextView btnInputTxt;
    private IconFontView btnInputEmoji;
    private IconFontView btnInputGallery;
    private Context mContext;
    /**
     * Set from the launching intent and cleared in onOriginCommentLoaded on first use, so a later
     * data load does not open the publisher again.
     */
    private boolean isShowWritingCommentUi = false;
    /**
     * Sent to the publish page as the "is_from_comment_detail" extra; changed only through
     * setFromDetail.
     */
    private boolean isFromDetail = false;
    private Comment mInitComment;
    /**
     * Holds the tip created by realShowTipView so that hideTips can reach it; it stays null until
     * a tip is shown.
     */
    private CustomTipView customTipView;

    /**
     * True only when the experiment flag is on and the item is non-null with getIsSensitive() !=
     * 1. Unlike shouldFitEntranceNewStyle, it ignores the comment and returns false for a null
     * item.
     */
    public static boolean enableGifEntranceNewStyle(Item item) {
        return ClientExpHelper.isGifEntranceNewStyle() && item != null && item.getIsSensitive() != 1;
    }

    public CommentDetailView(Context context) {
        this(context, null);
    }

    public CommentDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        Intent intent = null;
        // Only an Activity context supplies an intent; with any other context both fields keep
        // their defaults (null and false).
        if (context instanceof Activity) {
            intent = ((Activity) context).getIntent();
        }

        if (intent != null) {
            // hasExtra guards each read, so a missing key leaves the field at its default rather
            // than overwriting it.
            if (intent.hasExtra("comment_key")) {
                mInitComment = (Comment) intent.getParcelableExtra("comment_key");
            }
            if (intent.hasExtra("show_comment_writing_ui")) {
                isShowWritingCommentUi = intent.getBooleanExtra("show_comment_writing_ui", false);
            }
        }
    }

    /**
     * Returns null unless the context is a FragmentActivity. The photo paths check for null, but
     * startPublishView hands the result to the navigator as is.
     */
    private FragmentActivity getActivity() {
        if (mContext != null && mContext instanceof FragmentActivity) {
            return (FragmentActivity) mContext;
        }
        return null;
    }

    /**
     * Must run before initListener, which attaches listeners to the views found here. The two
     * visibility rules depend on mItem and are applied again in onOriginCommentLoaded once the
     * item has loaded.
     */
    private void initView() {
        btnInput = (LinearLayout) findViewById(CommentListIds.btn_input_news_bottom);
        btnInputTxt = (TextView) findViewById(ResIds.news_standard_item_input_comment);
        btnInputTxt.setText(CommentListResIds.comment_input_default_hint);
        findViewById(CommentListIds.bottom_margin_view).setVisibility(View.VISIBLE);

        btnInputEmoji = findViewById(CommentListIds.input_emoji);
        btnInputGallery = findViewById(CommentListIds.input_gallery);

        ViewUtils.setVisibleOrGone(btnInputEmoji, !EmoticonCommentUtils.shouldHideEmoticonComment(mItem));
        ViewUtils.setVisibleOrGone(btnInputGallery, !EmoticonCommentUtils.isEmoticonCommentDisabled(mItem));
    }

    private void initListener() {
        // Registers exposure reporting for the whole input bar under the element id "em_cmt_say".
        new ElementReporter.ElementReporterBuilder()
                .setElementWithId(btnInput, "em_cmt_say")
                .setEnableExposure(true)
                .setExposeAll(true)
                .report();
        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPublishView();
            }
        });

        btnInputEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmojiClick();
            }
        });

        btnInputGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectCameraOrPhoto();
                ShareReport.reportEntry("comment");
            }
        });
    }

    /**
     * The views are looked up before the listeners are attached to them.
     */
    @Override
    public void onInit(String channel, String cmd, String replyId, String mediaId, String targetCommentId, ThemeSettingsHelper themeSettingsHelper) {
        super.onInit(channel, cmd, replyId, mediaId, targetCommentId, themeSettingsHelper);
        initView();
        initListener();
    }

    @Override
    public void onOriginCommentLoaded(ReplyCommentList replyComments, Item item, Item earliestCommentItem,
                                         String cellDataKey, String keywords) {
        super.onOriginCommentLoaded(replyComments, item, earliestCommentItem, cellDataKey, keywords);
        // Uses the GIF-style glyph for the emoji button when shouldFitEntranceNewStyle holds, and
        // the default glyph otherwise.
        ViewUtils.setTextResource(btnInputEmoji, shouldFitEntranceNewStyle() ? ResourceIdTable.emoji_icon_gif_style : ResourceIdTable.emoji_icon_default);
        showGifTipsView();
        if (isShowWritingCommentUi) {
            // The flag is cleared before the delayed post, so only the first load opens the
            // publisher, 300 ms later.
            isShowWritingCommentUi = false;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    startPublishView();
                }
            }, START_PUB_VIEW_DELAY_MILLIS);
        }

        // 动态设置空列表点击事件
        if (mReplyListContentView != null && mReplyListContentView instanceof ReplyContentListView) {
            ((ReplyContentListView) mReplyListContentView).setEmptyViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPublishView();
                }
            });
        }

        // 拉评论接口回调成功后再刷新占位文案
        refreshInputTxt(replyComments, item, keywords);

        // 根据配置显示或隐藏表情、图片按钮
        ViewUtils.setVisibleOrGone(btnInputEmoji, !EmoticonCommentUtils.shouldHideEmoticonComment(mItem));
        ViewUtils.setVisibleOrGone(btnInputGallery, !EmoticonCommentUtils.isEmoticonCommentDisabled(mItem));
    }

    /**
     * 在评论输入框上方展示一次动图引导 tip "来发个表情"，点击后拉起表情发布
     */
    private void showGifTipsView() {
        // The "gif_tip_view" flag is stored in persisted preferences and set by realShowTipView.
        // Once it is true, the tip is never shown again.
        boolean hasShowTips = Services.call(SpApi.class).getBoolean("gif_tip_view", false); //  只显示一次
        if (hasShowTips || !shouldFitEntranceNewStyle()) {
            return;
        }

        // The cached GIF groups are tried first. A fetch starts only when the cache gives an empty
        // URL, and its callback shows the tip only if the result is non-empty.
        String gifUrl = getGifUrl(CommentGifCache.getGifGroups()); // 先取缓存的gif数据
        if (!StringUtil.isEmpty(gifUrl)) {
            realShowTipView(gifUrl); // 缓存里有直接展示
        } else {
            new CommentGifDataFetcher(new CommentGifListener() {

                @Override
                public void whenGetGif(List<CommentGifGroup> commentGifGroups, String emptyDesc, boolean isEmpty, String type, boolean isFirstFetch) {
                    if (!isEmpty && !CollectionUtils.isEmpty(commentGifGroups)) {
                        realShowTipView(getGifUrl(commentGifGroups)); // 展示动图和引导
                    }
                }
            }).startFetch2("");
        }
    }

    /**
     * Takes the first item of the first group and falls back from img160 to img200 to img60. It
     * returns "" as soon as any level is missing. For example, with img160 null, img200.url "" and
     * img60.url "u", the result is "u".
     */
    private String getGifUrl(List<CommentGifGroup> groupList) {
        if (CollectionUtils.isEmpty(groupList)) {
            return "";
        }
        if (groupList.get(0) == null) {
            return "";
        }
        if (CollectionUtils.isEmpty(groupList.get(0).getData())) {
            return "";
        }

        List<CommentGifItem> gifItemList = groupList.get(0).getData();
        if (CollectionUtils.isEmpty(gifItemList)) {
            return "";
        }

        // A null img160 yields "", which lets the img200 and img60 fallbacks below run.
        String url = gifItemList.get(0).img160 == null ? "" : gifItemList.get(0).img160.url;
        if (StringUtil.isEmpty(url) && gifItemList.get(0).img200 != null) {
            url = gifItemList.get(0).img200.url;
        }
        if (StringUtil.isEmpty(url) && gifItemList.get(0).img60 != null) {
            url = gifItemList.get(0).img60.url;
        }

        return url;
    }

    /**
     * Builds a tip with a 66dp image and an arrow, anchored at the bottom-right of this view and
     * then moved by a Y offset. Tapping it opens the emoji publish flow and hides it; otherwise it
     * hides itself after HIDE_GIF_TIPS_DELAY.
     */
    private void realShowTipView(String url) {
        CustomTipView.CustomTipViewBuilder builder = new CustomTipView.CustomTipViewBuilder()
                .setContext(getContext())
                .setTipText("来发个表情")
                .setImageSizeDp(66)
                .setBackgroundColorRes(AttrRes2.tip_background_color)
                .setShowArrow(true)
                .setArrowPosition(4)
                .setImageMargin(DimenUtils.getDimens(ResourceIds.gif_tip_image_margin))
                .setTextMargin(DimenUtils.getDimens(ResourceIds.gif_tip_text_margin))
                .setImageUrl(url);
        customTipView = new CustomTipView(builder);
        customTipView.setArrowPositionFromRight(DimenUtils.getDimens(ResourceIds.gif_tip_arrow_right));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = DimenUtils.getDimens(ResourceIds.gif_tip_right_margin);
        addView(customTipView, params);
        customTipView.setY(DimenUtils.getDimens(ResourceIds.gif_tip_offset_y));
        customTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentDetailView.this.onEmojiClick();
                hideTips();
            }
        });
        // The shown flag is written as soon as the tip is added, not on tap, so a tip that times
        // out also counts as shown.
        Services.call(SpApi.class).putBoolean("gif_tip_view", true); //  只显示一次

        // 5s消失
        customTipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideTips();
            }
        }, HIDE_GIF_TIPS_DELAY);
    }

    /**
     * Only hides the tip and never removes it. A second call, such as the timeout after a tap,
     * does nothing.
     */
    private void hideTips() {
        if (customTipView != null && customTipView.getVisibility() == VISIBLE) {
            customTipView.setVisibility(GONE);
        }
    }

    /**
     * False when the experiment is off, or when the comment or the item has isSensitive == 1. A
     * null comment or item does not block the new style.
     */
    private boolean shouldFitEntranceNewStyle() {
        if (!ClientExpHelper.isGifEntranceNewStyle()) {
            return false;
        }
        if (mComment != null && mComment.isSensitive == 1) {
            return false;
        }
        if (mItem != null && mItem.getIsSensitive() == 1) {
            return false;
        }
        return true;
    }


    // 拉评论列表数据后刷新发表评论输入框占位文案
    private void refreshInputTxt(ReplyCommentList replyComments, Item item, String qaAbstract) {
        // Despite its name, this flag is true when the reply list has entries. With three replies
        // it is true and selects the has-comment placeholder.
        boolean isListEmpty = replyComments != null && !CollectionUtils.isEmpty(replyComments.getReplyList());
        String placeholderText = "";
        // 优先使用按文章获取的文案
        if (item != null) {
            // The per-article hint takes the keywords string passed to onOriginCommentLoaded as
            // its third argument.
            placeholderText = CommentHintCache.INSTANCE.getHint(item.getId(), isListEmpty, qaAbstract);
        }

        // 为空时使用远程配置文案
        if (StringUtil.isEmpty(placeholderText)) {
            if (isListEmpty) {
                placeholderText = RemoteConfigValues.getPlaceholderHasComment();
            } else {
                placeholderText = RemoteConfigValues.getPlaceholderNoComment();
            }
        }

        // Last step of the chain: article hint, then remote config text, then the bundled default
        // string resource.
        if (StringUtil.isEmpty(placeholderText)) {
            placeholderText = mContext.getString(CommentListResIds.comment_input_default_hint);
        }

        ViewUtils.setTextValue(btnInputTxt, placeholderText);
    }

    @Override
    public int getLayoutResId() {
        return CommentListStrings.comment_detail_view;
    }

    @Override
    public CommentPresenter getCommentReplyList() {
        // Creates a ReplyContentListView, the type that onOriginCommentLoaded checks for before
        // setting the empty-view listener.
        return new ReplyContentListView(getContext());
    }

    @Override
    public CommentLikeListView getCommentLikeListView() {
        CommentLikeListView commentLikeListView = new CommentLikeListView(getContext());
        // Initialised with the global theme helper before it is returned to the base class.
        commentLikeListView.init(ThemeSettingsHelper.getInstance(), false);
        return commentLikeListView;
    }


    /**
     * Activity onPause
     */
    public void onActivityPause() {
        ((PageLifecycle) mReplyListContentView).onHide();
    }

    /**
     * Activity onResume
     */
    public void onActivityResume() {
        ((PageLifecycle) mReplyListContentView).onShow();
    }

    @Override
    public void onAttachedToWindow() {
        // The reply list is cast to PageLifecycle without a check, here and in the pause, resume
        // and detach hooks, so it must implement that interface.
        super.onAttachedToWindow();
        ((PageLifecycle) mReplyListContentView).onPageCreateView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ((PageLifecycle) mReplyListContentView).onPageDestroyView();
    }

    public void onEmojiClick() {
        // Opens the publisher with the "quick_publish_from_emoji" from-tag and no extra bundle,
        // then reports the source.
        startPublishView("quick_publish_from_emoji", null);
        ShareReport.reportSource("comment");
    }

    @Override
    public void onPageSelected(int position) {
        // The reply list is shown only when the selected tab's id matches REPLY_TAB
        // (case-insensitive); any other tab hides it.
        super.onPageSelected(position);
        if (mReplyListContentView instanceof PageLifecycle) {
            if (ReplyDetailTabItem.REPLY_TAB.equalsIgnoreCase(getTadId(position))) {
                ((PageLifecycle) mReplyListContentView).onShow();
            } else {
                ((PageLifecycle) mReplyListContentView).onHide();
            }
        }
    }

    public void setFromDetail(boolean isFromDetail) {
        this.isFromDetail = isFromDetail;
    }

    public void setFromFloat(boolean isFromFloat) {
        // isFromFloat is an inherited field; this setter only assigns it.
        this.isFromFloat = isFromFloat;
    }

    /**
     * mItem takes priority over mShareItem for the written item and channel. The "tran" comment is
     * added only when msgType is not "3" and isSupportMsg is not "1", while "orig" is always put,
     * even as null. The extra bundle is merged next, and then from and isFromDetail are written
     * over it; only the extras bundle reaches the navigator.
     */
    private void startPublishView(@Nullable String from, @Nullable Bundle extra) {
        Intent intent = new Intent();
        if (mItem != null) {
            intent.putExtra("com.tencent.news.write", (Parcelable) mItem);
            intent.putExtra("com.tencent.news.write.channel", mItem.getChannel());
        } else if (mShareItem != null) {
            intent.putExtra("com.tencent.news.write", (Parcelable) mShareItem);
            intent.putExtra("com.tencent.news.write.channel", mShareItem.getChannel());
        }

        if (mComment != null && !mComment.getMsgType().equals("3")
                && !mComment.getIsSupportMsg().equals("1")) {
            intent.putExtra("com.tencent.news.write.tran", (Parcelable) mComment);
        }
        intent.putExtra("com.tencent.news.write.orig", (Parcelable) mComment);

        if (extra != null) {
            intent.putExtras(extra);
        }

        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("key_quick_publish_from", from);
        }

        intent.putExtra("is_from_comment_detail", isFromDetail);

        Services.call(CommentNavigator.class)
                .openCommentPage(getActivity(), intent.getExtras());
    }

    private void startPublishView() {
        startPublishView(null, null);
    }

    private void showSelectCameraOrPhoto() {
        // Without a FragmentActivity the chooser dialog is not shown.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        Services.call(PublishHelper.class)
                .showSelectDialog(ArrayList::new,
                        1,
                        (source) -> false,
                        false,
                        () -> activity,
                        true,
                        () -> {
                            // The last two callbacks send the chooser's two choices to the camera
                            // and gallery flows. Each returns null to meet its function type.
                            onQuickInputTakePhoto();
                            return null;
                        },
                        () -> {
                            onQuickInputGallery();
                            return null;
                        });
    }

    private void onQuickInputTakePhoto() {
        // When permission is granted later, the callback runs this method again so that the
        // capture continues.
        PermissionRequest2.PermissionCallback permissionCallback = new PermissionRequest2.PermissionCallback() {
            @Override
            public void onPermissionGrant(Context context, int index) {
                // 获得权限后重新执行拍照流程
                onQuickInputTakePhoto();
            }
        };
        // A false result means the permission is still pending or denied, so capture stops here
        // until the callback fires.
        if (!PermissionHelper.requestPermissionsWithListener(getActivity(), PermissionConfig.commentPublishTakePhoto, permissionCallback)) {
            return;
        }

        ComponentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent i = new Intent();
        // The target activity class is resolved from the router path; the "take_photo" action and
        // request code 130 match the check in onActivityResult.
        i.setClassName(getActivity(), DefaultRouterComponent.getInstance().getTarget("/comment/newsdetail/image/preview"));
        i.putExtra("action", "take_photo");
        activity.startActivityForResult(i, 130);
    }

    private void onQuickInputGallery() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Opens the same preview route with action "select_photo" and request code 134, which
        // onActivityResult also handles.
        RouterFacade
                .requestFromString(activity, "/comment/newsdetail/image/preview")
                .setRequestCode(134)
                .putString("action", "select_photo")
                .navigate();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Both request codes lead to the same publish call, carrying the
        // "path" and "src_path" extras and reading data without a null check.
        if (resultCode == -1
                && (requestCode == 134 || requestCode == 130)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_photo_path", data.getStringExtra("path"));
            bundle.putString("key_photo_src_path", data.getStringExtra("src_path"));
            startPublishView("quick_publish_from_gallery", bundle);
        }
    }

    @Override
    public int getScrollableViewScrollPosition(@NonNull View scrollableView, boolean isSlideToUp) {
        // Returns 0 when the content has reached the top and 1 otherwise; both arguments are
        // ignored.
        if (hasReachTop()) {
            return 0;
        } else {
            return 1;
        }
    }
}
