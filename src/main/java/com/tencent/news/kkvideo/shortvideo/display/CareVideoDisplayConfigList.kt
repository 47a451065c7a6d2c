/*
 * Named list type for CareVideoDisplayConfig entries; it adds nothing to ArrayList.
 */
package com.tencent.news.kkvideo.shortvideo.display

class CareVideoDisplayConfigList : ArrayList<CareVideoDisplayConfig>()
