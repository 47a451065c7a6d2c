/*
 * Binds the shared data wrapper serializer to the "emoji_btn" key and the emoji button data
 * serializer.
 */
package com.tencent.news.core.page.model

class EmojiBtnWidgetDataWrapperSerializer :
    DataWrapperSerializer<EmojiBtnWidgetData>("emoji_btn", EmojiBtnWidgetData.serializer())
