/*
 * Runs a swipeable gallery detail screen whose ViewPager holds an image viewer, an optional
 * related-galleries page and a comment page, and keeps the title bar, bottom bar, description
 * panel and screen orientation matched to the current page. Loading starts in getData, which posts
 * DetailLoadTask to the UI pool. onDetailLoaded, which the handler callback from initData can
 * call, binds related items, may jump to the comment page and seeds the comment view.
 * PageChangeListener writes the shared fields currentPage, pageBeforeSelect, commentPageState and
 * isNotFirstPage, and the back handlers, key handling and orientation code read them. Pages are
 * identified by the tag TagOrderPagerAdapter reports for an index and are switched with its
 * togglePage calls followed by notifyDataSetChanged.
 */
package com.tencent.news.ui.imagedetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.actionbar.barcreator.ActionBarCreator;
import com.tencent.news.actionbar.barcreator.DefaultActionBarCreator;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.BaseActionBarHandler;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.gallery.app.imp.GalleryOrientationHost;
import com.tencent.news.gallery.preview.PreviewState;
import com.tencent.news.gallery.ui.GLRootView;
import com.tencent.news.gallery.biz.GalleryViewIds;
import com.tencent.news.gallery.biz.GalleryLayoutIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailRelateModule;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.comment.contract.CommentTitleBarContract;
import com.tencent.news.module.comment.manager.CommentViewManager;
import com.tencent.news.module.comment.view.CommentView;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.detailcontent.event.DetailCommentPageEvent;
import com.tencent.news.module.webdetails.detailcontent.extratab.DetailRightPagerHolder;
import com.tencent.news.module.webdetails.detailcontent.extratab.righttab.DetailRightScrollPager;
import com.tencent.news.module.webdetails.WebDetailRequestApi;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareClickListener;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDismissListener2;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.share.behavior.ShareCaptureBehavior;
import com.tencent.news.share.utils.FavorBarPresenter;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.share.utils.ShareExtraParams;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.system.RefreshCommentNumBroadcastReceiver;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.textsize.TextResizeReceiver;
import com.tencent.news.textsize.TextSizeReceiverRegistrar;
import com.tencent.news.ui.component.ComponentDimens;
import com.tencent.news.ui.imagedetail.adapter.TagOrderPagerAdapter;
import com.tencent.news.ui.imagedetail.relate.RelateImageView;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.view.ViewPagerEx2;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.utils.SimpleNewsDetailKt;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * As a CommentTitleBarContract it lets the comment view set the title bar text. As a
 * SnapshotProvider it grabs a GL frame on the image page and captures the window on other pages.
 */
@LandingPage(path = "/newsdetail/image/multiples", alias = "1")
public class MultiImgDetailActivity extends GalleryImageDetailActivity implements CommentTitleBarContract, SnapshotProvider {

    /**
     * Page tags 0 to 3. By the tags set in initLayout, getOrCreateRelateView2 and
     * getOrCreateRelateView, 0 is the image viewer, 1 the related-galleries view and 3 the comment
     * layout.
     */
    public static final int[] PAGE_ORDER = new int[]{0, 1, 2, 3};

    /**
     * Pages handed to the adapter. The image viewer comes first, then the comment layout unless
     * the screen was opened from a news detail, and trimRelateItems appends the related view when
     * at least two related items remain. Additions and removals happen under pageViewsLock.
     */
    public List<View> pageViews = new ArrayList<>();
    public Object pageViewsLock = new Object();
    /**
     * Related news left after read items are filtered out. trimRelateItems cuts it to at most six
     * entries and an even count before it is given to relateImageView.
     */
    public List<Item> relateItems = new ArrayList<>();
    /**
     * Created lazily by getOrCreateRelateView2. It stays null until two or more related items
     * survive trimming.
     */
    public RelateImageView relateImageView;
    /**
     * Stored by the handler's onExtra callback or by setRelateModuleOf. updateRelatedModule copies
     * it into newsDetail and saves the cache.
     */
    public NewsDetailRelateModule relateModule;
    /**
     * Created only in getOrCreateRelateView. It stays null when fromNewsDetail skips the comment
     * page, so every use checks it first.
     */
    public CommentViewManager commentListMgr;
    /**
     * Pager index of the visible page, set in onPageSelected. It differs from currentIndex, which
     * is the picture index inside the image viewer.
     */
    public int currentPage = 0;
    /**
     * The title-bar back button and the back key select this index again when leaving the comment
     * page.
     */
    public int pageBeforeSelect = 0;   //滑动到第一张时记录之前的页数
    public int pageBeforeScroll = 0;  //翻页之前的页数
    /**
     * Written by onConfigurationChanged and updateOrientationState. It decides whether the bottom
     * bar and input view may show in onPageSelected and toggleChrome.
     */
    public boolean isPortrait = true;
    /**
     * True whenever the pager is not on index 0. shareCurrentImage passes it into the share extra
     * parameters.
     */
    public boolean isNotFirstPage = false;
    public boolean commentNumRefreshed = false; //如果是true，说明评论数刷新过，不需要再刷新
    /**
     * Set by onCommentPageSelected and jumpToCommentTop just before they move to the last page.
     * onCommentPageSelected returns to it on the next toggle.
     */
    public int lastPageBeforeComment = 0;
    /**
     * 1 while a type-3 page is current and 0 otherwise. It is reset on every page selection, set
     * again by showCommentPage, and read by onPageScrolled as the comment-mode flag in the scroll
     * info.
     */
    public int commentPageState;

    /**
     * Long-press panel holding the share, like, snapshot, open-web and comment buttons plus the
     * error and QR rows. updateImageErrorTip makes it visible and hideBottomLayout makes it
     * invisible. While it is visible, toggleChrome ignores taps and back closes it first.
     */
    public RelativeLayout bottomLayout;
    public ImageView bottomImageView;
    public Button shareButton;
    public Button likeButton;
    public Button commentButton;
    public Button snapshotButton;
    public Button openWebButton;

    public TextView snapshotLabel;

    /**
     * Shown by updateImageErrorTip only when the original picture is not cached and differs from
     * the compressed one.
     */
    public LinearLayout imageErrorLayout;
    /**
     * Shown when onLongPress finds QR text in the current picture. The text is kept as
     * openWebButton's tag.
     */
    public LinearLayout qrcodeLayout;

    /**
     * Visible only when fromNewsDetail. toggleChrome hides and shows it together with the rest of
     * the chrome in that mode.
     */
    public ImageView closeImageView;
    public ViewPagerEx2 viewPager;

    /**
     * Guide overlay. It is non-null only between showGuideTip adding it and removeGuideTip taking
     * it away.
     */
    public MultiImageTipView tipView;
    /**
     * Caller-supplied origin read in getData. It is passed as the come-from value when
     * onDetailLoaded builds WebDetailParams.
     */
    public String openFrom;

    /**
     * Removes the guide when its animation ends, which also stores the preference that keeps it
     * from showing again.
     */
    public MultiImageTipView.AnimationEndCallback tipCallback = new MultiImageTipView.AnimationEndCallback() {
        @Override
        public void onAnimationEnd() {
            removeGuideTip();
        }
    };
    /**
     * Built on first use in getOrCreateRelateView. attachExtraTab wraps the comment view in its
     * pager.
     */
    public DetailRightPagerHolder detailExtraTab;
    /** Whether a tap has hidden the title bar, the description and the bottom bar (toggleChrome). */
    public boolean isChromeHidden;
    /** Whether paging by touch is locked; while it is not, the pager pages as usual. */
    public boolean isTouchLocked;
    /** The picture that was current when sharing from the long-press panel began. */
    public int chromeFlag;
    /** Whether the page opens without its title and bottom bar. */
    public boolean hideTitle;
    /**
     * Non-null only when attachExtraTab inflated a pager. onDetailLoaded then gives it the detail
     * and request parameters.
     */
    public DetailRightScrollPager rightScrollPager;
    /**
     * Created in registerBroadReceiver and unregistered in onDestroy.
     */
    public TextResizeReceiver textResizeReceiver;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * If reading the extra throws, openFrom keeps the literal key string. If the extra is simply
     * absent, getStringExtra returns null and openFrom becomes null.
     */
    @Override
    public void getData() {
        openFrom = "activity_open_from";
        try {
            openFrom = getIntent().getStringExtra("activity_open_from");
        } catch (Exception e) {
        }

        // When the screen is offline, opened from related news and showFingerTips is set, loading
        // waits for a tap on clickToLoadView, which hides itself and then starts loading. In every
        // other case loading starts at once.
        if (showFingerTips && isFromRelatedNews && isOffline) { //如果是离线状态并且是从相关资讯列表页进入详情页面的，不进行抓取，点击之后后开始抓取
            clickToLoadView.setVisibility(View.VISIBLE);
            clickToLoadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    clickToLoadView.setVisibility(View.GONE);
                    startLoading();
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        } else {
            startLoading();
        }
    }

