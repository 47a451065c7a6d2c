/*
 * Declares the hook that receives a picture-in-picture control id with optional extras; by default
 * it does nothing.
 */
package com.tencent.news.pip.action

interface ActionCallback{

    fun onAction(@Control actionId: Int, extras: Map<String, Any?>? = null) {}

}
