/*
 * Exposes ResHubFactory.context of one bound factory as a mutable property object: reads and
 * writes go to that factory, and name, owner and descriptor identify the property.
 */
package com.tencent.rdelivery.reshub.core

import android.app.Application
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to ResHubFactory.context, used to check whether the lateinit property is set.
internal class ResHubCenterIsContextInitialized(receiver: ResHubFactory) :
MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        return (receiver as ResHubFactory).context
    }

    /**
     * A value that is not an Application fails the cast before anything is assigned.
     */
    override fun set(value: Any?) {
        (receiver as ResHubFactory).context = value as Application
    }

    override fun getOwner(): KDeclarationContainer {
        return `Reflection`.getOrCreateKotlinClass(ResHubFactory::class.java)
    }

    override val name: String
        get() = "context"

    override fun getSignature(): String {
        return "getContext()Landroid/app/Application;"
    }
}
