/*
 * Accessory module that switches the player overlay between a drag state and a normal state when
 * it receives OnProgressEvent. onInit must run before any event arrives. It caches the content
 * view as a ViewGroup, looks up the accessory components it toggles and subscribes to the event
 * bus. When the event's show flag is true, it posts VideoAccessoryVisibilityCtlEvent(true), hides
 * the two playback accessories and dims the container's children to half alpha. When the flag is
 * false, it does the reverse and restores full alpha. The two tags read in init decide which
 * children the dim and restore walks skip and which they descend into.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.progress

import android.view.ViewGroup
import androidx.core.view.children
import com.tencent.ilive.commonpages.room.basemodule.BaseAccessoryModule
import com.tencent.ilive.pages.room.events.OnProgressEvent
import com.tencent.ilive.pages.room.events.VideoAccessoryVisibilityCtlEvent
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.PlaybackAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ProgressBarAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ReportablePlaybackAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ReportableProgressAccessory
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.component.DimenIds
import com.tencent.news.utils.AppUtil

class OnProgressUIModule : BaseAccessoryModule() {

    private var progressAccessory: PlaybackAccessory? = null
    private var volumeAccessory: ProgressBarAccessory? = null
    private var extraAccessory: ReportableProgressAccessory? = null
    private var controlsContainer: ViewGroup? = null
    private lateinit var skipTag: String
    private lateinit var nestedGroupTag: String
    private var seekAccessory: ReportablePlaybackAccessory? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(13651, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            // Both tags are resource strings compared with each view's tag by equality, so only
            // views tagged with an equal string are matched.
            skipTag = AppUtil.getString(DimenIds.NO_DIM_TAG)
            nestedGroupTag = AppUtil.getString(DimenIds.DIM_GROUP_TAG)
        }
    }

    override fun onInit(component: PlayerAccessory) {
        val redirector = PatchRedirectCenter.getRedirector(13651, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, component)
            return
        }
        super.onInit(component)
        // The cast requires contentView to be a ViewGroup; any other view type throws
        // ClassCastException here.
        controlsContainer = component.contentView as ViewGroup
        progressAccessory = component.getComponent(PlaybackAccessory::class.java)
        seekAccessory = component.getComponent(ReportablePlaybackAccessory::class.java)
        volumeAccessory = component.getComponent(ProgressBarAccessory::class.java)
        extraAccessory = component.getComponent(ReportableProgressAccessory::class.java)

        // NormalProgressController posts true when a touch starts and false when it is released,
        // so each drag produces one dim and one restore.
        eventBus.subscribe(OnProgressEvent::class.java) { event ->
            val eventRedirector = PatchRedirectCenter.getRedirector(13651, 7.toShort())
            if (eventRedirector != null) {
                eventRedirector.redirect(7.toShort(), this, event)
                return@subscribe
            }
            if (event.getShow()) {
                eventBus?.post(VideoAccessoryVisibilityCtlEvent(true))
                hideAccessories()
                dimChildren(controlsContainer)
            } else {
                eventBus?.post(VideoAccessoryVisibilityCtlEvent(false))
                showAccessories()
                restoreChildAlpha(controlsContainer)
            }
        }
    }

    private fun hideAccessories() {
        val redirector = PatchRedirectCenter.getRedirector(13651, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }
        // Either accessory may be null if the component did not provide it; the ?. calls then skip
        // it.
        progressAccessory?.hide()
        seekAccessory?.hide()
    }

    private fun showAccessories() {
        val redirector = PatchRedirectCenter.getRedirector(13651, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this)
            return
        }
        progressAccessory?.show()
        seekAccessory?.show()
    }

    // Views tagged with skipTag keep their alpha; groups tagged with nestedGroupTag are walked recursively
    private fun dimChildren(group: ViewGroup?) {
        val redirector = PatchRedirectCenter.getRedirector(13651, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, group)
            return
        }
        group?.children?.forEach { child ->
            if (skipTag == child.tag) return@forEach
            // The walk descends only into ViewGroups that carry nestedGroupTag; a ViewGroup
            // without that tag is dimmed as a whole.
            if (child is ViewGroup && nestedGroupTag == child.tag) {
                dimChildren(child)
            } else {
                // Half alpha marks the controls as inactive while the user drags.
                child.alpha = 0.5f
            }
        }
    }

    private fun restoreChildAlpha(group: ViewGroup?) {
        val redirector = PatchRedirectCenter.getRedirector(13651, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, group)
            return
        }
        group?.children?.forEach { child ->
            if (skipTag == child.tag) return@forEach
            // Uses the same skip and descend rules as dimChildren, so each view dimmed there gets
            // alpha 1 back. A view that was given a different alpha elsewhere is still set to 1.
            if (child is ViewGroup && nestedGroupTag == child.tag) {
                restoreChildAlpha(child)
            } else {
                child.alpha = 1f
            }
        }
    }
}
