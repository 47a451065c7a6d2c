/*
 * Defines a payload-free module event together with its Parcelable creator, so the event can pass
 * through a Parcel and be rebuilt. Writing goes through writeToParcel, whose only body is the
 * redirect check. Reading goes CREATOR.createFromParcel, then fromParcel, then the Parcel
 * constructor. Every step first asks PatchRedirectCenter for a redirector (class id 20312 for the
 * event, 20311 for the creator) and hands the call over when one is found, so redirecting an outer
 * step bypasses all inner ones. Chain links are delegated to EventChain.
 */
package com.tencent.ilive.pages.room.events

import android.os.Parcel
import android.os.Parcelable
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import kotlin.jvm.internal.DefaultConstructorMarker

class HideLoadingEvent : ModuleEventInterface {

    override fun describeContents(): Int {
        val redirector = PatchRedirectCenter.getRedirector(20312, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Int
        }
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PatchRedirectCenter.getRedirector(20312, 4.toShort())?.redirect(4.toShort(), this, dest, flags)
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        val redirector = PatchRedirectCenter.getRedirector(20312, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this)
        }
        return super.clone()
    }

    constructor() : super() {
        PatchRedirectCenter.getRedirector(20312, 1.toShort())?.redirect(1.toShort(), this)
    }

    /**
     * Delegates to the no-argument constructor first, so for one parceled instance index 1 is
     * consulted before index 2; nothing is read from parcel locally.
     */
    constructor(parcel: Parcel) : this() {
        PatchRedirectCenter.getRedirector(20312, 2.toShort())?.redirect(2.toShort(), this, parcel)
    }

    override fun getNext(): ModuleEventInterface? {
        return EventChain.getNext(this)
    }

    override fun setNext(mei: ModuleEventInterface?) {
        EventChain.setNext(this, mei)
    }

    class HideLoadingEventCreator() : Parcelable.Creator<HideLoadingEvent> {

        /**
         * Runs before the body of the secondary constructor, so a creator built for CREATOR
         * consults index 1 and then index 6.
         */
        init {
            PatchRedirectCenter.getRedirector(20311, 1.toShort())?.redirect(1.toShort(), this)
        }

        constructor(marker: DefaultConstructorMarker?) : this() {
            PatchRedirectCenter.getRedirector(20311, 6.toShort())?.redirect(6.toShort(), this, marker)
        }

        override fun createFromParcel(parcel: Parcel): HideLoadingEvent {
            val redirector = PatchRedirectCenter.getRedirector(20311, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), this, parcel) as HideLoadingEvent
            }
            return fromParcel(parcel)
        }

        override fun newArray(size: Int): Array<HideLoadingEvent?> {
            val redirector = PatchRedirectCenter.getRedirector(20311, 5.toShort())
            if (redirector != null) {
                return redirector.redirect(5.toShort(), this, size) as Array<HideLoadingEvent?>
            }
            // With no redirectors, newArray(3) ends in arrayOfNulls and returns three null slots,
            // as the Parcelable.Creator contract expects.
            return createArray(size)
        }

        fun fromParcel(parcel: Parcel): HideLoadingEvent {
            val redirector = PatchRedirectCenter.getRedirector(20311, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this, parcel) as HideLoadingEvent
            }
            return HideLoadingEvent(parcel)
        }

        fun createArray(size: Int): Array<HideLoadingEvent?> {
            val redirector = PatchRedirectCenter.getRedirector(20311, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this, size) as Array<HideLoadingEvent?>
            }
            return arrayOfNulls<HideLoadingEvent?>(size)
        }
    }

    companion object {
        // Left unset when the static initializer is redirected
        @JvmField
        val CREATOR: HideLoadingEventCreator? = PatchRedirectCenter.getRedirector(20312, 6.toShort()).let { redirector ->
            if (redirector != null) {
                redirector.redirect(6.toShort())
                null
            } else {
                HideLoadingEventCreator(null)
            }
        }
    }
}
