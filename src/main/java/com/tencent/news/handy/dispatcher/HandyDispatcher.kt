/*
 * Keeps a set of components taken from a watched view tree plus a set added by hand, and sends
 * each event to all of them. The constructor installs a wrapped hierarchy listener on the root
 * view, and the same listener is installed on any ViewGroup passed to addComponent. The add and
 * remove callbacks then keep viewComponents in step with the tree. sendEvent and
 * setEventDispatcher both go through forEachComponent, which visits view components first and
 * manual ones second.
 */
package com.tencent.news.handy.dispatcher

import android.view.View
import android.view.ViewGroup
import com.tencent.news.handy.event.HandyEvent
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 描述: [HandyDispatcher] 集管控和事件分发为一身
 * DESCRITION:
 * 1. 在容器内增删子组件的时候, 自动将子组件存入容器中或从容器中移除
 * 2. 接受事件并将其分发给内部所有组件
 */
abstract class HandyDispatcher<I : HandyComponent>(
        rootView: ViewGroup
) : HandyComponent, EventDispatcher2<I>, ViewGroup.OnHierarchyChangeListener {

    /**
     * Copy-on-write sets ignore duplicates, and iterating them uses a snapshot, so components can
     * be added or removed while an event is being delivered.
     */
    protected val viewComponents = CopyOnWriteArraySet<I>()
    protected val manualComponents = CopyOnWriteArraySet<I>()

    /**
     * One listener instance is shared by the root and every ViewGroup added through addComponent,
     * so removeComponent can detach it by setting null.
     */
    protected val hierarchyListener = HierarchyListenerWrapper.wrap(this)

    // 当 dispatcher 被赋予一个 root view 的时候, 即开始对 view 树结构进行监听
    init {
        // 将 viewGroup 的监听设定为此 dispatcher
        rootView.apply {
            setOnHierarchyChangeListener(hierarchyListener)
            if (childCount > 0) {
                // The root view itself is passed as the child, so the callbacks also run for a
                // root that was already filled before the listener was set.
                hierarchyListener.onChildViewAdded(null, this)
            }
        }
    }

    /**
     * 将组件存入 dispatcher 容器中, 并为其设定 dispatcher
     */
    @Synchronized
    override fun onChildViewAdded(parent: View?, child: View?) {
        // The platform event collector is told about every child, whether or not it is a
        // component.
        EventCollector.getInstance().onChildViewAdded(parent, child)

        (child as? I)?.also { component ->
            viewComponents.add(component)
            component.setEventDispatcher(this)
        }
    }

    /**
     * Both tree callbacks lock on this dispatcher, so they do not interleave with each other.
     */
    @Synchronized
    override fun onChildViewRemoved(parent: View?, child: View?) {
        EventCollector.getInstance().onChildViewRemoved(parent, child)

        (child as? I)?.run {
            viewComponents.remove(this)
        }
    }

    /**
     * Adds nothing to the interface default, so events reach components only through sendEvent.
     */
    override fun onEvent(event: HandyEvent<*>) {
        super.onEvent(event)
    }

    /**
     * Passes the given dispatcher on to every current component; this dispatcher does not keep it.
     */
    override fun setEventDispatcher(eventDispatcher: EventDispatcher2<*>) {
        forEachComponent {
            it.setEventDispatcher(eventDispatcher)
        }
    }

    /**
     * 将事件分发给当前容器内的所有组件
     */
    override fun sendEvent(event: HandyEvent<*>) {
        forEachComponent {
            it.onEvent(event)
        }
    }

    override fun addComponent(handyInterface: I) {
        // For a ViewGroup, any listener it already had is replaced, and setEventDispatcher is not
        // called on it here.
        if (handyInterface is ViewGroup) {
            viewComponents.add(handyInterface)
            handyInterface.apply {
                // 将子视图的改变监听设定为本容器
                setOnHierarchyChangeListener(hierarchyListener)
                if (childCount > 0) {
                    hierarchyListener.onChildViewAdded(null, this)
                }
            }
        } else {
            manualComponents.add(handyInterface)
            handyInterface.setEventDispatcher(this)
        }
    }

    override fun removeComponent(handyInterface: I) {
        if (handyInterface is ViewGroup) {
            viewComponents.remove(handyInterface)
            handyInterface.apply {
                setOnHierarchyChangeListener(null)
                if (childCount > 0) {
                    hierarchyListener.onChildViewRemoved(null, this)
                }
            }
        } else {
            manualComponents.remove(handyInterface)
        }
    }

    /**
     * A component that sits in both sets gets the action twice.
     */
    fun forEachComponent(action: (I) -> Unit) {
        viewComponents.forEach(action)
        manualComponents.forEach(action)
    }
}
