package com.tencent.news.framework.entry

import com.tencent.news.config.rdelivery.RDConfig

/**
 * Remote (RDelivery) gate of the mobile-network features: whether the gate is open and whether a
 * king card is active. [gate] is the one in use; a module may put its own in (GateHolder).
 */
interface RDeliveryGate {

    /** The remote switch of the gate. */
    fun isGateOpen(): Boolean

    /** A king card (free mobile data) is active on this device. */
    fun isKingCardActive(): Boolean

    /**
     * Gate backed by the remote switch [SWITCH_KEY] and the KingCardStatus service.
     */
    object Default : RDeliveryGate {
        const val SWITCH_KEY = "network_tips_gate"

        override fun isGateOpen(): Boolean = RDConfig.getSwitch(SWITCH_KEY, false)

        override fun isKingCardActive(): Boolean = KingCardEntry.getInstance().isEnabled
    }

    companion object {
        @JvmStatic
        var gate: RDeliveryGate = Default
    }
}
