/*
 * Holds fixed arrays of item code strings, most grouped as S-prefixed and R-prefixed lists with
 * the same numbering. @JvmField makes each array a plain static field for Java callers, with no
 * getter. The arrays are ordinary mutable arrays, so a write to an element is seen by every
 * reader.
 */
package com.tencent.news.privacy.api

object PrivacyItemCodes {
    @JvmField
    val bsPrimaryCodes = arrayOf("BS1-5-1-1", "BS1-5-1-2", "BS1-5-1-3", "BS1-5-1-8", "BS1-5-1-12")

    @JvmField
    val brPrimaryCodes = arrayOf("BR1-5-1-1", "BR1-5-1-2", "BR1-5-1-3", "BR1-5-1-8", "BR1-5-1-12")

    @JvmField
    val csOneCodes = arrayOf("CS1-1-1-9")

    @JvmField
    val crOneCodes = arrayOf("CR1-1-1-9")

    @JvmField
    val csThreeCodes = arrayOf("CS1-3-1-1")

    @JvmField
    val csThreeAltCodes = arrayOf("CS1-3-1-1")

    @JvmField
    val cs21Codes = arrayOf("CS2-1-1-1", "CS2-1-1-3", "CS2-1-1-4")

    @JvmField
    val cr21Codes = arrayOf("CR2-1-1-1", "CR2-1-1-3", "CR2-1-1-4")

    @JvmField
    val cs212Codes = arrayOf("CS2-1-2-1", "CS2-1-2-2", "CS2-1-2-3")

    @JvmField
    val cr212Codes = arrayOf("CR2-1-2-1", "CR2-1-2-2", "CR2-1-2-3")

    /**
     * This list holds nine codes while cr214Codes holds six, so the two lists do not line up by
     * index past the sixth entry.
     */
    @JvmField
    val cs214Codes = arrayOf("CS2-1-4-1", "CS2-1-4-2", "CS2-1-4-3", "CS2-1-4-4", "CS2-1-4-5", "CS2-1-4-6", "CS2-1-4-7", "CS2-1-4-8", "CS2-1-4-9")

    @JvmField
    val cr214Codes = arrayOf("CR2-1-4-1", "CR2-1-4-2", "CR2-1-4-3", "CR2-1-4-4", "CR2-1-4-5", "CR2-1-4-6")

    @JvmField
    val cs221Codes = arrayOf("CS2-2-1-1", "CS2-2-1-2", "CS2-2-1-4")

    @JvmField
    val cr221Codes = arrayOf("CR2-2-1-1", "CR2-2-1-2", "CR2-2-1-4")

    @JvmField
    val as214Codes = arrayOf("AS2-1-4-1")

    @JvmField
    val ar214Codes = arrayOf("AR2-1-4-1")
}
