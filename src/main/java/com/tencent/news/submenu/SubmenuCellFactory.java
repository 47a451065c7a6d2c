/*
 * Builds the views for second-level channel tabs: Lottie animation tabs and web-cell tabs, each
 * returned inside a TabLottieView or TabWebCell adapter that the tab strip drives. Lottie views
 * come from the optional preloader when one is set, otherwise they are built directly, then sized
 * and scaled. Each web cell gets its own placeholder image, which its load callback shows while
 * the network is down and its JS error callback shows on error. The Lottie adapter picks an
 * animation source in a fixed order: asset URL, then file URL, then network URL, with an optional
 * backup asset shown until the network file is cached.
 */
package com.tencent.news.submenu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.TextDelegate;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.tencent.news.listpreload.IPreloadViewFactory;
import com.tencent.news.submenu.widget.TabDataHelper;
import com.tencent.news.submenu.widget.TabEntryStatus;
import com.tencent.news.submenu.widget.TabLottieView;
import com.tencent.news.submenu.widget.TabViewProvider;
import com.tencent.news.submenu.widget.TabWebCell;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.WebViewCellEvents;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.ui.view.WebViewForCellHWAccelerated;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.LottieAnimationEx;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * 二级频道 cell 工厂
 */
public class SubmenuCellFactory implements TabViewProvider {

    /**
     * Optional source of pre-built views; when null, every Lottie view is constructed on demand in
     * createLottieView.
     */
    @Nullable
    public IPreloadViewFactory preloader;

    public SubmenuCellFactory(@Nullable IPreloadViewFactory iPreloadViewFactory) {
        preloader = iPreloadViewFactory;
    }

    public SubmenuCellFactory() {
        this(null);
    }

    @NonNull
    @Override
    public TabLottieView createLottieView(String key, @NonNull ViewGroup group, @NonNull Context context) {
        // The preloader must return a LottieAnimationEx, because its result is cast. The static
        // createLottieView below is passed as its fallback factory and returns exactly that type.
        final LottieAnimationEx animation = preloader != null
                ? (LottieAnimationEx) preloader.createLottieView(key, (ctx, viewKey) -> createLottieView(ctx, viewKey))
                : new LottieAnimationEx(context);

        // The one D38 size is used for both the minimum width and the minimum height, so the tab
        // icon never collapses below a square of that size.
        final int size = DimenUtils.getDimensionPixelSize(com.tencent.news.res.R.dimen.D38);
        animation.setMinimumHeight(size);
        animation.setMinimumWidth(size);
        animation.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        animation.setScale(ResourcesCompat.getFloat(context.getResources(), R.dimen.tab_lottie_scale));
        return createLottieWrapper(animation);
    }

    /**
     * Matches the preloader's factory shape of context and key; the key is accepted but ignored.
     */
    public static View createLottieView(Context context, @SuppressWarnings("unused") String key) {
        return new LottieAnimationEx(context);
    }

    @NonNull
    @Override
    public TabWebCell createWebCell(final String key, @NonNull final ViewGroup group, @NonNull Context context) {
        // An anonymous subclass binds the tab key, so the click report below knows which tab was
        // tapped.
        final WebViewForCell webCell = new WebViewForCellHWAccelerated(context) {
            @Override
            public void checkAutoReloadWebCell() {
                super.checkAutoReloadWebCell();
                // An auto-reload means a new attempt is under way, so any offline or error
                // placeholder from the previous attempt is taken down.
                removePlaceHolder();
            }

            @Override
            public void onReportClickWebCell() {
                // Rapid repeated taps are dropped so one tap burst yields a single button report.
                if (ClickThrottleUtils.isRapidClick()) {
                    return;
                }
                TabDataHelper.reportButtonEvent(key, null, null);
            }
        };
        webCell.setWithoutTimestampInUrl(true);
        webCell.removeMaskButton();
        webCell.setBackgroundTransparent();

        // One placeholder per cell, shared by the load callback and the JS callback, so both add
        // and remove the same view.
        final ImageView view = createPlaceHolderView(group, context);
        webCell.setLoadCallback((code, url) -> onCellLoadCallback(webCell, view, code, url));
        webCell.initJsInterface(createWebCellCallback(webCell, view));
        return createWebCellWrapper(webCell);
    }

