/*
 * Accepts activity event listeners; a null one may be passed.
 */
package com.tencent.news.base

interface ListenerRegistry {

    fun addListener(listener: ActivityEventListener?)

}
