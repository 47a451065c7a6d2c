/*
 * Card for one recommended live stream. The init block inflates the layout into the view, binds
 * its children and starts a looping live-indicator animation. setData fills in the cover image,
 * the abbreviated watch count, the title and the description from an AnchorItem. It also makes the
 * whole card open that room when tapped.
 */
package com.tencent.ilive.liveovercomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.DefaultDrawables
import com.tencent.falco.utils.StringFormatUtils
import com.tencent.ilive.lottie.LottieAnimationView
import com.tencent.ilive.morelivecomponent_interface.AnchorItem
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.qnrouter.service.Services

class LiveOverRecommendItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var imageView: AsyncImageView
    private lateinit var popularityCount: TextView
    private lateinit var livingAnimView: LottieAnimationView
    private lateinit var titleView: TextView
    private lateinit var authorView: TextView

    init {
        // Attaching to root makes the inflated children direct children of this FrameLayout, so
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(
            LiveOverLayout.recommendItemView,
            this,
            true
        )
        imageView = findViewById(LiveOverIds.imageView)
        popularityCount = findViewById(LiveOverIds.popularityCount)
        livingAnimView = findViewById(LiveOverIds.livingAnimView)
        livingAnimView.setAnimation("live.json")
        // loop forever, restarting from the first frame
        livingAnimView.repeatCount = -1
        livingAnimView.repeatMode = 1

        // Playback starts at construction, before any data is bound, and does not depend on
        // setData.
        livingAnimView.playAnimation()
        titleView = findViewById(LiveOverIds.titleView)
        authorView = findViewById(LiveOverIds.authorView)
    }

    fun setData(item: AnchorItem) {
        imageView.setUrl(
            item.imageUrl,
            ImageType.LARGE_IMAGE,
            DefaultDrawables.placeholder
        )
        // A null or empty watchCount becomes "0"; any other value goes through abbreviateCount.
        val onLineCount: String = if (item.watchCount == null || item.watchCount.isEmpty()) {
            "0"
        } else StringFormatUtils.abbreviateCount(item.watchCount)
        popularityCount.text = "${onLineCount}观看"
        // The count is hidden for "0" or an empty abbreviation, for example when watchCount is
        // null, though its text is still set.
        if ("0" == onLineCount || onLineCount.isEmpty()) {
            popularityCount.visibility = GONE
        } else {
            popularityCount.visibility = VISIBLE
        }
        titleView.text = item.title
        authorView.text = item.desc
        // Each setData call replaces the previous listener, so a tap uses the most recently bound
        // item's roomId.
        setOnClickListener {
            val liveRoomApi = Services.get(LiveRoomApi::class.java)
            // If no LiveRoomApi is registered, the tap does nothing.
            liveRoomApi?.toLiveLink(context, "${item.roomId}", "", "")
        }
    }
}
