/*
 * Morning-post audio cell whose animation view is driven by a
 * Tag724MorningPostAudioViewController. The controller gets its data in bind and is refreshed when
 * the holder attaches or the list shows. It is cleared when the holder detaches or the list hides.
 * The controller's visibility callback switches the Lottie animation between its play and normal
 * states.
 */
package com.tencent.news.biz.tag724.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.biz.tag724.controller.Tag724MorningPostAudioViewController
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.api.VisibilityListener
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.adaptView
import com.tencent.news.utils.view.setSizeFromDimen

class MorningPostAudioViewHolder(view: View) : AbsBaseGoodMorningItemViewHolder(view) {

    var item: Item? = null
        set(value) {
            field = value
        }

    /**
     * Declared before audioController and the init block. Kotlin runs property initializers and
     * init blocks in order, so the controller and resetView both see an assigned view; moving init
     * above this line would read an unassigned field.
     */
    private val animationView: View = view.findViewById(Biz724IdRes.animationViewId)
    private val audioController = Tag724MorningPostAudioViewController(animationView, object : VisibilityListener {
        override fun onVisibilityChanged(visible: Boolean) {
            this@MorningPostAudioViewHolder.updatePlayState(visible)
        }
    })
    init {
        resetView()
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        audioController.refresh()
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(holder)
        audioController.clear()
    }

    override fun onListHide(view: RecyclerView?, channel: String?) {
        super.onListHide(view, channel)
        audioController.clear()
    }

    /**
     * On list show, the channel message is sent before the refresh.
     */
    override fun onListShow(view: RecyclerView?, channel: String?) {
        super.onListShow(view, channel)
        audioController.showMessage(channel)
        audioController.refresh()
    }

    override fun bindPosition(position: Int) {

    }

    /**
     * bind writes the item's own id into its contextInfo.insertContentId, then hands the item to
     * the controller in both the first and third argument positions.
     */
    override fun bind(item: Item?, channel: String?) {
        super.bind(item, channel)
        this.item = item
        item?.contextInfo?.insertContentId = this.item?.id
        audioController.setData(item, channel, item)
    }

    private fun resetView() {
        val animationView = animationView
        animationView!!.setSizeFromDimen(ResourceIds.D127, ResourceIds.D33, false)
        animationView.adaptView()
    }

    private fun updatePlayState(playing: Boolean) {
        // Views that are not a LottieAnimationView get no animation change. Both states load the
        // same URL and differ only in the second argument, which Lottie uses as the cache key.
        // Progress resets to 0 so that each switch plays from the start.
        if (animationView !is LottieAnimationView) return
        if (playing) {
            animationView.setAnimationFromUrl(LottieUrls.getMorningNewsTagLottie(), "play")
        } else {
            animationView.setAnimationFromUrl(LottieUrls.getMorningNewsTagLottie(), "normal")
        }
        animationView.setProgress(0f)
        animationView.playAnimation()
    }
}
