/*
 * Contract for the tab's UI layer. init binds it to a root view. It then supplies widgets such as
 * the back navigation, header, play-next image, and search and setting buttons. It forwards key
 * and long-press events and exposes scene orientation and landscape VIP providers.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import android.view.KeyEvent
import android.view.View
import com.tencent.news.kkvideo.shortvideo.api.CpVipBehavior
import com.tencent.news.kkvideo.shortvideo.widget.ImageWidget
import com.tencent.news.kkvideo.shortvideo.widget.RefreshWidget
import com.tencent.news.kkvideo.shortvideo.widget.SeekableWidget
import com.tencent.news.kkvideo.shortvideov2.scene.SceneOrientationListener

interface ShortVideoTabUi {
    fun init(view: View)
    fun setShowingStatus(status: Int)
    fun pageSceneObservable(): SceneOrientationListener
    fun landscapeVipProvider(): CpVipBehavior?
    fun setOnFinishCallback(onFinish: (() -> Unit)?)
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
    fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean
    fun getNavBackView(): SeekableWidget?
    fun getHeaderView(): RefreshWidget?
    fun getPlayNextView(): ImageWidget?
    fun getSearchButton(): View?
    fun getSettingButton(): View?
    fun onLongPress()
    fun onLongPressEnd()
}
