/*
 * Opens the avatar photo chooser through the PublishHelper selection dialog. As a
 * PlayerController, onVisibilityChanged opens it in CP mode and dismiss opens it in normal mode.
 * gotoSelectPhoto needs a live FragmentActivity. Only in CP mode does it pass a take-photo action
 * that routes to the avatar edit page. The gallery action may first request gallery permission,
 * then openAvatarEditor sends CP users to the router edit page and everyone else to
 * UserProfileCorpImageActivity, both with the select_photo action.
 */
package com.tencent.news.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.tencent.news.PlayerController
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.publish.api.PublishHelper
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.my.profile.UserProfileCorpImageActivity
import com.tencent.news.utils.permission.PermissionConfig
import com.tencent.news.utils.permission.PermissionHelper
import com.tencent.news.utils.permission.PermissionRequest2

@Service
class SelectAvatarService: PlayerController {
    /**
     * The visible flag is ignored, so every visibility change opens the CP variant.
     */
    override fun onVisibilityChanged(visible: Boolean) = gotoSelectPhoto(true)

    override fun dismiss() = gotoSelectPhoto(false)

    fun gotoSelectPhoto(isCp: Boolean) {
        // Returns without showing anything when there is no alive activity or it is not a
        // FragmentActivity.
        val context = ActivityMonitor.getCurrentAliveActivity()
        if (context !is FragmentActivity) return
        require(PublishHelper::class.java.isInterface) { "receiver must be interface" }
        // Single-item picker with no preset items; the system picker is requested. Arguments go
        // in PublishHelper.showSelectDialog's order.
        Services.call(PublishHelper::class.java, "_default_impl_", null)
            .showSelectDialog(
                { emptyList() },
                1,
                { false },
                false,
                { context },
                true,
                if (isCp) {
                    {
                        RouterFacade.requestFromString(context, "/user/my/profile/avatar/edit")
                            .withString("key_action", "take_photo")
                            .withBoolean("IS_CP_PORTRAIT", true)
                            .navigate()
                    }
                } else {
                    // Non-CP callers pass no take-photo handler.
                    null
                },
                {
                    // With the remote switch on, a false result from the permission request leaves
                    // the lambda, and the editor then opens only from onPermissionGrant. When the
                    // request returns true, or the switch is off, the editor opens directly.
                    if (RDConfig.getSwitch("enable_check_permission_select", false)) {
                        if (!PermissionHelper.requestPermissionsWithListener(context, PermissionConfig.editProfileChoosePhotoGallery, object : PermissionRequest2.PermissionCallback() {
                            override fun onPermissionGrant(context: Context, requestCode: Int) {
                                // This context is the callback's parameter, which shadows the
                                // activity captured outside.
                                openAvatarEditor(isCp, context)
                            }
                        })) return@showSelectDialog
                    }
                    openAvatarEditor(isCp, context)
                }
            )
    }

    private fun openAvatarEditor(isCp: Boolean, context: Context) {
        if (isCp) {
            RouterFacade.requestFromString(context, "/user/my/profile/avatar/edit")
                .withString("key_action", "select_photo")
                .withBoolean("IS_CP_PORTRAIT", true)
                .navigate()
        } else {
            // Non-CP users go straight to the crop activity instead of the router path, and no
            // portrait flag is sent.
            UserProfileCorpImageActivity.gotoThisActivity(context, "select_photo")
        }
    }
}
