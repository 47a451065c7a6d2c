/*
 * Wraps the downloadDelegate property of one ResHubFactory instance as a property object; get and
 * set pass straight through to that factory, while owner, name and signature describe the property
 * without touching it.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.raft.standard.net.IRDownload
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to ResHubFactory.downloadDelegate, used to check whether the lateinit property is set.
internal class ResHubCenterIsDownloadDelegateInitialized(receiver: ResHubFactory) :
MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        return (receiver as ResHubFactory).downloadDelegate
    }

    /**
     * Anything other than an IRDownload fails the cast, leaving the factory's current value
     * unchanged.
     */
    override fun set(value: Any?) {
        (receiver as ResHubFactory).downloadDelegate = value as IRDownload
    }

    override fun getOwner(): KDeclarationContainer {
        return `Reflection`.getOrCreateKotlinClass(ResHubFactory::class.java)
    }

    override val name: String
        get() = "downloadDelegate"

    override fun getSignature(): String {
        return "getDownloadDelegate()Lcom/tencent/raft/standard/net/IRDownload;"
    }
}
