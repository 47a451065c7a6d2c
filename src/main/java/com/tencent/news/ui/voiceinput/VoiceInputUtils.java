/*
 * Measures the on-screen keyboard to size an input panel, falls back to a stored or screen-derived
 * height when no keyboard is detected, and reads the remote switches that turn voice input on or
 * off. Each method first asks PatchRedirectCenter for a redirector under its own index; when one
 * is returned, it hands the call over and skips its own body. Both panel-height methods save every
 * measured height above the minimum into KeyboardHeightStore, so later calls made while the
 * keyboard is hidden reuse that last value.
 */
package com.tencent.news.ui.voiceinput;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;

public class VoiceInputUtils {

    // Number of characters of oldData left after the prefix it shares with newData.
    public static int getDiffLength(String oldData, String newData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19118, (short) 6);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 6, oldData, newData)).intValue();
        }
        // Null on either side yields 0. Example: oldData "abcd" and newData "abxy" share "ab", so
        // the loop stops at i = 2 and 4 - 2 = 2 is returned; if oldData is a prefix of newData the
        // result is 0.
        if (oldData == null || newData == null) {
            return 0;
        }
        int i = 0;
        while (i < oldData.length() && i < newData.length()) {
            if (!oldData.substring(i, i + 1).equals(newData.substring(i, i + 1))) {
                break;
            }
            i++;
        }
        return oldData.length() - i;
    }

    public static int getInputPanelHeight(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19118, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, (Object) context)).intValue();
        }
        int keyboardHeight = getKeyboardHeight(context);
        // A measured height at or below the minimum means no keyboard is up; then the last stored
        // height is used, or else three sevenths of the usable screen height, e.g. 2100 px gives
        // 900.
        if (keyboardHeight <= VoiceInputBaseController.MIN_KEYBOARD_HEIGHT) {
            int storedHeight = KeyboardHeightStore.getStoredHeight();
            return storedHeight > 0 ? storedHeight : (ScreenUtils.getUsableHeight() * 3) / 7;
        }
        KeyboardHeightStore.saveHeight(keyboardHeight);
        return keyboardHeight;
    }

    public static int getInputPanelHeight(Context context, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19118, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, (Object) context, (Object) view)).intValue();
        }
        // Same as the Context overload, but it measures through the given view, and that
        // measurement does not subtract the status bar.
        int keyboardHeight = getKeyboardHeight(view);
        if (keyboardHeight <= VoiceInputBaseController.MIN_KEYBOARD_HEIGHT) {
            int storedHeight = KeyboardHeightStore.getStoredHeight();
            return storedHeight > 0 ? storedHeight : (ScreenUtils.getUsableHeight() * 3) / 7;
        }
        KeyboardHeightStore.saveHeight(keyboardHeight);
        return keyboardHeight;
    }

    public static int getKeyboardHeight(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19118, (short) 4);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 4, (Object) context)).intValue();
        }
        // context must be an Activity, or the cast below throws. Example: usable height 2200,
        // status bar 80 and a visible frame 1300 tall give 820.
        Rect rect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return (ScreenUtils.getUsableHeight() - ScreenUtils.getStatusBarHeight(context)) - rect.height();
    }

    public static int getKeyboardHeight(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19118, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, (Object) view)).intValue();
        }
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        return ScreenUtils.getUsableHeight() - rect.height();
    }

    public static boolean isVoiceInputEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19118, (short) 7);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 7)).booleanValue();
        }
        RemoteConfig config = RemoteConfigHelper.getInstance().getRemoteConfig();
        // Enabled only when a remote config exists and neither its own flag nor RemoteConfigValues
        // disables voice input.
        return config != null && !config.isCloseVoiceInput() && !RemoteConfigValues.isVoiceInputDisabled();
    }
}
