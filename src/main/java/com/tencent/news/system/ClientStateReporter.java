/*
 * Sends a "qqnews_client_state" report of the user's reading and playback settings whenever a
 * ConfigHolder event and an RxEventHub event can be paired on RxBus. Loading the class creates
 * INSTANCE in its static block, and the constructor sets up the subscription, so touching the
 * class is enough to arm the report. The paired value only triggers the report: the subscriber
 * reads the current settings, theme and cold-start state at that moment and hands them to
 * ReportSender as a non-immediate event.
 */
package com.tencent.news.system;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.api.rxevent.RxEventHub;
import com.tencent.news.config.RemoteConfigHelper.ConfigHolder;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.report.ReportSender;
import com.tencent.news.rx.RxBus;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class ClientStateReporter {

    /**
     * Built eagerly in the static block; it stays null if that block takes the redirect branch,
     * and getInstance then returns null.
     */
    public static ClientStateReporter INSTANCE;
    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15126, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4);
        } else {
            INSTANCE = new ClientStateReporter();
        }
    }

    /**
     * Each new instance subscribes again through reportClientState; the static block creates one.
     */
    public ClientStateReporter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15126, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
            return;
        }
        reportClientState();
    }

    public static ClientStateReporter getInstance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15126, (short) 1);
        if (iPatchRedirector != null) {
            return (ClientStateReporter) iPatchRedirector.redirect((short) 1);
        }
        return INSTANCE;
    }

    public final void reportClientState() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15126, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this);
            return;
        }
        // zip pairs the first sticky ConfigHolder with the first RxEventHub (config ready). One report is
        // sent for each matched pair, not for each event.
        Observable.zip(RxBus.getDefault().toObservableWithSticky(ConfigHolder.class),
                RxBus.getDefault().toObservableWithSticky(RxEventHub.class), new Func2() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15124, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, ClientStateReporter.this);
                        }
                    }

                    @Override
                    public Object call(Object o, Object o2) {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15124, (short) 2);
                        if (iPatchRedirector != null) {
                            return iPatchRedirector.redirect((short) 2, this, o, o2);
                        }
                        // Keeps the ConfigHolder and drops the hub event; the subscriber ignores
                        // this value, so only the arrival of the pair matters.
                        return o;
                    }
                }).subscribe(new Action1<Object>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15125, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ClientStateReporter.this);
                }
            }

            @Override
            public void call(Object o) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15125, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, (Object) this, o);
                    return;
                }
                // Every property is a string: push and text mode as "true"/"false", theme as
                // "day"/"night", autoDownload as "OnlyWifi" when auto-download is on and "Never"
                // otherwise, isColdLaunch as "1"/"0", and fontSize and autoPlayVideo as their raw
                // values joined to an empty string.
                PropertiesSafeWrapper p = new PropertiesSafeWrapper();
                SettingInfo settings = SettingObservable.getInstance().getSettingInfo();

                p.setProperty("fontSize", "" + settings.getTextSize());
                p.setProperty("theme",
                        ThemeSettingsHelper.getInstance().isDayMode() ? "day" : "night");
                p.setProperty("isIfPush",
                        settings.isIfPush() ? "true" : "false");
                p.setProperty("textMode",
                        settings.isIfTextMode() ? "true" : "false");
                p.setProperty("autoPlayVideo", "" + VideoAutoPlayPolicy.getAutoPlayModeFromSetting(settings));
                p.setProperty("autoDownload",
                        settings.isIfAutoDownLoad() ? "OnlyWifi" : "Never");
                p.setProperty("isColdLaunch", ProcessStatus.isColdStart() ? "1" : "0");

                // Sent with the application context and the immediate flag false.
                ReportSender.send(AppUtil.getAppContext(), "qqnews_client_state", false, p);
            }
        });
    }
}
