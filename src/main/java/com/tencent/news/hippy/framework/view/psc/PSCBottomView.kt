/*
 * An empty view group whose layout and behavior come entirely from QNViewGroup.
 */
package com.tencent.news.hippy.framework.view.psc

import android.content.Context
import com.tencent.news.hippy.framework.view.QNViewGroup

class PSCBottomView(context: Context) : QNViewGroup(context) {

}
