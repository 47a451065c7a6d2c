/*
 * Factory that builds the album user bar: the RegVideoUserBar annotation tags it with the key
 * "heavy_album", and each createView call returns a new AlbumVideoUserBarStyleHeavy.
 */
package com.tencent.news.video.tagalbum.view

import android.content.Context
import android.view.View
import com.tencent.news.video.componentsexp.model.WidgetUserBarData
import com.tencent.news.video.list.cell.cpbar.RegVideoUserBar
import com.tencent.news.video.list.cell.cpbar.UserBarViewFactory

@RegVideoUserBar("heavy_album")
class AlbumVideoUserBarCreator : UserBarViewFactory {
    override fun createView(userBarData: WidgetUserBarData, context: Context): View {
        return AlbumVideoUserBarStyleHeavy(context)
    }
}
