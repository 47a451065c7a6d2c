/*
 * Adds an optional Data payload to CommonResult's ret and info fields, null until set.
 */
package com.tencent.news.oauth.phone.model

class BindResult : CommonResult() {
    var data: Data? = null
}
