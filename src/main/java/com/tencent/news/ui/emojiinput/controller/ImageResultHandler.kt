/*
 * Handles activity results by attaching a newly taken photo to the attachment area. It acts only
 * on an OK result with request code 130, which is the code PublishBarView uses when it opens the
 * photo route. It converts the returned picture path into an upload path and gives both paths to
 * the PhotoAttachmentFragment hosted in the activity.
 */
package com.tencent.news.ui.emojiinput.controller

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.tencent.news.imageupload.ImageUploadHelper
import com.tencent.news.res.ResIds
import com.tencent.news.topic.pubweibo.view.PhotoAttachmentFragment

/**
 * 处理拍照返回后把图片添加到附件区域的逻辑。
 */
object ImageResultHandler {
    @JvmStatic
    fun handleActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            130 -> attachSelectedImage(activity, data)
        }
    }

    @JvmStatic
    fun attachSelectedImage(activity: FragmentActivity, data: Intent?) {
        // A missing intent or a missing "src_path" extra gives an empty string rather than null.
        val picPath = data?.getStringExtra("src_path").orEmpty()
        val uploadPath = ImageUploadHelper.prepareImageForUpload(picPath, null)
        // A null or empty upload path stops here, so nothing is attached.
        if (uploadPath.isNullOrEmpty()) return

        val attachmentFragment = activity.supportFragmentManager.findFragmentById(ResIds.attachmentFragmentContainer)
            // If the container is empty or holds another fragment type, the photo is dropped
            // silently.
            as? PhotoAttachmentFragment ?: return
        attachmentFragment.resetAndAddImage(uploadPath, picPath, true)
        return
    }
}
