/*
 * Adds, hides and re-shows the cast float window inside the current activity's layout for one cast
 * session. showFloatAt remembers the activity through a soft reference, points the current
 * GenericCastPage's wrapper context at it, and inflates the float container only if the chosen
 * container lacks one. hideFloatAt hides that container; updateFloatVisibility toggles it, but
 * only for the remembered context. The click handler given to setClickHandler is used up by the
 * first tap on the float.
 */
package com.tencent.news.video.cast.floatwindow

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.findContentView
import com.tencent.news.extension.hideView
import com.tencent.news.extension.inflateView
import com.tencent.news.oauth.service.LoginCallback
import com.tencent.news.ui.tips.api.ContainerProvider
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.cast.CastGlobal
import com.tencent.news.video.cast.CastSession
import com.tencent.news.video.cast.business.GenericCastPage
import com.tencent.news.view.dragFloatView.BaseFloatView
import java.lang.ref.SoftReference

class FloatWindowController(private val session: CastSession) {

    /**
     * A soft reference, so the controller does not hold the activity strongly; hideFloatAt clears
     * it when it hides that same context.
     */
    private var contextRef: SoftReference<Context>? = null
    private var clickHandler: FloatClickHandler? = null

    fun shouldSkipFloat(context: Context?): Boolean {
        return context == null
            || context is LoginCallback
            || context is FloatExcludedPage
    }

    /**
     * Prefers the view a ContainerProvider activity names, or a drawer's ViewGroup parent. It
     * falls back to the content view when the activity is not a provider, the view is missing or
     * not a ViewGroup, or the drawer's parent is not a ViewGroup. A context that is not an
     * Activity gives null.
     */
    fun findContainerView(context: Context): ViewGroup? {
        val activity = context as? Activity ?: return null
        if (activity is ContainerProvider) {
            val view = activity.findViewById<View>(activity.containerViewId)
            when (view) {
                // A drawer layout's parent hosts the float view instead of the drawer itself.
                is DrawerLayout -> {
                    val parent = view.parent
                    if (parent is ViewGroup) return parent
                }
                is ViewGroup -> return view
            }
        }
        return context.findContentView()
    }

    fun addFloatView(context: Context, container: ViewGroup) {
        val floatContainer = inflateView(VideoResIds.video_cast_float_container, context).apply {
            container.addView(this, FrameLayout.LayoutParams(-1, -1))
        }
        val floatView: CastFloatView = findChildView(VideoResourceIds.castFloatView, floatContainer)
        floatView.update()
        floatView.setOnFloatClickListener(object : BaseFloatView.OnFloatClickListener {
            override fun onClick(view: View) {
                clickHandler?.onFloatClick(view.context)
                // The handler fires once; later taps do nothing until setClickHandler supplies a
                // new one.
                clickHandler = null
            }
        })
    }

    fun reset() {
        hideFloatAt(contextRef?.get())
        setClickHandler(null)
    }

    fun showFloatAt(context: Context) {
        val skipFilter = shouldSkipFloat(context)
        CastGlobal.log(msg = "showFloatAt, $context, filter = $skipFilter")
        if (skipFilter) return

        contextRef = SoftReference(context)

        val castPage = session.currentPage as? GenericCastPage
        (castPage?.context as? MutableContextWrapper)?.setBaseContext(context)
        val container = findContainerView(context) ?: return
        // Checking for an existing container keeps repeated calls from stacking duplicate float
        // windows.
        if (container.findViewById<View>(VideoResourceIds.castFloatContainer) == null) {
            addFloatView(context, container)
        }
    }

    fun hideFloatAt(currentContext: Context?) {
        if (shouldSkipFloat(currentContext)) return

        CastGlobal.log(msg = "hideFloatAt, $currentContext")
        val container = findContainerView(currentContext ?: return) ?: return
        val floatContainer = container.findViewById<View>(VideoResourceIds.castFloatContainer)
        hideView(floatContainer)

        // Only the remembered context is forgotten; hiding the float in another activity keeps the
        // reference.
        if (contextRef?.get() == currentContext) {
            contextRef?.clear()
        }
    }

    fun updateFloatVisibility(context: Context, shouldHide: Boolean) {
        // Acts only for the remembered context, and looks the float up under the content view
        // rather than through findContainerView.
        if (contextRef?.get() != context) return

        val container = context.findContentView() ?: return
        val floatContainer = container.findViewById<View>(VideoResourceIds.castFloatContainer) ?: return
        // Visibility is written only when it changes, while the float view is refreshed either
        // way.
        if (shouldHide) {
            if (floatContainer.visibility != View.GONE) {
                floatContainer.visibility = View.GONE
            }
        } else {
            if (floatContainer.visibility != View.VISIBLE) {
                floatContainer.visibility = View.VISIBLE
            }
        }
        floatContainer.findViewById<CastFloatView>(VideoResourceIds.castFloatView)?.update()
    }

    fun setClickHandler(handler: FloatClickHandler?) {
        clickHandler = handler
    }
}
