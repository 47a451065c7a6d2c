/*
 * Shows a chooser dialog with take photo, record video, local album and cancel options, and sends
 * each choice to a preview, camera or album page. onCreateDialog inflates the layout, keeps the
 * option views in fields and wires their clicks to the companion handlers, which pass the fragment
 * back in. Take-photo and album clicks run the host's callback when one was given. Otherwise they
 * go through a permission request and then a router request built from the constructor values.
 * Each opener that starts a page then dismisses the dialog with state loss allowed.
 */
package com.tencent.news.topic.pubweibo.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tencent.news.publish.PublishLayoutIds
import com.tencent.news.publish.PublishViewIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.permission.PermissionConfig
import com.tencent.news.utils.permission.PermissionHelper
import com.tencent.news.utils.permission.PermissionRequest2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment

/**
 * The constructor values are copied into properties in init. The two providers are functions, so
 * the image list and the Activity are read when an option is clicked, not when the fragment is
 * built.
 */
class PreAddResDialogFragment(
    requireImgPaths: () -> List<String>,
    maxCount: Int,
    onlyVideo: (ArrayList<String>) -> Boolean,
    defaultShowVideo: Boolean,
    getActivity: () -> Activity,
    disableRecordVideo: Boolean,
    onTakePhoto: (() -> Unit)?,
    onLocalAlbum: (() -> Unit)?
) : ReportAndroidXDialogFragment() {
    val imagePathsProvider: () -> List<String>
    /**
     * Passed to the album page as its image limit.
     */
    var maxCount: Int
    val videoOnlyChecker: (ArrayList<String>) -> Boolean
    /**
     * Consulted only in openAlbum, and only when the selection is empty and not flagged by the
     * checker, to choose the start page.
     */
    var defaultShowVideo: Boolean
    val activityProvider: () -> Activity
    /**
     * When true, onCreateDialog hides both the record-video option and its divider.
     */
    var disableRecordVideo: Boolean
    /**
     * When set, a take-photo click runs this instead of the built-in permission and preview-page
     * flow, then dismisses the dialog.
     */
    var takePhotoCallback: (() -> Unit)?
    var localAlbumCallback: (() -> Unit)?
    var takePhotoView: TextView? = null
    var recordVideoView: TextView? = null
    var recordVideoDivider: View? = null
    var localAlbumView: TextView? = null
    var cancelView: TextView? = null

    init {
        this.imagePathsProvider = requireImgPaths
        this.maxCount = maxCount
        this.videoOnlyChecker = onlyVideo
        this.defaultShowVideo = defaultShowVideo
        this.activityProvider = getActivity
        this.disableRecordVideo = disableRecordVideo
        this.takePhotoCallback = onTakePhoto
        this.localAlbumCallback = onLocalAlbum
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = ReportDialog(requireActivity(), ResourceIdSubset.dialogTheme)
        dialog.setContentView(PublishLayoutIds.preAddResDialog)
        // A touch outside the content closes the dialog, as the cancel button does.
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.let { window ->
            window.setLayout(-1, -1)
            window.setBackgroundDrawableResource(17170445)
        }
        // Each lookup stores the view in its field first; the safe call then skips the listener if
        // findViewById found nothing.
        dialog.findViewById<TextView>(PublishViewIds.takePhoto).also {
            takePhotoView = it
        }?.setOnClickListener { onTakePhotoClick(this, it) }
        dialog.findViewById<TextView>(PublishViewIds.recordVideo).also {
            recordVideoView = it
        }
        dialog.findViewById<View>(PublishViewIds.recordVideoDivider).also {
            recordVideoDivider = it
        }
        // The divider is toggled together with the option, so no lone separator is left when
        // recording is disabled.
        ViewUtils.setVisibleOrGone(recordVideoView, !disableRecordVideo)
        ViewUtils.setVisibleOrGone(recordVideoDivider, !disableRecordVideo)
        recordVideoView?.setOnClickListener { onRecordVideoClick(this, it) }
        dialog.findViewById<TextView>(PublishViewIds.localAlbum).also {
            localAlbumView = it
        }?.setOnClickListener { onLocalAlbumClick(this, it) }
        dialog.findViewById<TextView>(ResIds.cancelButton).also {
            cancelView = it
        }?.setOnClickListener { onCancelClick(this, it) }
        return dialog
    }

    fun openTakePhoto() {
        // On grant the callback re-enters openTakePhoto through the companion, so the whole method
        // runs again, including the permission check.
        val callback = object : PermissionRequest2.PermissionCallback() {
            override fun onPermissionGrant(context: Context, requestCode: Int) {
                openTakePhotoWithPermission(this@PreAddResDialogFragment)
            }
        }
        // A false result means permission is not available yet. The dialog closes, and the page
        // opens only on a later call, such as the one the grant callback makes.
        if (!PermissionHelper.requestPermissionsWithListener(activityProvider.invoke(), PermissionConfig.editProfileSaveTokenPhoto, callback)) {
            dismissAllowingStateLoss()
            return
        }
        // The action flag is put on a temporary Intent so that it reaches the request as a Bundle
        // of extras.
        RouterFacade.requestFromString(activityProvider.invoke(), "/comment/newsdetail/image/preview")
            .putExtras(Intent().apply {
                putExtra("action", "take_photo")
            }.extras)
            .setRequestCode(130)
            .go()
        dismissAllowingStateLoss()
    }

    fun openCamera() {
        val callback = object : PermissionRequest2.PermissionCallback() {
            override fun onPermissionGrant(context: Context, requestCode: Int) {
                openCameraWithPermission(this@PreAddResDialogFragment)
            }
        }
        // Same grant-and-re-enter pattern as openTakePhoto, using the camera permission set.
        if (!PermissionHelper.requestPermissionsWithListener(activityProvider.invoke(), PermissionConfig.weiboCamera, callback)) {
            dismissAllowingStateLoss()
            return
        }
        RouterFacade.requestFromString(activityProvider.invoke(), "/picture/camera")
            .putString("album_start_from", "from_pic_video_weibo_edit")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setRequestCode(101)
            .go()
        dismissAllowingStateLoss()
    }

    fun openAlbum() {
        // The selection is read and copied before the permission request. The checker and the
        // album page both get this ArrayList snapshot of the provider's list.
        val list = imagePathsProvider.invoke()
        val selectedPaths = ArrayList(list)
        val callback = object : PermissionRequest2.PermissionCallback() {
            override fun onPermissionGrant(context: Context, requestCode: Int) {
                openAlbumWithPermission(this@PreAddResDialogFragment)
            }
        }
        if (!PermissionHelper.requestPermissionsWithListener(activityProvider.invoke(), PermissionConfig.commentPublishTakePhotoGallery, callback)) {
            // Here a false result returns without dismissing, so the chooser stays on screen until
            // the grant callback re-enters.
            return
        }
        val request = RouterFacade.requestFromString(activityProvider.invoke(), "/picture/album")
            .putInt("album_select_mode", 3)
            .putString("album_start_from", "from_pic_video_weibo_edit")
            .putInt("image_max_count", maxCount)
            .putBoolean("enable_crop_mode", false)
            .putFloat("CROP_IMAGE_RATIO", 0.0f)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Open the photo page with the current selection unless only videos are chosen,
        // or nothing is chosen and the video page is the default.
        if (!videoOnlyChecker(selectedPaths) && (CollectionUtils.sizeOrZero(selectedPaths) != 0 || !defaultShowVideo)) {
            // Example: an empty selection with defaultShowVideo true gives !false && (false ||
            // false), so the else branch starts on page 1 with no list. One chosen image that the
            // checker does not flag gives page 2 with that list attached.
            request.putSerializable("already_select_photo_list", selectedPaths)
            request.putInt("key_default_page", 2)
        } else {
            request.putInt("key_default_page", 1)
        }
        // The request is sent only after its start page is set; the dialog closes afterwards.
        request.go()
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * These wrappers let the permission callbacks and click listeners reach the fragment's
         * methods, with the fragment passed in explicitly.
         */
        fun openTakePhotoWithPermission(dialog: PreAddResDialogFragment) {
            dialog.openTakePhoto()
        }

        fun openCameraWithPermission(dialog: PreAddResDialogFragment) {
            dialog.openCamera()
        }

        fun openAlbumWithPermission(dialog: PreAddResDialogFragment) {
            dialog.openAlbum()
        }

        /**
         * Each click handler places its work between onViewClickedBefore and onViewClicked on the
         * same view, so these two calls wrap any navigation or dismissal.
         */
        fun onTakePhotoClick(dialog: PreAddResDialogFragment, v: View) {
            EventCollector.getInstance().onViewClickedBefore(v)
            // With a host callback the dialog only dismisses; the permission request and the
            // preview page are skipped.
            if (dialog.takePhotoCallback != null) {
                dialog.takePhotoCallback?.invoke()
                dialog.dismissAllowingStateLoss()
            } else {
                dialog.openTakePhoto()
            }
            EventCollector.getInstance().onViewClicked(v)
        }

        fun onRecordVideoClick(dialog: PreAddResDialogFragment, v: View) {
            EventCollector.getInstance().onViewClickedBefore(v)
            // Recording has no host-callback override and always goes through openCamera.
            dialog.openCamera()
            EventCollector.getInstance().onViewClicked(v)
        }

        fun onLocalAlbumClick(dialog: PreAddResDialogFragment, v: View) {
            EventCollector.getInstance().onViewClickedBefore(v)
            // Same override rule as take photo, using localAlbumCallback.
            if (dialog.localAlbumCallback != null) {
                dialog.localAlbumCallback?.invoke()
                dialog.dismissAllowingStateLoss()
            } else {
                dialog.openAlbum()
            }
            EventCollector.getInstance().onViewClicked(v)
        }

        fun onCancelClick(dialog: PreAddResDialogFragment, v: View) {
            EventCollector.getInstance().onViewClickedBefore(v)
            // Cancel closes the dialog without starting any page.
            dialog.dismiss()
            EventCollector.getInstance().onViewClicked(v)
        }
    }
}
