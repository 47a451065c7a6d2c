/*
 * Decides whether to show a guide dialog or a tip that points users to the in-app font size
 * setting, and shows the dialog. The decision is based on the system font scale and three flags
 * stored in the "sp_config" SharedPreferences. checkGuideDialog and both shouldShow methods start
 * from disableTextSizeDialog, then call isSystemFontScaled, then read the flags through
 * getSpBoolean. showGuideDialog records the user's choice in a GuideState published on RxBus, and
 * marks the dialog as shown when it is dismissed. Each method first hands the call to a
 * PatchRedirectCenter redirector under id 28539 when one is returned.
 */
package com.tencent.news.textsize;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.rx.RxBus;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.DoubleUtils;
import com.tencent.news.utils.view.DialogBuilder;

public class TextSizeGuideHelper {

    /**
     * Read as "the user has set a font size"; nothing in this class writes it.
     */
    private static final String KEY_TEXT_SIZE_HAS_SET = "detail_text_size_has_set";
    /**
     * Written true by the dialog's dismiss listener. After that, checkGuideDialog no longer shows
     * the dialog.
     */
    private static final String KEY_TEXT_SIZE_GUIDE_DIALOG_HAS_SHOW = "detail_text_size_guide_dialog_has_show";
    /**
     * Read by both shouldShow methods; nothing in this class writes it.
     */
    private static final String KEY_TEXT_SIZE_GUIDE_TIP_HAS_SHOW = "detail_text_size_guide_tip_has_show";

