/*
 * Shows an item's images as a horizontally paged strip with a page counter, an animated dot and an
 * optional source entry. Construction creates the adapter, inflates the layout and then configures
 * the pager, because initViewPager attaches that adapter. bindData turns the item into one
 * placeholder Item per image, feeds these to the adapter, sets the counter and source entry, and
 * then snaps the pager. Page selections come back through onSelected, which keeps currentPosition
 * to choose the dot animation's direction. Subclasses change the layout, adapter, looping, source
 * entry and click routing through the open methods.
 */
package com.tencent.news.tag.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.ext.PlayStrategy
import com.airbnb.lottie.ext.playAnimation
import com.tencent.news.autoreport.reportView
import com.tencent.news.gallery.api.GalleryPhotoApi
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.tag.view.indicator.DotsIndicator
import com.tencent.news.template.R
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPagerSnapHelper
import com.tencent.news.widget.nb.view.LottieAnimationEx

/**
 * 顶部 RecycleViewPager 视图，用于显示多图，为tag定制
 */
open class ThingHeaderMultiImageView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {
    /**
     * These views are looked up lazily, so the first access must come after init has inflated the
     * layout.
     */
    private val dotsText: TextView by lazy { findViewById(R.id.dots_text) }
    private val dotsIndicator: DotsIndicator by lazy { findViewById(ResIds.dots_indicator) }

    val recyclerViewPager: RecyclerViewPager by lazy { findViewById(ResIds.recycler_view_pager) }
    private val dotsLottie: LottieAnimationEx by lazy { findViewById(ResIds.dots_lottie) }
    private val enterSourceContainer: View by lazy { findViewById(ResIds.enter_source_container) }

    val listAdapter: TagHeaderSlideAdapter
    /**
     * The last page passed to onSelected; it starts at 0 and sets the direction of the dot
     * animation.
     */
    private var currentPosition = 0
    /**
     * The item from the latest bindData call; isArticle reads its article type.
     */
    private var pageItem: Item? = null

    init {
        // The adapter is created before inflation because initViewPager, called next, attaches it
        // to the pager.
        listAdapter = createViewPagerAdapter(context)
        LayoutInflater.from(context).inflate(getLayoutRes(), this)
        initViewPager()
        enterSourceContainer.reportView("em_detail")
    }

    /**
     * The click handler opens the item for article-like headers; otherwise it opens the photo
     * viewer at the tapped index, with the full image list of the item.
     */
    private fun bindAdapter(channelKey: String?, picList: List<Item>, item: Item) {
        listAdapter.channel = channelKey
        listAdapter.setData(picList)
        listAdapter.bindItem(item)
        listAdapter.onItemClick { _, view, imgIdx, _ ->
            if (isArticle()) {
                doArticleJump(item)
            } else {
                Services.callMayNull(GalleryPhotoApi::class.java) {
                    it.openPhotoViewer(context, ListItemUtils.getImageList(item), imgIdx, view, true, Bundle().apply {
                        putInt(
                            "com.tencent.news.view_image_cut_type",
                            2
                        )
                    })
                }
            }
        }
        // The whole list is refreshed because the data set has been replaced.
        listAdapter.notifyDataSetChanged()
    }

    // 构造虚假的图片item 实体
    private fun buildImageUrlList(item: Item,
                                                  ratio: Float = ItemAspectRatios.getAspectRatio(item)
    ): List<Item> {
        // A local fake item whose thumbnails_qqnews_photo list has a first entry yields one page
        // from that thumbnail. Otherwise each image URL becomes a page, numbered by index, so
        // three URLs give fakeNewsId_0 to fakeNewsId_2. Every page carries the same aspect ratio,
        // which is computed once from the source item.
        return if (item.isLocalFakeItem) {
            val firstImage = CollectionUtils.getArrayOrNull(item.thumbnails_qqnews_photo, 0)
            if (TextUtils.isEmpty(firstImage)) {
                ListItemUtils.getImageUrls(item).mapIndexed { idx, url ->
                    Item().apply {
                        setId("fakeNewsId_$idx")
                        title = "fakeNewsTitle_$idx"
                        singleImageUrl = url
                        putExtraData("aspect_ratio", ratio)
                    }
                }
            } else {
                arrayListOf(Item().apply {
                    setId("fakeNewsId_0")
                    title = "fakeNewsTitle_0"
                    singleImageUrl = firstImage
                    putExtraData("aspect_ratio", ratio)
                })
            }
        } else {
            ListItemUtils.getImageUrls(item).mapIndexed { index, s ->
                Item().apply {
                    setId("fakeNewsId_$index")
                    title = "fakeNewsTitle_$index"
                    singleImageUrl = s
                    putExtraData("aspect_ratio", ratio)
                }
            }
        }
    }

