/*
 * Specialises ReportBuilder for beacon events, where the constructor's tag is the event name and
 * debugLog and build do nothing but return this. report() first copies "channel" into the chlid
 * key when chlid is absent. It then hands the context (or the global application when context is
 * null), the tag, the enabled flag and the properties to ReportSender.send.
 */
package com.tencent.news.report.beaconreport;

import com.tencent.news.report.ReportBuilder;
import com.tencent.news.report.ReportSender;
import com.tencent.news.utils.AppUtil;

/**
 * beacon 事件 builder。
 */
public class BeaconEventBuilder extends ReportBuilder {

    public BeaconEventBuilder(String tag) {
        super(tag);
    }

    @Deprecated
    @Override
    public ReportBuilder debugLog(String callerMethod, Object... properties) {
        return this;
    }

    @Deprecated
    @Override
    public ReportBuilder build() {
        return this;
    }

    @Override
    public void report() {
        fillChannelId();
        if(enabled){
            ReportSender.send(context == null ? AppUtil.getGlobalApplication() : context,tag, true, properties);
            return ;
        }
        ReportSender.send(context ==null ?AppUtil.getGlobalApplication(): context,tag, false, properties);
    }

    // 没有chlid时用channel补齐
    public void fillChannelId() {
        // Example: properties {channel=news} become {channel=news, chlid=news}, while an existing
        // chlid is left untouched.
        if (getProperties().get(BeaconEventKey.CHANNEL_CHLID) == null && getProperties().get("channel") != null) {
            put2(BeaconEventKey.CHANNEL_CHLID, getProperties().get("channel"));
        }
    }
}
