/*
 * Chooses the dislike toast behavior and the message that goes with it. The default type comes
 * from a remote switch, and the message depends on the type. A null message stands for the default
 * toast, while an empty string stands for no toast.
 */
@file:JvmName("DislikeToastUtils")

package com.tencent.news.ui.listitem

import android.text.TextUtils
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utils.remotevalue.RemoteValues

// 默认Toast类型
fun getDefaultToastType(): DislikeToastType {
    return if (RemoteValues.isDislikeToastDisabled()) DislikeToastType.NOT_TOAST else DislikeToastType.DEFAULT_TOAST
}

// 通过Toast类型，获取描述
fun getToastMessage(type: DislikeToastType, givenToast: String?): String? {
    return when (type) {
        DislikeToastType.DEFAULT_TOAST -> null
        DislikeToastType.NOT_TOAST -> ""
        DislikeToastType.GIVEN_TOAST -> {
            if (TextUtils.isEmpty(givenToast)) {
                // An empty caller-supplied toast is rethrown in debug builds only. Release builds
                // fall back to null, which is the same result as the default toast.
                ThrowableUtils.rethrowIfDebug(RuntimeException("从外部传入Toast的场景，不能传入空字符串"))
                null
            } else {
                givenToast
            }
        }
    }
}
