package com.tencent.news.core.tads.model

/**
 * The report urls of an ad order: view, download, video, effect, feedback and extra reports.
 */
interface IKmmAdOrderReport {
    var viewReportUrl: String
    var downloadReportUrl: String
    var videoReportUrl: String
    var effectReportUrl: String
    var feedbackReportUrl: String
    var extraReportUrl: String
}
