/*
 * Builds a new Size from getD16NoScale for both arguments.
 */
package com.tencent.news.portrait.api.size

@Suppress("PrivatePropertyName")
internal object DefaultLarge2Provider : Function0<Size> {
    /**
     * getD16NoScale is called twice per invocation.
     */
    override fun invoke(): Size = Size(getD16NoScale(), getD16NoScale())
}
