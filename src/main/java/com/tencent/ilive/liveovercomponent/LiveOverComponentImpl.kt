/*
 * Shows the end-of-live screen: a blurred background, an avatar, a name, a close button and up to
 * four recommended anchors in rows of two. The layout is inflated from the ViewStub saved in
 * onCreate on the first call to setInfo, setAnchorList or setViewModel. bindViews then caches the
 * child views. setInfo fills the header, and setAnchorList switches the empty view and rebuilds
 * the grid. One click listener routes taps to the close and retry listeners.
 */
package com.tencent.ilive.liveovercomponent

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions
import com.tencent.ilive.blurimageview.BlurUtils
import com.tencent.ilive.circleimageview.CircleImageView
import com.tencent.ilive.liveovercomponent_interface.LiveOverComponentApi
import com.tencent.ilive.liveovercomponent_interface.LiveOverInterfaceMarker
import com.tencent.ilive.morelivecomponent_interface.LiveAnchorData
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.ilive.uicomponent.UIView
import com.tencent.ilive.uicomponent.UIViewModel
import com.tencent.news.utils.view.ViewUtils

/**
 * 直播结束态组件
 */
class LiveOverComponentImpl : UIBaseComponent(), LiveOverComponentApi {

    private var inflateStub: ViewStub? = null
    private var contentLayout: RelativeLayout? = null
    private var backgroundImage: ImageView? = null
    private var avatarImage: CircleImageView? = null
    private var nameText: TextView? = null
    private var closeView: TextView? = null
    // 支持2行结构与空态控制
    private var anchorListLayout: LinearLayout? = null
    private var emptyView: TextView? = null
    private var anchorContainer: ViewGroup? = null
    private var bottomContainer: ViewGroup? = null

    /**
     * Holds a dimension resource id, not pixels; addToRow passes it as all four margins of each
     * grid cell.
     */
    private val padding = R.dimen.DS_M

    /**
     * Routes taps by view id; bindViews attaches it only to the close view.
     */
    private val clickListener = View.OnClickListener { v ->
        if (v.id == R.id.tv_close) {
            closeListener?.onClose()
        } else if (v.id == R.id.btn_action_primary) {
            actionListener?.onRetry()
        }
    }

    private var actionListener: LiveOverComponentApi.RetryListener? = null
    private var closeListener: LiveOverComponentApi.OverCloseListener? = null

    override fun onCreate(contentView: View) {
        // The cast throws ClassCastException unless contentView is a ViewStub; ensureInflated
        // later inflates this stub.
        inflateStub = contentView as ViewStub
        super.onCreate(contentView)
    }

    override fun getView(): UIView? = null

    override fun getViewModel(): UIViewModel? = null

    override fun setCloseListener(listener: LiveOverComponentApi.OverCloseListener) {
        closeListener = listener
    }

    override fun setActionListener(listener: LiveOverComponentApi.ActionListener) {
    }

    override fun setInfo(info: LiveOverComponentApi.OverInfo) {
        ensureInflated()
        val anchorInfo = info.anchorInfo

        // content holds the background image URL; an empty value skips loading the blurred
        // background.
        if (!TextUtils.isEmpty(info.content)) {
            loadBlurBackground(info)
        }

        // title is used as the avatar image URL and is shown with default loader options.
        if (!TextUtils.isEmpty(info.title)) {
            imageLoader.displayImage(info.title, avatarImage, null)
        }

        nameText?.text = info.subtitle
    }

    /**
     * 设置主播推荐列表并根据数据动态展示/占位
     */
    override fun setAnchorList(anchors: List<LiveAnchorData>) {
        ensureInflated()

        // 空态处理
        updateEmptyState(anchors)

        // 渲染主播列表（每行2个）
        renderAnchors(anchors)

        // Both containers are shown even for an empty list, where the empty view takes the grid's
        // place.
        anchorContainer?.visibility = View.VISIBLE
        bottomContainer?.visibility = View.VISIBLE
    }

    override fun setRetryListener(listener: LiveOverComponentApi.RetryListener) {
        actionListener = listener
    }

    override fun setViewModel(viewState: LiveOverComponentApi.OverViewState) {
        ensureInflated()
    }

