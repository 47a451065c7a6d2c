/*
 * A LinearLayout that inflates its own content into itself, then looks up a name label and an
 * indicator view. typeSelected drives the indicator's visibility, and setName sets the label. Both
 * need the lookups done in init.
 */
package com.tencent.news.album.album.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.album.AlbumLayoutIds
import com.tencent.news.album.AlbumViewIds
import com.tencent.news.extension.inflateView

class MediaTypeView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private lateinit var name: TextView
    private lateinit var indicator: View

    // The initializer writes the backing field directly and skips the setter, so the lateinit
    // indicator is not read before init assigns it.
    var typeSelected: Boolean = false
        set(value) {
            field = value
            val ii = indicator

            if (value) {
                if (ii.visibility != View.VISIBLE) {
                    ii.visibility = View.VISIBLE
                }
            } else {
                if (ii.visibility != View.GONE) {
                    ii.visibility = View.GONE
                }
            }
        }

    init {
        // Attaching to this view is what lets the findViewById calls below find the inflated
        // children.
        inflateView(AlbumLayoutIds.MEDIA_TYPE_VIEW, this, true)
        name = findViewById(AlbumViewIds.MEDIA_TYPE_NAME)
        indicator = findViewById(AlbumViewIds.MEDIA_TYPE_INDICATOR)
    }

    // Returns this so calls can be chained.
    fun setName(name: String): MediaTypeView {
        this.name.text = name
        return this
    }
}
