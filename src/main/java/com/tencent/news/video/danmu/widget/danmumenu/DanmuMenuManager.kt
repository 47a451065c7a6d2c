/*
 * Keeps the current danmu menu behind a weak reference, so this process-wide object never keeps a
 * menu or its Context alive by itself. showMenu reuses the cached menu only if it is still
 * reachable and was built for the same context. Otherwise it builds and caches a new
 * DanmuMenuView, then binds the model either way. hideMenu asks any live menu to remove itself.
 */
package com.tencent.news.video.danmu.widget.danmumenu

import android.content.Context
import java.lang.ref.WeakReference
import com.tencent.news.video.danmu.model.DanmuModel2

/**
 * 持有当前的弹幕菜单，上下文变化时重新创建
 */
object DanmuMenuManager {

    private var menuView: WeakReference<DanmuMenu>? = null

    @JvmStatic
    fun getMenu(): DanmuMenu? = menuView?.get()

    @JvmStatic
    fun showMenu(
        context: Context, danmuModel: DanmuModel2
    ): DanmuMenu? {
        var menu: DanmuMenu? = getMenu()
        // A collected menu reads as null, and a different context forces a rebuild, so an old
        // screen's menu is never reused.
        if (menu == null || menu.getContext() != context) {
            menu = DanmuMenuView(context)
            menuView = WeakReference(menu)
        }
        menu?.setData(danmuModel)
        return menu
    }

    @JvmStatic
    fun hideMenu() {
        getMenu()?.removeSelf("点击了非弹幕菜单区域")
    }
}
