/*
 * Carries a cover image URL and a secondary URL, both empty by default.
 */
package com.tencent.news.core.list.vm

/**
 * 封面图片
 */
class CoverImage {

    /**
     * 图片地址
     */
    var imageUrl: String = ""

    var secondaryUrl: String = ""
}
