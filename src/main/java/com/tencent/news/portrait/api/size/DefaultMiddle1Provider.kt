/*
 * Builds a new Size from getD10 for both arguments.
 */
package com.tencent.news.portrait.api.size

@Suppress("PrivatePropertyName")
internal object DefaultMiddle1Provider : Function0<Size> {
    /**
     * getD10 is called twice per invocation.
     */
    override fun invoke(): Size = Size(getD10(), getD10())
}
