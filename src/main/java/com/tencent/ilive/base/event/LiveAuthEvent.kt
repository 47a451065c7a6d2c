/*
 * Module event that carries a live-auth state and can be sent as an Android Parcelable. The state
 * starts at AUTH_FAIL and changes only through setLiveState. Chain links are not kept on the
 * object; they go straight to EventChain. Rebuilding from a Parcel runs CREATOR.createFromParcel,
 * which goes through parseEvent into the Parcel constructor, and each of those steps checks its
 * own redirector. Unless a redirector handles them, writeToParcel writes nothing and the Parcel
 * constructor reads nothing.
 */
package com.tencent.ilive.base.event

import android.os.Parcel
import android.os.Parcelable

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

// Each body first asks the hot-patch center for a redirector and lets it take over when one is registered.
class LiveAuthEvent : ModuleEventInterface {
    /**
     * Reads as AUTH_FAIL until setLiveState stores another value.
     */
    private var liveState = LiveAuthState.AUTH_FAIL

    public constructor() {
        val redirector = PatchRedirectCenter.getRedirector(13996, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }

    /**
     * Runs the no-arg constructor first, so liveState is already AUTH_FAIL before any redirector
     * sees the parcel.
     */
    public constructor(parcel: Parcel) : this() {
        val redirector = PatchRedirectCenter.getRedirector(13996, 4)
        if (redirector != null) {
            redirector.redirect(4, this, parcel)
        }
    }

    /**
     * Unlike the other members, getNext and setNext skip the redirector and pass this instance
     * straight to EventChain.
     */
    public override fun getNext(): ModuleEventInterface? {
        return EventChain.getNext(this)
    }

    public override fun setNext(mei: ModuleEventInterface?) {
        EventChain.setNext(this, mei)
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        val redirector = PatchRedirectCenter.getRedirector(13996, 7)
        if (redirector != null) {
            return (redirector.redirect(7, this) as Any)
        }

        return super.clone()
    }

    /**
     * Returns 0 when no redirector answers, which under the Parcelable contract means no special
     * contents such as file descriptors.
     */
    public override fun describeContents(): Int {
        val redirector = PatchRedirectCenter.getRedirector(13996, 5)
        return if (redirector != null) {
            (redirector.redirect(5, this) as Int)
        } else 0
    }

    public fun getLiveState(): LiveAuthState {
        val redirector = PatchRedirectCenter.getRedirector(13996, 2)
        return if (redirector != null) {
            (redirector.redirect(2, this) as LiveAuthState)
        } else this.liveState
    }

    public fun setLiveState(liveState: LiveAuthState) {
        val redirector = PatchRedirectCenter.getRedirector(13996, 3)
        if (redirector != null) {
            redirector.redirect(3, this, liveState)
        } else this.liveState = liveState
    }

    public override fun writeToParcel(parcel: Parcel, i: Int) {
        val redirector = PatchRedirectCenter.getRedirector(13996, 6)
        if (redirector != null) {
            redirector.redirect(6, this, parcel, Integer.valueOf(i))
        }
    }

    companion object {
        @JvmField
        val CREATOR = LiveAuthEventCreator()

        init {
            val redirector = PatchRedirectCenter.getRedirector(13996, 8)
            if (redirector != null) {
                redirector.redirect(8)
            }
        }
    }

    class LiveAuthEventCreator : Parcelable.Creator<LiveAuthEvent> {
        init {
            val redirector = PatchRedirectCenter.getRedirector(13995, 1)
            if (redirector != null) {
                redirector.redirect(1, this)
            }
        }

        /**
         * Without redirectors this resolves to arrayOfNulls, so for example i = 3 yields an array
         * of three nulls.
         */
        public override fun newArray(i: Int): Array<LiveAuthEvent?> {
            val redirector = PatchRedirectCenter.getRedirector(13995, 5)
            return if (redirector != null) {
                (redirector.redirect(5, this, Integer.valueOf(i)) as Array<LiveAuthEvent?>)
            } else createEventArray(i)
        }

        /**
         * Passes the parcel on through parseEvent, so a redirector on either method can replace
         * how events are rebuilt.
         */
        public override fun createFromParcel(parcel: Parcel): LiveAuthEvent {
            val redirector = PatchRedirectCenter.getRedirector(13995, 4)
            return if (redirector != null) {
                (redirector.redirect(4, this, parcel) as LiveAuthEvent)
            } else parseEvent(parcel)
        }

        fun parseEvent(parcel: Parcel): LiveAuthEvent {
            val redirector = PatchRedirectCenter.getRedirector(13995, 2)
            return if (redirector != null) {
                (redirector.redirect(2, this, parcel) as LiveAuthEvent)
            } else LiveAuthEvent(parcel)
        }

        fun createEventArray(i: Int): Array<LiveAuthEvent?> {
            val redirector = PatchRedirectCenter.getRedirector(13995, 3)
            return if (redirector != null) {
                (redirector.redirect(3, this, Integer.valueOf(i)) as Array<LiveAuthEvent?>)
            } else arrayOfNulls<LiveAuthEvent>(i)
        }
    }
}
