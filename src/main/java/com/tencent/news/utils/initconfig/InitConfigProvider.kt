package com.tencent.news.utils.initconfig

import android.content.SharedPreferences
import java.util.concurrent.ExecutorService

/**
 * Supplies preference storage, the async-init rule and the executor used for loading init configs.
 */
interface InitConfigProvider {

    /**
     * @return A [SharedPreferences] instance holds configs.
     */
    fun getSharedPreferences(name: String): SharedPreferences

    /**
     * Whether allowed to init asynchronously?
     * @return true, if allowed to init asynchronously
     */
    fun canInitAsync(): Boolean

    /**
     * @return A [ExecutorService].
     */
    fun createExecutor(): ExecutorService
}