    /**
     * After the base class parses the intent, marks the item's context as a detail page. A null
     * item is skipped.
     */
    @Override
    public void getIntentData(Intent intent) {
        super.getIntentData(intent);
        if (mItem != null) {
            mItem.getContextInfo().changePageType("detail");
        }
    }

    @Override
    public int getLayoutId() {
        return GalleryLayoutIds.layoutId07;
    }

    @Override
    public boolean canGetSnapshot() {
        return SnapshotPolicy.isSnapshotAllowed(this);
    }

    /**
     * On a type-0 page, the GL root view stores its next frame through FrameBitmapCallback, and
     * requestRender asks for that frame to be drawn so the save has something to capture. Other
     * pages are captured from the window together with the share dialog.
     */
    @Override
    public void getSnapshot() {

        if (getPageType(currentPage) == 0) {
            detailView.glRootView.saveFrame(new FrameBitmapCallback(this));
            detailView.glRootView.requestRender();
        } else {
            ShareCaptureBehavior.captureWithFrame(this, null, null, shareDialog);
        }
    }

    /**
     * super.initListener runs first, then these listeners are attached. The code uses titleBar,
     * shareDialog and the bottom panel views without null checks, so they must already exist, and
     * initBottomViews must have run before this.
     */
    @Override
    public void initListener() {
        super.initListener();

        if (closeImageView != null) {
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    quitActivity();
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }

        // On the comment page, back returns to pageBeforeSelect and passes !isTouchLocked as the
        // pager's discard flag. Otherwise, if the pager sits on a middle page, page 0 is toggled
        // in the adapter before the activity quits.
        titleBar.setBackBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (isInCommentPage()) {
                    applyPageSelection(pageBeforeSelect,!isTouchLocked);
                } else {
                    // A middle page means neither first nor last. With three pages only index 1
                    // qualifies, and indexes 0 and 2 quit directly.
                    if (currentPage>0 && currentPage< imagePagerAdapter.getCount()-1) {
                        imagePagerAdapter.togglePage(0,true);
                        imagePagerAdapter.notifyDataSetChanged();
                    }
                    quitActivity();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        titleBar.setShareClickListener(mItem, mChlid, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                shareCurrentImage();
                EventCollector.getInstance().onViewClicked(v);
            }
        }, false);

        titleBar.setCenterLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (currentPage == (imagePagerAdapter.getCount() - 1)) {
                    // 如果在评论页面点击标题栏中间部分的时候，就是回到评论页面最顶端
                    if (commentListMgr != null && commentListMgr.getCommentView() != null) {
                        commentListMgr.getCommentView().upToTop();
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });


        // Registers the handler for share option 41, which calls saveImage with 2 and whether the
        // current page is type 2.
        shareDialog.onOptionClick(new ShareClickListener() {
            @Override
            public void onClick() {
                saveImage(2, isSecondPageType());
            }
        }, 41);


