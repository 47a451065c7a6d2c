/*
 * Shows a caller-supplied view as a dialog that spans the screen width and cancels on back or on
 * an outside touch, and on non-tablets is anchored to the bottom of the screen. The constructor
 * runs initDialog, which stores the context, installs the view as content, links the view's own
 * close request to dismiss() when the view implements Dismissible, and then sets the window
 * attributes. Each method first asks PatchRedirectCenter for a redirector under its own id; when
 * one is returned, the call is handed to it and the local body is skipped.
 */
package com.tencent.news.topic.topic.view;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.platform.ScreenUtils2;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

public class TopicPopUpDialog extends ReportDialog {
    /**
     * Set in initDialog before configureWindow reads it for the tablet check; it stays null until
     * then.
     */
    public Context mContext;

    /**
     * Implemented by a content view that can ask to close its host; bindDismissListener hands it a
     * listener that dismisses this dialog.
     */
    public interface Dismissible {
        void setDismissListener(DismissListener listener);
    }

    public interface DismissListener {
        void onDismiss();
    }

    public TopicPopUpDialog(@NonNull Context context, int i, @NonNull View view) {
        super(context, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9066, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Integer.valueOf(i), view});
            return;
        }
        initDialog(context, view);
    }

    public final void bindDismissListener(@NonNull View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9066, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view);
            return;
        }
        // A content view that does not implement Dismissible gets no listener and closes only
        // through cancel or an outside dismiss() call.
        if (view instanceof Dismissible) {
            ((Dismissible) view).setDismissListener(new DismissListener() {
                {
                    IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(9063, (short) 1);
                    if (listenerRedirector != null) {
                        listenerRedirector.redirect((short) 1, this, TopicPopUpDialog.this);
                    }
                }

                @Override
                public void onDismiss() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9063, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    TopicPopUpDialog.this.dismiss();
                }
            });
        }
    }

    public final void configureWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9066, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the window is full width and its height
        // fits the content.
        attributes.width = -1;
        attributes.height = -2;
        // anchor the dialog to the bottom unless the screen check says otherwise
        if (!ScreenUtils2.isTablet(this.mContext)) {
            attributes.x = 0;
            attributes.y = -1000;
            // 80 is Gravity.BOTTOM; on tablets the gravity, x and y are left as the window already
            // had them.
            attributes.gravity = 80;
        }
        // Hands the edited attributes back to the window so they take effect.
        onWindowAttributesChanged(attributes);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public final void initDialog(Context context, @NonNull View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9066, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, view);
            return;
        }
        this.mContext = context;
        setDialogContent(view);
        // mContext is assigned above because configureWindow needs it for the tablet check.
        bindDismissListener(view);
        configureWindow();
    }

    public final void setDialogContent(@NonNull View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9066, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view);
            return;
        }
        setContentView(view);
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9066, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onStart();
        Window window = getWindow();
        // With no window there is nothing to resize.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Runs on every show, after configureWindow, and sets both dimensions to MATCH_PARENT, so
        // the wrap-content height chosen there becomes full height while the gravity stays.
        attributes.width = -1;
        attributes.height = -1;
        window.setAttributes(attributes);
    }
}
