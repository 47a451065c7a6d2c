/*
 * Wraps a single suid string in a Serializable holder.
 */
package com.tencent.ilive.base.model

import java.io.Serializable

data class PreviewCookie(
    var suid: String
) : Serializable
