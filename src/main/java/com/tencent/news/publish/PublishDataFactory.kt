/*
 * Turns a PublishSource into the PublishReadyData sent for publishing, with transferGif deciding
 * both whether images are attached and the value of the from tag.
 */
package com.tencent.news.publish

import com.tencent.news.model.pojo.UploadPicUrl

object PublishDataFactory {

    /**
     * 构建准备发布的业务数据
     */
    fun buildReadyData(source: PublishSource, transferGif: Boolean): PublishReadyData {
        val data = PublishReadyData()
        data.text = source.text
        // With transferGif true, img is left unset and from is "publish"; otherwise the image list
        // is built and from is "edit".
        if (!transferGif) {
            data.img = buildImageList(source)
        }
        data.from = if (transferGif) {
            "publish"
        } else {
            "edit"
        }
        val location = source.location
        // A location is sent only when it is available and not marked as disallowed; in every
        // other case the field is null.
        data.location = if (location != null && location.isAvailable && !location.not_allow_position) {
            location
        } else {
            null
        }
        return data
    }

    private fun buildImageList(source: PublishSource): ArrayList<UploadPicUrl> {
        val result = ArrayList<UploadPicUrl>()
        if (source.gif != null) {
            // 存在gif时只上传gif
            val img200 = source.gif!!.img200
            val picUrl = UploadPicUrl(img200.url).apply {
                isGif = true
                // The gif entry's width and height are stored as strings of img200's numbers, and
                // source.img is not read at all.
                width = img200.width.toString()
                height = img200.height.toString()
            }
            result.add(picUrl)
        } else {
            for (item in source.img) {
                val picUrl = UploadPicUrl(item)
                result.add(picUrl)
            }
        }
        return result
    }

}
