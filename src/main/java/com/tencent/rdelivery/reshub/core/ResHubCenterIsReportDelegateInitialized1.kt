package com.tencent.rdelivery.reshub.core

import com.tencent.raft.standard.report.IRReport
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to ResHubFactory.reportDelegate, used to check whether the lateinit property is set.
internal class ResHubCenterIsReportDelegateInitialized1(receiver: ResHubFactory) :
MutablePropertyReference0(receiver) {
    /**
     * This targets the same reportDelegate property as ResHubCenterIsReportDelegateInitialized2, and reading it
     * before assignment throws, so only the lateinit check should call it.
     */
    override fun get(): Any? {
        return (receiver as ResHubFactory).reportDelegate
    }

    override fun set(value: Any?) {
        (receiver as ResHubFactory).reportDelegate = value as IRReport
    }

    override fun getOwner(): KDeclarationContainer {
        return `Reflection`.getOrCreateKotlinClass(ResHubFactory::class.java)
    }

    override val name: String
        get() = "reportDelegate"

    override fun getSignature(): String {
        // The descriptor must match the getter of reportDelegate and must stay identical to the
        // one in ResHubCenterIsReportDelegateInitialized2.
        return "getReportDelegate()Lcom/tencent/raft/standard/report/IRReport;"
    }
}
