package com.tencent.rdelivery.reshub.report

/**
 * The text a load result shows people: its own message, else what its code says.
 */
object ReportMessages {
    fun messageFor(result: ReportResult): String {
        return result.message ?: if (result.isSuccess) "success" else "load failed, code ${result.code}"
    }
}
