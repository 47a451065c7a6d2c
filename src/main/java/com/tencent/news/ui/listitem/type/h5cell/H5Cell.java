/*
 * Embeds an H5 page in a list cell: a WebViewForCell is created inside a FrameLayout, loaded from
 * an Item's HTML URL, and covered by a loading, content or error placeholder while it loads. The
 * constructor syncs cookies, creates the WebView, then subscribes it to channel refresh events and
 * registers it for activity-destroy cleanup; rebuildWebCell repeats those two steps for every new
 * WebView. Each bind runs bindItem: a new behavior, a rebuild if the WebView was destroyed,
 * placeholder and label updates, then loadWebCell, which reloads only when forced, after an error,
 * or when the item or URL differ. List visibility changes are forwarded to the page's JavaScript,
 * and ready, error, height and page-finished events are relayed to an optional WebCellCallback.
 */
package com.tencent.news.ui.listitem.type.h5cell;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.ItemViewTypes;
import com.tencent.news.LayoutIds;
import com.tencent.news.base.LifeCycleBaseActivity;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry;
import com.tencent.news.global.provider.ValueCallback2;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.viewpool.ProxyActivity;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.sp.FrequencySp;
import com.tencent.news.ui.listitem.type.AbsListItemCell;
import com.tencent.news.ui.listitem.type.h5cell.loading.H5CellPlaceHolderView;
import com.tencent.news.ui.listitem.type.h5cell.loading.LoadingPlaceHolder;
import com.tencent.news.ui.mainchannel.event.ChannelListRefreshEvent;
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig;
import com.tencent.news.ui.view.WebViewCellEvents;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.ui.view.WebViewForCellHWAccelerated;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.usergrowth.api.interfaces.H5DialogNavigator;
import com.tencent.news.usergrowth.api.interfaces.H5DialogPropertiesProvider;
import com.tencent.news.web.WebReport2;
import com.tencent.news.web.api.WebCellCallback;
import com.tencent.news.web.api.WebCellController;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 列表中嵌入H5页面的Cell
 */
