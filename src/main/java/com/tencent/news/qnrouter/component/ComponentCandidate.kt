/*
 * Immutable description of one routable component: its name, an optional virtual page, a primary
 * flag and a type from 1 to 3. Instances can only be made through the companion factories, because
 * the constructor is private.
 */
package com.tencent.news.qnrouter.component

import androidx.annotation.IntRange
import com.tencent.news.qnrouter.component.starter.IVirtualPage

class ComponentCandidate private constructor(
    val name: String,
    val page: IVirtualPage?,
    val isPrimary: Boolean,
    @param:IntRange(from = 1, to = 3) val type: Int
) {

    /**
     * Prints the name and type only; the page and primary flag are left out.
     */
    override fun toString(): String {
        return "component:$name type:$type"
    }

    companion object {
        @JvmStatic
        fun create(
            candidate: String, provider: IVirtualPage?, isPrimary: Boolean,
            @IntRange(from = 1, to = 3) type: Int
        ): ComponentCandidate {
            return ComponentCandidate(candidate, provider, isPrimary, type)
        }

        /**
         * Builds a candidate with no page attached.
         */
        fun createDefault(
            candidate: String, isPrimary: Boolean,
            @IntRange(from = 1, to = 3) type: Int
        ): ComponentCandidate {
            return create(candidate, null, isPrimary, type)
        }
    }
}
