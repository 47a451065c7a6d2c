/*
 * Bundles a context, a target TextView, a CP vip flag and eight color ints (layout and text
 * colors, day and night, CP and non-CP) for styling a widget. Instances come from the primary
 * constructor or from the nested Builder, whose chained infix setters fill mutable fields that
 * build() hands to a private constructor. equals, hashCode and toString each cover all eleven
 * values, so two instances holding the same context, view and colors compare equal.
 */
package com.tencent.news.ui.cp.view

import android.content.Context
import android.widget.TextView
import kotlin.properties.Delegates

/**
 * All eleven constructor parameters are required and have no defaults, so a direct call must
 * supply every color.
 */
class CpWidgetData(
    context: Context,
    view: TextView,
    isCpVip: Boolean,
    dayColor: Int,
    nightColor: Int,
    normalDayColor: Int,
    normalNightColor: Int,
    dayTextColor: Int,
    nightTextColor: Int,
    normalDayTextColor: Int,
    normalNightTextColor: Int
) {
    val context: Context
    val view: TextView

    /** 是否是cp用户 */
    val isCpVip: Boolean

    /** daytime布局色值 */
    val dayColor: Int

    /** nighttime布局色值 */
    val nightColor: Int

    /** 非cp daytime布局色值 */
    val normalDayColor: Int

    /** 非cp nighttime布局色值 */
    val normalNightColor: Int

    /** daytime文字色值 */
    val dayTextColor: Int

    /** nighttime文字色值 */
    val nightTextColor: Int

    /** 非cp daytime文字色值 */
    val normalDayTextColor: Int

    /** 非cp nighttime文字色值 */
    val normalNightTextColor: Int

    /**
     * The properties above have no initializers, so this block must assign every one of them;
     * leaving one out would not compile.
     */
    init {
        this.context = context
        this.view = view
        this.isCpVip = isCpVip
        this.dayColor = dayColor
        this.nightColor = nightColor
        this.normalDayColor = normalDayColor
        this.normalNightColor = normalNightColor
        this.dayTextColor = dayTextColor
        this.nightTextColor = nightTextColor
        this.normalDayTextColor = normalDayTextColor
        this.normalNightTextColor = normalNightTextColor
    }

    /**
     * Reads the builder's fields in primary-constructor order. An unset lateinit context or view
     * throws UninitializedPropertyAccessException, and an unset color throws
     * IllegalStateException, so building fails unless all ten of those were set. Only cpVip may be
     * skipped, and it then stays false.
     */
    private constructor(builder: Builder) : this(
        builder.context,
        builder.view,
        builder.cpVip,
        builder.dayColor,
        builder.nightColor,
        builder.normalDayColor,
        builder.normalNightColor,
        builder.dayTextColor,
        builder.nightTextColor,
        builder.normalDayTextColor,
        builder.normalNightTextColor
    )

    class Builder {

        // lateinit keeps these non-null but unset until assigned, so the builder can start empty.
        lateinit var context: Context
        lateinit var view: TextView
        var cpVip: Boolean = false
        // Delegates.notNull lets a primitive Int start unset; reading it before assignment throws
        // IllegalStateException rather than yielding 0.
        var dayColor: Int by Delegates.notNull()
        var normalDayColor: Int by Delegates.notNull()
        var nightColor: Int by Delegates.notNull()
        var normalNightColor: Int by Delegates.notNull()
        var dayTextColor: Int by Delegates.notNull()
        var nightTextColor: Int by Delegates.notNull()
        var normalDayTextColor: Int by Delegates.notNull()
        var normalNightTextColor: Int by Delegates.notNull()

        // Each infix setter assigns one field and returns the same builder. Infix calls associate
        // left, so "Builder() withContext ctx withView tv withCpVip true" applies the three
        // setters in order on one object.
        infix fun withContext(context: Context): Builder {
            return this.apply { this.context = context }
        }

        infix fun withView(view: TextView): Builder {
            return this.apply { this.view = view }
        }

        infix fun withCpVip(cpVip: Boolean): Builder {
            return this.apply { this.cpVip = cpVip }
        }

        infix fun withDayColor(dayColor: Int): Builder {
            return this.apply { this.dayColor = dayColor }
        }

        infix fun withNormalDayColor(normalDayColor: Int): Builder {
            return this.apply { this.normalDayColor = normalDayColor }
        }

        infix fun withNightColor(nightColor: Int): Builder {
            return this.apply { this.nightColor = nightColor }
        }

        infix fun withNormalNightColor(normalNightColor: Int): Builder {
            return this.apply { this.normalNightColor = normalNightColor }
        }

        infix fun withDayTextColor(dayTextColor: Int): Builder {
            return this.apply { this.dayTextColor = dayTextColor }
        }

        infix fun withNightTextColor(nightTextColor: Int): Builder {
            return this.apply { this.nightTextColor = nightTextColor }
        }

        infix fun withNormalDayTextColor(normalDayTextColor: Int): Builder {
            return this.apply { this.normalDayTextColor = normalDayTextColor }
        }

        infix fun withNormalNightTextColor(normalNightTextColor: Int): Builder {
            return this.apply { this.normalNightTextColor = normalNightTextColor }
        }

        // Values are read at this moment, so later setter calls on the builder do not change the
        // returned instance.
        fun build(): CpWidgetData {
            return CpWidgetData(this)
        }
    }

    /**
     * Context and view are compared with their own equals, and the remaining nine values are
     * compared by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CpWidgetData) return false
        return context == other.context &&
                view == other.view &&
                isCpVip == other.isCpVip &&
                dayColor == other.dayColor &&
                nightColor == other.nightColor &&
                normalDayColor == other.normalDayColor &&
                normalNightColor == other.normalNightColor &&
                dayTextColor == other.dayTextColor &&
                nightTextColor == other.nightTextColor &&
                normalDayTextColor == other.normalDayTextColor &&
                normalNightTextColor == other.normalNightTextColor
    }

    /**
     * Folds each field into a running total multiplied by 31 and wraps on Int overflow. Starting
     * from context hash 0 and view hash 0 with isCpVip true, the total after the third step is
     * (0*31+0)*31+1 = 1. The same fields feed equals, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = result * 31 + view.hashCode()
        result = result * 31 + (if (isCpVip) 1 else 0)
        result = result * 31 + dayColor
        result = result * 31 + nightColor
        result = result * 31 + normalDayColor
        result = result * 31 + normalNightColor
        result = result * 31 + dayTextColor
        result = result * 31 + nightTextColor
        result = result * 31 + normalDayTextColor
        result = result * 31 + normalNightTextColor
        return result
    }

    /**
     * Writes out all eleven values, with context and view shown through their own toString.
     */
    override fun toString(): String {
        return "WidgetData(context=$context, view=$view, isCpVip=$isCpVip, dayColor=$dayColor, nightColor=$nightColor, normalDayColor=$normalDayColor, normalNightColor=$normalNightColor, dayTextColor=$dayTextColor, nightTextColor=$nightTextColor, normalDayTextColor=$normalDayTextColor, normalNightTextColor=$normalNightTextColor)"
    }
}
