package com.tencent.qqlive.tvkplayer.report.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.plugin.Plugin;

/**
 * Makes the player's reporters: the capability report and, by type name, the quality report
 * plugins ("quality_report_feitian", "quality_report_live_period", "quality_report_medialabvr",
 * "quality_report_da_v").
 */
public interface ITVKReportFactory {

    @NonNull
    ReportCallback createCapabilityReport();

    /** Null when the type is unknown or that report is switched off or not sampled. */
    @Nullable
    Plugin createReportPlugin(@NonNull TVKContext tvkContext, String type);
}
