/*
 * Fills a ViewStub with the banner layout and shows the first pendant of the room info as a
 * clickable image with a close button. onCreate must run first, because it inflates the stub and
 * looks up the image and close views. setRoomInfo then shows or hides the banner, reports
 * exposure, loads the icon and sets the click handlers. After layout, the image height goes to the
 * listener from setOnBannerSelectedListener, and the value from setBannerHeight is passed on when
 * the pendant url is opened.
 */
package com.tencent.ilive.h5bannercomponent

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import androidx.annotation.Px
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.h5bannercomponent_interface.H5BannerComponent
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.video.web.WebPageRouter
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class H5BannerComponentImpl : UIBaseComponent(), H5BannerComponent {
    // 内容展示的图片view
    private var pendantImage: AsyncImageView? = null
    private var closeView: View? = null
    private var pendantView: View? = null

    /**
     * Holds the value given to setBannerHeight; in this class it is not used for layout and is
     * only passed as the third argument of gotoWebPage.
     */
    @Px
    private var sourceType = 0

    private var heightListener: ((Int) -> Unit)? = null
    override fun onCreate(contentView: View?) {
        super.onCreate(contentView)
        // If contentView is not a ViewStub, the cast gives null and all three view fields stay
        // null, so setRoomInfo later changes nothing.
        val stubHolder = contentView as? ViewStub
        stubHolder?.layoutResource = H5BannerLayoutIds.layoutId
        // A ViewStub can be inflated only once, so onCreate must not run twice for the same stub.
        pendantView = stubHolder?.inflate() as ViewGroup?
        pendantImage = pendantView?.findViewById(ResIds.pendantImageId)
        closeView = pendantView?.findViewById(ResIds.closeViewId)
    }

    override fun setBannerHeight(height: Int) {
        // 展示高度
        sourceType = height
    }

    override fun setRoomInfo(info: NewsRoomInfoData) {
        val roomInfo = info.roomInfo
        if (null != roomInfo ) {
            // Only the first pendant entry is shown; a missing roomInfo or a null or empty pendant
            // list ends in hiding the banner.
            roomInfo.pendant?.getOrNull(0)?.let {
                val pendantInfo = it
                val bannerView = pendantView ?: return
                bannerView.visibility = View.VISIBLE
                pendantImage.reportExposureFull("em_live_pendant", true, true) {
                    it.putParam(
                        "banner_url",
                        pendantInfo.url
                    )
                }
                if (null != pendantImage) {
                    // 加载图片
                    pendantImage!!.setUrl(pendantInfo.icon, ImageType.LARGE_IMAGE, null )
                }
                val viewTreeObserver: ViewTreeObserver? = pendantImage?.viewTreeObserver
                viewTreeObserver?.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // A height of 0 means the image is not measured yet, so the listener stays
                        // registered and waits for a later pass; for example, a first pass at 0
                        // returns, and a pass at 120 reports 120 and then unregisters.
                        if (null != pendantImage && pendantImage!!.height == 0) {
                            //如果图片的高度还没加载出来,先不回调
                            return
                        }
                        // 图片已布局，回调其高度
                        heightListener?.invoke(pendantImage?.height?:0 )
                        // The observer captured earlier may no longer be alive, and then the
                        // view's current observer is used to remove the listener.
                        if (viewTreeObserver!!.isAlive) {
                            viewTreeObserver!!.removeOnGlobalLayoutListener(this)
                        } else {
                            pendantImage?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        }
                    }
                })
                pendantImage?.apply {
                    setOnClickListener { view ->
                        EventCollector.getInstance().onViewClickedBefore(view)
                        // The router is looked up by key; if none is found, a click only records
                        // the click events.
                        Services.get(WebPageRouter::class.java, "_default_impl_", null)
                            ?.gotoWebPage(bannerView.context, pendantInfo.url, sourceType)
                        EventCollector.getInstance().onViewClicked(view)

                    }
                }

                closeView?.apply {
                    setOnClickListener { view ->
                        EventCollector.getInstance().onViewClickedBefore(view)
                        // Closing only hides the banner; a later setRoomInfo call that has a
                        // pendant makes it visible again.
                        bannerView.visibility = View.GONE
                        EventCollector.getInstance().onViewClicked(view)
                    }
                }
                // This returns from setRoomInfo itself, because let is inline, so a shown banner
                // is not hidden by the last line.
                return
            }
        }
        pendantView?.visibility = View.GONE
    }
    override fun setOnBannerSelectedListener(listener: ((Int) -> Unit)) {
        heightListener = listener
    }
}
