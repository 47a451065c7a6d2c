/*
 * Reports whether a bundle's detail_type is card, treating a missing key as card.
 */
package com.tencent.news.qa

import android.os.Bundle

fun Bundle.isCardBundle(): Boolean {
    return isCard(getString("detail_type", "card"))
}
