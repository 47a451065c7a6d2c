/*
 * Shows a list of lead pictures as full-width images in a RecyclerView and opens a gallery preview
 * when one is tapped. setData replaces the picture list, and bindItem passes each picture to
 * ViewHolder, which loads the 641-size image and sets the view height from that image's aspect
 * ratio. On a click, buildLiveImages rebuilds imgTxtLiveImages from the 1000-size data of every
 * lead picture. openGalleryPreview then routes to the gallery with that list, the tapped index and
 * the tapped view's screen bounds.
 */
package com.tencent.news.tag.biz.column.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.fresco.imagepipeline.common.ResizeOptions
import com.tencent.news.gallery.GalleryPhotoPositon
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImgTxtLiveImage
import com.tencent.news.model.pojo.tag.LeadPic
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.windowsize.WindowSizeUtils
import java.util.ArrayList

class ColumnAbstractImageAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backs every row. Only setData replaces it, and null or empty input leaves it unchanged.
     */
    private var leadPics: MutableList<LeadPic> = mutableListOf()
    /**
     * Gallery entries in the same order as leadPics, so an adapter position is also the gallery
     * start index.
     */
    private var imgTxtLiveImages: ArrayList<ImgTxtLiveImage> = arrayListOf()

    override fun getItemCount(): Int {
        return leadPics.size
    }

    /**
     * Every row uses the same layout id, and createItemViewHolder inflates that id directly as the
     * view type.
     */
    override fun getItemViewType(position: Int): Int {
        return TagLayoutIds.columnAbstractImageItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ViewHolder, position)
    }

    /**
     * 添加数据
     */
    fun setData(addLeadPicList: List<LeadPic>?) {
        // Null or empty input is ignored, so the pictures already shown stay in place.
        addLeadPicList?.takeIf { it.isNotEmpty() }?.run {
            leadPics.clear()
            leadPics.addAll(this)
            notifyItemRangeChanged(0, this.size)
        }
    }

    /**
     * 动态构建左右滑动跳转对应的对象
     */
    private fun buildLiveImages() {
        // Cleared first so that repeated clicks do not append duplicate entries.
        imgTxtLiveImages.clear()
        leadPics.forEach {
            val largePicData = it.leadPicData?.pic1000SizeData
            // Uses the 1000-size image URL for both URL arguments, with its width and height
            // passed as strings.
            val image = ImgTxtLiveImage("", largePicData?.imageUrl, largePicData?.imageUrl, "", largePicData?.width.toString(), largePicData?.height.toString())
            imgTxtLiveImages.add(image)
        }
    }

    /**
     * 点击查看大图
     */
    private fun openGalleryPreview(imgTxtLiveImages: ArrayList<ImgTxtLiveImage>, position: Int, galleryPhotoPositon: GalleryPhotoPositon) {
        val intent = Intent()
        // Extras carry the picture list, the start index, the tapped view's screen position and
        // size, and a flag that shows share options on a long press.
        intent.putExtra("com.tencent.news.view_image", imgTxtLiveImages)
        intent.putExtra("com.tencent.news.view_image_index", position)
        intent.putExtra("com.tencent.news.position_image", galleryPhotoPositon)
        intent.putExtra("show_share_options_when_long_click_pic", true)
        RouterFacade.build(context, "/newsdetail/image/gallery/preview").putExtras(intent.extras).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start()
    }

    private fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val layoutView = inflater.inflate(viewType, parent, false)
        return ViewHolder(layoutView)
    }

    private fun bindItem(holder: ViewHolder, position: Int) {
        val leadPic = leadPics[position]
        holder.bindLeadPic(leadPic)
        // Set again on every bind, so the listener captures the position that is currently bound.
        holder.itemView.setOnClickListener {
            buildLiveImages()
            // The preview opens only when at least one gallery entry was built.
            if (imgTxtLiveImages.size != 0) {
                val galleryPhotoPositon = GalleryPhotoPositon()
                galleryPhotoPositon.width = it.width
                galleryPhotoPositon.height = it.height
                val location = IntArray(2)
                // Fills the array with the x and y screen coordinates of the view's top-left
                // corner.
                it.getLocationOnScreen(location)
                galleryPhotoPositon.posX = location[0]
                galleryPhotoPositon.posY = location[1]
                openGalleryPreview(imgTxtLiveImages, position, galleryPhotoPositon)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val columnImage: AsyncImageView by lazy {
            itemView.findViewById<AsyncImageView>(TagViewIds.columnImage)
        }
        /**
         * Computed once per holder as the screen width minus the horizontal page padding on both
         * sides.
         */
        private var imageWidth = WindowSizeUtils.getScreenWidth(view.context) - DimenUtils.getDimen(ResourceIds.pagePaddingHorizontal) * 2


        fun bindLeadPic(leadPic: LeadPic?) {
            // Fallback ratio used when size data is missing. For example, an imageWidth of 1000
            // gives a height of 1333.
            var whRatio = 0.75F
            val largePicData = leadPic?.leadPicData?.pic641SizeData
            val w = largePicData?.width ?: 0
            val h = largePicData?.height ?: 0
            val resizeData = ResizeOptions(w, h)
            val config = AsyncImageView.LoadParams.LoadParamsBuilder()
                .setUrl(largePicData?.imageUrl)
                .setDefaultResId(ResDrawables.defaultImage, true)
                .setResizeOptions(resizeData)
                .build()
            columnImage.setUrl(config)
            // Both dimensions must be present and non-zero before dividing. For example, 640x480
            // gives a ratio of 1.33, so an imageWidth of 1000 gets a height of 750.
            if (largePicData?.width != null && largePicData.width != 0 && largePicData.height != null && largePicData.height != 0) {
                whRatio = largePicData.width!! * 1.0f / largePicData.height!!
            }
            columnImage.run {
                layoutParams = layoutParams.apply {
                    this.width = imageWidth
                    this.height = (imageWidth / whRatio).toInt()
                }
            }
        }
    }
}
