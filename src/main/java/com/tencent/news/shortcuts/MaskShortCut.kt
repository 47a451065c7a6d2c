/*
 * Turns a recommended app item into a pinned launcher shortcut, either directly or by first
 * downloading the app. The entry points addShortcutFromJson and addShortcutForItem lead to
 * requestAddShortcut, which checks the shortcut permission status and calls tryAddShortcut. That
 * function looks up the package in the ShortCutMapping config and may load an icon, then ends in
 * createShortcut, which builds a ShortcutInfoCompatV2 and asks ShortcutManager to pin it. Each
 * entry point reports a Boolean through its Action1 callback, where true means a request was
 * started rather than confirming the shortcut exists.
 */
package com.tencent.news.shortcuts

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompatV2

import com.tencent.fresco.common.references.CloseableReference
import com.tencent.fresco.datasource.DataSource
import com.tencent.fresco.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.tencent.fresco.imagepipeline.image.CloseableImage
import com.tencent.news.bonbon.shortcut.core.ShortcutManager
import com.tencent.news.bonbon.shortcut.setting.ShortcutPermission
import com.tencent.news.download.filedownload.util.FileDownloadHelper
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.HotAppListItem
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.component.DefaultRouterComponent
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.res.ResIdsTertiary
import com.tencent.news.tad.business.ui.shortcut.ShortcutImageLoader
import com.tencent.news.utils.config.ConfigAccessor.getConfig
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.tip.ToastHelper2

import org.json.JSONObject

import rx.functions.Action1

/**
 * 发起添加桌面快捷方式的请求。
 * 1.如果本来就有系统权限，检测缓存的scheme list，发起添加快捷方式请求；
 * 2.如果没有系统权限，弹框指导用户打开系统权限。
 *
 * @param context Context
 * @param item 将被添加到桌面的item
 */
internal fun requestAddShortcut(context: Context?, item: HotAppListItem?, action: Action1<Boolean>?) {
    // A null context or null item ends the request at once with false, before any permission check
    // is made.
    val contextRef = context ?: run {
        action?.call(false)
        return
    }
    val itemRef = item ?: run {
        action?.call(false)
        return
    }
    // The status alone picks the branch: 0 adds and shows a success toast, 1 or 2 adds and then
    // shows the permission guide, and any other value shows the guide without trying to add.
    val status = ShortcutPermission.getStatus(contextRef)

    when (status) {
        // 直接添加，成功时提示
        0 -> {
            val result = tryAddShortcut(contextRef, itemRef.apkName, itemRef.name)
            if (result) {
                ToastHelper2.getInstance().showWithDuration("添加桌面成功", Toast.LENGTH_LONG)
            }
            action?.call(result)
        }

        // 尝试添加，并提示用户确认权限
        1, 2 -> {
            val result = tryAddShortcut(contextRef, itemRef.apkName, itemRef.name)
            if (result) {
                // The guide is shown only after an attempt was started, telling the user to check
                // the permission in case the shortcut does not appear.
                showPermissionGuide(contextRef,
                        "正在尝试添加桌面",
                        "若添加失败，请前往系统设置，为示例应用打开“创建桌面快捷方式”的权限")
            }
            action?.call(result)
        }

        // 无法添加，引导用户打开权限
        else -> {
            showPermissionGuide(contextRef,
                    "添加桌面失败",
                    "请前往系统设置，为示例应用打开“创建桌面快捷方式”的权限")
            action?.call(false)
        }
    }

}

/**
 * 尝试添加快捷方式
 * @param context
 * @param pkgName 包名
 * @param defaultName 默认名字
 * @return 返回是否有可能成功
 */
