/*
 * Binds one user-center entry to a row view and routes taps on it to the matching page, web page
 * or action. The constructor looks up the row's child views once. bind fills the icon, title,
 * description and red dot, and installs an EntryClickListener whose tap goes through performClick
 * to handleClick. handleClick can first demand login, passing a LoginCallback that replays the
 * same click afterwards. It then records the entry's update version so the red dot stays hidden,
 * and finally opens either the entry's web URL or the id-specific target in openEntry. The message
 * avatar stack is shared state, driven by setNewMsgUsers, refresh, reset and onRedDotChanged.
 */
package com.tencent.news.ui.view.functionbutton;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RedDotManager;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.Layouts;
import com.tencent.news.model.pojo.reddot.NewMsgUserInfo;
import com.tencent.news.ui.my.model.UserCenterEntry;
import com.tencent.news.ui.my.msg.view.MsgRedDotView;
import com.tencent.news.ui.my.msg.view.RedDot4Msg;
import com.tencent.news.ui.my.sp.UserCenterSp;
import com.tencent.news.ui.my.utils.MyCenterNavigator;
import com.tencent.news.usercenter.UserCenterDrawables;
import com.tencent.news.usercenter.UserCenterIds;
import com.tencent.news.user.UserStrings;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utilshelper.ThemeSettingUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

import rx.functions.Action0;

/**
 * Registers itself with the message red dot through setCellHolder, and receives the CellHolder
 * callback in onRedDotChanged.
 */
public class UserCenterFunctionHolder implements com.tencent.news.ui.my.topcontainer.CellHolder {
    /**
     * Set once in the constructor and notified from updateRedDot whenever a myMessage entry is
     * bound.
     */
    public com.tencent.news.ui.my.topcontainer.PageRefreshListener refreshListener;
    public View rootView;
    public Context context;
    public AsyncImageView iconView;
    public TextView titleView;
    public TextView descView;
    /**
     * Plain dot used by non-message entries; it can be null, which updateRedDot and handleClick
     * check before hiding or showing it.
     */
    public View redDotView;
    /**
     * Message dot with a number view; null when the row layout lacks it, so the constructor
     * configures it only when found.
     */
    public RedDot4Msg msgRedDot;
    /**
     * Built in the constructor from the same root view; refresh, reset, setNewMsgUsers and
     * onRedDotChanged all delegate to it.
     */
    public MsgAvatarStack newMsgUserHelper;

    // Runs the click again once the user has logged in.
    class LoginCallback implements Action0 {
        /**
         * The entry whose click is replayed once login completes.
         */
        final UserCenterEntry entry;

        LoginCallback(UserCenterEntry userCenterEntry) {
            this.entry = userCenterEntry;
            // The field is assigned before the redirect check and nothing returns here, so the
            // entry is stored whether or not a redirector is present.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7095, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, UserCenterFunctionHolder.this, userCenterEntry);
            }
        }

