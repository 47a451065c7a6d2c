/*
 * Implements the nickname service by building a NickSettingDialog and showing it with id 928. The
 * scene and from values are passed in as fragment arguments and also as properties, and both
 * callbacks are attached before the dialog is shown.
 */
package com.tencent.news

import android.content.Context
import androidx.core.os.bundleOf
import com.tencent.news.dialog.showDialog
import com.tencent.news.module.comment.view.dialog.NickSettingDialog
import com.tencent.news.qnrouter.annotation.Service

@Service(service = CommentModuleK::class)
class NickSettingServiceImpl : CommentModuleK {
    override fun showNickSetting(
        context: Context,
        scene: String,
        from: String,
        failCallback: ((String, String?) -> Unit)?,
        successCallback: ((String, String) -> Unit)?
    ) {
        // Each call builds a new dialog, and nothing is kept between calls.
        val fragment = NickSettingDialog().apply {
            arguments = bundleOf(
                "SCENE" to scene,
                "FROM" to from
            )
            // The scene and from values are held both in the arguments Bundle and on the dialog's
            // own fields.
            this.scene = scene
            this.from = from
            this.failCallback = failCallback
            this.successCallback = successCallback
        }
        val id = 928
        fragment.showDialog(context, id)
    }
}
