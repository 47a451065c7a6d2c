/*
 * IModuleDto view that forwards newsModule reads and writes to the wrapped feed item.
 */
package com.tencent.news.core.list.model

open class KmmModuleDto(private val item: KmmBaseFeedsItem) : IModuleDto {
    override var newsModule: NewsModule2?
        get() = item.newsModule
        set(value) { item.newsModule = value }
}
