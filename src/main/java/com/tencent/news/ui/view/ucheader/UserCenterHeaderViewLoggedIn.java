/*
 * Shows the logged-in part of the user-center header: portrait, name, and counts for pushes,
 * likes, publications, follows and fans. Taps on its entries route to the user's guest page, to
 * HippyApiBridge calls, or to head-click handling. initLoggedInView inflates the layout, caches
 * the text views and creates the medal presenter. refreshLoginUI and updateUserInfo both call that
 * presenter without a null check, so they rely on initLoggedInView having run. Count texts come
 * from UserInfoManager's guest info, except the follow count, which is read from MyFocusCache.
 * Each method first offers the call to a PatchRedirectCenter redirector and returns early if one
 * exists.
 */
package com.tencent.news.ui.view.ucheader;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.medal.api.MedalApi;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.ui.my.topcontainer.UserCenterEntryReporter;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.usercenter.UserCenterIds;
import com.tencent.news.usercenter.UserCenterLayouts;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.folddevice.FoldDeviceUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class UserCenterHeaderViewLoggedIn extends BaseUserCenterHeaderViewLoggedIn implements View.OnClickListener {
    /**
     * Prefixes shown before the push and like counts. Each ends in a space, so the formatted
     * number follows right after it, for example the push prefix followed by 0 when the count is
     * empty.
     */
    private static final String GAINED_TUI = "获推 ";
    private static final String GAINED_ZAN = "获赞 ";
    private static final String STRING_ZERO = "0";
    /**
     * Text views cached by initLoggedInView. setUserInfoFromGuestInfo writes into them through
     * ViewUtils.setTextValue.
     */
    private TextView mFansNum;
    private TextView mFocusNum;
    private TextView mGainedTui;
    private TextView mGainedZan;
    private TextView mPublishNum;
    private View mTuiZanWrapper;

    public UserCenterHeaderViewLoggedIn(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7122, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Opens the current user's guest space with the source tag user_center, an empty second
     * string, and the caller's bundle, so extras such as ScrollToTop reach the page.
     */
    private void openGuestPage(GuestInfo guestInfo, Bundle bundle, UserMediaHelper helper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7122, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, guestInfo, bundle, helper);
            return;
        }
        helper.openGuestSpaceAlt(getContext(), guestInfo, "user_center", "", bundle);
    }

    private void openFans(HippyApiBridge hippyApiBridge) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7122, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, hippyApiBridge);
            return;
        }
        hippyApiBridge.refreshPage(getContext());
    }

    private void openFocus(HippyApiBridge hippyApiBridge) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7122, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, hippyApiBridge);
            return;
        }
        hippyApiBridge.onPageShow(getContext());
    }

    @Override
    public void gotoGuestPage(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7122, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, bundle);
            return;
        }
        // The guest info is read at click time and captured by the lambda. The page opens only
        // inside the Services.callMayNull callback for UserMediaHelper.
        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        Services.callMayNull(UserMediaHelper.class, helper -> openGuestPage(guestInfo, bundle, helper));
    }

    @Override
    public void initLoggedInView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7122, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // Inflating with attachToRoot true returns this view, so the lookups below search this
        // header's own tree.
        View view = LayoutInflater.from(context).inflate(UserCenterLayouts.userCenterHeaderLoggedIn, this, true);
        this.mPortraitView = (PortraitView) view.findViewById(ResIds.portraitView);
        this.mHeadName = (TextView) view.findViewById(UserCenterIds.headName);
        this.mPortraitView.getPortrait().setBatchResponse(true);
        this.mFansNum = (TextView) view.findViewById(UserCenterIds.fansNum);
        this.mFocusNum = (TextView) view.findViewById(UserCenterIds.focusNum);
        this.mPublishNum = (TextView) view.findViewById(ResIds.publishNum);
        View tuiZanWrapper = view.findViewById(UserCenterIds.tuiZanWrapper);
        this.mTuiZanWrapper = tuiZanWrapper;
        // The push/like row is hidden in the plus app variant and shown otherwise.
        ViewUtils.setVisibleOrGone(tuiZanWrapper, !AppEnv.isPlusVersion());
        this.mGainedTui = (TextView) view.findViewById(UserCenterIds.gainedTui);
        this.mGainedZan = (TextView) view.findViewById(UserCenterIds.gainedZan);
        View publishEntry = view.findViewById(UserCenterIds.publishEntry);
        View fansEntry = view.findViewById(UserCenterIds.fansEntry);
        View focusEntry = view.findViewById(UserCenterIds.focusEntry);
        // Margins of the three entries are adjusted together before their listeners are attached.
        FoldDeviceUtils.applyMargins(publishEntry, fansEntry, focusEntry);
        // All three entries share this class as their click listener; onClick tells them apart by
        // view id.
        ViewUtils.setClickListenerSafe(publishEntry, this);
        ViewUtils.setClickListenerSafe(fansEntry, this);
        ViewUtils.setClickListenerSafe(focusEntry, this);
        // The medal presenter is created with this view and stored in mMedalHelper. refreshLoginUI
        // and updateUserInfo dereference that field directly.
        this.mMedalHelper = Services.call(MedalApi.class).createMedalPresenter(getContext(), this);
        // The head area gets the same listener through setClickListenerWithArg with an argument of
        // 1000. Its clicks land in the doHeadClick branch of onClick.
        ViewUtils.setClickListenerWithArg(view.findViewById(UserCenterIds.headArea), 1000, this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7122, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, view);
            return;
        }
        // onViewClickedBefore runs first and onViewClicked runs last on every path, including ids
        // that match no branch.
        EventCollector.getInstance().onViewClickedBefore(view);
        int id = view.getId();
        // Portrait and head area share doHeadClick. Other ids fall through to the entry checks,
        // and an id matching none of them triggers only the two event calls.
        if (id != ResIds.portraitView && id != UserCenterIds.headArea) {
            if (id == UserCenterIds.publishEntry) {
                // The guest page gets ScrollToTop=true in its bundle. The click is reported as
                // myPublish after navigation starts.
                Bundle bundle = new Bundle();
                bundle.putBoolean("ScrollToTop", true);
                gotoGuestPage(bundle);
                UserCenterEntryReporter.reportIdClick("myPublish");
            } else if (id == UserCenterIds.fansEntry) {
                // The report call after each callMayNull line runs whether or not the lambda is
                // invoked.
                Services.callMayNull(HippyApiBridge.class, hippyApiBridge -> openFans(hippyApiBridge));
                UserCenterEntryReporter.reportIdClick("myFans");
            } else if (id == UserCenterIds.focusEntry) {
                Services.callMayNull(HippyApiBridge.class, hippyApiBridge -> openFocus(hippyApiBridge));
                UserCenterEntryReporter.reportIdClick("myFollow");
            }
        } else {
            doHeadClick();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void refreshLoginUI() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7122, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // This header is visible only while logged in and gone otherwise.
        if (isLogin()) {
            ViewUtils.setVisibleOrGone(this, true);
        } else {
            ViewUtils.setVisibleOrGone(this, false);
            this.mMedalHelper.onResume();
        }
    }

    public void setUserInfoFromGuestInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7122, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // With no guest info, the method returns before touching any text, so the previously shown
        // counts stay on screen.
        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        if (guestInfo == null) {
            return;
        }
        // Each count goes through StringUtil.formatWithUnit and falls back to 0 when the result is
        // empty. tuiNum is passed as stored, while the other counts come from getters turned into
        // strings by appending an empty string.
        String tuiText = StringUtil.formatWithUnit(guestInfo.tuiNum);
        TextView tuiView = this.mGainedTui;
        StringBuilder tuiBuilder = new StringBuilder();
        String tuiPrefix = GAINED_TUI;
        tuiBuilder.append(tuiPrefix);
        if (StringUtil.isEmpty(tuiText)) {
            tuiText = "0";
        }
        tuiBuilder.append(tuiText);
        ViewUtils.setTextValue(tuiView, tuiBuilder.toString());
        String zanText = StringUtil.formatWithUnit(guestInfo.getUpCount() + "");
        TextView zanView = this.mGainedZan;
        StringBuilder zanBuilder = new StringBuilder();
        String zanPrefix = GAINED_ZAN;
        zanBuilder.append(zanPrefix);
        if (StringUtil.isEmpty(zanText)) {
            zanText = "0";
        }
        zanBuilder.append(zanText);
        ViewUtils.setTextValue(zanView, zanBuilder.toString());
        // The publish, follow and fan counts are written without a prefix, unlike the push and
        // like counts above.
        String publishText = StringUtil.formatWithUnit(guestInfo.getPubCount() + "");
        TextView publishView = this.mPublishNum;
        if (StringUtil.isEmpty(publishText)) {
            publishText = "0";
        }
        ViewUtils.setTextValue(publishView, publishText);
        // The follow count comes from MyFocusCache's cached data rather than from guestInfo.
        String focusText = StringUtil.formatWithUnit(MyFocusCache.getInstance().getCacheData().getAllFocusCount() + "");
        TextView focusView = this.mFocusNum;
        if (StringUtil.isEmpty(focusText)) {
            focusText = "0";
        }
        ViewUtils.setTextValue(focusView, focusText);
        String fansText = StringUtil.formatWithUnit(guestInfo.getSubCount() + "");
        TextView fansView = this.mFansNum;
        if (StringUtil.isEmpty(fansText)) {
            fansText = "0";
        }
        ViewUtils.setTextValue(fansView, fansText);
    }

    @Override
    public void updateUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7122, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Does nothing while logged out. Otherwise it runs setUserInfoFromUserInfo, then the count
        // texts, then the medal presenter, then the icon update, in that order.
        if (!isLogin()) {
            return;
        }
        setUserInfoFromUserInfo();
        setUserInfoFromGuestInfo();
        this.mMedalHelper.onPause();
        updateUserIconImage();
    }

    public UserCenterHeaderViewLoggedIn(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // As in the other constructors, a redirector receives the arguments after the superclass
        // has been built.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7122, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public UserCenterHeaderViewLoggedIn(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7122, (short) 3);
        if (redirector != null) {
            // Three arguments go to the redirector packed in an Object array, with defStyleAttr
            // boxed as an Integer.
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
        }
    }
}
