package com.tencent.news.core.tads.feeds

/**
 * 信息流反馈参数。
 */
class FeedbackParams {
    /**
     * Every field defaults to 0 or "", not null, so logging never shows a null for these values.
     */
    var feedbackIndex: Int = 0
    var feedbackScene: String = ""
    var feedbackExtra: String = ""
    var feedbackSource: String = ""
    var feedbackType: String = ""
    /** 用于 buildAdRequest 日志拼接。 */
    var feedbackCur: String = ""
    /** 用于 buildAdRequest 日志拼接。 */
    var feedbackNewsId: String = ""
    var feedbackPage: String = ""

    /** 翻页状态（refreshType 2 时传给请求的 slot.paging 与 current_newslist / current_vidlist）。 */
    var cur: Int = -1
    var seq: String = ""
    var seqLoid: String = ""
    var currentNewsList: String = ""
    var currentVidList: String = ""
}
