package com.tencent.rdelivery.reshub.core

import com.tencent.raft.standard.report.IRReport
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to ResHubCenter.reportDelegate, used to check whether the lateinit property is set.
internal class ResHubCenterIsReportDelegateInitialized1(receiver: ResHubCenter) :
MutablePropertyReference0(receiver) {
    /**
     * This targets the same reportDelegate property as ResHubCenterIsInitialized5, and reading it
     * before assignment throws, so only the lateinit check should call it.
     */
    override fun get(): Any? {
        return (receiver as ResHubCenter).reportDelegate
    }

    override fun set(value: Any?) {
        (receiver as ResHubCenter).reportDelegate = value as IRReport
    }

    override fun getOwner(): KDeclarationContainer {
        return `Reflection`.getOrCreateKotlinClass(ResHubCenter::class.java)
    }

    override fun getName(): String {
        return "reportDelegate"
    }

    override fun getSignature(): String {
        // The descriptor must match the getter of reportDelegate and must stay identical to the
        // one in ResHubCenterIsInitialized5.
        return "getReportDelegate()Lcom/tencent/raft/standard/report/IRReport;"
    }
}