    private fun loadBlurBackground(info: LiveOverComponentApi.OverInfo) {
        // The image is cached in memory and on disk, and blurBitmap post-processes the loaded
        // bitmap before it is displayed.
        val options: ImageLoaderOptions = ImageLoaderOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .postProcessor { bitmap -> blurBitmap(bitmap) }
            .build()

        imageLoader.displayImage(info.content, backgroundImage, options)
    }

    // 确保延迟加载的布局已经 inflate 并完成视图绑定
    private fun ensureInflated() {
        // A non-null contentLayout marks the stub as inflated, so the stub is inflated once and
        // later calls return here.
        if (contentLayout != null) return
        inflateStub?.setLayoutResource(R.layout.live_over_component_layout)
        val inflatedView = inflateStub?.inflate()
        contentLayout = inflatedView as RelativeLayout
        bindViews()
    }

    // 统一进行 findViewById
    private fun bindViews() {
        val root = contentLayout
        avatarImage = root?.findViewById(R.id.iv_avatar)
        nameText = root?.findViewById(R.id.tv_name)
        backgroundImage = root?.findViewById(R.id.background_image_view)
        closeView = root?.findViewById(R.id.tv_close)
        anchorListLayout = root?.findViewById(R.id.recommend_list)
        emptyView = root?.findViewById(R.id.recommend_empty_view)
        anchorContainer = root?.findViewById(R.id.recommend_container)
        bottomContainer = root?.findViewById(R.id.bottom_container)
        closeView?.setOnClickListener(clickListener)
    }

    // 渲染主播列表到 LinearLayout 中
    private fun renderAnchors(anchors: List<LiveAnchorData>) {
        // Old rows are removed first, so each call rebuilds the grid; an empty list leaves no
        // rows.
        val container = anchorListLayout ?: return
        container.removeAllViews()

        // 每行2个，最多4个
        var index = 0
        var currentRow: LinearLayout? = null
        for (anchor in anchors) {
            // Anchors after the fourth are dropped.
            if (index >= 4) break
            val itemView = LiveOverRecommendItemView(container.context)
            itemView.setData(anchor)

            // 每两个主播创建一个新的行
            if (index % 2 == 0) {
                currentRow = LinearLayout(container.context)
                container.addView(currentRow)
            }

            // 将item添加到当前行
            addToRow(currentRow, itemView)

            index++
        }

        // 每行需要满2个，所以如果最后一行没有满，需要添加占位符
        if (index % 2 != 0) {
            val space = Space(container.context)
            addToRow(currentRow, space)
        }
    }

    // 根据数据状态切换空态和列表视图
    private fun updateEmptyState(anchors: List<LiveAnchorData>) {
        if (anchors.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            anchorListLayout?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            anchorListLayout?.visibility = View.VISIBLE
        }
    }

    private fun addToRow(row: LinearLayout?, view: View) {
        // addView gives the view default LinearLayout.LayoutParams, so a width of 0 with a weight
        // of 1 splits the horizontal row evenly between its two children.
        row?.addView(view)
        val params = view.layoutParams
        if (params is LinearLayout.LayoutParams) {
            params.width = 0
            params.weight = 1f
        }
        ViewUtils.setMarginsFromDimens(view, padding, padding, padding, padding)
    }

    private fun blurBitmap(bitmap: Bitmap): Bitmap {
        var result = bitmap
        val originalWidth = bitmap.width
        val originalHeight = bitmap.height
        // A bitmap with zero width or height is returned without blurring.
        if (originalWidth != 0 && originalHeight != 0) {
            // The source is drawn at one eighth of its size, so 800×600 becomes 100×75. The canvas
            // scale maps the full-size destination rect into this smaller bitmap.
            val scaledWidth = (originalWidth / 8.0f).toInt()
            val scaledHeight = (originalHeight / 8.0f).toInt()
            val scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.RGB_565)
            val canvas = Canvas(scaledBitmap)
            canvas.scale(1f / 8.0f, 1f / 8.0f)
            val paint = Paint()
            paint.flags = Paint.FILTER_BITMAP_FLAG
            canvas.drawBitmap(
                bitmap,
                Rect(0, 0, originalWidth + 0, originalHeight + 0),
                Rect(0, 0, originalWidth + 0, originalHeight + 0),
                paint
            )
            // The blurred copy is the downscaled one, so the background shows a bitmap one eighth
            // the original size.
            result = BlurUtils.blur(scaledBitmap, 10, true)
        }
        return result
    }

    override fun bindOverlay(overlay: LiveOverInterfaceMarker) {
    }
}
