/*
 * Wraps Android resource lookup, view lookup and layout inflation around the application context
 * from AppUtil and the DimenUtils, ColorUtils and ViewUtils helpers. Each function from
 * getColorWithAlpha down to the second Int.inflate first asks PatchRedirectCenter for a redirector
 * under group 37163 and its own short id. When a redirector is returned, it gets the arguments and
 * its result is returned in place of the body. One-line aliases follow, most forwarding to those
 * core functions, so a change there reaches every alias. A few more lines wrap ViewUtils directly,
 * and two helpers measure and resize views; the ViewExtKt object gives Java static entry points.
 */
package com.tencent.news.extension

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.annotation.IdRes
import androidx.annotation.IntegerRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ColorUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 修改颜色透明度
 * @param alpha 透明度重新设置 [0,1]
 * @param color 需要改变透明度的颜色
 */
@ColorInt
fun getColorWithAlpha(@ColorInt color: Int, @FloatRange(from = 0.0, to = 1.0)alpha: Float): Int {
    // The short id given to getRedirector is passed again as the first redirect argument; in every
    // redirecting function here the two match.
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 9.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            9.toShort(), *arrayOf<Any?>(
                color,
                alpha
            )
        )) as Int
    }
    // ColorUtils.withAlpha takes alpha first, so the two arguments are swapped relative to this
    // function; alpha is on the 0 to 1 scale set by the annotation.
    return ColorUtils.withAlpha(alpha, color)
}

fun dimen(@DimenRes id: Int): Float {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 1.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            1.toShort(), *arrayOf<Any?>(
                id
            )
        )) as Float
    }
    return DimenUtils.getDimenFloat(id)
}

fun dimenOffset(@DimenRes id: Int): Float {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 2.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            2.toShort(), *arrayOf<Any?>(
                id
            )
        )) as Float
    }
    return DimenUtils.getDimenFloatOffset(id)
}

fun dimenPixel(@DimenRes id: Int): Int {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 3.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            3.toShort(), *arrayOf<Any?>(
                id
            )
        )) as Int
    }
    // dimenPixel and dimenInt both end in DimenUtils.getDimenInt and differ only in redirect id (3
    // and 5).
    return DimenUtils.getDimenInt(id)
}

fun dimenPixels(@DimenRes id: Int): Int {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 4.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            4.toShort(), *arrayOf<Any?>(
                id
            )
        )) as Int
    }
    // Unlike dimenPixel, this goes through getDimenPixelSize; the getDimenPixels and
    // getDimenPixelSize aliases below both land here.
    return DimenUtils.getDimenPixelSize(id)
}

fun dimenInt(@DimenRes id: Int): Int {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 5.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            5.toShort(), *arrayOf<Any?>(
                id
            )
        )) as Int
    }
    return DimenUtils.getDimenInt(id)
}

fun @receiver:DrawableRes Int.drawable(): Drawable? {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 7.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            7.toShort(), *arrayOf<Any?>(this)
        )) as Drawable?
    }
    // Resolved with the application context, so no activity theme applies; the result is nullable.
    return ContextCompat.getDrawable(AppUtil.getAppContext(), this);
}

@ColorInt
fun @receiver:ColorRes Int.color(): Int {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 8.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            8.toShort(), *arrayOf<Any?>(this)
        )) as Int
    }
    // Also resolved against the application context; an unknown id makes ContextCompat.getColor
    // throw rather than return a default.
    return ContextCompat.getColor(AppUtil.getAppContext(), this);
}

fun @receiver:StringRes Int.string(): String {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 6.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            6.toShort(), *arrayOf<Any?>(this)
        )) as String
    }
    return ViewUtils.getStringRes(this);
}

fun @receiver:IntegerRes Int.float(): Float {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 22.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            22.toShort(), *arrayOf<Any?>(this)
        )) as Float
    }
    return AppUtil.getFloatResource(AppUtil.getAppContext(), this);
}

fun @receiver:ColorRes Int.applyIn(target: View?) {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 10.toShort())
    if (redirector != null) {
        redirector.redirect(
            10.toShort(), *arrayOf<Any?>(
                this,
                target
            )
        )
        return
    }
    // A null target does nothing; any TextView subclass, such as a Button, gets its text color set
    // and keeps its background, while every other view has its background replaced by the solid
    // color.
    if (null == target) return;
    if (target is TextView) target.setTextColor(this.color())
    else target.setBackgroundColor(this.color())
}

@Suppress("UNCHECKED_CAST")
fun <T : View> @receiver:IdRes Int.find(view: View): T {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 20.toShort())
    if (redirector != null) {
        return redirector.redirect(
            20.toShort(), *arrayOf<Any?>(
                this,
                view
            )
        ) as T
    }
    // The cast to T is unchecked and erased, so a view of another type only fails where the caller
    // uses it as T.
    return view.findViewById<View>(this) as T;
}

