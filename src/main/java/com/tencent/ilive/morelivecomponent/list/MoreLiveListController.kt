/*
 * Drives a slide-in side panel of live anchors that is inflated into a host group on demand and
 * torn down again when dismissed. initView inflates the layout, caches its views, wires the list
 * and input handlers, then animates the panel in. hide animates the panel out and removes it only
 * after the animation ends. The initialized flag gates the whole cycle: it blocks double
 * inflation, makes slideOut a no-op before setup, and is cleared after removal so the next
 * initView builds fresh views. Anchor queries and actions go to an optional delegate and fall back
 * to false when none is set.
 */
package com.tencent.ilive.morelivecomponent.list

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.falco.utils.DisplayUtils
import com.tencent.ilive.morelivecomponent.MoreLiveResIds
import com.tencent.ilive.morelivecomponent.R
import com.tencent.ilive.morelivecomponent_interface.AnchorActions
import com.tencent.ilive.morelivecomponent_interface.AnchorItem
import com.tencent.ilive.morelivecomponent_interface.AnchorListPresenter
import com.tencent.ilivesdk.roomservice_interface.model.RoomDetail
import com.tencent.news.utils.platform.ScreenUtils

class MoreLiveListController constructor(private val hostGroup: ViewGroup) : MoreLiveView {
    private var initialized = false
    private var containerView: View? = null
    private var recyclerView: RecyclerView? = null
    private var panelView: View? = null
    private var shadowView: View? = null
    private var footerView: View? = null
    /**
     * The adapter outlives each inflation, so presenter and reporter assignments survive a hide
     * followed by a reopen.
     */
    private val adapter: MoreLiveListAdapter = MoreLiveListAdapter(this@MoreLiveListController)
    private var listener: AnchorListPresenter? = null
    private var delegate: AnchorActions? = null
    /**
     * Remembered preference that initView reapplies, because the views may not exist yet when it
     * is set.
     */
    private var visible: Boolean = true

    override fun hide() {
        slideOut {
            containerView?.let { _ ->
                (containerView?.parent as? ViewGroup)?.let {
                    it.removeView(containerView)
                }
            }
            // Cleared only after removal, which lets a later initView inflate the layout again.
            initialized = false
        }
    }

    override fun setVisibility(visible: Boolean) {
        this.visible = visible
        if (visible) {
            recyclerView?.visibility = View.VISIBLE
            footerView?.visibility = View.VISIBLE
        } else {
            recyclerView?.visibility = View.VISIBLE
            footerView?.visibility = View.GONE
        }
    }

    fun slideIn() {
        // Animates from wherever the panel currently sits back to its resting offset of 0 over 300
        // ms, and moves the shadow in step.
        val slideInAnimator = ValueAnimator.ofFloat(panelView?.translationX ?: 0f, 0f)
        slideInAnimator?.apply {
            duration = 300
            addUpdateListener { animator ->
                panelView?.translationX = animator.animatedValue as? Float ?: 0f
                shadowView?.translationX = animator.animatedValue as? Float ?: 0f
            }
        }?.start()
    }

    override fun containsAnchor(id: String): Boolean {
        // Each delegated query answers false when no delegate has been set.
        return delegate?.containsAnchor(id) ?: false
    }

    override fun setOnError(callback: (String) -> Unit) {
        delegate?.setOnError(callback)
    }

    override fun isLoading(): Boolean {
        return delegate?.isLoading() ?: false
    }

    // Slides the panel off-screen and runs the action once the animation ends
    fun slideOut(action: () -> Unit) {
        // Before initView, or after a finished hide, there are no views to move, so the action is
        // not run either.
        if (!initialized) {
            return
        }
        val context = panelView?.context ?: return
        // The target is 236 dp converted to pixels, which pushes the panel that far to the right
        // of its resting place.
        val slideOutAnimator = ValueAnimator.ofFloat(panelView?.translationX ?: 0f, DisplayUtils.dp2px(context, 236f).toFloat())
        slideOutAnimator?.apply {
            duration = 300
            addUpdateListener {
                panelView?.translationX = it.animatedValue as? Float ?: 0f
                shadowView?.translationX = it.animatedValue as? Float ?: 0f
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Removal happens here so the views stay on screen for the whole slide.
                    action()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
        }?.start()
    }

    fun setupViews() {
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this.rootView.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@MoreLiveListController.adapter
        }
        // The container must take focus, including in touch mode, for its key listener to receive
        // the back key.
        containerView?.isFocusableInTouchMode = true
        containerView?.isFocusable = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            containerView?.focusable = View.FOCUSABLE
        }
        containerView?.requestFocus(View.FOCUS_FORWARD)
        containerView?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                hide()
                // Consuming back closes the panel instead of letting the host handle the key.
                true
            } else {
                false
            }
        }
    }

    fun notifyListener(data: RoomDetail?) {
        listener?.onResume()
    }

    override fun applyToJoinMultiPlay(data: AnchorItem) {
        delegate?.applyToJoinMultiPlay(data)
    }

    fun setListener(listener: AnchorListPresenter?) {
        this.listener = listener
        // The same presenter also receives item actions through the adapter.
        adapter.actionCallback = listener
    }

    fun setDelegate(delegate: AnchorActions?) {
        this.delegate = delegate
    }

    fun setAdapterData(reporter: AutoReportProxy?) {
        this.adapter.reporter = reporter
    }

    fun isShown(): Boolean = initialized

    /**
     * Repeated calls while the panel is shown return immediately, so only one inflated copy
     * exists.
     */
    fun initView() {
        if (initialized) {
            return
        }
        // attachToRoot is true, so the views are added to hostGroup and are then looked up from it
        // by id.
        LayoutInflater.from(hostGroup.context).inflate(MoreLiveResIds.layoutId, hostGroup, true)
        containerView = hostGroup.findViewById(R.id.containerId)
        panelView = hostGroup.findViewById(R.id.panelId)
        shadowView = hostGroup.findViewById(R.id.shadowId)
        recyclerView = hostGroup.findViewById(R.id.recyclerId)
        footerView = hostGroup.findViewById(R.id.footerId)
        recyclerView?.apply {
            // Adds the status bar height to the existing top padding so the first item starts
            // below the status bar.
            setPadding(paddingLeft, ScreenUtils.getStatusBarHeight(this.rootView.context) + paddingTop, paddingRight, paddingBottom)
        }

        containerView?.setOnClickListener {
            hide()
        }
        setupViews()
        slideIn()
        setVisibility(visible)
        initialized = true
    }

    override fun isEnded(): Boolean {
        return delegate?.isEnded() ?: false
    }

    override fun disableMultiPlay(): Boolean {
        return delegate?.disableMultiPlay() ?: false
    }
}
