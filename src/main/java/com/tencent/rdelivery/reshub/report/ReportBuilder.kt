package com.tencent.rdelivery.reshub.report

/**
 * Gathers what the load report of one request says: when it started, the error of the step that
 * failed, and at the end its result and cost.
 */
class ReportBuilder {

    private var startTime = 0L

    private var errorCode = 0

    private var errorMessage: String? = null

    fun setReportTime(time: Long) {
        startTime = time
    }

    fun recordError(code: Int, desc: ReportResult?) {
        errorCode = code
        errorMessage = desc?.let { ReportMessages.messageFor(it) }
    }

    fun build(status: Boolean, desc: ReportResult, nowTime: Long): Map<String, String> {
        val properties = HashMap<String, String>()
        properties["success"] = if (status) "1" else "0"
        properties["code"] = desc.code.toString()
        properties["message"] = ReportMessages.messageFor(desc)
        properties["cost"] = (nowTime - startTime).toString()
        if (errorCode != 0) {
            properties["step_code"] = errorCode.toString()
            properties["step_message"] = errorMessage ?: ""
        }
        return properties
    }
}
