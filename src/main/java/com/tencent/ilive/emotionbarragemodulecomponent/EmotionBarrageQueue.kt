/*
 * Holds up to three recent barrage items, newest first, and rebuilds every child view of the
 * FrameLayout each time an item is added. Index 0, 1 and 2 each get their own animation stage.
 * Each item removes itself 4250 ms later. Nothing renders until setContainer has been called.
 */
package com.tencent.ilive.emotionbarragemodulecomponent

import android.widget.FrameLayout
import com.tencent.news.task.entry.TaskBridge

internal class EmotionBarrageQueue {
    private var container :FrameLayout? = null

    fun setContainer(container: FrameLayout) {
        this.container = container
    }

    private val items = ArrayList<EmotionBarrageItemData>(3)

    fun showBarrage(userId: String, emotionId: String) {
        val item = EmotionBarrageItemData(userId, emotionId, -1)
        addItem(item)
        refreshViews()
        TaskBridge.getDispatcher().postDelayed({
            removeExpiredItem(item)
        }, 4250)
    }

    private fun addItem(newData: EmotionBarrageItemData) {
        // The oldest item is dropped when the list is full, so the new item can go in front.
        if (items.size == 3) {
            items.removeLast()
        }
        items.add(0, newData)
    }

    private fun refreshViews() {
        container?.run {
            removeAllViews()
            // The loop iterates a copy because it removes from items. The item at index 2 animates
            // out and leaves at once, so [C, B, A] becomes [C, B].
            items.toList().forEachIndexed { index, itemData ->
                val itemView = EmotionBarrageAnimItemView(context)
                itemView.attach(itemData, this)
                when (index) {
                    0 -> {
                        itemView.animFirstStage()
                    }
                    1 -> {
                        itemView.animSecondStage()
                    }
                    else -> {
                        itemView.animThirdStage()
                        items.remove(itemData)
                    }
                }
            }
        }
    }

    private fun EmotionBarrageQueue.removeExpiredItem(item: EmotionBarrageItemData) {
        items.remove(item)
        container?.run {
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                if (child is EmotionBarrageAnimItemView) {
                    val childIndex = indexOfChild(child)
                    // Only the first two children that hold this exact instance (identity, not
                    // equality) play the gone animation.
                    if (childIndex < 2 && child.data === item) {
                        child.animGone()
                    }
                }
            }
        }
    }
}
