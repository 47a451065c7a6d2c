/*
 * Fragment base that mirrors each lifecycle callback into a BehaviorSubject, so Rx streams can be
 * tied to the page's lifecycle through bindUntilEvent or lifecycle(). It also gives not-handled
 * defaults for back, key, touch and focus events that an activity forwards to it, which subclasses
 * override. Quitting runs finish() into finish(-1), which calls onBeforeFinish and then asks the
 * host activity to quit if it implements ActivityControl. Events from attach through resume are
 * emitted after super, while teardown events are emitted before super.
 */
package com.tencent.news.base

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.trello.rxlifecycle.LifecycleTransformer
import com.trello.rxlifecycle.RxLifecycle
import com.trello.rxlifecycle.android.FragmentEvent
import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * Fragment处理Activity事件的参考实现类
 *
 */
abstract class ActivityEventBaseFragment : ImmersiveBaseFragment(), ActivityEventListener, QuitInterceptor {

    /**
     * BehaviorSubject replays the latest event to each new subscriber, so a late subscriber first
     * sees the current state. Nothing here ever completes it.
     */
    private val lifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()

    /**
     * Ends a stream when this page reaches the given lifecycle event.
     */
    fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> =
        RxLifecycle.bindUntilEvent(lifecycleSubject, event)

    /**
     * The page's lifecycle events from now on, starting with the latest one (as BaseListFragment
     * has it); BaseDetailFragment follows fold state changes with it.
     */
    fun lifecycle(): Observable<FragmentEvent> = lifecycleSubject.asObservable()

    /**
     * The activity that hosts this page, null while detached.
     */
    open fun getHostContext(): Context? = activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Emitted after super, so subscribers see the fragment already attached.
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onPause() {
        // Emitted before super, so a stream bound with bindUntilEvent(PAUSE) ends while the
        // fragment is still resumed.
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }

    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    /**
     * 返回键是否被消耗
     * @return
     */
    override fun consumeActivityBackPressed(): Boolean {
        // Returning false leaves the back press to the activity; a subclass returns true to
        // consume it.
        return false
    }

    /**
     * 分发KeyEvent
     * @param event
     * @return
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return false
    }

    /**
     * 分发Touch事件
     * @param event
     * @return
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    /**
     * 处理Fragment退出前的工作
     */
    open fun onBeforeFinish() {

    }

    /**
     * 处理独立Fragment被退出
     */
    open fun quitFragment() {
        // Goes through finish(), so the quit source passed on is -1.
        finish()
    }

    /**
     * 获取回调接口
     */
    open fun getHostCallback(): ActivityControl? {
        val temp: Any? = getActivity()
        // Null when detached or when the host activity does not implement ActivityControl.
        return if (temp is ActivityControl) temp else null
    }

    override fun finish(): Boolean {
        return finish(-1)
    }

    override fun finish(from: Int): Boolean {
        // Runs even without a host callback. The method returns true whether or not the activity
        // was asked to quit.
        onBeforeFinish()
        val hostCallback: ActivityControl? = getHostCallback()
        if (hostCallback != null) {
            hostCallback.quitActivity(from)
        }
        return true
    }

    /**
     * 当收到手机实体键盘点击事件
     */
    open override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * 当收到手机实体键盘长按事件
     */
    open override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * 当收到手机实体键盘多个事件
     */
    open override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * 当收到手机实体键盘离开事件按下事件
     */
    open override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * 分发Touch事件
     * @param event
     * @return
     */
    open override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    /**
     * onWindowFocusChanged回调
     * @param hasFocus
     */
    open override fun onWindowFocusChanged(hasFocus: Boolean) {

    }

    /**
     * 是否要拦截Activity退出
     * @return
     */
    override fun onInterceptActivityQuit(): Boolean {

        // Defers to the QuitInterceptor interface's own default body, naming it because more than
        // one supertype is involved.
        return  super<QuitInterceptor>.onInterceptActivityQuit()
    }

    /**
     * Activity的退出请求
     */
    override fun onQuit() {
        super<ActivityEventListener>.onQuit()
    }

    /**
     * 交给接口的默认实现处理
     */
    override fun onActivityQuit(isIntercepted: Boolean) {
        super<QuitInterceptor>.onActivityQuit(isIntercepted)
    }
}
