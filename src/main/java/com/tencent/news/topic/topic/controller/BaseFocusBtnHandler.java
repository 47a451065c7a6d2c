/*
 * Drives a follow button: a click reads the current state from the subclass, takes the opposite
 * state as the target, and passes it through a login-dialog check, a network check and an optional
 * unfollow confirmation before handleFocusChange applies it. When login is still needed, the
 * provider is stored in focusProvider and a login page is started. On success, LoginFocusCallback
 * registers a FocusRefreshListener with MyFocusCache, which replays handleFocusChange with the
 * stored provider on the next full refresh and then unregisters itself. An applied change updates
 * the view, notifies the callback and the TopicFocusBehavior listeners, posts a ChangeFocusEvent
 * on RxBus and sends a report built from the configured page fields.
 */
package com.tencent.news.topic.topic.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.config.NewsConfigHolder;
import com.tencent.news.config.PageArea;
import com.tencent.news.config.SwitchConfigValidator;
import com.tencent.news.config.TriggerFrom;
import com.tencent.news.core.list.api.ListApiItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.newslist.entry.ListPageDelegateHolder;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.ResIds;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.report.beaconreport.BeaconInteractReport;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.topic.util.LoginExpDialogHelper;
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import rx.functions.Action0;

/**
 * 焦点按钮处理基类
 * <p>
 * 该类负责处理焦点按钮的点击事件逻辑，实现 FocusClickListener 接口，
 * 提供了基础的焦点管理功能，包括登录检查、焦点状态变更、网络检查等。
 * </p>
 *
 * @param <T> 实现 IContextInfoProvider 接口的主数据类型
 */
public abstract class BaseFocusBtnHandler<T extends IContextInfoProvider> implements FocusClickListener {
    /**
     * Context used for dialogs, toasts and login; while it is null a click does nothing, and
     * focusOrShowDialog skips the confirmation dialog.
     */
    public Context hostContext;
    /**
     * Provider acted on by a click; reportFocusChange reports it when focusItem is null and it is
     * a ListApiItem.
     */
    public T dataProvider;
    /**
     * Provider stored by handleFocusChange when login is needed; FocusRefreshListener reads it
     * back after login to replay the change.
     */
    public T focusProvider = null;

    public Item fallbackItem;

    /**
     * Set by toggleFocus to the negation of isFocused(), so true means the last click asked to
     * follow.
     */
    public boolean unfocused;
    public boolean fromPhoto = false;
    /**
     * When true and hostContext is set, an unfollow request goes through showCancelFocusDialog
     * instead of applying at once; follow requests are never confirmed.
     */
    public boolean loginPolicyFlag = false;
    public boolean showFocusTips = false;
    /**
     * Inserted into the cancel dialog title and the follow login guide text; with the default the
     * title reads "确定要取消关注吗？".
     */
    public String focusWord = "关注";
    /**
     * Each applied follow or unfollow in handleFocusChange is passed to every entry; the
     * constructor adds the list delegate's topic controller when one exists.
     */
    public List<TopicFocusBehavior> focusListeners = new ArrayList<>();

    /**
     * Preferred item for both ChangeFocusEvent and the report; the fallbacks differ: fallbackItem
     * for the event, a ListApiItem dataProvider for the report.
     */
    public Item focusItem;
    /**
     * When empty, reportFocusEvent falls back to the item's context channel and then to the
     * current channel.
     */
    public String channel;
    public String focusPosition;

    public String displayPos;
    @PageArea
    public String pageArea;
    public String pageType;
    @TriggerFrom
    public String triggerFrom;
    public HashMap<String, String> extraReportData;
    /**
     * Carried by ChangeFocusEvent; created lazily by putFocusParam, and it keeps the last
     * "focus_status" between calls.
     */
    public HashMap<String, Object> extraParams;

    public FocusChangeListener focusCallback;
    /**
     * Created lazily and kept across reports, so keys put by one call stay for the next unless
     * overwritten.
     */
    public PropertiesSafeWrapper reportProperties;
    /**
     * Run by LoginFocusCallback on login success, before the follow change is replayed.
     */
    public Action0 loginSuccessAction;
    public View hostView;

