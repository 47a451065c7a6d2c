/*
 * Base fragment for business pages that ties a sliding fragment to theme changes, user-operation
 * recording, share dialogs, page-exposure reporting and screen-width events. onCreate registers
 * with the ThemeSettingsHelper singleton, reads pageJumpFrom from the intent extras and subscribes
 * to ScreenWidthEvent until DESTROY. onStart applies immersive mode and reports the page. onResume
 * records showPage and onDestroy records destroyPage, then releases the share dialog and theme
 * listener. The getOperation* methods give defaults a subclass can override to describe the page.
 * Each method, and the event lambda, first asks PatchRedirectCenter for a redirector under class
 * id 24307 and its own index, and when one exists the call goes to it instead.
 */
package com.tencent.news.basebiz;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.api.BarModeHost;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.boss.UserOperationRecorder;
import com.tencent.news.config.PageJumpFrom;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.PropertyReporter;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogFactory;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.ui.slidingout.SlidingBaseFragment;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.folddevice.FoldDeviceHelper;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.trello.rxlifecycle.android.FragmentEvent;

public abstract class BaseBizFragment extends SlidingBaseFragment
        implements ShareDialogHolder, ThemeSettingsHelper.ThemeObserver, BarModeHost
        , UserOperationRecorder.OperationRecorderListener, PageJumpFrom.PageJumpFromProvider {

    /**
     * Null until onCreate fetches the singleton; onDestroy checks it before removing the listener.
     */
    public ThemeSettingsHelper themeHelper;

    /**
     * Filled from the intent extras under key_pageJumpFrom in parseIntentParams and may stay null.
     */
    @PageJumpFrom
    public String pageJumpFrom;

    public BaseBizFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        themeHelper = null;
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        // Runs on every onStart, so the bars follow whatever isImmersiveEnabled returns at that
        // moment.
        applyImmersiveMode(isImmersiveEnabled());
    }

    @Override
    public String getOperationPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        // Default page type is the runtime class's simple name, so a subclass named FooFragment
        // reports FooFragment. The same value appears in the pageJumpFrom log line.
        return getClass().getSimpleName();
    }

    @Override
    public Item getOperationArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 17);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 17, this);
        }
        // No article by default; reportPageShow passes this null on to
        // PropertyReporter.reportItem.
        return null;
    }

    public String getOperationTabId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        // Default tab is ChannelNavigator's main channel, read on each call rather than cached.
        return ChannelNavigator.getMainChannel();
    }

    public String getOperationChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, this);
        }
        // Default channel is the top channel, which reportPageShow also sends.
        return ChannelNavigator.getTopChannel();
    }

    public String getOperationExtraId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, this);
        }
        // Empty string rather than null by default.
        return "";
    }

    @Override
    public void setPageInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
        }
    }

    public Context getOperationContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 15);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 15, this);
        }
        return getHostContext();
    }

    /**
     * Created lazily by getShareDialog; stays null if never requested, which is why onDestroy
     * checks it before unRegister.
     */
    public ShareDialog shareDialog;

    @Override
    public ShareDialog getShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 23);
        if (redirector != null) {
            return (ShareDialog) redirector.redirect((short) 23, this);
        }
        // One dialog per fragment while the field stays set; createShareDialog decides which
        // dialog is built.
        if (shareDialog == null) {
            shareDialog = createShareDialog();
        }
        return shareDialog;
    }

    public ShareDialog createShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 22);
        if (redirector != null) {
            return (ShareDialog) redirector.redirect((short) 22, this);
        }
        // requireContext throws IllegalStateException when the fragment is not attached, so the
        // dialog can only be created while attached.
        return Services.call(ShareDialogFactory.class).createDialog(requireContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        // The theme listener added here is removed in onDestroy, pairing the registration with the
        // fragment's lifetime.
        themeHelper = ThemeSettingsHelper.getInstance();
        themeHelper.addThemeListener(this);
        super.onCreate(savedInstanceState);
        // Parsing happens after super.onCreate, using the merged bundle from getIntentBundle.
        // savedInstanceState is only passed along.
        parseIntentParams(getIntentBundle(), savedInstanceState);
        // Subscribing during onCreate lets bindUntilEvent end the subscription at DESTROY.
        registerSmallestScreenSub();
    }

    public Bundle getIntentBundle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 4);
        if (redirector != null) {
            return (Bundle) redirector.redirect((short) 4, this);
        }
        // Copies the fragment arguments into the host activity's intent before reading its extras,
        // so keys from both end up in one bundle. On a clash the argument value replaces the
        // intent's, and the activity's intent stays changed for later readers. Returns null when
        // the fragment is detached or the activity has no intent.
        if (getActivity() != null && getActivity().getIntent() != null) {
            if (getArguments() != null) {
                getActivity().getIntent().putExtras(getArguments());
            }
            return getActivity().getIntent().getExtras();
        }
        return null;
    }

    @CallSuper
    public void parseIntentParams(Bundle intentBundle, Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, intentBundle, savedInstanceState);
            return;
        }
        try {
            // A null bundle leaves pageJumpFrom as it was. Any exception while reading is logged,
            // and shown as a tip only in debug mode, instead of propagating out of onCreate.
            if (intentBundle != null) {
                pageJumpFrom = intentBundle.getString("key_pageJumpFrom");
                if (!StringUtil.isEmpty(pageJumpFrom)) {
                    // Logs only when a non-empty jump source was supplied.
                    LogFacade.warnMessage("BaseBizFragment", "启动页面:" + getOperationPageType() + ", pageJumpFrom:" + pageJumpFrom);
                }
            }
        } catch (Exception e) {
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showTip("CommonIntentParam 数据异常");
            }
            LogFacade.errorWithThrowable("BaseActivity", "CommonIntentParam 数据解析异常", e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, savedInstanceState);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        UserOperationRecorder.onPageCreated(this);
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onStart();
        // The theme is applied before the report, and both run on each onStart, so every return to
        // the visible state is reported again, not just the first.
        applyTheme();
        reportPageShow();
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.onResume();
        SystemClock.elapsedRealtime();
        // showPage is recorded on every resume; onDestroy records the matching destroyPage.
        UserOperationRecorder.recordAction(this, UserOperationRecorder.ActionType.showPage);
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // destroyPage is recorded before any teardown, and the share dialog and theme listener are
        // released before super.onDestroy.
        UserOperationRecorder.recordAction(this, UserOperationRecorder.ActionType.destroyPage);
        if (shareDialog != null) {
            shareDialog.unRegister();
        }
        if (themeHelper != null) {
            themeHelper.removeThemeListener(this);
        }
        super.onDestroy();
    }

    public final void registerSmallestScreenSub() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Listens on the default RxBus. bindUntilEvent(DESTROY) ends the subscription when the
        // fragment is destroyed. The event's contents are ignored; it only triggers
        // onSmallestScreenWidthChanged. Being final, this subscription can't be dropped by a
        // subclass.
        RxBus.getDefault().toObservable(FoldDeviceHelper.ScreenWidthEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe((FoldDeviceHelper.ScreenWidthEvent event) -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(24307, (short) 28);
            if (lambdaRedirector != null) {
                lambdaRedirector.redirect((short) 28, this, event);
            } else {
                onSmallestScreenWidthChanged();
            }
        });
    }

    /**
     * Called for each ScreenWidthEvent; does no work of its own beyond the redirector check.
     */
    public void onSmallestScreenWidthChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
        }
    }

    public void reportPageShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // With the default getters this reports a null article, an empty page type and the top
        // channel.
        Services.call(PropertyReporter.class).reportItem(getOperationArticle(), getCurrentItemPageType(), getOperationChannelId());
    }

    public String getCurrentItemPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return "";
    }

    @Override
    public String getPageJumpFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        // Turns a null pageJumpFrom into an empty string, so this getter never returns null.
        return StringUtil.nullToEmpty(pageJumpFrom);
    }

    @Override
    public void setStatusBarLightMode(boolean darkMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, darkMode);
            return;
        }
        // Stores the flag through the superclass, then reapplies the immersive status bar so the
        // change shows at once.
        setImmersiveStatusBarLightMode(darkMode);
        ImmersiveHelper.setImmersiveStatusBar(this);
    }

    @Override
    public void setNavigationBarDarkMode(boolean darkMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, darkMode);
            return;
        }
        setImmersiveNavigationBarDarkMode(darkMode);
        // Goes through the same ImmersiveHelper.setImmersiveStatusBar call as the status-bar
        // setter after storing the navigation-bar flag.
        ImmersiveHelper.setImmersiveStatusBar(this);
    }

    @Override
    public boolean isStatusBarLightMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24307, (short) 25);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 25, this)).booleanValue();
        }
        // Day mode means a light status bar. themeHelper must already be set by onCreate, or this
        // throws NullPointerException.
        return themeHelper.isDayMode();
    }

}
