/*
 * Builds a new Size from getD20NoScale for both arguments.
 */
package com.tencent.news.portrait.api.size

@Suppress("PrivatePropertyName")
internal object DefaultLarge3Provider : Function0<Size> {
    /**
     * getD20NoScale is called twice per invocation.
     */
    override fun invoke(): Size = Size(getD20NoScale(), getD20NoScale())
}
