/*
 * Passes three pairings to ServiceMap.autoRegister in init, taking interfaces and classes from
 * different packages. ChannelSource from the channel API is served by UtilsHelperImpl from
 * utilshelper, ReportEventFactory by ReportCreatorImpl, and AudioReportTrigger by
 * AudioSplitReporter. Each pairing uses "_default_impl_" and a true flag.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.api.ChannelSource;
import com.tencent.news.report.api.ReportEventFactory;
import com.tencent.news.report.audioreport.AudioReportTrigger;
import com.tencent.news.report.ReportCreatorImpl;
import com.tencent.news.utilshelper.AudioSplitReporter;
import com.tencent.news.utilshelper.UtilsHelperImpl;

public final class ServiceMapGenL2report {
    public ServiceMapGenL2report() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34344, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * A non-null redirector for id 34344 and index 2 takes the call, and init returns before any
     * of the three pairings is made.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34344, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // ChannelSource is paired with UtilsHelperImpl, a class imported from the utilshelper
        // package rather than from a channel package.
        ServiceMap.autoRegister(ChannelSource.class, "_default_impl_", new APIMeta(ChannelSource.class, UtilsHelperImpl.class, true));
        ServiceMap.autoRegister(ReportEventFactory.class, "_default_impl_", new APIMeta(ReportEventFactory.class, ReportCreatorImpl.class, true));
        ServiceMap.autoRegister(AudioReportTrigger.class, "_default_impl_", new APIMeta(AudioReportTrigger.class, AudioSplitReporter.class, true));
    }
}
