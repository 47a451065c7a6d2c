/*
 * Static alias for RDeliveryGate.gate; reads and writes go straight to that shared value.
 */
package com.tencent.news.framework.entry

/**
 * [RDeliveryGate] 持有者
 */
public object GateHolder {
    @JvmStatic
    public var gate: RDeliveryGate
        get() = RDeliveryGate.gate
        set(gate) {
            RDeliveryGate.gate = gate
        }
}