        @Override // rx.functions.Action0
        public void call() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7095, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // Goes through the static performClick, so the replay repeats the whole handleClick
            // path, including the login check, the red-dot update and navigation.
            performClick(UserCenterFunctionHolder.this, this.entry);
        }
    }

    /**
     * Click listener tied to one entry; bind installs a fresh one on every call, so the row always
     * acts on the entry it was last bound to.
     */
    class EntryClickListener implements View.OnClickListener {
        final UserCenterEntry entry;

        EntryClickListener(UserCenterEntry userCenterEntry) {
            this.entry = userCenterEntry;
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7094, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, UserCenterFunctionHolder.this, userCenterEntry);
            }
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7094, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, view);
                return;
            }
            // The collector is notified before and after, so navigation and the click report both
            // happen between its two events.
            EventCollector.getInstance().onViewClickedBefore(view);
            performClick(UserCenterFunctionHolder.this, this.entry);
            com.tencent.news.ui.my.topcontainer.UserCenterEntryReporter.reportEntryClick(this.entry);
            EventCollector.getInstance().onViewClicked(view);
        }
    }

    public UserCenterFunctionHolder(View view, com.tencent.news.ui.my.topcontainer.PageRefreshListener listener) {
        // Each method of the outer class starts the same way: if PatchRedirectCenter returns a
        // redirector for this class key and method index, the call is handed to it and the normal
        // body is skipped. Here that leaves every view field null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7096, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view, listener);
            return;
        }
        ThemeSettingsHelper.getInstance();
        this.refreshListener = listener;
        this.rootView = view;
        this.context = view.getContext();
        this.iconView = (AsyncImageView) view.findViewById(UserCenterIds.icon);
        this.titleView = (TextView) view.findViewById(UserCenterIds.title);
        this.descView = (TextView) view.findViewById(UserCenterIds.desc);
        this.redDotView = view.findViewById(UserCenterIds.redDot);
        // The message dot is optional in the layout; the null check below lets rows without it use
        // the same holder.
        this.msgRedDot = (RedDot4Msg) view.findViewById(UserCenterIds.viewId15);
        RedDot4Msg redDot4Msg = this.msgRedDot;
        if (redDot4Msg != null) {
            redDot4Msg.setRedDotWithNumView(Layouts.redDotWithNum);
            this.msgRedDot.setCellHolder(this);
            this.msgRedDot.setTag("my_msg");
        }
        this.newMsgUserHelper = new MsgAvatarStack(view);
    }

    /**
     * Static entry point shared by the row's click listener and the login replay; with no
     * redirector it forwards to handleClick on the given holder.
     */
    public static void performClick(UserCenterFunctionHolder holder, UserCenterEntry userCenterEntry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7096, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, holder, userCenterEntry);
        } else {
            holder.handleClick(userCenterEntry);
        }
    }

    /**
     * Picks the changeTheme2 argument from the current night-mode state: 0 while night mode is on,
     * 1 otherwise.
     */
    public static void switchTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7096, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
        } else {
            if (com.tencent.news.skin.SkinHelper.isNightMode()) {
                ThemeSettingUtils.changeTheme2(ThemeSettingsHelper.getInstance(), 0);
            } else {
                ThemeSettingUtils.changeTheme2(ThemeSettingsHelper.getInstance(), 1);
            }
        }
    }

    /**
     * Maps an entry id to its target. The first eleven ids compare case-sensitively and return
     * early, while myAudio, feedback and dailySign compare ignoring case. A null or unrecognised
     * id opens nothing, but the entry itself must be non-null.
     */
    public static void openEntry(Context context, UserCenterEntry userCenterEntry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7096, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, context, userCenterEntry);
            return;
        }
        if ("setting".equals(userCenterEntry.id)) {
            MyCenterNavigator.openSettingsPage(context);
            return;
        }
        if ("fontSize".equals(userCenterEntry.id)) {
            // Font size and top mode settings both go through the /shell route, with the real
            // destination carried in the routingKey string.
            com.tencent.news.qnrouter.QNRouter.build(context, "/shell").putString("routingKey", "/settings/fontsize").navigate();
            return;
        }
        if ("themeChange".equals(userCenterEntry.id)) {
            switchTheme();
            return;
        }
        if ("newsTopMode".equals(userCenterEntry.id)) {
            com.tencent.news.qnrouter.QNRouter.build(context, "/shell").putString("routingKey", "/settings/news_top_mode").navigate();
            return;
        }
        if ("myMessage".equals(userCenterEntry.id)) {
            com.tencent.news.hippy.entry.UserMsgEntryKt.openMessageList(context);
            return;
        }
        if ("myFollow".equals(userCenterEntry.id)) {
            MyCenterNavigator.openMyFollow(context);
            return;
        }
        if ("history".equals(userCenterEntry.id)) {
            MyCenterNavigator.openHistory(context);
            return;
        }
        if ("pushed".equals(userCenterEntry.id)) {
            MyCenterNavigator.openPushedList(context);
            return;
        }
        if ("jiFen".equals(userCenterEntry.id)) {
            MyCenterNavigator.openJiFenPage(context, "fromCell");
            return;
        }
        if ("redPacket".equals(userCenterEntry.id)) {
            MyCenterNavigator.showRedPacketEntry(context);
            return;
        }
        if ("collection".equals(userCenterEntry.id)) {
            MyCenterNavigator.syncFavoritesThenOpen(context);
            return;
        }
        if ("myAudio".equalsIgnoreCase(userCenterEntry.id)) {
            // The audio page is opened with the application context rather than the one passed in,
            // then a button click event is reported for it.
            com.tencent.news.audio.tingting.utils.TingTingJumper.openMyAudio(com.tencent.news.utils.AppUtil.getAppContext());
            com.tencent.news.audio.report.AudioReportHelper.buttonClickEvent("myAudioEntrance").put2("audioPageType", 13).report();
        } else if ("feedback".equalsIgnoreCase(userCenterEntry.id)) {
            MyCenterNavigator.openFeedback(context);
        } else if ("dailySign".equalsIgnoreCase(userCenterEntry.id)) {
            com.tencent.news.qnrouter.QNRouter.build(context, "/user/my/daily_sign").navigate();
        }
    }

    @Override // com.tencent.news.ui.my.topcontainer.CellHolder
    public void onRedDotChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7096, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
        } else {
            this.newMsgUserHelper.updateRedDotPosition();
        }
    }

    /**
     * Fills the row from the entry; a null entry returns early and leaves the previous text, icon
     * and click listener in place. source selects the text colours: only UcFuncView and
     * MyMessageView get skinned colours.
     */
    public void bind(UserCenterEntry userCenterEntry, String source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7096, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, userCenterEntry, source);
            return;
        }
        if (userCenterEntry == null) {
            return;
        }
        // Must run before setImageUrl, which uses the defaultIconDay this call writes as its
        // fallback.
        setDefaultIcon(userCenterEntry);
        com.tencent.news.skin.SkinUtil.setImageUrl(this.iconView, userCenterEntry.switchIconDay, userCenterEntry.switchIconNight, userCenterEntry.defaultIconDay);
        // A null title is shown as empty text instead of being passed to setText.
        this.titleView.setText(StringUtil.emptyIfNull(userCenterEntry.switchTitle));
        if (this.descView != null) {
            // An empty description clears the old text and hides the view (8 is View.GONE) so a
            // reused row shows nothing stale; otherwise the text is shown (0 is View.VISIBLE).
            if (TextUtils.isEmpty(userCenterEntry.switchDesc)) {
                this.descView.setText("");
                this.descView.setVisibility(8);
            } else {
                this.descView.setText(userCenterEntry.switchDesc);
                this.descView.setVisibility(0);
            }
        }
        updateRedDot(userCenterEntry);
        this.rootView.setOnClickListener(new EntryClickListener(userCenterEntry));
        MsgRedDotView msgRedDotView = this.msgRedDot;
        if (msgRedDotView != null) {
            msgRedDotView.applyTheme();
        }
        // Outside these two views the text color does not follow the skin.
        if (!"UcFuncView".equals(source) && !"MyMessageView".equals(source)) {
            Resources resources = this.context.getResources();
            this.titleView.setTextColor(resources.getColor(com.tencent.news.res.ResColors.functionTextFixed));
            TextView textView = this.descView;
            if (textView != null) {
                textView.setTextColor(this.context.getResources().getColor(com.tencent.news.res.ResColors.functionTextFixed));
            }
        } else {
            com.tencent.news.skin.SkinUtil.setTextColor(this.titleView, com.tencent.news.res.ResColors.functionText);
            com.tencent.news.skin.SkinUtil.setTextColor(this.descView, com.tencent.news.res.ResColors.functionText);
        }
        com.tencent.news.skin.SkinUtil.setBackground(this.redDotView, com.tencent.news.ui.component.ComponentDrawables.redDotBackground);
    }

    /**
     * The message and setting ids hand their views to RedDotManager and return. For every other id
     * the dot shows when force-show is on, or when upVer is positive and newer than the version
     * stored for that id. Example: upVer 3 against a stored 2 shows it; once a click stores 3, 3 <
     * 3 fails and it hides. An upVer of 0 shows it only when forced.
     */
    public final void updateRedDot(UserCenterEntry userCenterEntry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7096, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, userCenterEntry);
            return;
        }
        if ("myMessage".equals(userCenterEntry.id)) {
            // A myMessage entry asks the page to refresh on every bind.
            this.refreshListener.onRefresh();
            RedDotManager.getInstance().addView(6, this.msgRedDot);
            return;
        }
        if ("setting".equals(userCenterEntry.id)) {
            RedDotManager.getInstance().addView(10, this.redDotView);
            return;
        }
        // The null check covers only the remaining ids, whose layouts may lack the plain dot.
        if (this.redDotView == null) {
            return;
        }
        if (RedDotManager.isForceShowRedDot() || (userCenterEntry.upVer > 0 && UserCenterSp.getRedDotUpdate(userCenterEntry.id) < userCenterEntry.upVer)) {
            this.redDotView.setVisibility(0);
        } else {
            this.redDotView.setVisibility(8);
        }
    }

    /**
     * Only stops the avatar stack animation; no other state is cleared.
     */
    public void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7096, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        } else {
            this.newMsgUserHelper.stopAnimation();
        }
    }

    /**
     * Writes into the entry object itself, so the chosen fallback icon stays on that entry. Five
     * ids get their own drawable, and any other id, including null, gets the shared default.
     */
    public final void setDefaultIcon(UserCenterEntry userCenterEntry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7096, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, userCenterEntry);
            return;
        }
        if ("myMessage".equals(userCenterEntry.id)) {
            userCenterEntry.defaultIconDay = UserCenterDrawables.myMessage;
            return;
        }
        if ("history".equals(userCenterEntry.id)) {
            userCenterEntry.defaultIconDay = UserCenterDrawables.history;
            return;
        }
        if ("collection".equals(userCenterEntry.id)) {
            userCenterEntry.defaultIconDay = UserCenterDrawables.collection;
            return;
        }
        if ("pushed".equals(userCenterEntry.id)) {
            userCenterEntry.defaultIconDay = UserCenterDrawables.pushed;
        } else if ("wallet".equals(userCenterEntry.id)) {
            userCenterEntry.defaultIconDay = UserCenterDrawables.wallet;
        } else {
            userCenterEntry.defaultIconDay = UserCenterDrawables.defaultIcon;
        }
    }

    /**
     * Three ids get their own string resource; any other id, including null, falls back to the
     * fixed literal tip.
     */
    public final String getLoginTip(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7096, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, id);
        }
        if ("myMessage".equals(id)) {
            return com.tencent.news.utils.AppUtil.getAppContext().getResources().getString(UserStrings.loginTipMessage);
        }
        if ("collection".equals(id)) {
            return com.tencent.news.utils.AppUtil.getAppContext().getResources().getString(UserStrings.loginTipCollection);
        }
        return "pushed".equals(id) ? com.tencent.news.utils.AppUtil.getAppContext().getResources().getString(UserStrings.loginTipPushed) : "请先登录账号";
    }

    public MsgAvatarStack getNewMsgUserHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7096, (short) 2);
        if (redirector != null) {
            return (MsgAvatarStack) redirector.redirect((short) 2, this);
        }
        return this.newMsgUserHelper;
    }

    /**
     * Order matters. The login gate returns before anything is recorded or opened, so a failed
     * check leaves the dot and the stored version untouched. The version is saved before
     * navigation starts.
     */
    public final void handleClick(UserCenterEntry userCenterEntry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7096, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, userCenterEntry);
            return;
        }
        if (userCenterEntry == null) {
            return;
        }
        // Only h5NeedLogin equal to 1 requires login. When checkLogin returns false, the click
        // stops here, and the LoginCallback passed in can replay it later, with the tip chosen by
        // getLoginTip.
        if (1 == userCenterEntry.h5NeedLogin && !com.tencent.news.ui.my.othermodule.LoginHelper.checkLogin(this.context, new LoginCallback(userCenterEntry), getLoginTip(userCenterEntry.id), userCenterEntry)) {
            return;
        }
        // Stores upVer as the seen version so later binds hide the dot. Example: upVer 5 is saved,
        // and the next bind tests 5 < 5, which is false. An upVer of 0 or less, or an empty id,
        // stores nothing.
        if (this.redDotView != null && !StringUtil.isEmpty(userCenterEntry.id)) {
            int upVer = userCenterEntry.upVer;
            if (upVer > 0) {
                UserCenterSp.setRedDotUpdate(userCenterEntry.id, upVer);
                this.redDotView.setVisibility(8);
            }
        }
        // A non-empty h5Url takes priority over the id mapping; sharing is enabled only when
        // h5SupportShare is 1.
        if (!TextUtils.isEmpty(userCenterEntry.h5Url)) {
            com.tencent.news.ui.my.othermodule.WebPageHelper.open(this.context, userCenterEntry.h5Url, 1 == userCenterEntry.h5SupportShare);
        } else {
            openEntry(this.context, userCenterEntry);
        }
    }

    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7096, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
        } else {
            // Re-applies the stack's own current userInfos, so the stack is redrawn without new
            // data.
            this.newMsgUserHelper.setUserInfos(this.newMsgUserHelper.userInfos);
        }
    }

    public void setNewMsgUsers(List<NewMsgUserInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7096, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, list);
        } else {
            // Hands the new list to the avatar stack; refresh later reapplies whatever the stack
            // holds in userInfos.
            this.newMsgUserHelper.setUserInfos(list);
        }
    }
}
