/*
 * Looks up and registers services by their class object.
 */
package com.tencent.news.ui.listitem

interface ServiceLocator {

    fun <S> getService(serviceClass: Class<S>): S?

    fun <S> registerService(serviceClass: Class<S>, service: S?)
}
