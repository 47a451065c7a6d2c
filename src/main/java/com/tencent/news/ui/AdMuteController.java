/*
 * Static hooks that tie the ad mute button to app settings and to lifecycle and size events of a
 * host. Each method first asks PatchRedirectCenter for a redirector under class id 15258 and its
 * own index. When one is returned, the call and its arguments go to that redirector and the local
 * body is skipped. registerSettingObserver's listener sends each update through onSettingUpdated,
 * which, like onSizeChanged, ends in refreshAdState. Both reset methods call
 * QAdPreVideoImpl.disableMuteButtonIndAd(false), and the class keeps no state of its own.
 */
package com.tencent.news.ui;

import android.content.res.Configuration;

import com.tencent.ads.tvkbridge.videoad.impl.QAdPreVideoImpl;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.ISettingData;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.system.observer.SettingUpdateListener;

public class AdMuteController {
    /**
     * Each call creates a new anonymous listener and adds it to the shared SettingObservable
     * instance returned by getInstance.
     */
    public static void registerSettingObserver() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15258, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            SettingObservable.getInstance().addObserver(new SettingUpdateListener() {
                {
                    // Instance initializer that runs as part of the anonymous listener's
                    // constructor; it only offers the new listener to redirector 15257 index 1 and
                    // sets up nothing else.
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(15257, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this);
                    }
                }

                @Override
                public void updateSetting(ISettingData iSettingData) {
                    // Forwards every settings change to the static onSettingUpdated, so that
                    // method is the single place that reacts to settings here.
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(15257, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this, iSettingData);
                    } else {
                        AdMuteController.onSettingUpdated(iSettingData);
                    }
                }
            });
        }
    }

    public static void resetMuteButtonAd() {
        // Passes false to disableMuteButtonIndAd; resetMuteButtonAdOnDestroy below makes the same
        // call under its own index 10, so the two entry points can be redirected separately.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15258, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12);
        } else {
            QAdPreVideoImpl.disableMuteButtonIndAd(false);
        }
    }

    public static void resetMuteButtonAdOnDestroy() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15258, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10);
        } else {
            QAdPreVideoImpl.disableMuteButtonIndAd(false);
        }
    }

    public static void onSettingUpdated(ISettingData iSettingData) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15258, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, iSettingData);
        } else {
            refreshAdState();
        }
    }

    public static void onSizeChanged(int i, int i2, int i3, int i4) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15258, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)});
        } else if (i3 <= 0 || i4 <= 0) {
        } else {
            refreshAdState();
        }
    }

    public static void refreshAdState() {
        // Shared target of onSettingUpdated and onSizeChanged; its only action is the redirect
        // under index 13.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15258, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13);
        }
    }

    public static void onPaused() {
        // onPaused, onResumed, onStarted, onStopped and onConfigChanged each only try their own
        // redirect index (4, 3, 11, 9 and 5) and otherwise return.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15258, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4);
        }
    }

    public static void onResumed() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15258, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3);
        }
    }

    public static void onStarted() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15258, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11);
        }
    }

    public static void onStopped() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15258, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9);
        }
    }

    public static void onConfigChanged(Configuration configuration) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15258, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, configuration);
        }
    }
}
