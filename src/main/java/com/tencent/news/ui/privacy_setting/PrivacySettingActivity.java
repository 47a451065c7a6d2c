/*
 * Runs the privacy settings screen, where the user switches personalised recommendation, read
 * history, search history, auto-share and the local-channel behaviour, and where the state of five
 * runtime permissions is shown. onCreate inflates the layout, then initView looks up every row and
 * hides rows according to remote flags, then initListener attaches click and checked listeners to
 * those rows; this order matters because the listeners use fields that only initView assigns.
 * onResume calls refreshPermissionStatus, which re-reads permission grants, remote permission
 * texts, notification state and the new-version flag, so changes made elsewhere show on return.
 * Turning off personalised recommendation or search history does not take effect at once: the
 * switch is put back on and the real change happens later, in setUnChecked or
 * onConfirmCloseSearchHistory. Every method, nested listener and inner class begins with the same
 * redirect guard, which returns early when a redirector handles the call.
 */
package com.tencent.news.ui.privacy_setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ads.webview.config.AdSwitchConfig;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.autoreport.api.WeakHolder;
import com.tencent.news.biz.push.api.PushRouterApi;
import com.tencent.news.biz.user.api.ActionCallback;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.event.EventRedirectStub;
import com.tencent.news.l3.privacy.PrivacyStringRes;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.privacy.PrivacyDrawableRes;
import com.tencent.news.privacy.PrivacyIdRes;
import com.tencent.news.privacy.PrivacyRecommendController;
import com.tencent.news.privacy.api.PrivacyInfoProvider;
import com.tencent.news.privacy.api.PrivacyCheckable;
import com.tencent.news.privacy.api.event.EventCode;
import com.tencent.news.push.notify.NotificationStatus;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.shareprefrence.SettingPrefs;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.startup.StartupUtils;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.tad.business.manager.AdReportApi;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.favorite.history.HistoryDbHelper;
import com.tencent.news.ui.view.ClickableSpanMovementMethod;
import com.tencent.news.ui.view.settingitem.SettingItemView2;
import com.tencent.news.ui.view.titlebar.TitleBarType1;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.permission.PermissionUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered for the router path that the other settings screens open; PrivacyCheckable supplies
 * the setUnChecked callback that turns the personalised switch off.
 */
@LandingPage(path = "/settings/privacy")
public class PrivacySettingActivity extends BaseActivity implements PrivacyCheckable {

    /**
     * Sub-description text views of the five permission rows, taken from the rows in initView;
     * refreshPermissionStatus turns each into a "details" link, or hides it when remote config has
     * no entry for that permission.
     */
    public TextView storageDesc;
    public TextView locationDesc;
    public TextView microphoneDesc;
    public TextView cameraDesc;
    public TextView calendarDesc;
    /**
     * Row views found by id in initView; all later methods assume initView has already set them,
     * so calling them earlier would hit null fields.
     */
    public SettingItemView2 searchHistoryItem;
    public SettingItemView2 personalizedItem;
    public SettingItemView2 historyItem;
    public SettingItemView2 autoShareCaptureItem;
    public SettingItemView2 pushSettingItem;
    public SettingItemView2 adSettingItem;
    public SettingItemView2 newVersionItem;
    public SettingItemView2 storagePermissionItem;
    public SettingItemView2 locationPermissionItem;
    public SettingItemView2 cameraPermissionItem;
    public SettingItemView2 microphonePermissionItem;
    public SettingItemView2 calendarPermissionItem;
    public SettingItemView2 localChannelItem;
    public SettingItemView2 emPrivacyItem;
    /**
     * Holds the permission rows; refreshPermissionStatus hides it whenever the remote
     * newsPermissionPrivacySetting is null.
     */
    public LinearLayout permissionContainer;
    /**
     * Copy of the remote auto-share flag taken in initView; while it is false the auto-share row
     * is gone and refreshAutoShareCapture leaves its switch untouched.
     */
    public boolean shareCaptureEnabled;

