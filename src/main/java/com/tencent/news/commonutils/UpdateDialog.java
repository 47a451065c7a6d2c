/*
 * A non-cancelable app-update dialog whose message and confirm label come from its arguments.
 * newInstance packs msg and showWifiTip into the arguments. initViews reads them to fill the
 * message and confirm button, sets the title, loads the day and night icons, and then records the
 * page and button exposures. onStart stretches the window over the screen, anchored at the bottom.
 * Both buttons notify the listener held by the base class and clear SwitchState, but only the
 * cancel button dismisses the dialog itself.
 */
package com.tencent.news.commonutils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.dialog.BasePopDialogFragment;
import com.tencent.news.CommonResIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.widget.nb.view.MaxHeightScrollView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import kotlin.Unit;

public class UpdateDialog extends BasePopDialogFragment {

    /**
     * Found in initViews through $; null before the views are created.
     */
    public MaxHeightScrollView scrollView;
    public AsyncImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public TextView confirmButton;
    public View cancelButton;

    public UpdateDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14649, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Use this rather than the bare constructor, because initViews reads getArguments without a
     * null check; fragment arguments are kept by the framework, so the values survive a recreated
     * dialog.
     */
    public static UpdateDialog newInstance(boolean showWifiTip, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14649, (short) 2);
        if (redirector != null) {
            return (UpdateDialog) redirector.redirect((short) 2, new Object[]{Boolean.valueOf(showWifiTip), msg});
        }
        UpdateDialog dialogFragment = new UpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putBoolean("showWifiTip", showWifiTip);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public String getNameTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14649, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return "update_dialog";
    }

    @Override
    public boolean enableRealShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14649, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        // Returns true only once the privacy service reports authority for the application
        // context.
        return Services.call(PrivacyService.class).hasAuthority(AppInfo2.getApplication());
    }

    @Override
    public boolean enableDTLogicParent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14649, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this);
        }
        return false;
    }

    @Override
    public int getContentLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14649, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return ResourceIdBlockA.updateDialogLayout;
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14649, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Runs after super.onStart so the dialog and its window already exist; if either is
        // missing it returns early and leaves the default layout.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // MATCH_PARENT in both dimensions makes the window cover the whole screen and leaves
        // placement of the content to the layout; the window animation applies when it enters and
        // leaves.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.setWindowAnimations(ResourceIdSubset.dialogWindowAnimation);
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14649, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Back presses and touches outside no longer close the dialog; it closes only through
        // dismiss calls, such as the cancel button's.
        setCancelable(false);
        Bundle bundle = getArguments();

        // The casts and the calls below assume the layout from getContentLayoutId has each of
        // these views with these types.
        iconView = (AsyncImageView) $(ResIds.dialogIcon);
        scrollView = (MaxHeightScrollView) $(ResIds.dialogScrollView);
        titleView = (TextView) $(ResIds.dialogTitle);
        messageView = (TextView) $(CommonResIds.messageText);
        confirmButton = (TextView) $(CommonResIds.confirmButton);
        cancelButton = $(CommonResIds.cancelButton);
        scrollView.setMaxHeight(AdaptStrategy.DensityUtils.dpToPx(180));

        // Both the day and the night icon URLs are passed, each read from remote config with a
        // built-in fallback.
        SkinHelper.loadImageWithDefault(
                iconView,
                getIconUrl(),
                getNightIconUrl(),
                0);
        // The title comes from the remote config key app_upgrade_dialog_title, with the built-in
        // text as its default.
        titleView.setText(RemoteConfigValues.getString("app_upgrade_dialog_title", "发现新版本"));
        messageView.setText(bundle.getString("msg"));

        // showWifiTip picks the Wi-Fi install label with its own text size; otherwise the short
        // update label and the confirm size are used. Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the
        // value from getDimen is taken as pixels.
        if (bundle.getBoolean("showWifiTip")) {
            confirmButton.setText("WIFI下已自动下载新版安装包，一键安装");
            confirmButton.setTextSize(0, DimenUtils.getDimen(ResourceIds.wifiTipTextSize));
        } else {
            confirmButton.setText("立即更新");
            confirmButton.setTextSize(0, DimenUtils.getDimen(ResourceIds.confirmTextSize));
        }

        // Reporting runs last so that confirmButton and cancelButton are already set when their
        // exposure is registered.
        bindReport();
    }

    @Override
    public void addListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14649, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        setViewOnClickListener(CommonResIds.cancelButton, new View.OnClickListener() {
            {
                // Construction of the anonymous listener is also routed through a redirector under
                // its own id.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14647, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, UpdateDialog.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14647, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                // onViewClickedBefore and onViewClicked bracket the handler, so the click is
                // recorded around the dialog's own work.
                EventCollector.getInstance().onViewClickedBefore(view);
                // Cancel closes the dialog first and then calls the listener's onDialogShow with
                // this dialog.
                dismiss();

                if (mDialogClickListener != null) {
                    mDialogClickListener.onDialogShow(UpdateDialog.this);
                }

                SwitchState.setEnabled(false);
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        setViewOnClickListener(CommonResIds.confirmButton, new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14648, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, UpdateDialog.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14648, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // Confirm only notifies onDialogDismiss and clears SwitchState; it does not call
                // dismiss itself, leaving the closing to other code such as the listener.
                if (mDialogClickListener != null) {
                    mDialogClickListener.onDialogDismiss(UpdateDialog.this);
                }

                SwitchState.setEnabled(false);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    public final String getIconUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14649, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        // Reads the remote config key app_upgrade_dialog_icon, with a built-in day URL as its
        // default.
        return RemoteConfigValues.getString("app_upgrade_dialog_icon",
                "https://cdn.example/icons/update_day.png");
    }

    public final String getNightIconUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14649, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        // Same for the night icon, under app_upgrade_dialog_icon_night.
        return RemoteConfigValues.getString("app_upgrade_dialog_icon_night",
                "https://cdn.example/icons/update_night.png");
    }

    public final void bindReport() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14649, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Reports the page once per initViews call, tagged with the channel that is current at
        // that moment.
        new PageReport.PageReportBuilder()
                .setPage(getDecorView(), "pg_window_update")
                .addParam("chl_id", ChannelNavigator.currentChannel)
                .reportNow();

        // Both buttons share the element id em_window_btn; the window_btn_type param, yes or no,
        // set by the static builders tells them apart.
        AutoReportKt.reportExposureOnce(confirmButton, "em_window_btn", true, builder -> setYesButtonTrack(builder));
        AutoReportKt.reportExposureOnce(cancelButton, "em_window_btn", true, builder -> setNoButtonTrack(builder));
    }

    public static Unit setYesButtonTrack(ElementReporter.ElementReporterBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14649, (short) 14);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 14, builder);
        }
        builder.putParam("window_btn_type", "yes");
        return null;
    }

    public static Unit setNoButtonTrack(ElementReporter.ElementReporterBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14649, (short) 13);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 13, builder);
        }
        builder.putParam("window_btn_type", "no");
        return null;
    }
}
