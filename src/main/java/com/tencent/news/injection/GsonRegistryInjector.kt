/*
 * Installs one global Gson configuration into GsonConfigHolder. Its type adapter factories come
 * from createKmmModelTypeAdapterFactories, and its error handler receives field parse failures and
 * logs them. registerGsonFactories must run before any code that reads the holder's config.
 */
package com.tencent.news.injection

import com.google.gson.TypeAdapterFactory
import com.tencent.news.gson.GsonConfig
import com.tencent.news.gson.GsonConfigHolder
import com.tencent.news.log.LogFacade
import com.tencent.news.model.createKmmModelTypeAdapterFactories
import com.tencent.news.utils.status.ProcessStatus
import com.tencent.news.utils.view.ViewUtils
import java.util.Locale

class GsonRegistryInjector {

    companion object {
        /**
         * 注册全局 GsonConfig。
         */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun registerGsonFactories() {
            GsonConfigHolder.setConfig(object : GsonConfig {
                override fun getTypeAdapterFactories(): List<TypeAdapterFactory> =
                    createKmmModelTypeAdapterFactories()

                override fun handleError(obj: Any, fieldName: String, error: Throwable): Boolean {
                    // In the init process the failure is dropped without a log. In every other
                    // process the object, its simple name and the field are logged together with
                    // the throwable.
                    if (!ProcessStatus.isInitProcess()) {
                        val reportMsg = String.format(
                            Locale.CHINA,
                            "[%s: %s .%s ] 字段解析失败",
                            obj, ViewUtils.getObjectSimpleName(obj), fieldName
                        )
                        LogFacade.errorWithThrowable("NewsChannel/Gson", reportMsg, error)
                    }
                    // Returns true for every failure, whether or not it was logged.
                    return true
                }
            })
        }
    }
}
