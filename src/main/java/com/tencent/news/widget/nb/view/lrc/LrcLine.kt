/*
 * Holds one lyric line's text, its layout and a cached offset. Equality and hashing use only the
 * text, so lines with the same words compare equal whatever their layout or offset.
 */
package com.tencent.news.widget.nb.view.lrc

import android.text.StaticLayout

class LrcLine {
    private var layout: StaticLayout? = null
    private var text = ""
    /**
     * Float.MIN_VALUE means the offset has not been computed yet.
     */
    private var offset = Float.MIN_VALUE
    constructor(text: String) {
        this.text = text
    }

    val layoutHeight get() = layout?.height ?: 0

    fun getLayout() = layout

    fun getOffset() = offset

    fun getText() = text

    val layoutWidth get() = layout?.width ?: 0

    fun setLayout(layout: StaticLayout?) {
        this.layout = layout
    }

    fun setOffset(offset: Float) {
        this.offset = offset
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LrcLine) return false
        return text == other.text
    }

    override fun hashCode() = text.hashCode()

    override fun toString() = "Lrc(text=$text)"

}
