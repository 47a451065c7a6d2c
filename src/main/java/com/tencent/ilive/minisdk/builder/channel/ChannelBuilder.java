/*
 * Builds the channel service and gives it an environment that forwards app info, logging, toasts,
 * reporting and the WNS client from the provider, looking each one up on every call. The only
 * computed value is the channel id, which picks one of three fixed keys from the report proxy's
 * enabled flag and the first-launch flag.
 */
package com.tencent.ilive.minisdk.builder.channel;

import androidx.annotation.NonNull;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.channel.ChannelEnvironment;
import com.tencent.falco.base.libapi.datareport.DataReportSender;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.falco.base.libapi.hostproxy.TrackProxy;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.base.libapi.wns.WnsApi;
import com.tencent.ilivesdk.channelservice.ChannelService;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * 通道
 *
 */

public class ChannelBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider provider) {
        ChannelService channelService = new ChannelService();
        channelService.setSdkContext(new ChannelEnvironment() {
            @Override
            public GeneralInfo getAppInfo() {
                return provider.getService(GeneralInfo.class);
            }

            @Override
            public LogInterface getLogger() {
                return provider.getService(LogInterface.class);
            }

            @Override
            public ToastService getToast() {
                return provider.getService(ToastService.class);
            }

            @Override
            public DataReporter getReporter() {
                return provider.getService(DataReporter.class);
            }

            @Override
            public DataReportSender getReportSender() {
                return provider.getService(DataReportSender.class);
            }

            @Override
            public TrackProxy getHostProxy() {
                // The host proxy is the report proxy of the live proxy interface, and getChannelId
                // below reads its enabled flag, so the channel id also depends on this lookup.
                return provider.getService(LiveProxyInterface.class).getReportProxy();
            }

            @NonNull
            @Override
            public String getChannelId() {

                // An enabled report proxy counts as debug mode, and this check takes priority over
                // the first-launch check below.
                boolean isLogDebug = getHostProxy().isEnabled();

                GeneralInfo generalInfo = provider.getService(GeneralInfo.class);
                // Without general info the user counts as not new, so the default key is used
                // unless debug mode is on.
                boolean isNewUser = false;
                if (generalInfo != null) {
                    isNewUser = generalInfo.isFirstLaunch();
                }

                // 根据调试状态和首次启动选择 key
                String appKey;
                // Order matters: with the proxy enabled and first launch true the result is still
                // the debug key; with the proxy disabled and first launch true it is the new-user
                // key; with both false it is the default key. Every branch assigns a literal, so
                // the NonNull promise holds.
                if (isLogDebug) {
                    appKey = "YOUR_DEBUG_APP_KEY";
                } else if (isNewUser) {
                    appKey = "YOUR_NEW_USER_APP_KEY";
                } else {
                    appKey = "YOUR_APP_KEY";
                }
                return appKey;
            }

            @Override
            public WnsApi getWnsClient() {
                return provider.getService(WnsApi.class);
            }
        });
        return channelService;
    }


}
