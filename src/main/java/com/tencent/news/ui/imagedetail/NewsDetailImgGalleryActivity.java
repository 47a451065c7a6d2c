/*
 * A full-screen picture gallery opened from an article. Over the base gallery activity it layers a
 * comment panel, a comment-writing bar, a one-off first-comment tip and share and snapshot
 * actions. Setup runs through the base class's hooks: initViewsExtra binds the writing bar,
 * initLayout builds the detail view around it, initView feeds the comment panel, initListener
 * registers the click handlers and the shared comment listener, and initData builds the handler
 * that receives loaded details. getData starts a LoadDetailTask, which either posts a cached
 * detail to that handler or calls requestNewsDetail. The helper classes in this package read the
 * activity's fields directly, while the anonymous listeners go through the static access methods.
 */
package com.tencent.news.ui.imagedetail;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.biz.GalleryLayoutIds;
import com.tencent.news.gallery.biz.GalleryViewIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.module.comment.manager.CommentListener;
import com.tencent.news.module.comment.manager.CommentListenerNotifier;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.module.comment.view.AbsWritingCommentView;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.system.RefreshCommentNumBroadcastReceiver;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.slidingout.SlidingControl.SlideInterceptor;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.view.CustomTipView;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qmethod.pandoraex.monitor.PandoraMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * The router opens this activity for this landing path.
 */
@LandingPage(path = {"/newsdetail/image/gallery/newsdetail/detail"})
public class NewsDetailImgGalleryActivity extends GalleryImageDetailActivity implements SnapshotProvider, ImageDetailMarker {
    public static final String TAG = "NewsDetailImgGalleryActivity";

    // The panel of comments drawn over the pictures, found in initView. The lifecycle forwards,
    // the broadcast callback and the listener each check it for null first, because a call can
    // arrive before initView has run.
    public GalleryImageDetailCommentView commentView;
    // This list is handed to the comment panel in initView. If it is still empty at that point,
    // the panel is told to fetch comments itself.
    public List<Comment> comments;
    // Tells toggleCommentPanel which way to go: true means the panel and both bars are showing and
    // the next toggle hides them. It starts as true.
    public boolean commentsVisible;
    // The first-comment hint, built only by showGalleryTip. It stays null until the tip is first
    // shown, which is why hideTips checks it.
    public CustomTipView tipView;
    // The comment writing bar under the pictures (a GalleryImageWritingCommentView), bound in initViewsExtra.
    public View writingCommentView;
    // The panel sees events from the shared CommentController from initListener until onDestroy.
    // onCommentsLoaded is the only callback that changes the panel; two others forward to
    // CommentListenerNotifier and the rest do nothing unless redirected.
    public CommentListener commentListener;

