/*
 * Holds one attribute: its key, its value and the whole attribute JSON.
 */
package com.tencent.news.api

import org.json.JSONObject

data class InsertAttribute(
    val attrKey: String,
    val attrObj: Any,
    val allAttrJson: JSONObject,
)