    /**
     * 给ViewPager设置适配器/监听事件
     */
    private fun initViewPager() {
        recyclerViewPager.layoutManager = InitViewPagerLayoutManager(context)
        recyclerViewPager.setForceAllowInterceptTouchEvent(false)
        recyclerViewPager.setNeedInterceptHorizontally(true)
        recyclerViewPager.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
        recyclerViewPager.setPagerGravity(RecyclerViewPagerSnapHelper.PagerGravity.START)
        listAdapter.setEnableLoop(enableLoop())
        recyclerViewPager.setAdapter(listAdapter.withPosition(RecyclerView.NO_POSITION))
        recyclerViewPager.onPageSelect { pos, _ -> this@ThingHeaderMultiImageView.onSelected(pos) }
        // The indicator is attached only if the layout shows it at this point; setImageCountShow
        // hides it later anyway.
        if (dotsIndicator.visibility == View.VISIBLE) {
            dotsIndicator.setRecyclerViewPager(recyclerViewPager)
        }
    }

    private fun setImageCountShow(size: Int) {
        // A single image or none hides every indicator. Otherwise the counter starts at page one,
        // so five images show 1/5.
        if (size <= 1) {
            dotsText.visibility = GONE
            dotsIndicator.visibility = GONE
            dotsLottie.visibility = GONE
        } else {
            dotsLottie.visibility = VISIBLE
            dotsText.visibility = VISIBLE
            dotsText.text = "1/$size"
            dotsIndicator.visibility = GONE
        }
    }

    /**
     * 信源容器
     */
    private fun setSourceContainer(item: Item) {
        // 文章类型为 356 时不展示信源容器
        if (enableSourceContainerShow() && "356" != item.articletype) {
            enterSourceContainer.visibility = View.VISIBLE
            // A click opens the item through the router, the same route that doArticleJump takes
            // by default.
            enterSourceContainer.setOnClickListener {
                RouterFacade.requestForItem(context, item).open()
            }
        } else {
            enterSourceContainer.visibility = View.GONE
        }
    }

    /**
     * The adapter must hold the new pages before the counter is set and the pager is snapped.
     * checkPos(true) requests no loop adjustment on entry.
     */
    public fun bindData(item: Item, channelId: String?) {
        pageItem = item
        val picList = buildImageUrlList(item)
        bindAdapter(channelId, picList, item)
        setImageCountShow(picList.size)
        setSourceContainer(item)
        checkPos(true)
    }

    public fun checkPos(isEnter: Boolean) {
        if (recyclerViewPager.scrollState == RecyclerView.SCROLL_STATE_IDLE && !recyclerViewPager.isRunningScrollAnim) {
            // The pager snaps only when it is idle and not animating, so a running scroll is not
            // interrupted. The loop flag is true only when the pager loops and the call is not the
            // initial entry.
            recyclerViewPager.checkOffsetAndSnapPosition(enableLoop() && !isEnter)
        }
    }

    /**
     * 可以修改滑动布局页面
     * @return 布局layout
     */
    @LayoutRes
    open fun getLayoutRes(): Int = R.layout.layout_thing_header_multi_image_view
    /**
     * 可以修改适配器
     */
    open fun createViewPagerAdapter(context: Context): TagHeaderSlideAdapter {
        return TagHeaderSlideAdapter(context, false) { isArticle() }
    }

    /**
     * 用于判断是否是文章类型的实体
     * @return 是否是文章类型
     */
    open fun isArticle(): Boolean {
        // The result is true when forceGotoItem accepts the page count, or when the source
        // container is enabled and the bound type is not 356. With the defaults, any item except
        // type 356 counts as an article, even before anything is bound.
        return if (listAdapter.getData() != null && forceGotoItem(listAdapter.getData().size)) {
            true
        } else if (enableSourceContainerShow() && "356" != pageItem?.articletype) {
            true
        } else {
            false
        }
    }

    open fun doArticleJump(item: Item){
        RouterFacade.requestForItem(context, item).open()
    }


    /**
     * 选中某一张图片时更新指示器
     * @param position 选中的位置
     */
    open fun onSelected(position: Int) {
        // The dot animation plays only when the page really changes. Moving back, for example from
        // page 3 to page 1, plays it reversed, and moving forward plays it normally. Any running
        // animation is cancelled first.
        if (position != currentPosition) {
            if (dotsLottie.isAnimating) {
                // 停止动画
                dotsLottie.cancelAnimation()
            }
            // 计算方向
            val strategy = PlayStrategy.Builder(0f, 1f)
                .setReverse(currentPosition > position).build()
            // 更新位置
            currentPosition = position
            // 播放动画
            dotsLottie.playAnimation(strategy)
        }
        // The counter is refreshed even when the page stays the same. At position 2 of four images
        // it reads 3/4, using getTrueItemCount from the adapter.
        dotsText.text = "${1 + position}/${listAdapter.getTrueItemCount()}"
    }

    /**
     * @return 是否使用循环
     */
    open fun enableLoop(): Boolean = false



    /**
     * 返回是否启用信源容器展示
     */
    open fun enableSourceContainerShow(): Boolean = true

    /**
     * 是否强制跳转详情页
     */
    open fun forceGotoItem(count: Int) = false
}
