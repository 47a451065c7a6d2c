package com.tencent.tddiag.proguard

import com.tencent.tddiag.upload.UploadTask

/**
 * droppedKeys is returned next to tasks, apart from them.
 */
internal data class LoadTasksResult(
    /** tasks to be uploaded */
    val tasks: List<UploadTask>,
    val droppedKeys: List<String>
)
