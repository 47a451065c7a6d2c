/*
 * Declares a generic asynchronous data source, taking params and string arguments, that reports
 * data, errors and completion through a callback.
 */
package com.tencent.news.qnrouter.data

import java.util.HashMap

interface DataFetcher<T> {
    fun fetch(listener: DataCallback<T>?, param: HashMap<String, String>?, vararg data: String)
    interface DataCallback<T> {
        fun onData(data: T)
        fun onError(errorCode: Int, msg: String?)
        fun onComplete()
    }
}
