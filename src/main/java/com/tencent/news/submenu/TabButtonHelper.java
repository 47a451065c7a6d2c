/*
 * Configures the tab bar's entry and function buttons. It gives each button a view model, a cell
 * factory, a status and an exposure report. Loading the class also subscribes to `BarSkinEvent`,
 * so every button held by `TabEntryHub` is refreshed when the skin changes. `SkinNameResolver`
 * maps a channel id to a skin lottie file path, preferring the default path over the channel path.
 */
package com.tencent.news.submenu;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder;
import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.barskin.model.BarSkinEvent;
import com.tencent.news.barskin.model.BarSkinResPath;
import com.tencent.news.listpreload.IPreloadViewFactory;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.FuncBtnType;
import com.tencent.news.qnchannel.api.IIconStyle;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.submenu.utils.MiddleTabChecker;
import com.tencent.news.submenu.widget.FuncButtonInfo;
import com.tencent.news.submenu.widget.GroupChannelInfo;
import com.tencent.news.submenu.widget.TabEntryButton;
import com.tencent.news.submenu.widget.TabEntryHub;
import com.tencent.news.submenu.widget.TabFunctionButton;
import com.tencent.news.submenu.widget.UrlResolver;
import com.tencent.news.ui.debug.DebugApi;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.DimenUtils;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class TabButtonHelper {
    static {
        // The skin subscription is made once, when the class is first initialized, and nothing
        // here unsubscribes it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11773, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
        } else {
            // Refresh all tab buttons whenever the bar skin changes
            RxBus.getDefault().toObservable(BarSkinEvent.class).subscribe(new Action1() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11771, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                // Untyped `Action1` entry point; it casts and forwards to the `BarSkinEvent`
                // overload.
                @Override
                public void call(Object obj) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11771, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, obj);
                        return;
                    }
                    call((BarSkinEvent) obj);
                }

                public void call(BarSkinEvent barSkinEvent) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11771, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, barSkinEvent);
                        return;
                    }
                    TabEntryHub.getInstance().updateAllButtons();
                }
            });
        }
    }

    /**
     * The remote value defaults to 1, so a missing setting still yields the dimension resource.
     * Any other value, for example 0, returns -1, and that is what `bindEntryButton` then passes
     * to `setMaxHeight`.
     */
    public static int getTabLimitHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11773, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6);
        }
        if (RemoteValueConfig.getRemoteInt("bottom_tab_limit_height", 1) == 1) {
            return DimenUtils.getDimen(ResourceIds.tab_bar_limit_height);
        }
        return -1;
    }

    /**
     * A middle tab starts as `unselect`, every other tab as `normal`. Clicks are disabled, and
     * `disableWebCell` receives `isTabEnabled()`, which is true without a redirector. The preload
     * view factory goes to the cell factory, and an `em_tab_btn` exposure is reported at once.
     */
    public static void bindEntryButton(@NonNull TabEntryButton tabEntryButton, @ChannelTabId String tabId, IPreloadViewFactory iPreloadViewFactory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11773, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, tabEntryButton, tabId, iPreloadViewFactory);
            return;
        }
        String entryStatus;
        if (MiddleTabChecker.isTabMiddle(tabId)) {
            entryStatus = "unselect";
        } else {
            entryStatus = "normal";
        }
        tabEntryButton.disableClick(true).setEntryStatus(entryStatus).setMaxHeight(getTabLimitHeight()).disableWebCell(isTabEnabled()).setViewModel(new GroupChannelInfo(new SkinNameResolver(), tabId)).initialize(new SubmenuCellFactory(iPreloadViewFactory), tabId);
        buildExposureReport(tabEntryButton, "em_tab_btn", tabId).report();
    }

    /**
     * The cell key is `tabId` concatenated with `funcType`, so two function types on one tab get
     * distinct keys. `tab_func_type` is reported as null when `ChannelDataHelper` has no icon
     * style for the pair. Debug builds also bind the view to `DebugApi` when that service is
     * available.
     */
    public static void bindFunctionButton(@NonNull TabFunctionButton tabFunctionBtn, @ChannelTabId String tabId, @FuncBtnType String funcType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11773, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, tabFunctionBtn, tabId, funcType);
            return;
        }
        tabFunctionBtn.setEntryStatus("normal").disableWebCell(true).setViewModel(new FuncButtonInfo(new SkinNameResolver(), tabId, funcType)).initialize(new SubmenuCellFactory(), tabId + funcType);
        IIconStyle iconStyle = ChannelDataHelper.getFunctionButton(tabId, funcType);
        buildExposureReport(tabFunctionBtn, "em_tab_func_btn", tabId).putParam("tab_func_type", iconStyle != null ? iconStyle.getTypeId() : null).report();
        if (AppUtil.isDebugMode()) {
            DebugApi debugService = Services.call(DebugApi.class);
            if (debugService != null) {
                debugService.bindView(tabFunctionBtn);
            }
        }
    }

    /**
     * Unlike `bindEntryButton`, clicks stay enabled, no height limit or preload factory is set,
     * and the report computes its red dot parameter through a supplier when it is sent, not at
     * bind time.
     */
    public static void bindEntryButtonSimple(@NonNull TabEntryButton tabEntryButton, @ChannelTabId String tabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11773, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, tabEntryButton, tabId);
            return;
        }
        tabEntryButton.setEntryStatus("normal").setViewModel(new GroupChannelInfo(new SkinNameResolver(), tabId)).initialize(new SubmenuCellFactory(), tabId);
        buildExposureReport(tabEntryButton, "em_tab_btn", tabId).setDynamicParams(() -> buildRedpointParams(tabId)).setExposeAll(true).report();
        if (AppUtil.isDebugMode()) {
            DebugApi debugService = Services.call(DebugApi.class);
            if (debugService != null) {
                debugService.bindView(tabEntryButton);
            }
        }
    }

    /**
     * `have_redpoint` is 1 when `TabRedDotRegistry` shows a red dot for the tab, else 0.
     */
    public static Map<String, Object> buildRedpointParams(String tabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11773, (short) 8);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 8, tabId);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("have_redpoint", Integer.valueOf(TabRedDotRegistry.isRedDotVisible(tabId) ? 1 : 0));
        return hashMap;
    }

    /**
     * Returns an unsent builder carrying `tab_id` and the tab's group id as `tab_setid`; callers
     * add their own params and call `report()`. Entry buttons are passed here too, so
     * `TabEntryButton` must be a `TabFunctionButton`.
     */
    public static ElementReporterBuilder buildExposureReport(@NonNull TabFunctionButton tabFunctionButton, String elementId, @ChannelTabId String tabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11773, (short) 5);
        if (redirector != null) {
            return (ElementReporterBuilder) redirector.redirect((short) 5, tabFunctionButton, elementId, tabId);
        }
        return new ElementReporterBuilder().setElementWithId(tabFunctionButton, elementId).putParam("tab_id", tabId).putParam("tab_setid", ChannelDataHelper.getGroupId(tabId));
    }

    /**
     * Without a redirector this is always true.
     */
    public static boolean isTabEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11773, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7);
        }
        return true;
    }

    /**
     * `UrlResolver` that finds a lottie file for a channel in the current bar skin, or returns
     * null.
     */
    public static class SkinNameResolver implements UrlResolver {
        public SkinNameResolver() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11772, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public String resolve(String channelId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11772, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this, channelId);
            }
            // With skins disabled no path is returned, whatever files exist.
            if (!BarSkinManager.isSkinEnabled()) {
                return null;
            }
            // A default path that exists wins without checking `isSkinActive()`; the channel path
            // also needs an active skin. Both paths use the key `qn_` plus the channel id.
            String skinKey = buildSkinKey(channelId);
            String defaultLottiePath = BarSkinResPath.getDefaultLottiePath(skinKey);
            boolean pathExists = FileUtil2.pathExists(defaultLottiePath);
            if (pathExists) {
                return defaultLottiePath;
            }
            String channelLottiePath = BarSkinResPath.getChannelLottiePath(buildSkinKey(channelId));
            if (FileUtil2.pathExists(channelLottiePath) && BarSkinManager.isSkinActive()) {
                return channelLottiePath;
            }
            return null;
        }

        public final String buildSkinKey(String channelId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11772, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this, channelId);
            }
            return "qn_" + channelId;
        }
    }
}
