/*
 * Runs the push settings screen: a master push switch, nine category switches and several rows
 * that open other pages. Switch states are read from the shared SettingInfo held by
 * SettingObservable, and each toggle compares the new value with the stored one, writing through
 * PushSwitchHelper and mirroring it on the view only when they differ. The master switch dims and
 * disables the nine category switches when it is off, and turning it off while push is stored as
 * on can be routed through a confirmation popup whose callback performs the actual write. init
 * must run after setContentView and keeps a fixed order: find views, apply stored states, bind
 * listeners, report the page. Whether each entry row is shown depends on remote config, a popup
 * service, subscription state and the personalized switch.
 */
package com.tencent.news.ui.view.pushfeedback.pushswitch;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.tencent.news.autoreport.PageReport;
import com.tencent.news.autoreport.api.ReportParamsProvider;
import com.tencent.news.biz.push.PushLayoutIds;
import com.tencent.news.biz.push.PushViewIds;
import com.tencent.news.config.AppConstants;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.fullnews.SchemeTransParams;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.pushsetting.PushSwitchReporter;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.settingitem.SettingItemView2;
import com.tencent.news.ui.view.titlebar.TitleBarType1;
import com.tencent.news.usergrowth.api.interfaces.push.PushPopupController;
import com.tencent.news.usergrowth.api.interfaces.push.PushPopupListener;
import com.tencent.news.list.framework.subscribe.SubscribeHost;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Reached through the router path shown in the annotation; every switch handler wraps its work in
 * before and after calls to EventCollector so the collector's record brackets the setting change.
 */
@LandingPage(alias = "90043", path = "/settings/push")
public class PushSwitchSettingActivity extends BaseActivity {

    /**
     * Intent extra key read by readBlueTipExtra; when true, the subscription switch shows a blue
     * tip and onDestroy may show a confirmation toast.
     */
    public static final String IS_SHOW_OM_PUSH_BLUE_TIPS = "is_show_om_push_blue_tips";
    public View rootView;
    public TitleBarType1 titleBar;
    public SettingItemView2 pushSwitch;
    public SettingItemView2 newsPushSwitch;
    public SettingItemView2 omPushSwitch;
    public SettingItemView2 channelPushSwitch;
    public SettingItemView2 commentPushSwitch;
    public SettingItemView2 zanPushSwitch;
    public SettingItemView2 fansPushSwitch;
    public SettingItemView2 topicPushSwitch;
    public SettingItemView2 orderPushSwitch;
    public SettingItemView2 taskPushSwitch;
    public SettingItemView2 historyItem;
    public SettingItemView2 articleJumpItem;
    public SettingItemView2 pushFrequencyItem;
    public SettingItemView2 newsJumpItem;
    /**
     * Dismissed in onDestroy if it is still showing.
     */
    public AlertDialog dialog;
    /**
     * Set from the launching intent in readBlueTipExtra and read again in onDestroy.
     */
    public boolean showBlueTips = false;

    /**
     * Returns the shared settings object; handlers call this or SettingObservable directly each
     * time instead of caching, so every comparison sees the latest stored values.
     */
    @NotNull
    public static SettingInfo loadSettingInfo() {
        return SettingObservable.getInstance().getSettingInfo();
    }

    /**
     * Same result as loadSettingInfo; the static nested PageReportParams uses it to build report
     * parameters.
     */
    public static SettingInfo getSettingInfo() {
        return loadSettingInfo();
    }

    /**
     * 弹窗回调：关闭推送总开关
     */
    private Unit revertPushSwitch() {
        // Used as the popup callback. setPushEnabled(false) writes only while push is still stored
        // as on, so a second callback changes nothing.
        setPushEnabled(false);
        return null;
    }

