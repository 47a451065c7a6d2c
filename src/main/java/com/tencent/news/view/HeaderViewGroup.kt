/*
 * Shows up to three image views as a row of overlapping thumbnails. During construction it reads
 * the size and offset from dimension resources, inflates the child layout, lets XML attributes
 * override both values, then gives each view square constraint layout params. The lazy view
 * lookups run only when the list is built, which is after inflation. setData then shows one view
 * per image by index and hides the rest.
 */
package com.tencent.news.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.job.image.AsyncImageBroderView
import com.tencent.news.model.pojo.Image
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.component.ComponentAttrs
import com.tencent.news.ui.component.LayoutIds
import com.tencent.news.ui.component.ViewIds
import com.tencent.news.utils.lang.CollectionUtils

class HeaderViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    private var defStyleAttr = 0

    private val header1: AsyncImageBroderView by lazy { findViewById(ViewIds.HEADER_1) }
    private val header2: AsyncImageBroderView by lazy { findViewById(ViewIds.HEADER_2) }
    private val header3: AsyncImageBroderView by lazy { findViewById(ViewIds.HEADER_3) }

    private var headSize = 0f
    private var headOffset = 0f

    private lateinit var headerList: List<AsyncImageBroderView>

    init {
        this.defStyleAttr = defStyleAttr

        headSize = resources.getDimension(ResourceIds.HEAD_SIZE)
        headOffset = resources.getDimension(ResourceIds.HEAD_OFFSET)

        LayoutInflater.from(context).inflate(LayoutIds.HEADER_VIEW_GROUP, this, true)

        context.obtainStyledAttributes(attrs, ComponentAttrs.HEADER_VIEW_GROUP).apply {
            try {
                // Each attribute falls back to the resource dimension read above when it is not
                // set in XML.
                headSize = getDimension(ComponentAttrs.HEADER_VIEW_GROUP_HEAD_SIZE, headSize)
                headOffset = getDimension(ComponentAttrs.HEADER_VIEW_GROUP_HEAD_OFFSET, headOffset)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                recycle()
            }
        }

        // This is the first access to the lazy properties, so it must stay after the inflate call
        // for their lookups to find the views.
        headerList = listOf(header1, header2, header3)

        // toInt truncates, so 32.7 becomes 32.
        val headSizeInt = headSize.toInt()
        val headOffsetInt = headOffset.toInt()

        // Each header is laid out relative to the left edge of the previous one
        var preId = ConstraintLayout.LayoutParams.PARENT_ID
        headerList.forEachIndexed { index, view ->
            ConstraintLayout.LayoutParams(headSizeInt, headSizeInt).apply {
                // With size 32 and offset 20, the left edges land at 0, 20 and 40, so each view
                // overlaps the previous one by 12.
                leftMargin = if (index == 0) 0 else headOffsetInt
                leftToLeft = preId
                // This is updated only after leftToLeft is set, so the next view anchors to this
                // one.
                preId = view.id
            }.also { view.layoutParams = it }
        }
    }

    fun getDefStyleAttr(): Int = defStyleAttr

    fun setData(imageList: List<Image>?) {
        if (imageList.isNullOrEmpty()) {
            headerList.forEach {
                it.visibility = GONE
            }
        }
        // The loop runs over only the three views, so images past index 2 are never read.
        headerList.forEachIndexed { index, asyncImageBroderView ->
            val image = CollectionUtils.safeGet(imageList, index)
            if (image == null) {
                asyncImageBroderView.visibility = GONE
            } else {
                asyncImageBroderView.visibility = VISIBLE
                asyncImageBroderView.setUrl(image.url, null)
            }
        }
    }
}
