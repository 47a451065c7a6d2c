package com.tencent.news.ui.imagedetail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.actionbar.ActionBarScenes;
import com.tencent.news.actionbar.barcreator.DefaultActionBarCreator;
import com.tencent.news.actionbar.bottombar.BottomBar;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.cache.NewsDetailCache;
import com.tencent.news.command.HttpTagDispatch.HttpTag;
import com.tencent.news.config.ReadBroadcastUtil;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.gallery.OriginImageDownloadItem;
import com.tencent.news.gallery.biz.GalleryViewIds;
import com.tencent.news.gallery.common.BitmapScaler;
import com.tencent.news.gallery.data.MediaItem;
import com.tencent.news.gallery.data.MediaPath;
import com.tencent.news.gallery.preview.PreviewState;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.comment.manager.CommentViewManager;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.module.webdetails.WebDetailRequestApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ViewIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.ShareClickListener;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogProvider;
import com.tencent.news.share.behavior.ShareCaptureBehavior;
import com.tencent.news.share.utils.FavorBarPresenter;
import com.tencent.news.system.NewsHadReadReceiver;
import com.tencent.news.system.RefreshCommentNumBroadcastReceiver;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.adapter.ImageDetailAdapter;
import com.tencent.news.ui.component.AnimIds;
import com.tencent.news.ui.imagedetail.adapter.TagOrderPagerAdapter;
import com.tencent.news.actionbar.handler.BaseActionBarHandler;
import com.tencent.news.ui.imagedetail.desc.MovableImageDescriptionView;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.ClickToLoadView;
import com.tencent.news.ui.view.titlebar.GalleryImageTitleBar;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.utils.permission.PermissionRequest2;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qmethod.pandoraex.monitor.PandoraMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.renews.network.netstatus.NetStatusListener;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.renews.network.netstatus.NetworkStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import org.jetbrains.annotations.Nullable;

/**
 * 图片详情页基类：承载图片解析、下载、浏览、分享等公共流程。
 */
public abstract class GalleryImageDetailActivity extends GalleryImageDetailBaseActivity implements ResponseCallback<Object>, ImageDetailTag {
    /** 页眉标题。 */
    public String mTitleText;
    /** 加载中/进度文本。 */
    public TextView loadingText;
    /**
     * Tapping this text cancels the original-image download through cancelDownload(true), which
     * also hides downloadLayout and shows a cancel toast.
     */
    public TextView reloadText;
    /**
     * Reused as the progress bar of the original-image panel: onReceiving sets its max and
     * progress in bytes, and updateOriginProgress binds it to the download item of the shown page.
     */
    public ProgressBar loadingProgress;
    /**
     * Shown by showStateLayout for state 2 and unknown states; a tap on it calls getData again to
     * retry loading the article.
     */
    public LinearLayout errorLayout;
    public RelativeLayout loadFailLayout;
    public RelativeLayout relatedLayout;
    /** 分享面板。 */
    public ShareDialog shareDialog;
    public boolean pendingFlag;
    /** 进入详情的 item id。 */
    public String listItemId;
    /** 当前新闻正文。 */
    public SimpleNewsDetail newsDetail;
    /** 新闻内容缓存管理器。 */
    public NewsDetailCache newsCache;
    /** 评论开关标志。 */
    public int commentFlag;
    /** 是否从订阅进入。 */
    public boolean fromRssForImageDetail;
    /** 初始展示的图片位置。 */
    public int primaryPosition;
    /** 新闻已读广播。 */
    public NewsHadReadReceiver newsHadReadReceiver;
    /** 评论刷新广播接收器（用于更新评论数）。 */
    public RefreshCommentNumBroadcastReceiver refreshCommentReceiver;
    /** 用于预览传递的 URL 路径列表。 */
    public List<String> imagePaths;
    public GalleryImageTitleBar titleBar;
    public RelativeLayout rootLayout;
    public TagOrderPagerAdapter imagePagerAdapter;
    /** 详情页适配器。 */
    public ImageDetailAdapter photoAdapter;
    /** 图片详情视图。 */
    public GalleryImageDetailView detailView;
    public View extraView;
    public ClickToLoadView clickToLoadView;
    /** 底栏模型。 */
    public ActionBarModel actionBarModel;
    /** 底栏行为监听。 */
    public BaseActionBarHandler listener;
    /** 底栏 presenter。 */
    public FavorBarPresenter favorBarPresenter;
    /** 悬浮描述控件。 */
    public MovableImageDescriptionView movableDescView;
    /** 底部按钮区。 */
    public BottomBar bottomBar;
    /** 统一底栏。 */
    public DefaultActionBarCreator barCreator;
    /** 下载进度面板。 */
    public RelativeLayout downloadLayout;
    /** 内容区：图片视图与各浮层所在的布局。 */
    public RelativeLayout contentLayout;
    /** 默认渲染场景。 */
    @ActionBarScenes
    public String scene = "photo_detail";
    /** 图片详情数据。 */
    public ArrayList<ImageDetailItem> imageItems = new ArrayList<>();
    /** 当前图片索引。 */
    public int currentIndex = 0;
    /** 下载原图时记录的索引。 */
    public int savedIndex = 0;
    /** 原图下载任务句柄。 */
    public ImageLoader.ImageResult downloadJob = null;
    /** 是否已应用详情。 */
    public boolean detailApplied = false;
    /** 是否是离线模式。 */
    public boolean isOffline = false;
    /** 视觉引导是否展示。 */
    public boolean showFingerTips = true;
    /** 是否来自新闻详情。 */
    public boolean fromNewsDetail = false;
    /**
     * When true, a finish message (what 2) is ignored by ActivityHandler.handleFinish, so neither
     * refreshState nor the onFinish callback runs.
     */
    public boolean pendingReload = false;
    /** 是否是相关新闻模式。 */
    public boolean relatedNews = false;
    public List<View> visibleViews = new ArrayList<>();
    /** 详情页网络状态监听。 */
    public NetStatusListener netStatusListener = new NetStatusListener() {
        @Override
        public void OnNetStatusChanged(NetworkStatus oldStatus, NetworkStatus newStatus) {
            // Only the change from no network to some network triggers a refresh; switching
            // between two connected networks or losing the connection does nothing.
            if (!oldStatus.hasNetwork() && newStatus.hasNetwork()) {
                refreshPreviewState();
            }
        }
    };
    /** 本次会话最大访问的页数。 */
    public int maxPageViewed = 1;
    /**
     * Captured once from the mask view in bindWithMaskView and reused afterwards; releaseResources
     * recycles it when the screen is destroyed.
     */
    public Bitmap maskBitmap = null;

