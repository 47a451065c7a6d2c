/*
 * A two-option popup that lets the user save an image or open a web link read from a QR code in
 * it. showWithData stores the image path and the QR text in public fields, installs the click
 * listener through showOptions, hides the second option unless the text starts with "http", and
 * then shows the dialog. The anonymous listener reads the fields and the base context through the
 * static accessors when a click happens, so it sees the values from the latest showWithData call.
 * Every method first asks PatchRedirectCenter for a redirector; when it gets one, it hands the
 * call over and skips its own body.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commonutils.CommonDialog;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class SaveAndDecodeImagePopUpDialog extends CommonDialog {
    /**
     * Image location handed to BackgroundImageUtils.saveImage; when it is null or empty, the save
     * option does nothing on click.
     */
    public String imagePath;
    /**
     * Text decoded from the QR code; it is routed to the web detail page only when it starts with
     * "http".
     */
    public String qrUrl;

    public SaveAndDecodeImagePopUpDialog(@NonNull Context context) {
        super(context);
        // When this call is redirected, init is skipped, so the option labels are not set by this
        // constructor.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15742, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    /**
     * The listener calls this static accessor at click time, so a later showWithData changes what
     * a pending click reads.
     */
    public static String getImagePath(SaveAndDecodeImagePopUpDialog saveAndDecodeImagePopUpDialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15742, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, saveAndDecodeImagePopUpDialog);
        }
        return saveAndDecodeImagePopUpDialog.imagePath;
    }

    /**
     * Returns the mContext inherited from CommonDialog; getRouteContext returns the same field, so
     * saving and routing use one context.
     */
    public static Context getSaveContext(SaveAndDecodeImagePopUpDialog saveAndDecodeImagePopUpDialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15742, (short) 6);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 6, saveAndDecodeImagePopUpDialog);
        }
        return saveAndDecodeImagePopUpDialog.mContext;
    }

    public static String getQrUrl(SaveAndDecodeImagePopUpDialog saveAndDecodeImagePopUpDialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15742, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, saveAndDecodeImagePopUpDialog);
        }
        return saveAndDecodeImagePopUpDialog.qrUrl;
    }

    public static Context getRouteContext(SaveAndDecodeImagePopUpDialog saveAndDecodeImagePopUpDialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15742, (short) 8);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 8, saveAndDecodeImagePopUpDialog);
        }
        return saveAndDecodeImagePopUpDialog.mContext;
    }

    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15742, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Sets the labels for the two options, "save image" and "recognize the QR code in the
        // image", which match the two branches of the click listener.
        setOptionTexts("保存图片", "识别图中二维码");
    }

    public final void showOptions() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15742, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Each showWithData call builds a new listener that replaces the previous one.
        super.setOnOptionClickListener(new CommonDialog.OnOptionClickListener() {
            {
                // The instance initializer of the listener consults its own redirector id but does
                // not return, because nothing follows it.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15741, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, SaveAndDecodeImagePopUpDialog.this);
                }
            }

            @Override
            public void onOptionClick(CommonDialog.ItemOptionType itemOptionType, View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15741, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, itemOptionType, view);
                    return;
                }
                if (itemOptionType == CommonDialog.ItemOptionType.OPTION_ONE) {
                    // A null or empty path makes the click return without saving.
                    if (TextUtils.isEmpty(SaveAndDecodeImagePopUpDialog.getImagePath(SaveAndDecodeImagePopUpDialog.this))) {
                        return;
                    }
                    BackgroundImageUtils.saveImage(SaveAndDecodeImagePopUpDialog.getSaveContext(SaveAndDecodeImagePopUpDialog.this), SaveAndDecodeImagePopUpDialog.getImagePath(SaveAndDecodeImagePopUpDialog.this));
                } else if (itemOptionType == CommonDialog.ItemOptionType.OPTION_TWO) {
                    // A null or empty QR text makes the click return without routing.
                    if (TextUtils.isEmpty(SaveAndDecodeImagePopUpDialog.getQrUrl(SaveAndDecodeImagePopUpDialog.this))) {
                        return;
                    }
                    // Only web links decoded from the QR code are opened in the web detail page
                    if (SaveAndDecodeImagePopUpDialog.getQrUrl(SaveAndDecodeImagePopUpDialog.this).startsWith("http")) {
                        Item item = new Item();
                        // ThemeSettingsHelper appends the night-mode parameter to the QR text; the
                        // same derived value is computed again for the share URL.
                        item.setUrl(ThemeSettingsHelper.getInstance().appendNightModeParam(SaveAndDecodeImagePopUpDialog.getQrUrl(SaveAndDecodeImagePopUpDialog.this)));
                        // The title is empty and "is_share_support" is false, so the detail page
                        // is handed no share content.
                        item.setShareTitle("");
                        item.setShareUrl(ThemeSettingsHelper.getInstance().appendNightModeParam(SaveAndDecodeImagePopUpDialog.getQrUrl(SaveAndDecodeImagePopUpDialog.this)));
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("com.tencent.news.detail", item);
                        bundle.putBoolean("is_share_support", false);
                        bundle.putString("com.tencent.news.newsdetail", "");
                        // RouterFacade resolves this route string, and the bundle travels with the
                        // navigation request.
                        RouterFacade.requestFromString(SaveAndDecodeImagePopUpDialog.getRouteContext(SaveAndDecodeImagePopUpDialog.this), "/newsdetail/web/item/detail").withBundle(bundle).navigate();
                    }
                }
            }
        });
    }

    public void showWithData(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15742, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, str, str2);
            return;
        }
        // Both fields are stored before the listener is installed, and the listener reads them
        // later through the accessors.
        this.imagePath = str;
        this.qrUrl = str2;
        showOptions();
        // The QR code option is offered only for web links
        if (!TextUtils.isEmpty(str2) && str2.startsWith("http")) {
            this.mOptionTwoView.setVisibility(0);
        } else {
            this.mOptionTwoView.setVisibility(8);
        }
        // The dialog is shown last, so the visibility of the second option is already set when it
        // appears.
        show();
    }
}
