/*
 * Builds a new Size from getD13 for both arguments.
 */
package com.tencent.news.portrait.api.size

@Suppress("PrivatePropertyName")
internal object DefaultMiddle2Provider : Function0<Size> {
    /**
     * getD13 is called twice per invocation.
     */
    override fun invoke(): Size = Size(getD13(), getD13())
}
