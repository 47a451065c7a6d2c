package com.tencent.news.video

object VideoFlags {
    /**
     * 判断 [flags] 是否包含了 [mask]，[flags] 为 0 时总是返回 true
     */
    @JvmStatic
    fun hasFlags(flags: Int, mask: Int): Boolean {
        // With flags 0 every mask matches. Otherwise 0b110 with mask 0b100 is true and 0b010 with
        // mask 0b100 is false.
        return flags == 0 || flags and mask == mask
    }
}
