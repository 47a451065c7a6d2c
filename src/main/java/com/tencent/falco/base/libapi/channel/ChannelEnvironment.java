/*
 * Hands a channel implementation its id and the services it relies on, namely the WNS client, host
 * proxy, data reporter, logger, report sender, app info and toast, all through one object.
 */
package com.tencent.falco.base.libapi.channel;

import androidx.annotation.NonNull;

import com.tencent.falco.base.libapi.datareport.DataReportSender;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.TrackProxy;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.base.libapi.wns.WnsApi;

public interface ChannelEnvironment {
    /**
     * Implementations must return a non-null channel id, and the annotation lets lint tools flag a
     * null return.
     */
    @NonNull
    String getChannelId();
    WnsApi getWnsClient();
    TrackProxy getHostProxy();
    DataReporter getReporter();
    LogInterface getLogger();
    DataReportSender getReportSender();
    GeneralInfo getAppInfo();
    ToastService getToast();
}
