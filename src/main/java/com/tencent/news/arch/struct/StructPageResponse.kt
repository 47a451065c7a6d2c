/*
 * Serializable CGI response holding a return code and data; transient originNetData is skipped by
 * serialization.
 */
package com.tencent.news.arch.struct

import java.io.Serializable

/**
 * CGI 原始响应
 */
@Deprecated("后续废弃，迁移到kmm")
class StructPageResponse : Serializable {

    // 接口返回码
    var ret: Int = 0
    var data: StructPageResponseData? = null

    // ============================ 非cgi字段 =========================
    @Transient
    var originNetData: Any? = null

}
