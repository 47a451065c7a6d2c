/*
 * Specializes the base writing-comment bar for image gallery pages, mainly by driving the hot push
 * area from the gallery source in mFromGalleryPage and from the current item. After an item is
 * set, afterSetItem runs the hot push check first, then the article-change, WeChat-icon and
 * share-icon checks. The hot push path either posts a show step to the task dispatcher or hides
 * the bar inline, and both paths share the lazily created mHotPushController. The same gallery
 * source also decides the is_photofrom extra on publish intents. Every method first asks
 * PatchRedirectCenter for a redirector and, if one is returned, hands the call to it and skips its
 * own body.
 */
package com.tencent.news.ui.imagedetail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.inputbox.CommentHintCache;
import com.tencent.news.biz.weibo.api.IHotPushUtil;
import com.tencent.news.module.comment.utils.CommentReporter;
import com.tencent.news.module.comment.view.AbsWritingCommentView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.DetailHotPushController;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class GalleryImageWritingCommentView extends AbsWritingCommentView {
    /**
     * Values for mFromGalleryPage: 1 is the only source that lets the hot push bar appear, and 2
     * is the only one that makes is_photofrom true on publish intents.
     */
    public static final int FROM_MULTI_IMAGE_GALLERY = 1;
    public static final int FROM_NEWS_DETAIL_IMAGE_GALLERY = 2;

    /**
     * Gallery source, read each time the hot push bar is evaluated and each time a publish intent
     * is built, so a change applies from the next such call rather than at once.
     */
    private int mFromGalleryPage;

    public GalleryImageWritingCommentView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6882, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Defaulting here means a view that never gets a setmFromGalleryPage call behaves as the
        // multi-image gallery.
        mFromGalleryPage = FROM_MULTI_IMAGE_GALLERY;
    }

    public GalleryImageWritingCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6882, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mFromGalleryPage = FROM_MULTI_IMAGE_GALLERY;
    }

    /**
     * Reports the fixed page type 2 to the base class, whatever the gallery source is.
     */
    @Override
    public int getPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6882, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this);
        }
        return 2;
    }

    @Override
    public void afterSetItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6882, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        tryShowHotPushLayout();
        tryShowCommentArticleChangeLayout();
        tryShowWeixinIcon();
        tryShowShareIcon();
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6882, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The flag is set after the base initialization returns, so it overrides any value the
        // base init gave it.
        super.initView();
        hasWeChatBtn = true;
    }

    @Override
    public boolean isDarkMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6882, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        // Dark mode depends only on the inherited detailOrCommentPage: 0 means dark and any other
        // value means light. The hot push ranking and setDiffusionCount both reuse this result.
        return detailOrCommentPage == 0;
    }

    @Override
    public void showSharePanel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6882, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.showSharePanel();
        // The share dialog gets snapshot parameters only when the hosting context itself
        // implements SnapshotProvider; this runs after the base call, so mShareDialog must be
        // non-null once super.showSharePanel() returns.
        if (mContext instanceof SnapshotProvider) {
            mShareDialog.setShareParams((SnapshotProvider) mContext);
        }
    }


    /**
     * The hot push bar is only shown when opened from the multi-image gallery.
     */
    @Override
    public void tryShowHotPushLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6882, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (mFromGalleryPage != FROM_MULTI_IMAGE_GALLERY) {
            ViewUtils.setVisibilityValue(hotPushArea, View.GONE);
            return;
        }

        // Enabled means an item is present and its sensitive flag is not 1; for example, a null
        // item and a sensitive value of 1 both lead to the hide path.
        boolean enableGalleryHotPush = isEnableGalleryHotPush();
        // The controller is created once, on the first call that finds a helper, and then reused;
        // with neither a helper nor an existing controller, nothing below runs and the bar keeps
        // its current state.
        if (mHotPushController == null && writingcommentViewHelper != null) {
            mHotPushController = writingcommentViewHelper.createController(mContext, this, getHotPushTipParentView());
        }

        if (mHotPushController != null) {
            // Loading starts as the inverse of the enable flag; the show path later clears it, and
            // the hide path may change it again from the hot push service state.
            mHotPushController.setLoading(!enableGalleryHotPush);
            mHotPushController.setData(mItem, mChannelId, mSimpleNewsDetail);
            mHotPushController.setCommentEnabled(needAutoHotPush());
            // Showing is deferred through the task dispatcher, while hiding happens immediately
            // inside this call.
            if (enableGalleryHotPush) {
                processGalleryHotPush();
            } else {
                galleryHideHotPush();
            }
        }

    }

    private boolean isEnableGalleryHotPush() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6882, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        return mItem != null && mItem.getIsSensitive() != 1;
    }

    private void processGalleryHotPush() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6882, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // The posted runnable reads mHotPushController and isDarkMode() when it runs, not when it
        // is posted, so changes made in between are picked up.
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(6881, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, GalleryImageWritingCommentView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(6881, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                galleryShowHotPush();
                if (mHotPushController != null) {
                    // Ranking display follows dark mode, so it is shown only while
                    // detailOrCommentPage is 0.
                    mHotPushController.setShowRanking(isDarkMode());
                }
                CommentReporter.report("[processGalleryHotPush()] isBalck:" + isDarkMode());
            }
        });
    }

    private void galleryShowHotPush() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6882, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // The cast below requires the controller to be a DetailHotPushController; any other
        // implementation throws ClassCastException here. Loading is cleared before refresh so the
        // refreshed bar is not drawn in loading state.
        if (mHotPushController != null) {
            mHotPushController.setLoading(false);
            ((DetailHotPushController) mHotPushController).refresh();
            CommentReporter.report("[WritingCommentView#setItem] try show");
        }
    }

    private void galleryHideHotPush() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6882, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        if (mHotPushController != null) {
            IHotPushUtil hotPushUtil = Services.get(IHotPushUtil.class);
            // A missing IHotPushUtil service is treated like isHotPushActive returning false,
            // which keeps the bar in loading state.
            if (hotPushUtil != null && hotPushUtil.isHotPushActive()) {
                mHotPushController.setLoading(false);
            } else {
                mHotPushController.setLoading(true);
            }
            // Data is set again after the loading state is final; for example, with a sensitive
            // item, tryShowHotPushLayout set loading to true, and this method flips it back to
            // false only when the service reports hot push active.
            mHotPushController.setData(mItem, mChannelId, mSimpleNewsDetail);
            CommentReporter.report("[WritingCommentView#setItem] try hide");
        }
    }

    /**
     * Stores the source without touching any view; the bar only reflects it on the next
     * tryShowHotPushLayout. Any int is accepted: a value such as 3 hides the bar and leaves
     * is_photofrom false.
     */
    public void setmFromGalleryPage(int fromGalleryPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6882, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, fromGalleryPage);
            return;
        }
        this.mFromGalleryPage = fromGalleryPage;
    }

    @Override
    public Intent createPublishIntent(boolean isReply) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6882, (short) 14);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 14, this, isReply);
        }
        // A null intent from the base class is returned unchanged; otherwise the boolean extra is
        // true only for FROM_NEWS_DETAIL_IMAGE_GALLERY, so the default source 1 sends false.
        Intent intent = super.createPublishIntent(isReply);
        if (intent != null) {
            intent.putExtra("is_photofrom", mFromGalleryPage == FROM_NEWS_DETAIL_IMAGE_GALLERY);
        }
        return intent;
    }

    @Override
    public String getRefreshDefaultText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6882, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // The hint is looked up by item id and channel; with no item, or an empty cached hint, the
        // built-in default prompt is returned instead.
        String hint = mItem != null ? CommentHintCache.INSTANCE.getHint(mItem.getId(), true, mChannelId) : "";
        return StringUtil.isEmpty(hint) ? "我来说两句" : hint;
    }

    @Override
    public void setDiffusionCount(int diffusionCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6882, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, diffusionCount);
            return;
        }
        // With no item the count is dropped and the controller is not touched; otherwise the item
        // is updated first so updateItem already sees the new count.
        if (mItem != null) {
            mItem.setDiffusionCount(diffusionCount);
            if (mHotPushController != null) {
                mHotPushController.updateItem(mItem,isDarkMode());
            }
        }
    }
}
