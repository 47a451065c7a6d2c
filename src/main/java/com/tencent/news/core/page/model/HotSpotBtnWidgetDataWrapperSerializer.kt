/*
 * Builds a DataWrapperSerializer from the "hotspot_btn" key and HotSpotBtnWidgetData's generated
 * serializer.
 */
package com.tencent.news.core.page.model

internal class HotSpotBtnWidgetDataWrapperSerializer : DataWrapperSerializer<HotSpotBtnWidgetData>("hotspot_btn", HotSpotBtnWidgetData.serializer())
