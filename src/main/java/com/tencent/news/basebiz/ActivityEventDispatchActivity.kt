/*
 * A base activity that offers back presses and key, touch and window-focus events to its fragments
 * through FragmentEventHelper first, and falls back to the activity's own handling only when no
 * fragment consumes them. The dispatchEventToFragment flag turns that routing off for each of
 * these events except the back press. A back press either finishes the whole activity or removes
 * only the top fragment, depending on how many fragments are visible. quitActivity notifies
 * fragments, finishes, and then plays the finish transition held in enterAnimRes and exitAnimRes,
 * which setFinishPendingTransition can replace beforehand. Touch dispatch and configuration
 * changes are also reported to EventCollector.
 */
package com.tencent.news.basebiz

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.annotation.AnimRes
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tencent.news.activitymonitor.PageMarker
import com.tencent.news.base.ActivityControl
import com.tencent.news.base.FragmentEventHelper
import com.tencent.news.base.FragmentUtils
import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.res.AnimResIds
import com.tencent.news.utils.anim.enterAnimRes as defaultEnterAnimRes
import com.tencent.news.utils.anim.exitAnimRes as defaultExitAnimRes
import com.tencent.qqlive.module.videoreport.collect.EventCollector

abstract class ActivityEventDispatchActivity : LifeCycleBaseActivity(), ActivityControl, PageMarker {
    /**
     * Enter animation used when quitActivity finishes the page; it takes effect only at that later
     * call.
     */
    @AnimRes
    var enterAnimRes: Int = AnimResIds.defaultFinishEnterAnim
    @AnimRes
    var exitAnimRes: Int = defaultExitAnimRes
    // 是否分发消息到 Fragment
    var dispatchEventToFragment: Boolean = true

    @CallSuper
    override fun onBackPressed() {
        // The activity decides what to do only when the helper reports that no fragment handled
        // the back press.
        if (!FragmentEventHelper.consumeBackPressed(this)) {
            // 当前 activity 中的 fragment 消费了该事件，那么事件不再分发
            // 当前 activity 中不存在任何 fragment 时，执行 activity 的相关逻辑
            val topFragment = FragmentUtils.findFragment(this)
            // With no fragment found, the whole activity is finished.
            if (topFragment == null) {
                quitActivity()
            } else {
                if (FragmentUtils.hasSingleVisibleFragment(supportFragmentManager)) {
                    // 而且当前 Activity 仅存在单个 Fragment（此时也是栈底的 Fragment），那么直接退出当前页面
                    quitActivity()
                } else {
                    // 如果当前页面有多个 Fragment，那么直接退出栈顶的 Fragment
                    quitFragment(supportFragmentManager, topFragment)
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (dispatchEventToFragment) {
            // The inner return leaves the method directly, and because of the short circuit
            // super.onKeyDown runs only when the helper returns false; key down has no repeat
            // count, so -1 is passed.
            return FragmentEventHelper.dispatchKeyEventByType(this, keyCode, -1, event, KeyEvent.ACTION_DOWN) ||
                super.onKeyDown(keyCode, event)
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return if (dispatchEventToFragment) {
            return FragmentEventHelper.dispatchKeyEventByType(this, keyCode, -1, event, KeyEvent.ACTION_UP) ||
                    super.onKeyUp(keyCode, event)
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent): Boolean {
        return if (dispatchEventToFragment) {
            // Unlike the other key callbacks, this one forwards the real repeatCount to the
            // helper.
            return FragmentEventHelper.dispatchKeyEventByType(this, keyCode, repeatCount, event, 3) ||
                    super.onKeyMultiple(keyCode, repeatCount, event)
        } else {
            super.onKeyMultiple(keyCode, repeatCount, event)
        }
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        return if (dispatchEventToFragment) {
            return FragmentEventHelper.dispatchKeyEventByType(this, keyCode, -1, event, KeyEvent.ACTION_MULTIPLE) ||
                    super.onKeyLongPress(keyCode, event)
        } else {
            super.onKeyLongPress(keyCode, event)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (dispatchEventToFragment) {
            // 对于物理按键的分发顺序，首先在 FragmentEventHelper 中分发，如果没有消费掉，则分发到 Activity
            return FragmentEventHelper.dispatchKeyEvent2(this, event) ||
                    super.dispatchKeyEvent(event)
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (dispatchEventToFragment) {
            FragmentEventHelper.notifyWindowFocusChanged(this, hasFocus)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (dispatchEventToFragment) {
            // The same helper is used for dispatchTouchEvent with type 0; here it is called with
            // 1.
            FragmentEventHelper.dispatchTouchEvent2(this, event, 1) ||
                    super.onTouchEvent(event)
        } else {
            super.onTouchEvent(event)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // EventCollector is called once before dispatch with result false, and once after with the
        // real result, whether a fragment or the activity consumed the event.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val ret = if (dispatchEventToFragment) {
            FragmentEventHelper.dispatchTouchEvent2(this, ev, 0) ||
                    super.dispatchTouchEvent(ev)
        } else {
            super.dispatchTouchEvent(ev)
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false)
        return ret
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration)
    }

    // 在此处 Fragment 获取数据回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 高16位是0，认为是 Fragment 请求的 ActivityResult
        if (requestCode shr 16 == 0) {
            val fragment = FragmentUtils.findTopFragment(supportFragmentManager)
            // When no top fragment is found, the result is not forwarded anywhere.
            fragment?.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The create transition runs right after super.onCreate; subclasses change or skip it by
        // overriding setCreatePendingTransition.
        setCreatePendingTransition()
    }

    open fun setCreatePendingTransition() {
        overridePendingTransition(defaultEnterAnimRes, AnimResIds.defaultCreateExitAnim)
    }

    /*============================================================================================*/
    /*----------------------------  ActivityControl 快捷实现   ----------------------------------*/
    /*============================================================================================*/

    override fun quitActivity(code: Int) {
        // The code argument is ignored; every call ends in the same quitActivity path.
        @Suppress("DEPRECATION")
        quitActivity()
    }

    override fun setFinishPendingTransition(@AnimRes enterAnim: Int, @AnimRes exitAnim: Int) {
        // Only stores the animations; nothing plays until quitActivity calls
        // overridePendingTransition.
        enterAnimRes = enterAnim
        exitAnimRes = exitAnim
    }

    override fun quitActivity() {
        // Fragments are told before finish, and overridePendingTransition comes after finish so
        // that it replaces the finish animation.
        FragmentEventHelper.notifyQuit(this)
        this.finish()
        overridePendingTransition(enterAnimRes, exitAnimRes)
    }

    /*============================================================================================*/
    /*--------------------------------------- 关于退出  --------------------------------------------*/
    /*============================================================================================*/

    // 退出指定的 Fragment
    open fun quitFragment(fm: FragmentManager, fragment: Fragment) {
        // Default removal of a single fragment, used by onBackPressed when more than one fragment
        // is visible; subclasses may override it.
        FragmentUtils.removeFragment(fm, fragment)
    }

    override fun moveActivityTaskToBack(nonRoot: Boolean) {
        // Per Android, with nonRoot false the task is moved only if this activity is the root of
        // its task.
        moveTaskToBack(nonRoot)
    }
}
