/*
 * Pairs CommonResult's ret and info fields with an optional GetCarrierUrlData payload, null by
 * default.
 */
package com.tencent.news.oauth.phone.model

class CarrierData : CommonResult() {
    var data: GetCarrierUrlData? = null
}
