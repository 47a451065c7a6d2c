/*
 * Server reply type for uploads; on success only the inherited errNo is checked.
 */
package com.tencent.news.privacy.report

import com.tencent.news.model.pojo.BaseResponse

class PrivacyUploadResult : BaseResponse() {

}
