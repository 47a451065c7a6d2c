/*
 * Shows a set of ContentTabIndicatorView dots and animates the selection moving between them.
 * Setting size rebuilds the dots, keeping the private points list in step with the child views.
 * start(from, to) unchooses from, chooses to and plays passBy on each dot between them, spreading
 * the steps over 500 ms. size must be set first, since start ignores indices outside points.
 */
package com.tencent.news.module.webdetails.contenttab.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.scaleSizeByFactor
import com.tencent.news.utils.view.scaleWidth
import kotlin.math.abs

public class ContentTablePointsLinearLayout : LinearLayout {
    public var size: Int = 0
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8223, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as Int
            }
            return field
        }
        set(value: Int) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8223, 4.toShort())
            if (redirector != null) {
                redirector.redirect(4.toShort(), this, value)
                return
            }
            // Rebuilding only on a real change means setting the same size again keeps the
            // existing dot views; setting 0 clears them all.
            if (field != value) {
                field = value
                initPoints()
            }
        }

    /**
     * Mirrors the child views in index order, so points[i] is child i; start reads only this list,
     * never the children.
     */
    private val points: MutableList<ContentTabIndicatorView> = ArrayList()

    public constructor(context: Context) : this(context, null, 0) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8223, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, context)
        }
    }

    public constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8223, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, context, attr)
        }
    }

    /**
     * The one- and two-argument constructors delegate here, so this redirect check runs before
     * theirs.
     */
    public constructor(
        context: Context,
        attr: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attr, defStyleAttr) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8223, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attr, defStyleAttr)
        }
    }

    private fun initPoints() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8223, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }
        points.clear()
        // The InLayout variants remove and add children without requesting a layout for each one.
        removeAllViewsInLayout()
        for (i in 0 until size) {
            val view: ContentTabIndicatorView = ContentTabIndicatorView(context)
            val pointSize: Int = getDimenPixels(ResourceIds.pointSize)
            val params: LayoutParams = LayoutParams(pointSize, pointSize)
            params.setMargins(0, getDimenPixels(ResourceIds.pointMarginTop), 0, 0)
            // Posting defers the scaling until the view's queue runs, after this loop has added
            // the dot to the layout.
            view.post { adaptPointView(view) }
            points.add(view)
            addViewInLayout(view, i, params)
        }
    }

    public fun start(`from`: Int, to: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8223, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, `from`, to)
            return
        }
        val backward: Boolean = `from` > to
        val shiftTime: Int = 500
        // The 500 ms shift is split evenly per step, e.g. from 1 to 6 gives 100 ms each. from
        // equal to to has no steps, so the delay is zero.
        val delay: Long = if (`from` == to) 0L else (shiftTime / Math.abs(`from` - to)).toLong()
        if (to == -1 && `from` in 0..points.lastIndex) {
            points.get(`from`).choose(false)
        }
        // Coming from no dot (from == -1), to is chosen right away and the method returns, so no
        // dots in between are animated.
        if (`from` == -1 && to in 0..points.lastIndex) {
            points.get(to).choose(true)
            return
        }
        if (`from` in 0..points.lastIndex) {
            // Example from 1 to 4: delay is 500 / 3 = 166 by integer division, so this call and
            // the next both get (3 − 1) × 166 = 332. With from equal to to, both get 0, and the
            // dot is unchosen, then chosen again. More than 500 steps makes delay 0, so every dot
            // changes at once.
            points.get(`from`).choose(false, 0, (abs(`from` - to) - 1) * delay)
        }
        if (to in 0..points.lastIndex) {
            points.get(to).choose(true, 0, (abs(`from` - to) - 1) * delay)
        }
        // Animate the points lying between the two positions
        if (backward) {
            run {
                var i: Int = `from` - 1
                while (i >= to + 1) {
                    if (i in 1..points.lastIndex) {
                        // Going backward, the step count is from − i, so these delays stay
                        // positive.
                        points.get(i).passBy(0, (`from` - i) * delay)
                    }
                    i--
                }
            }
        } else {
            var i: Int = `from` + 1
            while (i <= to - 1) {
                if (i in 1..points.lastIndex) {
                    // Continuing from 1 to 4, dots 2 and 3 get 166 and 332, so the last passBy
                    // lines up with the 332 given to the end dots.
                    points.get(i).passBy(0, (i - `from`) * delay)
                }
                i++
            }
        }
    }

    public companion object {
        /**
         * Scales one dot with the shared view helpers; it uses no instance state, and the
         * redirector receives only the view.
         */
        private fun adaptPointView(view: ContentTabIndicatorView) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8223, 9.toShort())
            if (redirector != null) {
                redirector.redirect(9.toShort(), view)
                return
            }
            view.scaleWidth(0, false)
            view.scaleSizeByFactor()
        }
    }
}
