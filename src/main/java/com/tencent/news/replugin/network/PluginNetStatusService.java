/*
 * Bridges the plugin's network-status interface to the host's NetStatusManager by wrapping each
 * plugin callback in a NetStatusListener that forwards status changes unchanged. The wrap map ties
 * each callback to its listener, so register can replace and unregister can detach the listener
 * that was created for that callback. The remaining methods read the current status from
 * NetStatusManager or NetworkProxyUtils, and getNetStatusNetType accepts only a NetworkStatus
 * object. Every method first asks PatchRedirectCenter for a redirector and forwards the call to it
 * when one is returned.
 */
package com.tencent.news.replugin.network;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.network.INetworkStatus;
import com.tencent.renews.network.NetSystem;
import com.tencent.renews.network.netstatus.NetStatusListener;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.renews.network.netstatus.NetworkStatus;
import com.tencent.renews.network.utils.NetworkProxyUtils;

import java.util.HashMap;
import java.util.WeakHashMap;

public class PluginNetStatusService implements INetworkStatus {

    /**
     * Maps each plugin callback to the listener created for it, so the same callback object can
     * later be used to find and remove that listener.
     */
    private WeakHashMap<INetworkStatusCallback, NetStatusListener> wrap;

    public PluginNetStatusService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25175, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        wrap = new WeakHashMap<>();
    }

    @Override
    public void register(final INetworkStatusCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25175, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, callback);
            return;
        }
        // The listener captures the callback and passes both the previous and the new
        // NetworkStatus straight to it.
        NetStatusListener listener = new NetStatusListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25174, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PluginNetStatusService.this, callback);
                }
            }

            @Override
            public void OnNetStatusChanged(NetworkStatus preStatus, NetworkStatus newStatus) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25174, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, preStatus, newStatus);
                    return;
                }
                callback.onChanged(preStatus, newStatus);
            }
        };
        // Registering the same callback twice replaces the map entry. The previous listener is
        // detached from NetStatusManager.
        NetStatusManager.getInstance().removeNetStatusListener(wrap.put(callback, listener));
        // The new listener is added only after the old one for this callback has been removed, so
        // at most one listener per callback is attached through this service.
        NetStatusManager.getInstance().addNetStatusListener(listener);
    }

    @Override
    public void unregister(INetworkStatusCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25175, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, callback);
            return;
        }
        // The map entry is removed here. For an unknown callback, null is passed to
        // removeListener.
        NetStatusListener listener = wrap.remove(callback);
        NetStatusManager.getInstance().removeNetStatusListener(listener);
    }

    @Override
    public Object getNetStatusInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25175, (short) 5);
        if (redirector != null) {
            return redirector.redirect((short) 5, this);
        }
        // Hands back the manager's current info object as it is, with no conversion.
        return NetStatusManager.getInstance().getCurrentInfo();
    }

    @Override
    public int getNetStatusNetType(Object raw) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25175, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, raw);
        }
        // Fallback returned when raw is not a NetworkStatus, including null.
        int netType = 200;

        NetworkStatus info = verifyStatusInfo(raw);
        if (null != info) {
            netType = info.getNetworkType();
        }
        return netType;
    }

    @Override
    public String getAnpType(Object raw) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25175, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this, raw);
        }
        // The raw argument is not used; the value always comes from the application context held
        // by NetSystem.
        return NetworkProxyUtils.getNetworkExtraInfo(NetSystem.getApplication());
    }

    /**
     * Type check only: returns raw cast to NetworkStatus, or null for null and for any other type.
     */
    private NetworkStatus verifyStatusInfo(Object raw) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25175, (short) 9);
        if (redirector != null) {
            return (NetworkStatus) redirector.redirect((short) 9, this, raw);
        }
        NetworkStatus info = null;

        if (raw instanceof NetworkStatus) {
            info = (NetworkStatus) raw;
        }

        return info;
    }

    @Override
    public String invoke(String method, HashMap<String, String> params, IRuntimeService.IRuntimeResponse callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25175, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this, method, params, callback);
        }
        return null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25175, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return false;
    }
}