    public PrivacySettingActivity() {
        // Each method first hands its call to an installed hot-patch redirector, if any.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Opens the account cancellation page through the router; it takes only a Context, so it can
     * be called without an instance of this screen.
     */
    public static void gotoCancellation(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, context);
            return;
        }
        RouterFacade.requestFromString(context, "/settings/privacy/cancellation_account").open();
    }

    /**
     * Opens the page with the personalised content rules; the em_privacy row's click handler uses
     * it.
     */
    public static void gotoPersonalizedExplicitActivity(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, context);
            return;
        }
        RouterFacade.requestFromString(context, "/settings/privacy/personalized_content_rule").open();
    }

    /**
     * Static bridge so the anonymous new-version click listener can open the dialog on the given
     * activity.
     */
    public static void openNewVersionDialog(PrivacySettingActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, activity);
            return;
        }
        activity.showNewVersionDialog();
    }

    /**
     * Returns the same answer as isSearchHistoryEnabled; PrivacyReportParams reports it as
     * allow_search_info.
     */
    public static boolean isSearchInfoAllowed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 49);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 49);
        }
        return isSearchHistoryEnabled();
    }

    /**
     * The search history preference is stored as an int: only the value 1 counts as enabled, and
     * this screen writes 1 when the switch is turned on and 0 after the close is confirmed.
     */
    public static boolean isSearchHistoryEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14);
        }
        return PrefsHelper.getEnableSearchHistory() == 1;
    }

    /**
     * Handles the personalised recommendation switch, with the user-action tracker notified before
     * and after the change.
     */
    private void onPersonalizedSwitchChanged(CompoundButton compoundButton, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, new Object[]{this, compoundButton, Boolean.valueOf(z)});
            return;
        }
        EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton, z);
        // Turning off goes through a confirmation page instead of changing the setting here; if
        // the switch is already closed, an off event does nothing.
        if (!z) {
            PersonalizedSwitchManager instance = PersonalizedSwitchManager.INSTANCE;
            if (PersonalizedSwitchManager.isPersonalizedSwitchOpen()) {
                // Keep the switch on until the user confirms in the dialog.
                this.personalizedItem.getSwitchBtn().setCheckedImmediately(true);
                // The route only opens the confirmation; setUnChecked is the method in this class
                // that unchecks the switch and publishes EventCode(2).
                RouterFacade.requestFromString(this, "/personalized/switch/dialog").navigate();
            }
        } else {
            // Turning on is applied right away through PrivacyRecommendController; only the
            // success callback has any follow-up work.
            PrivacyRecommendController.INSTANCE.applyPersonalizedSwitch(true, new ActionCallback() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12034, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, PrivacySettingActivity.this);
                    }
                }

                @Override
                public void onFail(@Nullable String str) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12034, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, str);
                    }
                }

                @Override
                public void onSuccess() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12034, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this);
                        return;
                    }
                    // On success, listeners on the bus get EventCode(0), and the channel list is
                    // requested again when a ChannelManager service is registered.
                    RxBus.getDefault().publish(new EventCode(0));
                    // getMayNull only runs the lambda when the service exists; the lambda returns
                    // null because it is used only for its side effect.
                    Services.getMayNull(ChannelManager.class, channelManager -> {
                        IPatchRedirector channelRedirector = PatchRedirectCenter.getRedirector(12034, (short) 4);
                        if (channelRedirector != null) {
                            return channelRedirector.redirect((short) 4, channelManager);
                        }
                        channelManager.requestChannels(4);
                        return null;
                    });
                }
            });
        }
        EventCollector.getInstance().onCompoundButtonChecked(compoundButton, z);
    }

    /**
     * Read history is switched without confirmation: off saves false and clears the stored history
     * in the background, on saves true.
     */
    private void onReadHistorySwitchChanged(CompoundButton compoundButton, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, new Object[]{this, compoundButton, Boolean.valueOf(z)});
            return;
        }
        EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton, z);
        if (!z) {
            // The preference is written before the switch is updated, so any checked-change
            // callback caused by setChecked already sees the new value.
            PrefsHelper.saveReadHistory(false);
            this.historyItem.getSwitchBtn().setChecked(false);
            // Clearing runs asynchronously and is not undone by turning the switch back on; only
            // recording stops or resumes.
            HistoryDbHelper.getInstance().clearAllAsync();
        } else {
            PrefsHelper.saveReadHistory(true);
            this.historyItem.getSwitchBtn().setChecked(true);
        }
        EventCollector.getInstance().onCompoundButtonChecked(compoundButton, z);
    }

    /**
     * Search history needs a confirmation only for turning off; turning on saves 1 at once and
     * notifies bus listeners with EventRedirectStub.
     */
    private void onSearchHistorySwitchChanged(CompoundButton compoundButton, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, new Object[]{this, compoundButton, Boolean.valueOf(z)});
            return;
        }
        EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton, z);
        if (!z) {
            // The enabled check is what stops a second dialog: after a confirmed close the
            // preference is already 0, so the off event raised by unchecking the switch ends here.
            if (isSearchHistoryEnabled()) {
                // Keep the switch on until the user confirms in the dialog.
                this.searchHistoryItem.getSwitchBtn().setCheckedImmediately(true);
                showClearHistoryDialog();
            }
        } else {
            RxBus.getDefault().publish(new EventRedirectStub());
            PrefsHelper.saveEnableSearchHistory(1);
        }
        EventCollector.getInstance().onCompoundButtonChecked(compoundButton, z);
    }

    /**
     * Despite its name, this is the checked listener of the local-channel row: the checked state
     * is saved as the forbid-auto-change flag, so checked means local news no longer follows
     * location changes.
     */
    public static void onSearchInfoSwitchChanged(CompoundButton compoundButton, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, compoundButton, z);
            return;
        }
        EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton, z);
        PrefsHelper.saveForbidAutoChangeLocalChannel(z);
        EventCollector.getInstance().onCompoundButtonChecked(compoundButton, z);
    }

    /**
     * Clicking the whole row forwards to the switch's performClick, so row taps and switch taps go
     * through the same checked listener; the history, auto-share, search history and personalised
     * rows use the same pattern.
     */
    private void onLocalChannelItemClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        this.localChannelItem.getSwitchBtn().performClick();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onHistoryItemClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        this.historyItem.getSwitchBtn().performClick();
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Unlike the other permission rows, which open the system app settings, the location row opens
     * the app's own location permission route.
     */
    private void onLocationItemClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        RouterFacade.requestFromString(this, "permission/location").open();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onPersonalizedRuleClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        PrivacySettingActivity.gotoPersonalizedExplicitActivity(this);
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Forwards to the switch; the real work is in onAutoShareCaptureChanged, which toggles the
     * stored value.
     */
    private void onAutoShareItemClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        this.autoShareCaptureItem.getSwitchBtn().performClick();
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * The checked value passed in is not used: toggleAutoShareCapture flips the stored setting,
     * then makes the switch match it.
     */
    private void onAutoShareCaptureChanged(CompoundButton compoundButton, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, new Object[]{this, compoundButton, Boolean.valueOf(z)});
            return;
        }
        EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton, z);
        toggleAutoShareCapture();
        EventCollector.getInstance().onCompoundButtonChecked(compoundButton, z);
    }

    /**
     * Used only when notifications are disabled; it hands this activity to the push router
     * service's hasPendingPush.
     */
    private void handlePushService(PushRouterApi pushRouterApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, pushRouterApi);
            return;
        }
        pushRouterApi.hasPendingPush(this);
    }

    /**
     * With notifications enabled the push settings page opens; otherwise the push router service
     * is called instead, and nothing happens if that service is not registered.
     */
    private void onPushSettingClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        if (NotificationStatus.isNotificationEnabled()) {
            RouterFacade.requestFromString(this, "/settings/push").open();
        } else {
            Services.callMayNull(PushRouterApi.class, pushRouterApi -> handlePushService(pushRouterApi));
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Opens the ad privacy settings page; the row is only visible when the ad flag is primary, as
     * set in initView.
     */
    private void onAdSettingClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        RouterFacade.requestFromString(getContext(), "/ads/privacy/setting").open();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onSearchHistoryClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        this.searchHistoryItem.getSwitchBtn().performClick();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onPersonalizedItemClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        this.personalizedItem.getSwitchBtn().performClick();
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Reports a fixed ad click event with no extra data; initView calls it each time the screen is
     * created with the ad row visible.
     */
    public static void triggerAdSwitchEvent(AdReportApi adReportApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, adReportApi);
            return;
        }
        adReportApi.reportAdClick(2205, null, null);
    }

    /**
     * Opens the permission detail page and passes the remote-config entry for that permission
     * under the PRIVACY_SETTING extra.
     */
    private void onPermissionDetailClicked(NewsPermissionPrivacySetting.PrivacySettingItem privacySettingItem, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, privacySettingItem, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        RouterFacade.requestFromString(this, "/settings/privacy/permission").withExtra("PRIVACY_SETTING", privacySettingItem).open();
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Confirmed close: the preference goes to 0 first, then the switch is unchecked, then bus
     * listeners are notified; reversing the first two would let the off event see search history
     * still enabled and open the dialog again.
     */
    private void onConfirmCloseSearchHistory(DialogInterface dialogInterface, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, dialogInterface, i);
            return;
        }
        PrefsHelper.saveEnableSearchHistory(0);
        this.searchHistoryItem.getSwitchBtn().setChecked(false);
        RxBus.getDefault().publish(new EventRedirectStub());
    }

    /**
     * Cancel only dismisses the dialog; the switch was already put back on and the preference
     * stays 1, so search history stays enabled.
     */
    public static void onCancelDialogClicked(DialogInterface dialogInterface, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, dialogInterface, i);
            return;
        }
        dialogInterface.cancel();
    }

    /**
     * Shows the local-channel row only when the remote auto-change feature is on, with label text
     * from remote config and a built-in default when the key is missing.
     */
    public void initForbidAutoChangeLocalChannelCell() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        if (RemoteConfigValues.isAutoChangeLocalChannelEnabled()) {
            this.localChannelItem.setLeftDesc(RemoteConfigValues.getString("local_channel_auto_change_setting_text", "本地资讯不随定位信息变化"));
            ViewUtils.setViewVisibility(this.localChannelItem, View.VISIBLE);
            // The saved flag is applied before the listener is attached, so restoring it does not
            // pass through onSearchInfoSwitchChanged or write the preference again.
            this.localChannelItem.setSwitch(PrefsHelper.isForbidAutoChangeLocalChannel());
            this.localChannelItem.setSwitchCheckedListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    PrivacySettingActivity.onSearchInfoSwitchChanged(compoundButton, z);
                }
            });
            this.localChannelItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PrivacySettingActivity.this.onLocalChannelItemClicked(view);
                }
            });
            return;
        }
        // With the feature off the row is hidden and no listeners are set.
        ViewUtils.setViewVisibility(this.localChannelItem, View.GONE);
    }

    /**
     * Must run after initView, because every listener is attached to a row field that initView
     * assigns.
     */
    public final void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        ViewUtils.setClickListenerSafe(this.autoShareCaptureItem, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacySettingActivity.this.onAutoShareItemClicked(view);
            }
        });
        this.autoShareCaptureItem.setSwitchCheckedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                PrivacySettingActivity.this.onAutoShareCaptureChanged(compoundButton, z);
            }
        });
        ViewUtils.setClickListenerSafe(this.pushSettingItem, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacySettingActivity.this.onPushSettingClicked(view);
            }
        });
        ViewUtils.setClickListenerSafe(this.adSettingItem, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacySettingActivity.this.onAdSettingClicked(view);
            }
        });
        // An explicit anonymous class, with its own redirect guard in the initializer and in
        // onClick, instead of a method reference.
        ViewUtils.setClickListenerSafe(this.newVersionItem, new View.OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12033, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, PrivacySettingActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12033, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                PrivacySettingActivity.openNewVersionDialog(PrivacySettingActivity.this);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        ViewUtils.setClickListenerSafe(this.searchHistoryItem, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacySettingActivity.this.onSearchHistoryClicked(view);
            }
        });
        ViewUtils.setClickListenerSafe(this.personalizedItem, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacySettingActivity.this.onPersonalizedItemClicked(view);
            }
        });
        ViewUtils.setClickListenerSafe(this.historyItem, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacySettingActivity.this.onHistoryItemClicked(view);
            }
        });
        // Storage, camera, microphone and calendar rows each get their own
        // SystemSettingClickListener, which opens the system page for this app.
        ViewUtils.setClickListenerSafe(this.storagePermissionItem, new SystemSettingClickListener());
        ViewUtils.setClickListenerSafe(this.locationPermissionItem, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacySettingActivity.this.onLocationItemClicked(view);
            }
        });
        ViewUtils.setClickListenerSafe(this.cameraPermissionItem, new SystemSettingClickListener());
        ViewUtils.setClickListenerSafe(this.microphonePermissionItem, new SystemSettingClickListener());
        ViewUtils.setClickListenerSafe(this.calendarPermissionItem, new SystemSettingClickListener());
        // Each init method sets the switch's first value from storage before attaching its
        // listener, so the first value is not treated as a user change.
        initSearchHistorySwitch();
        initPersonalizedSwitch();
        initHistorySwitch();
        ViewUtils.setClickListenerSafe(this.emPrivacyItem, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacySettingActivity.this.onPersonalizedRuleClicked(view);
            }
        });
    }

    /**
     * Finds the rows, decides which are visible and captures the permission sub-descriptions; it
     * reads no permission state, which refreshPermissionStatus does on resume.
     */
    public final void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        SettingItemView2 settingItemView2 = (SettingItemView2) findViewById(PrivacyIdRes.auto_share_capture);
        this.autoShareCaptureItem = settingItemView2;
        boolean enabled = RemoteValueConfig.isCaptureAutoShareEnabled();
        // The flag must be stored before refreshAutoShareCapture, which returns early while it is
        // false.
        this.shareCaptureEnabled = enabled;
        ViewUtils.setVisibleOrGone(settingItemView2, enabled);
        refreshAutoShareCapture();
        // localChannelItem must be assigned before initForbidAutoChangeLocalChannelCell, which
        // uses the field directly.
        this.localChannelItem = (SettingItemView2) findViewById(PrivacyIdRes.local_channel_switch);
        initForbidAutoChangeLocalChannelCell();
        this.pushSettingItem = (SettingItemView2) findViewById(PrivacyIdRes.push_setting);
        this.pushSettingItem.setSubDescColor(AttrRes2.push_sub_desc_color);
        this.adSettingItem = (SettingItemView2) findViewById(PrivacyIdRes.ad_setting);
        // The ad flag is read twice: once to send the report and once to show or hide the row, and
        // both use the same isAdFlagPrimary check.
        if (AdSwitchConfig.INSTANCE.isAdFlagPrimary()) {
            Services.callMayNull(AdReportApi.class, adReportApi -> triggerAdSwitchEvent(adReportApi));
        }
        ViewUtils.setVisibleOrGone(this.adSettingItem, AdSwitchConfig.INSTANCE.isAdFlagPrimary());
        this.newVersionItem = (SettingItemView2) findViewById(PrivacyIdRes.new_version);
        this.permissionContainer = (LinearLayout) findViewById(PrivacyIdRes.permission_container);
        this.storagePermissionItem = (SettingItemView2) findViewById(PrivacyIdRes.storage_permission);
        this.locationPermissionItem = (SettingItemView2) findViewById(PrivacyIdRes.location_permission);
        this.cameraPermissionItem = (SettingItemView2) findViewById(PrivacyIdRes.camera_permission);
        this.microphonePermissionItem = (SettingItemView2) findViewById(PrivacyIdRes.microphone_permission);
        this.calendarPermissionItem = (SettingItemView2) findViewById(PrivacyIdRes.calendar_permission);
        // Permission rows must be found before their sub-descriptions are taken; the desc fields
        // keep those text views for bindPermissionDetailLink.
        this.storageDesc = this.storagePermissionItem.getSubDesc();
        this.locationDesc = this.locationPermissionItem.getSubDesc();
        this.cameraDesc = this.cameraPermissionItem.getSubDesc();
        this.microphoneDesc = this.microphonePermissionItem.getSubDesc();
        this.calendarDesc = this.calendarPermissionItem.getSubDesc();
        ((TitleBarType1) findViewById(ResIds.title_bar)).setTitleText("权限管理");
        this.searchHistoryItem = (SettingItemView2) findViewById(PrivacyIdRes.search_history);
        this.personalizedItem = (SettingItemView2) findViewById(PrivacyIdRes.personalized_recommend);
        this.historyItem = (SettingItemView2) findViewById(PrivacyIdRes.read_history);
        SettingItemView2 settingItemView22 = (SettingItemView2) findViewById(PrivacyIdRes.em_privacy);
        this.emPrivacyItem = settingItemView22;
        // Reports the em_privacy row with click reporting on, exposure reporting off and
        // privacy_btn_type set to dingtui.
        reportElementExposure(settingItemView22, "em_privacy_btn", true, false, "dingtui");
    }

    /**
     * Order: layout, views, listeners, then page report, since each step uses what the one before
     * it set up.
     */
    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        super.onCreate(bundle);
        setContentView(PrivacyDrawableRes.activity_privacy_setting);
        initView();
        initListener();
        setPageInfo();
    }

    /**
     * The flag is the new-version state when the dialog opened, and confirming flips it; for
     * example, with the feature on (true) the close is reported, the manager stores false and the
     * row label becomes the off label.
     */
    public void onNewVersionDialogOkClicked(boolean z, DialogInterface dialogInterface) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, new Object[]{this, Boolean.valueOf(z), dialogInterface});
            return;
        }
        if (z) {
            NewVersionManager.reportNewVersionClose();
        }
        NewVersionManager.setMajorNewVersion(!z);
        setNewVersionStatus(!z);
        dialogInterface.dismiss();
    }

    /**
     * Permission and notification state can change while the user is in system settings, so the
     * screen is refreshed each time it comes back to the front.
     */
    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.onResume();
        refreshPermissionStatus();
    }

    /**
     * Reports the page view with the current channel and main tab; the allow_* values come from
     * PrivacyReportParams.getParams, not from fixed parameters.
     */
    @Override
    public void setPageInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.setPageInfo();
        new PageReport.PageReportBuilder().setPage(this, "pg_setting_privacy").addParam("chl_id", getOperationChannelId()).addParam("tab_id", ChannelNavigator.getMainChannel()).addParam("is_landing_page", 0).dynamicParams(new PrivacyReportParams(null)).reportNow();
    }

    /**
     * PrivacyCheckable callback that actually turns personalised recommendation off on this screen
     * and publishes EventCode(2) to bus listeners.
     */
    @Override
    public void setUnChecked() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        this.personalizedItem.getSwitchBtn().setChecked(false);
        RxBus.getDefault().publish(new EventCode(2));
    }

    /**
     * Thin wrapper over the element reporter; the first boolean sets click reporting, the second
     * sets exposure reporting and the last string goes into privacy_btn_type.
     */
    public final void reportElementExposure(View view, String str, boolean z, boolean z2, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, view, str, Boolean.valueOf(z), Boolean.valueOf(z2), str2);
            return;
        }
        new ElementReporter.ElementReporterBuilder().setElementWithId(view, str).setClickReportAll(z).putParam("privacy_btn_type", str2).setEnableExposure(z2).report();
    }

    /**
     * Returns the provider's privacy title, or an empty string when no PrivacyInfoProvider is
     * registered.
     */
    public final String getPrivacyServiceText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 26);
        if (redirector != null) {
            return (String) redirector.redirect((short) 26, this);
        }
        PrivacyInfoProvider privacyInfoProvider = Services.get(PrivacyInfoProvider.class);
        return privacyInfoProvider != null ? privacyInfoProvider.getPrivacyTitle() : "";
    }

    /**
     * Rebuilds every piece of state that can change outside this screen: permission grants, remote
     * texts, new-version state and notification state.
     */
    public final void refreshPermissionStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // One permission stands for each row; for example storage checks only
        // READ_EXTERNAL_STORAGE and location only ACCESS_COARSE_LOCATION.
        setPermissionSwitchStatus(this.storagePermissionItem, "android.permission.READ_EXTERNAL_STORAGE");
        setPermissionSwitchStatus(this.locationPermissionItem, "android.permission.ACCESS_COARSE_LOCATION");
        setPermissionSwitchStatus(this.cameraPermissionItem, "android.permission.CAMERA");
        setPermissionSwitchStatus(this.microphonePermissionItem, "android.permission.RECORD_AUDIO");
        setPermissionSwitchStatus(this.calendarPermissionItem, "android.permission.WRITE_CALENDAR");
        // The row's label comes from SettingObservable's setting info, while its visibility comes
        // from NewVersionManager, so the two are read from different sources.
        setNewVersionStatus(SettingObservable.getInstance().getSettingInfo().isMajorNewVersion());
        ViewUtils.setVisibleOrGone(this.newVersionItem, NewVersionManager.getInstance().isMajorNewVersion());
        NewsPermissionPrivacySetting newsPermissionPrivacySetting = RemoteConfigHelper.getInstance().getRemoteConfig().newsPermissionPrivacySetting;
        // A permission with no remote entry has its details link hidden; one with an entry gets a
        // link to the detail page.
        bindPermissionDetailLink(this.storageDesc, NewsPermissionPrivacySetting.getStorage(newsPermissionPrivacySetting));
        bindPermissionDetailLink(this.cameraDesc, NewsPermissionPrivacySetting.getCamera(newsPermissionPrivacySetting));
        bindPermissionDetailLink(this.locationDesc, NewsPermissionPrivacySetting.getLocation(newsPermissionPrivacySetting));
        bindPermissionDetailLink(this.microphoneDesc, NewsPermissionPrivacySetting.getMicrophone(newsPermissionPrivacySetting));
        bindPermissionDetailLink(this.calendarDesc, NewsPermissionPrivacySetting.getCalendar(newsPermissionPrivacySetting));
        // Each row passes its own string resource as the fallback;
        // NewsPermissionPrivacySetting.getDescForPermission chooses between that text and the
        // remote entry.
        setPermissionDesc(this.storagePermissionItem, NewsPermissionPrivacySetting.getStorage(newsPermissionPrivacySetting), getString(PrivacyStringRes.privacyClose));
        setPermissionDesc(this.locationPermissionItem, NewsPermissionPrivacySetting.getLocation(newsPermissionPrivacySetting), getString(PrivacyStringRes.privacyCancel));
        setPermissionDesc(this.cameraPermissionItem, NewsPermissionPrivacySetting.getCamera(newsPermissionPrivacySetting), getString(PrivacyStringRes.privacyAgree));
        setPermissionDesc(this.microphonePermissionItem, NewsPermissionPrivacySetting.getMicrophone(newsPermissionPrivacySetting), getString(PrivacyStringRes.privacyHint));
        setPermissionDesc(this.calendarPermissionItem, NewsPermissionPrivacySetting.getCalendar(newsPermissionPrivacySetting), getString(PrivacyStringRes.privacyBody));
        // The em_privacy row is shown only once the provider reports the privacy terms as agreed;
        // its text is then built with no remote entry and the privacy title as fallback.
        ViewUtils.setVisibleOrGone(this.emPrivacyItem, isEmPrivacyEnabled());
        if (isEmPrivacyEnabled()) {
            setPermissionDesc(this.emPrivacyItem, null, getPrivacyServiceText());
        }
        // The whole permission block is hidden when remote config has no permission setting at
        // all, even though the per-row texts above were already filled with fallbacks.
        ViewUtils.setVisibleOrGone(this.permissionContainer, RemoteConfigHelper.getInstance().getRemoteConfig().newsPermissionPrivacySetting != null);
        // With notifications enabled the push row's sub-text is cleared; otherwise it shows a
        // fixed warning that important news may be missed.
        if (NotificationStatus.isNotificationEnabled()) {
            this.pushSettingItem.setSubDesc("");
        } else {
            this.pushSettingItem.setSubDesc("当前处于关闭状态，会错过重要资讯");
        }
    }

    /**
     * The switch starts from PersonalizedSwitchManager's current state, then gets the listener
     * that routes turning off through the confirmation page.
     */
    public final void initPersonalizedSwitch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        SettingItemView2 settingItemView2 = this.personalizedItem;
        PersonalizedSwitchManager instance = PersonalizedSwitchManager.INSTANCE;
        settingItemView2.setSwitch(PersonalizedSwitchManager.isPersonalizedSwitchOpen());
        this.personalizedItem.setSwitchCheckedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                PrivacySettingActivity.this.onPersonalizedSwitchChanged(compoundButton, z);
            }
        });
    }

    /**
     * The switch starts from the saved read-history flag; changes then go through
     * onReadHistorySwitchChanged.
     */
    public final void initHistorySwitch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        this.historyItem.setSwitch(PrefsHelper.isReadHistory());
        this.historyItem.setSwitchCheckedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                PrivacySettingActivity.this.onReadHistorySwitchChanged(compoundButton, z);
            }
        });
    }

    /**
     * The switch starts on only when the stored value is exactly 1.
     */
    public final void initSearchHistorySwitch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        this.searchHistoryItem.setSwitch(isSearchHistoryEnabled());
        this.searchHistoryItem.setSwitchCheckedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                PrivacySettingActivity.this.onSearchHistorySwitchChanged(compoundButton, z);
            }
        });
    }

    /**
     * Checks the given permissions against the application context through
     * PermissionUtils.hasPermissions.
     */
    public final boolean isPermissionGranted(String... strArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, this, strArr);
        }
        return PermissionUtils.hasPermissions(AppUtil.getGlobalApplication(), strArr);
    }

    /**
     * Returns false when no PrivacyInfoProvider is registered, which hides the em_privacy row.
     */
    public final boolean isEmPrivacyEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 27);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 27, this);
        }
        PrivacyInfoProvider privacyInfoProvider = Services.get(PrivacyInfoProvider.class);
        if (privacyInfoProvider != null) {
            return privacyInfoProvider.isAgreed();
        }
        return false;
    }

    /**
     * A null entry is allowed; the em_privacy row passes null so its text comes only from the
     * fallback string.
     */
    public final void setPermissionDesc(SettingItemView2 settingItemView2, NewsPermissionPrivacySetting.PrivacySettingItem privacySettingItem, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, settingItemView2, privacySettingItem, str);
            return;
        }
        settingItemView2.setLeftDesc(NewsPermissionPrivacySetting.getDescForPermission(privacySettingItem, str));
    }

    /**
     * Shows one of two fixed right-side labels, chosen by the flag passed in.
     */
    public final void setNewVersionStatus(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, z);
            return;
        }
        String str;
        if (z) {
            str = "\u5df2\u5f00\u542f";
        } else {
            str = "\u5df2\u5173\u95ed";
        }
        this.newVersionItem.setRightDesc(str);
    }

    /**
     * Builds a link from a fixed prefix followed by the permission's title, with the title
     * coloured by the skin's link color; a null entry hides the text view instead.
     */
    public final void bindPermissionDetailLink(TextView textView, final NewsPermissionPrivacySetting.PrivacySettingItem privacySettingItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, textView, privacySettingItem);
            return;
        }
        if (null == privacySettingItem) {
            ViewUtils.setVisibleOrGone(textView, false);
            return;
        }
        ViewUtils.setVisibleOrGone(textView, true);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append((CharSequence) "查看详细");
        SpannableString spannableString = new SpannableString(NewsPermissionPrivacySetting.getTitleForPermission(privacySettingItem));
        // The movement method lets the text view handle touches on spans, but the click action
        // itself is the view's OnClickListener below, which covers the whole text.
        textView.setMovementMethod(new ClickableSpanMovementMethod());
        // The colour span runs from 0 to the title's length, so only the title and not the prefix
        // is coloured.
        spannableString.setSpan(new ForegroundColorSpan(SkinHelper.getThemeColor(AttrRes2.permission_link_color)), 0, spannableString.length(), 33);
        spannableStringBuilder.append((CharSequence) spannableString);
        ViewUtils.setTextValue(textView, spannableStringBuilder);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacySettingActivity.this.onPermissionDetailClicked(privacySettingItem, view);
            }
        });
    }

    /**
     * Sets the right-side label to one of two fixed texts, depending on whether the permission
     * check passes; the switch itself is not changed.
     */
    public final void setPermissionSwitchStatus(SettingItemView2 settingItemView2, String... strArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, settingItemView2, strArr);
            return;
        }
        settingItemView2.setRightDesc(isPermissionGranted(strArr) ? "已开启" : "去设置");
    }

    /**
     * Two-button confirmation for turning off search history: the positive button runs
     * onConfirmCloseSearchHistory and the negative one cancels.
     */
    public final void showClearHistoryDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        DialogBuilder.createDialogBuilder(this).setMessage("关闭后，你的搜索历史和对应浏览历史将不会被记录").setPositiveButton("确定关闭", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                PrivacySettingActivity.this.onConfirmCloseSearchHistory(dialogInterface, i);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                PrivacySettingActivity.onCancelDialogClicked(dialogInterface, i);
            }
        }).create().show();
    }

    /**
     * Reads the new-version state once; the title wording and the value passed to the OK handler
     * both come from that one reading.
     */
    public final void showNewVersionDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        boolean isMajorNewVersion = SettingObservable.getInstance().getSettingInfo().isMajorNewVersion();
        // Confirming calls onNewVersionDialogOkClicked with the state seen when the dialog opened,
        // which flips it; cancel only dismisses.
        DialogBuilder.createDialogBuilder(this).setTitle("确定" + (isMajorNewVersion ? "关闭" : "开启") + "新版功能吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12036, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, new Object[]{this, PrivacySettingActivity.this, Boolean.valueOf(isMajorNewVersion)});
                }
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12036, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, dialogInterface, i);
                    return;
                }
                PrivacySettingActivity.this.onNewVersionDialogOkClicked(isMajorNewVersion, dialogInterface);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12035, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, PrivacySettingActivity.this);
                }
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12035, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, dialogInterface, i);
                    return;
                }
                dialogInterface.dismiss();
            }
        }).create().show();
    }

    /**
     * Flips the stored auto-share value instead of using the switch's checked state; for example
     * stored true becomes false, is pushed to SettingObservable, saved through SettingPrefs, and
     * then the switch is set to match.
     */
    public final void toggleAutoShareCapture() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        // Without setting info nothing is toggled or saved, and the switch keeps whatever state
        // the click gave it.
        if (settingInfo == null) {
            return;
        }
        settingInfo.setAutoShareCapture(!settingInfo.isAutoShareCapture());
        SettingObservable.getInstance().updateData(settingInfo);
        SettingPrefs.saveSettings(settingInfo);
        refreshAutoShareCapture();
    }

    /**
     * Makes the switch match the stored value; nothing happens while the remote auto-share flag is
     * off or setting info is missing.
     */
    public final void refreshAutoShareCapture() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (!this.shareCaptureEnabled) {
            return;
        }
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        if (settingInfo == null) {
            return;
        }
        this.autoShareCaptureItem.setSwitch(settingInfo.isAutoShareCapture());
    }

    /**
     * The touch tracker is called before dispatch and again after it with the result, so it sees
     * both the event and whether it was handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 51);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 51, this, event);
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    /**
     * Passes configuration changes on to the user-action tracker after the normal handling.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12039, (short) 50);
        if (redirector != null) {
            redirector.redirect((short) 50, this, configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    /**
     * Inner rather than static so that it can open this activity's app settings page; the four
     * permission rows that do not use a custom route share this behaviour.
     */
    public class SystemSettingClickListener implements View.OnClickListener {
        public SystemSettingClickListener() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12037, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, PrivacySettingActivity.this);
            }
        }

        @Override
        public void onClick(View view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12037, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, view);
                return;
            }
            EventCollector.getInstance().onViewClickedBefore(view);
            StartupUtils.openAppSettings(PrivacySettingActivity.this);
            EventCollector.getInstance().onViewClicked(view);
        }
    }

    /**
     * Builds the page report's dynamic parameters; it is created with null, and getParams reads
     * the current switch states each time it is called.
     */
    public static class PrivacyReportParams extends WeakHolder<Void> {
        public PrivacyReportParams(@Nullable Void r2) {
            super(r2);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12038, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, r2);
            }
        }

        @Override
        public Map<String, Object> getParams() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12038, (short) 2);
            if (redirector != null) {
                return (Map) redirector.redirect((short) 2, this);
            }
            // Each value is 1 or 0: allow_search_info follows the search history preference and
            // allow_recommend follows the personalised switch.
            HashMap hashMap = new HashMap();
            hashMap.put("allow_search_info", Integer.valueOf(isSearchInfoAllowed() ? 1 : 0));
            hashMap.put("allow_recommend", Integer.valueOf(PersonalizedSwitchManager.isPersonalizedSwitchOpen() ? 1 : 0));
            return hashMap;
        }
    }
}