    /**
     * 初始化数据、视图、监听并加载数据。
     */
    public void init() {
        this.initData();
        this.initView();
        this.initListener();
        this.getData();
        this.registerBroadReceiver();
    }

    /**
     * Wires the network listener, adapter error reporting, retry and cancel clicks and the
     * share-menu download option; it dereferences shareDialog and titleBar directly, so both must
     * already be set when init runs.
     */
    public void initListener() {
        // 侦听网络，网络恢复后刷新预览
        NetStatusManager.getInstance().addNetStatusListener(this.netStatusListener);

        // photoAdapter is created in initView, which init calls first; the null check only guards
        // a subclass that clears it.
        ImageDetailAdapter adapter = this.photoAdapter;
        if (adapter != null) {
            adapter.setDownloadErrorListener(new ImageDetailAdapter.DownloadErrorListener() {
                @Override
                public void onDownloadError(ImageType type, Object data) {
                    // Every download failure is forwarded, but showLoadErrorTip only shows a toast
                    // when the failing URL belongs to the page currently showing.
                    GalleryImageDetailActivity.this.showLoadErrorTip(data);
                }
            });
        }

        // Retry: a tap on the error layout repeats the whole data load through the subclass
        // getData.
        ViewUtils.setClickListenerSafe(this.errorLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                GalleryImageDetailActivity.this.getData();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // The option registered under code 42 first copies currentIndex into savedIndex, so when
        // the download finishes onResponse rewrites the item that was showing when it started,
        // even if the user has paged away since.
        this.shareDialog.onOptionClick(new ShareClickListener() {
            @Override
            public void onClick() {
                GalleryImageDetailActivity activity = GalleryImageDetailActivity.this;
                activity.savedIndex = activity.currentIndex;
                activity.downloadOriginImage();
            }
        }, 42);

        this.titleBar.setClickToTopEnable(false);

        ViewUtils.setClickListenerSafe(this.reloadText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                GalleryImageDetailActivity.this.cancelDownload(true);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public abstract void initViewsExtra();

    public abstract void initLayout();

    /**
     * Views are looked up first, then photoAdapter is created before the subclass hooks run, so
     * initViewsExtra and initLayout can use both; initImmersive runs last because it themes the
     * title bar found here.
     */
    public void initView() {
        this.rootLayout = (RelativeLayout) this.findViewById(ResIds.root_layout);
        this.contentLayout = (RelativeLayout) this.findViewById(ResIds.contentLayout);
        this.titleBar = (GalleryImageTitleBar) this.findViewById(ResIds.title_bar);
        this.loadFailLayout = (RelativeLayout) this.findViewById(ResIds.load_fail_layout);
        this.errorLayout = (LinearLayout) this.findViewById(ResIds.error_layout);

        // mTitleText is filled by getIntentData, which replaces the extra's value with a fixed
        // title whenever an item was parsed.
        this.titleBar.showNewsBar(mTitleText);
        this.titleBar.showReferenceBackBarNormal(this.mSchemeFrom, this.mItem);

        this.clickToLoadView = (ClickToLoadView) this.findViewById(ResIds.click_to_load_view);
        this.clickToLoadView.setText("点击加载相关新闻");
        this.clickToLoadView.applyGalleryBlack();

        this.loadingText = (TextView) this.findViewById(ResIds.loading_text);

        this.downloadLayout = (RelativeLayout) this.findViewById(GalleryViewIds.download_layout);
        LinearLayout downloadProgress = (LinearLayout) this.findViewById(GalleryViewIds.download_progress_layout);
        this.loadingProgress = (ProgressBar) this.findViewById(ViewIds.loading_progress);
        this.reloadText = (TextView) this.findViewById(ResIds.reload_text);
        this.relatedLayout = (RelativeLayout) this.findViewById(ResIds.related_layout);
        this.photoAdapter = new ImageDetailAdapter();
        this.initViewsExtra();
        this.initPendingState();
        this.initLayout();
        this.initImmersive();
    }

    public void initPendingState() {
    }

    public abstract void initData();

    /**
     * The action is "news_had_read_broadcast" plus the channel id, the same action
     * sendReadBroadcast falls back to, so this screen also hears its own read broadcast when no
     * list-specific action was supplied; onDestroy unregisters it.
     */
    public void registerBroadReceiver() {
        // 注册新闻已读广播
        this.newsHadReadReceiver = new NewsHadReadReceiver(mChlid);
        IntentFilter filter = new IntentFilter("news_had_read_broadcast" + mChlid);
        PandoraMonitor.registerReceiver(this, this.newsHadReadReceiver, filter);
    }

    public abstract int getLayoutId();

    /** 加载数据。 */
    public abstract void getData();

    /** 根据图片 url 计算缓存文件路径。 */
    public String getImgFilePath(String urlStr) {
        return ImageCachePaths.getCachedImagePath(urlStr);
    }

    /**
     * Intent data is read before super.onCreate, so fields such as mItem and mChlid are already
     * set while the base class initialises; with no item the screen finishes at once and neither
     * the layout nor init runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // for intent data
        this.getIntentData(this.getIntent());
        super.onCreate(savedInstanceState);
        if (mItem == null) {
            this.finish();
            return;
        }
        setContentView(this.getLayoutId());
        // 各类初始化
        this.init();

        this.onCreateEnd();
    }

    @Override
    public void getIntentData(Intent intent) {
        if (intent == null) {
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }

        try {
            if (extras.containsKey("com.tencent.news.detail")) {
                this.mItem = extras.getParcelable("com.tencent.news.detail");
            }
            if (this.mItem == null) {
                return;
            }

            String pageJumpType = DetailIntentParser.getPageJumpType(extras);
            this.mPageJumpType = pageJumpType;

            // 设置分享所需要的item信息及跳转来源
            this.shareDialog.setShareItemInfo(this.mItem, pageJumpType);
            this.mChlid = extras.getString("com.tencent_news_detail_chlid");
            this.listItemId = extras.getString("com.tencent_news_list_item");
            this.mTitleText = extras.getString("com.tencent.news.newsdetail");
            extras.getBoolean("is_special");

            this.isOffline = extras.getBoolean("com.tencent.news.newsdetail.fromOffline");
            this.showFingerTips = extras.getBoolean("com.tencent.news.newsdetail.finger.tips");

            this.mSchemeFrom = extras.getString("scheme_from");
            this.mSchemeParam = extras.getString("scheme_param");
            this.commentFlag = extras.getInt("is_comment", 0);
            // The cache is keyed by the parsed item; requestNewsDetail later reads its type and
            // onSuccess stores the fetched detail in it.
            this.newsCache = new NewsDetailCache(this.mItem);

            this.fromRssForImageDetail = extras.getBoolean("is_from_rss_for_image_detail", false);
            this.relatedNews = extras.getBoolean("is_related_news", false);
            // Overwrites the title read a few lines above, so the title bar shows this fixed
            // string whenever an item was parsed.
            this.mTitleText = "腾讯新闻";
            boolean fromMyRecommendList = extras.getBoolean("com.tencent.news.my_recommend_list_go_to_detail_flag", false);
            // Entry from the recommendation list is handled the same way as entry from a
            // subscription.
            if (fromMyRecommendList) {
                fromRssForImageDetail = true;
            }

            this.fromNewsDetail = extras.getBoolean("KEY_IS_FROM_NEWS_DETAIL", false);

            // Both the starting page and the current page begin at primary_position, 0 when the
            // extra is absent; openPreview later uses primaryPosition as the preview's index hint.
            this.currentIndex = this.primaryPosition = extras.getInt("primary_position", 0);
        } catch (Throwable e) {
        }
    }

    /**
     * 发送新闻已读广播
     */
    public final void sendReadBroadcast() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String broadcastAction = ReadBroadcastUtil.getListItemReadId(this.getIntent());
        if (broadcastAction != null) {
            intent.setAction(broadcastAction);
        } else {
            intent.setAction("news_had_read_broadcast" + mChlid);
        }
        // Receivers get the whole item under news_id plus the list item id, which is enough to
        // mark the matching list row as read.
        bundle.putParcelable("news_id", this.mItem);
        bundle.putString("com.tencent_news_list_item", this.listItemId);
        intent.putExtras(bundle);
        BroadcastUtil.sendBroadcastSafely(this, intent);
    }

    @Override
    public void onDestroy() {

        // Unregistering is wrapped in a try because the receiver may never have been registered;
        // the field is cleared only when unregistering succeeds.
        if (this.refreshCommentReceiver != null) {
            try {
                PandoraMonitor.unregisterReceiver(this, this.refreshCommentReceiver);
                this.refreshCommentReceiver = null;
            } catch (Exception e) {
            }
        }

        if (this.imageItems != null) {
            this.imageItems.clear();
            this.imageItems = null;
        }

        this.shareDialog.unRegister();
        // 广播注销
        BroadcastUtil.unregisterReceiver(this, newsHadReadReceiver);

        // Resources go before the network listener is removed; refreshPreviewState does not read
        // imagePaths, so a late network callback in between does no harm.
        this.releaseResources();
        // 取消网络监听
        if (this.netStatusListener != null) {
            NetStatusManager.getInstance().removeNetStatusListener(this.netStatusListener);
        }

        super.onDestroy();
    }

    /**
     * 释放占用的资源
     */
    public final void releaseResources() {
        this.recycleBitmap(this.maskBitmap);
        if (this.imagePaths != null) {
            this.imagePaths.clear();
            this.imagePaths = null;
        }
    }

    /**
     * 回收 Bitmap
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (this.titleBar != null) {
            this.titleBar.hideBackAppBtn();
        }
    }

    /**
     * Taps are ignored while the original-image panel is visible; otherwise message 1 is delayed
     * by the double-tap timeout, and onDoubleClick removes it, so only a tap with no second tap
     * inside that window reaches handleReady and the onReady callback.
     */
    @Override
    public void onSingleClick() {
        if (this.downloadLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        this.handler.sendEmptyMessageDelayed(1, ViewConfiguration.getDoubleTapTimeout());
    }

    @Override
    public void onDoubleClick() {
        this.handler.removeMessages(1);
    }

    @Override
    public void onUp() {
        if (this.detailView.mIsOutLineWhenSlide) {
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 380L);
        }
    }

    /**
     * Message 3 makes ActivityHandler.updateIndex record currentIndex as its lastIndex when a zoom
     * begins.
     */
    @Override
    public void onStartZoom() {
        this.handler.sendEmptyMessage(3);
    }

    /**
     * Freezes the current GL frame and shows it in glRootViewCopy, so the image stays visible
     * behind a dialog; onDlgdismiss later hides the copy and recycles the saved frame.
     */
    @Override
    public void onLongPress() {
        if (this.imageItems == null) {
            return;
        }

        // Uses the detail view's own page index rather than currentIndex, so the frame saved
        // matches the page actually on screen.
        int currentIndex = this.detailView.getCurrentIndex();
        String path = null;
        // The range check uses imagePaths, the same list the read uses, since it can be shorter
        // than imageItems or not yet built.
        if (this.imagePaths != null && currentIndex >= 0 && currentIndex < this.imagePaths.size()) {
            path = this.imagePaths.get(currentIndex);
        }

        if (path == null) {
            return;
        }

        this.detailView.glRootView.saveFrame();
        this.detailView.glRootView.requestRender();
        this.detailView.glRootViewCopy.setVisibility(View.VISIBLE);
    }

    /**
     * 图片下载失败后显示提示
     */
    public final void showLoadErrorTip(Object path) {
        if (this.imageItems != null && this.currentIndex < this.imageItems.size()) {
            ImageDetailItem imgItem = this.imageItems.get(this.currentIndex);
            if (imgItem == null) {
                return;
            }
            String originUrl = imgItem.getImageOrigUrl();
            String compressUrl = imgItem.getImageCompressUrl();
            if (path != null && ((String) path).length() > 0) {
                if ((originUrl != null && originUrl.length() > 0 && path.equals(originUrl)) || (compressUrl != null
                        && compressUrl.length() > 0 && path.equals(compressUrl))) {
                    ToastHelper2.getInstance().showTip("加载失败");
                }
            }
        }
    }

    /**
     * Mirrors the download item for a page onto the shared progress panel: no item hides the
     * panel, status 2 rebinds the listener to these views and shows size progress, status 3 hides
     * it, and any other status, including the 1 set by downloadOriginImage, leaves visibility as
     * it was.
     */
    public final void updateOriginProgress(int index, ViewGroup originLayout, ProgressBar originPb, TextView originMsg,
                                           TextView reloadText) {
        OriginImageDownloadItem item = photoAdapter.getDownloadItem(index);
        if (item == null) {
            originLayout.setVisibility(View.GONE);
            return;
        }

        switch (item.mOriginalImageStatus) {
            case 2:
                if (item.mOriginalImageListener != null) {
                    item.mOriginalImageListener.bindViews(originLayout, originPb, originMsg, reloadText);
                }
                originLayout.setVisibility(View.VISIBLE);
                originPb.setMax(item.mDataSize);
                originPb.setProgress(item.mDownloadSize);
                originMsg.setText("正在加载");
                break;
            case 3:
                originLayout.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 把图片列表同步到适配器和预览数据中。
     */
    private void loadImages() {
        ArrayList<ImageDetailItem> items = this.imageItems;
        if (items == null) {
            return;
        }
        int size = items.size();
        this.photoAdapter.setImageItems(this.imageItems);
        // When a page's image finishes loading, its preview path is swapped for one keyed by the
        // loaded URL's hash and the same index in imagePaths is replaced, keeping the two lists
        // aligned, then an open preview is refreshed.
        this.photoAdapter.setDownloadCallback(new ImageLoadCallback() {
            @Override
            public void onResponse(ImageLoader.ImageResult result) {
                int index = jobIndex(result);
                if (index >= 0) {
                    String url = result.getUrl();
                    int hashCode = url.hashCode();
                    MediaPath path = MediaPath.fromString("/previewuri/image/" + hashCode);
                    GalleryImageDetailActivity.this.uriSelectionManager.putUri(String.valueOf(hashCode), url);
                    GalleryImageDetailActivity.this.uriSelectionManager.replacePath(index, path);
                    GalleryImageDetailActivity.this.imagePaths.remove(index);
                    GalleryImageDetailActivity.this.imagePaths.add(index, url);
                    refreshPreviewState();
                }
            }

            @Override
            public void onError(ImageLoader.ImageResult result) {
            }

            @Override
            public void onReceiving(ImageLoader.ImageResult result, int reqLen, int totalLen) {
            }
        });
        this.uriSelectionManager.clear();
        this.imagePaths = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ImageDetailItem item = this.imageItems.get(i);
            String gifUrl = item.getImageGifUrl();
            String compressUrl = item.getImageCompressUrl();
            String imageUrl = item.getImageUrl();
            String origUrl = item.getImageOrigUrl();
            boolean noGif = TextUtils.isEmpty(gifUrl);
            String pathString = "";
            int hashCode;
            // 优先级：gif > 压缩图 > 普通图 > 原图
            if (!noGif) {
                hashCode = gifUrl.hashCode();
                pathString = "/previewuri/gif/" + hashCode;
                compressUrl = gifUrl;
            } else if (!TextUtils.isEmpty(compressUrl)) {
                hashCode = compressUrl.hashCode();
                pathString = "/previewuri/image/" + hashCode;
            } else if (!TextUtils.isEmpty(imageUrl)) {
                hashCode = imageUrl.hashCode();
                pathString = "/previewuri/image/" + hashCode;
                compressUrl = imageUrl;
            } else if (!TextUtils.isEmpty(origUrl)) {
                hashCode = origUrl.hashCode();
                pathString = "/previewuri/image/" + hashCode;
                compressUrl = origUrl;
            } else {
                compressUrl = "";
                hashCode = 0;
            }
            // 原图已缓存时直接使用原图
            if (gifUrl == null && origUrl != null && ImageBitmapUtils.isCachedFileExists(origUrl)) {
                hashCode = origUrl.hashCode();
                pathString = "/previewuri/image/" + hashCode;
            } else {
                origUrl = compressUrl;
            }
            // Items with no URL at all leave both origUrl and pathString empty and are skipped
            // here, which is why preview indices can fall behind imageItems indices.
            if (!TextUtils.isEmpty(origUrl) && !TextUtils.isEmpty(pathString)) {
                MediaPath path = MediaPath.fromString(pathString);
                this.uriSelectionManager.putUri(String.valueOf(hashCode), origUrl);
                this.uriSelectionManager.addPath(path);
                this.imagePaths.add(origUrl);
            }
        }
    }

    /**
     * Download results carry their page index as an Integer tag; a null result maps to -1, which
     * the response callback ignores.
     */
    private int jobIndex(ImageLoader.ImageResult job) {
        return job != null ? ((Integer) job.getTag()).intValue() : -1;
    }

    /**
     * Undoes onLongPress: hides the frozen copy, detaches its bitmap and recycles the saved frame.
     */
    @Override
    public void onDlgdismiss(DialogInterface mDialog) {
        super.onDlgdismiss(mDialog);
        detailView.glRootViewCopy.setVisibility(View.GONE);
        detailView.glRootViewCopy.setImageBitmap(null);
        recycleBitmap(detailView.glRootView.getSaveBitmap());
    }

    /**
     * Progress is shown in bytes while the text uses whole kilobytes by integer division, e.g.
     * totalLen 51200 of reqLen 204800 reads "(50K/200K)".
     */
    @Override
    public void onReceiving(ImageLoader.ImageResult result, int reqLen, int totalLen) {
        this.loadingProgress.setMax(reqLen);
        this.loadingProgress.setProgress(totalLen);

        String stat = "正在加载图片 (" + totalLen / 1024 + "K/" + reqLen / 1024 + "K)";
        this.loadingText.setText(stat);
    }

    /**
     * Finishes an original-image download for savedIndex, not currentIndex, so the page that
     * started the download is the one updated even if the user moved on.
     */
    @Override
    public void onResponse(ImageLoader.ImageResult result) {
        Bitmap bitmap = result.getBitmap();
        String key = result.getUrl();
        if (bitmap != null && key != null) {
            this.downloadLayout.setVisibility(View.GONE);
            if (this.imageItems != null && this.savedIndex < this.imageItems.size()) {
                ImageDetailItem detailItem = this.imageItems.get(this.savedIndex);
                String origUrl = detailItem.getImageOrigUrl();
                String text = detailItem.getText();
                // The cast assumes the entries are ImageItem, which parseImageItems guarantees for
                // items it creates; all four URL fields are then pointed at the original so later
                // preview and save paths use it.
                ImageItem item = (ImageItem) this.imageItems.get(this.savedIndex);
                item.setImageUrl(origUrl);
                item.setText(text);
                item.setImageCompressUrl(origUrl);
                item.setImageOrigUrl(origUrl);
                FileInputStream stream = null;
                try {
                    // The downloaded original is decoded from its cache file and put into the
                    // image cache under its cached path, so views asking for that path get the
                    // full image; a missing file is logged and the success toast still shows.
                    stream = new FileInputStream(getImgFilePath(origUrl));
                    Bitmap origBitmap = BitmapFactory.decodeStream(stream);
                    String cachePath = ImageCachePaths.getCachedImagePath(origUrl);
                    if (ImageLoader.getInstance().getImageCache() != null) {
                        ImageLoader.getInstance().getImageCache().put(ImageType.SMALL_IMAGE, cachePath, origBitmap);
                    }
                } catch (Exception e) {
                    SLog.e(e);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            SLog.e(e);
                        }
                    }
                }
                ToastHelper2.getInstance().showLegacy("下载原图成功");
            }
        }
    }

    @Override
    public void onError(ImageLoader.ImageResult result) {
        this.downloadLayout.setVisibility(View.GONE);
        ToastHelper2.getInstance().showTip("下载失败");
    }

    /**
     * Maps a finished preview URI back to its page through imagePaths; an unknown URI gives -1,
     * which only acts if currentIndex is also -1.
     */
    @Override
    public void downloadComplete(Uri original) {
        String path = original.toString();
        int index = this.imagePaths.indexOf(path);
        updateLoadingState(index);
    }

    /** 根据当前图片是否已缓存更新 relatedLayout 的显隐。 */
    public void updateLoadingState(final int index) {
        if (index == this.currentIndex) {
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    boolean needShowRelatedNews = true;
                    List<String> paths = GalleryImageDetailActivity.this.imagePaths;
                    if (paths != null && index >= 0 && index < paths.size()) {
                        String path = GalleryImageDetailActivity.this.imagePaths.get(index);
                        if (new File(ImageCachePaths.getImagePath(path)).exists()) {
                            needShowRelatedNews = false;
                        }
                    }

                    GalleryImageDetailActivity.this.relatedLayout.setVisibility(needShowRelatedNews ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /** 评论管理器，默认为空。 */
    public CommentViewManager getCommentListMgr() {
        return null;
    }

    /** 重置评论列表的操作类型。 */
    public static void resetComment(GalleryImageDetailActivity activity) {
        if (activity.getCommentListMgr() != null && activity.getCommentListMgr().getCommentView() != null) {
            activity.getCommentListMgr().getCommentView().getCommentListView().setOperationType(0);
        }
    }

    /**
     * 打开大图预览。
     */
    private void openPreview() {
        loadImages();
        if (this.getImageCount() == 0)
            return;

        // On the last page the parent may intercept touches, letting the slide-out gesture take
        // over; on earlier pages horizontal drags stay with the gallery.
        if (this.detailView.isLastPage()) {
            this.detailView.setDisallowParentIntercept(false);
        } else {
            this.detailView.setDisallowParentIntercept(true);
        }

        Bundle data = new Bundle();
        data.putInt("index-hint", this.primaryPosition);
        data.putString("media-set-path", "/previewuriselection");
        // primaryPosition indexes uriSelectionManager, whose entries follow loadImages' filtered
        // order, to find the item the preview should open on.
        MediaPath path = this.uriSelectionManager.getPath(this.primaryPosition);
        data.putString("media-item-path", ((MediaItem) this.uriSelectionManager.getMediaObject(path)).getPath().toString());
        data.putInt("com.tencent.news.view_image_cut_type", 0);
        if (this.getStateManager() != null) {
            this.getStateManager().startState(PreviewState.class, data);
        }

        // The related-news layout is updated only when the starting page is also currentIndex,
        // which holds when no page change has happened yet.
        updateLoadingState(this.primaryPosition);
    }

    /**
     * Only refreshes when the preview is the topmost state; otherwise the call does nothing.
     */
    private void refreshPreviewState() {
        if (this.getStateManager() != null && this.getStateManager().getTopState() instanceof PreviewState) {
            ((PreviewState) this.getStateManager().getTopState()).refresh();
        }
    }

    /**
     * The mask bitmap is rendered from the clone view only on the first call; later calls reuse it
     * until releaseResources recycles it.
     */
    @Override
    public void bindWithMaskView(boolean actionbarEnable) {
        super.bindWithMaskView(actionbarEnable);

        if (this.maskBitmap == null) {
            this.maskBitmap = ImageUtil.viewToBitmap(this.getMaskView().getCloneView());
        }
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }

    /**
     * Always reports false, whatever the lifecycle state of the activity.
     */
    @Override
    public boolean isFinishing() {
        return false;
    }

    /**
     * Stores the created dialog in shareDialog as well as returning it, so initListener,
     * getIntentData and the share helpers use this same instance.
     */
    @Override
    public ShareDialog createShareDialog() {
        return this.shareDialog = Services.call(ShareDialogProvider.class).createShareDialog(this, 2);
    }

    @Override
    public void onCanceled(TNRequest<Object> request, CommandResult<Object> result) {

    }

    /**
     * Only the article-body request is handled: the error layout is shown on the dispatcher and
     * the result's extra text is shown as a tip.
     */
    @Override
    public void onError(TNRequest<Object> request, final CommandResult<Object> result) {
        if (request.getTag().equals(HttpTag.SIMPLE_HTML_CONTENT)) {
            // 显示错误页面
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    showStateLayout(2);
                    result.getHttpCode();
                    String qqNewsCode = result.getExtra();
                    ToastHelper2.getInstance().showTip(qqNewsCode);
                }
            });
        }
    }

    /**
     * Hides both status layouts, then posts the detail in a fresh Message whose what is 0, so
     * ActivityHandler routes it to handleDetailMessage; the cache write happens here after
     * posting, while parsing happens later on the handler.
     */
    @Override
    public void onSuccess(TNRequest<Object> request, CommandResult<Object> result) {
        if (request.getTag().equals(HttpTag.SIMPLE_HTML_CONTENT)) {
            this.showStateLayout(3);

            SimpleNewsDetail newsDetail = (SimpleNewsDetail) result.getData();
            Message msg = Message.obtain();
            msg.obj = newsDetail;
            this.handler.sendMessage(msg);

            // 缓存新闻详情
            this.newsCache.setDetail(newsDetail);
            this.newsCache.save();
        }
    }

    // =====================保存图片，截屏等=====================

    /**
     * 截屏的实现
     */
    public void shareScreenshot(Bitmap bitmap) {

        this.detailView.glRootViewCopy.setVisibility(View.VISIBLE);
        this.detailView.glRootViewCopy.setImageBitmap(bitmap);

        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                GalleryImageDetailActivity activity = GalleryImageDetailActivity.this;
                ShareCaptureBehavior.captureWithFrame(activity, null, null, activity.shareDialog);
            }
        }, 100L);

    }

    /**
     * 保存图片到手机
     */
    public void saveImage(int showIndex, boolean fromFirst) {
        PermissionRequest2.PermissionCallback callback = new PermissionRequest2.PermissionCallback() {
            @Override
            public void onPermissionGrant(Context context, int scene) {
                GalleryImageDetailActivity.this.saveImage(showIndex, fromFirst);
            }
        };
        // Android 10 以下需要申请存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // do nothing
        } else {
            if (!PermissionHelper.requestPermissionsWithListener(this, PermissionConfig.downloadPic, callback)) {
                return;
            }
        }
        String url = null;
        ImageDetailItem item = null;
        if (this.imageItems != null) {
            // fromFirst saves page 0 instead of the current page, but the currentIndex bound check
            // still applies in both cases.
            if (this.imageItems.size() > 0) {// 保证要有一个图片
                if (this.currentIndex < this.imageItems.size()) {// 安全性检测
                    if (fromFirst) {
                        item = this.imageItems.get(0);
                    } else {
                        item = this.imageItems.get(this.currentIndex);
                    }

                    // Only an image already in the local cache is saved, preferring the compressed
                    // URL over the plain one; an uncached image or the placeholder bitmap saves
                    // nothing and shows no message.
                    if (item.getImageCompressUrl() != null) {
                        url = item.getImageCompressUrl();
                    } else {
                        url = item.getImageUrl();
                    }
                    Bitmap b = ImageBitmapUtils.loadCachedBitmap(url);
                    if (b != null && !b.equals(BackgroundImageUtils.getPlaceholderBitmap())) {
                        // Saved as JPEG at quality 85 under a name derived from the URL's MD5, so
                        // the same URL always yields the same name; the media scan lets gallery
                        // apps find the new file.
                        String savePath = ImageUtil.saveBitmap(b, Bitmap.CompressFormat.JPEG, 85,
                                StringUtil.md5OfString(url), "");
                        if (!StringUtil.isEmpty(savePath)) {
                            ImageUtil.scanMediaPath(this, savePath);
                            ToastHelper2.getInstance().showLegacy("已保存到手机");
                        } else {
                            ToastHelper2.getInstance().showTip("下载失败");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setCreatePendingTransition() {
        this.overridePendingTransition(AnimIds.slide_in_from_right, AnimIds.hold);
    }

    @Override
    public String getOperationPageType() {
        return "ImageDetail";
    }

    @Override
    public boolean isFullScreenMode() {
        return true;
    }

    //=====================处理状态变化=====================

    /**
     * hint 形式的错误提示
     */
    public void showStateLayout(int state) {
        if (this.loadFailLayout == null || this.errorLayout == null) {
            return;
        }

        switch (state) {
            case 1: {
                this.errorLayout.setVisibility(View.GONE);
            }
            break;

            case 2: {
                this.loadFailLayout.setVisibility(View.GONE);
                this.errorLayout.setVisibility(View.VISIBLE);
            }
            break;

            case 3: {
                this.loadFailLayout.setVisibility(View.GONE);
                this.errorLayout.setVisibility(View.GONE);
            }
            break;

            default: {
                this.loadFailLayout.setVisibility(View.GONE);
                this.errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateBgAlpha(float alpha) {
        detailView.slide((1.0F - alpha) * 240.0F * 3.0F);
    }

    @Override
    public void disableSlide(boolean disable) {
        Resources res = this.getResources();
        boolean landscape = res != null && res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        super.disableSlide(landscape || disable);
    }

    @Override
    public void updateCurrentPosition(int position) {
        if (this.detailView != null) {
            this.detailView.whenPageChanged(position);
        }
        if (position + 1 > this.maxPageViewed) {
            this.maxPageViewed = position + 1;
        }

        currentIndex = position;
        updateOriginProgress(position, this.downloadLayout, this.loadingProgress, this.loadingText,
                this.reloadText);
        updateLoadingState(this.currentIndex);
    }

    /**
     * Counts preview entries, not imageItems, so items skipped by loadImages are not included.
     */
    public int getImageCount() {
        return this.uriSelectionManager.getCount();
    }

    /** 请求新闻详情。 */
    public void requestNewsDetail() {
        Services.call(WebDetailRequestApi.class)
                .requestDetail(this.mItem, this.mChlid, this.newsCache.getType(), this.relatedNews)
                .response(this).submit();
    }

    /**
     * 取消图片下载
     */
    public void cancelDownload(boolean isCancelByUser) {
        if (this.downloadJob != null) {
            this.downloadJob.cancel();
        }

        if (isCancelByUser && this.downloadLayout.getVisibility() == View.VISIBLE) {
            this.downloadLayout.setVisibility(View.GONE);
            ToastHelper2.getInstance().showTip("取消下载");
        }
    }

    /** 开始下载当前图片的原图。 */
    public void downloadOriginImage() {
        ImageDetailAdapter adapter = this.photoAdapter;
        if (adapter != null) {
            int index = this.currentIndex;
            OriginImageDownloadItem item = adapter.getDownloadItem(index);
            if (item == null) {
                item = new OriginImageDownloadItem();
            }
            item.mOriginalImageStatus = 1;
            this.photoAdapter.putDownloadItem(index, item);
            this.photoAdapter.notifyDataSetChanged();
            this.photoAdapter.updateOriginalImageState(this.currentIndex, this.downloadLayout, this.loadingProgress,
                    this.loadingText, this.reloadText);
        }
    }

    /** 设置分享使用的图片地址。 */
    public void setShareImages(ImageDetailItem item) {
        String imageUrl = item.getImageUrl();
        String compressUrl = item.getImageCompressUrl();
        String origUrl = item.getImageOrigUrl();
        String gifUrl = item.getImageGifUrl();
        String[] shareUrls = new String[5];
        if (!TextUtils.isEmpty(origUrl) && NetStatusHelper.isWifi() && TextUtils.isEmpty(gifUrl)) {
            shareUrls[0] = origUrl;
            shareUrls[1] = compressUrl;
        } else if (!TextUtils.isEmpty(compressUrl)) {
            shareUrls[0] = compressUrl;
            shareUrls[1] = origUrl;
        } else {
            shareUrls[0] = imageUrl;
            shareUrls[1] = null;
        }
        String[] thumbs = new String[3];
        fillShareThumbs(shareUrls, thumbs);
        this.shareDialog.setImageUrls(thumbs);
        this.shareDialog.setShareImageUrls(shareUrls);
    }

    /**
     * Fills thumbs slot 0 from the second qqnews thumbnail, slot 1 from the first general
     * thumbnail and slot 2 from the RSS photo thumbnail; shareUrls slot 2 gets the same qqnews
     * thumbnail, and any missing source leaves its slot null.
     */
    public final void fillShareThumbs(String[] shareUrls, String[] thumbs) {
        if (hasQqNewsThumbnail()) {
            shareUrls[2] = this.mItem.getThumbnails_qqnews()[1].length() > 0 ? this.mItem.getThumbnails_qqnews()[1] : "";
            thumbs[0] = this.mItem.getThumbnails_qqnews()[1];
        }
        BaseItem item = this.mItem;
        if (item != null && item.getThumbnails() != null && this.mItem.getThumbnails().length > 0) {
            thumbs[1] = this.mItem.getThumbnails()[0];
        }
        if (hasRssPhotoThumbnail()) {
            thumbs[2] = this.mItem.getThumbnails_qqnews_photo()[0];
        }
    }

    /**
     * Requires an RSS item shown as "big" with at least one photo thumbnail, so fillShareThumbs
     * can read index 0.
     */
    public final boolean hasRssPhotoThumbnail() {
        Item item = this.mItem;
        return item != null && item.getIsRss() && "big".equalsIgnoreCase(this.mItem.getShowType())
                && this.mItem.getThumbnails_qqnews_photo() != null && this.mItem.getThumbnails_qqnews_photo().length > 0;
    }

    /**
     * Requires at least two qqnews thumbnails with a non-null second entry, because
     * fillShareThumbs reads index 1.
     */
    public final boolean hasQqNewsThumbnail() {
        BaseItem item = this.mItem;
        return item != null && item.getThumbnails_qqnews() != null && this.mItem.getThumbnails_qqnews().length > 1
                && this.mItem.getThumbnails_qqnews()[1] != null;
    }

    /** 根据新闻详情更新分享信息。 */
    public final void updateShareInfo(SimpleNewsDetail detail) {
        if (detail != null) {
            this.titleBar.getShareBtn().setEnabled(true);
            BaseItem item = this.mItem;
            if (item != null) {
                item.setShareContent(item.getAbstract());
            }
            this.shareDialog.showShare("", detail, this.mItem, mPageJumpType, mChlid);
        }
    }

    /** 从新闻详情中解析出图片列表。 */
    public void parseImageItems(SimpleNewsDetail detail) {
        if (this.imageItems == null) {
            return;
        }
        SortedMap<String, Object> attr = detail.getAttr();
        for (Map.Entry<String, Object> entry : attr.entrySet()) {
            String key = entry.getKey();
            if (key.contains("IMG") && attr.size() > 0 && attr.containsKey(key)) {
                Image image = (Image) attr.get(key);
                ImageItem item = new ImageItem();
                if (image == null) {
                    // A null image is skipped, so images after it in key order are still added.
                    continue;
                }
                String thumb = image.getThumb();
                String url = image.getUrl();
                item.setImageUrl(url);
                item.setWidth(image.getWidth());
                item.setHeight(image.getHeight());
                item.setText(image.getDesc());
                // A gif URL marks the item as gif, which stops the original URL from becoming the
                // Wi-Fi share thumbnail in applyThumbShare.
                String gifUrl = resolveGifUrl(image);
                boolean isGif;
                if (!TextUtils.isEmpty(gifUrl)) {
                    item.setImageGifUrl(gifUrl);
                    isGif = true;
                } else {
                    isGif = false;
                }
                // null is passed as the default result, so compressUrl and origUrl come back null
                // when the image lacks them and the thumb fallbacks move on to the next candidate.
                String compressUrl = applyCompressUrl(item, image, null, url);
                String origUrl = applyOrigUrl(item, image, null, url, gifUrl, isGif);
                applyThumb(item, thumb, compressUrl, url);
                applyThumbShare(item, compressUrl, origUrl, url, isGif);
                this.imageItems.add(item);
            }
        }
    }

    /**
     * The item always gets a compressed URL, the plain URL when none is present, but only a real
     * compressed URL is returned; otherwise the passed result comes back unchanged.
     */
    public final String applyCompressUrl(ImageItem item, Image image, String result, String defaultUrl) {
        String compressUrl = image.getCompressUrl();
        if (!TextUtils.isEmpty(compressUrl)) {
            item.setImageCompressUrl(compressUrl);
            result = compressUrl;
        } else {
            item.setImageCompressUrl(defaultUrl);
        }
        return result;
    }

    /** gif 类型但无 gif 地址时使用原图地址。 */
    public final String resolveGifUrl(Image image) {
        String gifUrl = image.getGifUrl();
        return TextUtils.equals(image.type, "image/gif") && TextUtils.isEmpty(gifUrl) ? image.getOrigUrl() : gifUrl;
    }

    /**
     * The item's original URL falls back to the gif and then the plain URL, but the return value
     * is the original only for a non-gif image; gifs return null so share thumbnails avoid the
     * original.
     */
    @Nullable
    public final String applyOrigUrl(ImageItem item, Image image, String result, String defaultUrl, String gifUrl,
                                     boolean isGif) {
        String origUrl = image.getOrigUrl();
        if (!TextUtils.isEmpty(origUrl)) {
            item.setImageOrigUrl(origUrl);
            if (isGif) {
                result = null;
            } else {
                result = origUrl;
            }
        } else if (!TextUtils.isEmpty(gifUrl)) {
            item.setImageOrigUrl(gifUrl);
        } else {
            item.setImageOrigUrl(defaultUrl);
        }
        return result;
    }

    /**
     * For example, on Wi-Fi a non-gif with original O uses O; off Wi-Fi with compressed C it uses
     * C; with neither it uses the plain URL.
     */
    public final void applyThumbShare(ImageItem item, String compressUrl, String origUrl, String url, boolean isGif) {
        if (NetStatusHelper.isWifi() && !isGif && origUrl != null && origUrl.length() > 0) {
            item.setThumbshare(origUrl);
        } else if (compressUrl != null && compressUrl.length() > 0) {
            item.setThumbshare(compressUrl);
        } else {
            item.setThumbshare(url);
        }
    }

    /**
     * A thumbnail of only whitespace counts as missing, so the compressed URL and then the plain
     * URL are tried.
     */
    public final void applyThumb(ImageItem item, String thumb, String compressUrl, String url) {
        if (thumb != null && thumb.trim().length() > 0) {
            item.setThumb(thumb);
        } else if (compressUrl != null && compressUrl.trim().length() > 0) {
            item.setThumb(compressUrl);
        } else {
            item.setThumb(url);
        }
    }

    public void showCpHead() {
        GalleryImageTitleBar bar = this.titleBar;
        if (bar != null) {
            bar.showCpHeadIfNeed(this, this.newsDetail, this.mItem, this.mChlid, this);
        }
    }

    public void hideMovableDesc() {
        this.movableDescView.setVisibility(View.GONE);
    }

    /**
     * Status bar first, then title-bar theme, then the empty hook subclasses can override for
     * their own views.
     */
    public void initImmersive() {
        ImmersiveHelper.setImmersiveStatusBar(this);
        applyTitleBarTheme();
        applyExtraTheme();
    }

    public void applyTitleBarTheme() {
        this.titleBar.applyOmTitleLayoutTheme(this);
    }

    public void applyExtraTheme() {
    }

    /**
     * Interceptors are registered against this activity, so they can block the slide-out gesture
     * while attached.
     */
    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor listener) {
        SlideInterceptorRegistry.addSlideInterceptor(this, listener);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor listener) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            if (data != null && data.hasExtra("com.tencent.news.login_back")) {
                data.getIntExtra("com.tencent.news.login_back", 0);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The event collector sees each touch before dispatch and again afterwards with the real
     * handled result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    /**
     * 配置变化时的处理
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * Dispatches screen messages through a weak reference, so queued or delayed messages such as
     * the single-tap one do not keep a destroyed activity alive; what 0 from onSuccess falls
     * through to the default branch.
     */
    public static class ActivityHandler extends Handler {
        /** 上次记录的索引。 */
        public int lastIndex;
        /** 弱引用避免泄漏 */
        public WeakReference<GalleryImageDetailActivity> activityRef;
        /** 页面回调。 */
        public Callback2 callback;

        /** 外部可见回调接口：供 Activity 注册。 */
        public interface Callback2 {
            void onStart();

            void onDetailLoaded(SimpleNewsDetail newsDetail);

            void onReady();

            void onExtra(Object data);

            void onFinish();
        }

        /**
         * lastIndex starts at -1 so the first updateIndex call always records a page.
         */
        public ActivityHandler(GalleryImageDetailActivity activity, Callback2 callback) {
            this.lastIndex = -1;
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        /** 消息分发入口。 */
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            GalleryImageDetailActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 1: {
                    this.handleReady(activity);
                    break;
                }
                case 2: {
                    this.handleFinish(activity);
                    break;
                }
                case 3: {
                    this.updateIndex(activity);
                    break;
                }
                case 110: {
                    this.notifyStart();
                    break;
                }
                case 112: {
                    GalleryImageDetailActivity.resetComment(activity);
                    break;
                }
                case 111: {
                    activity.openPreview();
                    break;
                }
                case 113: {
                    this.notifyExtra(msg);
                    break;
                }
                default: {
                    this.handleDetailMessage(msg, activity);
                }

            }
        }

        public final void handleReady(GalleryImageDetailActivity activity) {
            if (this.callback != null) {
                this.callback.onReady();
            }
        }

        /** 记录当前索引。 */
        public final void updateIndex(GalleryImageDetailActivity activity) {
            if (activity.imageItems == null) {
                return;
            }

            int index = activity.currentIndex;
            if (index != this.lastIndex) {
                this.lastIndex = index;
            }
        }

        /**
         * Share info is updated and images parsed before message 111 is queued, so openPreview,
         * running after this returns, sees the full list; prefetching and the CP header follow,
         * and the callback is told last.
         */
        public final void handleDetail(GalleryImageDetailActivity activity, SimpleNewsDetail newsDetail) {
            if (newsDetail == null || activity == null) {
                return;
            }

            AppUtil.isDebugMode();
            if (activity.imageItems == null) {
                return;
            }

            activity.updateShareInfo(newsDetail);
            activity.parseImageItems(newsDetail);
            activity.detailApplied = true;

            activity.handler.sendEmptyMessage(111);
            ImagePrefetcher.prefetchImages(activity.imageItems);
            activity.showCpHead();

            if (this.callback != null) {
                this.callback.onDetailLoaded(newsDetail);
            }
        }

        /**
         * refreshState has an empty body, so a finish message only reaches the onFinish callback,
         * and only when no reload is pending.
         */
        public final void handleFinish(GalleryImageDetailActivity activity) {
            if (!activity.pendingReload) {
                refreshState(activity);
                if (this.callback != null) {
                    this.callback.onFinish();
                }
            }

        }

        public final void refreshState(GalleryImageDetailActivity activity) {
        }

        /**
         * The detail is stored on the activity before handleDetail so showCpHead can read it; the
         * read broadcast is sent even when handleDetail returns early because imageItems is null.
         */
        public final void handleDetailMessage(Message msg, GalleryImageDetailActivity activity) {
            if (msg.obj != null) {
                this.handleDetail(activity, activity.newsDetail = (SimpleNewsDetail) msg.obj);
                activity.sendReadBroadcast();
            }
        }

        public final void notifyStart() {
            if (this.callback != null) {
                this.callback.onStart();
            }
        }

        /**
         * Passes the message's object unchanged to onExtra for message 113.
         */
        public final void notifyExtra(Message msg) {
            if (this.callback != null) {
                this.callback.onExtra(msg.obj);
            }
        }
    }
}
