/*
 * Exposes an ad order's six report URLs through IKmmAdOrderReport. Every property reads and writes
 * the order's field directly, so a change made here changes the order passed in.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep

class KmmAdOrderReportDto(val order: KmmAdOrder) : IKmmAdOrderReport, IKmmKeep {
    override var viewReportUrl: String
        get() = order.viewReportUrl
        set(value) {
            order.viewReportUrl = value
        }

    override var downloadReportUrl: String
        get() = order.downloadReportUrl
        set(value) {
            order.downloadReportUrl = value
        }

    /**
     * This property is backed by the snake_case video_report_url field, unlike the camelCase
     * fields used by the others.
     */
    override var videoReportUrl: String
        get() = order.video_report_url
        set(value) {
            order.video_report_url = value
        }

    override var effectReportUrl: String
        get() = order.effectReportUrl
        set(value) {
            order.effectReportUrl = value
        }

    override var feedbackReportUrl: String
        get() = order.feedbackReportUrl
        set(value) {
            order.feedbackReportUrl = value
        }

    override var extraReportUrl: String
        get() = order.extraReportUrl
        set(value) {
            order.extraReportUrl = value
        }
}
