/*
 * Builds the Gson configuration for struct data. It starts from the shared KMM model builder and
 * registers StructWidgetDeserializer for StructWidget, plus a ClassDeserializer that maps
 * ChannelWidgetAction to QnCompatChannelWidgetAction. Each createGsonBuilder call yields a fresh
 * builder.
 */
package com.tencent.news.arch.struct

import com.google.gson.GsonBuilder
import com.tencent.news.arch.struct.widget.QnCompatChannelWidgetAction
import com.tencent.news.core.page.model.ChannelWidgetAction
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.model.ClassDeserializer
import com.tencent.news.model.createKmmModelGson

object StructGsonFactory {

    private fun createKmmGsonBuilder() = createKmmModelGson()
        .registerTypeAdapter(StructWidget::class.java, StructWidgetDeserializer())
        .registerTypeAdapter(ChannelWidgetAction::class.java, ClassDeserializer(QnCompatChannelWidgetAction::class.java))

    fun createGsonBuilder(): GsonBuilder {
        return createKmmGsonBuilder()
    }
}
