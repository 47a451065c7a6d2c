/*
 * Hosts a heart animation by inflating the layout a subclass picks into the ViewStub given to
 * onCreate, then passing play and visibility requests to the HeartAniView found inside that
 * layout. Subclasses supply only the layout id. onCreate must run before playAnimatorOnce or
 * setVisibility can have any effect, because until then heartAniView is null and both calls do
 * nothing.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent

import android.graphics.Bitmap
import android.view.View
import android.view.ViewStub
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.ilive.uicomponent.UIView
import com.tencent.ilive.uicomponent.UIViewModel
import com.tencent.ilive.uicomponent.floatheartcomponent.widget.HeartAniView
import com.tencent.ilive.uicomponent.floatheartcomponent_interface.BaseFloatHeartComponent
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.setSizeFromDimen

abstract class BaseFloatHeartComponentImpl : UIBaseComponent(), BaseFloatHeartComponent {
    private var inflatedView: View? = null
    private var heartAniView: HeartAniView? = null
    private var floatHeartAdapter: BaseFloatHeartComponent.FloatHeartAdapter? = null
    abstract fun getLayoutResId(): Int

    override fun init(adapter: BaseFloatHeartComponent.FloatHeartAdapter?) {
        this.floatHeartAdapter = adapter
    }

    override fun onCreate(view: View) {
        super<UIBaseComponent>.onCreate(view)
        // The cast throws ClassCastException if onCreate receives any view other than a ViewStub.
        val viewStub = view as ViewStub
        // layoutResource has to be set before inflate, which replaces the stub with the inflated
        // layout.
        viewStub.layoutResource = getLayoutResId()
        inflatedView = viewStub.inflate()
        heartAniView = inflatedView?.findViewById(FloatHeartResIds.heartIconId)
        heartAniView.setSizeFromDimen(ResourceIds.floatHeartWidth, ResourceIds.floatHeartHeight, false)
    }

    override fun playAnimatorOnce(bitmap: Bitmap?, x: Int, y: Int) {
        heartAniView?.startOneAniView(bitmap, x, y)
    }

    override fun setVisibility(visibility: Int) {
        heartAniView?.visibility = visibility
    }

    /**
     * No UIView or view model is exposed, so callers always get null.
     */
    override fun getView(): UIView? {
        return null
    }

    override fun getViewModel(): UIViewModel? {
        return null
    }

    companion object
}
