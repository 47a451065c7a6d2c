package com.tencent.news.core.page.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * Widgets of a type no class is registered for: read as a [DefaultStructWidget] that keeps the
 * type, so one unknown widget does not fail the whole list.
 */
private class DefaultWidgetDeserializer(private val type: String?) : DeserializationStrategy<StructWidget> {
    override val descriptor: SerialDescriptor
        get() = DefaultStructWidget.serializer().descriptor

    override fun deserialize(decoder: Decoder): StructWidget {
        return DefaultStructWidget.serializer().deserialize(decoder).also {
            it.widget_type = type.orEmpty()
        }
    }
}

private val structWidgetModule = SerializersModule {
    polymorphic(StructWidget::class) {
        subclass(StructPageWidget::class)
        subclass(PagerWidget::class)
        subclass(ChannelWidget::class)
        subclass(ChannelBarWidget::class)
        subclass(NewsListWidget::class)
        subclass(AdListWidget::class)
        subclass(ItemCardWidget::class)
        subclass(LayersWidget::class)
        subclass(CatalogueWidget::class)
        subclass(CommonHeaderWidget::class)
        subclass(ListHeaderWidget::class)
        subclass(VideoHeaderWidget::class)
        subclass(ColumnHeaderWidget::class)
        subclass(CommonTitleBarWidget::class)
        subclass(TitleBtnWidget::class)
        subclass(BottomBarWidget::class)
        subclass(IpBottomBarWidget::class)
        subclass(RefreshIndicatorWidget::class)
        subclass(PublishBtnWidget::class)
        subclass(SearchBtnWidget::class)
        subclass(ShareBtnWidget::class)
        subclass(IpShareBtnWidget::class)
        subclass(FocusBtnWidget::class)
        subclass(FavoriteBtnWidget::class)
        subclass(CommentBtnWidget::class)
        subclass(EmojiBtnWidget::class)
        subclass(HotSpotBtnWidget::class)
        subclass(InputBtnWidget::class)
        subclass(AskBtnWidget::class)
        subclass(ColumnPayBtnWidget::class)
        subclass(ColumnGiftBtnWidget::class)
        defaultDeserializer { type -> DefaultWidgetDeserializer(type) }
    }
}

/**
 * The Json widgets are read with: the class of each widget is chosen by its widget_type.
 */
private val structWidgetJson: Json = Json {
    classDiscriminator = "widget_type"
    ignoreUnknownKeys = true
    coerceInputValues = true
    isLenient = true
    explicitNulls = false
    serializersModule = structWidgetModule
}

fun getStructWidgetJson(): Json = structWidgetJson