private fun tryAddShortcut(context: Context, pkgName: String, defaultName: String): Boolean {
    // Each early false means nothing was requested: a blank package, no loaded mapping config, no
    // entry for the package, or an entry without a scheme, which is needed because it becomes the
    // shortcut intent's data.
    if (TextUtils.isEmpty(pkgName)) {
        return false
    }
    val mapping = getConfig(ShortCutMapping::class.java) ?: return false
    val config = mapping.findConfig(pkgName) ?: return false
    if (config.scheme.isNullOrEmpty()) {
        return false
    }
    // An empty or null configured name falls back to defaultName; for example, a config name of ""
    // with defaultName "Foo" labels the shortcut "Foo".
    val name = config.name?.takeIf { it.isNotEmpty() } ?: defaultName
    val url = config.iconUrl
    if (url.isNullOrEmpty()) {
        // 如果配置的图标url为空，则使用系统默认图标
        createShortcut(config, context, pkgName, name, null)
        return true
    }
    // 尝试下载图标然后发起添加到桌面请求
    Services.get(ShortcutImageLoader::class.java)!!.loadImage(
        context, url, object : BaseBitmapDataSubscriber() {
            override fun getRequestUrl(): String = url
            // On this path the shortcut is created only here, after the image arrives
            // asynchronously, and a null bitmap creates nothing.
            override fun onNewResultImpl(bitmap: Bitmap?) {
                bitmap ?: return
                val drawable = BitmapDrawable(context.resources, bitmap)
                addShortcutWithDrawable(config, context, pkgName, name, drawable)
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {

            }
        }
    )
    // Returns true as soon as the image load is requested, before any bitmap arrives, so callers
    // learn only that an attempt began.
    return true
}

private fun addShortcutWithDrawable(config: ShortCutMapping.Config, context: Context, pkgName: String, name: String, drawable: Drawable?) {
    createShortcut(config = config, context, pkgName, name, drawable)
}

private fun createShortcut(config: ShortCutMapping.Config, context: Context, pkgName: String, name: String, drawable: Drawable?) {
    val intent = Intent()
    // 获取跳转类名
    val comp = DefaultRouterComponent.findComponent("/redirect") ?: return
    val clzName = comp.name ?: return
    // The intent explicitly targets the class registered for the /redirect route and carries the
    // config scheme as its data. If that route has no component or class name, no shortcut is
    // requested and the caller has still been told true.
    intent.setClassName(context, clzName)
    intent.data = Uri.parse(config.scheme)
    // A null drawable, as on the no-icon-URL path, falls back to a bundled resource icon.
    val shortcutInfo = ShortcutInfoCompatV2.Builder(context, pkgName)
            .setShortLabel(name)
            .iconShapeWithLauncher(true)
            .autoCreateWithSameName(true)
            .updateIfExist(true)
            .setIcon(drawable ?: ContextCompat.getDrawable(context, ResIdsTertiary.resId2131623936))
            .setIntent(intent)
            .build()
    ShortcutManager.getInstance().requestPinShortcut(context, shortcutInfo)
}

/**
 * 指导用户添加桌面快捷方式
 */
private fun showPermissionGuide(context: Context, title: String, message: String) {
    // The guide dialog is shown through ShortcutImageLoader with two callbacks. The first opens
    // ShortcutManager's own guide, and the second opens a web guide page through the router.
    Services.get(ShortcutImageLoader::class.java)!!.loadImageWithCallbacks(
            context,
            title,
            message,
            {
                ShortcutManager.getInstance().showGuide(context)
            }, {
        RouterFacade.requestFromString(context, "https://h5.ssp.example/static/web/websites/bongame/OperationGuide.html").start()
    })
}

/**
 * 推荐 - 添加快捷方式
 * 远程配置 disable_short_cut_downaload 为1时直接请求添加桌面快捷方式，
 * 否则下载该应用并上报
 */
internal fun addShortcutForItem(context: Context?, item: HotAppListItem?, action: Action1<Boolean>) {
    // The remote flag defaults to 1, so when no remote value is set the shortcut is requested
    // directly and no download starts.
    if (RemoteValueConfig.getRemoteInt(
            "disable_short_cut_downaload",
            1
        ) == 1
    ) {
        requestAddShortcut(context, item, action)
    } else {
        // The download path needs a non-null item that passes isllegalForAppType. It registers the
        // item, starts the download by id, reports a beacon event, and answers true without
        // waiting for the download.
        if (item != null && item.isllegalForAppType()) {
            FileDownloadHelper.addHotAppItem(item)
            FileDownloadHelper.downloadHotAppById(
                context,
                513,
                item.id,
                true,
                ::onShortcutDownloadResult
            )
            // beacon
            BeaconEventBuilder("add_desktop_start_shortcut")
                .put2("shortcut_id", item.apkName)
                .put2("shortcut_name", item.name)
                .put2("shortcut_url", item.url)
                .report()
            action.call(true)
        } else {
            action.call(false)
        }
    }

}

private fun onShortcutDownloadResult(url: String, fileSize: Int, vid: Long, sendTime: Long) {


}

/**
 * 从Json对象添加快捷方式
 */
internal fun addShortcutFromJson(context: Context?, jsonObject: JSONObject?, action: Action1<Boolean>) {
    // A null object gives false. Otherwise the object is serialized to a string and parsed with
    // Gson, and any exception from parsing or from the following add call also gives false.
    jsonObject ?: run {
        action.call(false)
        return
    }
    try {
        val item = GsonProvider.getGsonInstance().fromJson(jsonObject.toString(), HotAppListItem::class.java)
        addShortcutForItem(context, item, action)
    } catch (e: Exception) {
        action.call(false)
    }
}
