/*
 * Base fragment for list pages: it turns Android fragment callbacks into page-level events (view
 * created, shown, hidden, tab selected, view destroyed) and sends them to a CopyOnWriteArrayList
 * of PageLifecycle behaviors, whose first entry is a re-dispatcher built around
 * getLifecycleObservers. Each Android lifecycle callback also pushes the matching FragmentEvent
 * into a BehaviorSubject, which backs lifecycle(), bindUntilEvent, bindToLifecycle and the
 * fold-state subscription. Channel data arrive through onInitIntent or onNewIntent: intent extras
 * are merged into the arguments, and the IChannelModel extra sets pageId and pageName before the
 * subclass and the behaviors parse the intent. The root view is kept in mRoot, so a recycled
 * fragment re-attaches it instead of inflating again; an optional PageDecorator and top and bottom
 * LayoutLimits adjust that root.
 */
package com.tencent.news.list.framework;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.core.extension.DataTimestamp;
import com.tencent.news.core.page.model.PageSkinRes;
import com.tencent.news.core.page.model.PageSkinUtils;
import com.tencent.news.infalter.LayoutInflater2;
import com.tencent.news.list.framework.behavior.PageDecorator;
import com.tencent.news.list.framework.lifecycle.ChannelSelectListener;
import com.tencent.news.list.framework.lifecycle.IChannelPageLifecycleKt;
import com.tencent.news.list.framework.lifecycle.IPageSkinLifecycleKt;
import com.tencent.news.list.framework.lifecycle.ISubTabLifecycleKt;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.list.framework.lifecycle.PageLifecycleKt;
import com.tencent.news.list.framework.lifecycle.PageLifecycleListener;
import com.tencent.news.list.framework.lifecycle.PageLifecycleReDispatcher;
import com.tencent.news.list.framework.logic.FragmentHolder;
import com.tencent.news.list.framework.logic.ListFrameworkMarker;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.PageUtils2;
import com.tencent.news.list.framework.logic.RootTabProvider;
import com.tencent.news.list.framework.logic.ScrollEndListener;
import com.tencent.news.list.framework.logic.SectionScroller;
import com.tencent.news.list.framework.logic.layoutlimit.LayoutLimit;
import com.tencent.news.list.protocol.ChannelModelUtilsKt;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.StackTraceUtils;
import com.tencent.news.utils.performance.StartupTimeTracker;
import com.tencent.news.utils.platform.FoldStateDetector;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * fragment基类
 */

