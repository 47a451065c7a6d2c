/*
 * Shows a consent dialog with an image, a title, a message, confirm and cancel buttons, a consent
 * checkbox, and two underlined links that lead to a privacy document and an agreement. The nested
 * Builder creates the dialog, calls initView to inflate and bind the views, then calls
 * setListeners to wire them up. Its setters write straight into the bound views, and getDialog
 * returns the dialog without showing it. Ticking the checkbox enables the confirm button and
 * unticking disables it. Tapping a link opens a shared AlertDialog that asks whether to continue,
 * and its continue button launches a view intent for that link's URL. Each method first asks
 * PatchRedirectCenter for a redirector; when one is returned, the method hands the call over and
 * skips its own body.
 */
package com.tencent.news.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.oem.OemAttrIds;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

/**
 * The view fields stay null until initView binds them. alertDialog is created on the first link
 * tap and reused for later taps.
 */
public class OemPermissionDialog extends ReportDialog {
    public ImageView imageView;
    public TextView titleView;
    public TextView messageView;
    public Button confirmButton;
    public Button cancelButton;
    public TextView privacyTextView;
    public TextView agreementTextView;
    public CheckBox agreeCheckBox;
    public String agreementUrl;
    public String privacyUrl;
    public AlertDialog alertDialog;
    public Context context;

    /**
     * Both URLs get a version query holding the construction time in whole seconds, so a dialog
     * built at 12,345,678 ms appends 12345. When a redirector is returned, this body is skipped,
     * and the URLs and context stay null.
     */
    public OemPermissionDialog(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15737, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        agreementUrl = "https://agreement.example/app/agreement_android.html?_ver=" + System.currentTimeMillis() / 1000;
        privacyUrl = "https://privacy.example/document/preview/PRIVACY_DOCUMENT_ID?_ver=" + System.currentTimeMillis() / 1000;
        this.context = context;
    }

    public final void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15737, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Android requires window features to be requested before the content view is set, so this
        // call has to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResIds.oem_permission_dialog);
        imageView = (ImageView) findViewById(ResIds.frame);
        titleView = (TextView) findViewById(ResIds.frame_title2);
        messageView = (TextView) findViewById(ResIds.oem_message);

