/*
 * Maps report type strings to quality-report plugins and supplies the default capability report.
 * createReportPlugin matches the type exactly against four strings and hands off to the matching
 * creator. Each creator returns null unless its enable flag in TVKMediaPlayerConfig.PlayerConfig
 * is set, and all but the medialab VR creator also need a SampleHitUtil sampling check to pass. An
 * unknown or null type logs a warning and returns null, so callers must null-check the plugin.
 */
package com.tencent.qqlive.tvkplayer.report.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.plugin.Plugin;
import com.tencent.qqlive.tvkplayer.report.api.ITVKReportFactory;
import com.tencent.qqlive.tvkplayer.report.api.ReportCallback;
import com.tencent.qqlive.tvkplayer.report.capability.DefaultCapabilityReport;
import com.tencent.qqlive.tvkplayer.report.quality.dav.DavQualityReporter;
import com.tencent.qqlive.tvkplayer.report.quality.feitian.FeitianReportImpl;
import com.tencent.qqlive.tvkplayer.report.quality.liveperiod.LivePeriodReporter;
import com.tencent.qqlive.tvkplayer.report.quality.medialabvr.MediaLabVRReport;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;

public class TVKReportFactory implements ITVKReportFactory {
    @NonNull
    @Override
    public ReportCallback createCapabilityReport() {
        return new DefaultCapabilityReport();
    }

    @Nullable
    @Override
    public Plugin createReportPlugin(@NonNull TVKContext tvkContext, String type) {
        // Calling equals on the literal keeps a null type from throwing; it falls through to the
        // warning instead.
        if ("quality_report_feitian".equals(type)) {
            return createFeitianReportPlugin(tvkContext);
        } else if ("quality_report_live_period".equals(type)) {
            return createLivePeriodReportPlugin(tvkContext);
        } else if ("quality_report_medialabvr".equals(type)) {
            return createMedialabVrReportPlugin(tvkContext);
        } else if ("quality_report_da_v".equals(type)) {
            return createDaVReportPlugin(tvkContext);
        }
        Logger2.w("TVKReportFactory", "[createReportPlugin] invalid type: " + type);
        return null;
    }

    @Nullable
    public final Plugin createDaVReportPlugin(@NonNull TVKContext tvkContext) {
        // The enable flag is evaluated first, so when it is off isSampleHit is never called.
        if (TVKMediaPlayerConfig.PlayerConfig.enable_da_v_report
                && SampleHitUtil.isSampleHit(TVKMediaPlayerConfig.PlayerConfig.da_v_report_sample_rate)) {
            return new DavQualityReporter(tvkContext);
        }
        return null;
    }

    @Nullable
    public final Plugin createFeitianReportPlugin(@NonNull TVKContext tvkContext) {
        // Same gating as the DaV creator but with its own flag and sample ratio; a null here is
        // also what createReportPlugin passes back.
        if (TVKMediaPlayerConfig.PlayerConfig.enable_feitian_report
                && SampleHitUtil.isSampleHit(TVKMediaPlayerConfig.PlayerConfig.feitian_report_sample_ratio)
        ) {
            return new FeitianReportImpl(tvkContext);
        }
        return null;
    }

    @Nullable
    public final Plugin createLivePeriodReportPlugin(@NonNull TVKContext tvkContext) {
        if (TVKMediaPlayerConfig.PlayerConfig.enable_live_period_report
                && SampleHitUtil.isSampleHit(TVKMediaPlayerConfig.PlayerConfig.live_period_report_sample_ratio)
        ) {
            return new LivePeriodReporter(tvkContext);
        }
        return null;
    }

    @Nullable
    public final Plugin createMedialabVrReportPlugin(@NonNull TVKContext tvkContext) {
        // Only the enable flag gates this plugin; no sampling is applied, so every player with the
        // flag on gets one.
        if (TVKMediaPlayerConfig.PlayerConfig.enable_medialab_vr_report) {
            return new MediaLabVRReport(tvkContext);
        }
        return null;
    }
}
