/*
 * Supplies the item currently shown, or null when there is none.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import com.tencent.news.model.pojo.Item

interface IpCurrentItemProvider {
    fun getCurrentItem(): Item?
}
