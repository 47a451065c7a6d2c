/*
 * Hosts the user-center tab. Its root view is a BaseUserCenterView, which the fragment creates in
 * onInitView and then drives through onResume, onPause and onDestroy as the tab is shown, hidden
 * and destroyed. While its view exists, the fragment listens on RxBus for a StringEvent with the
 * text user_center. It answers with a DarenPopup, or with the medal help page when no daren data
 * is available, and keeps the popup in dialogFragment so onHide can dismiss it. Showing the tab
 * marks user_center as the current channel, stops main-home video and passes an H5DialogLauncher
 * to configureTab; pausing clears login state. Its methods consult a PatchRedirectCenter
 * redirector first.
 */
package com.tencent.news.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.login.module.api.LoginApi2;
import com.tencent.news.medal.api.MedalApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.recommend.ui.list.event.ListEventTransformers;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.module.event.StringEvent;
import com.tencent.news.ui.VideoPlayerHost;
import com.tencent.news.usercenter.UserCenterLayouts;
import com.tencent.news.usergrowth.api.interfaces.H5DialogLauncher;
import com.tencent.news.user.api.DarenInfoProvider;
import com.tencent.news.user.api.DarenPopup;
import com.tencent.news.user.api.DarenPopupFactory;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;

import rx.Subscription;
import rx.functions.Action1;

public class UserTabFragment extends AbsBaseFragment {

    /**
     * Set from mRoot in onInitView; onShow and onHide use it without a null check, so they rely on
     * onInitView having run first.
     */
    public BaseUserCenterView userCenterView;
    /**
     * RxBus subscription made in onCreateView and released in onDestroyView.
     */
    public Subscription eventSubscription;
    /**
     * The last popup shown by showUserDialog, or null if none was created; onHide dismisses it,
     * and the field is not cleared afterwards.
     */
    public DialogFragment dialogFragment;

    public UserTabFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7077, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getLayoutResID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7077, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return UserCenterLayouts.layoutId4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7077, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this, inflater, container, savedInstanceState);
        }
        // 收到指向个人中心的事件时弹出对话框
        eventSubscription = RxBus.getDefault().toObservable(StringEvent.class)
                .compose(ListEventTransformers.untilEventTransformer())
                .subscribe(new Action1<StringEvent>() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(7076, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this, UserTabFragment.this);
                        }
                    }

                    @Override
                    public void call(StringEvent event) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7076, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, event);
                            return;
                        }
                        handleEvent(event);
                    }

                    public void handleEvent(StringEvent event) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7076, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, event);
                            return;
                        }
                        // Null events and any other text are ignored; the comparison is exact, so
                        // for example User_Center would not match.
                        if (event != null && "user_center".equals(event.getText())) {
                            showUserDialog();
                        }
                    }
                });
        View view = super.onCreateView(inflater, container, savedInstanceState);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onInitView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7077, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // mRoot must be a BaseUserCenterView, otherwise this cast throws ClassCastException.
        userCenterView = (BaseUserCenterView) mRoot;
        userCenterView.onCreate();
        FragmentActivity mActivity = getActivity();
        // Only a MainActivityHost activity gets the host listener, but any activity, including
        // null when the fragment is detached, is still passed to setActivity.
        if (mActivity instanceof MainActivityHost) {
            ((MainActivityHost) mActivity).setHostStartActivityListener();
        }
        userCenterView.setActivity(mActivity);
    }

    public void showUserDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7077, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        DarenInfoProvider darenInfoProvider = Services.get(DarenInfoProvider.class);
        DarenPopupFactory darenPopupFactory = Services.get(DarenPopupFactory.class);
        // If any piece is missing (the provider, its daren info or the factory), the user gets the
        // medal help page instead of a popup.
        if (darenInfoProvider == null || darenInfoProvider.getDarenInfo() == null || darenPopupFactory == null) {
            MedalApi medalApi = Services.call(MedalApi.class);
            medalApi.openMedalHelp(mContext);
        } else {
            DarenPopup result = darenPopupFactory.create().bindDarenInfo(darenInfoProvider.getDarenInfo());
            if (result != null) {
                result.show(mContext);
            }
            // The popup must be a DialogFragment or null; a null result stores null, which onHide
            // then skips.
            dialogFragment = (DialogFragment) result;
        }
    }

    public final void logEvent(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7077, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, msg);
        }
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7077, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        logEvent("enter onShow");
        super.onShow();
        // This channel id matches getTabId, getOperationTabId and the event text handled in
        // onCreateView.
        ChannelNavigator.getInstance().setCurrentChannel("user_center");
        userCenterView.onResume();
        // Stops main-home video while this tab is shown; this only applies when mContext is a
        // MainActivityHost.
        refreshMainHome();

        // The launcher is obtained through callMayNull and passed to configureTab, which shows the
        // tab dialog for user_center and then the channel dialog.
        Services.callMayNull(H5DialogLauncher.class, launcher -> configureTab(launcher));
    }

    private void configureTab(H5DialogLauncher launcher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7077, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, launcher);
            return;
        }
        launcher.showDialog(mContext, getTabId());
        launcher.showChannelDialog(mContext, getChannelModel());
    }

    @Override
    public void onHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7077, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.onHide();
        userCenterView.onPause();
        // Hiding the tab closes the popup last stored by showUserDialog.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    public final void refreshMainHome() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7077, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Only a MainActivityHost context can supply the main-home manager; any other context, or
        // a null manager, makes this call do nothing.
        if (!(mContext instanceof MainActivityHost)) {
            return;
        }
        MainActivityHost activity = (MainActivityHost) mContext;
        VideoPlayerHost mainHomeMgr = activity.getMainHomeMgr();
        if (mainHomeMgr != null) {
            mainHomeMgr.stopVideo();
        }
    }

    @Override
    public void onParseIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7077, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, intent);
        }
    }

    public String getTabId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7077, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return "user_center";
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7077, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // userCenterView is null when onInitView never ran, so the destroy call is guarded here,
        // unlike in onShow and onHide.
        if (userCenterView != null) {
            userCenterView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public String getOperationTabId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7077, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return "user_center";
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7077, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        super.onPause();
        // Login state is cleared on every pause when a LoginApi2 service is registered; without
        // one, nothing happens.
        LoginApi2 loginApi = Services.get(LoginApi2.class);
        if (loginApi != null) {
            loginApi.clearLoginState();
        }
    }

    @Override
    public void onDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7077, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onDestroyView();
        // Only an active subscription is unsubscribed, and the field is then nulled, so a repeated
        // onDestroyView does nothing.
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
            eventSubscription = null;
        }
    }
}
