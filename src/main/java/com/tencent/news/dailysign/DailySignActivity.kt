/*
 * Shows a daily sign poster page. onCreate binds the views, loads the background from bgUrl and
 * asks DailySignLoader for poster data, which reaches the poster view through
 * DailySignResponseCallback on the main thread. Share and save both refuse to run until the poster
 * view reports it is ready, then render its doodle view into a bitmap with getBitmap. Saving asks
 * for a permission below Android Q and writes to the gallery directly otherwise. Touch and
 * configuration events are also passed to EventCollector, both before and after normal handling.
 */
package com.tencent.news.dailysign

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportEvent
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.biz.user.growth.GrowthDrawableIds
import com.tencent.news.biz.user.growth.GrowthViewIds
import com.tencent.news.constants.UrlConstants
import com.tencent.news.extension.isNotTrue
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.share.PicWidgetShareDialog
import com.tencent.news.share.dailysignpager.DailySignInfo
import com.tencent.news.share.dailysignpager.DailySignInfoRes
import com.tencent.news.share.utils.PictureShareHelper
import com.tencent.news.share.view.poster.PosterShareDailySignView
import com.tencent.news.ui.NavActivity
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.image.ImageUtil
import com.tencent.news.utils.permission.PermissionConfig
import com.tencent.news.utils.permission.PermissionHelper
import com.tencent.news.utils.permission.PermissionRequest2
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.base.command.TNRequest
import java.util.Date

/** 每日签到海报背景图地址 */
private val bgUrlLazy = lazy {
    // The config value under this key is used when present, and the literal is the fallback; it is
    // read once, on first access.
    RDConfig.getString("qn_daily_sign_poster_bg_url", "https://static.example/reshub/commonfile/blur_bg_64.png")
}

/**
 * Delegates to bgUrlLazy, so the config is not read until onCreate sets the background image.
 */
val bgUrl by bgUrlLazy

@LandingPage(path = ["/user/my/daily_sign"])
class DailySignActivity : NavActivity() {

    private var dailySignPosterView: PosterShareDailySignView? = null
    private var bgImageView: AsyncImageView? = null
    private var saveButton: View? = null
    private var shareButton: View? = null
    private var closeButton: View? = null

    private var picShareDialog: PicWidgetShareDialog? = null

    /**
     * Inner class so it can read the activity's dailySignUrl field.
     */
    inner class DailySignLoader {
        fun requestDailySignInfo(callback: (DailySignInfo) -> Unit) {
            val request = TNRequest.GetRequest<DailySignInfoRes>(dailySignUrl)
            if (AppUtil.isDebugMode()) {
                // Current time in whole seconds, for example 1700000000123 ms becomes
                // "1700000000"; sent only in debug builds.
                request.addUrlParams("current_time", Date().time.div(1000).toString()) // 线上别传
            }
            // Main-thread delivery lets the callback in onCreate touch dailySignPosterView without
            // switching threads.
            request.responseOnMain(true)
                .jsonParser {
                    return@jsonParser parseDailySignInfoRes(it)
                }
                .response(DailySignResponseCallback(callback))
                .submit()
        }

        private fun parseDailySignInfoRes(jsonString: String?): DailySignInfoRes =
            GsonProvider.getGsonInstance().fromJson(jsonString, DailySignInfoRes::class.java)
    }

    /**
     * Created on first use, which is the request made in onCreate.
     */
    private val dailySignLoader by lazy { DailySignLoader() }
    /**
     * Set during construction, so it is ready before onCreate starts the request.
     */
    private val dailySignUrl = UrlConstants.readHostUrl + "getDailyPosters"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableSlidingLayout(false)
        setContentView(GrowthDrawableIds.drawableId01)
        dailySignPosterView = findViewById(GrowthViewIds.viewId25)
        saveButton = findViewById(GrowthViewIds.viewId23)
        shareButton = findViewById(ResIds.shareId)
        closeButton = findViewById(ResIds.closeId)
        bgImageView = findViewById(ResIds.bgImageId)
        bgImageView?.setUrl(bgUrl, ImageType.EXTENDED_IMAGE, AttrRes2.attrGroup10Sub1)

