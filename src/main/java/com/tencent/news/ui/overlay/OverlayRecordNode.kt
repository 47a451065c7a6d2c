/*
 * Serializable node that groups a list of overlay inner records under an id and name.
 */
package com.tencent.news.ui.overlay

import java.io.Serializable

class OverlayRecordNode(val id: String,
                                 val name: String,
                                 val list: ArrayList<OverlayInnerRecord>
                                 ) : Serializable
