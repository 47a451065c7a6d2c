/*
 * Passes "ip_share_btn" and ShareBtnWidgetData's generated serializer to DataWrapperSerializer,
 * for IpShareBtnWidget.data.
 */
package com.tencent.news.core.page.model

class IpShareBtnWidgetDataWrapperSerializer : DataWrapperSerializer<ShareBtnWidgetData>("ip_share_btn", ShareBtnWidgetData.serializer())
