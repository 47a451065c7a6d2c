/*
 * Reads and changes push-notification flags on the app's shared SettingInfo, taken from
 * SettingObservable, and writes each change through SettingPrefs. Every method first asks
 * PatchRedirectCenter for a redirector under the same class id and its own method index. When one
 * is returned, the call and its arguments go to it and the local body is skipped. Getters read one
 * flag from the shared instance, while setters change that instance in place and then save the
 * whole object. Only applyPushSetting goes on to syncPushState, which notifies an optional
 * DismissApi service.
 */
package com.tencent.news.ui.view.pushfeedback.pushswitch;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.serivces.DismissApi;
import com.tencent.news.shareprefrence.SettingPrefs;
import com.tencent.news.system.observable.SettingObservable;

/**
 * 负责管理push开关state
 */
public class PushSwitchHelper {
    /**
     * Runs in a fixed order: set the master flag, save, then sync, so the DismissApi callback
     * starts only after saveSettings has returned.
     */
    public static void applyPushSetting(@Nullable SettingInfo settingInfo, boolean isOpen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28544, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, settingInfo, isOpen);
            return;
        }
        // A null argument falls back to the shared instance, so null behaves like setPushEnabled
        // followed by syncPushState. A non-null object is changed and saved instead, leaving the
        // shared instance untouched unless it is that same object.
        if (settingInfo == null) {
            settingInfo = SettingObservable.getInstance().getSettingInfo();
        }
        settingInfo.setIfPush(isOpen);
        SettingPrefs.saveSettings(settingInfo);
        syncPushState();
    }

    /**
     * None of the per-type setters call this; in this class only applyPushSetting does, so callers
     * of the other setters get no notification.
     */
    public static void syncPushState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28544, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20);
            return;
        }
        // The returned value is discarded; the call is made only for its side effect before the
        // lookup below.
        Services.instance();
        DismissApi dismissApi = Services.get(DismissApi.class);
        // When the lookup yields null, the method returns without doing anything.
        if (dismissApi != null) {
            dismissApi.onDismiss();
        }
    }

    /**
     * On the local path this is always the inverse of isPushEnabled: with isIfPush true it returns
     * false.
     */
    public static boolean isPushDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28544, (short) 3);
        return redirector != null ? ((Boolean) redirector.redirect((short) 3)).booleanValue() : !SettingObservable.getInstance().getSettingInfo().isIfPush();
    }

    /**
     * Reads the comment flag that setCommentPushEnabled writes.
     */
    public static boolean isCommentPushEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28544, (short) 11);
        return redirector != null ? ((Boolean) redirector.redirect((short) 11)).booleanValue() : SettingObservable.getInstance().getSettingInfo().isIfCommentPush();
    }

    /**
     * Reads the flag that setOmPushEnabled writes.
     */
    public static boolean isOmPushEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28544, (short) 5);
        return redirector != null ? ((Boolean) redirector.redirect((short) 5)).booleanValue() : SettingObservable.getInstance().getSettingInfo().isIfOmPush();
    }

    /**
     * Reads the master flag that setPushEnabled and applyPushSetting write.
     */
    public static boolean isPushEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28544, (short) 4);
        return redirector != null ? ((Boolean) redirector.redirect((short) 4)).booleanValue() : SettingObservable.getInstance().getSettingInfo().isIfPush();
    }

    /**
     * Does the same update as applyPushSetting(null, isOpen) but skips syncPushState, so
     * DismissApi is not notified.
     */
    public static void setPushEnabled(boolean isOpen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28544, (short) 7);
        if (redirector != null) {
            // The flag is boxed into an Object[] for the redirector, whereas applyPushSetting
            // passes its two arguments straight through.
            redirector.redirect((short) 7, new Object[]{Boolean.valueOf(isOpen)});
            return;
        }
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        settingInfo.setIfPush(isOpen);
        SettingPrefs.saveSettings(settingInfo);
    }

    /**
     * Like every setter below it, this changes one flag on the shared instance and then saves the
     * entire SettingInfo. Any unsaved change to other flags on that object is written at the same
     * time.
     */
    public static void setChannelPushEnabled(boolean isOpen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28544, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{Boolean.valueOf(isOpen)});
            return;
        }
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        settingInfo.setIfChannelPush(isOpen);
        SettingPrefs.saveSettings(settingInfo);
    }

    public static void setCommentPushEnabled(boolean isOpen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28544, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{Boolean.valueOf(isOpen)});
            return;
        }
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        settingInfo.setIfCommentPush(isOpen);
        SettingPrefs.saveSettings(settingInfo);
    }

    /**
     * Same pattern as the setter above: one flag is changed, then the whole object is saved.
     */
    public static void setFansPushEnabled(boolean isOpen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28544, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, new Object[]{Boolean.valueOf(isOpen)});
            return;
        }
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        settingInfo.setIfFansPush(isOpen);
        SettingPrefs.saveSettings(settingInfo);
    }

    /**
     * Changes only the news flag; the master isIfPush flag is left as it was.
     */
    public static void setNewsPushEnabled(boolean isOpen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28544, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{Boolean.valueOf(isOpen)});
            return;
        }
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        settingInfo.setIfNewsPush(isOpen);
        SettingPrefs.saveSettings(settingInfo);
    }

    public static void setOmPushEnabled(boolean isOpen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28544, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{Boolean.valueOf(isOpen)});
            return;
        }
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        settingInfo.setIfOmPush(isOpen);
        SettingPrefs.saveSettings(settingInfo);
    }

    /**
     * Shares the pattern of the other setters: one flag is changed, the full object is saved, and
     * there is no sync.
     */
    public static void setOrderPushEnabled(boolean isOpen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28544, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, new Object[]{Boolean.valueOf(isOpen)});
            return;
        }
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        settingInfo.setIfOrderPush(isOpen);
        SettingPrefs.saveSettings(settingInfo);
    }

    public static void setTaskPushEnabled(boolean isOpen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28544, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{Boolean.valueOf(isOpen)});
            return;
        }
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        settingInfo.setIfTaskPush(isOpen);
        SettingPrefs.saveSettings(settingInfo);
    }

    /**
     * Changes only the topic flag on the shared instance before the full save.
     */
    public static void setTopicPushEnabled(boolean isOpen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28544, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, new Object[]{Boolean.valueOf(isOpen)});
            return;
        }
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        settingInfo.setIfTopicPush(isOpen);
        SettingPrefs.saveSettings(settingInfo);
    }

    /**
     * The last per-type setter uses the same set-then-save steps, with no call to syncPushState.
     */
    public static void setZanPushEnabled(boolean isOpen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28544, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{Boolean.valueOf(isOpen)});
            return;
        }
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        settingInfo.setIfZanPush(isOpen);
        SettingPrefs.saveSettings(settingInfo);
    }
}
