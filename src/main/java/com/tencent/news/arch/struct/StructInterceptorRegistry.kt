/*
 * Acts as a single StructInterceptor that forwards each intercept call to every interceptor
 * returned by its registry, in list order. The registry is an ObjectHighOrderQuery keyed by the
 * StructBusinessFeature class name and is assigned in init.
 */
package com.tencent.news.arch.struct

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.arch.struct.loader.ChannelModelHolder
import com.tencent.news.utils.LogUtils

@HighOrderRegister(StructBusinessFeature::class)
object StructInterceptorRegistry: StructInterceptor {

    @RegisterTable
    lateinit var creators: HighOrderRegistry<StructInterceptor>

    init {
        creators = ObjectHighOrderQuery("com.tencent.news.arch.struct.StructBusinessFeature")
    }

    override fun intercept(queryType: Int, model: ChannelModelHolder,sp: Map<String, String>) {
        getCreatorsList().forEach {
            it.intercept(queryType, model, sp)
        }
    }

    fun getCreatorsList(): List<StructInterceptor> {
        return try {
            creators.all
        } catch (ex: Exception) {
            LogUtils.logError(
                "ItemAddonInterceptorRegistry",
                "getCreatorsList Exception.",
                ex
            )
            emptyList()
        }
    }
}