    /**
     * 处理推送总开关变化及二次确认弹窗
     */
    private void onPushSwitchChanged(CompoundButton buttonView, boolean isCheck) {
        EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isCheck);
        PushPopupController controller;
        // The popup path needs all three conditions: the user is turning push off, push is stored
        // as on, and the controller service exists. Without a controller, turning off is applied
        // directly through setPushEnabled.
        if (!isCheck
            && SettingObservable.getInstance().getSettingInfo().isIfPush()
            && (controller = Services.get(PushPopupController.class)) != null) {
            controller.showWithCallback(PushSwitchSettingActivity.this, this::revertPushSwitch);
            // Puts the view back to on, since the stored state stays on until the popup callback
            // fires. If setSwitch calls this handler again with true, setPushEnabled(true) returns
            // early because stored push is still true.
            pushSwitch.setSwitch(true);
        } else {
            setPushEnabled(isCheck);
        }
        EventCollector.getInstance().onCompoundButtonChecked(buttonView, isCheck);
    }

    /**
     * 处理任务中心推送变化
     */
    private void onTaskPushChanged(CompoundButton buttonView, boolean isCheck) {
        EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isCheck);
        // Writes only on a real change. Example: stored false, user turns on, true != false, so
        // the value is written and mirrored; a repeated call with true then finds stored true and
        // does nothing.
        if (isCheck != SettingObservable.getInstance().getSettingInfo().isIfTaskPush()) {
            PushSwitchHelper.setTaskPushEnabled(isCheck);
            taskPushSwitch.setSwitch(isCheck);
        }
        EventCollector.getInstance().onCompoundButtonChecked(buttonView, isCheck);
    }

    /**
     * 处理新闻推送变化
     */
    private void onNewsPushChanged(CompoundButton buttonView, boolean isCheck) {
        EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isCheck);
        // Same compare-then-write step as the other category handlers, keyed on the stored news
        // push value.
        if (isCheck != SettingObservable.getInstance().getSettingInfo().isIfNewsPush()) {
            PushSwitchHelper.setNewsPushEnabled(isCheck);
            newsPushSwitch.setSwitch(isCheck);
        }
        EventCollector.getInstance().onCompoundButtonChecked(buttonView, isCheck);
    }

    /**
     * 处理订阅提醒变化
     */
    private void onOmPushChanged(CompoundButton buttonView, boolean isCheck) {
        EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isCheck);
        // Keyed on the stored subscription push value, which onDestroy also checks before showing
        // its toast.
        if (isCheck != SettingObservable.getInstance().getSettingInfo().isIfOmPush()) {
            PushSwitchHelper.setOmPushEnabled(isCheck);
            omPushSwitch.setSwitch(isCheck);
        }
        EventCollector.getInstance().onCompoundButtonChecked(buttonView, isCheck);
    }

    /**
     * 处理频道推送变化
     */
    private void onChannelPushChanged(CompoundButton buttonView, boolean isCheck) {
        EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isCheck);
        if (isCheck != SettingObservable.getInstance().getSettingInfo().isIfChannelPush()) {
            PushSwitchHelper.setChannelPushEnabled(isCheck);
            channelPushSwitch.setSwitch(isCheck);
        }
        EventCollector.getInstance().onCompoundButtonChecked(buttonView, isCheck);
    }

    /**
     * 处理评论回复变化
     */
    private void onCommentPushChanged(CompoundButton buttonView, boolean isCheck) {
        EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isCheck);
        if (isCheck != SettingObservable.getInstance().getSettingInfo().isIfCommentPush()) {
            PushSwitchHelper.setCommentPushEnabled(isCheck);
            commentPushSwitch.setSwitch(isCheck);
        }
        EventCollector.getInstance().onCompoundButtonChecked(buttonView, isCheck);
    }

    /**
     * 处理点赞推送变化
     */
    private void onZanPushChanged(CompoundButton buttonView, boolean isCheck) {
        EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isCheck);
        if (isCheck != SettingObservable.getInstance().getSettingInfo().isIfZanPush()) {
            PushSwitchHelper.setZanPushEnabled(isCheck);
            zanPushSwitch.setSwitch(isCheck);
        }
        EventCollector.getInstance().onCompoundButtonChecked(buttonView, isCheck);
    }

    /**
     * 处理粉丝推送变化
     */
    private void onFansPushChanged(CompoundButton buttonView, boolean isCheck) {
        EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isCheck);
        if (isCheck != SettingObservable.getInstance().getSettingInfo().isIfFansPush()) {
            PushSwitchHelper.setFansPushEnabled(isCheck);
            fansPushSwitch.setSwitch(isCheck);
        }
        EventCollector.getInstance().onCompoundButtonChecked(buttonView, isCheck);
    }

    /**
     * 处理话题推送变化
     */
    private void onTopicPushChanged(CompoundButton buttonView, boolean isCheck) {
        EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isCheck);
        if (isCheck != SettingObservable.getInstance().getSettingInfo().isIfTopicPush()) {
            PushSwitchHelper.setTopicPushEnabled(isCheck);
            topicPushSwitch.setSwitch(isCheck);
        }
        EventCollector.getInstance().onCompoundButtonChecked(buttonView, isCheck);
    }

    /**
     * 处理订单推送变化
     */
    private void onOrderPushChanged(CompoundButton buttonView, boolean isCheck) {
        EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isCheck);
        if (isCheck != SettingObservable.getInstance().getSettingInfo().isIfOrderPush()) {
            PushSwitchHelper.setOrderPushEnabled(isCheck);
            orderPushSwitch.setSwitch(isCheck);
        }
        EventCollector.getInstance().onCompoundButtonChecked(buttonView, isCheck);
    }

    @Override
    public boolean disableReplace() {
        // Returns whatever ImmersiveChecker reports for this activity; the base class decides what
        // that result controls.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor caller) {
        // Interceptors are kept in the registry under this activity, so removeSlideCaller must be
        // given the same caller object.
        SlideInterceptorRegistry.addSlideInterceptor(this, caller);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, caller);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after super so the collector sees the configuration already applied.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        // Runs for every touch event, including moves, before the event reaches the views, so the
        // blue tip disappears on the first touch anywhere on the screen.
        hideBlueTip();
        boolean dispatch = super.dispatchTouchEvent(ev);
        // The second collector call carries the dispatch result; the first passed false because
        // the result was not known yet.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, dispatch, false);
        return dispatch;
    }

    public final void init() {
        // Views come first because every later step uses the fields. Stored states are applied
        // before listeners are bound, so the initial setSwitch calls run while no handler is
        // attached.
        initView();
        loadSwitchStates();
        initListener();
        setPageInfo();
    }

    public final void initListener() {
        bindSwitchListeners();
        // The history row passes index 1 under the history index key plus an init_tab entry
        // wrapped in a SchemeTransParams under "scheme_transparam".
        historyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                Bundle bundle = new Bundle();
                bundle.putInt(AppConstants.HistoryConstants.historyActivityIndexKey, 1);
                final SchemeTransParams params = new SchemeTransParams();
                params.put("init_tab", "mine_history_push");
                bundle.putSerializable("scheme_transparam", params);
                RouterFacade
                        .requestFromString(PushSwitchSettingActivity.this, "/user/my/history/list")
                        .withBundle(bundle)
                        .navigate();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // Visibility was already decided in initView, so the listener is attached only when the
        // row is shown; a row made visible later would have no click handler.
        if (ViewUtils.isVisible(articleJumpItem)) {
            articleJumpItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    RouterFacade.requestFromString(PushSwitchSettingActivity.this, "qqnews://article_9527?nm=NEWSJUMP_91039").navigate();
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
        // Attached whether or not the row is visible, unlike the article row above.
        ViewUtils.setClickListenerWithArg(pushFrequencyItem, 500, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                RouterFacade.requestFromString(PushSwitchSettingActivity.this, "/settings/push_frequency").navigate();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        ViewUtils.setClickListenerWithArg(newsJumpItem, 500, new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                RouterFacade.requestFromString(PushSwitchSettingActivity.this, "qqnews://article_9527?nm=NEWSJUMP_91040").navigate();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public final void initView() {
        rootView = findViewById(ResIds.rootView);
        titleBar = (TitleBarType1) findViewById(ResIds.titleBar);
        titleBar.setTitleText("推送设置");
        pushSwitch = (SettingItemView2) findViewById(PushViewIds.pushSwitch);
        newsPushSwitch = (SettingItemView2) findViewById(PushViewIds.newsPushSwitch);
        omPushSwitch = (SettingItemView2) findViewById(PushViewIds.omPushSwitch);
        channelPushSwitch = (SettingItemView2) findViewById(PushViewIds.channelPushSwitch);
        commentPushSwitch = (SettingItemView2) findViewById(PushViewIds.commentPushSwitch);
        zanPushSwitch = (SettingItemView2) findViewById(PushViewIds.zanPushSwitch);
        fansPushSwitch = (SettingItemView2) findViewById(PushViewIds.fansPushSwitch);
        topicPushSwitch = (SettingItemView2) findViewById(PushViewIds.topicPushSwitch);
        orderPushSwitch = (SettingItemView2) findViewById(PushViewIds.orderPushSwitch);
        taskPushSwitch = (SettingItemView2) findViewById(PushViewIds.taskPushSwitch);
        historyItem = (SettingItemView2) findViewById(PushViewIds.historyItem);
        articleJumpItem = (SettingItemView2) findViewById(PushViewIds.articleJumpItem);
        pushFrequencyItem = (SettingItemView2) findViewById(PushViewIds.pushFrequencyItem);
        newsJumpItem = (SettingItemView2) findViewById(PushViewIds.newsJumpItem);

        // Besides returning the extra, this stores it in showBlueTips for onDestroy.
        if (readBlueTipExtra()) {
            omPushSwitch.showBlueTipView();
        }
        historyItem.changeDivStyle(-1, 1);
        articleJumpItem.changeDivStyle(-1, 1);
        pushFrequencyItem.changeDivStyle(-1, 1);
        newsJumpItem.changeDivStyle(-1, 1);

        // The article row is shown only when the remote interest-management URL is non-empty; the
        // personalized check below can still hide it.
        if (StringUtil.isEmpty(RemoteConfigValues.getPushInterestManageUrl())) {
            articleJumpItem.setVisibility(View.GONE);
        } else {
            articleJumpItem.setVisibility(View.VISIBLE);
        }
        // Boolean.TRUE.equals turns a missing service or a null result into false.
        boolean popupShowing = Boolean.TRUE.equals(Services.getMayNull(PushPopupListener.class, PushPopupListener::isShowing));
        Boolean pushFreqBtnEntrance = RDConfig.getSwitch("push_freq_btn_entrance");
        // The frequency row needs both the popup to be showing and the remote switch to be on;
        // either false hides it.
        ViewUtils.setVisibleOrGone(pushFrequencyItem, popupShowing && pushFreqBtnEntrance);
        Boolean isSubscribeNews = Services.getMayNull(SubscribeHost.class, SubscribeHost::isSubscribed);
        // Shown only when isSubscribed returned true. Example: service missing gives null, the
        // condition becomes !(true), and the row is gone; a result of true gives !(false ||
        // false), so it is visible.
        ViewUtils.setVisibleOrGone(newsJumpItem, !(isSubscribeNews == null || !isSubscribeNews));

        // With the personalized switch off, three rows are hidden regardless of the checks above;
        // the frequency row is not affected.
        if (!PersonalizedSwitchManager.isPersonalizedSwitchOpen()) {
            ViewUtils.setVisibleOrGone(historyItem, false);
            ViewUtils.setVisibleOrGone(articleJumpItem, false);
            ViewUtils.setVisibleOrGone(newsJumpItem, false);
        }
        // Applies divider styles to the ten switch rows after the entry rows were styled above.
        updateDivStyles();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init finds every view by id.
        this.setContentView(PushLayoutIds.pushSwitchSettingLayout);
        init();
    }

    @Override
    public void onDestroy() {
        // Closes the dialog before the window goes away, so it is not left attached to a destroyed
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Shown only when the screen was opened with the blue-tip extra and subscription push is
        // on in the stored settings at destroy time, so turning it off on this screen suppresses
        // the message.
        if (showBlueTips && PushSwitchHelper.isOmPushEnabled()) {
            com.tencent.news.utils.PushSwitchHelper.showToast(this, "订阅提醒已开启\n接受TA的更新通知");
            ToastHelper2.getInstance().showIfEnabled("订阅提醒已开启\n接受TA的更新通知");
        }
        // super runs last so the checks above still use a live activity.
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the switch state each time the screen stops, so changes made here are reported
        // when the user leaves or backgrounds the screen.
        PushSwitchReporter.reportPushSwitch();
    }

    @Override
    public void setPageInfo() {
        super.setPageInfo();
        // Reports the page with the operation channel id and is_landing_page 0; the push switch
        // map is added through PageReportParams.
        new PageReport.PageReportBuilder()
                .setPage(this, "pg_setting_push")
                .addParam("chl_id", getOperationChannelId())
                .addParam("is_landing_page", 0)
                .dynamicParams(new PageReportParams(null))
                .reportNow();
    }

    public final void hideBlueTip() {
        // Called from dispatchTouchEvent for each touch event, so it repeats many times after the
        // tip is gone.
        omPushSwitch.removeBlueTipView();
    }

    public final void loadSwitchStates() {
        // Delegates to applySwitchStates.
        applySwitchStates();
    }

    public final void applySwitchStates() {
        // All ten switches are set from the same settings object read once here.
        SettingInfo settingInfo = loadSettingInfo();
        pushSwitch.setSwitch(settingInfo.isIfPush());
        newsPushSwitch.setSwitch(settingInfo.isIfNewsPush());
        omPushSwitch.setSwitch(settingInfo.isIfOmPush());
        channelPushSwitch.setSwitch(settingInfo.isIfChannelPush());
        commentPushSwitch.setSwitch(settingInfo.isIfCommentPush());
        zanPushSwitch.setSwitch(settingInfo.isIfZanPush());
        fansPushSwitch.setSwitch(settingInfo.isIfFansPush());
        topicPushSwitch.setSwitch(settingInfo.isIfTopicPush());
        orderPushSwitch.setSwitch(settingInfo.isIfOrderPush());
        taskPushSwitch.setSwitch(settingInfo.isIfTaskPush());
        // Runs after the child values are set, because updateSwitchEnabled reads each child's
        // current state to choose its alpha.
        setChildSwitchesEnabled(settingInfo.isIfPush());
    }

    public final void bindSwitchListeners() {
        // Each switch gets its own handler; every handler re-checks the stored value before
        // writing.
        pushSwitch.setSwitchCheckedListener((buttonView, isChecked) -> onPushSwitchChanged(buttonView, isChecked));
        newsPushSwitch.setSwitchCheckedListener((buttonView, isChecked) -> onNewsPushChanged(buttonView, isChecked));
        omPushSwitch.setSwitchCheckedListener((buttonView, isChecked) -> onOmPushChanged(buttonView, isChecked));
        channelPushSwitch.setSwitchCheckedListener((buttonView, isChecked) -> onChannelPushChanged(buttonView, isChecked));
        commentPushSwitch.setSwitchCheckedListener((buttonView, isChecked) -> onCommentPushChanged(buttonView, isChecked));
        zanPushSwitch.setSwitchCheckedListener((buttonView, isChecked) -> onZanPushChanged(buttonView, isChecked));
        fansPushSwitch.setSwitchCheckedListener((buttonView, isChecked) -> onFansPushChanged(buttonView, isChecked));
        topicPushSwitch.setSwitchCheckedListener((buttonView, isChecked) -> onTopicPushChanged(buttonView, isChecked));
        orderPushSwitch.setSwitchCheckedListener((buttonView, isChecked) -> onOrderPushChanged(buttonView, isChecked));
        taskPushSwitch.setSwitchCheckedListener((buttonView, isChecked) -> onTaskPushChanged(buttonView, isChecked));
    }

    public final void updateDivStyles() {
        pushSwitch.changeDivStyle(-1, 1);
        newsPushSwitch.changeDivStyle(-1, 1);
        omPushSwitch.changeDivStyle(-1, 1);
        channelPushSwitch.changeDivStyle(-1, -1);
        commentPushSwitch.changeDivStyle(-1, -1);
        zanPushSwitch.changeDivStyle(-1, 1);
        fansPushSwitch.changeDivStyle(-1, 1);
        topicPushSwitch.changeDivStyle(-1, 1);
        orderPushSwitch.changeDivStyle(-1, 1);
        taskPushSwitch.changeDivStyle(-1, 1);
    }

    public final boolean readBlueTipExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extra yields false; a null intent leaves showBlueTips at its current value.
            showBlueTips = intent.getBooleanExtra(IS_SHOW_OM_PUSH_BLUE_TIPS, false);
        }
        return showBlueTips;
    }

    /**
     * Covers the nine category switches only; the master switch stays usable so push can be turned
     * back on.
     */
    public final void setChildSwitchesEnabled(boolean enabled) {
        updateSwitchEnabled(newsPushSwitch, enabled);
        updateSwitchEnabled(omPushSwitch, enabled);
        updateSwitchEnabled(channelPushSwitch, enabled);
        updateSwitchEnabled(commentPushSwitch, enabled);
        updateSwitchEnabled(zanPushSwitch, enabled);
        updateSwitchEnabled(fansPushSwitch, enabled);
        updateSwitchEnabled(topicPushSwitch, enabled);
        updateSwitchEnabled(orderPushSwitch, enabled);
        updateSwitchEnabled(taskPushSwitch, enabled);
    }

    public final void updateSwitchEnabled(SettingItemView2 switchItem, boolean enabled) {
        // Alpha depends on both flags. Enabled gives 1.0 in all cases. Disabled and checked gives
        // 0.3, while disabled and unchecked keeps 1.0, so only switches that are on are visibly
        // dimmed.
        float alpha = switchItem.getSwitchState() ? 0.3f : 1.0f;
        switchItem.getSwitchBtn().setAlpha(enabled ? 1.0f : alpha);
        // Disabling the button itself, not just dimming it, stops category toggles while the
        // master switch is off.
        switchItem.getSwitchBtn().setEnabled(enabled);
    }

    public final void setPushEnabled(boolean enabled) {
        // No-op when the value matches the stored one; this is what makes the popup snap-back and
        // repeated callbacks harmless.
        if (enabled == SettingObservable.getInstance().getSettingInfo().isIfPush()) {
            return;
        }
        // Stored state is written first, then the master view, then the children's enabled state,
        // so the handlers' later comparisons already see the new value.
        PushSwitchHelper.setPushEnabled(enabled);
        pushSwitch.setSwitch(enabled);
        setChildSwitchesEnabled(enabled);
    }

    /**
     * Supplies dynamic page report parameters; it carries no payload, so it is built with null.
     */
    public static class PageReportParams extends ReportParamsProvider<Void> {
        public PageReportParams(@Nullable Void value) {
            super(value);
        }

        @Override
        public Map<String, Object> getReportParams() {
            // Builds the map from the current settings when parameters are requested and copies it
            // into a new HashMap before returning it.
            return new HashMap<>(com.tencent.news.utils.PushSwitchHelper.buildPushSwitchMap(getSettingInfo()));
        }
    }
}
