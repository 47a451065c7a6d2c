/*
 * A value object carrying one show flag; equality, hashing and the text form all depend only on
 * that flag.
 */
package com.tencent.news.tad.business.nft

class DetailFocusViewChange {

    @JvmField
    var show = false

    constructor(show: Boolean) {
        this.show = show
    }

    override fun toString(): String {
        return "NewsDetailFocusViewChange(show=$show)"
    }

    override fun hashCode(): Int {
        // True hashes to 1 and false to 0.
        return if (show) 1 else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailFocusViewChange) return false

        return show == other.show
    }
}