        setPageInfo()
        // The poster view always gets data here, because the response callback falls back to a
        // default poster on error, cancel or bad data.
        dailySignLoader.requestDailySignInfo {
            dailySignPosterView?.setData(it)
        }
        bindClickListeners()
        reportExposure()
    }

    override fun setPageInfo() {
        super.setPageInfo()
        PageReport.PageReportBuilder()
            .setPage(this, "pg_daily_sign")
            .addParam("chl_id", operationChannelId)
            .reportNow()
    }

    private fun reportExposure() {
        saveButton?.reportEvent("em_save_image")
        shareButton?.reportEvent("em_share")
    }

    private fun bindClickListeners() {
        closeButton?.setOnClickListener {
            onCloseClicked(it)
        }
        shareButton?.setOnClickListener {
            onShareClicked(it)
        }
        saveButton?.setOnClickListener {
            onSaveClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        quitActivity()
    }

    private fun onShareClicked(view: View) {
        // 生成的时候不让操作分享
        if (dailySignPosterView?.getCurrentIsOK().isNotTrue()) {
            ToastHelper2.getInstance().showWithDuration("生成中", 0)
            return
        }
        val bitmap = getBitmap()
        if (bitmap == null) {
            ToastHelper2.getInstance().showWithDuration("分享失败", 0)
            return
        }
        val item = Item().apply {
            shareTitle = "示例资讯日签"
            shareContent = "示例资讯日签"
        }
        // If the helper returns any other dialog type, the cast gives null and the calls below are
        // skipped, so nothing is shown.
        picShareDialog = PictureShareHelper.createPictureShare(context, item, bitmap, true) as? PicWidgetShareDialog
        picShareDialog?.showWithAnimation(context, 102, 1015)
        picShareDialog?.shareData?.doodleTheme = 2
        picShareDialog?.showShareDialog(context, 13)
    }

    private fun onSaveClicked(view: View) {
        // 生成的时候不让操作保存
        if (dailySignPosterView?.getCurrentIsOK().isNotTrue()) {
            ToastHelper2.getInstance().showWithDuration("生成中", 0)
            return
        }
        val bitmap = getBitmap()
        // A recycled bitmap can't be compressed, so it counts as a failure just like null.
        if (bitmap != null && !bitmap.isRecycled) {
            // 准备保存
            saveBitmapWithPermission(bitmap)
        } else {
            ToastHelper2.getInstance().showWithDuration("保存失败", 0)
            LogFacade.warnMessage("DailySignActivity", "日签 保存失败，拿不到图片或者图片被回收")
        }
    }

    /**
     * Renders the doodle view at twice its size, for example 360x640 gives a 720x1280 RGB_565
     * bitmap of about 1.8 MB at 2 bytes per pixel. Returns null when the view is missing or not
     * laid out, or when drawing fails.
     */
    private fun getBitmap(): Bitmap? {
        val doodleView = dailySignPosterView?.getDoodleView()
        // A zero width or height would make createBitmap throw, so an unmeasured view ends here.
        if (doodleView == null || doodleView.width <= 0 || doodleView.height <= 0) return null

        var bitmap: Bitmap? = null
        return try {
            bitmap = Bitmap.createBitmap(doodleView.width * 2, doodleView.height * 2, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            // Scaling the canvas instead of the view keeps the view's own coordinates while
            // doubling the output resolution.
            canvas.scale(2f, 2f)

            doodleView.background?.draw(canvas)

            // Restoring to this count undoes any save left open by the view's drawing, keeping the
            // 2x scale intact.
            val checkPoint = canvas.save()
            doodleView.draw(canvas)
            canvas.restoreToCount(checkPoint)
            bitmap
        } catch (error: OutOfMemoryError) {
            error.printStackTrace()
            bitmap?.recycle()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap?.recycle()
            null
        }
    }

    // 低版本需要额外处理下权限
    fun saveBitmapWithPermission(bitmap: Bitmap) {
        // Below Q, a false result from the request returns early, and saving happens only inside
        // onPermissionGrant. A true result falls through and saves at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!PermissionHelper.requestPermissionsWithListener(ActivityMonitor.getCurrentAliveActivity(), PermissionConfig.downloadPic,
                    object : PermissionRequest2.PermissionCallback() {
                        override fun onPermissionGrant(context: Context?, requestId: Int) {
                            super.onPermissionGrant(context, requestId)
                            // 允许权限的时候回去保存
                            saveBitmapToGallery(bitmap)
                        }
                    })
            ) return
        }

        saveBitmapToGallery(bitmap)
    }

    private fun saveBitmapToGallery(bitmap: Bitmap) {
        // The millisecond suffix keeps file names distinct across repeated saves.
        val fileDisplayName = "示例资讯日签" + "_" + System.currentTimeMillis()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        ImageUtil.saveBitmap(bitmap, Bitmap.CompressFormat.PNG, 100, fileDisplayName, "图片")
        LogFacade.warnMessage("DailySignActivity", "日签 保存图片成功")
        ToastHelper2.getInstance().showWithDuration("保存成功", 0)
    }

    /**
     * EventCollector is told about the event before dispatch and again afterwards with the handled
     * result.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        return super.dispatchTouchEvent(ev).also {
            EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, it, false)
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        dailySignPosterView?.onConfigurationChanged()
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration)
    }

    override fun isStatusBarLightMode(): Boolean {
        return false
    }
}
