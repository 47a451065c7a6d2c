/*
 * Puts a URL in a bundle under the key that WebCellSubPage.open reads, tagged with a web-cell
 * event id.
 */
package com.tencent.news.kkvideo.shortvideov2.webcell

import android.os.Bundle
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageEventData

class WebCellSubPageArgs(url: String?) : SubPageEventData(
    "event_id_web_cell",
    Bundle().apply {
        putString("tab2_web_rul", url)
    }
)
