/*
 * Confirmation dialog shown by PersonalizedSwitchActivity before personalized recommendation is
 * turned off. getContentLayoutId supplies the layout and initViews finds the two buttons in
 * rootView. addListeners then wires those fields, so it depends on initViews having run first.
 * Cancel only dismisses. Confirm asks PrivacyRecommendController to turn the setting off and
 * dismisses at once. On success it calls setUnChecked on the host activity when that activity
 * implements PrivacyCheckable, and has the ChannelManager service request channels.
 */
package com.tencent.news.ui.personalizedswitch;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.api.ActionCallback;
import com.tencent.news.commonutils.BaseV4DialogFragment;
import com.tencent.news.privacy.PrivacyDrawableRes;
import com.tencent.news.privacy.api.PrivacyCheckable;
import com.tencent.news.privacy.PrivacyRecommendController;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

@LandingPage(candidateType = 2, path = "/personalized/switch/dialog")
public class PersonalizedSwitchCloseEnsureDialog extends BaseV4DialogFragment {
    /**
     * Both buttons are null until initViews assigns them from rootView.
     */
    public View cancelButton;
    public View confirmButton;

    public PersonalizedSwitchCloseEnsureDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11996, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns a new instance on every call, with no arguments attached. The caller shows it on the
     * activity.
     */
    public static PersonalizedSwitchCloseEnsureDialog createDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11996, (short) 6);
        if (redirector != null) {
            return (PersonalizedSwitchCloseEnsureDialog) redirector.redirect((short) 6);
        }
        return new PersonalizedSwitchCloseEnsureDialog();
    }

    private void onConfirmCloseClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11996, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, v);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(v);
        // The request is sent before dismiss() below, so the dialog closes whatever the outcome.
        PrivacyRecommendController.INSTANCE.applyPersonalizedSwitch(false, new ActionCallback() {
            // The host activity is captured when the callback is constructed, which happens before
            // dismiss() detaches the fragment. Calling getActivity() later from onSuccess could
            // return null.
            public final Activity activity;

            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11995, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PersonalizedSwitchCloseEnsureDialog.this);
                    activity = null;
                } else {
                    activity = PersonalizedSwitchCloseEnsureDialog.this.getActivity();
                }
            }

            // This matches ConfirmResultCallback.requestChannelRefresh. It returns null in the
            // normal path, and the Object return type only lets a redirector's result be passed
            // back.
            public static Object requestChannelRefresh(ChannelManager channelManager) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11995, (short) 4);
                if (redirector != null) {
                    return redirector.redirect((short) 4, channelManager);
                }
                channelManager.requestChannels(4);
                return null;
            }

            @Override
            public void onSuccess() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11995, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this);
                    return;
                }
                Activity activity = this.activity;
                // If the activity is null or does not implement PrivacyCheckable, the instanceof
                // test is false and the switch is not updated. The channel request below still
                // runs.
                if (activity instanceof PrivacyCheckable) {
                    ((PrivacyCheckable) activity).setUnChecked();
                }
                Services.getMayNull(ChannelManager.class, channelManager -> requestChannelRefresh(channelManager));
            }

            @Override
            public void onFail(@Nullable String errInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11995, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, errInfo);
                }
            }
        });
        // Dismissing here does not cancel the pending request. Its callback still runs, using the
        // activity captured above.
        dismiss();
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void addListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11996, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Cancel only dismisses the dialog. No request is sent, so the switch stays on, where
        // showCloseConfirmDialog set it.
        ViewUtils.setClickListenerSafe(this.cancelButton, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11994, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PersonalizedSwitchCloseEnsureDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11994, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                PersonalizedSwitchCloseEnsureDialog.this.dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // The confirm button goes through onConfirmCloseClick, which sends the request and
        // dismisses.
        ViewUtils.setClickListenerSafe(this.confirmButton, view -> onConfirmCloseClick(view));
    }

    @Override
    public int getContentLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11996, (short) 5);
        if (redirector != null) {
            // The redirected result is cast and unboxed to int, so a redirector has to return an
            // Integer.
            return (Integer) redirector.redirect((short) 5, this);
        }
        return PrivacyDrawableRes.dialog_setting_privacy_switch_close_ensure;
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11996, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // These are the same shared button ids that PersonalizedSwitchOpenEnsureView looks up in
        // its own layout.
        this.cancelButton = this.rootView.findViewById(ResIds.cancelButtonId);
        this.confirmButton = this.rootView.findViewById(ResIds.confirmButtonId);
    }

    @Override
    public String getNameTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11996, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Constant tag string returned to the base dialog class.
        return "PersonalizedSwitchCloseEnsureDialog";
    }
}
