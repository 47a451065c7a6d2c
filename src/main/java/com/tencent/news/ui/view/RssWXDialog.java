/*
 * A dialog with a title, a subtitle and two buttons: one opens an external app's entry screen and
 * the other just closes the dialog. The constructor runs setup, which stores the host context and
 * theme helper, then initView inflates the layout and finds the views, and finally the click
 * handlers are attached. That order matters because the handlers are set on views that initView
 * finds. Skin colours are not applied during setup, so refreshTheme has to be called separately,
 * and each click handler is wrapped in EventCollector calls before and after its work.
 */
package com.tencent.news.ui.view;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.newsdetail.DetailLayoutIds;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.newsdetail.DetailViewIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

public class RssWXDialog extends ReportDialog {
    /**
     * The context passed to the constructor, used to start the external activity and to apply the
     * background skin.
     */
    public Context hostContext;
    public LinearLayout rootLayout;
    public TextView titleText;
    public TextView subtitleText;
    public TextView openWeChatButton;
    public TextView cancelButton;
    public ThemeSettingsHelper themeHelper;

    public RssWXDialog(Context context, int themeResId) {
        super(context, themeResId);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20954, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, themeResId);
            return;
        }
        setup(context);
    }

    public final void setup(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20954, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        hostContext = context;
        themeHelper = ThemeSettingsHelper.getInstance();

        initView();
        bindClickListeners();
    }

    public final void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20954, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        setContentView(DetailLayoutIds.rss_wx_dialog);
        // The layout must be set before the findViewById calls below, which return null otherwise.
        getWindow().setWindowAnimations(ResourceIdSubset.dialog_window_animation);

        rootLayout = (LinearLayout) findViewById(ResIds.rss_wx_dialog_root);
        titleText = (TextView) findViewById(DetailViewIds.rss_wx_title);
        subtitleText = (TextView) findViewById(DetailViewIds.rss_wx_subtitle);
        openWeChatButton = (TextView) findViewById(DetailViewIds.rss_wx_open);
        cancelButton = (TextView) findViewById(DetailViewIds.rss_wx_cancel);
    }

    public void refreshTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20954, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // This reads hostContext and themeHelper, so it depends on setup having run. The root's
        // background comes from a skin resource, and each text colour comes from a theme
        // attribute.
        themeHelper.applySkinKeepPadding(hostContext, rootLayout, ResIdsPrimary.rss_wx_dialog_bg);
        SkinHelper.setTextColorRes(titleText, AttrRes2.text_primary);
        SkinHelper.setTextColorRes(subtitleText, AttrRes2.text_secondary);
        SkinHelper.setTextColorRes(openWeChatButton, AttrRes2.text_button);
        SkinHelper.setTextColorRes(cancelButton, AttrRes2.text_button);
    }

    public final void bindClickListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20954, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        openWeChatButton.setOnClickListener(new View.OnClickListener() {
            {
                // The instance initializer only notifies a redirector when the listener is
                // created; creation continues either way.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(20952, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, RssWXDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20952, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                try {
                    Intent intent = new Intent();
                    // An explicit component with the MAIN action and LAUNCHER category opens the
                    // app's entry screen, as a tap from the home screen would.
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    // NEW_TASK is needed when hostContext is not an Activity, because starting an
                    // activity from any other context throws without it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    // hostContext is read through the static accessor so that a redirector can
                    // supply the context.
                    RssWXDialog.getHostContext(RssWXDialog.this).startActivity(intent);
                    dismiss();
                } catch (ActivityNotFoundException e) {
                    SLog.logError(e);
                    dismiss();
                    ToastHelper2.getInstance().showLegacy("打开微信失败或未安装微信");
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(20953, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, RssWXDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20953, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // Cancel only dismisses the dialog.
                dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public static Context getHostContext(RssWXDialog dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20954, (short) 8);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 8, dialog);
        }
        // Returns the field that setup set, which is null if setup was redirected.
        return dialog.hostContext;
    }
}
