package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.api.ResHubConfig
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to ResHubFactory.params, used to check whether the lateinit property is set.
internal class ResHubCenterIsParamsInitialized2(receiver: ResHubFactory) :
MutablePropertyReference0(receiver) {
    /**
     * Reading params before assignment throws, so this is only meant to be reached once the
     * lateinit check reports the property as set.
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

    /**
     * The signature uses the JVM getter descriptor and must stay in step with the params type if
     * ResHubConfig ever moves package.
     */
    override fun getSignature(): String {
        return "getParams()Lcom/tencent/rdelivery/reshub/api/ResHubConfig;"
    }
}