    public static Action0 getLoginSuccessAction(BaseFocusBtnHandler handler) {
        return handler.loginSuccessAction;
    }

    /**
     * Login result callback for pullUpLoginActivity2; the weak reference means a login screen that
     * outlives the button does not keep the handler reachable, and a collected owner makes every
     * callback return early.
     */
    public static class LoginFocusCallback<T extends IContextInfoProvider> extends AbsLoginSubscriber {
        public WeakReference<BaseFocusBtnHandler<T>> ownerRef;
        /**
         * Target state captured when login was requested, with true meaning follow; it is handed
         * on to FocusRefreshListener.
         */
        public boolean focusFlag;
        public LoginFocusCallback(BaseFocusBtnHandler<T> owner, boolean isOnLoginSuccess, boolean focusFlag) {
            ownerRef = new WeakReference<>(owner);
            this.focusFlag = focusFlag;
        }

        public final BaseFocusBtnHandler<T> getOwner() {
            return ownerRef == null ? null : ownerRef.get();
        }

        @Override
        public void onLoginSuccess(String from) {
            BaseFocusBtnHandler<T> owner = getOwner();
            if (owner == null) {
                return;
            }
            if (getLoginSuccessAction(owner) != null) {
                getLoginSuccessAction(owner).call();
            }

            // A listener from an earlier login is unregistered first, so each handler has at most
            // one FocusRefreshListener waiting on MyFocusCache.
            if (getFocusListener(owner) != null) {
                logFocus("[->onLoginSuccess()], unreg listener " + MyFocusCache.getInstance().removeFocusInfoListener(getFocusListener(owner)));
            }

            // The change is not applied here; the new listener applies it when MyFocusCache next
            // delivers a full refresh.
            setFocusListener(owner, new FocusRefreshListener<T>(owner, focusFlag));
            MyFocusCache.getInstance().addFocusInfoListener(getFocusListener(owner));
        }

        @Override
        public void onLoginFailure(String from) {
            // Failure and cancel only resolve the owner; no listener is registered, so the stored
            // focusProvider is not replayed.
            getOwner();
        }

        @Override
        public void onLoginCancel() {
            getOwner();
        }
    }

    /**
     * Pending listener registered after a login, or null; replaced on each successful login.
     */
    public FocusRefreshListener<T> focusListener;

    /**
     * Static accessors let the nested classes read and replace the owner's fields;
     * setFocusListener returns the listener it stored.
     */
    public static FocusRefreshListener getFocusListener(BaseFocusBtnHandler handler) {
        return handler.focusListener;
    }

    public static FocusRefreshListener setFocusListener(BaseFocusBtnHandler handler, FocusRefreshListener listener) {
        handler.focusListener = listener;
        return listener;
    }

    public static IContextInfoProvider getFocusProvider(BaseFocusBtnHandler handler) {
        return handler.focusProvider;
    }

    /**
     * One-shot MyFocusCache listener: on the first full refresh it replays handleFocusChange with
     * focusFlag and the stored focusProvider, then removes itself.
     */
    public static class FocusRefreshListener<T extends IContextInfoProvider> implements MyFocusCache.FocusInfoListener {
        public WeakReference<BaseFocusBtnHandler<T>> ownerRef;
        public boolean focusFlag;

        public FocusRefreshListener(BaseFocusBtnHandler<T> owner, boolean focusFlag) {
            ownerRef = new WeakReference<>(owner);
            this.focusFlag = focusFlag;
        }

        @Override
        public void refreshMyFocusInfo(MyFocusData data, boolean isRemoveList, String compareListString) {
            logFocus("[refreshMyFocusInfo] 接收到整体数据刷新");
            BaseFocusBtnHandler<T> owner = ownerRef == null ? null : ownerRef.get();
            if (owner == null) {
                return;
            }

            // The replay goes through handleFocusChange again, so validation, the login check and
            // the follow limit apply anew; if login is still needed, another login request starts.
            handleFocus(owner, focusFlag, getFocusProvider(owner));
            // Removing itself after the replay keeps later refreshes from repeating the change.
            logFocus("[->onLoginSuccess()], unreg listener " + MyFocusCache.getInstance().removeFocusInfoListener(this));
        }
    }