    // Returns ImmersiveChecker's verdict for this activity unchanged.
    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    public NewsDetailImgGalleryActivity() {
        // When a redirector is registered for this id, the whole constructor is handed to it and
        // returns early. In that case none of the three fields below are set here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.comments = new ArrayList<>();
        this.commentsVisible = true;
        this.commentListener = new CommentListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6926, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsDetailImgGalleryActivity.this);
                }
            }

            // Accepts every id without comparing it to the open item, so comment loads for any
            // article reach onCommentsLoaded.
            @Override
            public boolean acceptsId(String str) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6926, (short) 4);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 4, this, str);
                }
                return true;
            }

            @Override
            public void onCommentChanged(Comment comment, boolean z) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6926, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, new Object[]{this, comment, Boolean.valueOf(z)});
                }
            }

            // This acts only when the flag is true and the array holds at least one comment. It
            // then passes the last element to the panel: for three loaded comments, commentArr[2]
            // goes to updateComment. If the panel is still null, for example before initView, the
            // result is dropped.
            @Override
            public void onCommentsLoaded(Comment[] commentArr, boolean z) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6926, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, new Object[]{this, commentArr, Boolean.valueOf(z)});
                    return;
                }
                if (z && !CollectionUtils.isEmptyArray(commentArr)) {
                    Comment comment = commentArr[commentArr.length - 1];
                    if (NewsDetailImgGalleryActivity.accessComments(NewsDetailImgGalleryActivity.this) != null
                            && NewsDetailImgGalleryActivity.accessCommentView(NewsDetailImgGalleryActivity.this) != null) {
                        NewsDetailImgGalleryActivity.accessCommentView(NewsDetailImgGalleryActivity.this).updateComment(comment);
                    }
                }
            }

            // Apart from the redirector, down-votes are ignored here, and so are onCommentChanged,
            // onRefresh and onUpComment.
            @Override
            public void onDownComment(String str, String str2) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6926, (short) 8);
                if (redirector != null) {
                    redirector.redirect((short) 8, this, str, str2);
                }
            }

            // Forwarded to CommentListenerNotifier with this listener as the source, together with
            // the item and the flag.
            @Override
            public void onItemComment(Item item, Comment comment, boolean z) {
                CommentListenerNotifier.notifyItemComment(this, item, comment, z);
            }

            @Override
            public void onRefresh() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6926, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this);
                }
            }

            // Forwarded like onItemComment, through CommentListenerNotifier with this listener as
            // the source.
            @Override
            public void onThumbDownComment(String str, boolean z) {
                CommentListenerNotifier.notifyThumbDownComment(this, str, z);
            }

            @Override
            public void onUpComment(String str, String str2) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6926, (short) 6);
                if (redirector != null) {
                    redirector.redirect((short) 6, this, str, str2);
                }
            }
        };
    }

    // Each static bridge lets the anonymous listeners reach a field or method of the given
    // activity. It checks its own redirector id first and otherwise reads or calls the member
    // directly. This one returns the live list, not a copy.
    public static List accessComments(NewsDetailImgGalleryActivity newsDetailImgGalleryActivity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 24);
        if (redirector != null) {
            return (List) redirector.redirect((short) 24, newsDetailImgGalleryActivity);
        }
        return newsDetailImgGalleryActivity.comments;
    }

    // Returns the field as it currently stands, so callers must expect null before initView.
    public static GalleryImageDetailCommentView accessCommentView(NewsDetailImgGalleryActivity newsDetailImgGalleryActivity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 25);
        if (redirector != null) {
            return (GalleryImageDetailCommentView) redirector.redirect((short) 25, newsDetailImgGalleryActivity);
        }
        return newsDetailImgGalleryActivity.commentView;
    }

    // Bridge used by the comment panel's onDisappearClick.
    public static void accessToggleCommentPanel(NewsDetailImgGalleryActivity newsDetailImgGalleryActivity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, newsDetailImgGalleryActivity);
            return;
        }
        newsDetailImgGalleryActivity.toggleCommentPanel();
    }

    // Bridge used by onCommentCountChanged when the count drops to zero.
    public static void accessShowGalleryTip(NewsDetailImgGalleryActivity newsDetailImgGalleryActivity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, newsDetailImgGalleryActivity);
            return;
        }
        newsDetailImgGalleryActivity.showGalleryTip();
    }

    // Bridge used by the delayed runnable that hides the tip 3000 ms after it appears.
    public static void accessHideTips(NewsDetailImgGalleryActivity newsDetailImgGalleryActivity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, newsDetailImgGalleryActivity);
            return;
        }
        newsDetailImgGalleryActivity.hideTips();
    }

    // Bridge used by onDetailLoaded to refresh the title indicator for primaryPosition.
    public static void accessUpdatePicIndicator(NewsDetailImgGalleryActivity newsDetailImgGalleryActivity, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, newsDetailImgGalleryActivity, i);
            return;
        }
        newsDetailImgGalleryActivity.updatePicIndicator(i);
    }

    // Registers the interceptor with SlideInterceptorRegistry against this activity;
    // removeSlideCaller undoes the same pairing.
    @Override
    public void addSlideCaller(SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    // Takes the base class's dialog and, if one was made, switches it to its landscape layout. A
    // null dialog is returned as it is.
    @Override
    public ShareDialog createShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 6);
        if (redirector != null) {
            return (ShareDialog) redirector.redirect((short) 6, this);
        }
        ShareDialog shareDialog = super.createShareDialog();
        if (shareDialog != null) {
            shareDialog.setLandscape(true);
        }
        return shareDialog;
    }

    // Hides the movable description and sets the state layout to 1 before the load starts.
    // LoadDetailTask then sets the state again from the UI thread once it knows whether a cached
    // detail exists.
    @Override
    public void getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        hideMovableDesc();
        showStateLayout(1);
        // The task reads newsCache and handler, so initData must already have built the handler.
        TaskDispatcher.postToUiPool(new LoadDetailTask(this, "NewsDetailImgGalleryActivity#getData"));
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return GalleryLayoutIds.newsDetailImgGallery;
    }

    // Sets SnapshotCallback on the GL root view first and only then asks for a render. The frame
    // drawn for that request is therefore saved and passed on to shareScreenshot through the
    // network pool.
    @Override
    public void getSnapshot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        this.detailView.glRootView.saveFrame(new SnapshotCallback(this));
        this.detailView.glRootView.requestRender();
    }

    // Hides the tip only when it exists and is VISIBLE (0), setting it to GONE (8). It runs on
    // every page change, and again 3000 ms after the tip was shown.
    public final void hideTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        if (this.tipView != null && this.tipView.getVisibility() == 0) {
            this.tipView.setVisibility(8);
        }
    }

    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.init();
    }

    // Registers the shared comment listener and the handlers for the title bar, share dialog and
    // writing bar. It uses shareDialog and casts writingCommentView, so both must be set before
    // this hook runs.
    @Override
    public void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.initListener();
        // The listener is added to a process-wide controller and removed again in onDestroy.
        CommentController.getInstance().addCommentListener(this.commentListener);
        this.titleBar.setBackBtnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6933, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsDetailImgGalleryActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6933, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                // Click tracking brackets the action: first onViewClickedBefore, then the quit,
                // then onViewClicked.
                EventCollector.getInstance().onViewClickedBefore(view);
                NewsDetailImgGalleryActivity.this.quitActivity();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // The share button's handler decides the download flag, shows the share dialog and
        // attaches a snapshot provider for screenshot sharing.
        this.titleBar.setShareClickListener(this.mItem, this.mChlid, new ShareClickListener(this), true);
        this.shareDialog.onOptionClick(new com.tencent.news.share.ShareClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6938, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsDetailImgGalleryActivity.this);
                }
            }

            // This handles the dialog option registered with id 41 by calling saveImage with the
            // arguments 2 and false.
            @Override
            public void onClick() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6938, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                NewsDetailImgGalleryActivity.this.saveImage(2, false);
            }
        }, 41);
        ((GalleryImageWritingCommentView) this.writingCommentView).setDetailCommentChangeClick(new AbsWritingCommentView.ChangeClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6939, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsDetailImgGalleryActivity.this);
                }
            }

            // Leaving through the writing bar ends the gallery with result code 99009 via
            // quitActivity(true). This is the same exit as the comment panel's view-all button.
            @Override
            public void onPageSwitch() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6939, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                NewsDetailImgGalleryActivity.this.setResult(99009);
                NewsDetailImgGalleryActivity.this.quitActivity(true);
            }

            // Tells the writing bar that this screen is not an article page.
            @Override
            public boolean isArticlePage() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6939, (short) 3);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 3, this);
                }
                return false;
            }
        });
    }

    // After the base view setup, marks the detail view as opened from an article gallery and puts
    // the comment panel in the alpha-controlled views. The comment panel's data, count and
    // callbacks are set only when CommentViewHelper.checkItem(mItem) returns false.
    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.initView();
        this.detailView.setIsFromNewsDetailGallery(true);
        this.commentView = (GalleryImageDetailCommentView) findViewById(GalleryViewIds.detailCommentView);
        // The panel is added to visibleViews before the list is handed to setAlphaViews.
        this.visibleViews.add(this.commentView);
        this.detailView.setAlphaViews(this.visibleViews);
        if (!CommentViewHelper.checkItem(this.mItem)) {
            // The panel starts from the comment count currently shown on the writing bar, which
            // initViewsExtra has already bound.
            this.commentView.setRealCommentCount(((AbsWritingCommentView) this.writingCommentView).getCommentNum());
            this.commentView.setData(this.comments, this.mChlid, this.mItem, this.themeSettingsHelper, new GalleryImageDetailCommentView.CommentViewListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6940, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, NewsDetailImgGalleryActivity.this);
                    }
                }

                // Ends the gallery with result code 99009 through quitActivity(true).
                @Override
                public void onViewAllClick() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6940, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    NewsDetailImgGalleryActivity.this.setResult(99009);
                    NewsDetailImgGalleryActivity.this.quitActivity(true);
                }

                // Hides or restores the panel and both bars through toggleCommentPanel.
                @Override
                public void onDisappearClick() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6940, (short) 4);
                    if (redirector != null) {
                        redirector.redirect((short) 4, this);
                        return;
                    }
                    NewsDetailImgGalleryActivity.accessToggleCommentPanel(NewsDetailImgGalleryActivity.this);
                }

                // A count of 0 first shows the first-comment tip. Every count is then stored on
                // mItem and copied to the writing bar. The bar takes an int, so the long is
                // narrowed by the cast; for example, 42 stays 42.
                @Override
                public void onCommentCountChanged(long j) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6940, (short) 5);
                    if (redirector != null) {
                        redirector.redirect((short) 5, this, j);
                        return;
                    }
                    if (j == 0) {
                        NewsDetailImgGalleryActivity.accessShowGalleryTip(NewsDetailImgGalleryActivity.this);
                    }
                    NewsDetailImgGalleryActivity.this.mItem.setCommentNum(j);
                    if (NewsDetailImgGalleryActivity.this.writingCommentView != null && (NewsDetailImgGalleryActivity.this.writingCommentView instanceof AbsWritingCommentView)) {
                        ((AbsWritingCommentView) NewsDetailImgGalleryActivity.this.writingCommentView).setCommentNum((int) j);
                    }
                }
            });
            // The panel is asked to fetch comments only when the list is still empty, so a list
            // filled before initView is not loaded again.
            if (CollectionUtils.isEmpty(this.comments)) {
                this.commentView.getComments();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        super.onCreate(bundle);
    }

    // Pairs with the addCommentListener in initListener, and then passes onDestroy to the comment
    // panel if it exists.
    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        super.onDestroy();
        CommentController.getInstance().removeCommentListener(this.commentListener);
        if (this.commentView != null) {
            this.commentView.onDestroy();
        }
    }

    // Passes onStart on to the comment panel if initView has created it.
    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        super.onStart();
        if (this.commentView != null) {
            this.commentView.onStart();
        }
    }

    // Passes onStop on to the comment panel if initView has created it.
    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        super.onStop();
        if (this.commentView != null) {
            this.commentView.onStop();
        }
    }

    // Builds a receiver for this item's comment count that also holds the writing bar. Each count
    // it reports is routed to the panel's refreshCommentNum, and the receiver is registered
    // through PandoraMonitor for the refresh.comment.number.action broadcast.
    @Override
    public void registerBroadReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        super.registerBroadReceiver();
        // Reads mItem's id, so mItem must be set before this hook runs.
        this.refreshCommentReceiver = new RefreshCommentNumBroadcastReceiver(this.mItem.getId(), null, null, (GalleryImageWritingCommentView) this.writingCommentView);
        this.refreshCommentReceiver.setCommentCountListener(new RefreshCommentNumBroadcastReceiver.CommentCountListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6927, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsDetailImgGalleryActivity.this);
                }
            }

            @Override
            public void refreshCommentCount(String str, String str2, long j) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6927, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, new Object[]{this, str, str2, Long.valueOf(j)});
                    return;
                }
                // A count that arrives before the panel exists is dropped.
                if (NewsDetailImgGalleryActivity.accessCommentView(NewsDetailImgGalleryActivity.this) != null) {
                    NewsDetailImgGalleryActivity.accessCommentView(NewsDetailImgGalleryActivity.this).refreshCommentNum(j);
                }
            }
        });
        PandoraMonitor.registerReceiver(this, this.refreshCommentReceiver, new IntentFilter("refresh.comment.number.action"));
    }

    @Override
    public void removeSlideCaller(SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    // On each page change, the tip is hidden and sliding the activity away stays enabled only on
    // the first picture (index 0). The title indicator is then refreshed from currentIndex, not
    // from i.
    @Override
    public void updateCurrentPosition(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, i);
            return;
        }
        super.updateCurrentPosition(i);
        hideTips();
        if (i == 0) {
            disableSlide(false);
        } else {
            disableSlide(true);
        }
        updatePicIndicator(this.currentIndex);
    }

    // Builds the detail view with the title bar and writing bar. It fills the content layout
    // (MATCH_PARENT, rule 12 aligns it to the parent bottom) and is inserted at index 0, so it is
    // drawn beneath the other children. Its movable description view is kept, hidden and given the
    // gallery background.
    @Override
    public void initLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        this.detailView = new GalleryImageDetailView(this, this.titleBar, (GalleryImageWritingCommentView) this.writingCommentView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(12);
        this.detailView.setLayoutParams(layoutParams);
        this.contentLayout.addView(this.detailView, 0);
        this.detailView.setGalleryProxy(this);
        this.detailView.setTag(0);
        this.movableDescView = this.detailView.getMovableImageDescView();
        this.movableDescView.setVisibility(8);
        SkinUtil.setViewBackgroundRes(this.movableDescView, ResColors.galleryBackground);
    }

    // Binds the writing bar and configures it for this gallery with the channel and the item. The
    // casts require the view under writingCommentView's id to be a GalleryImageWritingCommentView.
    @Override
    public void initViewsExtra() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        this.writingCommentView = findViewById(GalleryViewIds.writingCommentView);
        ((GalleryImageWritingCommentView) this.writingCommentView).setmFromGalleryPage(2);
        ((GalleryImageWritingCommentView) this.writingCommentView).setIsFromDetailGallery();
        ((GalleryImageWritingCommentView) this.writingCommentView).setItem(this.mChlid, this.mItem);
    }

    // Replaces the handler with one whose callbacks drive this screen. onFinish quits,
    // onDetailLoaded shows the loaded detail, and onStart, onExtra and onReady do nothing unless
    // redirected.
    @Override
    public void initData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        this.handler = new GalleryImageDetailActivity.ActivityHandler(this, new GalleryImageDetailActivity.ActivityHandler.Callback2() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6942, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsDetailImgGalleryActivity.this);
                }
            }

            @Override
            public void onStart() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6942, (short) 6);
                if (redirector != null) {
                    redirector.redirect((short) 6, this);
                }
            }

            @Override
            public void onExtra(Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6942, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, obj);
                }
            }

            @Override
            public void onFinish() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6942, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                NewsDetailImgGalleryActivity.this.quitActivity(true);
            }

            // Hides the description, stores the detail and refreshes the indicator for
            // primaryPosition. When there are pictures, it enables writing on the bar and gives it
            // the URL of the picture at primaryPosition. That index must lie below
            // imageItems.size(), or get throws.
            @Override
            public void onDetailLoaded(SimpleNewsDetail simpleNewsDetail) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6942, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, simpleNewsDetail);
                    return;
                }
                NewsDetailImgGalleryActivity.this.movableDescView.setVisibility(8);
                NewsDetailImgGalleryActivity newsDetailImgGalleryActivity = NewsDetailImgGalleryActivity.this;
                newsDetailImgGalleryActivity.newsDetail = simpleNewsDetail;
                NewsDetailImgGalleryActivity.accessUpdatePicIndicator(newsDetailImgGalleryActivity, newsDetailImgGalleryActivity.primaryPosition);
                if (NewsDetailImgGalleryActivity.this.imageItems.size() > 0) {
                    NewsDetailImgGalleryActivity newsDetailImgGalleryActivity2 = NewsDetailImgGalleryActivity.this;
                    String imageUrl = newsDetailImgGalleryActivity2.imageItems.get(newsDetailImgGalleryActivity2.primaryPosition).getImageUrl();
                    ((GalleryImageWritingCommentView) NewsDetailImgGalleryActivity.this.writingCommentView).canWrite(true);
                    ((GalleryImageWritingCommentView) NewsDetailImgGalleryActivity.this.writingCommentView).setImg(imageUrl);
                }
            }

            @Override
            public void onReady() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6942, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                }
            }
        });
    }

    // Sets the gallery colours on the title bar before calling the base theme, so any value the
    // base method sets afterwards takes precedence.
    @Override
    public void applyTitleBarTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        this.titleBar.setTitleTextColor(ResColors.galleryText);
        this.titleBar.setTitleBarBackgroundColor(ResColors.galleryBackground);
        this.titleBar.hideBottomLine();
        this.titleBar.setBackBtnTextColor(ResColors.galleryButtonText);
        this.titleBar.setShareBtnTextColor(ResColors.galleryButtonText);
        this.titleBar.setBottomLineBack(ResColors.galleryBottomLine);
        super.applyTitleBarTheme();
    }

    // True only when the detail, its card and a non-empty head URL all exist, so it is false
    // before any detail has loaded.
    public final boolean hasHeadUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        return this.newsDetail != null && this.newsDetail.getCard() != null && !TextUtils.isEmpty(this.newsDetail.getCard().getHead_url());
    }

    // Shows a one-based position: index 2 with getImageCount() of 5 shows "3/5". It also points
    // the share images at that picture. A null list or an index at or past the list size changes
    // nothing.
    public final void updatePicIndicator(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, i);
            return;
        }
        if (this.imageItems != null && i < this.imageItems.size()) {
            ImageDetailItem imageDetailItem = this.imageItems.get(i);
            if (this.titleBar != null) {
                this.titleBar.showPicIndicator((i + 1) + "/" + getImageCount());
            }
            setShareImages(imageDetailItem);
        }
    }

    // Builds a fresh tip, anchors it to the comment panel, counts the showing in preferences under
    // gallery_tip_view and hides it again after 3000 ms. Once the stored count reaches 3, the
    // method does nothing.
    public final void showGalleryTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // The tip is shown at most three times in total
        if (PrefsHelper.getIntWithDefault("gallery_tip_view", 0) < 3) {
            // The head icon is requested only when hasHeadUrl is true, and in that case the card's
            // head URL is set below; otherwise an empty URL is passed.
            CustomTipView.CustomTipViewBuilder builder = new CustomTipView.CustomTipViewBuilder().setContext(this.contentLayout.getContext()).setTipText("快来写评论，抢沙发勋章").setTipWidth(66).setTextColor(ResColors.galleryText).setShowHeadIcon(hasHeadUrl()).setShowArrow(true).setIconSize(DimenUtils.getDimensionPixelSize(ResourceIds.galleryTipIconSize));
            String str = "";
            if (hasHeadUrl()) {
                str = this.newsDetail.getCard().getHead_url();
            }
            CustomTipView.CustomTipViewBuilder headUrlBuilder = builder.setHeadUrl(str);
            this.tipView = new CustomTipView(headUrlBuilder);
            this.tipView.setArrowPositionFromRight(DimenUtils.getDimensionPixelSize(ResourceIds.galleryTipArrowOffset));
            this.tipView.setVisibility(8);
            this.tipView.setTag("NewsDetailImgGalleryActivity");
            // WRAP_CONTENT in both directions, with rule 8 aligning its bottom to the comment
            // panel's bottom and a left margin taken from a dimension resource.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.addRule(8, GalleryViewIds.detailCommentView);
            layoutParams.leftMargin = DimenUtils.getDimensionPixelSize(ResourceIds.galleryTipLeftMargin);
            this.contentLayout.addView(this.tipView, layoutParams);
            // The tip was just set to GONE, so this branch makes it VISIBLE and raises the stored
            // counter by one. For example, a stored 2 becomes 3, which blocks later showings.
            if (this.tipView.getVisibility() != 0) {
                this.tipView.setVisibility(0);
                PrefsHelper.saveInt("gallery_tip_view", PrefsHelper.getIntWithDefault("gallery_tip_view", 0) + 1);
                this.tipView.postDelayed(new Runnable() {
                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6941, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this, NewsDetailImgGalleryActivity.this);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6941, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this);
                            return;
                        }
                        NewsDetailImgGalleryActivity.accessHideTips(NewsDetailImgGalleryActivity.this);
                    }
                }, 3000);
            }
        }
    }

    // When the panel is showing, hides the title bar and writing bar, sets the panel's bottom
    // margin to 0 dp and hides the panel. When it is hidden, restores both bars, sets the margin
    // to 48 dp and shows the panel. Either way, commentsVisible is then flipped.
    public final void toggleCommentPanel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
        } else if (this.commentsVisible) {
            ViewUtils.setVisibilityValue(this.titleBar, 8);
            ViewUtils.setVisibilityValue(this.writingCommentView, 8);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.commentView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = DimenUtils.dpToPx(0.0f);
            }
            if (this.commentView != null) {
                this.commentView.setLayoutParams(layoutParams);
            }
            if (this.commentView != null) {
                this.commentView.transVisibility(false);
            }
            this.commentsVisible = false;
        } else {
            ViewUtils.setVisibilityValue(this.titleBar, 0);
            ViewUtils.setVisibilityValue(this.writingCommentView, 0);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.commentView.getLayoutParams();
            if (layoutParams2 != null) {
                layoutParams2.bottomMargin = DimenUtils.dpToPx(48.0f);
            }
            if (this.commentView != null) {
                this.commentView.setLayoutParams(layoutParams2);
            }
            if (this.commentView != null) {
                this.commentView.transVisibility(true);
            }
            this.commentsVisible = true;
        }
    }

    // Whether a snapshot is allowed is decided by SnapshotPolicy for this activity.
    @Override
    public boolean canGetSnapshot() {
        return SnapshotPolicy.isSnapshotAllowed(this);
    }

    // Reports each touch to EventCollector before and after normal dispatch, passing the dispatch
    // result in the second call, and returns that result unchanged.
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this, motionEvent);
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    // Reports the configuration change to EventCollector after the base class has handled it.
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6943, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }
}
