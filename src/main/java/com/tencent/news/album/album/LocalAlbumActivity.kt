/*
 * Shows the device's local photos or videos in a grid, lets the user pick items, and hands the
 * picked media back in a way that depends on the source tag in `from`. The flow is as follows.
 * `onCreate` reads the intent extras, builds the folder loader, folder selector and first
 * presenter load, then builds the views. It then calls `changeToState`, which checks the gallery
 * permission before it loads folders and media. Loaded data comes back through the
 * `AlbumMediaView` callbacks, which redraw the grid. The selection lives in a `MediaHolder` keyed
 * by this activity's `hashCode` string, and that holder is shared with the selected strip.
 * Preview, camera, photo and crop pages report back through `onActivityResult` under request codes
 * 100 to 103. Every method first asks `PatchRedirectCenter` for a redirector; when one is
 * returned, the call goes to it and the method's own body is skipped.
 */
package com.tencent.news.album.album

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.album.AlbumTracker
import com.tencent.news.album.AlbumViewIds
import com.tencent.news.album.AlbumLayoutIds
import com.tencent.news.album.AlbumStringIds
import com.tencent.news.album.album.adapter.MediaGridAdapter
import com.tencent.news.album.album.folder.AlbumFolderLoader
import com.tencent.news.album.album.folder.AlbumFolderSelector
import com.tencent.news.album.album.folder.FolderViews
import com.tencent.news.album.album.model.AlbumItem
import com.tencent.news.album.album.model.MediaHolder
import com.tencent.news.album.album.model.getHolder
import com.tencent.news.album.album.model.removeHolder
import com.tencent.news.album.album.model.MediaSelectType
import com.tencent.news.album.album.model.PageStatus
import com.tencent.news.album.album.preview.AlbumPreviewActivity
import com.tencent.news.album.album.view.MarginDividerDecoration
import com.tencent.news.album.album.view.MediaSelectedView
import com.tencent.news.album.album.view.MediaTypeGroup
import com.tencent.news.album.album.view.MediaTypeView
import com.tencent.news.album.album.view.VisibleRangeScrollListener
import com.tencent.news.album.api.model.RequiredImageInfo
import com.tencent.news.album.camera.CameraActivity
import com.tencent.news.album.utils.PluginInstaller
import com.tencent.news.album.utils.ReportHelper
import com.tencent.news.album.utils.ToastUtils
import com.tencent.news.album.utils.VideoPublishHelper
import com.tencent.news.album.utils.VideoUtils
import com.tencent.news.album.utils.saveVideoThumbnail
import com.tencent.news.album.service.UrlConfig
import com.tencent.news.autoreport.reportActivityClick
import com.tencent.news.biz.weibo.api.WeiboPublisher
import com.tencent.news.gallery.api.GalleryPhotoApi
import com.tencent.news.paike.api.event.ChooseMediaFinishEvent
import com.tencent.news.paike.api.event.ChooseMediaFinishEventExtra
import com.tencent.news.paike.api.event.VideoEventBundle
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.event.ExitEvent
import com.tencent.news.topic.pubweibo.event.LocalMediaEvent
import com.tencent.news.topic.pubweibo.event.PubWeiboMediaEvent
import com.tencent.news.task.threadpool.IoThreadPool
import com.tencent.news.ui.BaseActivity
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.image.ImageUtil
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.permission.PermissionRequest2
import com.tencent.news.utils.permission.PermissionConfig
import com.tencent.news.utils.permission.PermissionHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.AppUtil
import com.tencent.news.log.LogFacade
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.trello.rxlifecycle.android.ActivityEvent
import java.util.ArrayList
import java.util.HashSet
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@LandingPage(path = ["/picture/album"])
class LocalAlbumActivity : BaseActivity(), AlbumMediaView {
    /**
     * Aspect ratio handed to the crop page as CROP_IMAGE_RATIO. It stays 0 when the extra is
     * absent, because `Bundle.getFloat` then returns 0.
     */
    private var cropImageRatio = 0f
    /**
     * When true, `selectMode` is forced to 2, the selected strip is hidden and cells cannot be
     * selected. Tapping a cell or taking a photo then opens the crop page with request 103 instead
     * of preview or the photo page.
     */
    private var enableCropMode = false
    private lateinit var folderLoader: AlbumFolderLoader
    private lateinit var folderSelector: AlbumFolderSelector
    /**
     * Source tag that picks how `finishWithSelection`, `onActivityResult`, `onCropResult` and
     * `publishVideos` return the result. `readIntentExtras` overwrites it with album_start_from,
     * which is null when that extra is missing.
     */
    private var from: String? = "from_pic_video_weibo_edit"
    private lateinit var gridAdapter: MediaGridAdapter
    /**
     * Column count used in the cell size formula. `setupRecyclerView` separately uses a literal 4
     * for the `GridLayoutManager` and the strip thumbnail width, so these values must change
     * together.
     */
    private val gridColumns: Int = 4
    /**
     * Pixel gap between cells. It is used both by the divider decoration and by the cell size
     * formula, so both stay consistent.
     */
    private val gridSpacing: Int = DimenUtils.getDimensionPixelSize(ResourceIds.grid_item_spacing)
    private lateinit var mediaTypeSelector: MediaTypeGroup
    /**
     * Assigned only inside the block that `changeToState` posts to the main thread. Right after
     * `changeToState` returns, it still holds the previous page.
     */
    private var pageStatus = PageStatus.PAGE_VIDEO
    private lateinit var photoListView: RecyclerView
    /**
     * Created with this activity as its view. It owns the grid items, the paging state read on
     * scroll (`hasMore`, `reload`) and the counts used to cap the adapter.
     */
    private val presenter: AlbumDataSource = AlbumPresenter(this)
    private var requiredImageInfo: RequiredImageInfo? = null
    /**
     * Chooses the starting page in `initView`: 1 opens video, 2 opens picture, 3 opens
     * `defaultPageStatus`. It also feeds `isPictureMode` and the tab group.
     */
    private var selectMode = 1
    /**
     * Selection store looked up by this activity's `hashCode` string. `selectedView` gets the same
     * key through `setMediaHolderKey`, so both see one selection, and `onDestroy` removes it by
     * that key.
     */
    private val selectedMediaHolder: MediaHolder = getHolder(hashCode().toString())

