/*
 * Lets callers handle ResHubFactory.networkDelegate of one bound factory as an object: get and set
 * forward to that factory on every call, and the remaining members only describe the property.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.raft.standard.net.IRNetwork
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to ResHubFactory.networkDelegate, used to check whether the lateinit property is set.
internal class ResHubCenterIsNetworkDelegateInitialized(receiver: ResHubFactory) :
MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        return (receiver as ResHubFactory).networkDelegate
    }

    override fun set(value: Any?) {
        (receiver as ResHubFactory).networkDelegate = value as IRNetwork
    }

    override fun getOwner(): KDeclarationContainer {
        return `Reflection`.getOrCreateKotlinClass(ResHubFactory::class.java)
    }

    override val name: String
        get() = "networkDelegate"

    override fun getSignature(): String {
        // The descriptor encodes the getter's return type, so it has to follow IRNetwork if the
        // property's type changes.
        return "getNetworkDelegate()Lcom/tencent/raft/standard/net/IRNetwork;"
    }
}
