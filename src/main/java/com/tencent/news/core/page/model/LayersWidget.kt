/*
 * A layers widget whose right-bottom slot is filled from layout references. buildLayoutWidgets
 * resolves each reference through the widget provider, keeps only struct widgets and binds the
 * provider into each of them. getSubWidgets then returns a copy of that list.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.extension.addAllIfNotNull
import com.tencent.news.core.extension.copyToList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("layers")
@Serializable
open class LayersWidget : StructWidget(),
    SubWidgetsHolder<LayersWidgetLayout> {
    override val widgetType: String
        get() = "layers"
    var rightBottom: List<StructWidget>? = null

    override fun buildLayoutWidgets(layout: LayersWidgetLayout?) {
        // A null layout leaves rightBottom as it was, while a layout with no right_bottom refs
        // resets it to an empty list.
        layout ?: return
        val rightBottomRefs = layout.right_bottom
        val widgets = ArrayList<StructWidget>()
        // Without a widget provider nothing is resolved and the list stays empty
        widgetProvider?.let { provider ->
            rightBottomRefs?.forEach { ref ->
                widgets.addAllIfNotNull(provider.getWidgetsByRef(ref).filterIsInstance<StructWidget>())
            }
            // Binding the provider lets nested widgets resolve their own references later.
            widgets.forEach { it.bindWidgetProvider(provider) }
        }
        rightBottom = widgets
    }

    override fun getSubWidgets(): List<StructWidget>? = rightBottom.copyToList()
}