    /**
     * Side length in pixels of one thumbnail in the selected strip, equal to screen width / 4. For
     * example, a 1080 px wide screen gives 270.
     */
    var selectedPictureLength = 0
    private lateinit var selectedView: MediaSelectedView
    /**
     * `selectedPictureLength` plus the selected_view_padding dimension, truncated to Int. For
     * example, 270 + 24.5 gives 294.
     */
    var selectedViewHeight = 0
    /**
     * Only matters when `selectMode` is 3. key_default_page equal to 2 gives PAGE_PICTURE; any
     * other value, including the default 1, gives PAGE_VIDEO.
     */
    private var defaultPageStatus = PageStatus.PAGE_VIDEO
    private lateinit var albumSelectorClose: ImageView

    /**
     * Receives cell events from the grid. A checkbox toggle updates the shared holder and redraws;
     * a cell tap goes to `onClickItem`.
     */
    private val gridItemListener = object : MediaGridAdapter.GridItemListener {
        override fun onSelectChanged(item: AlbumItem?, isSelected: Boolean) {
            val redirector = PatchRedirectCenter.getRedirector(9608, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, item, isSelected)
                return
            }
            // The holder must change before `refreshUI`, so that the grid, duration sum and strip
            // all redraw from the new selection.
            setMediaSelected(item, isSelected)
            refreshUI()
            // Only additions trigger the strip's add handling; removals just get the redraw above.
            if (isSelected) {
                selectedView.onItemAdd()
            }
        }

