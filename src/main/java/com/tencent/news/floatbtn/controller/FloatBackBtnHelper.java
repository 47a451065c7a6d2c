/*
 * Attaches a floating back button to one activity's content view and keeps it in step with show,
 * hide and config events published on RxBus. FloatBackBtnManager creates one helper per started
 * DataStore activity and calls refresh on each start. The constructor subscribes to
 * FloatBackBtnEvent, ActivityMonitorStub and PlaceholderHolder until the activity is destroyed.
 * showButton looks up the CooperatorAppConfigInfo for the manager's current url, starts a config
 * load when none is found, and adds the button unless the only-this-page rules skip it. The static
 * config is shared by all helpers, while backBtn and btnAdded belong to each activity.
 */
package com.tencent.news.floatbtn.controller;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitorStub;
import com.tencent.news.activitymonitor.SessionMarker;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.base.LifeCycleBaseActivity;
import com.tencent.news.config.wuwei.WuWeiConfigs;
import com.tencent.news.floatbtn.SchemeUaInfoConfig;
import com.tencent.news.floatbtn.event.FloatBackBtn;
import com.tencent.news.floatbtn.event.FloatBackBtnEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.redirect.api.UriRedirectChecker;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.PlaceholderHolder;
import com.tencent.news.usergrowth.api.model.CooperatorAppConfigInfo;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.ConfigCallback;
import com.tencent.news.utils.view.ViewUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.jetbrains.annotations.Nullable;

import rx.functions.Action1;

public class FloatBackBtnHelper {

    /**
     * This field is static and shared by every helper. It is assigned only in the loadConfig
     * callback and read by SchemeUaInfoConfig.getCooperatorAppConfigList.
     */
    public static SchemeUaInfoConfig config;
    public LifeCycleBaseActivity activity;
    /**
     * A non-null value means a button has been created, which is what hasButton tests;
     * removeButton clears it only after detaching an attached button.
     */
    public FloatBackBtn backBtn;
    /**
     * This is set to true when a button is added and is never reset in this class. After the first
     * add, shouldSkipBtn returns true on this helper for every entry with onlyThisPage equal to 1.
     */
    public boolean btnAdded;

