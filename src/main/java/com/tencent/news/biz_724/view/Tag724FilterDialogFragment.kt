package com.tencent.news.biz_724.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.biz_724.api.interfaces.TagSelectListener
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.tag.TagInfoItem

/**
 * The 724 channel's tag filter panel (opened by FilterTipController): the channel's tags in a
 * three-column grid under a title. Tags already stored start chosen, new ones carry the red dot;
 * confirm hands the chosen tags to the listener, and closing the panel in any way ends the selection.
 */
class Tag724FilterDialogFragment : DialogFragment(), SelectionListener {
    private var tags: List<TagInfoItem> = emptyList()
    private var listener: TagSelectListener? = null
    private val items = mutableListOf<ListItemHolder>()
    private var confirmBtn: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A panel restored by the system has lost its tags and listener; close it.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(Cell724Ids.filterDialogLayout, container, false)
        val chosen = listener?.getTags().orEmpty().map { it.tagId }
        items.clear()
        items.add(TitleItem(getString(Cell724Ids.filterDialogTitle)))
        tags.forEach { items.add(TagItemData(it, 0, it.tagId in chosen, listener?.isTagSelected(it.tagId) == true)) }
        val adapter = TagAdapter(PAGE_NAME, TitleViewHolderFactory(this))
        root.findViewById<RecyclerView>(Biz724IdRes.filterTagList).apply {
            layoutManager = GridLayoutManager(context, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) = items.getOrNull(position)?.spanCount ?: 1
                }
            }
            addItemDecoration(ItemSpacingDecoration())
            this.adapter = adapter
        }
        adapter.initData(items)
        confirmBtn = root.findViewById<View>(Biz724IdRes.filterConfirm).apply {
            setOnClickListener {
                listener?.setTags(items.filterIsInstance<TagItemData>().filter { it.isExpanded }.map { it.tagInfo })
                dismissAllowingStateLoss()
            }
        }
        root.findViewById<View>(Biz724IdRes.filterCancel).setOnClickListener { dismissAllowingStateLoss() }
        return root
    }

    /** Confirm is offered only while at least one tag is chosen. */
    override fun onSelectedChanged(selected: Boolean) {
        confirmBtn?.isEnabled = items.any { it is TagItemData && it.isExpanded }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onSelectionChanged()
    }

    companion object {
        private const val PAGE_NAME = "tag724_filter_dialog"

        /**
         * Returns whether the panel was opened: it needs a FragmentActivity and at least one tag.
         */
        @JvmStatic
        fun show(context: Context, tags: List<TagInfoItem>?, channel: String?, listener: TagSelectListener, position: Int): Boolean {
            val activity = context as? FragmentActivity ?: return false
            if (tags.isNullOrEmpty()) return false
            Tag724FilterDialogFragment().also {
                it.tags = tags
                it.listener = listener
            }.show(activity.supportFragmentManager, PAGE_NAME)
            return true
        }
    }
}
