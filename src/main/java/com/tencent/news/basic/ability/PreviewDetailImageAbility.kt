/*
 * Opens the gallery preview page for images sent through the previewDetailImage protocol. handle
 * requires "images" and parses it. It also parses an optional "viewPosInfo" rectangle, converting
 * it from dp when flagged, and then calls showPreview. showPreview builds the image list and
 * routes to the gallery with the display options. handle reports success once showPreview returns,
 * even when showPreview returned early without opening anything. A JSONException from parsing the
 * images or the position leads to the error callback instead.
 */
package com.tencent.news.basic.ability

import android.content.Context
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.gallery.GalleryPhotoPositon
import com.tencent.news.model.pojo.ImgTxtLiveImage
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.ClickThrottleUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

@Protocol(name = "previewDetailImage")
class PreviewDetailImageAbility : ProtocolHandler {
    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        if (!hasRequiredKeys(params, callback, "images")) return
        val index = params.optInt("index")
        val imagesJsonStr = params.optString("images")
        val enableDownload = params.optBoolean("enableDownload", true)
        val showDesc = params.optBoolean("showDesc", true)
        try {
            // "images" arrives as a JSON string, not a nested object, so it is parsed here.
            // Malformed text throws JSONException and lands in the catch below.
            val imagesJson = JSONObject(imagesJsonStr)
            val positionJsonStr = params.optString("viewPosInfo")
            val galleryPhotoPosition = if (positionJsonStr.isNotEmpty()) {
                val positionJson = JSONObject(positionJsonStr)
                // The values count as dp only when "convert" is exactly 1; any other value, or no
                // value, leaves them in px. getInt throws for a missing width, height, posX or
                // posY, which turns the whole call into the parameter error.
                val isDp = positionJson.optInt("convert", 0) == 1
                GalleryPhotoPositon().apply {
                    width = adaptPx(positionJson.getInt("width"), isDp)
                    height = adaptPx(positionJson.getInt("height"), isDp)
                    posX = adaptPx(positionJson.getInt("posX"), isDp)
                    posY = adaptPx(positionJson.getInt("posY"), isDp)
                }
            } else {
                null
            }
            val context = abilityContext?.context!!
            showPreview(context, index, imagesJson, galleryPhotoPosition, enableDownload, showDesc)
            callbackSuccess(callback)
        } catch (e: JSONException) {
            e.printStackTrace()
            callbackError("图片预览参数错误", callback)
        }
    }

    // Converts the value from dp to px when the position was given in dp.
    fun adaptPx(px: Int, isDp: Boolean): Int {
        val pxV = if (isDp) AdaptStrategy.DensityUtils.systemDpToPx(px) else px
        return pxV
    }

    /**
     * Builds the gallery route request from imagesJson and starts it. It does nothing during a
     * rapid repeat click as judged by ClickThrottleUtils, when imagesJson is null, or when no
     * image entry could be read.
     */
    fun showPreview(context: Context, index: Int, imagesJson: JSONObject?, galleryPhotoPosition: GalleryPhotoPositon?, enableDownload: Boolean, showDesc: Boolean) {
        if (ClickThrottleUtils.isRapidClick() || imagesJson == null) {
            return
        }

        val imageList = ArrayList<ImgTxtLiveImage?>()
        var enableShare = 0
        try {
            // optBoolean falls back to false, so long-press share options stay off unless
            // imagesJson sets "enableShare" to true.
            val hasFound = imagesJson.optBoolean("enableShare", false)
            enableShare = if (hasFound) 1 else 0
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            val imageArray = imagesJson.optJSONArray("imagelist")
            if (imageArray != null) {
                // Each object in "imagelist" becomes an image holding only its url and desc. If an
                // entry is not an object, the JSONException ends the loop but keeps the images
                // already added.
                for (i in 0 until imageArray.length()) {
                    val jsonObject = imageArray.getJSONObject(i)
                    val img = ImgTxtLiveImage("", jsonObject.optString("url"), jsonObject.optString("desc"), "", "")
                    imageList.add(img)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        if (CollectionUtils.isEmpty(imageList)) {
            return
        }

        val request = RouterFacade.requestFromString(context, "/newsdetail/image/gallery/preview")
        request.putBoolean("com.tencent.news.view_image_description", showDesc)
        request.putInt("com.tencent.news.view_image_cut_type", 2)
        request.putSerializable("com.tencent.news.view_image", imageList)
        // Clamp the start index to the last image.
        request.putInt("com.tencent.news.view_image_index", if (index > imageList.size - 1) imageList.size - 1 else index)
        request.putBoolean("com.tencent.news.view_has_bottom", true)
        request.putBoolean("com.tencent.news.preview_image_enable_download", enableDownload)
        request.putBoolean("show_share_options_when_long_click_pic", enableShare != 0)
        // The channel id and item come from extensions on imagesJson. The item is attached only if
        // it is Serializable; otherwise null is put under the same key.
        request.putString("com.tencent_news_detail_chlid", imagesJson.getChannelId())
        val item = imagesJson.getItem()
        request.putSerializable("com.tencent.news.detail", if (item is Serializable) item else null)
        // The start-position rectangle is attached only when handle received "viewPosInfo".
        if (galleryPhotoPosition != null) {
            request.putSerializable("com.tencent.news.position_image", galleryPhotoPosition)
        }
        request.go()
    }
}