    /**
     * The status code and URL are not used. The placeholder appears only when a load callback
     * arrives while the device is offline; online results are left to the JS callbacks.
     */
    private void onCellLoadCallback(WebViewForCell webCell, ImageView view, int code, @SuppressWarnings("unused") String url) {
        if (NetStatusHelper.isConnected()) {
            return;
        }
        showPlaceHolder(webCell, view);
    }

    /**
     * 创建一个用于webCell回调的CellCallback
     */
    public final WebViewForCell.CellCallback createWebCellCallback(final WebViewForCell cell, final View view) {
        return new WebViewForCell.CellCallback() {
            @Override
            public void onWebCellReady() {
                // Readiness clears the loading and error flags and removes any placeholder,
                // undoing what showPlaceHolder set up.
                cell.setIsLoading(false);
                cell.setCellReady(true);
                cell.setHasWebCellError(false);
                cell.removePlaceHolder();
            }

            @Override
            public void onWebCellHeightChanged(int height) {
                // Passes the callback itself, not the factory or the cell, as the event source.
                WebViewCellEvents.dispatchCellHeightChanged(this, height);
            }

            @Override
            public void onWebCellUIChanged() {
                WebViewCellEvents.onCellHidden(this);
            }

            @Override
            public void onWebCellError(int pos, String msg) {
                // handleWebCellError ends in showPlaceHolder, which sets the error flag again;
                // setting it here first marks the error before the blank page is loaded.
                cell.setHasWebCellError(true);
                handleWebCellError(SubmenuCellFactory.this, cell, view);
            }

            @Override
            public void onWebPageFinished() {
                WebViewCellEvents.onCellShown(this);
            }
        };
    }

    /**
     * The placeholder is a skinned image, centred without scaling.
     */
    public final ImageView createPlaceHolderView(@NonNull ViewGroup group, @NonNull Context context) {
        final ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        SkinHelper.setImageViewRes(view, R.drawable.icon_cry_day);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Forwarding the tap to the parent group lets a tap on the error image act like a
                // tap on the tab. The EventCollector calls around it bracket the click for the
                // view-report collector.
                group.performClick();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        return view;
    }

    /**
     * Adapts a WebViewForCell to the TabWebCell interface, so the tab strip only deals with URLs,
     * visibility and accessibility text.
     */
    public final TabWebCell createWebCellWrapper(final WebViewForCell webCell) {
        return new TabWebCell() {
            @Override
            public void loadUrl(String url) {
                // A repeat request for the URL already in the cell is ignored, which keeps a
                // loaded or loading page from restarting.
                if (webCell.isSameUrl(null, url, webCell.getChannel())) {
                    return;
                }
                webCell.loadUrl(url);
                // After starting a new load, the flags are reset to loading and not ready with no
                // error, and the old placeholder is removed.
                webCell.setCellReady(false);
                webCell.setHasWebCellError(false);
                webCell.setIsLoading(true);
                webCell.removePlaceHolder();
            }

            @NonNull
            @Override
            public View getView() {
                return webCell;
            }

            @Override
            public void setInteractive(boolean visible) {
                // Tells the page script whether the channel is on screen: true calls
                // channelDidAppear, false calls channelDidDisappear.
                if (visible) {
                    webCell.callJs(WebViewForCell.JSFUNC.channelDidAppear, null);
                } else {
                    webCell.callJs(WebViewForCell.JSFUNC.channelDidDisappear, null);
                }
            }

            @Override
            public void setContentDescription(String desc) {
                ViewUtils.setContentDescriptionValue(webCell, desc);
            }
        };
    }

