/*
 * Builds a new Size from getD16 and getD10.
 */
package com.tencent.news.portrait.api.size

@Suppress("PrivatePropertyName")
internal object DefaultMiddle1ExpProvider : Function0<Size> {
    /**
     * getD16 is the first argument and getD10 the second.
     */
    override fun invoke(): Size = Size(getD16(), getD10())
}