public abstract class BaseListFragment extends ReportAndroidXFragment implements PageLifecycleListener,
        ChannelSelectListener, ListPage,
        FragmentHolder, ListPageHost,
        SectionScroller, RootTabProvider, LifecycleProvider<FragmentEvent> {


    /**
     * Used only when an exception from intent handling is logged in non-debug builds.
     */
    private static final String TAG = "BaseLifecycleFragment";

    /**
     * 页卡生命周期分发
     */
    private List<PageLifecycle> mPageLifecycleBehaviors;

    /**
     * Set only by onInitIntent, not by onAttach, so it stays null until that call.
     */
    public Context mContext;
    /**
     * Holds the last intent passed to onInitIntent or onNewIntent.
     */
    private Intent mStartIntent;
    /**
     * 根布局
     */
    public View mRoot;
    /**
     * 页面装饰器
     */
    public PageDecorator mPageDecorator;
    /**
     * 页面位置的index
     */
    public int index;
    /**
     * Empty until handleIntentArguments copies the channel key from the IChannelModel extra or
     * setPageId is called; it is passed to ListAttachListener on show, hide and destroy view.
     */
    public String pageId;
    public String pageName;
    /**
     * Only stored and returned by this class; null until setPageOperatorHandler is called.
     */
    private ListFrameworkMarker mPageOperatorHandler;
    /**
     * 可用来判断页面是否失效
     */
    private BehaviorSubject<FragmentEvent> mLifecycleSubject;
    /**
     * 频道模型
     */
    public IChannelModel mChannelModel;

    /**
     * 是否脏数据
     */
    private boolean mIsDirty;

    /**
     * 主tab Fragment
     */
    private BaseListFragment mRootFragment;

    /**
     * Limits onTabSelected to one call per show cycle; onPageCreateView and
     * updateSelectState(false) reset it.
     */
    private boolean hasTabSelectedCalled;

    /**
     * 交给fragment回收.
     */
    private FragmentRecycler mRecycleListener;

    /**
     * True only during the onShow call made by onSearchPanelClosed, so an onShow override can tell
     * that case apart from a normal show.
     */
    public boolean isShowFromSearchPanelClosed;

    /**
     * Stamped at every onResume; it is 0 before the first resume, so getResumedDuration then
     * returns the full epoch time in milliseconds.
     */
    private long mResumeTimeMillis;
    /**
     * 上边距约束
     */
    public LayoutLimit mTopLayoutLimit;
    /**
     * 底边距约束
     */
    public LayoutLimit mBottomLayoutLimit;
    /**
     * 需要减去的顶部高度
     */
    private int mDecreaseTopLimit = 0;

    /**
     * Cached by the first lookup that finds a list and never cleared, so a reused root keeps the
     * same RecyclerView.
     */
    private RecyclerView mRecyclerView;
    /**
     * 折叠状态订阅器
     */
    private Subscription foldSubscription = null;

    /**
     * Starts true; onShow clears it, onHide sets it, and isShowing returns its negation.
     */
    public boolean mHide = true;

    public BaseListFragment() {
        super();
        mLifecycleSubject = BehaviorSubject.create();
        index = 0;
        pageId = "";
        pageName = "";
        mIsDirty = false;
        isShowFromSearchPanelClosed = false;
        // A copy-on-write list lets behaviors register or unregister while a dispatch is
        // iterating, without ConcurrentModificationException; the re-dispatcher is always at index
        // 0, so it receives every event before later-registered behaviors.
        mPageLifecycleBehaviors = new CopyOnWriteArrayList<>(Collections.singletonList(createLifecycleReDispatcher()));
        hasTabSelectedCalled = false;
    }

    private PageLifecycle createLifecycleReDispatcher() {
        // The bound method reference calls the subclass override of getLifecycleObservers, not the
        // base version.
        return new PageLifecycleReDispatcher(this::getLifecycleObservers);
    }

    @NonNull
    public List<Object> getLifecycleObservers() {
        // The default is a new empty list on each call; subclasses override it to expose
        // observers, and applyPageSkin sends skin updates to these same observers.
        return new ArrayList<>();
    }

    /**
     * Setting the user-visible hint before onShow makes getUserVisibleHint read true inside onShow
     * and in later onResume/onPause checks; a null fragment is ignored.
     */
    public static void dispatchOnShow(BaseListFragment fragment) {
        if (fragment == null) {
            return;
        }
        fragment.setUserVisibleHint(true);
        fragment.setMenuVisibility(true);
        fragment.onShow();
    }

    /**
     * Mirrors dispatchOnShow: the hint is cleared first, so later onResume/onPause calls skip
     * onShow/onHide for this fragment.
     */
    public static void dispatchOnHide(BaseListFragment fragment) {
        if (fragment == null) {
            return;
        }
        fragment.setUserVisibleHint(false);
        fragment.setMenuVisibility(false);
        fragment.onHide();
    }

    @Override
    public void onAttach(Context context) {
        logD("onAttach");
        super.onAttach(context);
        // Creation-side events are emitted after super, and teardown events (PAUSE, STOP,
        // DESTROY_VIEW, DESTROY, DETACH) before super.
        mLifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        logD("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onChannelSelectChange(boolean selected) {
        // Passes the selection flag to every registered behavior.
        IChannelPageLifecycleKt.dispatchOnChannelSelectChange(mPageLifecycleBehaviors, selected);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logD("onActivityResult");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logI("onCreate");
        super.onCreate(savedInstanceState);
        // Emitted before the fold subscription is made, so the BehaviorSubject replays CREATE to
        // that subscriber at once.
        mLifecycleSubject.onNext(FragmentEvent.CREATE);
        // Paired with layoutLimitOnDestroy in onDestroy.
        layoutLimitOnCreate();
        subscribeFoldEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //If we are re-using this (recycled) Fragment, skip the normal set-up
        if (this.mRoot != null) {
            // Reuse path: the cached root is detached from its old parent because a view can have
            // only one parent and the container will add it again. Only onPageCreateView runs, so
            // onInitView and dispatchInitView happen once per root.
            logD("onCreateView, reuse");
            if (this.mRoot.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.mRoot.getParent()).removeView(this.mRoot);
            }
            onPageCreateView();
        } else {
            logD("onCreateView, createNew");
            final String BOOT_TAG = StartupTimeTracker.BOOT_TAG;
            StartupTimeTracker.getInstance().logEvent(BOOT_TAG, pageName + "AbsBaseFragment inflate start");
            // Subclasses either override getLayoutResID (the default is -1) or return false here
            // and override onCreateView(inflater, container).
            if (this.useLayoutInflater()) {
                this.mRoot = LayoutInflater2.inflate2(inflater, this.getLayoutResID(), container, false);
            } else {
                this.mRoot = onCreateView(inflater, container);
            }
            if (mPageDecorator != null) {
                // From here on mRoot is the decorator's wrapper, so layout limits, the fragment
                // tag and the returned view all apply to it.
                mRoot = mPageDecorator.wrapSkinView(mRoot);
            }
            StartupTimeTracker.getInstance().logEvent(BOOT_TAG, pageName + "AbsBaseFragment inflate end");

            // initViewCost covers onInitView alone; createViewCost covers the behavior init-view
            // dispatch plus onPageCreateView.
            long initStart = DataTimestamp.currentMillis();
            this.onInitView();
            long initViewCost = DataTimestamp.currentMillis() - initStart;
            long createStart = DataTimestamp.currentMillis();
            // Order matters: the subclass builds its views first, then behaviors receive the
            // finished root, then the page-created event runs.
            PageLifecycleKt.dispatchInitView(mPageLifecycleBehaviors, mRoot);
            this.onPageCreateView();
            long createViewCost = DataTimestamp.currentMillis() - createStart;

            // The message is built inside a lambda, so the string is only assembled if the tracer
            // asks for it.
            ListPerformanceTracer.INSTANCE.dispatchEvent("", () -> getClass().getSimpleName()
                    + " initViewCost 耗时：" + initViewCost + " createViewCost 耗时：" + createViewCost);

            applyTheme();
        }
        // Runs for new and reused roots so that code holding the view can find its fragment; the
        // guard is there because the default onCreateView(inflater, container) returns null.
        if (mRoot != null) {
            mRoot.setTag(ListViewIds.FRAGMENT_TAG, this);
        }

        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, mRoot);
        return mRoot;
    }

    @Override
    public void onTabSelected() {
        logI("onTabSelected");
        // Behaviors are told first, then the page skin is applied.
        PageLifecycleListener.TabEventDispatch.notifyTabSelectedAll(mPageLifecycleBehaviors);
        applyPageSkin();
    }

    private void applyPageSkin() {
        // Reads a nested channel model from the current channel's extras and returns early when it
        // is absent.
        IChannelModel channelModel = ChannelModelUtilsKt.getChannelExtra(getChannelModel(), 58, IChannelModel.class);
        if (channelModel == null) {
            return;
        }
        Object skinExtra = channelModel.getExtraData("key_page_skin_res");
        // Only a PageSkinRes that has a skin color is dispatched; any other extra, or none, leaves
        // the skin unchanged.
        if (skinExtra instanceof PageSkinRes) {
            PageSkinRes skinRes = (PageSkinRes) skinExtra;
            if (PageSkinUtils.hasSkinColor(skinRes)) {
                IPageSkinLifecycleKt.dispatchApplyPageSkin(skinRes, getLifecycleObservers());
            }
        }
    }

    @Override
    public void manuallyScrollToSectionByName(@NonNull String sectionName) {

    }

    public void startAutoScroll() {

    }

    @CallSuper
    @Override
    public void onPageCreateView() {
        // Runs for both new and reused roots; clearing hasTabSelectedCalled makes the next onShow
        // fire onTabSelected again. Subclasses must call super.
        logI("onPageCreateView");
        PageLifecycleKt.dispatchPageCreateView(mPageLifecycleBehaviors);
        applyPageSkin();
        hasTabSelectedCalled = false;
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        logD("onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        mLifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // Besides caching the list, this injects this page into a BaseRecyclerAdapter as its list
        // logic.
        findRecyclerView();
        applyLayoutLimit();
        // Called after the limits are applied so that the sub-tab notification sees the final
        // layout.
        dispatchSubListViewCreated();
    }

    /**
     * 回调subTab列表
     */
    @SuppressWarnings("WeakerAccess")
    public void dispatchSubListViewCreated() {
        // Only fragments given a root by attachRootFragment notify it, and they pass the root
        // fragment's root view.
        if (this.mRootFragment != null) {
            ISubTabLifecycleKt.dispatchSubListViewCreated(mRootFragment.mRoot);
        }
    }

    @Override
    public void onStart() {
        logD("onStart");
        super.onStart();
        mLifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        logD("onResume");
        // Stamped before super so getResumedDuration measures from the start of resume.
        mResumeTimeMillis = getCurrentTimeMillis();
        super.onResume();

        mLifecycleSubject.onNext(FragmentEvent.RESUME);

        // Pages whose hint is false, such as hidden pager pages, are not shown on resume; they get
        // onShow later through dispatchOnShow.
        if (getUserVisibleHint()) {
            onShow();
        }
    }

    @Override
    public void onPause() {
        logD("onPause");
        mLifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();

        // Mirrors onResume: only a page that counts as visible gets onHide when paused.
        if (getUserVisibleHint()) {
            onHide();
        }
    }

    @Override
    public void onStop() {
        logD("onStop");
        mLifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        logI("onDestroyView");
        mLifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);

        super.onDestroyView();
        onPageDestroyView();
        // Recycling happens only for a clean fragment that is no longer added; e.g. removed from
        // its container without markDirty → isAdded false → recycleFragment(this, true), while a
        // dirty fragment is never handed to the recycler.
        if (!getDirty() && !isAdded()) {
            if (mRecycleListener != null) {
                mRecycleListener.recycleFragment(this, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        logI("onDestroy");

        mLifecycleSubject.onNext(FragmentEvent.DESTROY);
        // Limits are detached before super.onDestroy.
        layoutLimitOnDestroy();
        super.onDestroy();
        // Done after DESTROY is emitted, so the fold subscriber sees DESTROY before it is removed.
        unSubscripeFoldEvent();
    }

    @Override
    public void onDetach() {
        logD("onDetach");
        mLifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    public void onPreDistributeOnShow() {
    }

    @Override
    public void onHideByTabChange() {
        // Passed to behaviors only; mHide and hasTabSelectedCalled are not changed here.
        PageLifecycleKt.dispatchHideByTabChange(mPageLifecycleBehaviors);
    }

    @CallSuper
    @Override
    public void onClickBottomTab() {
        PageLifecycleListener.TabEventDispatch.notifyBottomTabClickedAll(mPageLifecycleBehaviors);
    }

    @CallSuper
    @Override
    public void onClickChannelBar() {
        PageLifecycleListener.TabEventDispatch.notifyChannelBarClickedAll(mPageLifecycleBehaviors);
    }

    @CallSuper
    @Override
    public void onShow() {
        // Example: on the first show after view creation the flag is false, so onTabSelected runs
        // (behaviors are notified and the skin is applied) and the flag becomes true; a second
        // show without deselection or view re-creation skips it.
        mHide = false;
        // onTabSelected 只分发一次，直到视图重建或 tab 取消选中
        if (!hasTabSelectedCalled) {
            onTabSelected();
            hasTabSelectedCalled = true;
        }
        logI("onShow");
        PageLifecycleKt.dispatchShow(mPageLifecycleBehaviors);
        // Subclasses that return false keep ListAttachListener out of show, hide and destroy-view.
        if (needRecyclerViewInjection()) {
            ListAttachListener.Default.onShow(findRecyclerView(), getPageId());
        }
        // Re-applied on every show so that limits changed while the page was hidden take effect.
        applyLayoutLimit();
    }

    @CallSuper
    @Override
    public void onHide() {
        logI("onHide");
        // hasTabSelectedCalled is not reset here, so hide followed by show does not fire
        // onTabSelected again.
        mHide = true;
        PageLifecycleKt.dispatchHide(mPageLifecycleBehaviors);
        if (needRecyclerViewInjection()) {
            ListAttachListener.Default.onHide(findRecyclerView(), getPageId());
        }
    }

    public void onInitView() {
        logI("initView");
    }

    @Deprecated
    public void applyTheme() {
    }

    public boolean needCheckChannelModel() {
        // When true in debug mode, an intent without an IChannelModel extra makes
        // handleIntentArguments throw.
        return false;
    }

    public void setRecycleListener(final FragmentRecycler recycleListener) {
        // The recycler is only used from onDestroyView, under the conditions checked there.
        mRecycleListener = recycleListener;
    }


    /**
     * 不保证回调，回收时判断
     */
    public void markDirty() {
        // Nothing in this class clears the flag; it only stops the recycle step in onDestroyView.
        mIsDirty = true;
    }

    public boolean getDirty() {
        return mIsDirty;
    }

    public boolean useLayoutInflater() {
        return true;
    }

    /**
     * 如果{@link #useLayoutInflater()}为true，需要使用该方法获取view。注意，要根据不同频道加载不用的布局文件。
     * <p>
     * 比如频道A需要使用布局A，频道B需要使用布局B 这个布局应该在该方法内处理。
     *
     * @return 布局对应的id
     */
    public int getLayoutResID() {
        // Used only when useLayoutInflater returns true.
        return -1;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {

        // Returning null leaves mRoot null, so no fragment tag is set.
        return null;
    }

    @Override
    @Nullable
    public IChannelModel getChannelModel() {
        // The cached model wins; once it is set, later changes to the arguments are not re-read.
        if (mChannelModel != null) {
            return mChannelModel;
        }
        // Falls back to the Serializable stored in the arguments under the IChannelModel key and
        // caches it; any exception is swallowed, leaving null.
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                Serializable channelModel = bundle.getSerializable("com.tencent.news.list.protocol.IChannelModel");
                if (channelModel instanceof IChannelModel) {
                    mChannelModel = (IChannelModel) channelModel;
                }
            }
        } catch (Exception ignored) {
            //解析异常传递错误的数据
        }
        return mChannelModel;
    }

    public String getChannelKey() {
        IChannelModel channel = getChannelModel();
        // Returns an empty string, never null, when there is no channel.
        return channel == null ? "" : channel.getChannelKey();
    }

    public String getChannelId() {
        if (getChannelModel() == null) {
            return "";
        }
        // The second getChannelModel call returns the value cached by the first.
        return getChannelModel().getNewsChannel();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public ListPage.PageCallback getPageCallback() {
        return PageUtils2.getPageCallback(this);
    }

    @Nullable
    public ListFrameworkMarker getPageOperatorHandler() {
        return mPageOperatorHandler;
    }

    @Override
    public String toString() {
        // Simple class name followed by the channel description, used in logs.
        return ViewUtils.getObjectSimpleName(this) + IChannelModel.ChannelModelDefaults.describeChannel(getChannelModel());
    }

    private String getPageDebugId() {
        String pageId = this.pageId;
        // In debug builds an empty pageId is replaced by the simple class name; emptyIfNull turns
        // null into an empty string.
        return StringUtil.emptyIfNull(AppUtil.isDebugMode() && StringUtil.isEmpty(pageId)
                ? ViewUtils.getObjectSimpleName(this) : pageId);
    }

    @SuppressWarnings("SameParameterValue")
    private void logD(String msg) {
    }

    private void logI(String msg) {
    }

    public Intent getStartIntent() {

        return mStartIntent;
    }

    public BaseListFragment getCurrentContentSubView() {
        return this;
    }

    public boolean isShowing() {
        // Driven by onShow/onHide, not by Android visibility.
        return !mHide;
    }

    public void onSearchPanelExpanded() {
        // The hint is cleared before onHide, matching dispatchOnHide except for menu visibility.
        setUserVisibleHint(false);
        onHide();
    }

    public void onSearchPanelClosed() {
        // The flag is set only for the span of the onShow call and is cleared right after it.
        isShowFromSearchPanelClosed = true;
        setUserVisibleHint(true);
        onShow();
        isShowFromSearchPanelClosed = false;
    }

    public boolean needRecyclerViewInjection() {
        // Only show, hide and destroy-view check this; onViewCreated looks up the list regardless.
        return true;
    }

    public void insertData(Item item, int position) {
    }
    /************************************************onInitIntent************************************************/

    public final void onInitIntent(Context context, Intent intent) {
        // Intent arguments are handled before the parse dispatch, so onParseIntentData already
        // sees the channel model, pageId and pageName.
        mContext = context;
        mStartIntent = intent;
        handleIntentArguments(mStartIntent);
        dispatchParseIntentData(mStartIntent);
        logD("init");
    }

    /**
     * 频道活着情况下，接收新的intent
     *
     * @param intent intent
     */
    public final void onNewIntent(Intent intent) {
        // Like onInitIntent but keeps the existing context.
        mStartIntent = intent;
        handleIntentArguments(mStartIntent);
        dispatchParseIntentData(mStartIntent);
        logI("onNewIntent");
    }

    private void dispatchParseIntentData(Intent intent) {
        // The subclass parses first, then every behavior gets the same intent.
        this.onParseIntentData(intent);
        PageLifecycleKt.dispatchParsePageIntent(mPageLifecycleBehaviors, intent);
    }

    private void handleIntentArguments(Intent intent) {
        // A null intent leaves both arguments and the channel model unchanged.
        if (intent == null) {
            return;
        }
        try {
            if (getArguments() != null) {
                // Existing arguments are merged, so new extras overwrite keys of the same name;
                // arguments are only replaced while state is unsaved, because AndroidX rejects
                // setArguments after the state has been saved.
                getArguments().putAll(intent.getExtras());
            } else if (!this.isStateSaved()) {
                this.setArguments(intent.getExtras());
            }
            // Overwritten even when the extra is missing, so a new intent without it clears the
            // cached model and getChannelModel falls back to the arguments.
            mChannelModel = (IChannelModel) intent.getSerializableExtra("com.tencent.news.list.protocol.IChannelModel");
            if (mChannelModel != null) {
                this.setPageId(mChannelModel.getChannelKey());
                this.setPageName(this.mChannelModel.getChannelName());
            } else if (this.needCheckChannelModel() && AppUtil.isDebugMode()) {
                throw new RuntimeException(ViewUtils.getObjectSimpleName(this) + " 页卡未传递 IChannelModel.KEY 数据");
            }
        } catch (Exception e) {
            // Debug builds fail fast; other builds log the stack trace and go on with whatever was
            // applied before the exception.
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(e);
            } else {
                AppEnv.getLogger().e(TAG, StackTraceUtils.getStackTraceString(e));
            }
        }
    }

    /**
     * 由子类解析 intent 数据
     *
     * @param intent intent
     */
    public abstract void onParseIntentData(Intent intent);

    @CallSuper
    @Override
    public void onPageDestroyView() {
        logI("onPageDestroyView");
        // Behaviors are told first, then the list listener is told with the cached or newly found
        // RecyclerView.
        PageLifecycleKt.dispatchPageDestroyView(mPageLifecycleBehaviors);
        if (needRecyclerViewInjection()) {
            ListAttachListener.Default.onDestroyView(findRecyclerView(), getPageId());
        }
    }

    @Override
    public int getPageIndex() {
        return index;
    }

    public void setPageIndex(int index) {
        this.index = index;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageOperatorHandler(ListFrameworkMarker operatorHandler) {

        mPageOperatorHandler = operatorHandler;
    }

    public ListPage getPageStatus() {
        return this;
    }

    @Override
    public void scrollToSectionByName(@NonNull String sectionName, ScrollEndListener listener) {
    }


    @Override
    public void scrollToCellAndHighLight(String cellId) {
    }

    /**
     * Only deselection has an effect: it re-arms onTabSelected for the next onShow, while true
     * leaves the flag unchanged.
     */
    public final void updateSelectState(boolean selected) {
        if (!selected) {
            hasTabSelectedCalled = false;
        }

    }

    public void updateSkinView(int id, boolean dark) {
        // Ignored when no decorator has been set.
        if (mPageDecorator != null) {
            mPageDecorator.updateSkinView(id, dark);
        }
    }

    //************************************************** 页面装饰器 **************************************/

    public void setPageDecorator(@NonNull final Func1<BaseListFragment, PageDecorator> factory) {
        // Only the first decorator is kept and the factory is not called again; to wrap the root
        // it must be set before onCreateView. It is also registered as a behavior, so it receives
        // every page event.
        if (mPageDecorator != null) {
            return;
        }
        PageDecorator decorator = factory.call(this);
        mPageDecorator = decorator;
        this.registerPageLifecycleBehavior(decorator);
    }

    /***************************************************** 监听页面生命周期 *******************************************/

    public void registerPageLifecycleBehavior(PageLifecycle behavior) {
        // Null behaviors are ignored.
        CollectionUtils.addIfNotNull(mPageLifecycleBehaviors, behavior);
    }

    public void unRegisterPageLifecycleBehavior(PageLifecycle behavior) {
        CollectionUtils.removeItem(mPageLifecycleBehaviors, behavior);
    }

    /************************************************PageLifecycle****************************************************/

    public final long getResumedDuration() {
        // Wall-clock difference from the last onResume, so a change to the device clock affects
        // it.
        return getCurrentTimeMillis() - mResumeTimeMillis;
    }

    public final long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public final boolean isViewDestroyed() {
        // Reports Fragment.isDetached(), which turns true only after the fragment is detached from
        // its UI, not after onDestroyView alone.
        return isDetached();
    }

    //************************************************** 主tab子tab关系 **************************************/
    /**
     * 获取主tab Fragment
     *
     * @return 主tab Fragment
     */
    @Nullable
    public BaseListFragment getRootFragment() {
        return mRootFragment;
    }

    public void attachRootFragment(BaseListFragment rootFragment) {
        // Enables dispatchSubListViewCreated and getRootTabId for this page.
        mRootFragment = rootFragment;
    }

    @Override
    @CheckResult
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        // Wraps the subject so callers cannot emit events; new subscribers get the latest event at
        // once.
        return mLifecycleSubject.asObservable();
    }


    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // Bound streams end when the given event is next emitted.
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }

    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends a stream at the event that mirrors the last one: subscribed after RESUME it ends at
        // PAUSE, after CREATE_VIEW at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(mLifecycleSubject);
    }

    //************************************************** layoutLimit **************************************/

    public void applyTopLayoutLimit(int change) {
        if (mTopLayoutLimit != null && enableTopLayoutLimit()) {
            // The change is stored so applyUpdateTopLayoutLimit can replay it: after
            // applyTopLayoutLimit(40), applyUpdateTopLayoutLimit(100) calls setOffset(100) and
            // then onScroll(root, 40).
            mDecreaseTopLimit = change;
            mTopLayoutLimit.onScroll(mRoot, mDecreaseTopLimit);
        }
    }

    public void applyUpdateTopLayoutLimit(int topOffset) {
        if (mTopLayoutLimit != null && enableTopLayoutLimit()) {
            mTopLayoutLimit.setOffset(topOffset);
            mTopLayoutLimit.onScroll(mRoot, mDecreaseTopLimit);
        }
    }

    private void applyTopLayoutLimit() {
        // With a decorator, the limit (even null) is handed to it without checking
        // enableTopLayoutLimit; otherwise it is applied straight to the root.
        if (this.mPageDecorator != null) {
            this.mPageDecorator.setLayoutLimit(mTopLayoutLimit);
        } else if (mTopLayoutLimit != null && enableTopLayoutLimit()) {
            mTopLayoutLimit.apply(mRoot);
        }
    }

    private void applyBottomLayoutLimit() {
        if (mBottomLayoutLimit != null && enableBottomLayoutLimit()) {
            mBottomLayoutLimit.apply(mRoot);
        }
    }

    public void setTopLayoutLimit(LayoutLimit topLayoutLimit) {
        // The old limit is detached only when a different object replaces it, so setting the same
        // instance again keeps it attached.
        if (mTopLayoutLimit != null && mTopLayoutLimit != topLayoutLimit) {
            mTopLayoutLimit.onDetach();
        }
        mTopLayoutLimit = topLayoutLimit;
        applyTopLayoutLimit();
    }

    public void setBottomLayoutLimit(LayoutLimit bottomLayoutLimit) {
        mBottomLayoutLimit = bottomLayoutLimit;
        applyBottomLayoutLimit();
    }


    public boolean enableTopLayoutLimit() {
        return true;
    }

    public boolean enableBottomLayoutLimit() {
        return true;
    }

    public View getRootView() {
        return mRoot;
    }

    private void applyLayoutLimit() {
        applyTopLayoutLimit();
        applyBottomLayoutLimit();
    }

    private void layoutLimitOnCreate() {
        // Attaches whatever limits were set before onCreate.
        if (mTopLayoutLimit != null) {
            mTopLayoutLimit.onAttach();
        }

        if (mBottomLayoutLimit != null) {
            mBottomLayoutLimit.onAttach();
        }
    }

    private void layoutLimitOnDestroy() {
        if (mTopLayoutLimit != null) {
            mTopLayoutLimit.onDetach();
        }

        if (mBottomLayoutLimit != null) {
            mBottomLayoutLimit.onDetach();
        }
    }

    public View getSkinBgView() {
        // Returns null without a decorator.
        if (mPageDecorator == null) {
            return null;
        }
        return mPageDecorator.getSkinBgView();
    }

    @Nullable
    private RecyclerView findRecyclerView() {
        // The lookup is repeated while nothing has been found; injection runs on every call, so an
        // adapter set after the first lookup still receives this page.
        if (mRecyclerView == null) {
            mRecyclerView = ListRecyclerViewFinder.findRecyclerView(this);
        }
        injectPageStatus(mRecyclerView);
        return mRecyclerView;
    }

    private void injectPageStatus(RecyclerView recyclerView) {
        // Only BaseRecyclerAdapter receives the page; other adapters are left alone.
        if (recyclerView != null && recyclerView.getAdapter() instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) recyclerView.getAdapter()).setListLogic(this);
        }
    }

    @Override
    public boolean isPageShowing() {
        return isShowing();
    }

    @Override
    public boolean getPageUserVisibleHint() {
        return getUserVisibleHint();
    }

    @Override
    public String getRootTabId() {
        // Walks up the root-fragment chain; a fragment with no root returns null in the base
        // class, so a non-null id must come from an override.
        if (getRootFragment() == null) {
            return null;
        }
        return getRootFragment().getRootTabId();
    }

    //************************************************** 屏幕折叠兼容 **************************************/
    private void subscribeFoldEvent() {
        // Only foldable devices subscribe, and only when getFoldSubscriber returns one;
        // subscribing in onCreate means it then gets every later lifecycle event.
        if (!FoldStateDetector.isFoldDevice()) {
            return;
        }
        FoldStateSubscriber foldSubscriber = getFoldSubscriber();
        if (foldSubscriber != null) {
            foldSubscription = lifecycle().subscribe(foldSubscriber);
        }
    }

    public FoldStateSubscriber getFoldSubscriber() {
        // Subclasses return a subscriber to react to lifecycle events on foldable devices.
        return null;
    }

    private void unSubscripeFoldEvent() {
        // The check avoids unsubscribing twice, or when nothing was subscribed.
        if (foldSubscription != null && !foldSubscription.isUnsubscribed()) {
            foldSubscription.unsubscribe();
        }
    }
}
