/*
 * Treats two items as the same, and as having equal contents, exactly when equals() holds.
 */
package com.tencent.news.ui.view.recyclerview

import androidx.recyclerview.widget.DiffUtil

/**
 * 列表Diff
 */
class ItemDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return areItemsTheSame(oldItem, newItem)
    }
}
