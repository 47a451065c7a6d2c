/*
 * Notified by Services when a lookup yields no implementation or instance.
 */
package com.tencent.news.qnrouter.service

interface IServiceListener {
    fun onServiceNotFound(serviceName: String, implName: String?)
}
