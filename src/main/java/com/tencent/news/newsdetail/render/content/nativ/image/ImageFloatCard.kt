/*
 * Shows an article image in a native float card. setData looks up the Image by the location's id
 * and builds display info from the location and model. It passes both to the ImageFloatCardView
 * that createView made. It then attaches a listener, and through detailHandler that listener opens
 * a save dialog on long click and a preview on click.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import android.content.Context
import android.view.View
import com.tencent.news.gallery.GalleryPhotoPositon
import com.tencent.news.model.pojo.Image
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.content.nativ.NativeFloatCardBase
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.utils.text.StringUtil

class ImageFloatCard(context: Context, renderRequest: RenderRequest) :
    NativeFloatCardBase<View>(context, renderRequest) {

    companion object {}

    /**
     * Each cast of getNativeFloatCard() to ImageFloatCardView below relies on the view being the
     * one built here.
     */
    override fun createView(context: Context): View = createFloatCard(context)

    override fun onHide() {
        super.onHide()
        (getNativeFloatCard() as ImageFloatCardView).onHide()
    }

    fun createFloatCard(context: Context): ImageFloatCardView = ImageFloatCardView(context)

    override fun setData(detailModel: DetailModel, location: NativeFloatCardLocation?, vararg other: Any) {
        super.setData(detailModel, location, *other)
        // super.setData always runs; with a null location no data is set and no listener is
        // attached.
        location ?: return
        val image = detailModel.getImage(location.id)
        // collapsed is true only when the location data holds the int 1; a missing key reads as 0,
        // so false.
        val imgInfo = ImageDisplayInfo(
            location.index,
            location.widthPx,
            location.heightPx,
            location.textMode,
            location.data.optInt("collapsed", 0) == 1,
            detailModel.simpleNews.isNewRenderMode
        )
        (getNativeFloatCard() as ImageFloatCardView).setData(detailModel, image, imgInfo)
        (getNativeFloatCard() as ImageFloatCardView).setJsInterface(this)
        (getNativeFloatCard() as ImageFloatCardView).setOnClickListener(object : ImageActionListener {
            override fun onLongClick(info: GifLoadInfo) {
                detailHandler?.showSaveImageDialog(
                    if (info.isGif) info.gifUrl ?: "" else info.imageUrl ?: ""
                )
            }

            override fun onClick(info: GifLoadInfo) {
                // A negative index opens no preview.
                if (info.index < 0) {
                    return
                }
                val picUrl = StringUtil.nullToEmpty(info.imageUrl)
                val item = GalleryPhotoPositon()
                val intArray = IntArray(2)
                (getNativeFloatCard() as ImageFloatCardView).getLocationOnScreen(intArray)
                item.posX = location.xPx
                item.posY = intArray[1]
                item.width = location.widthPx
                item.height = location.heightPx
                item.marginTop = 0
                detailHandler?.startPreviewImage(picUrl, info.index, item, true)
            }
        })
    }

    /**
     * The value under the key must be a non-null Image, or the cast throws.
     */
    fun DetailModel.getImage(key: String): Image = simpleNews.attr.get(key) as Image
}
