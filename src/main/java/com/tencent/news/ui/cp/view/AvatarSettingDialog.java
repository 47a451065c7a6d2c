/*
 * Shows an AvatarSettingView in a dialog that spans the screen width. The constructor builds the
 * view, passes the OM flag to it, and calls init. init stores the context, sets the view as
 * content, binds the view back to this dialog, and then lays out the window. applyWindowLayout
 * sets full width and wrap-content height and, outside multi-window mode, anchors the window to
 * the bottom. onStart later widens the height to match the parent. Every method first defers to a
 * patch redirector when one is present.
 */
package com.tencent.news.ui.cp.view;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.component.BoolIds;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

public class AvatarSettingDialog extends ReportDialog {
    /**
     * Set by init and read by applyWindowLayout for the multi-window check.
     */
    public Context dialogContext;

    public AvatarSettingDialog(@NonNull Context context, boolean omContext) {
        super(context, BoolIds.BOOL_02);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4288, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Boolean.valueOf(omContext)});
        } else {
            AvatarSettingView avatarSettingView = new AvatarSettingView(context);
            avatarSettingView.setIsOM(omContext);
            init(context, avatarSettingView);
        }
    }

    public final void init(Context context, @NonNull AvatarSettingView avatarSettingView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4288, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, avatarSettingView);
            return;
        }
        // The context has to be stored before applyWindowLayout runs, because that method passes
        // dialogContext to ScreenUtils.
        this.dialogContext = context;
        setDialogView(avatarSettingView);
        applyWindowLayout();
    }

    public final void setDialogView(@NonNull AvatarSettingView avatarSettingView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4288, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, avatarSettingView);
            return;
        }
        setContentView(avatarSettingView);
        // The view gets a reference to this dialog, so code inside the view can act on the dialog
        // that hosts it.
        avatarSettingView.bindDialog(this);
    }

    public final void applyWindowLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4288, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the window fills the width and sizes its
        // height to the content.
        params.width = -1;
        params.height = -2;
        // In multi-window mode, x, y and gravity are left unchanged; otherwise gravity 80 is
        // Gravity.BOTTOM.
        if (!ScreenUtils.isInMultiWindowMode2(this.dialogContext)) {
            params.x = 0;
            params.y = -1000;
            params.gravity = 80;
        }
        onWindowAttributesChanged(params);
        // The dialog can be dismissed with the back key or by touching outside its content.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4288, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.onStart();
        Window dialogWindow = getWindow();
        // getWindow can return null, so onStart stops here without a window.
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = -1;
        // This replaces the wrap-content height set in applyWindowLayout, so once started, the
        // window matches the parent in both directions.
        params.height = -1;
        dialogWindow.setAttributes(params);
    }
}