public class H5Cell extends AbsListItemCell implements WebViewForCell.CellCallback, WebViewForCell.PageCallback,
        WebViewForCell.AdjustCallback, WebCellController {

    /**
     * WebCell所在的容器
     */
    public FrameLayout contentContainer;

    /**
     * Lazily created by updatePlaceHolder and set back to null by removeWebCellPlaceHolder, so a
     * null value means no placeholder is attached to the current WebView.
     */
    @Nullable
    public LoadingPlaceHolder placeHolderView;

    /**
     * WebView形式的H5
     */
    public WebViewForCell webCell;

    /**
     * Set by showWebCellError and cleared by onWebCellReady; while true, needReloadWebCell forces
     * the next bind to reload the page.
     */
    public boolean hasWebCellError;

    /**
     * 频道id
     */
    public String channel;

    /**
     * Bottom label under the page; hidden while the page is hidden or a placeholder covers an
     * empty WebView, otherwise shown according to isBottomLabelVisible.
     */
    public View bottomView;

    /**
     * Card bottom view, always visible inside a card list and otherwise visible only while
     * shouldShowPlaceHolder holds.
     */
    public View cardBottomView;

    /**
     * Replaced on every bindItem by createBehavior, and supplies the aspect ratio and load state
     * (0, 1 or 2) that drive height and placeholder choices.
     */
    public H5CellBehavior cellBehavior;

    /**
     * Set by reload so that the next loadWebCell skips the same-item and same-URL checks;
     * loadWebCell clears it once loading starts.
     */
    public boolean needReload;

    /**
     * Optional outer receiver for height adjustments; adJustCellHeight drops requests while it is
     * null.
     */
    public WebViewForCell.AdjustCallback adjustCallback;

    /**
     * Registered with the activity lifecycle entry, it destroys the WebView when the activity is
     * destroyed, holding it only weakly so the registration does not keep the WebView alive.
     */
    public static class WebCellDestroyCallback implements ILifeCycleCallback {

        public WeakReference<WebViewForCell> webCellRef;

        public WebCellDestroyCallback(@NonNull WebViewForCell webCell) {
            this.webCellRef = new WeakReference<>(webCell);
        }

        @Override
        public void onDestroy() {
            // If the WebView has already been garbage collected there is nothing to destroy and
            // nothing is logged.
            if (webCellRef == null) {
                return;
            }
            WebViewForCell webCell = webCellRef.get();
            if (webCell == null) {
                return;
            }

            webCell.destroyWebView();
            H5CellLogger.logWarnFormat("H5Cell", "页面销毁，回收WebCell：[%s，%s]",
                    webCell.getChannel(),
                    webCell.getCellItem());
        }
    }

    /**
     * 频道刷新时的监听者
     */
    public static class WebCellRefreshListener implements Action1 {

        /**
         * Weak so that the long-lived bus subscription does not retain a WebView that is no longer
         * used.
         */
        public WeakReference<WebViewForCell> webCellRef;

        public WebCellRefreshListener(@NonNull WebViewForCell webCell) {
            this.webCellRef = new WeakReference<>(webCell);
        }

        @Override
        public void call(Object o) {
            // The subscription is typed to ChannelListRefreshEvent, so the cast matches what the
            // bus delivers.
            onChannelRefresh((ChannelListRefreshEvent) o);
        }

        public void onChannelRefresh(final ChannelListRefreshEvent event) {
            if (webCellRef == null || event == null) {
                return;
            }

            WebViewForCell webCell = webCellRef.get();
            if (webCell == null) {
                return;
            }

            // Events without a channel, or for another channel, are ignored; only the channel this
            // WebView was created for reacts.
            if (StringUtil.isEmpty(event.mChannel)) {
                return;
            }

            if (!StringUtil.isEqualNonEmpty(event.mChannel, webCell.getChannel())) {
                return;
            }

            // The page is told about the refresh only while the WebView is alive, whereas the
            // reload of a failed WebView below is attempted regardless.
            if (!webCell.isDestroy()) {
                webCell.callJs(
                        WebViewForCell.JSFUNC.channelDidRefreshData,
                        buildJsArgs(event.mQueryType, event.mQueryIndex));
            }

            if (webCell.hasWebCellError()) {
                H5CellLogger.logDebugFormat("H5Cell", "列表刷新，尝试重新加载失败的WebCell：[%s，%s]",
                        webCell.getChannel(),
                        webCell.getCellItem());
                webCell.reload();
            }
        }
    }

    /**
     * 格式化js方法的参数
     */
    public static String buildJsArgs(String queryType, int queryIndex) {
        // Produces the argument text of a JavaScript call, e.g. buildJsArgs("pull", 2) gives
        // 'pull',2; a null queryType becomes 'null' because StringBuilder appends null as that
        // text.
        StringBuilder builder = new StringBuilder();
        builder.append("'").append(queryType).append("'");
        builder.append(",").append(queryIndex);
        return builder.toString();
    }

    public H5Cell(Context context) {
        this(context, -1);
    }

    /**
     * channelId values of 0 or below leave channel null.
     */
    public H5Cell(Context context, int channelId) {
        super(context);
        // Must be assigned before findViews, because initWebCell passes this field into the new
        // WebView.
        this.channel = channelId > 0 ? String.valueOf(channelId) : null;

        // 事先同步Cookie
        if (UserInfoManager.getUserInfo().isMainLogin()) {
            UserInfoManager.syncWebCookies(context);
        } else {
            UserInfoManager.injectSuidCookies();
        }
        // Views must exist before listeners are set up, since the refresh subscription and destroy
        // callback capture the webCell created here.
        findViews();
        initListeners();
    }


    /**
     * 初始化页面子View的监听者
     */
    private void initListeners() {

        if (bottomView != null) {
            bottomView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The before and after collector calls bracket the click so reporting sees it,
                    // with the label view handed to itemHelper in between.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (itemHelper != null) {
                        itemHelper.attachBehaviorView(bottomView);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }

        subscribeChannelRefresh();
        registerLifeCycle();
    }

    /**
     * 获取组件子View
     */
    private void findViews() {
        // Without a container no child views are looked up and webCell stays null, which is why
        // most methods below check it for null.
        if (container == null)
            return;

        contentContainer = (FrameLayout) container.findViewById(ItemViewTypes.web_cell_container);
        initWebCell();
        bottomView = container.findViewById(ItemViewTypes.bottom_label);
        cardBottomView = container.findViewById(ResIds.card_bottom);
    }

    private void reportWebCellClick() {
        WebReport2.reportCellClick(this.webCell.getCurrentUrl());
    }

    /**
     * 通知外层发生错误
     */
    public static void notifyWebCellError(int code, String msg, WebCellCallback webCellCallback) {
        // Relays a load error to the outer callback; callers go through withWebCellCallback so the
        // callback is never null here.
        webCellCallback.onWebCellError(code, msg);
    }

    /**
     * 通知外层页面高度发生改变
     */
    public static void notifyHeightChanged(int height, WebCellCallback webCellCallback) {
        // Height changes are delivered through the callback's onWebProgress method.
        webCellCallback.onWebProgress(height);
    }

    public static void reportDialogShow(H5DialogConfig.DialogProperties dialogProperties,
                                        String dialogInfo, H5DialogNavigator h5DialogNavigator) {
        // Opens the dialog with its show type, id and location report value, passing the page's
        // reply as dialogInfo.
        h5DialogNavigator.openH5Dialog(
                dialogProperties.getShowType(),
                dialogProperties.getId(),
                dialogProperties.safeGetLocationReportValue(),
                dialogInfo);
    }

    public static void reportDialogForCell(H5DialogConfig.DialogProperties dialogProperties, String dialogInfo) {
        // Does nothing when no H5DialogNavigator service is available.
        Services.callMayNull(H5DialogNavigator.class, h5DialogNavigator ->
                reportDialogShow(dialogProperties, dialogInfo, h5DialogNavigator));
    }

    @Override
    public void adJustCellHeight(int targetHeight) {
        if (adjustCallback != null) {
            adjustCallback.adJustCellHeight(targetHeight);
        }
    }

    @Override
    public boolean isClickEnabled() {
        // The cell itself takes no list clicks; touches go to the embedded page.
        return false;
    }

    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onAttachedToWindow(viewHolder);
        // Tells the page it was attached, passing the list channel and the bound item.
        com.tencent.news.ui.view.webcell.WebCellJsInvoker.sendOnAttach(webCell.getWebView(), channelId,
                getItem());
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        super.onDetachedFromWindow(viewHolder);
        // Communicate with javascript
        callJsFunc(WebViewForCell.JSFUNC.onDetach, "");
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String channelKey) {
        super.onListHide(recyclerView, channelKey);
        // Channel appear and disappear events carry the channel key as the JavaScript argument.
        callJsFunc(WebViewForCell.JSFUNC.channelDidDisappear, channelKey);
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String channelKey) {
        super.onListShow(recyclerView, channelKey);
        callJsFunc(WebViewForCell.JSFUNC.channelDidAppear, channelKey);
    }

    /**
     * 调用Web中javascript的方法
     *
     * @param jsFunc 方法信息
     * @param args   参数
     */
    public final void callJsFunc(WebViewForCell.JSFUNC jsFunc, String args) {
        // Calls made before a WebView exists are dropped.
        if (webCell == null) {
            return;
        }
        webCell.callJs(jsFunc, args);
    }

    @Override
    public void onWebCellError(int errorCode, String msg) {
        showWebCellError(errorCode, msg);
    }

    /**
     * Web页面高度改变
     *
     * @param height 为-1时取WebCell当前的高度
     */
    @Override
    public void onWebCellHeightChanged(int height) {
        // A height of -1 means the page did not report one, so the WebView's current view height
        // is sent instead.
        final int finalHeight = height == -1 ? ViewUtils.getHeight(webCell) : height;
        withWebCellCallback(webCellCallback -> notifyHeightChanged(finalHeight, webCellCallback));
    }

    @Override
    public void onWebCellReady() {
        if (webCell == null) {
            return;
        }

        // A WebView hidden until ready is now revealed along with the label; one shown before
        // ready has a placeholder over it, which switches to content.
        if (!webCell.isShowBeforeReady()) {
            webCell.showWebCell();
            ViewUtils.setViewShown(bottomView, isBottomLabelVisible());
        } else if (placeHolderView != null) {
            placeHolderView.showContent();
        }

        // Ready state and cleared error flags are kept both here and on the WebView, since the
        // refresh listener reads the WebView's copy.
        webCell.setCellReady(true);
        webCell.setIsLoading(false);
        hasWebCellError = false;
        webCell.setHasWebCellError(false);
        logInfo("onWebCellReady");
        // Runs before the outer callback is told the cell is ready.
        requestWebCellDialog();

        withWebCellCallback(WebCellCallback::onWebCellReady);
    }

    @Override
    public void onWebPageFinished() {
        withWebCellCallback(webCellCallback -> webCellCallback.onWebPageFinished());
    }

    @Override
    public void reload() {
        // Rebinding the current item with the forced flag set makes loadWebCell load even if the
        // item and URL are unchanged; with no item bound only the flag is set.
        needReload = true;
        if (item != null) {
            setItemData(item, channelId, position);
        }
    }

    @Override
    public void setItemData(final Item item, String channel, int pos) {
        super.setItemData(item, channel, pos);
        bindItem(item, channel);
    }

    @Override
    public void refreshOnWriteBack() {

        if (webCell != null) {
            // Lets the WebView react to a changed smallest screen width.
            webCell.onSmallestScreenWidthChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.view_h5_cell;
    }

    @Override
    public void setBackEnabled(boolean canBack) {

        if (webCell != null) {
            // Whether the WebView handles horizontal scroll conflicts follows whether back is
            // enabled.
            webCell.setHandleHorScrollConflict(canBack);
        }
    }

    @Override
    public void setPullRefreshEnabled(boolean isEnabled) {

        if (webCell != null) {
            webCell.setForbidHorScroll(isEnabled);
        }
    }

    /**
     * 底部的label是否显示
     */
    public final boolean isBottomLabelVisible() {
        // False when there is no itemHelper.
        return itemHelper != null && itemHelper.isLabelVisible();
    }

    @NonNull
    public LoadingPlaceHolder createPlaceHolderView() {
        // The retry button reloads the WebView and switches the placeholder back to loading; it
        // does nothing if no WebView exists.
        final H5CellPlaceHolderView placeHolder = new H5CellPlaceHolderView(getContext());
        placeHolder.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                //重新加载开启WebCell，并变更成加载状态
                if (webCell != null) {
                    webCell.reload();
                    placeHolder.showLoading();
                    H5CellReporter.reportRetryClick(webCell.getCellItem(), webCell.getChannel());
                    logInfo("点击占位图重试");
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        return placeHolder;
    }

    public WebViewForCell createWebCellView() {
        // Remote switch defaulting to 1, so the hardware-accelerated variant is used unless the
        // value is set to something else.
        int hwOpen = RemoteValueConfig.getRemoteInt("enable_hw_accelerate_for_web_cell", 1);

        return (1 == hwOpen) ?
                new WebViewForCellHWAccelerated(getContext(), channel) :
                new WebViewForCell(getContext(), channel);
    }

    /**
     * 根据宽高比，计算出展示高度
     */
    public final int calcPixelsForRatio(double ratio) {

        // Ratios below 0.001, including zero and negatives, give height 0 and avoid dividing by
        // zero.
        if (ratio < 0.001) {
            return 0;
        }
        // Screen width in dp divided by the ratio, truncated; e.g. 360 dp with ratio 2.0 gives
        // 180.
        int height = (int) (AdaptStrategy.DensityUtils.getScreenWidthDp() / ratio);
        return height;
    }

    public final String getCellDebugName() {
        if (webCell == null) {
            return "[null]";
        }

        return StringUtil.formatSafe("%s, %s", webCell.getChannel(), webCell.getCellItem());
    }

    public final ILifeCycleCallbackEntry getLifeCycleEntry() {
        // With this switch on no lifecycle entry is returned, so registerLifeCycle registers no
        // destroy callback.
        if (1 == RemoteValueConfig.getRemoteInt("disable_h5cell_destroy_in_all_activity", 0)) {
            com.tencent.news.log.LogFacade.info("H5Cell", "do disable_h5cell_destroy_in_all_activity");
            return null;
        }
        Context activity = getContext();
        // Unless disabled, a ProxyActivity context is unwrapped to its real activity, since only
        // that one can be a lifecycle entry.
        if (1 == RemoteValueConfig.getRemoteInt("disable_h5cell_destroy_proxy_activity", 0)) {
            com.tencent.news.log.LogFacade.info("H5Cell", "do disable_h5cell_destroy_proxy_activity");
        } else if (getContext() instanceof ProxyActivity) {
            activity = ((ProxyActivity)getContext()).getRealActivity();
        }
        if (activity instanceof ILifeCycleCallbackEntry) {
            return (ILifeCycleCallbackEntry) activity;
        }
        return null;
    }

    /**
     * 获取占位图样式
     */
    public final int getPlaceHolderStyle() {
        // E.g. 360 dp width at ratio 3.0 gives 120; with the bottom label shown 35 is taken off,
        // leaving 85, which is below 90 and gives style 0.
        int height = calcPixelsForRatio(getCellWidthRatio());
        int realHeight = isBottomLabelVisible() ? height - 35 : height;
        return realHeight < 90 ? 0 : 1;
    }

    public double getCellWidthRatio() {
        return cellBehavior.getAspectRatio();
    }

    public int getLoadState() {
        return cellBehavior.getShowType();
    }

    public final void updatePlaceHolderVisibility(Item data) {
        if (data == null) {
            return;
        }

        // While a placeholder should show and the WebView has no height yet the label is hidden;
        // otherwise it follows isBottomLabelVisible.
        if (shouldShowPlaceHolder() && webCell.getHeight() <= 0) {
            ViewUtils.setViewVisibility(bottomView, View.GONE);
        } else {
            ViewUtils.setViewShown(bottomView, isBottomLabelVisible());
        }
    }

    public final void updateCardBottomVisibility(Item data) {
        if (data == null) {
            return;
        }
        if (data.getContextInfo().insideCardList) {
            ViewUtils.setViewVisibility(cardBottomView, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(cardBottomView, shouldShowPlaceHolder() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 是否应该显示占位
     */
    public final boolean shouldShowPlaceHolder() {
        // True only for load state 0 when the WebView has not preloaded its page; it dereferences
        // webCell, so it needs a WebView to exist.
        return getLoadState() == 0 && !webCell.hasPreloaded();
    }

    /**
     * 更新占位图
     */
    public final void updatePlaceHolder(Item data) {
        if (webCell == null || data == null) {
            return;
        }

        // In either of these cases the placeholder is removed and none is created.
        if (shouldShowPlaceHolder() || webCell.hasPreloaded()) {
            removeWebCellPlaceHolder();
            return;
        }

        // A placeholder is built only once per WebView; its style and initial state come from the
        // behavior, with load state 2 starting in loading and 1 in content.
        if (placeHolderView == null) {
            placeHolderView = createPlaceHolderView();
            placeHolderView.setShowStyle(getPlaceHolderStyle());
            if (2 == getLoadState()) {
                placeHolderView.showLoading();
            } else if (1 == getLoadState()) {
                placeHolderView.showContent();
            }
            webCell.addPlaceHolderImage(placeHolderView.getLoadingContainer());
        }
        // Runs on every update, so the placeholder's empty bottom follows the label even for an
        // existing placeholder.
        placeHolderView.setEmptyBottomVisibility(isBottomLabelVisible());
    }

    private void removeWebCellPlaceHolder() {
        if (webCell != null) {
            webCell.removePlaceHolder();
        }
        // Cleared so the next updatePlaceHolder builds a fresh placeholder for the current
        // WebView.
        placeHolderView = null;
    }

    public final void initWebCell() {
        // 从父View中移除旧的WebCell
        ViewUtils.removeFromParent(webCell);

        this.webCell = createWebCellView();
        webCell.removeMaskButton();
        webCell.setBackgroundTransparent();
        // This cell receives the WebView's load and height-adjust callbacks.
        webCell.setLoadCallback(this);
        webCell.setAdjustCallBack(this);

        // webCell加到WebCell容器中去
        ViewUtils.addView(contentContainer, webCell);

        // Remote switch, on by default, for horizontal scroll conflict handling.
        boolean isEnable = 1 == RemoteValueConfig.getRemoteInt("enable_web_cell_hor_conflict", 1);
        webCell.setHandleHorScrollConflict(isEnable);
        // The WebView's click hook reports the URL currently shown.
        webCell.onReportWebCellClick = this::reportWebCellClick;
    }

    public final void showWebCellError(final int errorCode, final String errorMsg) {
        // The outer callback is notified first, even when there is no WebView.
        withWebCellCallback(webCellCallback -> notifyWebCellError(errorCode, errorMsg, webCellCallback));

        if (webCell == null) {
            return;
        }

        // A WebView hidden until ready is hidden with its label; one shown early gets the
        // placeholder's error view, but only in load state 2.
        if (!webCell.isShowBeforeReady()) {
            webCell.hideWebCell();
            ViewUtils.setViewVisibility(bottomView, View.GONE);
        } else if (placeHolderView != null && 2 == getLoadState()) {
            placeHolderView.showError();
        }
        hasWebCellError = true;
        webCell.setHasWebCellError(true);
        logInfo("Web加载失败，code：%d，msg：%s", errorCode, errorMsg);
    }

    /**
     * Items count as the same when the behavior built from the WebView's current item equals the
     * current behavior, and the ids are equal and non-empty with the same picture show type.
     */
    public final boolean isSameItem(Item item) {
        if (item == null) {
            return false;
        }

        if (webCell == null || webCell.getCellItem() == null) {
            return false;
        }

        Item cellItem = webCell.getCellItem();
        H5CellBehavior behavior = new ItemH5CellBehavior(cellItem);
        // bindItem has already replaced cellBehavior with one built from the incoming item, so
        // this compares the displayed item's style with the new item's.
        if (!behavior.equals(cellBehavior)) {
            return false;
        }
        return StringUtil.isEqualNonEmpty(cellItem.getId(), item.getId())
                && cellItem.getPicShowType() == item.getPicShowType();

    }

    /**
     * Checks in order: a previous error, a different item, then a different URL for this channel;
     * any one means reload.
     */
    public boolean needReloadWebCell(final Item item, String channel) {
        if (webCell == null || item == null) {
            return false;
        }

        // 上次加载失败，需要重新加载
        if (hasWebCellError) {
            return true;
        }

        // item的样式改变，需要重新加载
        if (!isSameItem(item)) {
            return true;
        }

        return !webCell.isSameUrl(item, item.getHtmlUrl(), channel);
    }

    /**
     * webCell是否已经被销毁
     */
    public boolean isWebCellDestroyed() {
        // A missing WebView is not reported as destroyed; bindItem only rebuilds one that exists
        // but was destroyed.
        return webCell != null && webCell.isDestroy();
    }

    /**
     * 更新Cell
     *
     * @param item
     * @param channel
     */
    public void updateItemData(Item item, String channel) {
        // Same path as setItemData, without the base class's item binding.
        bindItem(item, channel);
    }

    /**
     * 重建WebCell
     */
    public final void rebuildWebCell() {
        initWebCell();
        // The new WebView needs its own destroy callback and its own refresh subscription.
        registerLifeCycle();
        subscribeChannelRefresh();
    }

    public final void bindItem(Item item, String channel) {
        createBehavior(item);
        // A WebView destroyed by the lifecycle callback cannot be reused, so its placeholder is
        // dropped and a new one built before loading.
        if (isWebCellDestroyed()) {
            removeWebCellPlaceHolder();
            rebuildWebCell();
            logInfo("重建WebCell");
        }
        // Placeholder and visibility updates come before loading, because loadWebCell reads
        // shouldShowPlaceHolder into the page parameters.
        updatePlaceHolder(item);
        updatePlaceHolderVisibility(item);
        updateCardBottomVisibility(item);
        loadWebCell(item, channel);
    }

    /**
     * 订阅频道列表刷新事件
     */
    public final void subscribeChannelRefresh() {

        // Contexts that are not LifeCycleBaseActivity get no refresh subscription.
        if (getContext() instanceof LifeCycleBaseActivity) {
            // The subscription ends at the activity's DESTROY event.
            RxBus.getDefault().toObservable(ChannelListRefreshEvent.class).observeOn(AndroidSchedulers.mainThread())
                    .compose(((LifeCycleBaseActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new WebCellRefreshListener(webCell));
        }
    }

    public final void registerLifeCycle() {
        // Each call registers a callback bound to the current WebView, which is why rebuildWebCell
        // calls this again.
        ILifeCycleCallbackEntry lifeCycleEntry = getLifeCycleEntry();
        if (lifeCycleEntry == null) {
            return;
        }
        lifeCycleEntry.registerLifeCycleCallback(new WebCellDestroyCallback(webCell));

    }

    @NonNull
    @Override
    public View getView4() {
        // The whole cell container serves as the controller's view.
        return this.container;
    }

    @Override
    public void setCellCallback(@NonNull WebCellCallback webCellCallback) {
        // Stored for withWebCellCallback; until it is set, events to the outer layer are dropped.
        this.webCellCallback = webCellCallback;
    }

    @Override
    public void loadPage(@NonNull String jsMethod, @NonNull String param) {
        // Unlike callJsFunc, the method name is passed as a plain string.
        if (webCell != null) {
            webCell.callJs(jsMethod, param);
        }
    }

    @Override
    public void onWebPageError(int errorCode, String msg) {
        // A resource error shows the error view only when the network is unavailable or the remote
        // switch asks for it; otherwise the page handles it.
        if (!com.tencent.renews.network.netstatus.NetStatusHelper.isAvailable() || isShowErrorOnReceiveError()) {
            // An offline package can render the page, so no error view is shown.
            if (webCell != null && webCell.isUseOffline()) {
                logInfo("无网但有离线包，不显示error界面");
                return;
            }

            showWebCellError(errorCode, msg);
        } else {
            logInfo("页面有资源加载失败，但cell不显示error，交由前端处理");
        }
    }

    /**
     * 页面资源加载失败时，是否显示error样式
     */
    public boolean isShowErrorOnReceiveError() {
        // Remote switch, off by default.
        return 1 == RemoteValueConfig.getRemoteInt("show_cell_h5error_when_load_receive_error", 0);
    }

    public void loadWebCell(Item item, String channel) {
        if (webCell == null) {
            return;
        }

        // Nothing is loaded unless reload forced it or needReloadWebCell finds a difference.
        if (!needReload && !needReloadWebCell(item, channel)) {
            return;
        }
        needReload = false;

        // 初始化参数
        int height = calcPixelsForRatio(getCellWidthRatio());
        webCell.getParamsBuilder()
                .setChannel(channel)
                .setCellHeight(height)
                .setScrollEnabled(true)
                .setTopMargin(0)
                .setBottomMargin(0)
                .setImageMargin(0)
                .setCommentAsButton(true)
                .setAutoPlay(true)
                .setWifiAutoPlay(1)
                .setShowPlaceHolder(shouldShowPlaceHolder())
                .setItem(item)
                .build();
        // Read before loadUrl; a preloaded WebView is marked ready at once and not loading,
        // otherwise it stays loading until onWebCellReady.
        boolean preloaded = webCell.hasPreloaded();
        webCell.initJsInterface(this);
        webCell.loadUrl(item.getHtmlUrl());
        webCell.setCellReady(preloaded);
        webCell.setIsLoading(!preloaded);

        logInfo("开始加载WebCell，url：%s，behavior：%s", item.getHtmlUrl(), cellBehavior);

        WebReport2.reportCellExposure(item.getHtmlUrl());

        // Empty hook called after each load starts, for subclasses.
        onWebCellLoaded();
    }

    public void logInfo(String format, Object... args) {
        // Every log line is prefixed with the WebView's channel and item.
        H5CellLogger.logWarnFormat("H5Cell", getCellDebugName() + "\n——" + format, args);
    }

    public void onWebCellLoaded() {
    }

    @Override
    public boolean isExposed() {
        return true;
    }

    @Override
    public void onWebCellUIChanged() {
        // Any UI change of the page is reported as the cell being hidden.
        WebViewCellEvents.onCellHidden(this);
    }

    public final void requestWebCellDialog() {
        // Only the item with this id asks for a dialog; it dereferences item, so an item must be
        // bound.
        if (!"h5_insert_web_cell".equals(item.getId())) {
            return;
        }
        H5DialogConfig.DialogProperties prop = Services.getMayNull(
                H5DialogPropertiesProvider.class,
                H5DialogPropertiesProvider::getDialogProperties);
        if (prop == null) {
            return;
        }
        // The show count is increased before the page is asked for its data, and the page's reply
        // becomes the dialogInfo for the navigator.
        FrequencySp.increaseH5DialogShowTimes(prop.getId());
        webCell.evaluateJavaScript("javascript:webCellManager.webPageExtendDataForApp()",
                info -> reportDialogForCell(prop, info));
    }

    public void setAdjustCallback(WebViewForCell.AdjustCallback callback) {
        this.adjustCallback = callback;
    }

    public void createBehavior(Item data) {
        // A new behavior on every bind, so isSameItem compares against the latest item.
        cellBehavior = new ItemH5CellBehavior(data);
    }

    /**
     * Optional outer listener set through setCellCallback.
     */
    @Nullable
    public WebCellCallback webCellCallback;

    public final void withWebCellCallback(ValueCallback2<WebCellCallback> callback) {
        // Does nothing when either the stored callback or the action is null.
        if (webCellCallback != null && callback != null) {
            callback.onReceiveValue(webCellCallback);
        }
    }
}
