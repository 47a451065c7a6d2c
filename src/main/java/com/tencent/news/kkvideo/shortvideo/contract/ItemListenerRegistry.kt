/*
 * An ItemListener that also accepts listeners to pass changes to.
 */
package com.tencent.news.kkvideo.shortvideo.contract

interface ItemListenerRegistry : ItemListener {
    fun addListener(listener: ItemListener?)

    fun removeListener(listener: ItemListener?)
}