    /**
     * 添加焦点监听器
     *
     * @param focusListener 焦点操作监听器
     */
    public void addFocusListener(TopicFocusBehavior focusListener) {
        CollectionUtils.addIfNotNull(focusListeners, focusListener);
    }

    /**
     * 关注类型
     *
     * @return 关注对象的类型，如 "user"、"om"
     */
    public abstract String getFocusType();

    /**
     * 绑定数据
     *
     * @param focusDataProvider 焦点数据提供者
     */
    public abstract void bindFocusData(T focusDataProvider);

    /**
     * 是否已焦点
     *
     * @return 返回{@code true}已焦点，否则未焦点
     */
    public abstract boolean isFocused();

    /**
     * 焦点状态更新
     */
    public abstract void applyFocusState(boolean focusStatus, boolean showTip);

    /**
     * 数据检查
     *
     * @param focusDataProvider 焦点数据提供者
     * @return 数据合法返回{@code true}，否则返回{@code false}
     */
    public abstract boolean checkFocusData(T focusDataProvider);

    /**
     * 取消关注
     *
     * @param focusDataProvider 焦点数据提供者
     */
    public abstract void applyUnfocus(T focusDataProvider);

    /**
     * Registers the list page's topic controller as a listener when the delegate returns one, then
     * links the view to this handler in FocusReporter.
     */
    public BaseFocusBtnHandler(Context context, T data, View view) {
        hostContext = context;
        dataProvider = data;
        hostView = view;
        TopicFocusBehavior eventHandler = ListPageDelegateHolder.getDelegate().getTopicController();
        if (eventHandler != null) {
            addFocusListener(eventHandler);
        }
        bindFocusReporter(view);
    }

    public final void bindFocusReporter(View host) {
        FocusReporter.INSTANCE.setFocusBtnElement(host, this);
    }

    public void triggerFocusAction() {
        // Clicks that arrive before a context and a provider are set are ignored.
        if (hostContext != null && dataProvider != null) {
            toggleFocus();
        }
    }

    /**
     * Replacing the provider at once redraws the state from isFocused() without a tip.
     */
    public void setDataProvider(T data) {
        dataProvider = data;
        onActionClick();
    }

    public T getDataProvider() {
        return dataProvider;
    }

    /**
     * 设置焦点提供者
     */
    public final void setFocusProvider(T provider) {
        this.focusProvider = provider;
    }

    public void setFallbackItem(Item item) {
        this.fallbackItem = item;
    }

