/*
 * Shows a single pendant and handles taps on it. show() stores the bean and creates a
 * RoomBusinessView on the first call, then reuses it. Each call binds the view with the stored
 * shown flag, dialog style and container, and sets the click handlers. A tap on the content either
 * asks a guest to log in or opens the bean's redirect URL in a PendantDialog and sends a click
 * report; a tap on the badge calls hide(). init() must run first, because show, hide and
 * openUrlDialog read the activity, container and component it stores.
 */
package com.tencent.ilive.pendantcomponent;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.tencent.falco.base.libapi.login.NoLoginObserver;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.pendantcomponent.dialog.PendantDialog;
import com.tencent.ilive.pendantcomponent.model.PendantStateListener;
import com.tencent.ilive.pendantcomponent_interface.model.PendantBean;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 负责挂件的展示、点击处理与网页弹窗
 */
public class PendantActionController implements HandlerUtils.HandlerTarget
{

    public PendantComponentImpl pendantImpl;
    public Activity activity;
    public PendantBean pendantBean;
    public RoomBusinessView pendantView;
    /**
     * Most recent dialog made by openUrlDialog; it is replaced, and the old one dismissed, on each
     * successful URL check.
     */
    public PendantDialog dialog;
    public int dialogStyle;
    /**
     * Passed to bind on every show(); set through setShown.
     */
    public boolean isShown;
    public ViewGroup container;
    /**
     * Forwarded to the view as its exposure listener, and notified at the end of hide().
     */
    public PendantStateListener extraModel;

    /**
     * Must be called before show() or hide(); hide() uses the container without a null check.
     */
    public void init(Activity activity, ViewGroup container, final PendantComponentImpl pendantImpl)
    {
        this.activity = activity;
        this.container = container;
        this.pendantImpl = pendantImpl;
    }

    public void setShown(boolean isAnimated)
    {
        this.isShown = isAnimated;
    }

    public void setDialogStyle(int style)
    {
        dialogStyle = style;
    }

    /**
     * Works before or after the view exists: if set earlier, show() applies it when it creates the
     * view.
     */
    public void setExtraModel(PendantStateListener model)
    {
        extraModel = model;
        if (pendantView != null)
        {
            pendantView.setExposureListener(model);
        }
    }

    public void show(PendantBean pendant, int width, int height)
    {
        this.pendantBean = pendant;

        // The view is built only on the first show(), so width and height given to later calls
        // have no effect.
        if (pendantView == null)
        {
            pendantView = new RoomBusinessView(activity, pendantImpl);
            pendantView.setSize(width, height);
            pendantView.setCallback(this);
            pendantView.setExposureListener(extraModel);
        }

        // Re-enabled because hide() disables the same reused view.
        pendantView.setEnabled(true);
        pendantView.bind(pendantBean, false, isShown, dialogStyle, container);

        View contextLayout = pendantView.getContentLayout();
        if (contextLayout != null)
        {
            // The listener reads the pendantBean field at click time, not the parameter, so after
            // hide() clears the field a tap does nothing beyond the EventCollector calls.
            contextLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    // 需要登录的挂件，游客点击时引导登录
                    if (pendantBean != null && pendantBean.picActionLimit == 1 && pendantImpl.getContextProvider().getLoginService().isGuest())
                    {
                        // Reached only when the bean has picActionLimit 1 and the user is a guest;
                        // no dialog opens and no report is sent.
                        pendantImpl.getContextProvider().getLoginService().notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST);

                    }
                    else
                    {
                        if (pendantBean != null)
                        {
                            String targetUrl = pendantBean.picPendantRedirectUrl;
                            // openUrlDialog may return without opening anything, for example for a
                            // non-https URL, but the report below is still sent.
                            openUrlDialog(targetUrl);

                            // Real-time click report carrying the pendant pid and view id as
                            // zt_str1 and zt_str2.
                            pendantImpl
                                    .getContextProvider()
                                    .getDataReporter()
                                    .createExtendedBuilder()
                                    .setPage("room_page")
                                    .setPageDesc("\u76f4\u64ad\u95f4")
                                    .setModule("pendant")
                                    .setModuleDesc("\u6302\u4ef6")
                                    .setActType("click")
                                    .setActTypeDesc("\u7528\u6237\u70b9\u51fb\u76f4\u64ad\u95f4\u5185\u6302\u4ef6")
                                    .addKeyValue("zt_str1", pendantBean.pendantPid)
                                    .addKeyValue("zt_str2", pendantBean.pendantViewId)
                                    .setRealTimeUpload(true)
                                    .send();
                        }
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }

        View iconView = pendantView.getBadgeView();
        if (iconView != null)
        {
            // Re-set on each show(); tapping the badge hides the whole pendant, not just the
            // badge.
            iconView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    PendantActionController.this.hide();
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }

        // Logs the view id and the start and end timestamps of the bound bean.
        pendantImpl.getLog().i(
            "RoomImageActCtrl",
            "business act start, id=" + this.pendantBean.pendantViewId + ",startTime=" + this.pendantBean.picStartTs +
                ",endTime=" + this.pendantBean.picEndTs
        );
    }

    /**
     * Each of the four sub-views is null-checked on its own; the container is hidden in every
     * case, and clearing pendantBean makes later content taps do nothing.
     */
    public void hide()
    {
        if (pendantView != null)
        {
            if (pendantView.getContentLayout() != null)
            {
                pendantView.getContentLayout().setVisibility(View.GONE);
            }

            if (pendantView.getIconView() != null)
            {
                pendantView.getIconView().setVisibility(View.GONE);
            }

            if (pendantView.getBadgeView() != null)
            {
                pendantView.getBadgeView().setVisibility(View.GONE);
            }

            if (pendantView.getCountText() != null)
            {
                pendantView.getCountText().setVisibility(View.GONE);
            }

            pendantView.setEnabled(false);
        }
        pendantBean = null;
        container.setVisibility(View.GONE);
        if (extraModel != null)
        {
            extraModel.onPendantShow();
        }
    }

    public void dismissDialog()
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    public void openUrlDialog(String url)
    {
        // 只打开 https 链接
        if (TextUtils.isEmpty(url) || !"https".equalsIgnoreCase(Uri.parse(url).getScheme()))
        {
            return;
        }
        Bundle args = new Bundle();
        args.putString("url", url);
        float scale = pendantImpl.getContextProvider().getPendantService().getDialogHeightRatio();
        // Dialog height is the screen height times the host's ratio, truncated; for example, a
        // 2000 px screen with ratio 0.5 gives 1000. The width is the full screen width.
        args.putInt("height", (int) (DisplayUtils.getScreenHeight(activity) * scale));
        args.putInt("width", DisplayUtils.getScreenWidth(activity));
        args.putFloat("dimAmount", 0);

        // The previous dialog is dismissed, so this controller holds at most one.
        if (dialog != null)
        {
            dialog.dismiss();
        }
        dialog = new PendantDialog();
        dialog.setArguments(args);
        dialog.setLoginService(pendantImpl.getContextProvider().getLoginService());
        dialog.setLogInterface(pendantImpl.getLog());
        dialog.setPendantComponent(pendantImpl);
        try
        {
            // A ClassCastException from the cast or an exception from show() is logged and
            // swallowed; the dialog field still refers to the new dialog.
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
        }
        catch (Exception e)
        {
            pendantImpl.getLog().e("RoomImageActCtrl", "openUrlDialog error e =" + e.getMessage());
        }
    }


}
