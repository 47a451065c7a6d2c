/*
 * Keeps the focus cards built from an item's module items in a singly linked chain and publishes
 * them a page at a time through LiveData. ChainHead tracks the first node, the tail and a count.
 * Each refresh first unlinks nodes whose items are now focused, then takes up to pageSize nodes
 * from the front and rotates them behind the tail, so repeated refreshes cycle through every
 * remaining card.
 */
package com.tencent.news.kkvideo.shortvideov2.view.focus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.model.pojo.Item

class FocusViewModel(item: Item?, channelId: String) : ViewModel() {
    private val nodeList = ChainHead(null, null)

    val itemsLiveData = MutableLiveData<List<FocusCardData>>()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    /**
     * A new value only affects later refresh calls, because init has already paged with 4.
     */
    var pageSize = 4

    init {
        var last: ChainLink = nodeList
        item?.moduleItemList?.forEach {
            val current = ItemNode(FocusCardData(it, channelId))
            // Items already focused are left out of the chain
            if (!current.item.item.isCached()) {
                last.next = current
                nodeList.count += 1
                last = current
            }
        }
        // This stays null when no item was added, because last is then the head itself.
        nodeList.tail = last as? ItemNode

        hasMoreLiveData.value = nodeList.count > pageSize
        refreshPage(pageSize)
    }

    /**
     * Rebuilds tail during the walk and leaves it null when every node is removed.
     */
    private fun removeCahedItems() {
        nodeList.tail = null
        var prev: ChainLink = nodeList
        var current = prev.next
        while (current != null) {
            if (current.item.item.isCached()) {
                prev.next = current.next
                current.next = null
                current = prev.next
                nodeList.count--
            } else {
                nodeList.tail = current
                prev = current
                current = current.next
            }
        }
    }

    private fun Item.isCached(): Boolean {
        return UserFocusCache.getInstance().isFocused(this)
    }

    fun refresh() {
        refreshPage(pageSize)
    }

    private fun refreshPage(pageSize: Int) {
        removeCahedItems()

        val newPage = ArrayList<FocusCardData>(pageSize)
        var lastNode: ItemNode? = null
        var currentNode = nodeList.next
        while (newPage.size < pageSize && currentNode != null) {
            currentNode.apply {
                newPage.add(item)
                lastNode = this
                currentNode = next
            }
        }

        // Rotate the chain: the shown nodes move behind the tail, the rest becomes the new head
        if (currentNode != null) {
            // With nodes A B C D E and pageSize 4, the page is A to D and E becomes the head. D's
            // run is appended after E, giving E A B C D with D as the new tail.
            lastNode?.next = null
            nodeList.tail?.next = nodeList.next

            nodeList.next = currentNode
            nodeList.tail = lastNode
        }
        hasMoreLiveData.value = nodeList.count > pageSize
        itemsLiveData.value = newPage
    }

    interface ChainLink {
        var next: ItemNode?
    }

    class ItemNode(
        val item: FocusCardData,
        override var next: ItemNode? = null
    ) : ChainLink

    class ChainHead(
        override var next: ItemNode?,
        var tail: ItemNode?,
        var count: Int = 0
    ) : ChainLink
}
