/*
 * Launches an Activity for a router request and reports the outcome through a ChainCallback.
 * start4 builds an explicit or package-scoped Intent with buildIntent. tryLaunch then checks
 * canResolve and calls launchActivity, turning the outcome into 200 or 404, and a 404 without an
 * alias path triggers one retry with the package removed and a default VIEW action.
 * finishOnSuccess is copied from the request before any launch, and canResolve reads it, so it
 * must be set before tryLaunch runs. The final code is written into the intent and decides between
 * onSuccess and onError.
 */
package com.tencent.news.qnrouter.component.starter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.tencent.news.chain.ChainCallback
import com.tencent.news.qnrouter.base.ErrorCode
import com.tencent.news.qnrouter.component.ComponentCandidate
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.startup.hook.PrivacyMethodHookHelper

open class ActivityStarter: ComponentStarter {

    /**
     * Overwritten from the request on each start4 call and read by canResolve; while it is false,
     * canResolve skips the package query and reports true.
     */
    var finishOnSuccess = false


    override fun start4(request: ComponentRequest, candidate: ComponentCandidate?, callback: ChainCallback<Intent>) {
        try {
            val intent = buildIntent(request, candidate)
            finishOnSuccess = request.isFinishOnSuccess
            val fromAliasPath = request.hasAliasPath

            var resultCode = tryLaunch(request.context, intent, request)

            // A failed first attempt is retried once, and only for in-app targets: clearing the
            // package and defaulting the action to VIEW lets resolution reach handlers outside the
            // app's own package.
            if (resultCode == 404 && !fromAliasPath) {
                // 拨起失败，去掉包名后尝试换一种方式
                intent.setPackage(null)
                if (TextUtils.isEmpty(intent.action)) {
                    intent.action = Intent.ACTION_VIEW
                }

                resultCode = tryLaunch(request.context, intent, request)
            }
            // The code is stored on the intent before the branch, so a successful caller can read
            // 200 from this extra.
            intent.putExtra("_r_result_code_", resultCode)

            if (resultCode != 0 && resultCode != 200) {
                callback.onError(RouterException(resultCode, ErrorCode.describeCode(resultCode)))
            } else {
                callback.onSuccess(intent)
            }
        } catch (e: SecurityException) {
            // SecurityException maps to 403, and any other exception maps to 600 with the stack
            // trace as the message.
            callback.onError(RouterException(403, ErrorCode.describeCode(403)))
        } catch (e: Exception) {
            callback.onError(RouterException(600, Log.getStackTraceString(e)))
            Log.e("Router", e.message, e)
        }
    }

    /**
     * 判断能否拨起
     */
    fun canResolve(context: Context, intent: Intent): Boolean {
        return !finishOnSuccess || queryActivities(context, intent).isNotEmpty()
    }

    fun buildIntent(request: ComponentRequest, candidate: ComponentCandidate?): Intent {
        val intent = Intent()
        val uri = request.uri
        if (request.flags != 0) {
            intent.setFlags(request.flags)
        }
        if (!request.isExtrasLocked) {
            intent.putExtras(request.extras)
        }
        val pkg = resolvePackageName(request)
        intent.setPackage(pkg)
        intent.data = uri
        // With a candidate, the intent names the component directly. Otherwise the first activity
        // matching the package-scoped intent is looked up; if one is found, the extras are cleared
        // and the package is dropped, and when that activity is the calling context's own class
        // the URI scheme is blanked.
        if(candidate != null) {
            intent.setClassName(pkg, candidate.name)
        } else {
            val infos = queryActivities(request.context, intent)
            val info = if (infos.isNotEmpty()) infos[0] else null
            info?.let {
                if (null != intent.extras) {
                    intent.extras!!.clear()
                }
                intent.setPackage(null)
                val activityInfo = it.activityInfo
                if (activityInfo != null && TextUtils.equals(activityInfo.name, request.context.javaClass.name)) {
                    intent.data = uri.buildUpon()?.scheme("")?.build()
                }
            }
        }
        return intent
    }

    @Throws(ActivityNotFoundException::class, SecurityException::class)
    fun launchActivity(context: Context, intent: Intent, request_code: Int, options: Bundle?, anim_enter: Int, anim_exit: Int) {
        if (context is Activity) {
            // A request code of -1 means a plain start, and any other value uses
            // startActivityForResult; transitions are overridden only when both animation ids are
            // non-negative.
            if (request_code == -1) {
                context.startActivity(intent, options)
            } else {
                context.startActivityForResult(intent, request_code, options)
            }
            if (anim_enter >= 0 && anim_exit >= 0) {
                context.overridePendingTransition(anim_enter, anim_exit)
            }
        } else {
            // Android requires a new task when an activity is started from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent, options)
        }
    }

    fun queryActivities(context: Context, intent: Intent): List<ResolveInfo> {
        return PrivacyMethodHookHelper.queryIntentActivities(context.packageManager, intent, PackageManager.GET_META_DATA)
    }

    fun resolvePackageName(request: ComponentRequest): String {
        // A non-empty aliasPath is used as the target package for cross-app launches, while a null
        // or empty one falls back to the caller's own package name.
        val context = request.context
        // 跨App拨起
        val pkg: String = if (request.aliasPath.isNullOrEmpty()) {
            context.packageName
        } else {
            request.aliasPath!!
        }
        return pkg
    }

    fun tryLaunch(context: Context, intent: Intent, request: ComponentRequest): Int {
        // Returns 200 once launchActivity returns, and 404 when canResolve fails or
        // ActivityNotFoundException is thrown; a SecurityException propagates to start4.
        if (canResolve(context, intent)) {
            try {
                launchActivity(context, intent, request.requestCode, request.resultBundle,
                        request.inAnimation, request.outAnimation)
                return 200
            } catch (e: ActivityNotFoundException) {
                // 找不到可拨起的页面，按未找到处理
            }
        }
        return 404
    }
}
