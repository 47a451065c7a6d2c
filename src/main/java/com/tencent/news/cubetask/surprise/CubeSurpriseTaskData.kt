/*
 * Holds the popup's texts, task and route scheme, made Parcelable so it can be passed in fragment
 * arguments.
 */
package com.tencent.news.cubetask.surprise

import android.os.Parcelable
import com.tencent.news.cubetask.Task
import kotlinx.parcelize.Parcelize

@Parcelize
data class CubeSurpriseTaskData(
        val title: String,
        val subtitle: String,
        val task: Task,
        val scheme: String
) : Parcelable
