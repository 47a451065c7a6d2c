/*
 * Builds a new Size from getD16 for both arguments.
 */
package com.tencent.news.portrait.api.size

@Suppress("PrivatePropertyName")
internal object DefaultLarge1Provider : Function0<Size> {
    /**
     * getD16 is called twice per invocation.
     */
    override fun invoke(): Size = Size(getD16(), getD16())
}
