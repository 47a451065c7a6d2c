/*
 * Serves the shared StructGsonHolder Gson as the DSL Gson for IStructGsonService lookups through
 * the @Service registration.
 */
package com.tencent.news.arch.struct

import com.google.gson.Gson
import com.tencent.news.model.IStructGsonService
import com.tencent.news.qnrouter.annotation.Service

@Service(service = IStructGsonService::class)
class StructGsonServiceImpl : IStructGsonService {
    override fun getDslGson(): Gson = StructGsonHolder.gson
}
