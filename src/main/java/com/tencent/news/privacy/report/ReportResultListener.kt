/*
 * Upload outcome callback, as ReportSendCallback implements it; carries no data.
 */
package com.tencent.news.privacy.report

interface ReportResultListener {
    fun onSuccess()
    fun onFailure()
}
