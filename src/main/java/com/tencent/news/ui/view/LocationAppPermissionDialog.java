/*
 * Bottom-anchored dialog asking whether location access stays allowed for a scene, read from its
 * arguments. initViews finds the title, description and two buttons and picks texts from
 * "scene_type" and "is_grant", then sets up page and exposure reporting. addListeners connects the
 * close button to onCloseClick and the keep-allow button to onKeepAllowClick. Both handlers notify
 * the optional DialogClickListener and pass false to SwitchState. Each method gives way to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.ui.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder;
import com.tencent.news.autoreport.PageReport.PageReportBuilder;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.commonutils.SwitchState;
import com.tencent.news.dialog.BasePopDialogFragment;
import com.tencent.news.dialog.BasePopDialogFragment.DialogClickListener;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.privacy.PrivacyDrawableRes;
import com.tencent.news.privacy.PrivacyIdRes;
import com.tencent.news.privacy.PrivacyStringRes;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LocationAppPermissionDialog extends BasePopDialogFragment {
    /**
     * These are filled by initViews from the content layout and read later by initAutoReport for
     * exposure reporting.
     */
    public TextView closeButton;
    public TextView descriptionText;
    public TextView keepAllowButton;
    public TextView titleText;

    /**
     * This handler dismisses the dialog before it calls the listener. The EventCollector before
     * and after calls bracket the whole handler so the click is collected around its work.
     */
    private void onCloseClick(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12068, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, (Object) this, (Object) view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        dismiss();
        DialogClickListener dialogClickListener = this.mDialogClickListener;
        if (dialogClickListener != null) {
            // The listener is optional, and a null one is skipped.
            dialogClickListener.onDialogShow(this);
        }
        SwitchState.setEnabled(false);
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Unlike onCloseClick, this handler does not call dismiss here. It only notifies the listener
     * and sets the switch, inside the same EventCollector bracket.
     */
    private void onKeepAllowClick(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12068, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, (Object) this, (Object) view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        DialogClickListener dialogClickListener = this.mDialogClickListener;
        if (dialogClickListener != null) {
            dialogClickListener.onDialogDismiss(this);
        }
        SwitchState.setEnabled(false);
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Exposure callback for the keep-allow button. It tags the element with window_btn_type "yes"
     * so its exposure can be told apart from the close button, which shares the element id.
     */
    public static Unit reportKeepAllowParams(ElementReporterBuilder elementReporterBuilder) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12068, (short) 12);
        if (iPatchRedirector != null) {
            return (Unit) iPatchRedirector.redirect((short) 12, (Object) elementReporterBuilder);
        }
        elementReporterBuilder.putParam("window_btn_type", "yes");
        return null;
    }

    /**
     * Exposure callback for the close button, tagged with window_btn_type "no".
     */
    public static Unit reportCloseParams(ElementReporterBuilder elementReporterBuilder) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12068, (short) 11);
        if (iPatchRedirector != null) {
            return (Unit) iPatchRedirector.redirect((short) 11, (Object) elementReporterBuilder);
        }
        elementReporterBuilder.putParam("window_btn_type", "no");
        return null;
    }

    @Override
    public void addListeners() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12068, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
        } else {
            // The two handlers are bound through their resource ids, so these ids must exist in
            // the layout returned by getContentLayoutId.
            setViewOnClickListener(ResIds.cancelButton, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LocationAppPermissionDialog.this.onCloseClick(view);
                }
            });
            setViewOnClickListener(PrivacyIdRes.keepAllowButton, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LocationAppPermissionDialog.this.onKeepAllowClick(view);
                }
            });
        }
    }

    @Override
    public boolean enableRealShow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12068, (short) 8);
        // The result comes from the PrivacyService authority check for the application, so whether
        // the dialog actually shows depends on that check.
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 8, (Object) this)).booleanValue() : Services.call(PrivacyService.class).hasAuthority(AppInfo2.getApplication());
    }

    @Override
    public int getContentLayoutId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12068, (short) 3);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 3, (Object) this)).intValue() : PrivacyDrawableRes.locationPermissionLayout;
    }

    @Override
    public void initViews() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12068, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
            return;
        }
        // With cancelable set to false, the back key and outside touches cannot dismiss the
        // dialog, so the user has to pick one of the two buttons.
        setCancelable(false);
        Bundle arguments = getArguments();
        // The views are looked up before the null-arguments check, so the fields are set even when
        // no arguments were passed.
        this.titleText = (TextView) $(ResIds.titleView);
        this.descriptionText = (TextView) $(PrivacyIdRes.descriptionText);
        this.keepAllowButton = (TextView) $(PrivacyIdRes.keepAllowButton);
        this.closeButton = (TextView) $(ResIds.cancelButton);
        if (arguments == null) {
            // Without arguments, the layout's default texts stay and initAutoReport is not called.
            return;
        }
        // A missing scene_type reads as 0 and a missing is_grant reads as true. Only scenes 1 and
        // 5 change the title and description, and any other scene keeps the layout texts.
        int i = arguments.getInt("scene_type", 0);
        if (arguments.getBoolean("is_grant", true)) {
            if (i != 1) {
                if (i == 5) {
                    this.descriptionText.setText(PrivacyStringRes.weatherGrantDesc);
                    this.titleText.setText("允许天气服务使用位置信息？");
                }
            } else {
                this.descriptionText.setText(PrivacyStringRes.localChannelGrantDesc);
                this.titleText.setText("允许地方频道使用位置信息？");
            }
        } else {
            if (i != 1) {
                if (i == 5) {
                    this.descriptionText.setText(PrivacyStringRes.weatherRevokeDesc);
                    this.titleText.setText("关闭后天气服务将不能提供精准信息");
                }
            } else {
                this.descriptionText.setText(PrivacyStringRes.localChannelRevokeDesc);
                this.titleText.setText("关闭后地方频道将不会提示位置切换");
            }
            // In the revoke case both buttons are relabelled whatever the scene, including scenes
            // that kept the default title.
            this.keepAllowButton.setText("保持允许");
            this.closeButton.setText("确定关闭");
        }
        initAutoReport();
    }

    @Override
    public void onStart() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12068, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
            return;
        }
        super.onStart();
        Dialog dialog = getDialog();
        // The window is adjusted only once a dialog and its window exist, and otherwise this
        // returns quietly.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Width and height of -1 mean MATCH_PARENT, and gravity 80 is Gravity.BOTTOM, so the
        // window fills the screen anchored to the bottom with the popup animation.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.height = -1;
        attributes.gravity = 80;
        window.setAttributes(attributes);
        window.setWindowAnimations(ResourceIdSubset.popupAnimation);
    }

    public final void initAutoReport() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12068, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this);
            return;
        }
        // The page report carries the current channel id. Both buttons then share the element id
        // "em_window_btn" and are told apart only by the window_btn_type value their callbacks
        // add.
        new PageReportBuilder().setPage(getDecorView(), "pg_window_update").addParam("chl_id", ChannelNavigator.currentChannel).reportNow();
        AutoReportKt.reportExposureOnce(this.keepAllowButton, "em_window_btn", true, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Unit reportKeepAllowParams;
                reportKeepAllowParams = LocationAppPermissionDialog.reportKeepAllowParams((ElementReporterBuilder) obj);
                return reportKeepAllowParams;
            }
        });
        AutoReportKt.reportExposureOnce(this.closeButton, "em_window_btn", true, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Unit reportCloseParams;
                reportCloseParams = LocationAppPermissionDialog.reportCloseParams((ElementReporterBuilder) obj);
                return reportCloseParams;
            }
        });
    }

    @Override
    public boolean enableDTLogicParent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12068, (short) 10);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 10, (Object) this)).booleanValue() : false;
    }

    @Override
    public String getNameTag() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12068, (short) 7);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 7, (Object) this) : "LocationAppPermissionDialog";
    }

    public LocationAppPermissionDialog() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12068, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }
}