    public void setFocusItem(Item item) {
        this.focusItem = item;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTriggerFrom(@TriggerFrom String trigger) {
        this.triggerFrom = trigger;
    }

    public String getTriggerFrom() {
        return triggerFrom;
    }

    public void setFromPhoto(boolean fromPhoto) {
        this.fromPhoto = fromPhoto;
    }

    /**
     * 设置取消关注时是否弹出确认框
     */
    public void setLoginPolicyFlag(boolean loginPolicyFlag) {
        this.loginPolicyFlag = loginPolicyFlag;
    }

    /**
     * 设置焦点改变的监听器回调
     */
    public void setFocusCallback(FocusChangeListener focusCallback) {
        this.focusCallback = focusCallback;
    }

    /**
     * 登录后的操作
     *
     * @param action {@link Action0}
     */
    public void setLoginSuccessAction(Action0 action) {
        loginSuccessAction = action;
    }

    /**
     * 设置模块名
     *
     * @param pageArea {@link PageArea}
     */

    public void setPageArea(@PageArea String pageArea) {
        this.pageArea = pageArea;
    }

    /**
     * 设置页面类型 pagetype
     *
     * @param pageType 页面类型
     */

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * 设置焦点位置 focusPosition
     *
     * @param focusPosition 控件在页面位置
     */

    public void setFocusPosition(String focusPosition) {
        this.focusPosition = focusPosition;
    }

    /**
     * 设置列表在模块中的位置 displayPos
     *
     * @param displayPos 列表在模块中的位置
     */
    public void setDisplayPos(String displayPos) {
        this.displayPos = displayPos;
    }

    public boolean shouldShowFocusTip() {
        return showFocusTips;
    }

    public void setShowFocusTips(boolean showFocusTips) {
        this.showFocusTips = showFocusTips;
    }

    /**
     * 设置关注用语，用于取消确认框和登录引导词
     *
     * @param focusWord 关注用语
     */
    public void setFocusWord(String focusWord) {
        this.focusWord = focusWord;
    }

    public void putFocusParam(String key, Object val) {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        extraParams.put(key, val);
    }

    public boolean getLoginPolicyFlag() {
        return loginPolicyFlag;
    }

    public boolean isFocusEnabled() {
        return true;
    }

    /**
     * 焦点按钮监听
     */
    @Override
    public void onClick(View view) {
        // The EventCollector calls bracket the whole focus action, from the login checks through
        // the state change.
        EventCollector.getInstance().onViewClickedBefore(view);
        triggerFocusAction();
        EventCollector.getInstance().onViewClicked(view);
    }

    public void onActionClick() {
        applyFocusState(isFocused(), false);
    }

    /**
     * Status 0 is sent after a follow and 1 after an unfollow; it is written into extraParams
     * before the event is built, so ChangeFocusEvent carries it. The item is focusItem, else
     * fallbackItem, else null.
     */
    public void reportFocusStatus(int status) {
        Item item = focusItem;
        if (item == null && fallbackItem != null) {
            item = fallbackItem;
        }
        putFocusParam("focus_status", status);
        RxBus.getDefault().publish(new ChangeFocusEvent(hostContext, item, channel,
                getTriggerFrom(), getDataProvider(), extraParams));
    }

    public Map<String, Object> getExtraReportParams() {
        return null;
    }

    public final void showCancelFocusDialog(final T focusDataProvider) {
        // The dialog needs an Activity; when hostContext is not one, ActivityMonitor's current
        // activity hosts it.
        DialogBuilder.createDialogBuilder((hostContext instanceof Activity) ? (Activity) hostContext : ActivityMonitor.getCurrentActivity())
                .setTitle("确定要取消" + focusWord + "吗？")
                .setNegativeButton(
                        "确定取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming calls handleFocus with false, using the provider
                                // passed to showCancelFocusDialog rather than the current
                                // dataProvider.
                                handleFocus(BaseFocusBtnHandler.this, false, focusDataProvider);
                                dialog.dismiss();
                            }
                        }
                )
                .setPositiveButton(
                        "我再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Backing out only closes the dialog; no state changes.
                                dialog.dismiss();
                            }
                        }
                )
                .create()
                .show();
    }

    public void focusOrShowDialog(boolean shouldBeFocused, final T focusDataProvider) {
        // Only unfollows are confirmed, and only when a context exists and loginPolicyFlag is on;
        // every other case is applied directly.
        if (shouldBeFocused || hostContext == null || !getLoginPolicyFlag()) {
            handleFocusChange(shouldBeFocused, focusDataProvider);
        } else {
            showCancelFocusDialog(focusDataProvider);
        }
    }

    public boolean isUnfocused() {
        return unfocused;
    }

    public void focusWithNetworkCheck(boolean isFocustriger) {
        // A follow without an available main account first goes through the login dialog helper,
        // and false from it ends the click here; the callback passed to it re-runs toggleFocus.
        // Unfollows skip this step.
        if (!UserInfoManager.getUserInfo().isMainAvailable() && isFocustriger) {
            if (!LoginExpDialogHelper.INSTANCE.checkAndShowLoginDialog(true, ResIds.focusLoginReason, hostContext, () -> {
                return refreshFocusState();
            })) {
                return;
            }
        }
        // The network check applies only with a main account; without one the request continues,
        // so handleFocusChange can route it to login.
        if (UserInfoManager.getUserInfo().isMainAvailable() && !NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showIfEnabled(hostContext.getResources().getString(com.tencent.news.res.R.string.string_http_data_nonet));
            return;
        }

        // The provider passed on is dataProvider as it is when the click is handled.
        this.focusOrShowDialog(isFocustriger, dataProvider);
    }

    /**
     * Returns null for the Unit-typed callback; toggleFocus re-reads isFocused(), so after login
     * the target is worked out again rather than reused.
     */
    private Unit refreshFocusState() {
        toggleFocus();
        return null;
    }

    public final void toggleFocus() {
        // Example: if isFocused() is false, unfocused becomes true and focusWithNetworkCheck(true)
        // asks to follow.
        unfocused = !isFocused();
        focusWithNetworkCheck(unfocused);
    }

    /**
     * Hook called just before a follow is applied; it is empty here.
     */
    public void onFocusStart() {

    }

    public void onFocusResult(boolean succeed) {

    }

    /**
     * 处理关注状态变化的核心方法
     * <p>
     * 该方法作为焦点状态变化的中心枢纽，根据登录状态、关注数量限制等条件，
     * 协调执行关注或取消关注的具体操作。若需要登录，则弹出登录界面；
     * 若关注已达上限，则提示无法继续关注；否则，执行关注或取消关注流程。
     * </p>
     *
     * @param shouldBeFocused 目标焦点状态，true 表示关注，false 表示取消关注
     * @param provider 数据提供者，包含当前内容的上下文信息，用于获取目标实体信息
     */
    public final void handleFocusChange(boolean shouldBeFocused, T provider) {
        // 校验数据合法性
        if (!checkFocusData(provider)) {
            // Invalid data stops before any login, state or report step.
            ToastHelper2.getInstance().logAndShow("focus", "debug:数据不合法", false);
            return;
        }

        logFocus("[->handleFocusNoRetain()] shouldBeFocused:" + shouldBeFocused);

        // 需要登录时，引导用户登录并暂存当前焦点数据，待登录成功后再执行
        if (needsLoginForFocus()) {
            // Nothing is applied or reported on this branch; the stored provider is what
            // FocusRefreshListener replays once login succeeds.
            pullUpLoginActivity2(shouldBeFocused);
            // 暂存当前数据提供者，供登录成功后的回调使用
            setFocusProvider(provider);
        }
        // 已登录状态下的逻辑处理
        else {
            // Only follows are checked against the limit; unfollows always proceed.
            if (shouldBeFocused) {
                // 检查是否达到关注上限
                if (isFocusLimitReached()) {
                    // 超出上限，提示用户无法继续关注
                    showFocusLimitTip();
                    // Returning here skips the view update, the callbacks and both reports.
                    return;
                }

                bindFocusData(provider);
                // 触发焦点开始回调
                onFocusStart();
                // 更新组件视觉状态为"已关注"
                applyFocusState(true, true);

                // 通知外部关注成功
                if (focusCallback != null) {
                    // For follows the RxBus event goes out before the listeners are notified; for
                    // unfollows the listeners come first and the event last.
                    focusCallback.onFocus(true);
                }

                // 发送关注状态变更事件
                reportFocusStatus(0);

                // 通知注册的监听器
                if (!CollectionUtils.isEmpty(focusListeners)) {
                    for (TopicFocusBehavior f : focusListeners) {
                        f.updateFocus(BaseFocusBtnHandler.this, true);
                    }
                }
            } else {
                // 执行焦点取消逻辑
                applyUnfocus(provider);
                // 更新组件为"未关注"状态
                applyFocusState(false, true);

                // 通知外部取消关注
                if (focusCallback != null) {
                    focusCallback.onFocus(false);
                }

                // 通知注册的监听器
                if (!CollectionUtils.isEmpty(focusListeners)) {
                    for (TopicFocusBehavior f : focusListeners) {
                        f.updateFocus(BaseFocusBtnHandler.this, false);
                    }
                }

                // 发送取消关注状态变更事件
                reportFocusStatus(1);
            }

            // Both directions end with the analytics report and rebinding FocusReporter to
            // hostView; the login and limit branches skip both.
            reportFocusChange(shouldBeFocused);
            FocusReporter.INSTANCE.bindFocusReport(hostView);
        }
    }

    /**
     * 检查是否需要登录以执行关注操作
     *
     * @return 返回true表示需要登录，false表示无需登录
     */
    public final boolean needsLoginForFocus() {
        // Logs the three inputs of the decision below.
        LogFacade.info("BaseFocusBtnHandler", "needLogin isMainWeekLogin" + UserInfoManager.isLoginExpired() + " enableMergeSub " + SwitchConfigValidator.isMergeSubEnabled(NewsConfigHolder.getSwitchConfig()) + " !isMainAvailable " + !UserInfoManager.getUserInfo().isMainAvailable());
        // && binds tighter than ||, so login is needed when the login has expired, or when the
        // merge-subscription switch is on and no main account is available; with the switch off,
        // an unexpired login never needs login here.
        return UserInfoManager.isLoginExpired() || SwitchConfigValidator.isMergeSubEnabled(NewsConfigHolder.getSwitchConfig()) && !UserInfoManager.getUserInfo().isMainAvailable();
    }

    /**
     * 上报关注/取关事件
     */
    public final void reportFocusChange(boolean isFocus) {
        // The bag is reused, so values from earlier reports or putReportProperty persist; the
        // fixed keys below are rewritten each time.
        if (reportProperties == null) {
            reportProperties = new PropertiesSafeWrapper();
        }

        if (extraReportData != null) {
            reportProperties.putAllFilterEmpty(extraReportData);
        }

        reportProperties.put("pageArea", pageArea);
        // 1 when setFromPhoto(true) was called, else 0.
        reportProperties.put("photoFrom", fromPhoto ? 1 : 0);
        reportProperties.put("triggerFrom", triggerFrom);

        // Added only when non-empty, so a value from an earlier report stays in the reused bag
        // after displayPos is cleared.
        if (!TextUtils.isEmpty(displayPos)) {
            reportProperties.put("displayPos", displayPos);
        }

        // focusItem is an Item used directly as a ListApiItem; dataProvider is used only when it
        // is also a ListApiItem, otherwise item stays null.
        ListApiItem item = focusItem;
        if (item == null && dataProvider instanceof ListApiItem) {
            item = (ListApiItem) dataProvider;
        }

        reportFocusEvent(item, channel, isFocus,
                getFocusType(), focusPosition, pageType, reportProperties);
    }

    /**
     * Replacing the bag drops keys put earlier; reportFocusChange then fills the new one.
     */
    public void setReportProperties(PropertiesSafeWrapper properties) {
        reportProperties = properties;
    }

    public void putReportProperty(Object property, Object value) {
        if (reportProperties == null) {
            reportProperties = new PropertiesSafeWrapper();
        }
        reportProperties.put(property, value);
    }

    /**
     * Unlike putReportProperty, these pairs are merged into the report bag on each
     * reportFocusChange with empty values filtered.
     */
    public void putExtraReportData(String key, String value) {
        if (extraReportData == null) {
            extraReportData = new HashMap<>();
        }
        extraReportData.put(key, value);
    }

    /**
     * Both conditions must hold: with a remote maximum of 500 and 500 already followed, a "user"
     * or "om" target is blocked while any other type still goes through.
     */
    public final boolean isFocusLimitReached() {
        return UserFocusCache.getInstance().getFocusCount() >= RemoteConfigValues.getFocusMaxCount() && isPersonalAccount();
    }

    public void showFocusLimitTip() {
        // The toast shows the same remote maximum that isFocusLimitReached compares against.
        ToastHelper2.getInstance().showIfEnabled(StringUtil.format("最多只能关注%d人哦^_^", RemoteConfigValues.getFocusMaxCount()));
    }

    public final boolean isPersonalAccount() {
        return "user".equals(getFocusType()) || "om".equals(getFocusType());
    }

    /**
     * Static entry used by the nested listener and the cancel dialog; the raw type lets them pass
     * an IContextInfoProvider where T is expected.
     */
    public static void handleFocus(BaseFocusBtnHandler handler, boolean isFocused, IContextInfoProvider provider) {
        handler.handleFocusChange(isFocused, provider);
    }

    public static void reportFocusEvent(ListApiItem item, String channelId, boolean isFocused, String focusType, String focusPosition, String pageType, Map properties) {
        // Values go in as item report data first, then the caller's properties, then the fixed
        // focus keys.
        PropertiesSafeWrapper wrapper = new PropertiesSafeWrapper();
        if (item != null) {
            wrapper.putAllFilterEmpty(item.getFullReportData());
        }
        if (!CollectionUtils.isEmptyMap(properties)) {
            wrapper.putAll(properties);
        }
        // focusState and isFocus carry the same direction twice: "add" and "1" for a follow,
        // "cancel" and "0" for an unfollow.
        wrapper.put("focusState", isFocused ? "add" : "cancel");
        wrapper.put("focusType", focusType);
        wrapper.put("focusPosition", StringUtil.emptyIfNull(focusPosition));
        wrapper.put("isFocus", isFocused ? "1" : "0");

        // Channel falls back in two steps: an empty channelId takes the item's context channel,
        // and if that is still empty, the navigator's current channel; the result goes under both
        // "channel" and "chlid".
        if (StringUtil.isEmpty(channelId) && item instanceof IContextInfoProvider) {
            channelId = ((IContextInfoProvider) item).getContextInfo().getChannel();
        }
        if (StringUtil.isEmpty(channelId)) {
            channelId = ChannelNavigator.getCurrentChannel();
        }
        wrapper.put("channel", channelId);
        wrapper.put("chlid", channelId);

        if (!StringUtil.isEmpty(focusPosition)) {
            wrapper.put("contextType", focusPosition);
        }

        if (!StringUtil.isEmpty(pageType)) {
            wrapper.put("page_type", pageType);
        }

        // The Beacon report gets a copy built from wrapper, with guest info taken from the item
        // itself when it is a GuestInfo, looked up when it is an Item, and null otherwise.
        PropertiesSafeWrapper wrapper2 = new PropertiesSafeWrapper(wrapper);
        GuestInfo focusInfo = null;
        if (item instanceof GuestInfo) {
            focusInfo = (GuestInfo) item;
        } else if (item instanceof Item) {
            focusInfo = ItemHelper.Helper.getGuestInfo((Item) item);
        }
        BeaconInteractReport.reportFocus(isFocused, focusType, focusInfo, wrapper2);
    }

    /**
     * 拉起登录界面
     *
     * @param shouldBeFocused 如果true，表示用户已经尝试点击一次关注按钮
     */
    public final void pullUpLoginActivity2(boolean shouldBeFocused) {
        // Without a context no login starts, yet handleFocusChange still stores the provider
        // afterwards.
        if (hostContext == null) {
            return;
        }

        boolean isWeakLogin = UserInfoManager.isLoginExpired();
        logFocus("[->pullUpLoginActivity()] isWeak:" + isWeakLogin);

        Bundle loginGuideBundle = new Bundle();
        // Example: a follow attempt sends login_from "focus" with the follow guide word, and an
        // unfollow sends "unfocus" with the follow-management wording.
        loginGuideBundle.putString("login_from", shouldBeFocused ? "focus" : "unfocus");

        putLoginGuideWord(loginGuideBundle, shouldBeFocused);

        // The callback carries shouldBeFocused, so the same direction is replayed after login; the
        // login source is triggerFrom.
        LoginHelper.startLoginRequest(
                new LoginHelper.LoginRequest2(new LoginFocusCallback<>(this, isWeakLogin, shouldBeFocused))
                        .setContext(hostContext)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .setLoginFrom(24)
                        .putExtras(loginGuideBundle)
                        .setLoginFromSource(getTriggerFrom())
        );
    }

    /**
     * 设置登录引导词
     */
    public void putLoginGuideWord(Bundle loginGuideBundle, boolean shouldBeFocused) {
        // Example: with focusWord "关注", a follow prompt reads "一键登录，关注精彩内容".
        loginGuideBundle.putBoolean("com.tencent.news.login_is_show_tips", false);
        if (shouldBeFocused) {
            loginGuideBundle.putString("login_guide_word", "一键登录，" + focusWord + "精彩内容");
        } else {
            loginGuideBundle.putString("login_guide_word", "一键登录，管理关注资产");
        }
    }

    /**
     * Traces of the login-and-replay path share this tag; needsLoginForFocus logs under its own.
     */
    public static void logFocus(String msg) {
        LogFacade.info("weaklogin_autofocus", msg);
    }
}
