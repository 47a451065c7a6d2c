/*
 * Annotation whose companion holds one integer constant, QQ_NEWS, equal to 2.
 */
package com.tencent.news.core.tads.constants

annotation class AdChid {
    companion object {
        const val QQ_NEWS = 2
    }
}