    public final TabLottieView createLottieWrapper(@NonNull final LottieAnimationEx animation) {
        return new TabLottieView() {
            // Per-wrapper state: the last requested URL and status pair, and a text delegate
            // created once on first use.
            private String currentKey;
            private TextDelegate textDelegate;

            @NonNull
            @Override
            public View getView() {
                return animation;
            }

            @Override
            public void setContentDescription(String desc) {
                ViewUtils.setContentDescriptionValue(animation, desc);
            }

            @Override
            public void setProgress(float progress) {
                animation.setProgress(progress);
            }

            @Override
            public void setFrameProgress(float progress) {
                // A running animation is cancelled first, so it cannot move the frame away from
                // the requested progress.
                if (animation.isAnimating()){
                    animation.cancelAnimation();
                }
                setProgress(progress);
            }

            @Override
            public void setLooping(boolean isSelect) {
                if (animation.isAnimating()){
                    animation.cancelAnimation();
                }
                // A selected tab plays the animation backwards; an unselected tab plays it
                // forwards. Either way, any current run is cancelled first.
                if (isSelect){
                    animation.reverseAnimation();
                }else {
                    animation.playAnimation();
                }
            }

            @Override
            public void setComposition(LottieOnCompositionLoadedListener composition) {
                animation.setCompositionLoadedListener(composition);
            }

            @Override
            public void setTextValue(String value1, String value2, Typeface typeface) {
                // The text delegate is attached to the animation once and reused for later text
                // updates.
                if (textDelegate == null) {
                    textDelegate = new TextDelegate(animation);
                    animation.setTextDelegate(textDelegate);
                }
                if (typeface != null) {
                    // The given typeface is returned for any font family the animation asks for; a
                    // null typeface clears the font delegate.
                    animation.setFontAssetDelegate(new FontAssetDelegate() {
                        @Override
                        public Typeface fetchFont(String fontFamily) {
                            return typeface;
                        }
                    });
                } else {
                    animation.setFontAssetDelegate(null);
                }
                textDelegate.setText(value1, value2);
            }

            @Override
            public boolean isAnimating() {
                return animation.isAnimating();
            }

            @Override
            public void loadAnimation(String noSelectUrl, @Nullable String backupAssetUrl, @TabEntryStatus String status) {
                // The key joins URL and status; for example "tab.zip" with status "selected" gives
                // "tab.zipselected", so the same file in another status counts as a new request.
                final String key = noSelectUrl + status;
                // Reloading is skipped only when this same key is still animating. Otherwise
                // currentKey is updated and the source is resolved again.
                if (animation.isAnimating() && currentKey != null && currentKey.equals(key)) {
                    return;
                }
                currentKey = key;

                final Context context = animation.getContext();
                // Asset URLs take priority over file URLs, and both return early. Only plain
                // network URLs reach the backup and URL-loading steps below.
                final String assetUrl = TabLottieView.LottieUrls.fromAssetUrl(noSelectUrl);
                if (!StringUtil.isEmpty(assetUrl)) {
                    animation.setZipFromAssets(context, assetUrl, status);
                    return;
                }

                final String filePathUrl = TabLottieView.LottieUrls.fromFileUrl(noSelectUrl);
                if (!StringUtil.isEmpty(filePathUrl)) {
                    animation.setZipFromFilePath(context, filePathUrl, status);
                    return;
                }

                final boolean failbackEnable;
                // When a backup asset exists, it is shown only if the network file is not yet on
                // disk, so a cached file is not briefly replaced by the backup.
                if (!StringUtil.isEmpty(backupAssetUrl)) {
                    failbackEnable = true;
                    // 网络资源尚未缓存时，先展示备用的 assets 动画
                    if (!com.airbnb.lottie.ext.diskcache.DiskCacheFetcher.isInDiskCache2(noSelectUrl)) {
                        animation.setZipFromAssets(context, backupAssetUrl, status);
                    }
                } else {
                    failbackEnable = false;
                }
                // The failure listener is told whether a backup asset was supplied for this load.
                animation.setUrlLoadListener(SubmenuCellFactory.this.getUrlLoadListener(failbackEnable));
                // The two drawables are passed along as the image resources for the URL loader.
                animation.setAnimationFromUrl(noSelectUrl, status, R.drawable.icon_cry_day, R.drawable.channel_err_net);
            }
        };
    }

    /**
     * Loads a blank page before adding the image, so the failed page content does not stay behind
     * the placeholder; the error flag is then set.
     */
    public final void showPlaceHolder(WebViewForCell cell, View view) {
        cell.loadBlank();
        cell.addPlaceHolderImage(view);
        cell.setHasWebCellError(true);
    }

    /**
     * Static entry point that lets the callback's anonymous class reach the factory's
     * showPlaceHolder through an explicit instance.
     */
    public static void handleWebCellError(SubmenuCellFactory webCellErrHandler, WebViewForCell cell, View view) {
        webCellErrHandler.showPlaceHolder(cell, view);
    }

    @NonNull
    public final com.airbnb.lottie.ext.UrlLoadListener getUrlLoadListener(final boolean failbackEnable) {
        return new com.airbnb.lottie.ext.UrlLoadListener() {
            @Override
            public boolean onLoadFailed(String url, int source, String fileName) {
                if (failbackEnable) {
                    return true;
                }
                return false;
            }

            @Override
            public void onLoadSuccess(String url) {

            }
        };
    }
}