        // Undoes the portrait lock that shareCurrentImage applies, but only when the pager is on
        // index 0. On other pages the requested orientation is left as it was.
        shareDialog.setDismissListener(new ShareDismissListener2() {
            @Override
            public void onDlgdismiss(DialogInterface dlg) {
                if (currentPage == 0) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                }
            }
        });

        bottomImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                hideBottomLayout();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // Stores the current picture index in chromeFlag before the panel closes and the share
        // dialog opens.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                chromeFlag = currentIndex;
                hideBottomLayout();
                shareCurrentImage();
                EventCollector.getInstance().onViewClicked(v);
            }
        });


        // The button's tag holds the QR text stored by onLongPress. Only text starting with
        // "http", which also covers "https", opens the web detail page, using a throwaway Item
        // whose URL and share URL are that text and a bundle that turns sharing off. Empty text
        // only closes the panel.
        openWebButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                String url = (String) v.getTag();
                hideBottomLayout();
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    Item item = new Item();
                    item.setUrl(url);
                    item.setShareUrl(url);
                    item.setShareTitle("");
                    Bundle bundle = new Bundle();
                    bundle.putString("com.tencent.news.newsdetail", "");
                    bundle.putBoolean("is_share_support", false);
                    bundle.putParcelable("com.tencent.news.detail", item);
                    RouterFacade.requestFromString(MultiImgDetailActivity.this, "/newsdetail/web/item/detail")
                            .setBundle(bundle).navigate();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                saveImage(1, isSecondPageType());
                hideBottomLayout();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // If the GL view holds a saved bitmap, glRootViewCopy shows it before the share menu opens
        // at this button. The panel then closes.
        snapshotButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (detailView.glRootView.getSaveBitmap() != null) {
                    detailView.glRootViewCopy.setVisibility(View.VISIBLE);
                    detailView.glRootViewCopy.setImageBitmap(detailView.glRootView.getSaveBitmap());
                }
                shareDialog.showShareMenu(MultiImgDetailActivity.this, mItem, mPageJumpType);
                shareDialog.showAtView(MultiImgDetailActivity.this, 0, v);
                hideBottomLayout();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // The comment button only closes the panel.
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                hideBottomLayout();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

    }

    /**
     * The order matters. initViewPager creates commentListMgr through getOrCreateRelateView, so
     * initCommentMgr must come after it, or it would find no comment view and return without
     * binding. The pager's discard flag starts as the inverse of isTouchLocked, and onDetailLoaded
     * and applyPageSelection set it again later.
     */
    @Override
    public void initView() {
        super.initView();
        closeImageView = (ImageView) findViewById(ResIds.closeImageId);
        viewPager = (ViewPagerEx2) findViewById(GalleryViewIds.viewId02);
        viewPager.setEnableTouchLeftEdgeReturn(true);
        viewPager.setDiscardAllMotionEvent(!isTouchLocked);

        initViewPager();
        initBottomViews();
        initCommentMgr();
        showGuideTip();
    }

    /**
     * True only when the adapter holds three or more pages, for example the image viewer, the
     * comment page and the related view.
     */
    public boolean isHasRelatePage() {
        return imagePagerAdapter !=null && imagePagerAdapter.getCount()>2;
    }

    /**
     * Removal also stores the shown flag that showGuideTip checks. When no tip is present it does
     * nothing, so repeated calls are harmless.
     */
    public final void removeGuideTip() {
        if (tipView != null) {
            ViewUtils.removeViewSafely(tipView);
            PrefsHelper.saveBoolean("has_show_xiahua_guide", true);
            tipView = null;
        }
    }
    /**
     * True on the last page, provided that page is not index 0 and the adapter does not report the
     * comment page as hidden. A pager with a single page therefore never counts as being on the
     * comment page.
     */
    public boolean isInCommentPage(){
        return imagePagerAdapter != null && currentPage == imagePagerAdapter.getCount() - 1 && currentPage != 0 && !imagePagerAdapter.isCommentHidden();
    }

    /**
     * Light status-bar icons are asked for only on a type-3 page in night mode. Returns false
     * before the adapter exists, because getPageType then gives -1.
     */
    @Override
    public boolean isStatusBarLightMode() {
        return getPageType(currentPage) == 3 && themeSettingsHelper.isNightMode();
    }

    /**
     * Hides the title bar, description and bottom bar when either the title or the description is
     * visible. Otherwise it shows them again, keeping the bottom bar and input view off in
     * landscape. isChromeHidden records which way it went so page changes and rotation can respect
     * it.
     */
    public final void toggleChrome() {
        // While bottomLayout is showing, taps do not hide or show the chrome.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (titleBar.getVisibility() == View.VISIBLE || movableDescView.getVisibility() == View.VISIBLE) {
            ViewUtils.setVisibilityValue(bottomBar, View.GONE);
            titleBar.setVisibility(View.GONE);
            movableDescView.setVisibility(View.GONE);
            isChromeHidden = true;
            if (fromNewsDetail && closeImageView != null) {
                closeImageView.setVisibility(View.GONE);
            }

        } else {
            showTitleBar();
            movableDescView.setVisibility(View.VISIBLE);
            if (!isPortrait) {
                movableDescView.setHaveInputView(false);
                ViewUtils.setVisibilityValue(bottomBar, View.GONE);
            } else {
                movableDescView.setHaveInputView(true);
                showInputBar();
            }
            isChromeHidden = false;
            if (fromNewsDetail && closeImageView != null) {
                closeImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Leaves the tip unchanged during a vertical slide, in landscape, or before imageItems exists.
     * Otherwise it decides whether the error row shows and then makes the whole bottom panel
     * visible.
     */
    public final void updateImageErrorTip() {

        if (detailView != null && detailView.getIsSlidingY()) {
            ImageDetailView.dump("sliding...");
            return;
        }

        Configuration config = getApplicationContext().getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        if (imageItems == null) {
            return;
        }
        // currentIndex is expected to be within imageItems. It is not checked here.
        ImageDetailItem imageDetailItem = imageItems.get(currentIndex);
        String origPath = imageDetailItem.getImageOrigUrl();
        String mPath = imageDetailItem.getImageCompressUrl();
        boolean isVisible = false;
        // The error row shows only when the original URL is non-empty, its cached file is missing,
        // the item has no gif URL and the original URL differs from the compressed one. If both
        // URLs are "a.jpg", the row stays hidden even when the file is missing.
        if (origPath != null && !"".equals(origPath)) {
            File file = new File(getImgFilePath(origPath));
            // 如果没下载下来并且没有gif图
            if (!file.exists() && (imageDetailItem.getImageGifUrl()==null || imageDetailItem.getImageGifUrl().length()<=0)) {
                isVisible = true;
                // 如果原图和中图地址相同,则不显示
                if (origPath.equals(mPath)) {
                    isVisible = false;
                }
            }
        }
        if (isVisible) {
            imageErrorLayout.setVisibility(View.VISIBLE);
        } else {
            imageErrorLayout.setVisibility(View.GONE);
        }

        bottomLayout.setVisibility(View.VISIBLE);
    }


    /**
     * updateRelatedModule runs first, so a module fetched earlier is stored and bound, and then
     * bindRelateModule2 binds whatever the loaded detail carries.
     */
    public final void onDetailLoaded(SimpleNewsDetail detail) {
        updateRelatedModule();
        bindRelateModule2(detail);
        viewPager.setDiscardAllMotionEvent(!isTouchLocked);
        // A positive commentFlag opens straight onto the last page, which is the comment page when
        // it is present, and enables touch there.
        if (commentFlag > 0) {
            viewPager.setCurrentItem(imagePagerAdapter.getCount() - 1, false);
            viewPager.setDiscardAllMotionEvent(false);
        }
        // Fills the description for primaryPosition. The comment view, the action bar and the
        // description panel are set up only when at least one picture exists.
        updateDescription(primaryPosition);
        if (imageItems.size() > 0) {
            String imageUrl = imageItems.get(primaryPosition).getImageUrl();
            // 初始化评论框
            if (getCommentListMgr() != null && getCommentListMgr().getCommentView() != null) {
                // The comment view is told the page was entered so it fetches comments. It also
                // gets the first shown picture's URL and the loaded detail.
                getCommentListMgr().getCommentView().enterPageThenGetComments();
                getCommentListMgr().getCommentView().setImg(imageUrl);
                if (getCommentListMgr().getCommentView().getCommentListView() != null) {
                    getCommentListMgr().getCommentView().getCommentListView().setDetail(detail);
                }

            }
            // The first action-bar event is published even when actionBarModel is null. The URL
            // update and its event follow only for a non-null model.
            RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(6, actionBarModel)
                    .setCollectShown(true));
            if (actionBarModel != null) {
                actionBarModel.setUrl(imageUrl);
                RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(1, actionBarModel));
            }

            movableDescView.setVisibility(View.VISIBLE);
        }

        // The extra-tab pager, if one was inflated, receives the detail plus item, origin and
        // channel through WebDetailParams.
        if (rightScrollPager != null) {
            WebDetailParams webDetailParams = new WebDetailParams.Builder()
                    .setItem(getItem())
                    .setComeFrom(openFrom)
                    .setChannel(getNewsChannel())
                    .build();

            rightScrollPager.setHeadData(detail, webDetailParams);
        }
    }

    /**
     * Hides the description and shows state layout 1 before the load task is queued, so the
     * loading view is up while the task runs.
     */
    public final void startLoading() {
        hideMovableDesc();
        showStateLayout(1);
        TaskDispatcher.postToUiPool(new DetailLoadTask(this, "MultiImgDetailActivity#load"));
    }

    /**
     * Builds a detail request through the WebDetailRequestApi service for the current item,
     * channel and scheme source, and submits it.
     */
    public final void openRelatePage() {
        Services.call(WebDetailRequestApi.class)
                .createDetailCommand(this, false, false, mItem, mChlid, mSchemeFrom, newsCache.getType(), isFromRelatedNews, "", null)
                .submit();
    }

    /**
     * Type 3, 1 and 2 pages show their own title and hide the cp layout. Any other value,
     * including 0 and the -1 returned before the adapter exists, shows the news title with the cp
     * layout.
     */
    @Override
    public void resumeTitleBar() {
        if (titleBar != null) {
            if (getPageType(currentPage) == 3) {
                titleBar.showNewsBar("评论");
                titleBar.hideCpLayout();
            } else if (getPageType(currentPage) == 1) {
                titleBar.showNewsBar("相关图集");
                titleBar.hideCpLayout();
            } else if (getPageType(currentPage) == 2) {
                titleBar.showNewsBar(mTitleText);
                titleBar.hideCpLayout();
            } else {
                titleBar.showNewsBar(mTitleText);
                titleBar.showCpLayout();
            }
        }
    }

    /**
     * super.onDestroy runs first. The comment view's advert listener is then cleared and the
     * manager destroyed, both skipped when no comment page was built. The text-size receiver is
     * unregistered last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CommentView commentView = null;
        if (commentListMgr != null) {
            commentView = commentListMgr.getCommentView();
        }
        if (commentView != null) {
            commentView.clearAdvertRefreshListener();
        }

        if (commentListMgr != null) {
            commentListMgr.onDestroy();
        }
        TextSizeReceiverRegistrar.unregisterReceiver(textResizeReceiver);
    }

    /**
     * Only pagerTitle is used, and only when the comment view reports that it has a title. The
     * icon, colour and resource arguments are ignored.
     */
    @Override
    public void changeTitle(String pagerTitle, String pagerIcon, String fontColor, int defaultResId) {
        CommentView commentView = null;
        if (commentListMgr != null) {
            commentView = commentListMgr.getCommentView();
        }
        if (commentView != null && commentView.isIfHasTitle()) {
            titleBar.setTitleText(pagerTitle);
        }
    }

    @Override
    public CommentViewManager getCommentListMgr() {
        return commentListMgr;
    }

    /**
     * Forwards pause to the comment view when one exists, after the base class pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (commentListMgr != null && commentListMgr.getCommentView() != null) {
            commentListMgr.getCommentView().onPause();
        }
    }

    /**
     * Forwards resume to the comment view when one exists, after the base class resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (commentListMgr != null && commentListMgr.getCommentView() != null) {
            commentListMgr.getCommentView().onResume();
        }
    }

    /**
     * Landscape hides the bottom bar, the panel, the input view and the share button. Portrait
     * restores them unless chrome is hidden, and it skips the input bar on pager index 1.
     * isPortrait becomes true only when movableDescView exists.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewUtils.setVisibilityValue(bottomBar, View.GONE);
            movableDescView.setHaveInputView(false);
            movableDescView.setOrientation(true);
            hideBottomLayout();
            isPortrait = false;
            titleBar.hideShareBtn();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (movableDescView != null) {
                if (!isChromeHidden) {
                    if (currentPage != 1) {
                        showInputBar();
                    }
                    movableDescView.setHaveInputView(true);
                }
                movableDescView.setOrientation(false);
                isPortrait = true;
                titleBar.showShareBtn();
                // On a type-2 page the bottom bar comes back in portrait even when chrome was
                // hidden.
                if (isSecondPageType()) {
                    ViewUtils.setVisibilityValue(bottomBar, View.VISIBLE);
                }
            }
        }
        // The lock flag is the inverse of isPortrait, so landscape passes true. The related view
        // width and the gallery state manager are updated afterwards.
        setOrientationLocked(!isPortrait);
        updateRelateLayoutWidth();
        updateStateManagerOrientation();
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * Only a key-up that follows a recorded key-down is handled, and the flag is cleared so each
     * down pairs with a single up. Back first leaves the comment page, then closes the share
     * dialog, then closes the panel, and only after that quits.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!hasKeyDown) {
            return true;
        }
        hasKeyDown = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isInCommentPage()) {
                applyPageSelection(pageBeforeSelect, !isTouchLocked);
            } else {
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                    return true;
                }
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    hideBottomLayout();
                    return true;
                }
                // As in the title-bar back handler, a middle page toggles page 0 in the adapter
                // before quitting. Index 0 and the last page quit directly.
                int page = currentPage;
                if (page > 0) {
                    if (imagePagerAdapter != null && page < imagePagerAdapter.getCount() - 1) {
                        imagePagerAdapter.togglePage(0, true);
                        imagePagerAdapter.notifyDataSetChanged();
                    }
                }
                quitActivity();
            }
            return true;
        }
        // Repeated menu key-ups are consumed. A single menu press goes to the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getRepeatCount() > 0) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }



    /**
     * Uses the smaller screen side, so the related view keeps its portrait width after rotation.
     * On a 1080 by 2340 screen it is 1080 in both orientations. The cast expects the view to sit
     * in a FrameLayout.
     */
    public final void updateRelateLayoutWidth(){
        if(relateImageView!=null && relateImageView.getRoot()!=null){
            int screenWidth = ScreenUtils.getScreenWidth();
            int screenHeight = ScreenUtils.getScreenHeight();

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) relateImageView.getRoot().getLayoutParams();
            lp.width = Math.min(screenWidth,screenHeight);
            relateImageView.getRoot().setLayoutParams(lp);
        }

    }

    /**
     * Requests tagged getNewsRelateModule still publish RelateModuleEvent on failure, so listeners
     * get a signal either way. The tag must be non-null for equals.
     */
    @Override
    public void onError(TNRequest<Object> request, CommandResult<Object> result) {
        super.onError(request, result);
        if (request.getTag().equals("getNewsRelateModule")) {
            RxBus.getDefault().publish(new RelateModuleEvent());
        }
    }

    /**
     * Successful related-module data is sent to handler as message 113 with the result data as its
     * object, so it is handled on the handler's looper.
     */
    @Override
    public void onSuccess(TNRequest<Object> request, CommandResult<Object> result) {
        super.onSuccess(request, result);
        if (request.getTag().equals("getNewsRelateModule")) {
            Message msg = Message.obtain();
            msg.what = 113;
            msg.obj = result.getData();
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onCanceled(TNRequest<Object> request, CommandResult<Object> result) {

    }

    /**
     * Besides the base receivers, this registers the comment-count receiver, a text-size receiver
     * that redoes the description, and the comment event subscription.
     */
    @Override
    public void registerBroadReceiver() {
        super.registerBroadReceiver();
        // mItem must be non-null here; the receiver updates the comment count through actionBarModel.
        BroadcastReceiverMonitor.registerReceiver(this,
            refreshCommentReceiver = new RefreshCommentNumBroadcastReceiver(mItem.getId(), null, null, actionBarModel),
            new IntentFilter("refresh.comment.number.action"));

        textResizeReceiver = new TextResizeReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateDescription(currentPage);
            }
        };
        TextSizeReceiverRegistrar.registerReceiver2(textResizeReceiver);

        subscribeToCommentEvent();
    }

    /**
     * The subscription ends on DESTROY and runs on the main thread. Only events whose code matches
     * this item's comment or item id pass. An event asking to show comments is dropped unless it
     * matches mItem by isSameCodeAs. A bottom_comment action moves to the comment page and scrolls
     * it to the top.
     */
    public void subscribeToCommentEvent() {
        RxBus.getDefault()
                .toObservable(DetailCommentPageEvent.class)
                .compose(this.<DetailCommentPageEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DetailCommentPageEvent>() {
                    @Override
                    public void call(DetailCommentPageEvent e) {
                        if (mItem != null && StringUtil.isEqualNonEmpty(ListItemUtils.getCommentOrItemId(mItem), e.getSameCode())) {
                            if (e.isShowComment() && !e.isSameCodeAs(mItem)) {
                                return;
                            }
                            if ("bottom_comment".equals(e.getActionType())) {
                                jumpToCommentTop();
                            }
                        }
                    }
                });
    }

    /**
     * After the base long-press handling, the current picture's URL is checked for a QR code.
     * Without a URL nothing more happens.
     */
    @Override
    public void onLongPress() {
        super.onLongPress();

        String imageUrl = null;
        int index = detailView.getCurrentIndex();
        if (index >= 0 && index < imageItems.size()) {
            imageUrl = imagePaths.get(index);
        }
        if (imageUrl == null) {
            return;
        }
        //图集扫描图片中的二维码,并显示
        QrCodeHelper.decodeImageUrl(imageUrl, new QrCodeHelper.TextCallback() {
            @Override
            public void complete(String text) {
                if (!TextUtils.isEmpty(text)) {
                    qrcodeLayout.setVisibility(View.VISIBLE);
                    openWebButton.setTag(text);
                } else {
                    qrcodeLayout.setVisibility(View.GONE);
                    openWebButton.setTag("");
                }

                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * After the base class moves to the new picture, the description is redrawn for currentIndex
     * and page sliding is re-evaluated.
     */
    @Override
    public void updateCurrentPosition(int tugWay) {
        super.updateCurrentPosition(tugWay);

        updateDescription(currentIndex);

        updateSlideEnabled();
        int imageSize = 0;
        if (imageItems != null) {
            imageSize = imageItems.size();
        }

    }

    /**
     * Needs both a loaded detail and a fetched module. It marks the detail as having its module,
     * stores the module, saves the news cache and rebinds the related pages.
     */
    public void updateRelatedModule() {

        if (newsDetail != null && relateModule != null) {
            newsDetail.hasRelateModuleFetched = true;
            SimpleNewsDetailKt.setNewsDetailRelateModule(newsDetail, relateModule);
            newsCache.save();
            bindRelateModule2(newsDetail);
        }
    }

    /**
     * Builds the action-bar handler, model, creator and bottom bar. The favour presenter is made
     * only once. mItem must be non-null here.
     */
    @Override
    public void initPendingState() {
        RelativeLayout.LayoutParams layoutParams;
        listener = new ActionBarHandler();
        actionBarModel = new ActionBarModel(mItem.getId(), mItem, mChlid, scene);
        actionBarModel.setChannelId(getSchemeBehavior());
        barCreator = new DefaultActionBarCreator(this, actionBarModel, listener);
        bottomBar = barCreator.createBottomBar();
        if (favorBarPresenter == null) {
            favorBarPresenter = new FavorBarPresenter(this, shareDialog, barCreator);
            favorBarPresenter.bindItem(actionBarModel.getItem(), actionBarModel.getSubject());
            favorBarPresenter.onAttachedToWindow();
        }
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Inserting at the index of the viewId09 child places the bottom bar just before the
        // long-press panel. If that child is missing, findRelateViewIndex returns -1 and addView
        // appends the bar at the end.
        contentLayout.addView(bottomBar, findRelateViewIndex(), layoutParams);
    }

    /**
     * 获取到schema指定的跳转行为
     */
    public final String getSchemeBehavior() {
        Map<String, String> schemaParams = getSchemaParams();
        // Returns "" when there are no scheme parameters or no behavior key, so callers never
        // receive null.
        String behavior = schemaParams != null ? getSchemaParams().get("behavior") : "";
        return behavior != null ? behavior : "";
    }

    /**
     * The image viewer is tagged 0, matching the type-0 page that getSnapshot and resumeTitleBar
     * treat as the image page. The description starts hidden until onDetailLoaded shows it.
     */
    @Override
    public void initLayout() {
        detailView = new GalleryImageDetailView(this, titleBar, bottomBar);
        detailView.setGalleryProxy(this);
        detailView.setTag(Integer.valueOf(0));
        updateViewVisibility();
        movableDescView = detailView.getMovableImageDescView();
        movableDescView.setVisibility(View.GONE);
        SkinHelper.setViewBackgroundRes(movableDescView, AttrRes2.attrGroup3Sub2);
    }

    /**
     * 更新相关视图对象的显隐状态
     */
    public final void updateViewVisibility() {
        // 隐藏标题栏、底部工具栏
        if (bottomBar != null) {
            // hideTitle hides only the bottom bar. fromNewsDetail hides both bars and shows the
            // close button instead.
            bottomBar.setVisibility((hideTitle || fromNewsDetail) ? View.GONE : View.VISIBLE);
        }
        if (titleBar != null) {
            if (fromNewsDetail) {
                titleBar.setVisibility(View.GONE);
            } else {
                titleBar.setVisibility(View.VISIBLE);
            }

        }
        if (closeImageView != null) {
            closeImageView.setVisibility(fromNewsDetail ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Wires the base handler's callbacks. Start refreshes the adapter, extra data is cast to a
     * related module and applied, a loaded detail goes to onDetailLoaded, ready toggles chrome and
     * finish updates the error tip.
     */
    @Override
    public void initData() {
        handler = new GalleryImageDetailActivity.ActivityHandler(this, new GalleryImageDetailActivity.ActivityHandler.Callback2() {
            @Override
            public void onStart() {
                imagePagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onExtra(Object data) {
                relateModule = (NewsDetailRelateModule) data;
                updateRelatedModule();
            }

            @Override
            public void onDetailLoaded(SimpleNewsDetail simpleNewsDetail) {
                MultiImgDetailActivity.this.onDetailLoaded(simpleNewsDetail);
            }

            @Override
            public void onReady() {
                toggleChrome();
            }

            @Override
            public void onFinish() {
                updateImageErrorTip();
            }
        });
    }

    /**
     * 重新刷新标题栏样式
     */
    @Override
    public void applyTitleBarTheme() {
        // The comment page gets its own title, back and share colours and line background, and the
        // other pages share a second set. super.applyTitleBarTheme runs last.
        boolean isCommentPage = getPageType(currentPage) == 3;
        if (isCommentPage) {
            titleBar.setTitleTextColor(AttrRes2.attrGroup4Sub6);
            titleBar.setTitleBarBackgroundColor(AttrRes2.attrGroup13);
            titleBar.setBackBtnTextColor(AttrRes2.attrGroup4Sub6);
            titleBar.setShareBtnTextColor(AttrRes2.attrGroup4Sub6);
            titleBar.setBottomLineBack(AttrRes2.attrGroup2Sub10);
        } else {
            titleBar.setTitleTextColor(AttrRes2.attrGroup4Sub18);
            titleBar.setTitleBarBackgroundColor(AttrRes2.attrGroup13Sub1);
            titleBar.setBackBtnTextColor(AttrRes2.attrGroup4Sub11);
            titleBar.setShareBtnTextColor(AttrRes2.attrGroup4Sub11);
            titleBar.setBottomLineBack(AttrRes2.attrGroup19Sub1);
        }
        super.applyTitleBarTheme();
    }

    /**
     * 初始化标题栏
     */
    public void initTitleBar() {
    }

    /**
     * 判断是否是纯文本类型的页面
     */
    public final boolean isSecondPageType() {
        return getPageType(currentPage) == 2;
    }

    /**
     * 获取到当页的page tag.
     *
     * @param index
     * @return
     */
    public final int getPageType(int index) {
        // Returns -1 before the adapter exists, so type checks such as isSecondPageType are false
        // during early setup.
        return imagePagerAdapter != null ? imagePagerAdapter.getPageTag(index) : -1;
    }

    /**
     * Only the current picture is considered. The cache-file check is queued on the network pool.
     * relatedLayout is hidden when the picture is cached or the pager is off index 0, and shown
     * otherwise.
     */
    @Override
    public void updateLoadingState(final int index) {
        if (index == currentIndex) {
            TaskBridge.getInstance().postToNetPool(new Runnable() {
                @Override
                public void run() {
                    boolean needHiddern = false;
                    if (imagePaths != null && index >= 0 && index < imagePaths.size()) {
                        String imagePath = imagePaths.get(index);
                        File imageFile = new File(ImageCachePaths.getImagePath(imagePath));
                        if (imageFile.exists()) {
                            needHiddern = true;
                        }
                    }
                    if (currentPage == 0) {
                        relatedLayout.setVisibility(needHiddern ? View.GONE : View.VISIBLE);
                    } else {
                        relatedLayout.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    /**
     * Sets INVISIBLE rather than GONE, and only when the panel is currently VISIBLE. That clears
     * the visibility check in toggleChrome, while a panel already GONE stays GONE.
     */
    public final void hideBottomLayout() {
        if (bottomLayout != null && bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Callers pass !isPortrait, so true means landscape. The flag blocks over-moves to the left in
     * the pager, updates the comment page in the adapter, and tells the image viewer to re-lay out
     * the current picture.
     */
    public void setOrientationLocked(boolean isPortraitOrientation) {
        if (viewPager != null) {
            viewPager.setBlockOverMoveLeftEvent(isPortraitOrientation);
        }
        if (imagePagerAdapter != null) {
            imagePagerAdapter.updateCommentPage(isPortraitOrientation);
        }
        if (detailView != null) {
            detailView.setOrientation(isPortraitOrientation);
        }
        if (detailView != null) {
            detailView.setImageOrientationChangedLayout(currentIndex, imageItems);
        }
    }

    /**
     * Copies the related list and removes every item already read. With five items of which two
     * are read, three come back. Returns null for an empty list, and getRelateModule must be
     * non-null, which bindRelateModule2 checks.
     */
    @Nullable
    public final List<Item> buildRelateItems(SimpleNewsDetail newsDetail) {
        List<Item> allList = newsDetail.getRelateModule().relate_news;
        List<Item> retVal = null;
        if (!CollectionUtils.isEmpty(allList)) {
            retVal = CollectionUtils.copyOf(allList);
            for (Item item : allList) {
                if (NewsReadStore.isItemRead(item)) {
                    retVal.remove(item);
                }
            }
        }
        return retVal;
    }

    /**
     * Appends in order. A null or empty list adds nothing.
     */
    public final void addRelateItems(List<Item> itemsRead) {
        if (!CollectionUtils.isEmpty(itemsRead)) {
            for (int i = 0; i < itemsRead.size(); i++) {
                Item item = itemsRead.get(i);
                relateItems.add(item);
            }
        }
    }

    /**
     * Returns early without a comment view, which is the case when fromNewsDetail skipped the
     * comment page. The manager is marked offline only when both isOffline and showFingerTips
     * hold; otherwise it goes online with status 309.
     */
    public final void initCommentMgr() {
        CommentView commentView = null;
        if (commentListMgr != null) {
            commentView = commentListMgr.getCommentView();
        }
        if (commentView == null) {
            return;
        }
        commentView.setHideCommentViewCallback(imagePagerAdapter);
        commentListMgr.bindItem(mItem, mChlid);
        commentListMgr.setActionBarData(actionBarModel);
        if (isOffline && showFingerTips) {
            commentListMgr.setOffline(true);
        } else {
            commentListMgr.setOffline(false);
            commentListMgr.setStatus(309);
        }
    }

    /**
     * 构建评论页视图
     */
    public final View getOrCreateRelateView() {

        // Builds the comment page. From top to bottom it holds a black spacer of title-bar height,
        // the comment view (wrapped by the extra tab when one exists) weighted to fill the rest,
        // and a black bottom spacer. Each call creates a new CommentViewManager and replaces
        // commentListMgr.
        LinearLayout layout = new LinearLayout(com.tencent.news.utils.AppUtil.getGlobalApplication());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);

        // 主要是为了占位让评论的列表从导航栏和绿色的条目下面显示
        View view = new View(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(ComponentDimens.titleBarHeight)));
        view.setBackgroundColor(Color.parseColor("#ff000000"));
        commentListMgr = new CommentViewManager(this);
        commentListMgr.prepareCommentView();
        if (commentListMgr.getCommentView() != null) {
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams1.weight=1;
            commentListMgr.getCommentView().setLayoutParams(layoutParams1);
        }

        // 主要是为了最底下截断
        View view2 = new View(com.tencent.news.utils.AppUtil.getGlobalApplication());
        view2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(com.tencent.news.commentlist.api.R.dimen.d220)));
        view2.setBackgroundColor(Color.parseColor("#ff000000"));

        layout.addView(view);
        ImmersiveHelper.applyPaddingOnce(view, this, 0);

        if(detailExtraTab==null){ //在使用时再初始化
            initExtraTab();
        }
        // attachExtraTab returns the comment view itself when no tab exists. The else branch adds
        // the comment view directly only when that result is null.
        View parentView = attachExtraTab(commentListMgr.getCommentView(), detailExtraTab);
        if(parentView!=null){
            SkinHelper.setViewBackgroundRes(parentView, AttrRes2.attrGroup13);
            parentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            layout.addView(parentView);
        }else{
            layout.addView(commentListMgr.getCommentView());
        }

        layout.addView(view2);
        // Tag 3 marks this layout as the comment page, the type that showCommentPage and
        // resumeTitleBar respond to.
        layout.setTag(Integer.valueOf(3));
        return layout;
    }

    /**
     * 增加外部tab，如右侧滑tab
     * @param view
     * @param extraTab
     */
    @NonNull
    public final View attachExtraTab(CommentView view, DetailRightPagerHolder extraTab) {
        // Without a tab the comment view is returned unchanged. With one, the view is inflated
        // into the tab's pager, the pager is reset to the item at position 0 and stored in
        // rightScrollPager.
        if (extraTab == null) {
            return view;
        }

        rightScrollPager = extraTab.inflatePager(view);
        extraTab.resetPager(getItem(), 0);
        return rightScrollPager;
    }

    /**
     * Created once and tagged 1 so trimRelateItems can find it in pageViews and avoid adding it
     * twice.
     */
    public final View getOrCreateRelateView2() {
        if (relateImageView == null) {
            relateImageView = new RelateImageView(this, titleBar, bottomBar, mChlid, mItem);
            relateImageView.setTag(Integer.valueOf(1));
        }
        return relateImageView;
    }

    /**
     * Shows the guide only until the stored flag is set. The overlay fills contentLayout and
     * starts its animation, and tipCallback removes it when the animation ends.
     */
    public final void showGuideTip() {

        if (PrefsHelper.getBooleanByKey("has_show_xiahua_guide", false)) {
            return;
        }
        if (tipView == null) {
            tipView = new MultiImageTipView(this);
            tipView.setAnimatorAndText();
            tipView.setCallback(tipCallback);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tipView.setLayoutParams(params);
            ViewUtils.addViewSafely(contentLayout, tipView);
            tipView.startHandleAnimation();
        }
    }

    /**
     * Overscrolling past the start quits the activity. The end toast appears only when the adapter
     * has a single page. Scroll-driven downloads refresh the preview state.
     */
    public final void initViewPager() {
        viewPager.setOverScrollListener(new ViewPagerEx2.OverScrollListener() {
            @Override
            public void onOverScrollStart() {
                quitActivity();
            }

            @Override
            public void onOverScrollEnd() {
                if (imagePagerAdapter.getCount() == 1) {
                    ToastHelper2.getInstance().showTip("最后一页");
                }
            }
        });
        viewPager.setImageDownLoadScroll(new ViewPagerEx2.ImageDownLoadScrollListener() {
            @Override
            public void onScroll() {
                startImageDownload(true);
            }
        });
        // Sharing stays disabled until onPageSelected re-enables it on a non-type-2 page in
        // portrait.
        titleBar.getShareBtn().setEnabled(false);
        if (pageViews == null) {
            pageViews = new ArrayList<>();
        }
        // The image viewer always goes first. The comment page is added only when the screen was
        // not opened from a news detail.
        synchronized (pageViewsLock) {
            pageViews.add(detailView);
            if (!fromNewsDetail) {
                pageViews.add(getOrCreateRelateView());
            }
        }
        imagePagerAdapter = new TagOrderPagerAdapter(pageViews);
        viewPager.setAdapter(imagePagerAdapter);
        // The image viewer holds its parent pager only through a weak reference.
        detailView.setParent(new WeakReference<>(viewPager));
        viewPager.setPageMargin(getResources().getDimensionPixelSize(ResourceIds.pageMargin));
        SkinHelper.setViewBackgroundRes(viewPager, AttrRes2.attrGroup13Sub1);
        // Keeps pages up to three positions away attached, so switching between the image, comment
        // and related pages does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Runs only after the module was marked fetched and has a relate_news list. It rebuilds
     * relateItems from scratch, trims them and pushes the changed page list to the adapter.
     */
    public final void bindRelateModule2(SimpleNewsDetail newsDetail) {
        if (newsDetail != null && newsDetail.hasRelateModuleFetched && newsDetail.getRelateModule() != null && newsDetail.getRelateModule().relate_news != null) {

            List<Item> allList = buildRelateItems(newsDetail);
            //相关推荐过滤看过的
            if (relateItems != null) {
                relateItems.clear();
            }
            addRelateItems(allList);
            trimRelateItems();
            refreshRelateAdapter();
        }
    }

    @Override
    public void initViewsExtra() {

    }

    /**
     * Returns the position of the viewId09 child in contentLayout, or -1 when it is absent.
     */
    public final int findRelateViewIndex() {
        int index = -1;
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            if (contentLayout.getChildAt(i) != null && contentLayout.getChildAt(i).getId() == GalleryViewIds.viewId09) {
                index = i;
                break;
            }
        }
        return index;
    }

    public final void initExtraTab(){
        detailExtraTab = new DetailRightPagerHolder(this);
    }


    public final void initBottomViews() {
        bottomLayout = (RelativeLayout) findViewById(GalleryViewIds.viewId09);
        TextView commentTv = (TextView) bottomLayout.findViewById(GalleryViewIds.viewId24);
        bottomImageView = (ImageView) bottomLayout.findViewById(GalleryViewIds.viewId46);
        shareButton = (Button) bottomLayout.findViewById(GalleryViewIds.viewId55);
        openWebButton = (Button) bottomLayout.findViewById(GalleryViewIds.viewId53);
        likeButton = (Button) bottomLayout.findViewById(GalleryViewIds.viewId63);
        snapshotButton = (Button) bottomLayout.findViewById(GalleryViewIds.viewId45);
        snapshotLabel = (TextView) bottomLayout.findViewById(GalleryViewIds.viewId49);

        // By Java precedence this reads as (config present and snapshots disabled) or no share app
        // available. With no remote config and a share app present, the snapshot button stays
        // visible.
        if (RemoteConfigHelper.getInstance().getRemoteConfig() != null
                && !RemoteConfigHelper.getInstance().getRemoteConfig().isSnapScreenEnable()
                || !ShareUtil.isShareAppAvailable()) {
            snapshotButton.setVisibility(View.GONE);
            snapshotLabel.setVisibility(View.GONE);
        }
        TextView useWxTv = (TextView) bottomLayout.findViewById(GalleryViewIds.viewId58);
        TextView shareTv = (TextView) bottomLayout.findViewById(GalleryViewIds.viewId57);
        TextView shareWxTv = (TextView) bottomLayout.findViewById(GalleryViewIds.viewId65);
        imageErrorLayout = (LinearLayout) bottomLayout.findViewById(GalleryViewIds.viewId61);
        qrcodeLayout = (LinearLayout) bottomLayout.findViewById(GalleryViewIds.viewId51);
        LinearLayout commentView = (LinearLayout) bottomLayout.findViewById(GalleryViewIds.viewId73);
        LinearLayout shareView = (LinearLayout) bottomLayout.findViewById(GalleryViewIds.viewId67);
        commentButton = (Button) bottomLayout.findViewById(GalleryViewIds.viewId43);
    }

    /**
     * The share index is 0 on a type-2 page and currentIndex elsewhere. An out-of-range
     * currentIndex leaves the URL empty.
     */
    public final void shareCurrentImage() {
        String imageUrl = "";
        if (imageItems != null && imageItems.size() > 0 && currentIndex < imageItems.size()) {
            ImageDetailItem imageDetailItem = imageItems.get(currentIndex);
            if (imageDetailItem != null) {
                imageUrl = imageDetailItem.getImageOrigUrl();
            }
        }
        // Flags a big image only when the URL is non-empty, the device is not on mobile data and
        // the original is not cached yet.
        boolean isBigImg = imageUrl != null && !"".equals(imageUrl) && !NetStatusHelper.isMobile() && !new File(getImgFilePath(imageUrl)).exists();
        shareDialog.setExtraJson(ShareExtraParams.buildExtraParams(isBigImg, isNotFirstPage, false, isSecondPageType() ? 0 : currentIndex));
        shareDialog.setShareItemInfo(mItem, mPageJumpType);
        shareDialog.showAtView(MultiImgDetailActivity.this, 0, titleBar.getShareBtn());
        shareDialog.setShareParams(new SnapshotShareListener(this));
        // Locks portrait while sharing. The dismiss listener in initListener unlocks it only on
        // pager index 0.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    /**
     * Action-bar callbacks for this screen. The shared dialog, creator and snapshot provider come
     * from the activity.
     */
    public class ActionBarHandler extends BaseActionBarHandler {

        @Override
        public void onNewsDetailCommentButtonClick(boolean isCommentMode, boolean toTopIfCommentMode) {
            // Updates the detail-shown state from the comment mode, then switches between the
            // comment page and the previous page.
            if (isCommentMode) {
                setDetailPageShown(false);
            } else {
                setDetailPageShown(true);
            }
            onCommentPageSelected();
        }

        @Override
        public void onCollectButtonClick(View optView, String optStr) {
            if (favorBarPresenter != null) {
                favorBarPresenter.bindShareView(optView, optStr);
            }

        }

        @Override
        public ShareDialog getShareDialog() {
            return shareDialog;
        }

        @Override
        public ActionBarCreator getBarCreator() {
            return barCreator;
        }

        @Override
        public SnapshotProvider getSnapShowMethod() {
            return MultiImgDetailActivity.this;
        }

    }


    /**
     * Tracks the pager, updating the shared page fields and then the title bar, bars, orientation
     * and comment view.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Taken together, the two checks publish only when position + 1 equals count - 1, that
            // is while scrolling between the last two pages. With three pages, position 1
            // publishes and position 0 returns.
            if (imagePagerAdapter != null && position + 1 == (imagePagerAdapter.getCount() - 2)) {
                return;
            }
            if (imagePagerAdapter != null && position + 1 != imagePagerAdapter.getCount() - 1 && position + 1 != (imagePagerAdapter.getCount() - 2)) {
                return;
            }
            RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(3, actionBarModel)
                    .setScrollInfo(commentPageState == 1, true, positionOffset));

        }

        /**
         * pageBeforeSelect is written before currentPage so back handling can return to the page
         * that was left.
         */
        @Override
        public void onPageSelected(int position) {
            // 滑动时记下滑动之前的页数
            pageBeforeSelect = currentPage;
            currentPage = position;
            int pageType = getPageType(position);
            resumeTitleBar();
            // Any page other than type 3 marks the comment view as not showing.
            if (pageType != 3 && commentListMgr != null && commentListMgr.getCommentView() != null) {
                commentListMgr.getCommentView().setIsShowing(false);
            }
            isNotFirstPage = position != 0;

            Configuration config = getResources().getConfiguration();
            if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (currentPage == (imagePagerAdapter.getCount() - 1)) { // 最后一页禁用左边缘返回
                    viewPager.setEnableTouchLeftEdgeReturn(false);
                } else {
                    viewPager.setEnableTouchLeftEdgeReturn(true);
                }
            }
            // Sliding is re-evaluated after currentPage changes, because updateSlideEnabled reads
            // it.
            updateSlideEnabled();

            commentPageState = 0;
            if (pageType == 3) {
                commentPageState = 1;
            }
            // In portrait a type-3 page also runs showCommentPage, which sets the title, focus, ad
            // handling and the one-time count refresh.
            if (isPortrait) {
                if (pageType == 3) {
                    showCommentPage();
                }
            }

            // In portrait the comment page keeps the title and input bars and closes the panel.
            // Other pages keep the chrome hidden if the user hid it. Landscape removes the input
            // view and bottom bar.
            if (isPortrait) {
                movableDescView.setHaveInputView(true);
                showInputBar();
                if (commentPageState == 1) {
                    showTitleBar();
                    showInputBar();
                    hideBottomLayout();
                } else if (commentPageState == 0) {
                    if (isChromeHidden) {
                        MultiImgDetailActivity.this.titleBar.setVisibility(View.GONE);
                        ViewUtils.setVisibilityValue(bottomBar, View.GONE);
                    } else {
                        showTitleBar();
                        showInputBar();
                    }
                }

            } else {
                movableDescView.setHaveInputView(false);
                ViewUtils.setVisibilityValue(bottomBar, View.GONE);
            }
            // Re-enables the share button disabled in initViewPager. It stays disabled on type-2
            // pages and in landscape.
            if (pageType != 2 && isPortrait) {
                titleBar.getShareBtn().setEnabled(true);
                if (!isChromeHidden) {
                    showInputBar();
                }
            }
            // Message 112 goes to handler 30 ms after each selection.
            handler.sendEmptyMessageDelayed(112, 30);

            // Tapping the title bar scrolls to the top only on the last page.
            boolean shouldClickToTop = currentPage == (imagePagerAdapter.getCount() - 1);
            if (titleBar != null) {
                titleBar.setClickToTopEnable(shouldClickToTop);
            }
            // A type-2 page shares the first picture and, in portrait, forces the title and input
            // bars. Other pages share the current picture when its index is in range and show the
            // title bar.
            if (pageType == 2) {
                if (isPortrait) {
                    showTitleBar();
                    showInputBar();
                }
                if (!CollectionUtils.isEmpty(imageItems)) {
                    ImageDetailItem imageDetailItem = imageItems.get(0);
                    setShareImages(imageDetailItem);
                }
            } else {
                if (!CollectionUtils.isEmpty(imageItems) && currentIndex < imageItems.size()) {
                    ImageDetailItem imageDetailItem = imageItems.get(currentIndex);
                    setShareImages(imageDetailItem);
                }
                showTitleBar();
            }

            // The related-galleries page forces portrait and refreshes its width.
            if (pageType == 1) {
                resetOrientationToPortrait();
            }
            // Back on the image page, the picture position is re-applied. Any other page hides
            // relatedLayout.
            if (currentPage == 0) {
                updateCurrentPosition(currentIndex);
            } else {
                relatedLayout.setVisibility(View.GONE);
            }

            initImmersive();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Page bookkeeping and orientation run only once scrolling stops. The comment view is
            // told the idle state on every change.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                pageBeforeScroll = currentPage; //记录下之前的页
                // Settling on index 0 refreshes the loaded pages. Index 1 refreshes the comment
                // page only when a related page exists.
                if (currentPage == 0) {
                    refreshLoadedPages();
                } else if (currentPage == 1 && isHasRelatePage()) {
                    refreshCommentPage();
                }

                // Pages before the last one return orientation to the user. The last page in
                // portrait is locked to portrait.
                if (currentPage < (imagePagerAdapter != null ? imagePagerAdapter.getCount() - 1 : 0)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && currentPage == imagePagerAdapter.getCount() - 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                // pageBeforeScroll was just set to currentPage, so this locks portrait whenever
                // the settled page is type 1, overriding the user setting above.
                if (getPageType(pageBeforeScroll)==1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            }

            if (getCommentListMgr() != null && getCommentListMgr().getCommentView() != null) {
                getCommentListMgr().getCommentView().setPageScrollStateIdle(state == ViewPager.SCROLL_STATE_IDLE);
            }
        }
    }

    /**
     * Notifies the adapter only when togglePage reports a change. The result tells callers whether
     * a refresh happened.
     */
    public final boolean refreshCommentPage() {
        if (imagePagerAdapter != null && imagePagerAdapter.togglePage(2, false)) {
            imagePagerAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * Both toggles run because their results are stored separately before the check. A single
     * notify follows if either reports a change.
     */
    public final boolean refreshLoadedPages(){
        if (imagePagerAdapter != null) {
            boolean v1 = imagePagerAdapter.togglePage(2, false);
            boolean v2 = imagePagerAdapter.togglePage(1, false);
            if(v1||v2){
                imagePagerAdapter.notifyDataSetChanged();
                return true;
            }
        }
        return false;

    }

    /**
     * Hands the current pageViews back to the adapter, redraws the pager and publishes
     * RelateModuleEvent for listeners.
     */
    public final void refreshRelateAdapter() {
        imagePagerAdapter.setPages(this.pageViews);
        imagePagerAdapter.notifyDataSetChanged();
        viewPager.invalidate();
        RxBus.getDefault().publish(new RelateModuleEvent());
    }

    /**
     * Once the pager has settled on the image page (fromScroll), the preview page loads its
     * pictures again: those that are missing are fetched anew.
     */
    public final void startImageDownload(boolean fromScroll) {
        // Only a scroll while on index 0 with a PreviewState on top of the state stack triggers
        // the refresh.
        if (fromScroll && currentPage == 0 && getStateManager() != null
                && getStateManager().getTopState() instanceof PreviewState) {
            ((PreviewState) getStateManager().getTopState()).refresh();
        }
    }

    /**
     * location is raised to 0 when negative but not capped at the top. pageCount is the last
     * index. Moving between the first and last page runs removeImageAdapterPage. With more than
     * three pages, moving between index 1 and the last runs addRelatePage. For example, with four
     * pages and currentPage 1, selecting 3 takes that branch; with three pages it never does.
     */
    public final void applyPageSelection(int location, boolean enableTouch) {
        if (imagePagerAdapter == null || viewPager == null) {
            return;
        }
        if(location<0) location = 0;
        int pageCount = imagePagerAdapter.getCount() - 1;
        int pageIndex = currentPage;
        boolean removeFirstPage = (pageIndex == 0 && location==pageCount) || (pageIndex==pageCount && location==0);
        if(removeFirstPage) {
            removeImageAdapterPage();
        }
        boolean removeRelatePage = (pageCount>2) && ((pageIndex ==1 && location==pageCount) || (pageIndex==pageCount && location==1));
        if(removeRelatePage) {
            addRelatePage();
        }
        viewPager.setCurrentItem(location);
        // enableTouch is passed as the pager's discard-all flag as given.
        viewPager.setDiscardAllMotionEvent(enableTouch);
    }

    /**
     * Notifies only when togglePage(2, true) reports a change.
     */
    public final void addRelatePage() {
        if (imagePagerAdapter != null && imagePagerAdapter.togglePage(2, true)) {
            imagePagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both toggles run before the single notify, for the same reason as refreshLoadedPages.
     */
    public final void removeImageAdapterPage() {
        if (imagePagerAdapter == null ) {
            return;
        }
        boolean v1 = imagePagerAdapter.togglePage(2, true);
        boolean v2 = imagePagerAdapter.togglePage(1, true);
        if (v1 || v2) {
            imagePagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 相关推荐最多保留6条且为偶数条，不足2条时移除相关推荐页
     */
    public final void trimRelateItems() {
        // With seven items, trimming leaves six. With five it leaves four, and three become two. A
        // list of zero or one item takes the else branch, which removes any tag-1 page.
        if (relateItems != null && relateItems.size() > 1) {
            if (relateItems.size() > 6) {
                while (relateItems.size() > 6) {
                    relateItems.remove(relateItems.size() - 1);
                }
            }
            if (relateItems.size() % 2 != 0) {
                relateItems.remove(relateItems.size() - 1);
            }

            // The related view is created if needed and added to pageViews only when no tag-1 view
            // is already present, then given the trimmed items.
            getOrCreateRelateView2();
            boolean exist = false;
            for (View v : pageViews) {
                if (v != null && v.getTag() != null && v.getTag().equals(1)) {
                    exist = true;
                }
            }
            if (!exist) {
                synchronized (pageViewsLock) {
                    pageViews.add(relateImageView);
                }
            }
            relateImageView.setData(relateItems);
        } else {
            synchronized (pageViewsLock) {
                for (Iterator<View> iterator = pageViews.iterator(); iterator.hasNext(); ) {
                    View v = iterator.next();
                    if (v != null && v.getTag() != null && v.getTag().equals(1)) {
                        iterator.remove();
                    }
                }
            }
        }
    }



    /**
     * Reads the live configuration rather than an event. Landscape hides the bottom bar, the input
     * view and the share button. Portrait restores the input bar unless chrome is hidden. Because
     * updateDescription calls this, every description update re-applies orientation.
     */
    public final void updateOrientationState() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewUtils.setVisibilityValue(bottomBar, View.GONE);
            movableDescView.setHaveInputView(false);
            this.titleBar.getShareBtn().setVisibility(View.GONE);
            isPortrait = false;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!isChromeHidden) {
                showInputBar();
                movableDescView.setHaveInputView(true);
            }
            isPortrait = true;
        }
        setOrientationLocked(!isPortrait);
        updateStateManagerOrientation();
    }

    /**
     * Both conditions test the same unchanged currentPage, so exactly one branch runs. Off the
     * last page it remembers the page, closes the panel and targets the last page with a false
     * flag. On the last page it targets the remembered page with !isTouchLocked and re-applies the
     * picture position when that page is 0.
     */
    public final void onCommentPageSelected() {
        int oldPage = 0;
        boolean exchangePage = false;
        if (currentPage != (imagePagerAdapter.getCount() - 1)) {
            // 记录上一页的索引
            lastPageBeforeComment = currentPage;
            oldPage = imagePagerAdapter.getCount() - 1;
            bottomLayout.setVisibility(View.GONE);
        }

        if (currentPage == (imagePagerAdapter.getCount() - 1)) {
            oldPage = lastPageBeforeComment;
            exchangePage = !isTouchLocked;
            if (0 == oldPage) {
                updateCurrentPosition(currentIndex);
            }
        }
        applyPageSelection(oldPage,exchangePage);
    }

    /**
     * Moves to the last page only when not already there, closing the panel first. The comment
     * list is scrolled to the top in both cases.
     */
    public final void jumpToCommentTop() {

        if (currentPage != (imagePagerAdapter.getCount() - 1)) {
            lastPageBeforeComment = currentPage;
            int togetherPage = imagePagerAdapter.getCount() - 1;

            bottomLayout.setVisibility(View.GONE);
            applyPageSelection(togetherPage,false);
        }

        if (getCommentListMgr() != null && getCommentListMgr().getCommentView() != null) {
            getCommentListMgr().getCommentView().upToTop();
        }
    }

    /**
     * Indexes outside imageItems are ignored. The position shown is one-based, so index 2 of 10
     * pictures reads as 3 of 10. Orientation and share images are then refreshed for that picture.
     */
    public final void updateDescription(int index) {
        if (imageItems != null && index < imageItems.size()) {
            ImageDetailItem imageDetailItem = imageItems.get(index);
            String text = imageDetailItem.getText();
            movableDescView.setText(index + 1, getImageCount(), StringUtil.trimOrEmpty(text));
            movableDescView.setText(index + 1, getImageCount(), text);
            updateOrientationState();
            setShareImages(imageDetailItem);
        }
    }

    //更新滑动控制
    public final void updateSlideEnabled() {
        // disableSlide receives true only when currentPage is not below the page count, for
        // example page count 3 with currentPage 3.
        boolean locked = !(currentPage < imagePagerAdapter.getCount());
        disableSlide(locked);
    }

    /**
     * Does nothing when fromNewsDetail, where updateViewVisibility keeps the title bar hidden.
     */
    public final void showTitleBar(){
        if (titleBar != null && !fromNewsDetail) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when fromNewsDetail, where updateViewVisibility keeps the bottom bar hidden.
     */
    public final void showInputBar(){
        if (!fromNewsDetail) {
            ViewUtils.setVisibilityValue(bottomBar, View.VISIBLE);
        }
    }

    /**
     * commentPageState is set even without a comment view. The comment count is refreshed once per
     * activity, guarded by commentNumRefreshed.
     */
    public final void showCommentPage() {
        CommentView commentView = null;
        if (commentListMgr != null) {
            commentView = commentListMgr.getCommentView();
        }
        if (commentView != null) {
            commentView.requestFocus();
            if (commentView.isIfHasTitle()) {
                changeTitle(commentView.getmTitle(), commentView.getmIconUrl(), commentView.getFontColor(), commentView.getmDefaultResId());
            } else {
                titleBar.showNewsBar(getResources().getString(CommentListResIds.commentListResId29));
            }
            titleBar.changeTitleSize4Normal();
            commentView.setIsShowing(true);
            commentView.handleAd();
            commentView.doCommentShowOutReport();
        }

        commentPageState = 1;
        if (commentView != null && !commentNumRefreshed) {
            commentView.refreshCommentNum();
            commentNumRefreshed = true;
        }
    }

    /**
     * Shows the input bar, forces portrait, refits the related view width and tells the related
     * view it is on screen.
     */
    public final void resetOrientationToPortrait() {
        showInputBar();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        updateRelateLayoutWidth();
        if(relateImageView!=null){
            relateImageView.onShow();
        }
    }

    /**
     * Only a current state implementing GalleryOrientationHost is updated, and it receives
     * isPortrait itself, not its inverse.
     */
    public void updateStateManagerOrientation() {
        if (getStateManager() != null && getStateManager().getCurrentState() instanceof GalleryOrientationHost) {
            ((GalleryOrientationHost) getStateManager().getCurrentState()).setOrientationLocked(isPortrait);
        }
    }

    /**
     * The collector is told about each touch before and after normal dispatch, the second time
     * with the dispatch result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }




    /**
     * Marker event published after related pages are refreshed or when the related-module request
     * fails.
     */
    public static class RelateModuleEvent {
        public RelateModuleEvent() {
        }
    }

    /**
     * Static forwarders below let other classes call these operations or read and write the fields
     * on a given instance.
     */
    public static void removeGuideTipOf(MultiImgDetailActivity value) {
        value.removeGuideTip();
    }

    public static void applyPageSelectionOf(MultiImgDetailActivity value, int arg0, boolean arg1) {
        value.applyPageSelection(arg0, arg1);
    }

    public static void onDetailLoadedOf(MultiImgDetailActivity value, SimpleNewsDetail simpleNewsDetail) {
        value.onDetailLoaded(simpleNewsDetail);

    }

    public static void startLoadingOf(MultiImgDetailActivity value) {
        value.startLoading();

    }

    public static void openRelatePageOf(MultiImgDetailActivity value) {
        value.openRelatePage();

    }

    public static void updateDescriptionOf(MultiImgDetailActivity value, int index) {
        value.updateDescription(index);

    }

    public static boolean refreshLoadedPagesOf(MultiImgDetailActivity value) {
        return value.refreshLoadedPages();

    }

    public static boolean refreshCommentPageOf(MultiImgDetailActivity value) {
        return value.refreshCommentPage();

    }

    /**
     * Writes currentPage directly. The pager, title bar and other state are not adjusted.
     */
    public static int setCurrentPageOf(MultiImgDetailActivity value, int arg0) {
        return value.currentPage = arg0;

    }

    public static ViewPagerEx2 getViewPager(MultiImgDetailActivity value) {
        return value.viewPager;

    }

    public static void updateSlideEnabledOf(MultiImgDetailActivity value) {
        value.updateSlideEnabled();

    }

    public static void showCommentPageOf(MultiImgDetailActivity value) {
        value.showCommentPage();

    }

    public static int getCurrentPageOf(MultiImgDetailActivity value) {
        return value.currentPage;

    }

    public static void showInputBarOf(MultiImgDetailActivity value) {
        value.showInputBar();

    }

    public static void showTitleBarOf(MultiImgDetailActivity value) {
        value.showTitleBar();

    }

    public static void resetOrientationOf(MultiImgDetailActivity value) {
        value.resetOrientationToPortrait();

    }

    public static void jumpToCommentTopOf(MultiImgDetailActivity value) {
        value.jumpToCommentTop();

    }

    public static void onCommentPageSelectedOf(MultiImgDetailActivity value) {
        value.onCommentPageSelected();

    }

    public static void shareCurrentImageOf(MultiImgDetailActivity value) {
        value.shareCurrentImage();

    }

    public static boolean isSecondPageTypeOf(MultiImgDetailActivity value) {
        return value.isSecondPageType();

    }

    public static void hideBottomLayoutOf(MultiImgDetailActivity value) {
        value.hideBottomLayout();

    }

    public static int getPageTypeOf(MultiImgDetailActivity value, int index) {
        return value.getPageType(index);

    }

    /**
     * Only stores the module. updateRelatedModule must run for it to reach the detail and the
     * pages.
     */
    public static NewsDetailRelateModule setRelateModuleOf(MultiImgDetailActivity value, NewsDetailRelateModule m) {
        return value.relateModule = m;

    }

    public static void toggleChromeOf(MultiImgDetailActivity value) {
        value.toggleChrome();

    }

    public static void updateImageErrorTipOf(MultiImgDetailActivity value) {
        value.updateImageErrorTip();

    }

    /**
     * Slide interceptors are kept in SlideInterceptorRegistry under this activity.
     */
    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.addSlideInterceptor(this, caller);

    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, caller);

    }

    /**
     * The comment title-bar underline request is ignored on this screen.
     */
    @Override
    public void showCommentTitleBarUnderline(int alpha) {

    }
}
