/*
 * Carries ad display parameters assembled through a chained Builder. Callers set Builder fields
 * either directly or through setters that return the same Builder, then call build, which hands
 * every field to the private constructor. The resulting object exposes only the drawable, as
 * icon_.
 */
package com.tencent.news.tad.business.ui.gameunion.bonbon

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Description: 一个传递参数的entity
 */
class BonbonAdParams {

    /**
     * Private, so instances come only from Builder.build; of its arguments only icon is stored on
     * the instance.
     */
    private constructor(
        context: Context?,
        title: kotlin.String?,
        subtitle: kotlin.String?,
        buttonText: kotlin.String?,
        url: kotlin.String?,
        icon: Drawable?,
        showIcon: Boolean
    ) {
        icon_ = icon
    }

    /**
     * Holds the builder's drawable and stays null when none was set.
     */
    @JvmField
    var icon_: Drawable? = null

    /**
     * Fields default to null and false, so build works with nothing set; each build call creates a
     * new object from the current values.
     */
    class Builder {
        @JvmField
        var context: Context? = null
        @JvmField
        var title: kotlin.String? = null
        @JvmField
        var subtitle: kotlin.String? = null
        @JvmField
        var buttonText: kotlin.String? = null
        @JvmField
        var url: kotlin.String? = null
        @JvmField
        var drawable: Drawable? = null
        @JvmField
        var showIcon = false
        fun build(): BonbonAdParams {
            return BonbonAdParams(context, title, subtitle, buttonText, url, drawable, showIcon)
        }

        fun setContext(context: Context?): Builder {
            this.context = context
            return this
        }

        /**
         * The drawable set here becomes icon_ on the built object.
         */
        fun setDrawable(drawable: Drawable?): Builder {
            this.drawable = drawable
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setShowIcon(showIcon: Boolean): Builder {
            this.showIcon = showIcon
            return this
        }

        fun setSubtitle(subtitle: String?): Builder {
            this.subtitle = subtitle
            return this
        }

        fun setUrl(url: String?): Builder {
            this.url = url
            return this
        }

        fun setButtonText(buttonText: String?): Builder {
            this.buttonText = buttonText
            return this
        }
    }

}
