/*
 * Ties the JsonToObjSerializer base to the generated AdFormComponentContent serializer; it is open
 * for subclassing.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.list.model.JsonToObjSerializer

open class AdFormComponentContentSerializer: JsonToObjSerializer<AdFormComponentContent>(AdFormComponentContent.serializer())
