/*
 * Abstract user-center screen: it inflates a layout chosen by a subclass, wires up a scroll root,
 * background, header, an optional web cell and an optional float layer, and keeps them current
 * through lifecycle calls. onCreate inflates the layout, then initView finds the child views.
 * onViewAndDataReady then records a weak static reference, hooks the header's login listener,
 * registers broadcast receivers and RxBus subscriptions, loads page data and refreshes. Login,
 * logout, expiry and message events lead to refreshUI or to the subclass's loadPageData. Page data
 * comes back through onPageDataResponse, which feeds the extra views, the web cell and the float
 * layer. onDestroy releases what registerObserver set up.
 */
package com.tencent.news.ui.user;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tencent.news.config.RedDotManager;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.TextSizeReceiverRegistrar;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.my.focusfans.focus.event.FocusEvent;
import com.tencent.news.ui.my.utils.MyCenterNavigator;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.ui.view.functionbutton.UcFloatLayer;
import com.tencent.news.ui.view.webview.WebViewCellLoader;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.adapt.AdaptStrategy.DensityUtils;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.utils.WebViewHScrollHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public abstract class BaseUserCenterView extends RelativeLayout implements com.tencent.news.skin.core.Skinnable, com.tencent.news.ui.my.UserCenterCallback {
    private static final String TAG = "UserCenterView";
    /**
     * Set in onViewAndDataReady to the most recently readied instance; the weak reference by
     * itself does not stop the view from being garbage collected.
     */
    public static java.lang.ref.WeakReference<BaseUserCenterView> mInstance;

    public com.tencent.news.ui.view.ScrollViewEx mRoot;
    public com.tencent.news.ui.user.UCBackgroundView mBackgroundView;
    public com.tencent.news.ui.view.ucheader.BaseUCHeaderView mHeaderView;
    public android.content.Context mContext;
    @Nullable
    public com.tencent.news.ui.view.functionbutton.UcFloatLayer mUcFloatLayer;
    /**
     * Assigned only in setupWebCell; it stays null when the web cell is hidden, and onResume,
     * onPause and onPageDataResponse skip it then.
     */
    private com.tencent.news.ui.view.webview.WebViewCellLoader mWebViewHolder;
    /**
     * The three subscriptions are kept so unRegisterObserver can unsubscribe them.
     */
    private rx.Subscription mLoginExpiredSubscriber;
    private rx.Subscription mMsgUserInfoUpdateSubscriber;
    private rx.Subscription mFullFocusDataUpdateSubscriber;

    /**
     * Created lazily in registerObserver and reused if it already exists.
     */
    private android.content.BroadcastReceiver mAccountBroadCasotReciver;
    private android.content.BroadcastReceiver mTextSizeReceiver;

    public BaseUserCenterView(android.content.Context context) {
        this(context, null);
    }

    public BaseUserCenterView(android.content.Context context, android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseUserCenterView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Inflated into this view by onCreate; it must contain every id that initView looks up.
     */
    public abstract int getLayoutResID();

    /**
     * Passed to the float layer as its content view in initView.
     */
    public abstract android.view.View getBottomPaddingView();

    // 获取用户信息
    public abstract void loadUserInfo();

    // 加载页面数据
    public abstract void loadPageData();

    /**
     * Hook called from initView after the header is found and before the web cell is set up; the
     * default does nothing.
     */
    public void initExtraView() {
    }

    /**
     * Hook called first in onPageDataResponse with each page response; the default does nothing.
     */
    public void bindDataForExtraView(com.tencent.news.ui.my.bean.UCDataProvider bean) {
    }

    private void log(String msg) {
    }

    /**
     * 判断是否允许加载webCell
     */
    private boolean canWebCellDisplay() {
        // The web cell is allowed only when both checks are false: no phone-market OEM config and
        // not the plus version.
        return !com.tencent.news.config.OemConfig.getInstance().isUsingPhoneMarket() && !com.tencent.news.utils.AppEnv.isPlusVersion();
    }

    private boolean canUcFloatLayerDisplay() {
        return !com.tencent.news.utils.AppEnv.isPlusVersion();
    }

    private void initListener() {
        // mHeaderView must already be set by initView, or this dereference fails; the header gets
        // this view as its login-success listener.
        mHeaderView.setOnLoginSuccessListener(this);
    }

    private void onMsgResponse(java.util.List<com.tencent.news.model.pojo.reddot.NewMsgUserInfo> userInfoList) {
        // The message callback comes from the header and may be absent, in which case the user
        // list is dropped.
        if (getMyMessage() == null) {
            return;
        }

        getMyMessage().onMsgResponse(userInfoList);
    }

    private void registerObserver() {
        // Logout, success and failure all simply refresh the UI; isUnsubscribeAtOnce returning
        // false keeps the subscriber after its first event, and the second argument, the first
        // PlaceholderHolder bus event limited by take(1), is passed as the observable that ends
        // it.
        com.tencent.news.oauth.LoginHelper.subscribeLoginEventUntil(new com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber() {
            @Override
            public void onLoginOut(String source) {
                refreshUI();
            }

            @Override
            public void onLoginSuccess(String source) {
                refreshUI();
            }

            @Override
            public void onLoginFailure(String source) {
                refreshUI();
            }

            @Override
            public boolean isUnsubscribeAtOnce() {
                return false;
            }
        }, com.tencent.news.rx.RxBus.getDefault().toObservable(com.tencent.news.ui.PlaceholderHolder.class).take(1));

        if (mAccountBroadCasotReciver == null) {
            // Any of the three filtered account actions reloads page data rather than refreshing
            // the UI.
            mAccountBroadCasotReciver = new android.content.BroadcastReceiver() {
                @Override
                public void onReceive(android.content.Context context, android.content.Intent intent) {
                    onLoadPageData();
                }
            };
        }

        android.content.IntentFilter filter = new android.content.IntentFilter();
        filter.addAction("tecent.news.login.success.action");
        filter.addAction("weixin_user_logout");
        filter.addAction("user_logout");

        com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(mContext, mAccountBroadCasotReciver, filter);

        if (mTextSizeReceiver == null) {
            mTextSizeReceiver = new android.content.BroadcastReceiver() {
                @Override
                public void onReceive(android.content.Context context, android.content.Intent intent) {
                    // Only the text-size-change action is handled, and only when the header has a
                    // top cell manager to notify.
                    if (intent != null && "com.tencent.news.textsizechange".equals(intent.getAction())) {
                        if (mHeaderView.getTopCellMgr() != null) {
                            mHeaderView.getTopCellMgr().onTextSizeChanged();
                        }
                    }
                }
            };
        }
        com.tencent.news.textsize.TextSizeReceiverRegistrar.registerReceiver2(mTextSizeReceiver);


        // Action1 is raw here, so call receives Object and casts it to the event class the
        // observable was requested for before refreshing.
        mLoginExpiredSubscriber = com.tencent.news.rx.RxBus.getDefault().toObservable(com.tencent.news.oauth.rx.event.MainLoginExpiredEvent.class)
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleLoginExpired((com.tencent.news.oauth.rx.event.MainLoginExpiredEvent) o);
                    }

                    public void handleLoginExpired(com.tencent.news.oauth.rx.event.MainLoginExpiredEvent event) {
                        com.tencent.news.log.LogFacade.warnMessage(TAG, "receive mainLoginExpiredEvent refresh");
                        refreshUI();
                    }
                });

        // Null messages are ignored; others are forwarded through onMsgResponse to the header's
        // message callback.
        mMsgUserInfoUpdateSubscriber = com.tencent.news.rx.RxBus.getDefault().toObservable(com.tencent.news.msg.api.NewMsgUserList.class).subscribe((msg
                ) -> {
            if (msg != null) {
                onMsgResponse(msg.getUserInfoList());
            }
        });

        // Focus events make the header refresh its user info from the guest info; the event is
        // skipped while there is no header.
        mFullFocusDataUpdateSubscriber = com.tencent.news.rx.RxBus.getDefault().toObservable(FocusEvent.class).subscribe((event) -> {
            if (event != null && mHeaderView != null) {
                mHeaderView.refreshUserInfoFromGuestInfo();
            }
        });
    }

    private void unRegisterObserver() {
        // The red-dot views held under keys 6 and 20 are cleared before the receivers and
        // subscriptions are released.
        RedDotManager.getInstance().clearViews(6);
        RedDotManager.getInstance().clearViews(20);
        BroadcastUtil.unregisterReceiver(mContext, mAccountBroadCasotReciver);
        if (mTextSizeReceiver != null) {
            TextSizeReceiverRegistrar.unregisterReceiver(mTextSizeReceiver);
            // Nulled so a later registerObserver builds a fresh text-size receiver.
            mTextSizeReceiver = null;
        }

        if (mLoginExpiredSubscriber != null) {
            mLoginExpiredSubscriber.unsubscribe();
            mLoginExpiredSubscriber = null;
        }
        if (mMsgUserInfoUpdateSubscriber != null) {
            mMsgUserInfoUpdateSubscriber.unsubscribe();
        }
        if (mFullFocusDataUpdateSubscriber != null) {
            mFullFocusDataUpdateSubscriber.unsubscribe();
        }
    }

    /**
     * Called only when canWebCellDisplay is true. It makes the container visible and configures
     * the WebViewForCell inside it: no cache, a horizontal-scroll touch helper, no overscroll.
     * Both views are then wrapped in the loader that the lifecycle methods use.
     */
    private void setupWebCell(com.tencent.news.ui.view.webview.UCWebCellStatusLayout webCellLayout) {
        ViewUtils.setVisibilityValue(webCellLayout, View.VISIBLE);
        WebViewForCell webView = (WebViewForCell) findViewById(ResIds.webViewForCell);
        webView.setNoCache();
        webView.setTouchHelper(new WebViewHScrollHelper());
        webView.disableOverScroll();
        mWebViewHolder = new WebViewCellLoader(webView, webCellLayout);
        // Retry reloads the current H5 page and switches the container to its loading state; the
        // EventCollector calls bracket the click for reporting.
        webCellLayout.setRetryListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                mWebViewHolder.loadCurrentH5();
                webCellLayout.showLoading();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * 支持时添加bugbash入口
     */
    private void tryAddBugBashView() {
        // Only bugbash builds get the floating entry.
        if (!AppEnv.isBugBashBuild()) {
            return;
        }
        // A 60dp square anchored to the bottom-right of this RelativeLayout, 12dp from the right
        // edge and 100dp above the bottom. It is added after the inflated layout, so it draws on
        // top of it.
        LayoutParams lp1 = new LayoutParams(DensityUtils.dpToPx(60), DensityUtils.dpToPx(60));
        lp1.rightMargin = DensityUtils.dpToPx(12);
        lp1.bottomMargin = DensityUtils.dpToPx(100);
        lp1.addRule(ALIGN_PARENT_BOTTOM);
        lp1.addRule(ALIGN_PARENT_RIGHT);
        AsyncImageView bugbashImageView = new AsyncImageView(mContext);
        this.addView(bugbashImageView, lp1);

        // Shows the fail bitmap if the image cannot be loaded.
        bugbashImageView.setUrl("https://cdn.example/app/images/bugbash.png", ImageType.SMALL_IMAGE, BackgroundImageUtils.getFailBitmap());
        bugbashImageView.setOnClickListener(new android.view.View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    EventCollector.getInstance().onViewClickedBefore(v);
                                                    // Tapping the entry opens the complaint page.
                                                    MyCenterNavigator.openComplaint(mContext);
                                                    EventCollector.getInstance().onViewClicked(v);
                                                }
                                            }
        );
    }

    public void initView() {
        // Scroll positions from the root are forwarded to onScrollChanged, which does nothing
        // unless a subclass overrides it.
        mRoot = (com.tencent.news.ui.view.ScrollViewEx) findViewById(com.tencent.news.usercenter.UserCenterIds.viewId31);
        mRoot.setOnScrollListener(new com.tencent.news.ui.view.ScrollViewEx.ScrollListener() {

            @Override
            public void onScroll(int y) {
                onScrollChanged(y);
            }
        });
        mBackgroundView = (com.tencent.news.ui.user.UCBackgroundView) findViewById(com.tencent.news.usercenter.UserCenterIds.viewId23);
        mHeaderView = (com.tencent.news.ui.view.ucheader.BaseUCHeaderView) findViewById(com.tencent.news.usercenter.UserCenterIds.viewId27);
        initExtraView();

        //web 容器
        com.tencent.news.ui.view.webview.UCWebCellStatusLayout webCellLayout = (com.tencent.news.ui.view.webview.UCWebCellStatusLayout) findViewById(com.tencent.news.usercenter.UserCenterIds.viewId5);
        if (canWebCellDisplay()) {
            setupWebCell(webCellLayout);
        } else {
            ViewUtils.setVisibilityValue(webCellLayout, View.GONE);
        }

        if (canUcFloatLayerDisplay()) {
            // The float layer is built on this view, and the subclass's bottom padding view
            // becomes its content.
            mUcFloatLayer = new UcFloatLayer(this);
            mUcFloatLayer.setContentView(getBottomPaddingView());
        }
        tryAddBugBashView();
        // Registers for skin changes, undone in onDestroy, then applies the current skin once so
        // the first frame has the right background.
        com.tencent.news.skin.SkinHelper.bindSkin(this, this);
        applySkin();
    }

    public void onCreate() {
        // Order matters: inflation must come before initView's findViewById calls, and initView
        // must set mHeaderView before onViewAndDataReady uses it.
        android.view.LayoutInflater.from(mContext).inflate(getLayoutResID(), this);
        initView();
        onViewAndDataReady();
    }

    public void onViewAndDataReady() {
        log("->onPageCreateView()");
        mInstance = new java.lang.ref.WeakReference<>(this);
        initListener();
        registerObserver();
        // Page data is requested and the UI refreshed once right away, without waiting for a
        // broadcast or bus event.
        onLoadPageData();
        refreshUI();
    }

    @Override
    public void refreshUI() {
        log("->refreshUI()");
        // Refreshes red dot 12, then the header, then the message callback if the header has one.
        com.tencent.news.config.RedDotManager.getInstance().refreshDot(12);
        mHeaderView.onRefresh();
        if (getMyMessage() != null) {
            getMyMessage().onRefresh();
        }
        // callMayNull runs refreshData only when the ad helper service is available.
        com.tencent.news.qnrouter.service.Services.callMayNull(com.tencent.news.tad.business.utils.MidInsertGameAdHelper.class, service -> service.refreshData());
    }

    /**
     * Resume reloads the web cell and refreshes the float layer when present. It then loads user
     * info (only when logged in) and page data, and restores cached message counts.
     */
    public void onResume() {
        if (mWebViewHolder != null) {
            mWebViewHolder.reloadWebCell();
        }
        if (mUcFloatLayer != null) {
            mUcFloatLayer.refresh();
        }
        onLoadUserInfo();
        onLoadPageData();

        com.tencent.news.managers.MyMsgRedDotManager.restoreCachedCounts();
    }

    public void onScrollChanged(int y) {

    }

    public void onLoadUserInfo() {
        if (isLogined()) {
            // Posting to mRoot defers loadUserInfo to a later pass of the view's message queue;
            // nothing loads while logged out.
            mRoot.post(new Runnable() {
                @Override
                public void run() {
                    loadUserInfo();
                }
            });
        }
    }

    private void onLoadPageData() {
        log("->requestUserCenterConfig()");
        loadPageData();
    }

    /**
     * Pause reverses resume: pauses the message callback, cancels the float layer animation and
     * tells the web cell its channel disappeared.
     */
    public void onPause() {
        if (getMyMessage() != null) {
            getMyMessage().onPause();
        }
        if (mUcFloatLayer != null) {
            mUcFloatLayer.cancelAnimation();
        }
        if (mWebViewHolder != null) {
            mWebViewHolder.notifyChannelDisappear();
        }
    }

    /**
     * Releases receivers and subscriptions first, then the header and message callback, then the
     * skin binding; it assumes onCreate ran, since mHeaderView is dereferenced.
     */
    public void onDestroy() {
        unRegisterObserver();
        mHeaderView.onDestroy();
        if (getMyMessage() != null) {
            getMyMessage().onDestroy();
        }
        com.tencent.news.skin.SkinHelper.unbindSkin(this);
    }

    public boolean isLogined() {
        // Counts as logged in when the main account info is available.
        return com.tencent.news.oauth.UserInfoManager.getUserInfo().isMainAvailable();
    }

    public void setActivity(android.app.Activity activity) {
        if (mHeaderView != null) {
            mHeaderView.setActivity(activity);
        }
    }

    @Override
    public void onLoginSuccess() {
        refreshUI();
        onLoadUserInfo();
    }

    @Override
    public void applyTextFont() {
        com.tencent.news.skin.core.SkinNotifier.removeListener(this);
    }

    public void applyTextSize() {
        com.tencent.news.skin.core.SkinNotifier.notifyListener(this);
    }

    /**
     * Returns null before initView sets the header, or when the header supplies no message
     * callback; callers check for null.
     */
    public com.tencent.news.ui.view.functionbutton.MyMessageCallback getMyMessage() {
        if (mHeaderView == null) {
            return null;
        }
        return mHeaderView.getMyMessage();
    }

    @Override
    public void applySkin() {
        log("->applySkin()");
        // The plus version paints the root with two colors from attribute resources; other builds
        // use a layout resource as the background.
        if (com.tencent.news.utils.AppEnv.isPlusVersion()) {
            SkinHelper.setViewBackgroundColors(mRoot, getResources().getColor(AttrRes2.attrGroup9), getResources().getColor(AttrRes2.attrGroup11Sub1));
        } else {
            SkinHelper.setViewBackgroundRes(mRoot, LayoutIds.LAYOUT_30);
        }
    }


    public void onPageDataResponse(com.tencent.news.ui.my.bean.UCDataProvider body, boolean isLocalCache) {
        bindDataForExtraView(body);
        // The web cell reloads only when the response's H5 URL differs from the loader's current
        // URL. For example, a cached response followed by a network response with the same URL
        // loads the page once.
        if (mWebViewHolder != null && !body.getH5().equals(mWebViewHolder.getCellUrl())) {
            com.tencent.news.ui.view.webview.WebViewCellLoader.loadBeanH5(mWebViewHolder, body);
        }
        if (mUcFloatLayer != null) {
            // isLocalCache is passed through so the float layer can tell cached data from fresh
            // data.
            mUcFloatLayer.bindData(body, isLocalCache);
        }
    }

}