        override fun onItemClick(item: AlbumItem?, position: Int) {
            val redirector = PatchRedirectCenter.getRedirector(9608, 2.toShort())
            if (redirector != null) {
                redirector.redirect(2.toShort(), this, item, position)
                return
            }
            onClickItem(item)
        }
    }

    /**
     * Handles the close button and the two media type tabs. A tab switches only when it differs
     * from the current page, so tapping the active tab does not reload data.
     */
    private val topClickListener = View.OnClickListener { view ->
        EventCollector.getInstance().onViewClickedBefore(view)
        when (view?.id) {
            AlbumViewIds.album_close -> finish()
            AlbumViewIds.media_type_video -> if (pageStatus != PageStatus.PAGE_VIDEO) {
                changeToState(PageStatus.PAGE_VIDEO)
            }
            AlbumViewIds.media_type_picture -> if (pageStatus != PageStatus.PAGE_PICTURE) {
                changeToState(PageStatus.PAGE_PICTURE)
            }
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    /**
     * `&&` binds tighter than `||`, so this reads as mode 2, or mode 3 with picture as the default
     * page. For example, mode 3 with PAGE_VIDEO returns false, and `readIntentExtras` then loads
     * media type 3.
     */
    private fun isPictureMode(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(9610, 14.toShort())
        if (redirector != null) {
            return redirector.redirect(14.toShort(), this) as Boolean
        }
        val mode = selectMode
        return 2 == mode || 3 == mode && defaultPageStatus == PageStatus.PAGE_PICTURE
    }

    override fun onCreate(bundle: Bundle?) {
        val redirector = PatchRedirectCenter.getRedirector(9610, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, bundle)
            return
        }
        super.onCreate(bundle)
        // `readIntentExtras` must run before `initView`.
        setContentView(AlbumLayoutIds.activity_local_album)
        // This must run before initView. initView reads selectMode, enableCropMode and from, and
        // it reaches folderSelector through changeToState. folderLoader and folderSelector are
        // assigned inside readIntentExtras.
        readIntentExtras()
        // `initView` builds the grid through `setupRecyclerView` and then calls `changeToState`,
        // which starts the permission check and the media load.
        initView()
        watchEvent()
        reportVideoChooseExposure()
        PluginInstaller.installPlugins()
    }

    override fun onResume() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this)
            return
        }
        super.onResume()
        // Redraws on return so that selection changes made on pages sharing the same holder are
        // shown.
        refreshUI()
    }

    override fun onDestroy() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this)
            return
        }
        super.onDestroy()
        // Drops the shared selection when the page is destroyed, using the same key it was created
        // with in the field initializer.
        removeHolder(hashCode().toString())
    }

    /**
     * Subscribes to app-wide bus events. Most of them just close this page; a `VideoEventBundle`
     * instead becomes a one-item video publish built from the event's local path and upload
     * duration.
     */
    fun watchEvent() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this)
            return
        }
        // `bindUntilEvent(DESTROY)` ends each subscription when the activity is destroyed, so
        // these handlers stop firing after `onDestroy`.
        RxBus.getDefault().toObservable(LocalMediaEvent::class.java).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe { finish() }
        RxBus.getDefault().toObservable(VideoEventBundle::class.java).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe { event ->
                publishVideos(listOf(AlbumItem(event.getLocalPath(), duration = event.getUploadDuration())))
            }
        RxBus.getDefault().toObservable(PubWeiboMediaEvent::class.java).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe { finish() }
        RxBus.getDefault().toObservable(ChooseMediaFinishEvent::class.java).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe { event ->
                if (event != null) {
                    finish()
                }
            }
        RxBus.getDefault().toObservable(ExitEvent::class.java).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe { event ->
                if (event != null) {
                    finish()
                }
            }
    }

    /**
     * Handles results from the pages this activity starts: 100 is preview, 101 is video recording,
     * 102 is photo taking and 103 is crop.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val redirector = PatchRedirectCenter.getRedirector(9610, 28.toShort())
        if (redirector != null) {
            redirector.redirect(28.toShort(), this, requestCode, resultCode, data)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                // Preview works on the shared holder, so the grid is redrawn whatever the result
                // code is; the selection is returned only when the code is -1.
                refreshUI()
                if (resultCode == -1) {
                    finishWithSelection()
                }
            }
            101 -> if (resultCode == -1) {
                AlbumTracker.track("media_select", "拍视频成功，退出选择页面")
                finish()
            }
            102 -> if (resultCode == -1) {
                AlbumTracker.track("media_select", "拍照成功，退出选择页面")
                // Already-selected paths come first and the new photo goes last. For example, two
                // selected pictures plus a photo give a list of three with the photo at index 2.
                val arrayList = ArrayList<String>()
                arrayList.addAll(selectedMediaHolder.copySelectedPaths())
                // A missing src_path becomes an empty string, which the check below keeps out of
                // the list.
                val srcPath = data?.getStringExtra("src_path") ?: ""
                if (!StringUtil.isEmpty(srcPath)) {
                    arrayList.add(srcPath)
                }
                when (from) {
                    "from_comment_choose_pic" -> {
                        val resultIntent = Intent()
                        resultIntent.putExtra("path", srcPath)
                        resultIntent.putExtra("src_path", srcPath)
                        setResult(-1, resultIntent)
                        finish()
                    }
                    "from_pic_video_article_edit" -> {
                        // Returns images only on the picture page; on the video page the activity
                        // stays open.
                        if (pageStatus == PageStatus.PAGE_PICTURE) {
                            AlbumResultUtils.setResultImages(this, arrayList)
                            finish()
                        }
                    }
                    "from_long_video_choose_cover" -> {
                        // The first list entry becomes the cover. That entry is an earlier
                        // selection when one exists, otherwise the new photo. Its pixel size fills
                        // the width and height keys.
                        if (!CollectionUtils.isEmpty(arrayList)) {
                            val coverPath = arrayList[0]
                            val imageSize = ImageUtil.getImageSize(coverPath)
                            val bundle = Bundle()
                            bundle.putString("video_cover_local_path", coverPath)
                            bundle.putInt("upload_video_width", imageSize.first)
                            bundle.putInt("upload_video_height", imageSize.second)
                            RxBus.getDefault().publish(ChooseMediaFinishEventExtra(bundle))
                            finish()
                        }
                    }
                    else -> {
                        // Any other source saves all paths through the default `GalleryPhotoApi`
                        // implementation, if one is registered. The page closes either way.
                        Services.get(GalleryPhotoApi::class.java, "_default_impl_", null)?.saveImages(arrayList)
                        finish()
                    }
                }
            }
            103 -> if (resultCode == -1) {
                // A missing cropped path arrives as null, and `onCropResult` handles it with a
                // toast.
                onCropResult(data?.getStringExtra("cropped_image_file_path"))
            }
        }
    }

    override fun onBackPressed() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 34.toShort())
        if (redirector != null) {
            redirector.redirect(34.toShort(), this)
            return
        }
        // When the folder list is open, back only collapses it; the next back leaves the page.
        if (folderSelector.collapseIfExpanded()) {
            return
        }
        onExitPage(true)
        super.onBackPressed()
    }

    /**
     * Returns false when `updateSelection` reports no change, and folder counts are then left
     * alone. The duration sum is recomputed in both cases.
     */
    fun setMediaSelected(media: AlbumItem?, isSelect: Boolean): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(9610, 38.toShort())
        var changed = true
        if (redirector != null) {
            return redirector.redirect(38.toShort(), this, media, isSelect) as Boolean
        }
        if (selectedMediaHolder.updateSelection(media, isSelect)) {
            selectedMediaHolder.updateFolderCount(media, isSelect)
        } else {
            changed = false
        }
        updateTime()
        return changed
    }

    fun noneMediaData() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 42.toShort())
        if (redirector != null) {
            redirector.redirect(42.toShort(), this)
        }
    }

    /**
     * Recomputes the duration sum, then passes the media type to `presenter.removeItem`.
     * `checkMediaPermission` uses 3 for video and 1 for pictures here.
     */
    fun refreshMediaDataFromStore(mediaType: Int) {
        val redirector = PatchRedirectCenter.getRedirector(9610, 23.toShort())
        if (redirector != null) {
            redirector.redirect(23.toShort(), this, mediaType)
            return
        }
        updateTime()
        presenter.removeItem(mediaType)
    }

    /**
     * Redraws the whole grid; `start` and `count` are not used to limit the update.
     */
    override fun appendMediaData(list: ArrayList<AlbumItem>, start: Int, count: Int) {
        val redirector = PatchRedirectCenter.getRedirector(9610, 41.toShort())
        if (redirector != null) {
            redirector.redirect(41.toShort(), this, list, start, count)
            return
        }
        gridAdapter.notifyDataSetChanged()
    }

    /**
     * Like `appendMediaData`, this redraws the whole grid regardless of which media type was
     * updated.
     */
    override fun updateMediaData(mediaType: Int, list: ArrayList<AlbumItem>) {
        val redirector = PatchRedirectCenter.getRedirector(9610, 40.toShort())
        if (redirector != null) {
            redirector.redirect(40.toShort(), this, mediaType, list)
            return
        }
        gridAdapter.notifyDataSetChanged()
    }

    private fun setupRecyclerView() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 18.toShort())
        if (redirector != null) {
            redirector.redirect(18.toShort(), this)
            return
        }
        val recyclerView = findViewById<RecyclerView>(AlbumViewIds.photo_list)
        // The `!!` throws if the grid_divider drawable cannot be resolved.
        val drawable = ContextCompat.getDrawable(recyclerView.rootView.context, ResDrawables.grid_divider)!!
        recyclerView.addItemDecoration(MarginDividerDecoration(drawable, gridSpacing, 6))
        recyclerView.layoutManager = GridLayoutManager(recyclerView.rootView.context, 4)
        // Change animations are switched off so the frequent `notifyDataSetChanged` and
        // `notifyItemChanged` calls made on selection redraw cells in place.
        val simpleItemAnimator = recyclerView.itemAnimator as? SimpleItemAnimator
        if (simpleItemAnimator != null) {
            simpleItemAnimator.supportsChangeAnimations = false
            simpleItemAnimator.changeDuration = 0L
        }
        val mediaGridAdapter = MediaGridAdapter(this, presenter, recyclerView.context, gridItemListener)
        gridAdapter = mediaGridAdapter
        mediaGridAdapter.setFromSource(from)
        // Starts capped by `presenter.count`; `updateGridData` later switches the cap to
        // `getTotal` on the video page.
        mediaGridAdapter.setMaxImageCount(presenter.count)
        selectedPictureLength = mediaGridAdapter.context.resources.displayMetrics.widthPixels / 4
        selectedViewHeight = (selectedPictureLength + mediaGridAdapter.context.resources.getDimension(ResourceIds.selected_view_padding)).toInt()
        // In crop mode cells can only be tapped, which leads to the crop page, not selected.
        mediaGridAdapter.setSelectable(!enableCropMode)
        // Falls back to an empty `RequiredImageInfo` when the intent supplied none, so the adapter
        // never receives null.
        mediaGridAdapter.setRequiredImageInfo(requiredImageInfo ?: RequiredImageInfo())
        val widthPixels = mediaGridAdapter.context.resources.displayMetrics.widthPixels
        // Cell side in pixels is (screen width - spacing * (columns + 1)) / columns. For example,
        // 1080 px with 8 px spacing gives (1080 - 40) / 4 = 260.
        mediaGridAdapter.setImageSize((widthPixels - gridSpacing * (gridColumns + 1)) / gridColumns)
        mediaGridAdapter.notifyDataSetChanged()
        // The grid header is shown for every source except from_edit_add_more.
        mediaGridAdapter.setHasHeader("from_edit_add_more" != from)
        // Keeps up to 30 spare views of the item type, so fast scrolling can reuse cells instead
        // of inflating new ones.
        recyclerView.recycledViewPool.setMaxRecycledViews(gridAdapter.getRecycleViewType(), 30)
        recyclerView.adapter = gridAdapter
        recyclerView.addOnScrollListener(object : VisibleRangeScrollListener() {
            override fun onItemVisible(position: Int) {
                val redirector = PatchRedirectCenter.getRedirector(9607, 2.toShort())
                if (redirector != null) {
                    redirector.redirect(2.toShort(), this, position)
                    return
                }
                // Load the next page once the user gets within 8 items of the end
                if (presenter.hasMore()) {
                    // For example, with 100 items, becoming visible at position 92 or later calls
                    // `reload`. This repeats for each later position that becomes visible while
                    // `hasMore` stays true.
                    if (position >= gridAdapter.itemCount - 8) {
                        presenter.reload()
                    }
                }
            }

            override fun onItemInvisible(position: Int) {
                val redirector = PatchRedirectCenter.getRedirector(9607, 3.toShort())
                if (redirector != null) {
                    redirector.redirect(3.toShort(), this, position)
                }
            }
        })
        // Assigned last; `changeToState`, which `initView` calls after this method, needs it for
        // `stopScroll`.
        photoListView = recyclerView
    }

    fun initView() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 15.toShort())
        if (redirector != null) {
            redirector.redirect(15.toShort(), this)
            return
        }
        // The tab group is built from `selectMode`, and taps on its tabs go to `topClickListener`.
        mediaTypeSelector = MediaTypeGroup(
            selectMode,
            findViewById<ViewGroup>(AlbumViewIds.media_type_container),
            findViewById<MediaTypeView>(AlbumViewIds.media_type_picture),
            findViewById<MediaTypeView>(AlbumViewIds.media_type_video),
            topClickListener
        )
        selectedView = findViewById(AlbumViewIds.selected_view)
        albumSelectorClose = findViewById(AlbumViewIds.album_close)
        ViewUtils.setVisibleOrGone(selectedView, !enableCropMode)
        // The strip shares the holder through this key. Removing an item from the strip redraws
        // the page, and its next button runs `finishWithSelection`.
        selectedView.setMediaHolderKey(hashCode().toString())
            .setOnItemRemoveListener { refreshUI() }
            .setNextText(if (StringUtil.isSameOrBothEmpty("from_comment_choose_pic", UrlConfig.getCurrentUrl())) "完成" else "下一步")
            .setOnNextClickListener { view ->
                EventCollector.getInstance().onViewClickedBefore(view)
                finishWithSelection()
                EventCollector.getInstance().onViewClicked(view)
            }
            .init()
        ImmersiveHelper.applyPaddingOnce(findViewById<ViewGroup>(AlbumViewIds.top_bar), getContext(), 3)
        setupRecyclerView()
        // A `selectMode` outside 1 to 3 matches no branch, so no permission check or load starts.
        when (selectMode) {
            1 -> changeToState(PageStatus.PAGE_VIDEO)
            2 -> changeToState(PageStatus.PAGE_PICTURE)
            3 -> changeToState(defaultPageStatus)
        }
        albumSelectorClose.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            // As with back, the close button first collapses an open folder list and only exits
            // when nothing was collapsed.
            if (!folderSelector.collapseIfExpanded()) {
                onExitPage(true)
            }
            EventCollector.getInstance().onViewClicked(view)
        }
        reportActivityClick("pg_pub_picvideo_select", "")
    }

    /**
     * Passes the total selected duration in milliseconds to `presenter.setAlbumId`. It runs after
     * each selection change, refresh and store reload.
     */
    fun updateTime() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 31.toShort())
        if (redirector != null) {
            redirector.redirect(31.toShort(), this)
            return
        }
        presenter.setAlbumId(calculateDurationSum())
    }

    private fun refreshUI() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this)
            return
        }
        // Redraws the grid, the duration sum and the strip together, so all three reflect the
        // current holder.
        gridAdapter.notifyDataSetChanged()
        updateTime()
        selectedView.notifyDataSetChanged()
    }

    private fun updateMediaTypeSelector(status: PageStatus) {
        val redirector = PatchRedirectCenter.getRedirector(9610, 21.toShort())
        if (redirector != null) {
            redirector.redirect(21.toShort(), this, status)
            return
        }
        mediaTypeSelector.setVideoSelected(status == PageStatus.PAGE_VIDEO)
    }

    private fun updateGridData(status: PageStatus) {
        val redirector = PatchRedirectCenter.getRedirector(9610, 22.toShort())
        if (redirector != null) {
            redirector.redirect(22.toShort(), this, status)
            return
        }
        // The video page caps the adapter with `presenter.getTotal` and the picture page with
        // `presenter.count`.
        if (status == PageStatus.PAGE_VIDEO) {
            gridAdapter.setMaxImageCount(presenter.getTotal())
        } else {
            gridAdapter.setMaxImageCount(presenter.count)
        }
    }

    /**
     * Redraws only the affected cells: the given item plus every selected item found in the
     * current grid list. The set ensures each position is notified once.
     */
    fun notifyGridAdapter(albumItem: AlbumItem?) {
        val redirector = PatchRedirectCenter.getRedirector(9610, 39.toShort())
        if (redirector != null) {
            redirector.redirect(39.toShort(), this, albumItem)
            return
        }
        val gridItems = presenter.items
        // With no grid items there is nothing to redraw.
        if (gridItems.isEmpty()) {
            return
        }
        val hashSet = HashSet<Int>()
        if (albumItem != null) {
            // `indexOf` matches by `equals` against `presenter.items`; items not found in the
            // current list are skipped.
            val indexOf = gridItems.indexOf(albumItem)
            if (indexOf != -1) {
                hashSet.add(indexOf)
            }
        }
        val selectedItems = selectedMediaHolder.selectedItems()
        if (!CollectionUtils.isEmpty(selectedItems)) {
            for (selectedItem in selectedItems) {
                val indexOf = gridItems.indexOf(selectedItem)
                if (indexOf != -1) {
                    hashSet.add(indexOf)
                }
            }
        }
        for (position in hashSet) {
            gridAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Folders and media load only once the gallery permission check passes. When
     * `requestPermissionsWithListener` returns false, the grant callback calls this again, and
     * that second call passes the check.
     */
    private fun checkMediaPermission(isVideo: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(9610, 19.toShort())
        if (redirector != null) {
            redirector.redirect(19.toShort(), this, isVideo)
            return
        }
        val callback = object : PermissionRequest2.PermissionCallback() {
            override fun onPermissionGrant(context: Context, requestCode: Int) {
                val redirector = PatchRedirectCenter.getRedirector(9603, 2.toShort())
                if (redirector != null) {
                    redirector.redirect(2.toShort(), this, context, requestCode)
                    return
                }
                checkMediaPermission(isVideo)
            }
        }
        if (!PermissionHelper.requestPermissionsWithListener(this, PermissionConfig.commentPublishTakePhotoGallery, callback)) {
            return
        }
        folderLoader.loadFolders()
        // The media type is 3 for video and 1 for pictures, the same codes `readIntentExtras` uses
        // for the first load.
        refreshMediaDataFromStore(if (isVideo) 3 else 1)
    }

    fun changeToState(status: PageStatus) {
        val redirector = PatchRedirectCenter.getRedirector(9610, 20.toShort())
        if (redirector != null) {
            redirector.redirect(20.toShort(), this, status)
            return
        }
        // Stops any running fling so it does not keep reporting visible positions against the
        // previous page's data.
        photoListView.stopScroll()
        // The page field and the load are queued on the main thread, while the tab, cap, strip and
        // folder height below update at once. Code that reads `pageStatus` in between sees the old
        // page.
        AppUtil.postToMainThread {
            pageStatus = status
            checkMediaPermission(status == PageStatus.PAGE_VIDEO)
        }
        updateMediaTypeSelector(status)
        updateGridData(status)
        selectedView.changePageStatus(status)
        // Video maps to 3 and picture to 1 for the folder list height, the same codes used for
        // loading.
        folderSelector.onHeightChanged(if (status == PageStatus.PAGE_VIDEO) 3 else 1)
    }

    private fun reportVideoChooseExposure() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this)
            return
        }
        val source = from
        // from_edit_add_more reports preview_edit, from_upload_video reports paike_sucaichose, and
        // any other source, including null, reports an empty string.
        val pageFrom = if (source == "from_edit_add_more") "preview_edit"
        else if (source == "from_upload_video") "paike_sucaichose" else ""
        ReportHelper.report("video_choose_exp", ReportHelper.Params().pageFrom(pageFrom))
    }

    private fun reportNextClick() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 30.toShort())
        if (redirector != null) {
            redirector.redirect(30.toShort(), this)
            return
        }
        ReportHelper.report(
            "preview_videochoose_next_click",
            ReportHelper.Params().put("fragment_count", selectedMediaHolder.selectedItems().size.toString())
        )
    }

    /**
     * A null item or a missing file only shows the file_not_exist toast. Otherwise crop mode opens
     * the crop page (request 103) and normal mode opens preview (request 100).
     */
    fun onClickItem(albumItem: AlbumItem?) {
        val redirector = PatchRedirectCenter.getRedirector(9610, 24.toShort())
        if (redirector != null) {
            redirector.redirect(24.toShort(), this, albumItem)
            return
        }
        if (albumItem != null && FileUtil2.fileExists(albumItem.filePath)) {
            // `indexOfSafe` gives the position within the holder's media list, not the grid
            // position; preview opens at that index.
            val indexOfSafe = CollectionUtils.indexOfSafe(selectedMediaHolder.mediaItems, albumItem)
            val isPicture = pageStatus == PageStatus.PAGE_PICTURE
            if (enableCropMode) {
                RouterFacade.build(this, "/picture/crop").setRequestCode(103).putFloat("CROP_IMAGE_RATIO", cropImageRatio)
                    .putString("source_image_file_path", albumItem.filePath).start()
            } else {
                AlbumPreviewActivity.startPreviewWithSelect(this, indexOfSafe, 100, isPicture, requiredImageInfo)
            }
            return
        }
        ToastUtils.showToast(this, resources.getString(AlbumStringIds.file_not_exist))
    }

    /**
     * Publishes the first selected path as a local video, passing this page's extras and source.
     * Nothing happens when the selection is empty or its first path is null. This method does not
     * finish the page itself.
     */
    private fun finishWithArticleResult() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 17.toShort())
        if (redirector != null) {
            redirector.redirect(17.toShort(), this)
            return
        }
        if (selectedMediaHolder.getSelectedPaths().size > 0) {
            VideoPublishHelper.publishLocalVideo(
                getContext(),
                selectedMediaHolder.getSelectedPaths()[0] ?: return,
                intent?.extras,
                from
            )
        }
    }

    /**
     * Reached from the strip's next button and from a -1 preview result, and branches on `from`. A
     * source not listed here only records the report.
     */
    private fun finishWithSelection() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 16.toShort())
        if (redirector != null) {
            redirector.redirect(16.toShort(), this)
            return
        }
        reportNextClick()
        when (from) {
            "from_comment_choose_pic" -> {
                // An empty selection gives an empty path in both extras.
                val path = CollectionUtils.getOrNull(selectedMediaHolder.getSelectedPaths(), 0) ?: ""
                val resultIntent = Intent()
                resultIntent.putExtra("path", path)
                resultIntent.putExtra("src_path", path)
                setResult(-1, resultIntent)
                finish()
            }
            "from_pic_video_weibo_edit", "from_long_video" -> {
                // An image selection sends both path lists from the holder, merged, to
                // `GalleryPhotoApi`. Any other select type goes to `finishWithArticleResult`.
                if (selectedMediaHolder.selectType == MediaSelectType.IMAGE) {
                    val arrayList = ArrayList<String>()
                    arrayList.addAll(selectedMediaHolder.copySelectedPaths())
                    arrayList.addAll(selectedMediaHolder.getSelectedPaths().filterNotNull())
                    Services.get(GalleryPhotoApi::class.java, "_default_impl_", null)?.saveImages(arrayList)
                } else {
                    finishWithArticleResult()
                }
            }
            "from_long_video_choose_cover" -> {
                val selectedPaths = selectedMediaHolder.getSelectedPaths()
                if (!CollectionUtils.isEmpty(selectedPaths)) {
                    // Only the first selected path is used, as the cover, with its pixel size as
                    // the width and height.
                    val coverPath = selectedPaths[0]
                    val imageSize = ImageUtil.getImageSize(coverPath)
                    val bundle = Bundle()
                    bundle.putString("video_cover_local_path", coverPath)
                    bundle.putInt("upload_video_width", imageSize.first)
                    bundle.putInt("upload_video_height", imageSize.second)
                    RxBus.getDefault().publish(ChooseMediaFinishEventExtra(bundle))
                    finish()
                }
            }
            "from_pic_video_article_edit" -> {
                val selectedPaths = selectedMediaHolder.getSelectedPaths()
                when (pageStatus) {
                    PageStatus.PAGE_VIDEO -> finishWithArticleResult()
                    PageStatus.PAGE_PICTURE -> {
                        val resultIntent = Intent()
                        resultIntent.putExtra("selectMode", "image")
                        // imageUploadType falls back to 2 when the starting intent lacks it.
                        resultIntent.putExtra("imageUploadType", getIntent().getIntExtra("imageUploadType", 2))
                        resultIntent.putStringArrayListExtra("images", selectedPaths)
                        // 619 is the result code the article editor expects
                        setResult(619, resultIntent)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Saves a thumbnail of the video, stores its path in `thumbPath`, then emits the item. In
     * `publishVideos` this runs on the IO pool. A null item emits nothing.
     */
    private fun createThumbObservable(albumItem: AlbumItem?): Observable<AlbumItem> {
        val redirector = PatchRedirectCenter.getRedirector(9610, 35.toShort())
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(35.toShort(), this, albumItem) as Observable<AlbumItem>
        }
        return Observable.create<AlbumItem> { subscriber ->
            if (albumItem != null) {
                albumItem.thumbPath = saveVideoThumbnail(albumItem.filePath)
            }
            if (albumItem != null) {
                subscriber.onNext(albumItem)
            }
        }
    }

    /**
     * Reads the video's dimensions into `size` and emits the item. It completes when the item sits
     * at the last index of the current selection.
     */
    private fun createSizeObservable(albumItem: AlbumItem?): Observable<AlbumItem> {
        val redirector = PatchRedirectCenter.getRedirector(9610, 36.toShort())
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(36.toShort(), this, albumItem) as Observable<AlbumItem>
        }
        return Observable.create<AlbumItem> { subscriber ->
            if (albumItem != null) {
                albumItem.size = VideoUtils.getVideoSize(albumItem.filePath)
            }
            if (albumItem != null) {
                subscriber.onNext(albumItem)
                val selectedItems = selectedMediaHolder.selectedItems()
                // For example, with three selected items, completion follows the item at index 2.
                if (CollectionUtils.indexOfSafe(selectedItems, albumItem) == CollectionUtils.countOf(selectedItems) - 1) {
                    subscriber.onCompleted()
                }
            }
        }
    }

    /**
     * Sums the durations of the selected items, skipping nulls. For example, 500, 2300 and 0 give
     * 1000 + 2300 + 0 = 3300; 0 stays 0 because the range starts at 1.
     */
    private fun calculateDurationSum(): Long {
        val redirector = PatchRedirectCenter.getRedirector(9610, 37.toShort())
        if (redirector != null) {
            return redirector.redirect(37.toShort(), this) as Long
        }
        var total = 0L
        for (albumItem in selectedMediaHolder.selectedItems()) {
            if (albumItem == null) {
                continue
            }
            var duration = albumItem.duration
            // Clips shorter than one second count as a full second
            if (duration in 1L..999L) {
                duration = 1000L
            }
            total += duration
        }
        return total
    }

    private fun publishVideos(list: List<AlbumItem?>) {
        val redirector = PatchRedirectCenter.getRedirector(9610, 33.toShort())
        if (redirector != null) {
            redirector.redirect(33.toShort(), this, list)
            return
        }
        // Each item gets a thumbnail and then a size on the IO pool. The observer on the main
        // thread then builds the upload bundle from `filePath`, `thumbPath`, `size` and
        // `duration`.
        Observable.from(list)
            .flatMap { item -> createThumbObservable(item) }
            .flatMap { item -> createSizeObservable(item) }
            .subscribeOn(Schedulers.from(IoThreadPool.getInstance().getExecutor()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AlbumItem?> {
                override fun onNext(item: AlbumItem?) {
                    val redirector = PatchRedirectCenter.getRedirector(9609, 3.toShort())
                    if (redirector != null) {
                        redirector.redirect(3.toShort(), this, item)
                        return
                    }
                    if (item != null) {
                        val bundle = Bundle()
                        bundle.putString("plugin_start_from", "from_upload_video")
                        bundle.putString("video_local_path", item.filePath)
                        bundle.putString("video_cover_local_path", item.thumbPath)
                        // `size.y` fills the height key and `size.x` the width key, each truncated
                        // to Int.
                        bundle.putInt("upload_video_height", item.size.y.toInt())
                        bundle.putInt("upload_video_width", item.size.x.toInt())
                        bundle.putLong("upload_video_duration", item.duration)
                        // The article editor source gets the bundle back through `setResult(619)`
                        // with selectMode video. Other sources hand it to the default
                        // `WeiboPublisher`.
                        if (StringUtil.isSameOrBothEmpty(from, "from_pic_video_article_edit")) {
                            val resultIntent = Intent()
                            resultIntent.putExtra("selectMode", "video")
                            resultIntent.putExtras(bundle)
                            setResult(619, resultIntent)
                        } else {
                            Services.get(WeiboPublisher::class.java, "_default_impl_", null)
                                ?.publish(this@LocalAlbumActivity, bundle)
                        }
                        // `finish` runs on the first item that reaches `onNext`.
                        finish()
                    }
                }

                override fun onCompleted() {
                    val redirector = PatchRedirectCenter.getRedirector(9609, 2.toShort())
                    if (redirector != null) {
                        redirector.redirect(2.toShort(), this)
                    }
                }

                override fun onError(e: Throwable) {
                    val redirector = PatchRedirectCenter.getRedirector(9609, 4.toShort())
                    if (redirector != null) {
                        redirector.redirect(4.toShort(), this, e)
                        return
                    }
                    // A failure at any stage logs the message and shows a retry toast, and the
                    // page stays open.
                    LogFacade.e("LocalAlbumActivity", "视频处理失败: " + e.message)
                    ToastHelper2.getInstance().showFor("视频处理失败，请重试", 1)
                }
            })
    }

    /**
     * Opens photo capture on the picture page and video recording otherwise. When the photo
     * permission request returns false, the grant callback reruns this method.
     */
    fun goToCameraActivity() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 25.toShort())
        if (redirector != null) {
            redirector.redirect(25.toShort(), this)
            return
        }
        val callback = object : PermissionRequest2.PermissionCallback() {
            override fun onPermissionGrant(context: Context, requestCode: Int) {
                val redirector = PatchRedirectCenter.getRedirector(9604, 2.toShort())
                if (redirector != null) {
                    redirector.redirect(2.toShort(), this, context, requestCode)
                    return
                }
                goToCameraActivity()
            }
        }
        if (!PermissionHelper.requestPermissionsWithListener(this, PermissionConfig.commentPublishTakePhoto, callback)) {
            return
        }
        if (pageStatus == PageStatus.PAGE_PICTURE) {
            gotoCameraPhoto()
        } else {
            gotoVideoRecord()
        }
    }

    /**
     * Checks the photo permission again. Crop mode then opens the crop page in take-photo mode
     * (result 103); otherwise the take_photo page opens with result 102.
     */
    private fun gotoCameraPhoto() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 27.toShort())
        if (redirector != null) {
            redirector.redirect(27.toShort(), this)
            return
        }
        val callback = object : PermissionRequest2.PermissionCallback() {
            override fun onPermissionGrant(context: Context, requestCode: Int) {
                val redirector = PatchRedirectCenter.getRedirector(9605, 2.toShort())
                if (redirector != null) {
                    redirector.redirect(2.toShort(), this, context, requestCode)
                    return
                }
                gotoCameraPhoto()
            }
        }
        if (!PermissionHelper.requestPermissionsWithListener(this, PermissionConfig.commentPublishTakePhoto, callback)) {
            return
        }
        if (enableCropMode) {
            RouterFacade.build(this, "/picture/crop").setRequestCode(103).putFloat("CROP_IMAGE_RATIO", cropImageRatio)
                .putBoolean("key_take_photo", true).start()
        } else {
            RouterFacade.build(this, "/comment/newsdetail/image/preview").setRequestCode(102)
                .putString("action", "take_photo").start()
        }
    }

    /**
     * Needs the weiboCamera permission, and its grant callback returns to `goToCameraActivity`,
     * which checks the photo permission again before recording. It starts `CameraActivity` with
     * the source tag and result 101.
     */
    private fun gotoVideoRecord() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 26.toShort())
        if (redirector != null) {
            redirector.redirect(26.toShort(), this)
            return
        }
        val callback = object : PermissionRequest2.PermissionCallback() {
            override fun onPermissionGrant(context: Context, requestCode: Int) {
                val redirector = PatchRedirectCenter.getRedirector(9606, 2.toShort())
                if (redirector != null) {
                    redirector.redirect(2.toShort(), this, context, requestCode)
                    return
                }
                goToCameraActivity()
            }
        }
        if (!PermissionHelper.requestPermissionsWithListener(this, PermissionConfig.weiboCamera, callback)) {
            return
        }
        val cameraIntent = Intent(this, CameraActivity::class.java)
        cameraIntent.putExtra("album_start_from", from)
        cameraIntent.addFlags(268435456)
        startActivityForResult(cameraIntent, 101)
    }

    /**
     * With `true`: when the current url is from_upload_video, it first sends `WeiboPublisher` a
     * bundle with empty paths and zero size and duration, then closes. With `false`: it publishes
     * the selected videos through `publishVideos`.
     */
    private fun onExitPage(isExit: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(9610, 32.toShort())
        if (redirector != null) {
            redirector.redirect(32.toShort(), this, isExit)
            return
        }
        if (isExit) {
            if (StringUtil.isSameOrBothEmpty(UrlConfig.getCurrentUrl(), "from_upload_video")) {
                val bundle = Bundle()
                bundle.putString("plugin_start_from", from)
                bundle.putString("video_local_path", "")
                bundle.putString("video_cover_local_path", "")
                bundle.putInt("upload_video_height", 0)
                bundle.putInt("upload_video_width", 0)
                bundle.putLong("upload_video_duration", 0L)
                Services.get(WeiboPublisher::class.java, "_default_impl_", null)?.publish(this, bundle)
            }
            finish()
        } else {
            publishVideos(selectedMediaHolder.selectedItems())
        }
    }

    override fun isStatusBarLightMode(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(9610, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this) as Boolean
        }
        return false
    }

    /**
     * Returns the activity itself, which `initView` and `finishWithArticleResult` pass on as the
     * context.
     */
    override fun getContext(): Context {
        val redirector = PatchRedirectCenter.getRedirector(9610, 43.toShort())
        if (redirector != null) {
            return redirector.redirect(43.toShort(), this) as Context
        }
        return this
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(9610, 66.toShort())
        if (redirector != null) {
            return redirector.redirect(66.toShort(), this, motionEvent) as Boolean
        }
        // `EventCollector` sees each touch twice: before normal dispatch, and after it together
        // with the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true)
        val dispatchTouchEvent = super.dispatchTouchEvent(motionEvent)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        val redirector = PatchRedirectCenter.getRedirector(9610, 65.toShort())
        if (redirector != null) {
            redirector.redirect(65.toShort(), this, configuration)
            return
        }
        super.onConfigurationChanged(configuration)
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration)
    }

    /**
     * A null path only logs and shows a toast. The article editor source gets the single cropped
     * path through `AlbumResultUtils` and the page closes; other sources save it through
     * `GalleryPhotoApi`.
     */
    private fun onCropResult(path: String?) {
        val redirector = PatchRedirectCenter.getRedirector(9610, 29.toShort())
        if (redirector != null) {
            redirector.redirect(29.toShort(), this, path)
            return
        }
        if (path == null) {
            LogFacade.e("LocalAlbumActivity", "裁剪后的路径找不到}")
            ToastHelper2.getInstance().showFor("找不到文件，请重试", 1)
            return
        }
        val arrayList: MutableList<String> = ArrayList()
        arrayList.add(path)
        if (from == "from_pic_video_article_edit") {
            val images = ArrayList<String>()
            images.addAll(arrayList)
            AlbumResultUtils.setResultImages(this, images)
            finish()
        } else {
            Services.get(GalleryPhotoApi::class.java, "_default_impl_", null)?.saveImages(arrayList)
        }
    }

    /**
     * Reads the options from the extras when present. It then always builds `folderLoader`, starts
     * the first presenter load and creates `folderSelector`, even when there are no extras.
     */
    private fun readIntentExtras() {
        val redirector = PatchRedirectCenter.getRedirector(9610, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this)
            return
        }
        val extras = intent?.extras
        if (extras != null) {
            defaultPageStatus = if (extras.getInt("key_default_page", 1) == 2) PageStatus.PAGE_PICTURE else PageStatus.PAGE_VIDEO
            requiredImageInfo = extras.getSerializable("key_selected_image_info") as? RequiredImageInfo
            enableCropMode = extras.getBoolean("enable_crop_mode")
            cropImageRatio = extras.getFloat("CROP_IMAGE_RATIO")
            // Crop mode forces 2, ignoring album_select_mode; otherwise a missing extra gives 1.
            selectMode = if (!enableCropMode) extras.getInt("album_select_mode", 1) else 2
            val startFrom = extras.getString("album_start_from")
            from = startFrom
            // `UrlConfig` records the start source as the last url and the location extra as the
            // current url; `initView` and `onExitPage` read the current url.
            UrlConfig.setLastUrl(startFrom ?: "")
            UrlConfig.setCurrentUrl(extras.getString("location", ""))
        }
        folderLoader = AlbumFolderLoader(this, this, selectMode)
        // Picture mode loads type 1 and otherwise type 3. `folderSelector` is built below with the
        // same type, so the folders and the grid start on one media type.
        val mediaType = if (isPictureMode()) 1 else 3
        // Null extras are replaced by an empty `Bundle`, so the presenter always receives one.
        presenter.loadData(mediaType, folderLoader.getCurrentFolder(), extras ?: Bundle())
        folderSelector = AlbumFolderSelector(this, mediaType, folderLoader, presenter, FolderViews(this))
    }
}
