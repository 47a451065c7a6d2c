/*
 * Shows a single clickable image pendant with a close button in the lower-right of a live room.
 * onCreate must run first: it inflates the stub layout and finds the image and close views.
 * setRoomData then shows or hides the container from the room's first pendant entry and wires the
 * click handlers. setPendantSize only stores a pixel value that is passed to the web page router
 * when the image is tapped.
 */
package com.tencent.ilive.lowerrightpendantcomponent

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.annotation.Px
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.lowerrightpendantcomponent_interface.LowerRightPendantComponent
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.video.web.WebPageRouter

class LowerRightPendantComponentImpl : UIBaseComponent(), LowerRightPendantComponent {

    /**
     * 挂件图片显示
     */
    private var pendantImage: AsyncImageView? = null

    /**
     * 挂件关闭按钮
     */
    private var closeButton: View? = null

    /**
     * 右下角挂件容器(包括关闭按钮)
     */
    private var pendantRoot: View? = null

    /**
     * 挂件大小
     */
    @Px
    private var pendantSize: Int = 0

    override fun onCreate(rootView: View?) {
        super.onCreate(rootView)

        // 初始化UI
        (rootView as? ViewStub)?.layoutResource = LowerRightPendantResources.layoutId
        // If rootView is not a ViewStub, pendantRoot stays null and setRoomData later just
        // returns.
        pendantRoot = (rootView as? ViewStub)?.inflate() as ViewGroup?
        pendantImage = pendantRoot?.findViewById(ResIds.pendant_image)
        closeButton = pendantRoot?.findViewById(ResIds.pendant_close)
    }

    override fun setPendantSize(@Px px: Int) {
        pendantSize = px
    }

    override fun setRoomData(data: NewsRoomInfoData) {
        // Only the first pendant is used; a missing or empty list gives null and hides the
        // container.
        val pendantInfo = data.roomInfo?.pendant?.getOrNull(0)
        val view = pendantRoot

        if (pendantInfo == null || view == null) {
            view?.visibility = View.GONE
            return
        }

        view.visibility = View.VISIBLE

        this.pendantImage.reportExposureFull("em_live_pendant", true, true) {
            // 上报曝光
            it.putParam("banner_url", pendantInfo.url)
        }

        // 设置icon
        pendantImage?.setUrl(pendantInfo.icon, ImageType.MIDDLE_IMAGE, null)
        pendantImage?.setOnClickListener {
            // 挂件点击事件
            require(WebPageRouter::class.java.isInterface) { "receiver must be interface" }
            // pendantSize is read at click time, so a setPendantSize call made after setRoomData
            // still applies.
            Services.get(WebPageRouter::class.java, "_default_impl_", null)
                ?.gotoWebPage(view.context, pendantInfo.url, pendantSize)
        }
        // 关闭点击事件
        closeButton?.setOnClickListener {
            // Closing only hides the container; a later setRoomData call with a pendant shows it
            // again.
            view.visibility = View.GONE
        }
    }
}
