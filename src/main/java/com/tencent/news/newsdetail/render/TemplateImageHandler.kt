/*
 * Declares how a template receives an image and resolves an image URL from an optional URL and a
 * default image.
 */
package com.tencent.news.newsdetail.render

import com.tencent.news.model.pojo.Image

/**
 * 模板图片处理
 */
interface TemplateImageHandler {

    val imageUrl: String

    //处理图片相关逻辑
    fun applyImage(image: Image)

    //获取图片URL
    fun resolveImageUrl(imageUrl: String?, defaultImage: String?): String
}
