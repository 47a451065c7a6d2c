/*
 * Holds a column's integer flags and counts in snake_case fields that serialization reads and
 * writes, and exposes each through a camelCase property that reads and writes the same field, so
 * both views always agree.
 */
package com.tencent.news.core.list.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

@Serializable
class KmmColumnAttr : ColumnDto, IKmmKeep {

    // Serialized under their wire names; the properties below expose them under readable names.
    internal var is_free: Int = 0

    internal var planed_docs_count: Int = 0

    internal var update_count: Int = 0

    internal var is_end: Int = 0

    internal var is_selected: Int = 0

    /**
     * Unlike the others, serialized under its own name, with no separate snake_case field.
     */
    override var price: Int = 0

    override var isSelected: Int
        get() = is_selected
        set(value) {
            is_selected = value
        }

    override var updateCount: Int
        get() = update_count
        set(value) {
            update_count = value
        }

    override var planedDocsCount: Int
        get() = planed_docs_count
        set(value) {
            planed_docs_count = value
        }

    var isFree: Int
        get() = is_free
        set(value) {
            is_free = value
        }

    var isEnd: Int
        get() = is_end
        set(value) {
            is_end = value
        }

    companion object
}
