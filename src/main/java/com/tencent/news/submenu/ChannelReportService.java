/*
 * Sends channel-data reports to two places. Fetch results go to ChannelDataLogger unchanged.
 * Upload and invalid-channel events become Beacon events named qn_channel_upload and
 * qn_channel_invalid, with their string arguments as parameters. The class is marked @Service so
 * the router can supply it where a ChannelReporter is requested.
 */
package com.tencent.news.submenu;

import com.tencent.news.channel.manager.ChannelDataLogger;
import com.tencent.news.qnchannel.api.ChannelReporter;
import com.tencent.news.qnchannel.api.InvalidType;
import com.tencent.news.qnchannel.api.UploadType;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;

@Service
public class ChannelReportService implements ChannelReporter {
    @Override
    public void reportFetchResult(int dataSource, int dataType, String result, int code) {
        ChannelDataLogger.logChange(dataSource, dataType, result, code);
    }

    @Override
    public void reportUpload(@UploadType String type) {
        new BeaconEventBuilder("qn_channel_upload")
                .put2("type", type)
                .report();
    }

    @Override
    public void reportInvalid(@InvalidType String type, String chlid, String msg) {
        // Each call builds a new event, so nothing carries over between reports.
        new BeaconEventBuilder("qn_channel_invalid")
                .put2("type", type)
                .put2("chlid", chlid)
                .put2("msg", msg)
                .report();
    }
}