@Suppress("UNCHECKED_CAST")
fun <T : View> @receiver:IdRes Int.find(activity: Activity): T {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 21.toShort())
    if (redirector != null) {
        return redirector.redirect(
            21.toShort(), *arrayOf<Any?>(
                this,
                activity
            )
        ) as T
    }
    return activity.findViewById<View>(this) as T;
}

fun @receiver:LayoutRes Int.inflateView(context: Context, parent: ViewGroup? = null, attachToRoot: Boolean = false): View {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 12.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            12.toShort(), *arrayOf<Any?>(
                this,
                context,
                parent,
                attachToRoot
            )
        )) as View
    }
    // Forwards to Int.inflate, which runs its own redirect check, so this path can be redirected
    // under id 12 or id 18.
    return this.inflate(context, parent, attachToRoot)
}

fun @receiver:LayoutRes Int.inflateView(parent: ViewGroup, attachToRoot: Boolean = false): View {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 14.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            14.toShort(), *arrayOf<Any?>(
                this,
                parent,
                attachToRoot
            )
        )) as View
    }
    // Likewise redirectable under id 14 here or id 16 in Int.inflate.
    return this.inflate(parent, attachToRoot)
}

fun @receiver:LayoutRes Int.inflate(context: Context, parent: ViewGroup? = null, attachToRoot: Boolean = false): View {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 18.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            18.toShort(), *arrayOf<Any?>(
                this,
                context,
                parent,
                attachToRoot
            )
        )) as View
    }
    // With a parent and attachToRoot true, LayoutInflater returns the parent, not the inflated
    // view; with a null parent, the layout root's XML layout params are dropped.
    return LayoutInflater.from(context).inflate(this, parent, attachToRoot);
}

fun @receiver:LayoutRes Int.inflate(parent: ViewGroup, attachToRoot: Boolean = false): View {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37163, 16.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            16.toShort(), *arrayOf<Any?>(
                this,
                parent,
                attachToRoot
            )
        )) as View
    }
    // Inflates with the parent's context; with attachToRoot true the view is already added and the
    // parent is returned, so the caller must not add it again.
    return LayoutInflater.from(parent.context).inflate(this, parent, attachToRoot);
}

// Names under which callers use the helpers above: as plain calls that take the resource id
// first, and as calls on the id.

fun View?.getFirstChild(): View? = (this as? ViewGroup)?.takeIf { it.childCount > 0 }?.getChildAt(0)

fun View?.setPaddingRes(@DimenRes id: Int) = ViewUtils.setPaddingRes(this, id)

/** One side's padding in px, the side picked by ViewUtils.setPaddingByFlags' flags (1 = bottom). */
fun View?.setPaddingPx(flags: Int, px: Int) = ViewUtils.setPaddingByFlags(this, flags, px)

@Suppress("UNCHECKED_CAST")
fun <T : View> findChildView(@IdRes id: Int, view: View?): T = view?.findViewById<View>(id) as T

@Suppress("UNCHECKED_CAST")
fun <T : View> findActivityView(@IdRes id: Int, activity: Activity?): T = activity?.findViewById<View>(id) as T

/**
 * The JvmName is needed because this extension and the id-first findChildView both compile to a
 * static findChildView(int, View) in the same file class, which would clash.
 */
@JvmName("findChildViewOf")
fun <T : View> @receiver:IdRes Int.findChildView(view: View?): T = findChildView(this, view)

/**
 * Renamed on the JVM for the same reason, since it shares the (int, Context, ViewGroup, boolean)
 * signature of Int.inflateView.
 */
@JvmName("inflateViewOf")
fun inflateView(@LayoutRes layoutId: Int, context: Context, parent: ViewGroup? = null, attachToRoot: Boolean = false): View =
    layoutId.inflate(context, parent, attachToRoot)

/**
 * Clashes with Int.inflateView(parent, attachToRoot) on (int, ViewGroup, boolean) without the
 * rename.
 */
@JvmName("inflateViewInOf")
fun inflateView(@LayoutRes layoutId: Int, parent: ViewGroup, attachToRoot: Boolean = false): View =
    layoutId.inflate(parent, attachToRoot)

fun inflateFromGroup(@LayoutRes layoutId: Int, parent: ViewGroup, attachToRoot: Boolean = false): View =
    layoutId.inflate(parent, attachToRoot)

/**
 * Renamed because it shares the JVM signature of the id-first inflateFromGroup; the bare inflate
 * call resolves to Int.inflate on this receiver.
 */
@JvmName("inflateFromGroupOf")
fun @receiver:LayoutRes Int.inflateFromGroup(parent: ViewGroup, attachToRoot: Boolean = false): View =
    inflate(parent, attachToRoot)

fun inflateFromContext(@LayoutRes layoutId: Int, context: Context, parent: ViewGroup? = null, attachToRoot: Boolean = false): View =
    layoutId.inflate(context, parent, attachToRoot)

