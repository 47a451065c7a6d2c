package com.tencent.rdelivery.reshub.core

import android.app.Application
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to ResHubCenter.context, used to check whether the lateinit property is set.
internal class ResHubCenterIsInitialized1(receiver: ResHubCenter) :
MutablePropertyReference0(receiver) {
    /**
     * Reading a lateinit property that was never assigned throws, so callers only reach this after
     * the initialization check has passed.
     */
    override fun get(): Any? {
        return (receiver as ResHubCenter).context
    }

    override fun set(value: Any?) {
        (receiver as ResHubCenter).context = value as Application
    }

    /**
     * Owner, name and signature must match the real context getter, or the reference will not
     * resolve to the property.
     */
    override fun getOwner(): KDeclarationContainer {
        return `Reflection`.getOrCreateKotlinClass(ResHubCenter::class.java)
    }

    override fun getName(): String {
        return "context"
    }

    override fun getSignature(): String {
        return "getContext()Landroid/app/Application;"
    }
}
