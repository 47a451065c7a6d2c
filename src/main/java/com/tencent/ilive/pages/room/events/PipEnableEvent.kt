/*
 * Carries one enable flag as a module event that is written to a Parcel as a single byte and
 * rebuilt through its Parcelable creator. Reading goes CREATOR.createFromParcel, then fromParcel,
 * then the Parcel constructor, which reads the byte and passes it to the boolean constructor. Each
 * step first asks PatchRedirectCenter for a redirector (class id 20319 for the event, 20318 for
 * the creator) and hands the call over on a hit, so a redirected outer step skips the inner ones.
 * Chain links go through EventChain.
 */
package com.tencent.ilive.pages.room.events

import android.os.Parcel
import android.os.Parcelable
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import kotlin.jvm.internal.DefaultConstructorMarker

class PipEnableEvent : ModuleEventInterface {

    private var enable: Boolean = false

    fun getEnable(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(20319, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Boolean
        }
        return enable
    }

    override fun describeContents(): Int {
        val redirector = PatchRedirectCenter.getRedirector(20319, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as Int
        }
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val redirector = PatchRedirectCenter.getRedirector(20319, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, dest, flags)
            return
        }
        // Encodes the flag as one byte, 1 for true and 0 for false; the Parcel constructor reads
        // back exactly one byte, so write and read must stay paired in order and size.
        dest.writeByte(if (enable) 1 else 0)
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        val redirector = PatchRedirectCenter.getRedirector(20319, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this)
        }
        return super.clone()
    }

    /**
     * If index 1 is redirected, the field keeps its default false unless the redirector sets it,
     * even when called from the Parcel constructor with true.
     */
    constructor(enable: Boolean) : super() {
        val redirector = PatchRedirectCenter.getRedirector(20319, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, enable)
            return
        }
        this.enable = enable
    }

    /**
     * The byte is read while the delegation argument is evaluated, before redirector indices 1 and
     * 3 are consulted; any nonzero byte gives true, so a stored 1 yields enable = true and 0
     * yields false.
     */
    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte()) {
        PatchRedirectCenter.getRedirector(20319, 3.toShort())?.redirect(3.toShort(), this, parcel)
    }

    override fun getNext(): ModuleEventInterface? {
        return EventChain.getNext(this)
    }

    override fun setNext(mei: ModuleEventInterface?) {
        EventChain.setNext(this, mei)
    }

    class PipEnableEventCreator() : Parcelable.Creator<PipEnableEvent> {

        init {
            PatchRedirectCenter.getRedirector(20318, 1.toShort())?.redirect(1.toShort(), this)
        }

        constructor(marker: DefaultConstructorMarker?) : this() {
            PatchRedirectCenter.getRedirector(20318, 6.toShort())?.redirect(6.toShort(), this, marker)
        }

        override fun createFromParcel(parcel: Parcel): PipEnableEvent {
            val redirector = PatchRedirectCenter.getRedirector(20318, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), this, parcel) as PipEnableEvent
            }
            return fromParcel(parcel)
        }

        override fun newArray(size: Int): Array<PipEnableEvent?> {
            val redirector = PatchRedirectCenter.getRedirector(20318, 5.toShort())
            if (redirector != null) {
                return redirector.redirect(5.toShort(), this, size) as Array<PipEnableEvent?>
            }
            return createArray(size)
        }

        fun fromParcel(parcel: Parcel): PipEnableEvent {
            val redirector = PatchRedirectCenter.getRedirector(20318, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this, parcel) as PipEnableEvent
            }
            return PipEnableEvent(parcel)
        }

        fun createArray(size: Int): Array<PipEnableEvent?> {
            val redirector = PatchRedirectCenter.getRedirector(20318, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this, size) as Array<PipEnableEvent?>
            }
            return arrayOfNulls<PipEnableEvent?>(size)
        }
    }

    companion object {
        // Left unset when the static initializer is redirected
        @JvmField
        val CREATOR: PipEnableEventCreator? = PatchRedirectCenter.getRedirector(20319, 7.toShort()).let { redirector ->
            if (redirector != null) {
                redirector.redirect(7.toShort())
                null
            } else {
                PipEnableEventCreator(null)
            }
        }
    }
}
