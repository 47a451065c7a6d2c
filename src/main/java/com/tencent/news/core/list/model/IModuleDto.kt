package com.tencent.news.core.list.model

/**
 * The embedded module (a list of entries inside one entry) of a feed entry.
 */
interface IModuleDto {
    var newsModule: NewsModule2?
}