        //设置确认、取消按钮
        confirmButton = (Button) findViewById(CommonResIds.dialog_confirm_btn);
        cancelButton = (Button) findViewById(CommonResIds.dialog_cancel_btn);
        // The window background is loaded through the context field, which the constructor must
        // already have set.
        getWindow().setBackgroundDrawable(context.getResources().getDrawable(ResDrawables.app_detail_dialog_view_bg));
        agreeCheckBox = (CheckBox) findViewById(ResIds.agreecheckbox);
        privacyTextView = (TextView) findViewById(ResIds.yinsi_tv);
        agreementTextView = (TextView) findViewById(CommonResIds.xieyi_tv);
        //添加下划线
        underlineText(privacyTextView);
        underlineText(agreementTextView);
    }

    public final void setListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15737, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }

        // All three listeners dereference views bound in initView, so this method must run after
        // initView or it fails on null fields.
        privacyTextView.setOnClickListener(new View.OnClickListener() {
            {
                // Unlike the methods, this initializer only reports to a returned redirector and
                // then carries on, so the listener is always built.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15731, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, OemPermissionDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15731, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The click is bracketed by the before and after reporting calls, so event
                // collection sees the link tap around the dialog it opens.
                EventCollector.getInstance().onViewClickedBefore(v);
                showNetworkDialog(privacyUrl);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // This listener works the same way as the privacy link, but it passes the agreement URL.
        agreementTextView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15732, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, OemPermissionDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15732, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                showNetworkDialog(agreementUrl);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        //监控
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15733, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, OemPermissionDialog.this);
                }
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15733, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, buttonView, Boolean.valueOf(isChecked));
                    return;
                }
                // The change is bracketed by the reporting calls, like the link clicks above.
                EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
                //处于选中状态
                if (isChecked) {
                    // When checked, the confirm button gets its active colour and accepts taps.
                    // When unchecked, it gets the muted colour and is made both unclickable and
                    // disabled, so it ignores taps until consent is given again.
                    confirmButton.setTextColor(AppUtil.getColor(OemAttrIds.oem_permission_confirm_color));
                    confirmButton.setClickable(true);
                    confirmButton.setEnabled(true);
                } else {

                    confirmButton.setTextColor(AppUtil.getColor(OemAttrIds.t_2));
                    confirmButton.setClickable(false);
                    confirmButton.setEnabled(false);
                }
                EventCollector.getInstance().onCompoundButtonChecked(buttonView, isChecked);
            }
        });
    }

    /**
     * Reads the live checkbox state, so it needs initView to have bound agreeCheckBox.
     */
    public boolean isAgreed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15737, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return agreeCheckBox.isChecked();
    }

    public final void underlineText(TextView textView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15737, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, textView);
            return;
        }
        // setFlags replaces the paint's whole flag set with the underline flag alone, rather than
        // adding underline to the existing flags.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15737, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The shared network prompt is also dismissed so it cannot stay on screen after this
        // dialog closes. It is still null if no link was ever tapped.
        super.dismiss();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public final void showNetworkDialog(final String jumpUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15737, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, jumpUrl);
            return;
        }
        // A new listener is built on every call because it captures this call's jumpUrl.
        DialogInterface.OnClickListener continueListener = new DialogInterface.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15734, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, OemPermissionDialog.this, jumpUrl);
                }
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15734, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, dialog, which);
                    return;
                }
                // A null or empty URL makes the continue button do nothing; otherwise the URL
                // opens through an ACTION_VIEW intent started from this dialog's context.
                if (!StringUtil.isEmpty(jumpUrl)) {
                    Uri uri = Uri.parse(jumpUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                }
            }
        };
        // The first tap builds and shows the prompt with its cancel button. Later taps reuse it
        // and only swap the continue listener, so tapping the privacy link and then the agreement
        // link makes continue open the agreement URL.
        if (alertDialog == null) {
            alertDialog = DialogBuilder.createDialogBuilder(context)
                    .setMessage("该功能需要使用联网权限，是否继续？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15735, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this, OemPermissionDialog.this);
                            }
                        }

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15735, (short) 2);
                            if (redirector != null) {
                                redirector.redirect((short) 2, this, dialog, which);
                                return;
                            }
                            // Cancel only hides the shared prompt; the prompt object is kept for
                            // the next tap.
                            alertDialog.dismiss();
                        }
                    })
                    .setPositiveButton("继续", continueListener)
                    .show();
        } else {
            // setButton replaces the continue button's listener on the existing prompt before it
            // is shown again.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "继续", continueListener);
            alertDialog.show();
        }

    }

    /**
     * Wraps a dialog that is fully set up in the constructor, so every setter can write into its
     * bound views straight away.
     */
    public static final class Builder {
        public OemPermissionDialog dialog;

        public Builder(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15736, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, context);
                return;
            }
            // The order matters: initView binds the views that setListeners and the setters below
            // dereference.
            this.dialog = new OemPermissionDialog(context);
            this.dialog.initView();
            this.dialog.setListeners();
        }

        public Builder setTitle(int val) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15736, (short) 2);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 2, this, val);
            }
            // val is a string resource id that AppUtil.getString resolves.
            dialog.titleView.setText(AppUtil.getString(val));
            return this;
        }

        public Builder setImage(int val) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15736, (short) 3);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 3, this, val);
            }
            // The image goes through SkinHelper rather than being set on the view directly.
            SkinHelper.setImageViewRes(dialog.imageView, val);
            return this;
        }

        public Builder setMessage2(String text) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15736, (short) 4);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 4, this, text);
            }
            dialog.messageView.setText(text);
            return this;
        }

        public Builder setPositiveButton2(int textId, View.OnClickListener listener) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15736, (short) 7);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 7, this, textId, listener);
            }
            // This sets only the label and the click listener; the checkbox listener still decides
            // whether the confirm button is enabled.
            dialog.confirmButton.setText(AppUtil.getString(textId));
            dialog.confirmButton.setOnClickListener(listener);
            return this;
        }

        public Builder setNegativeButton2(int textId, View.OnClickListener listener) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15736, (short) 6);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 6, this, textId, listener);
            }
            // The cancel button is not tied to the checkbox, so it stays usable whether or not
            // consent is given.
            dialog.cancelButton.setText(AppUtil.getString(textId));
            dialog.cancelButton.setOnClickListener(listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15736, (short) 5);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 5, this, cancelable);
            }
            dialog.setCancelable(cancelable);
            return this;
        }

        /**
         * Returns the same dialog instance each time without showing it; the caller is responsible
         * for showing it.
         */
        public OemPermissionDialog getDialog() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15736, (short) 8);
            if (redirector != null) {
                return (OemPermissionDialog) redirector.redirect((short) 8, this);
            }
            return this.dialog;
        }
    }

}
