package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.api.ResHubConfig
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to ResHubFactory.params, used to check whether the lateinit property is set.
internal class ResHubCenterIsParamsInitialized1(receiver: ResHubFactory) :
MutablePropertyReference0(receiver) {
    /**
     * This targets the same params property as ResHubCenterIsParamsInitialized2, and reading it before
     * assignment throws, so only the lateinit check should call it.
     */
    override fun get(): Any? {
        return (receiver as ResHubFactory).params
    }

    override fun set(value: Any?) {
        (receiver as ResHubFactory).params = value as ResHubConfig
    }

    override fun getOwner(): KDeclarationContainer {
        return `Reflection`.getOrCreateKotlinClass(ResHubFactory::class.java)
    }

    override val name: String
        get() = "params"

    override fun getSignature(): String {
        // The descriptor must match the getter of params and must stay identical to the one in
        // ResHubCenterIsParamsInitialized2.
        return "getParams()Lcom/tencent/rdelivery/reshub/api/ResHubConfig;"
    }
}
