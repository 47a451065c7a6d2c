/*
 * Callback given the changed item; as a fun interface it accepts lambdas.
 */
package com.tencent.news.kkvideo.shortvideo.contract

import com.tencent.news.model.pojo.Item

fun interface ItemListener {
    fun onItemChanged(item: Item)
}