    public FloatBackBtnHelper(LifeCycleBaseActivity activity) {
        // When a redirector is present, the call is handed to it and the method returns here, so
        // init never runs and no event subscriptions are made.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) activity);
            return;
        }
        this.activity = activity;
        this.init();
    }

    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this);
        } else {
            registerEvents();
        }
    }

    public final void showButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this);
            return;
        }

        // With no activity there is no root view to attach to. While backBtn is set the call is a
        // no-op, which is why show events remove the button first.
        if (activity == null) {
            return;
        }
        if (hasButton()) {
            return;
        }

        // info is null when config has not been loaded yet or no entry matches the url. loadConfig
        // then registers a listener whose later result arrives as a type 3 event. Meanwhile this
        // call continues with null info, so the button is added but hidden, because
        // updateButton(null) sets it gone.
        CooperatorAppConfigInfo info = SchemeUaInfoConfig.getConfig(FloatBackBtnManager.getCurrentUrl());
        if (info == null) {
            loadConfig();
        }
        // A skipped button also triggers removeButton, so an attached button from an earlier add
        // is taken off rather than left in place.
        if (shouldSkipBtn(info)) {
            removeButton();
            return;
        }
        // Any exception thrown while creating, filling or attaching the button is swallowed, and
        // nothing is logged.
        try {
            ViewGroup rootView = (ViewGroup) getRootView();
            if (rootView == null) {
                return;
            }
            backBtn = FloatBackBtnManager.createFloatBackBtn(activity);
            // The button view is sized MATCH_PARENT in both directions, so it spans the whole
            // content view it is added to.
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            backBtn.setLayoutParams(params);
            // Visibility and data are set before addView, so the first frame already shows the
            // right state.
            updateButton(info);

            rootView.addView(backBtn);
            btnAdded = true;
            // After 500 ms the button is raised above any children added to the root during that
            // time. backBtn is read again at run time, so if it has been cleared by then, nothing
            // happens.
            rootView.postDelayed(new Runnable() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12205, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, (Object) this, (Object) FloatBackBtnHelper.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12205, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, (Object) this);
                        return;
                    }
                    if (getBackBtnOf(FloatBackBtnHelper.this) != null) {
                        getBackBtnOf(FloatBackBtnHelper.this).bringToFront();
                    }
                }
            }, 500);
        } catch (Exception ignore) {
        }
    }

    /**
     * This runs on every activity start and mirrors the manager's global visibility flag into this
     * activity, for example after hide was called while the activity was in the background.
     */
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this);
            return;
        }
        if (FloatBackBtnManager.isVisible()) {
            showButton();
        } else {
            removeButton();
        }
    }

    /**
     * Each call adds one more listener to WuWeiConfigs. The callback stores the loaded config in
     * the shared static field and publishes a type 3 event for the current url, which every
     * subscribed helper handles in handleBtnEvent.
     */
    public final void loadConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this);
            return;
        }
        WuWeiConfigs.addListener(SchemeUaInfoConfig.class, new ConfigCallback() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12204, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this, (Object) FloatBackBtnHelper.this);
                }
            }

            @Override
            public void onConfigLoaded(@Nullable BaseWuWeiConfig schemeUaInfoConfig) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12204, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, (Object) this, (Object) schemeUaInfoConfig);
                    return;
                }
                applyConfig((SchemeUaInfoConfig) schemeUaInfoConfig);
            }

            public void applyConfig(@Nullable SchemeUaInfoConfig schemeUaInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12204, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this, (Object) schemeUaInfo);
                    return;
                }
                // A null result is ignored, so the previously shared config stays in place and no
                // event is posted.
                if (schemeUaInfo == null) {
                    return;
                }
                FloatBackBtnHelper.config = (schemeUaInfo);
                CooperatorAppConfigInfo config = SchemeUaInfoConfig.getConfig(FloatBackBtnManager.getCurrentUrl());
                FloatBackBtnManager.postConfigEvent(config);
            }
        });
    }

    /**
     * Returns the activity's content view from ViewUtils, or null when no activity is set;
     * showButton casts the result to ViewGroup.
     */
    public final View getRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 17);
        if (redirector != null) {
            return (View) redirector.redirect((short) 17, (Object) this);
        }
        if (activity != null) {
            return ViewUtils.getActivityContentView(activity);
        }
        return null;
    }

    public final boolean hasButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, (Object) this);
        }
        return backBtn != null;
    }

    /**
     * A null config hides the button with GONE but keeps it attached. Otherwise the button is
     * shown and given the config, the activity's launch Intent, and whether the activity is a
     * MainActivityHost. backBtn must already be set, as showButton ensures.
     */
    public final void updateButton(CooperatorAppConfigInfo config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this, (Object) config);
            return;
        }
        if (config == null) {
            ViewUtils.setVisibleOrGone(backBtn, false);
            return;
        }
        ViewUtils.setVisibleOrGone(backBtn, true);
        backBtn.setData(config, activity.getIntent(), activity instanceof MainActivityHost);
    }

    /**
     * Returns true only when the current url's entry has onlyThisPage equal to 1 and the activity
     * is not a SessionMarker. For example, that entry on a plain activity makes checkOnlyThisPage
     * remove the button when the activity stops.
     */
    public final boolean isOnlyThisPageRequired() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, (Object) this);
        }
        final CooperatorAppConfigInfo config = SchemeUaInfoConfig.getConfig(FloatBackBtnManager.getCurrentUrl());
        return config != null && config.getOnlyThisPage() == 1 && isNotLandingPage();
    }

    public final boolean isNotLandingPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 12);
        return redirector != null ? (Boolean) redirector.redirect((short) 12, (Object) this)
                : !(activity instanceof SessionMarker);
    }

    /**
     * Checks the Uri of the activity's launch Intent (null when there is no intent) with the
     * UriRedirectChecker service. It returns false when that service is not available. activity
     * must be non-null here.
     */
    public final boolean isRedirectIntent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, (Object) this);
        }
        Intent intent = activity.getIntent();
        final Uri uri = intent == null ? null : intent.getData();
        UriRedirectChecker checker = Services.get(UriRedirectChecker.class);
        return checker != null && checker.shouldRedirect(uri);
    }

    /**
     * Only an entry with onlyThisPage equal to 1 can cause a skip. The button is skipped in a
     * SessionMarker activity or after a button has already been added; otherwise it is shown only
     * for a redirect intent. For example, onlyThisPage 1 on a plain activity, first add, with
     * shouldRedirect true, gives false, so the button is added. A null entry or any other
     * onlyThisPage value never skips.
     */
    public final boolean shouldSkipBtn(CooperatorAppConfigInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, (Object) this, (Object) info);
        }
        if (info != null && info.getOnlyThisPage() == 1) {

            if (activity instanceof SessionMarker) {
                return true;
            }

            if (btnAdded) {
                return true;
            }

            return !isRedirectIntent();
        }
        return false;
    }

    /**
     * The manager calls this from onActivityStopped, so an only-this-page button does not follow
     * the user back into a restarted activity.
     */
    public void checkOnlyThisPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, (Object) this);
            return;
        }
        if (isOnlyThisPageRequired()) {
            removeButton();
        }
    }

    public final void removeButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, (Object) this);
            return;
        }
        try {

            // The button is detached and backBtn cleared only when it has a parent. A created but
            // unattached button stays referenced, so hasButton keeps returning true for it.
            if (backBtn == null) {
                return;
            }

            if (backBtn.getParent() != null) {
                ViewUtils.removeViewSafely(backBtn);

                backBtn = null;
            }
        } catch (Exception ignore) {
            // The exception is logged and swallowed, and backBtn keeps whatever value it had.
            LogFacade.warnMessage("FloatBackBtnHelper", "float back btn remove view exception");
        }
    }

    public final void registerEvents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this);
            return;
        }
        // All three subscriptions below are bound to the activity's DESTROY event, so they end
        // with the activity. Without an activity nothing is subscribed.
        if (activity == null) {
            return;
        }
        //配置消息
        RxBus.getDefault().toObservable(FloatBackBtnEvent.class)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BtnEventSubscriber());
        RxBus.getDefault().toObservable(ActivityMonitorStub.class)
                .compose(this.activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<ActivityMonitorStub>() {
                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12202, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, (Object) this, (Object) FloatBackBtnHelper.this);
                        }
                    }

                    @Override
                    public void call(ActivityMonitorStub obj) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12202, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, (Object) this, (Object) obj);
                            return;
                        }
                        handleMonitorEvent(obj);
                    }

                    public void handleMonitorEvent(ActivityMonitorStub obj) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12202, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, (Object) this, (Object) obj);
                            return;
                        }

                        // Any ActivityMonitorStub event hides the button globally: hide clears the
                        // shared flag and posts a type 2 event, so every subscribed helper removes
                        // its button.
                        FloatBackBtnManager.hide();
                    }
                });
        //占位控件监听事件
        RxBus.getDefault().toObservable(PlaceholderHolder.class)
                .compose(this.activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<PlaceholderHolder>() {
                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12203, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, (Object) this, (Object) FloatBackBtnHelper.this);
                        }
                    }

                    @Override
                    public void call(PlaceholderHolder placeholderHolder) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12203, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, (Object) this, (Object) placeholderHolder);
                            return;
                        }
                        handlePlaceholder(placeholderHolder);
                    }

                    public void handlePlaceholder(PlaceholderHolder placeholderHolder) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12203, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, (Object) this, (Object) placeholderHolder);
                            return;
                        }
                        // A PlaceholderHolder event hides the button for all activities in the
                        // same way as the monitor event.
                        FloatBackBtnManager.hide();
                    }
                });
    }

    /**
     * Receives every FloatBackBtnEvent while the activity lives and routes it by mAction through
     * the static forwarding helpers of the outer instance.
     */
    public class BtnEventSubscriber implements Action1<FloatBackBtnEvent> {

        public BtnEventSubscriber() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12206, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, (Object) this, (Object) FloatBackBtnHelper.this);
            }
        }

        @Override
        public void call(FloatBackBtnEvent obj) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12206, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, (Object) this, (Object) obj);
                return;
            }
            dispatch(obj);
        }

        public void dispatch(FloatBackBtnEvent obj) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12206, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, (Object) this, (Object) obj);
                return;
            }

            // Action codes follow FloatBackBtnManager: 1 is show, 2 is hide and 3 is config. For
            // 1, config is reloaded and the button removed before showButton, because showButton
            // does nothing while backBtn is set. Code 3 reaches the default break, and any other
            // code is ignored.
            final int action = obj.mAction;
            switch (action) {
                case 1:
                    loadConfigOf(FloatBackBtnHelper.this);
                    removeButtonOf(FloatBackBtnHelper.this);
                    showButtonOf(FloatBackBtnHelper.this);
                    break;
                case 2:
                    removeButtonOf(FloatBackBtnHelper.this);
                    break;
                case 3:
                    handleEventOf(FloatBackBtnHelper.this, obj);
                default:
                    break;
            }
        }

    }


    /**
     * Updates an existing button in place and does nothing without data or a button. The skip rule
     * still applies: an entry with onlyThisPage 1 arriving after a button has been added finds
     * btnAdded true, so the button is removed.
     */
    public final void handleBtnEvent(FloatBackBtnEvent obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this, (Object) obj);
            return;
        }
        final CooperatorAppConfigInfo data = obj.mData;
        if (data == null) {
            return;
        }
        if (backBtn == null) {
            return;
        }

        if (shouldSkipBtn(data)) {
            removeButton();
            return;
        }

        backBtn.setData(data, activity.getIntent(), activity instanceof MainActivityHost);
    }

    /**
     * These static forwarders call the matching instance method unless a redirector takes the
     * call. The event subscriber and the delayed Runnable use them.
     */
    public static void loadConfigOf(FloatBackBtnHelper obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, (Object) obj);
        } else {
            obj.loadConfig();
        }
    }

    public static void removeButtonOf(FloatBackBtnHelper obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, (Object) obj);
        } else {
            obj.removeButton();
        }
    }

    public static void showButtonOf(FloatBackBtnHelper obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, (Object) obj);
        } else {
            obj.showButton();
        }
    }

    public static void handleEventOf(FloatBackBtnHelper obj, FloatBackBtnEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, (Object) obj, (Object) event);
        } else {
            obj.handleBtnEvent(event);
        }
    }


    public static FloatBackBtn getBackBtnOf(FloatBackBtnHelper obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12207, (short) 23);
        if (redirector != null) {
            return (FloatBackBtn) redirector.redirect((short) 23, (Object) obj);
        }
        return obj.backBtn;
    }
}
