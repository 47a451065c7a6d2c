/*
 * Shows a toast when the audience's network switches between WiFi and non-WiFi while the room is
 * active. onCreate fetches the network and toast services and registers an anonymous listener.
 * onRoomStateChanged turns the alerts on or off through wifiAlertEnabled, and checkLivePlaying
 * suppresses them for picture-text live rooms. onDestroy unregisters the listener. Each method
 * hands its call to a registered redirector when PatchRedirectCenter returns one.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;

import com.tencent.falco.base.libapi.network.NetworkInterface;
import com.tencent.falco.base.libapi.network.NetworkStateListener;
import com.tencent.falco.base.libapi.network.NetworkStateService;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.base.model.NewsRoomInfoHelper;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudNetworkModule extends RoomBizModule {
    public NetworkStateService networkService;
    /**
     * Kept in a field so that onDestroy can unregister this exact instance; it is set to null
     * afterwards.
     */
    public NetworkStateListener networkListener;
    public ToastService toastService;
    /** Network toasts are shown only while this room is the active page (see onRoomStateChanged). */
    public boolean wifiAlertEnabled;

    public AudNetworkModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13450, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13450, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        this.networkService = getRoomEngine().getService(NetworkInterface.class);
        this.toastService = getRoomEngine().getService(ToastService.class);
        this.networkListener = new NetworkStateListener() {
            {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(13449, (short) 1);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 1, this, AudNetworkModule.this);
                }
            }

            @Override
            public void onNetworkChange(boolean lowBandwidth, boolean isWifiMode) {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(13449, (short) 2);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 2, new Object[]{this, lowBandwidth, isWifiMode});
                    return;
                }
                // Both checks must pass: the room is active, and checkLivePlaying reports that it
                // is not a picture-text live room.
                if (AudNetworkModule.this.wifiAlertEnabled && !AudNetworkModule.this.checkLivePlaying()) {
                    // With lowBandwidth false, isWifiMode picks the message: false gives the first
                    // one with toast argument 1, true gives the second with argument 0. When
                    // lowBandwidth is true no toast is shown.
                    if (!lowBandwidth && !isWifiMode) {
                        AudNetworkModule.this.toastService.showToast("\u5f53\u524d\u4e3a\u975eWiFi\u73af\u5883", 1);
                    } else if (!lowBandwidth && isWifiMode) {
                        AudNetworkModule.this.toastService.showToast("\u5f53\u524d\u4e3aWiFi\u73af\u5883", 0);
                    }
                }
            }
        };
        // Registration happens at creation, so changes that arrive before the room is first
        // activated are dropped by the wifiAlertEnabled check.
        this.networkService.registerListener(this.networkListener);
    }

    @Override
    public void onRoomStateChanged(boolean active) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13450, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, active);
            return;
        }
        super.onRoomStateChanged(active);
        // Deactivation sets the flag to false, so a room that is kept but not shown raises no
        // toasts.
        this.wifiAlertEnabled = active;
    }

    public final boolean checkLivePlaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13450, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // True only for a picture-text live room; a null data store gives false, so alerts stay
        // allowed.
        return getRoomDataStore() != null && NewsRoomInfoHelper.isPicTextLive(getRoomDataStore().getNewsRoomInfo());
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13450, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onDestroy();
        // Nulling the listener after unregistering makes a second onDestroy skip the unregister
        // call.
        if (this.networkService != null && this.networkListener != null) {
            this.networkService.unregisterListener(this.networkListener);
            this.networkListener = null;
        }
    }
}
