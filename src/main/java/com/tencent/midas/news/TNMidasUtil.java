/*
 * Builds midas payment requests from the current login and runs them through the midas pay plugin
 * loaded with RePlugin. A charge goes from doChargeViaMidasPlugin to fetchAndDownloadPlugin, which
 * gets the plugin, and on success to chargeViaMidasPlugin. That method finds the plugin's
 * communicate service, gives it the communicator and activity, and sends a launchPay request that
 * carries the request as JSON. jumpToRealActivity serves the proxy activities by forwarding their
 * intent to the plugin activity of the same name. Each path that gives up logs, reports through
 * ErrorReporter and shows the same retry toast. midas_env is fixed at class load and sent with
 * every launch.
 */
package com.tencent.midas.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.replugin.RePlugin;
import com.tencent.midas.SpMidasKt;
import com.tencent.midas.api.request.APMidasBaseRequest;
import com.tencent.midas.api.request.APMidasGameRequest;
import com.tencent.midas.api.request.APMidasGoodsRequest;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginCommunicateService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.model.WeixinOAuth;
import com.tencent.news.oauth.LoginStatus;
import com.tencent.news.oauth.qq.QqLoginKeys;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.report.ErrorReporter;
import com.tencent.news.so.PluginPackageResolver;
import com.tencent.news.user.UserColorRes;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utilshelper.ChannelInfo2;

public class TNMidasUtil {
    /**
     * Sent as ENV with each launch. It is set once in the static block, so later changes to the
     * stored setting are not seen by this class.
     */
    private static String midas_env;
    public static final String TAG = "TNMidasUtil";

