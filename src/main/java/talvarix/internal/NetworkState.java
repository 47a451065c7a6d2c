package talvarix.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;

/**
 * The state of the active network, read by refresh and kept until cached is cleared.
 * networkType: 0 none, 2 mobile, 3 Wi-Fi, 1 any other. mobileSubtype (on mobile only, else -1):
 * 0 unknown, 1 2G, 2 3G, 3 4G, 4 5G. subType: the network's own subtype (TelephonyManager type).
 */
public final class NetworkState {
    public static boolean cached;
    public static int networkType;
    public static int mobileSubtype = -1;
    public static int subType;

    private NetworkState() {
    }

    public static synchronized void refresh(Context context) {
        if (cached) {
            return;
        }
        NetworkInfo info = NetworkUtils3.getActiveNetworkInfo3();
        networkType = 0;
        mobileSubtype = -1;
        subType = 0;
        if (info != null && info.isConnected()) {
            int type = PrivacyMethodHookHelperForSystem.getType(info);
            if (type == ConnectivityManager.TYPE_WIFI) {
                networkType = 3;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                networkType = 2;
                subType = PrivacyMethodHookHelperForSystem.getSubtype(info);
                mobileSubtype = generationOf(subType);
            } else {
                networkType = 1;
            }
        }
        cached = true;
    }

    static int generationOf(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 1;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 3;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 4;
            default:
                return 0;
        }
    }
}
