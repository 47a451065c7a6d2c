package com.tencent.rdelivery.reshub.util

import com.tencent.rdelivery.reshub.api.ResHubItem
import com.tencent.rdelivery.reshub.api.LoadCallback
import com.tencent.rdelivery.reshub.api.ResHub
import com.tencent.rdelivery.reshub.report.SUCCESS_ERROR

/**
 * Reports a result the caller already has: success with code 0, else the not-found error.
 */
fun LoadCallback.notifyLookupResult(success: Boolean, item: ResHubItem?) {
    onComplete(success, item, if (success) SUCCESS_ERROR else ResHub.notFound(""))
}