    public TNMidasUtil() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22643, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Public entry to the private retry toast, used by the download failure callback below.
     */
    public static void triggerRetryTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22643, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
            return;
        }
        showRetryTips();
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22643, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
        } else {
            // Debug builds send the environment stored through SpMidasKt; every other build sends
            // "release".
            midas_env = AppUtil.isDebug() ? SpMidasKt.getMidasCurrentEvn() : "release";
        }
    }

    public static APMidasGoodsRequest createGoodsRequest(MidasRequestData midasRequestData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22643, (short) 3);
        if (redirector != null) {
            return (APMidasGoodsRequest) redirector.redirect((short) 3, midasRequestData);
        }
        // Goods requests are built by the helper singleton; only game requests are filled in field
        // by field in this class.
        return APMidasRequestHelper.INSTANCE.createsGoodsRequest(midasRequestData);
    }

    public static APMidasGameRequest createRequest(String offerId, String saveValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22643, (short) 2);
        if (redirector != null) {
            return (APMidasGameRequest) redirector.redirect((short) 2, offerId, saveValue);
        }
        // WeChat login is checked before QQ login. If neither matches, openId, openKey and the
        // session fields stay null, but the request is still built and returned.
        APMidasGameRequest request = new APMidasGameRequest();
        if (LoginStatus.isWeixinLogin()) {
            // Assumes stored credentials exist whenever WeChat login is reported; a null auth
            // would throw here.
            WeixinOAuth auth = WeixinSpHelper.getOAuth();
            request.openId = auth.getOpenid();
            request.openKey = auth.getAccess_token();
            request.sessionId = "hy_gameid";
            request.sessionType = "wc_actoken";
        } else if (LoginStatus.isQqLogin()) {
            UserInfo userInfo = UserInfoManager.getUserInfo();
            request.openId = userInfo.getQQUserId();
            request.openKey = userInfo.getMidasOpenKey();
            request.sessionId = QqLoginKeys.getUinKey();
            request.sessionType = QqLoginKeys.getSkeyKey();
        }
        // openKey is left out of this log line. When neither login matches, the logged values
        // print as null.
        LogFacade.warnMessage(TAG, "request.openId:" + request.openId + " request.sessionId:" + request.sessionId + " request.sessionType:" + request.sessionType);
        request.offerId = offerId;
        // Zone, pfKey, account type and isCanChange are fixed values; only offerId and saveValue
        // come from the caller.
        request.zoneId = "1";
        // Example: install channel "abc" gives "tencentnews-abc-android".
        request.pf = "tencentnews-" + ChannelInfo2.getChannel() + "-android";
        request.pfKey = "pfKey";
        request.acctType = "common";
        request.saveValue = saveValue;
        request.isCanChange = false;
        return request;
    }

    public static void doChargeViaMidasPlugin(Activity activity, IPluginExportViewService.ICommunicator communicator, APMidasGoodsRequest request, int requestType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22643, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{activity, communicator, request, Integer.valueOf(requestType)});
            return;
        }
        // Every charge goes through the download step first, and the request type is passed on
        // unchanged.
        fetchAndDownloadPlugin(activity, communicator, request, requestType);
    }

    public static void doChargeViaMidasPlugin(Activity activity, IPluginExportViewService.ICommunicator communicator, APMidasBaseRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22643, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, activity, communicator, request);
            return;
        }
        // Without a request type the plugin is sent 1, except for game requests, for which
        // chargeViaMidasPlugin always sends 0.
        fetchAndDownloadPlugin(activity, communicator, request, 1);
    }

    // Makes sure the midas pay plugin is available, then starts the payment through it.
    private static void fetchAndDownloadPlugin(final Activity activity, final IPluginExportViewService.ICommunicator communicator, final APMidasBaseRequest request, final int midasPayType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22643, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{activity, communicator, request, Integer.valueOf(midasPayType)});
            return;
        }
        TNRepluginUtil.downloadPlugin("com.tencent.news.midaspay", new TNRepluginUtil.DownloadCallback() {
            {
                // Instance initializer of the anonymous callback; it only notifies a redirector,
                // passing it the captured arguments.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22642, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, activity, communicator, request, Integer.valueOf(midasPayType));
                }
            }

            @Override // com.tencent.news.replugin.util.TNRepluginUtil.DownloadCallback
            public void onSuccess() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22642, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Runs the charge with the activity, communicator, request and pay type captured
                // when the download was started.
                TNMidasUtil.chargeViaMidasPlugin(activity, communicator, request, midasPayType);
            }

            @Override // com.tencent.news.replugin.util.TNRepluginUtil.DownloadCallback
            public void onFail(String message) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22642, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, message);
                    return;
                }
                // A download failure ends the charge: the retry toast is shown and nothing is
                // launched.
                TNMidasUtil.triggerRetryTips();
                LogFacade.warnMessage(TAG, "doChargeViaMidasPlugin onFail " + message);
                new ErrorReporter(8).reportError(807, null);
            }
        });
    }

    public static void chargeViaMidasPlugin(Activity activity, IPluginExportViewService.ICommunicator communicator, APMidasBaseRequest request, int requestType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22643, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{activity, communicator, request, Integer.valueOf(requestType)});
            return;
        }
        // The service is looked up by its plugin-side name and version "0.1". A null result or one
        // of another type falls through to the error path below.
        IRuntimeService service = ServiceManager.getInstance().query("com.tencent.news.midaspay.TNCommunicate_midasPay", "0.1");
        if (service instanceof IPluginCommunicateService) {
            IPluginCommunicateService communicateService = (IPluginCommunicateService) service;
            // Communicator and context are set before request() so that both are in place when
            // launchPay is handled.
            communicateService.setCommunicator(communicator);
            communicateService.setContext(activity);
            Bundle bundle = new Bundle();
            // Game requests are always sent with requestType 0, whatever the argument was. Any
            // other request is serialised as an APMidasGoodsRequest with the caller's type.
            // Example: a goods request passed with requestType 2 yields request = its JSON and
            // requestType = 2.
            if (request instanceof APMidasGameRequest) {
                bundle.putString("request", GsonProvider2.getGson().toJson((APMidasGameRequest) request));
                bundle.putInt("requestType", 0);
            } else {
                bundle.putString("request", GsonProvider2.getGson().toJson((APMidasGoodsRequest) request));
                bundle.putInt("requestType", requestType);
            }
            bundle.putString("ENV", midas_env);
            // The LogEnable flag is always false.
            bundle.putBoolean("LogEnable", false);
            communicateService.request("launchPay", bundle, null);
            return;
        }
        LogFacade.error(TAG, "IPluginCommunicateService is not ready!!!");
        new ErrorReporter(8).reportError(802, null);
        showRetryTips();
    }

    // Forwards the proxy activity's intent to the plugin activity of the same name, then closes the proxy.
    public static void jumpToRealActivity(Activity activity, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22643, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, activity, intent);
            return;
        }
        // Returns before the try block, so a null or already finishing activity is not finished
        // again and no error is reported.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            // The plugin activity is addressed by the proxy's own class name, so the plugin must
            // declare an activity with the same fully qualified name. Example: launched from
            // APMidasPayProxyActivity, it starts
            // com.tencent.midas.proxyactivity.APMidasPayProxyActivity in the plugin.
            String name = activity.getClass().getName();
            LogFacade.warnMessage(TAG, "enter fake activity ->  " + name);
            boolean startActivity = RePlugin.startActivity(activity, intent, "com.tencent.news.midaspay", name);
            LogFacade.warnMessage(TAG, "start real activity ->  " + name + ":" + startActivity);
            // A failed first start is reported, and then the same intent and name are tried in the
            // package resolved for the second plugin name. The toast appears only if both starts
            // fail.
            if (!startActivity) {
                new ErrorReporter(8).reportError(803, name);
                boolean startActivity2 = RePlugin.startActivity(activity, intent, PluginPackageResolver.resolvePackageName("com.qqreader.qqnews"), name);
                LogFacade.warnMessage(TAG, "start real activity2 -> " + name + ":" + startActivity2);
                if (!startActivity2) {
                    new ErrorReporter(8).reportError(804, name);
                    showRetryTips();
                }
            }
        } catch (Exception e) {
            // An exception from either start is logged and reported with its message, and no
            // further start is tried.
            SLog.logException(e);
            new ErrorReporter(8).reportError(805, e.getMessage());
            showRetryTips();
        } finally {
            // The proxy is finished on success, on failure and on exception. Any exception thrown
            // by finish() itself is dropped.
            try {
                activity.finish();
            } catch (Exception ignored) {
            }
        }
    }

    private static void showRetryTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22643, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            return;
        }
        // The text is the string resource UserColorRes.userColorId15, read through the
        // application's resources, so no activity is needed.
        ToastHelper2.getInstance().showDefault(AppUtil.getApplication().getResources().getString(UserColorRes.userColorId15));
    }
}