@JvmName("inflateFromContextOf")
fun @receiver:LayoutRes Int.inflateFromContext(context: Context, parent: ViewGroup? = null, attachToRoot: Boolean = false): View =
    inflate(context, parent, attachToRoot)

fun getColorById(@ColorRes id: Int): Int = id.color()

@JvmName("getColorByIdOf")
fun @receiver:ColorRes Int.getColorById(): Int = color()

fun getStringById(@StringRes id: Int): String = id.string()

@JvmName("getStringByIdOf")
fun @receiver:StringRes Int.getStringById(): String = string()

fun getDrawableById(@DrawableRes id: Int): Drawable? = id.drawable()

@JvmName("getDrawableByIdOf")
fun @receiver:DrawableRes Int.getDrawableById(): Drawable? = drawable()

fun getDimenPixels(@DimenRes id: Int): Int = dimenPixels(id)

@JvmName("getDimenPixelsOf")
fun @receiver:DimenRes Int.getDimenPixels(): Int = dimenPixels(this)

/**
 * Same result as getDimenPixels, because both call dimenPixels and not dimenPixel.
 */
fun getDimenPixelSize(@DimenRes id: Int): Int = dimenPixels(id)

fun getDimenInt(@DimenRes id: Int): Int = dimenInt(id)

@JvmName("getDimenIntOf")
fun @receiver:DimenRes Int.getDimenInt(): Int = dimenInt(this)

fun getDimenFloat(@DimenRes id: Int): Float = dimen(id)

@JvmName("getDimenFloatOf")
fun @receiver:DimenRes Int.getDimenFloat(): Float = dimen(this)

fun getDimenFloatOffset(@DimenRes id: Int): Float = dimenOffset(id)

/**
 * Both hideView forms hand the view to ViewUtils.removeFromParent and set no visibility here.
 */
fun hideView(view: View?) = ViewUtils.removeFromParent(view)

@JvmName("hideViewOf")
fun View?.hideView() = ViewUtils.removeFromParent(this)

fun View?.setSize(width: Int, height: Int) = ViewUtils.setLayoutSize(this, width, height)

/**
 * The view helpers above under the name callers use as ViewExtKt.xxx.
 */
object ViewExtKt {
    // The file has no @file:JvmName, so its top-level functions compile into a class named
    // ViewExtKtKt; this object's @JvmStatic members give Java static ViewExtKt methods. The
    // package-qualified findChildView is required, since an unqualified call inside the object
    // would resolve to this member and recurse.
    @JvmStatic
    fun <T : View> findChildView(@IdRes id: Int, view: View?): T = com.tencent.news.extension.findChildView(id, view)

    @JvmStatic
    fun getDrawableById(@DrawableRes id: Int): Drawable? = id.drawable()

    @JvmStatic
    fun getColorById(@ColorRes id: Int): Int = id.color()

    @JvmStatic
    fun getDimenPixels(@DimenRes id: Int): Int = dimenPixels(id)

    @JvmStatic
    fun getDimenInt(@DimenRes id: Int): Int = dimenInt(id)

    @JvmStatic
    fun getDimenFloat(@DimenRes id: Int): Float = dimen(id)

    // @JvmOverloads adds Java overloads that drop trailing defaults, such as inflateView(id,
    // context) and inflateView(id, context, parent).
    @JvmStatic
    @JvmOverloads
    fun inflateView(@LayoutRes layoutId: Int, context: Context, parent: ViewGroup? = null, attachToRoot: Boolean = false): View =
        layoutId.inflate(context, parent, attachToRoot)

    @JvmStatic
    @JvmOverloads
    fun inflateView(@LayoutRes layoutId: Int, parent: ViewGroup, attachToRoot: Boolean = false): View =
        layoutId.inflate(parent, attachToRoot)
}

/**
 * Measures and lays out a view that is not attached to a window (a preloaded web view) at the size
 * of the screen, so that it draws its content before it is shown.
 */
fun View.layoutView() {
    // The size comes from the view's own resources; EXACTLY specs override its layout params, so
    // on a 1080 by 2340 screen it measures and lays out at 1080 by 2340 from the origin.
    val metrics = resources.displayMetrics
    measure(
        View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
    )
    layout(0, 0, metrics.widthPixels, metrics.heightPixels)
}

/**
 * The height the view is laid out with; 0 folds it away.
 */
var View.maxHeight: Int
    get() = layoutParams?.height ?: 0
    set(value) {
        // With no layoutParams the assignment is dropped, and the getter then reads 0;
        // MATCH_PARENT and WRAP_CONTENT read back as their negative constants.
        val params = layoutParams ?: return
        params.height = value
        // Reassigning the params goes through View.setLayoutParams, which requests a new layout;
        // changing the height field alone would not.
        layoutParams = params
    }
