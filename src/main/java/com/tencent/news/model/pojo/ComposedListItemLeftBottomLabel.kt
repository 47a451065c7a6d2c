/*
 * A parcelable label that stands for a run of several labels and draws them as one styled text.
 * Its init sets showPriority from the parts, so the list must be non-empty because first() throws
 * on an empty list. getComposedWords turns each part into a span chosen by day or night mode.
 * Equality and hashing depend only on the label list.
 */
package com.tencent.news.model.pojo

import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import com.tencent.news.ui.view.label.LabelSizes
import kotlinx.parcelize.Parcelize

/**
 * Only labels goes into the parcel; recreating the object calls the constructor again, so init
 * recomputes showPriority.
 */
@Parcelize
data class ComposedListItemLeftBottomLabel(
    val labels: List<ListItemLeftBottomLabel>
) : ListItemLeftBottomLabel(),
    Parcelable {
    init {
        // The composed label takes the highest show priority of its parts
        var maxShowPriority = labels.first().showPriority
        labels.forEach {
            if (maxShowPriority < it.showPriority) {
                maxShowPriority = it.showPriority
            }
        }
        showPriority = maxShowPriority
    }

    fun getComposedWords(isDark: Boolean): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            labels.forEachIndexed { index, label ->
                val word = SpannableString(label.word)
                val textColor: Int = if (isDark) {
                    label.textNightColorInt
                } else {
                    label.textDayColorInt
                }
                val bgColor: Int = if (isDark) {
                    label.bgNightColorInt
                } else {
                    label.bgDayColorInt
                }
                val textSize: Float = label.textSize.toFloat()
                // Every part except the last gets LABEL_SIZE_SMALL, and the last gets 0; with
                // three labels, indices 0 and 1 get the small size and index 2 gets 0.
                val bgVerticalInset: Int = if (index != labels.size - 1) {
                    LabelSizes.LABEL_SIZE_SMALL
                } else {
                    0
                }
                // The span covers the whole word; with INCLUSIVE_EXCLUSIVE, text inserted at its
                // start joins the span while text added at its end does not.
                word.setSpan(
                    TLTextLabelSpan(
                        textColor,
                        textSize,
                        bgColor,
                        label.border,
                        bgVerticalInset,
                        label.leftIconFontStr,
                        label.leftIconFontSize.toFloat(),
                        label.textLeftMargin
                    ),
                    0,
                    label.word.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                append(word)
            }
        }
    }

    override fun toString(): String {
        return labels.joinToString { it.toString() }
    }

    /**
     * Inherited fields such as type and showPriority are not compared, so two composites with
     * equal lists are equal whatever type was set on them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposedListItemLeftBottomLabel) return false

        if (labels != other.labels) return false

        return true
    }

    override fun hashCode(): Int {
        return labels.hashCode()
    }
}
