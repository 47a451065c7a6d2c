/*
 * Gives one factory's reportDelegate the same property-object form as
 * ResHubCenterIsReportDelegateInitialized1: reads and writes go to that factory, and owner, name
 * and signature name the property on ResHubFactory.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.raft.standard.report.IRReport
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to ResHubFactory.reportDelegate, used to check whether the lateinit property is set.
internal class ResHubCenterIsReportDelegateInitialized2(receiver: ResHubFactory) :
MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        return (receiver as ResHubFactory).reportDelegate
    }

    /**
     * The value must be an IRReport; any other type fails the cast and nothing is written.
     */
    override fun set(value: Any?) {
        (receiver as ResHubFactory).reportDelegate = value as IRReport
    }

    override fun getOwner(): KDeclarationContainer {
        return `Reflection`.getOrCreateKotlinClass(ResHubFactory::class.java)
    }

    override val name: String
        get() = "reportDelegate"

    override fun getSignature(): String {
        return "getReportDelegate()Lcom/tencent/raft/standard/report/IRReport;"
    }
}
