/*
 * Shows a confirmation dialog for unfollowing, with a close icon, a cancel text and an OK text.
 * initViews looks up the three views in contentView, and bindListeners attaches click handlers to
 * them, so initViews must run first. The close icon only dismisses the dialog, while cancel and OK
 * only pass the click on to the optional onDialogCallBack, so the dialog stays open unless that
 * callback closes it. setupWindow makes the dialog cancelable and lightly dims what lies behind
 * it. Every method first asks PatchRedirectCenter for a redirector by id and index; when one is
 * returned, the call goes to it and the body below is skipped.
 */
package com.tencent.ilive.uicomponent.minicardcomponent.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ilive.uicomponent.minicardcomponent.MiniCardResIds;
import com.tencent.ilive.uicomponent.minicardcomponent.MiniCardLayouts;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class UnFollowConfirmDialog extends BaseDialogFragment {
    public ImageView closeButton;
    public TextView cancelButton;
    public TextView okButton;

    /**
     * May stay null, because both the cancel and OK handlers check for null; without a callback
     * those two buttons only report the click and change nothing else.
     */
    public onDialogCallBack callBack;//有的页面可能没有回调

    public UnFollowConfirmDialog() {
        // The constructor has no body of its own; it only lets a returned redirector see the new
        // instance.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33254, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33254, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return MiniCardLayouts.unfollowConfirmDialog;
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33254, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // contentView must already hold the inflated getLayoutId layout; a missing id makes
        // findViewById return null, and bindListeners would then fail when it sets the listener.
        closeButton = (ImageView) contentView.findViewById(ResIds.closeIcon);
        okButton = (TextView) contentView.findViewById(MiniCardResIds.okText);
        cancelButton = contentView.findViewById(ResIds.cancelText);
    }

    @Override
    public void bindListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33254, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Uses the three fields that initViews assigns; calling this before initViews would
        // dereference null.
        closeButton.setOnClickListener(new View.OnClickListener() {
            {
                // The anonymous listener's instance initializer also consults a redirector when it
                // is created, passing the outer dialog along with the listener.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33250, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, UnFollowConfirmDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33250, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The onViewClickedBefore and onViewClicked calls wrap the real handling, so
                // EventCollector sees each click before and after it; all three listeners follow
                // this order.
                EventCollector.getInstance().onViewClickedBefore(v);
                // Close is the only button that dismisses here, and it never calls the callback.
                dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        //取消
        cancelButton.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33251, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, UnFollowConfirmDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33251, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // Cancel does not dismiss the dialog by itself; onCancelClick has to close it if
                // that is wanted.
                if (callBack != null) {
                    callBack.onCancelClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        //确定
        okButton.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33252, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, UnFollowConfirmDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33252, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                if (callBack != null) {
                    callBack.onOkClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

    }

    @Override
    public void setupWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33254, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // getDialog can return null, for example before the dialog has been created; in that case
        // the cancel settings and the dim are both skipped.
        final Dialog dialog = getDialog();

        if (dialog == null) {
            return;
        }

        // Lets the back key cancel the dialog, and the next line lets a tap outside the window
        // dismiss it.
        setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        final Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }

        // The dim amount runs from 0, no dimming, to 1, fully dark; 0.3 keeps the content behind
        // visible.
        dialogWindow.setDimAmount(0.3f);
    }

    @Override
    public String getNameTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33254, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return "UnFollowConfirmDialog";
    }

    public void setCallBack(onDialogCallBack callBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33254, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, callBack);
            return;
        }
        // Replaces any earlier callback; passing null turns cancel and OK into report-only
        // buttons.
        this.callBack = callBack;
    }

    /**
     * The lower-case interface name is kept as it stands; onCancelClick is for the cancel text and
     * onOkClick for the OK text.
     */
    public interface onDialogCallBack {
        void onCancelClick();

        void onOkClick();
    }
}