    /**
     * While this is true, checkGuideDialog does nothing, shouldShowGuideTip returns false and
     * shouldShowGuideDialog returns true.
     */
    public static boolean disableTextSizeDialog;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28539, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else {
            // This is read only once, in the static initializer, with true passed as the fallback,
            // so the field keeps the value read here.
            disableTextSizeDialog = RDConfig.getSwitch("disable_show_text_size_dialog", true);
        }
    }

    public static boolean getSpBoolean(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28539, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, key);
        }
        // A missing key reads as false, so an empty store behaves as if nothing has been shown or
        // set.
        SharedPreferences sp = AppUtil.getSharedPreferences("sp_config", 0);
        return sp.getBoolean(key, false);
    }

    /**
     * 检查系统字号来决定是否显示弹框。
     */
    public static void checkGuideDialog(Context cxt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28539, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, cxt);
            return;
        }
        if (disableTextSizeDialog) {
            return;
        }
        if (isSystemFontScaled(cxt)) {
            boolean hasShowDialog = getSpBoolean(KEY_TEXT_SIZE_GUIDE_DIALOG_HAS_SHOW);
            boolean hasUserAdjustFontSize = getSpBoolean(KEY_TEXT_SIZE_HAS_SET);
            // All three conditions must hold: the dialog was never shown, the user never set a
            // size, and the level equals 1. For example, with a scaled system font, empty prefs
            // and level 1, the dialog shows; with level 2, nothing happens.
            if (!hasShowDialog && !hasUserAdjustFontSize && TextSizeHelper.getTextSizeLevel() == 1) {
                showGuideDialog(cxt);
            }
        }
    }

    /**
     * 检查系统字号来决定是否显示提示文字。
     */
    public static boolean shouldShowGuideTip(Context cxt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28539, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, cxt);
        }
        if (disableTextSizeDialog) {
            return false;
        }
        boolean ret = false;
        if (isSystemFontScaled(cxt)) {
            boolean hasShowTip = getSpBoolean(KEY_TEXT_SIZE_GUIDE_TIP_HAS_SHOW);
            boolean hasUserAdjustFontSize = getSpBoolean(KEY_TEXT_SIZE_HAS_SET);
            // This is true only when the user has not set a size and the level is 1. The tip then
            // shows if it has not been shown yet, whether or not the dialog was shown.
            boolean adjustToSuggestedSize = !hasUserAdjustFontSize && (TextSizeHelper.getTextSizeLevel() == 1);
            ret = !hasShowTip && adjustToSuggestedSize;
        }
        return ret;
    }

    public static boolean shouldShowGuideDialog(Context cxt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28539, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, cxt);
        }
        if (disableTextSizeDialog) {
            return true;
        }
        // The default is true and changes only in the two cases below, so it stays true whenever
        // the system font is not scaled.
        boolean ret = true;
        if (isSystemFontScaled(cxt)) {
            boolean hasShowDialog = getSpBoolean(KEY_TEXT_SIZE_GUIDE_DIALOG_HAS_SHOW);
            boolean hasShowTip = getSpBoolean(KEY_TEXT_SIZE_GUIDE_TIP_HAS_SHOW);
            boolean hasUserAdjustFontSize = getSpBoolean(KEY_TEXT_SIZE_HAS_SET);
            boolean adjustToSuggestedSize = !hasUserAdjustFontSize && (TextSizeHelper.getTextSizeLevel() == 1);
            // Case one: not in the default state, the dialog was shown, and the tip was not shown,
            // which gives false.
            if (!adjustToSuggestedSize && hasShowDialog && !hasShowTip) { // 已弹过框，但还未显示tip
                ret = false;
            } else if (adjustToSuggestedSize && (!hasShowDialog || !hasShowTip)) {
                ret = false;
            }
        }
        return ret;
    }

    public static boolean isSystemFontScaled(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28539, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, context);
        }
        boolean isFontScaled = false;
        try {
            // Settings.System.getFloat without a default throws when the key is missing. That is
            // caught below, leaving the result false.
            float scale = Settings.System.getFloat(context.getContentResolver(), "font_scale");
            // Uses DoubleUtils.isNearlyEqual rather than exact float equality with 1.0.
            isFontScaled = !DoubleUtils.isNearlyEqual(scale, 1.0);
        } catch (Exception e) {
            LogUtils.logWarn("NewsDetailExtraView", "获取系统字体大小异常 Exception = " + e);
        }
        return isFontScaled;
    }

    public static void showGuideDialog(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28539, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, context);
            return;
        }
        // One GuideState is shared by both button listeners; a click sets one flag and publishes
        // this same object.
        final GuideState guideState = new GuideState();
        Dialog dialog = DialogBuilder.createDialogBuilder(context).setTitle("检测到你修改了系统字号").setMessage("为保证更好的阅读体验，您可以去「我的-字号设置」中调整合适的字号")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28537, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this, guideState, context);
                        }
                    }

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28537, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, dialog, which);
                            return;
                        }
                        // Dismissing also leads to the dismiss listener set below, which records
                        // that the dialog was shown. The flag is set before publishing so that
                        // subscribers see goToSettings true. The app then routes to "/shell" with
                        // the font size routing key.
                        dialog.dismiss();
                        guideState.setGoToSettings(true);
                        RxBus.getDefault().publish(guideState);
                        RouterFacade.build(context, "/shell").withString("routingKey", "/settings/fontsize").navigate();
                    }
                }).setNegativeButton("先不了", new DialogInterface.OnClickListener() {
                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28536, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this, guideState);
                        }
                    }

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28536, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, dialog, which);
                            return;
                        }
                        dialog.dismiss();
                        // This differs from the positive button only in which flag is set; it does
                        // not navigate anywhere.
                        guideState.setDismissedLater(true);
                        RxBus.getDefault().publish(guideState);
                    }
                }).create();
        dialog.show();
        // The listener is attached right after show() and covers later dismissals from either
        // button or any other path.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28538, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this);
                }
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28538, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, dialog);
                    return;
                }
                // Writes to the same "sp_config" store that getSpBoolean reads. apply() updates
                // the in-memory value at once, so later checks see the flag.
                SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_config",
                        0).edit();
                editor.putBoolean(KEY_TEXT_SIZE_GUIDE_DIALOG_HAS_SHOW, true).apply();
            }
        });
    }
}
