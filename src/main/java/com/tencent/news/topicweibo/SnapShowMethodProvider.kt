/*
 * Lets an implementer expose an optional SnapshotProvider, which may be null.
 */
package com.tencent.news.topicweibo

import com.tencent.news.share.SnapshotProvider

interface SnapShowMethodProvider {
    val snapShowMethod : SnapshotProvider?
}
