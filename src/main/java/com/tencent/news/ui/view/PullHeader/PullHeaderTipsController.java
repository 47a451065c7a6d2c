/*
 * Decides which pull-to-refresh tip a news channel list shows after a refresh, and drives the tip
 * view through a PullTipsHelper obtained from the PullHeaderHost. Entry points such as
 * showRefreshTips, showRefreshResult and showRefreshCountTips pick the text: the caller's text,
 * the remote config text or a default resource string. They fill in the "#n#" item count, then
 * show a plain tip, show a clickable no-update tip that routes to the news_recommend_main tab, or
 * show nothing. After showing a tip they post a hold of the host's top status to the main handler;
 * when they show none they reset it with setTopStatus(false, true). When the host has no tips bar,
 * tipsHelper stays null and those entry points only reset the top status.
 */
package com.tencent.news.ui.view.PullHeader;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.managers.jump.SchemeUrlBuilder;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.ui.tab.utils.TabUpdateTextHelper;
import com.tencent.news.ui.view.RefreshTipBarAnimManager;
import com.tencent.news.ui.view.RssGirlView;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class PullHeaderTipsController {
    /**
     * Display style passed for result code 2, taken from the RESET stay duration; it is 0 when the
     * class initializer is redirected.
     */
    public static final int resetStyle;
    /**
     * Fallback tip text read from a string resource; it is the last choice in resolveTipsText and
     * is used wherever a count is too small or missing.
     */
    public static final String defaultTip;
    /**
     * Null when the host had no tips bar at construction; every use below checks it first, except
     * the click listener, which is only created after a non-null helper was found.
     */
    @Nullable
    public PullTipsHelper tipsHelper;
    public Context context;
    public String channelId;
    public String channelName;
    /**
     * Owner of the list view; it supplies the tips bar and helper, and receives the top-status
     * hold or reset after each refresh tip decision.
     */
    public PullHeaderHost host;

    static {
        // If a redirector is registered for this id, it replaces the initializer and both
        // constants fall back to 0 and null; the same check opens every method below and, when it
        // fires, skips the method body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28);
            resetStyle = 0;
            defaultTip = null;
        } else {
            resetStyle = RefreshTipBarAnimManager.StayDuration.RESET.getStyle();
            defaultTip = ViewUtils.getStringRes(NewsListResourceIdsAlt.altResId23);
        }
    }

    /**
     * Per-refresh decision about count-based tip text: build() either shows the no-update tip
     * itself and marks the builder consumed, or leaves a final text for the caller to show.
     */
    public class RefreshTipBuilder {
        public boolean consumed;
        public String text;
        public int count;
        public boolean replaceNumber;
        public boolean allFiltered;

        /**
         * tipsMsg is the resolved text, i the number of new items, z whether the text holds the
         * #n# placeholder, and z2 whether all pulled items were filtered.
         */
        public RefreshTipBuilder(String tipsMsg, int i, boolean z, boolean z2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28128, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, PullHeaderTipsController.this, tipsMsg, Integer.valueOf(i),
                        Boolean.valueOf(z), Boolean.valueOf(z2));
                return;
            }
            this.text = tipsMsg;
            this.count = i;
            this.replaceNumber = z;
            this.allFiltered = z2;
        }

        public String getText() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28128, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            }
            return this.text;
        }

        /**
         * Three cases by count. At zero or less it logs a warning, plus a toast in internal debug
         * builds; when shouldShowTips allows, it shows the no-update tip, posts the hold and
         * returns consumed, otherwise the text comes back unchanged. Below the remote not-enough
         * slop, the text becomes defaultTip and a not-enough report is sent. Otherwise #n# is
         * replaced when present. Example with slop 3 and text "#n# new": count 5 gives "5 new",
         * count 2 gives defaultTip, count 0 takes the no-update branch.
         */
        public RefreshTipBuilder build() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28128, (short) 4);
            if (redirector != null) {
                return (RefreshTipBuilder) redirector.redirect((short) 4, this);
            }
            String channelOf;
            int i = this.count;
            if (i <= 0) {
                NewsChannelLog.logWarn(PullHeaderTipsController.accessChannelId(PullHeaderTipsController.this), "ListRefreshTipsController", "下拉数据全被排重");
                if (AppUtil.isDebugMode() && AppEnv.isInternalBuild()) {
                    ToastHelper2.getInstance().showIfEnabled("Debug：下拉数据全被排重");
                }
                // shouldShowTips returns false when allFiltered is set, so this branch fires only
                // for a false flag in a channel shouldShowTips does not exclude.
                if (PullHeaderTipsController.this.shouldShowTips(this.text, this.allFiltered)) {
                    PullHeaderTipsController.this.showNoUpdateTips(true);
                    PullHeaderTipsController.accessPostHoldTopStatus(PullHeaderTipsController.this);
                    // Consumed tells showRefreshTips to return at once, since the tip and the hold
                    // are already handled here.
                    this.consumed = true;
                    return this;
                }
            } else if (i < RemoteConfigValues.getNewsNotEnoughSlop()) {
                this.text = PullHeaderTipsController.accessDefaultTip();
                channelOf = PullHeaderTipsController.accessChannelId(PullHeaderTipsController.this);
                PullHeaderTipsController.accessReportNotEnoughTips(channelOf);
            } else if (this.replaceNumber) {
                // "#n#" is the placeholder for the number of new items
                this.text = this.text.replaceAll("#n#", "" + this.count);
            }
            // Every non-consumed path reaches here and leaves showing the text to the caller,
            // including a zero count that shouldShowTips rejected.
            this.consumed = false;
            return this;
        }

        public boolean isConsumed() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28128, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this);
            }
            return this.consumed;
        }
    }

    /**
     * Looks up the tips bar during construction; if the host cannot find it then, tipsHelper stays
     * null until initTipsHelper runs again.
     */
    public PullHeaderTipsController(Context context, String str, String str2, PullHeaderHost pullHeaderHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, str, str2, pullHeaderHost);
            return;
        }
        this.context = context;
        this.channelId = str;
        this.channelName = str2;
        this.host = pullHeaderHost;
        initTipsHelper();
    }

    /**
     * Runs on the main handler via postHoldTopStatus, after the tip has been handed to the helper.
     */
    private void holdTopStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        this.host.setTopStatusHold(getChannelName());
    }

    /**
     * Static bridges such as this one let the inner builder and the anonymous click listener reach
     * instance and private members; each one only forwards.
     */
    public static String accessChannelId(PullHeaderTipsController pullHeaderTipsController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, pullHeaderTipsController);
        }
        return pullHeaderTipsController.getChannelId();
    }

    public static void accessReportNotEnoughTips(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, str);
            return;
        }
        reportNotEnoughTips(str);
    }

    public static Context accessContext(PullHeaderTipsController pullHeaderTipsController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 24);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 24, pullHeaderTipsController);
        }
        return pullHeaderTipsController.getContext();
    }

    public static void accessPostHoldTopStatus(PullHeaderTipsController pullHeaderTipsController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, pullHeaderTipsController);
            return;
        }
        pullHeaderTipsController.postHoldTopStatus();
    }

    public static String accessDefaultTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 26);
        if (redirector != null) {
            return (String) redirector.redirect((short) 26);
        }
        return defaultTip;
    }

    /**
     * Creates the helper from the host's tips bar and hides the bar (8 is View.GONE) until a tip
     * is shown; with no bar, tipsHelper is left as it was.
     */
    public final void initTipsHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        RssGirlView tipsBar = this.host.findPullTipsBar();
        if (tipsBar != null) {
            this.tipsHelper = this.host.getPullTipsHelper(tipsBar, getChannelName());
            ViewUtils.setViewVisibility(tipsBar, 8);
        }
    }

    public static void reportNotEnoughTips(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, str);
            return;
        }
        // Reports a not-enough tip under the channel id; build() calls it when the new item count
        // is positive but below the slop.
        new ReportBuilder("boss_show_not_enough_tips").put2("channel", str).report();
    }

    /**
     * isAllFiltered is sent as 1 or 0.
     */
    public static void reportEmptyTipsClick(String str, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, str, z);
            return;
        }
        new ReportBuilder("boss_empty_tips_click").put2("channel", str).put2("isAllFiltered", z ? 1 : 0).report();
    }

    public static void reportShowEmptyTips(String str, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, str, z);
            return;
        }
        new ReportBuilder("boss_show_empty_tips").put2("channel", str).put2("isAllFiltered", z ? 1 : 0).report();
    }

    /**
     * First non-empty of the caller's text, the remote config tip message and defaultTip, so the
     * result is the resource default whenever the first two are empty.
     */
    public final String resolveTipsText(@Nullable String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this, str);
        }
        return StringUtil.firstNotEmpty(str, RemoteValueConfig.getRefreshTipsMsg(), defaultTip);
    }

    public static void accessReportEmptyTipsClick(String str, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, str, z);
            return;
        }
        reportEmptyTipsClick(str, z);
    }

    /**
     * Shows a tip only when result is 0; any other result, or a missing helper, resets the top
     * status instead. No #n# substitution happens here, so a placeholder in tips is shown as is.
     */
    public void showRefreshResult(int result, @Nullable String tips) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, result, tips);
            return;
        }
        boolean z = result == 2 ? false : result == 0;
        boolean z2 = false;
        if (this.tipsHelper != null && z) {
            int i = result == 2 ? resetStyle : 0;
            String tipsText = resolveTipsText(tips);
            this.tipsHelper.showPullTips(getChannelName(), tipsText, null, true, i);
            z2 = true;
        }
        if (z2) {
            postHoldTopStatus();
        } else {
            this.host.setTopStatus(false, true);
        }
    }

    /**
     * Builds a no-update message naming the channel, with the tab text filled in by
     * TabUpdateTextHelper, and shows it clickable with the CLICKABLE stay style. The show report
     * is sent even when there is no helper or the text is empty.
     */
    public void showNoUpdateTips(boolean allFiltered) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, allFiltered);
            return;
        }
        String text = TabUpdateTextHelper.formatTabText(getChannelName() + "暂无更新，去%s页卡看更多>", "news_recommend_main");
        if (this.tipsHelper != null && !StringUtil.isEmpty(text)) {
            // The anonymous listener captures allFiltered, so the click report carries the same
            // flag as the show report below.
            this.tipsHelper.showPullTips(getChannelName(), text, new View.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28127, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, new Object[]{this, PullHeaderTipsController.this, Boolean.valueOf(allFiltered)});
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28127, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, v);
                        return;
                    }
                    // A click hides the tip through setTipsText, reports the click, then opens the
                    // news_recommend_main tab via a scheme URL built with the refreshTips source;
                    // EventCollector brackets the handler.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    PullHeaderTipsController pullHeaderTipsController = PullHeaderTipsController.this;
                    pullHeaderTipsController.tipsHelper.setTipsText(pullHeaderTipsController.getChannelName());
                    PullHeaderTipsController.accessReportEmptyTipsClick(PullHeaderTipsController.accessChannelId(PullHeaderTipsController.this), allFiltered);
                    RouterFacade.requestFromString(PullHeaderTipsController.accessContext(PullHeaderTipsController.this), SchemeUrlBuilder.buildTabUrl("news_recommend_main", "", "refreshTips")).start();
                    EventCollector.getInstance().onViewClicked(v);
                }
            }, true, RefreshTipBarAnimManager.StayDuration.CLICKABLE.getStyle());
        }
        reportShowEmptyTips(getChannelId(), allFiltered);
    }

    /**
     * Hides through setTipsText with the current channel name; does nothing without a helper.
     */
    public void hideTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        PullTipsHelper pullTipsHelper = this.tipsHelper;
        if (pullTipsHelper != null) {
            pullTipsHelper.setTipsText(getChannelName());
        }
    }

    /**
     * Same as the six-argument form with z2, the all-filtered flag, set to false.
     */
    public void showRefreshTips(int i, String str, boolean z, int i2, int i3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, Integer.valueOf(i), str, Boolean.valueOf(z), Integer.valueOf(i2),
                    Integer.valueOf(i3));
            return;
        }
        showRefreshTips(i, str, z, i2, i3, false);
    }

    /**
     * i is the refresh result code, str the caller's text, z whether the count-based path is used,
     * i2 the new item count, i3 a value that selects defaultTip when it is 0 with result 2, and z2
     * the all-filtered flag.
     */
    public void showRefreshTips(int i, String str, boolean z, int i2, int i3, boolean z2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, Integer.valueOf(i), str, Boolean.valueOf(z), Integer.valueOf(i2),
                    Integer.valueOf(i3), Boolean.valueOf(z2));
            return;
        }
        if (this.tipsHelper == null) {
            this.host.setTopStatus(false, true);
            return;
        }
        String tipsText = resolveTipsText(str);
        // A placeholder means the text needs a count; when z is false no count is used, and such a
        // text is not shown.
        boolean contains = tipsText.contains("#n#");
        boolean z3 = true;
        if (z) {
            // Result 2 with i3 of 0 skips the builder and uses defaultTip; even then nothing is
            // shown unless z2 is set, because of the check below.
            if (i == 2 && i3 == 0) {
                tipsText = defaultTip;
            } else {
                RefreshTipBuilder build = new RefreshTipBuilder(tipsText, i2, contains, z2).build();
                if (build.isConsumed()) {
                    return;
                } else {
                    tipsText = build.getText();
                }
            }
            // Result 2 uses resetStyle and shows only when z2 is true; any other result shows with
            // style 0. Example: i=1, i2=5 and text "#n# new" show "5 new" (if the slop is at most
            // 5) and hold the top status.
            int i4 = i == 2 ? resetStyle : 0;
            if (i != 2 || z2) {
                this.tipsHelper.showPullTips(getChannelName(), tipsText, null, true, i4);
            } else {
                z3 = false;
            }
        } else if (contains) {
            z3 = false;
        } else {
            // Shows either the clickable no-update tip or the plain text, as shouldShowTips
            // decides; the top status is then held.
            showTipsIfNeeded(false, tipsText, z2);
        }
        if (z3) {
            postHoldTopStatus();
        } else {
            this.host.setTopStatus(false, true);
        }
    }

    /**
     * Fills #n# with i when the text has it and i is positive, otherwise uses defaultTip. Example:
     * "#n# new" with 3 gives "3 new"; "#n# new" with 0, or a text without the placeholder, gives
     * defaultTip. str must be non-null.
     */
    public void showRefreshCountTips(String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, str, i);
            return;
        }
        String replaceAll;
        if (str.contains("#n#") && i > 0) {
            replaceAll = str.replaceAll("#n#", String.valueOf(i));
        } else {
            replaceAll = defaultTip;
        }
        PullTipsHelper pullTipsHelper = this.tipsHelper;
        if (pullTipsHelper != null) {
            pullTipsHelper.showPullTips(getChannelName(), replaceAll, null, true, 0);
            postHoldTopStatus();
            return;
        }
        this.host.setTopStatus(false, true);
    }

    /**
     * Later tips use the new channel; the name the helper received at init is not changed here.
     */
    public void updateChannel(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, str, str2);
            return;
        }
        this.channelId = str;
        this.channelName = str2;
    }

    public boolean isTipsShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        PullTipsHelper pullTipsHelper = this.tipsHelper;
        return pullTipsHelper != null && pullTipsHelper.isTipsShowing();
    }

    public final String getChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return this.channelId;
    }

    /**
     * Callers get an empty string rather than null when no name is set.
     */
    public String getChannelName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return StringUtil.nullToEmpty(this.channelName);
    }

    public final Context getContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 17);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 17, this);
        }
        return this.context;
    }

    /**
     * When skip is true it does nothing; otherwise it chooses between the clickable no-update tip
     * and a plain tip showing str with style 0.
     */
    public void showTipsIfNeeded(boolean skip, String str, boolean allFiltered) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, Boolean.valueOf(skip), str, Boolean.valueOf(allFiltered)});
            return;
        }
        if (!skip && this.tipsHelper != null) {
            if (shouldShowTips(str, allFiltered)) {
                showNoUpdateTips(false);
            } else {
                this.tipsHelper.showPullTips(getChannelName(), str, null, true, 0);
            }
        }
    }

    /**
     * Returns false for the follow channel and when DeviceBrandUtil reports the special channel;
     * otherwise true unless the all-filtered flag is set. The text argument is not consulted.
     */
    public boolean shouldShowTips(String str, boolean allFiltered) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, new Object[]{this, str, Boolean.valueOf(allFiltered)});
        }
        if ("news_news_follow".equals(this.channelId)) {
            return false;
        }
        if (DeviceBrandUtil.isSpecialChannel()) {
            return false;
        }
        return !allFiltered;
    }

    /**
     * Posting defers the host call to the main thread's queue, so it runs after the current work
     * has finished.
     */
    public final void postHoldTopStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28129, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        TaskBridge.getMainHandler().post(() -> holdTopStatus());
    }
}
