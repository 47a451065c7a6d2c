/*
 * Binds a staff-pick cover card. Each bind hands the same model and its item to the image, title,
 * corner label, date animation, background, video anchor and subtitle helpers, then sets the badge
 * and icon by whether the item is a video. The helpers are built once per holder and reused as the
 * holder is recycled, so each bind has to overwrite every view a helper touches.
 */
package com.tencent.news.ui.listitem.staffpick

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.data.isVideoItem
import com.tencent.news.extension.setHeightRes
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.video.view.controllerview.setVisibleOrGone
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.R
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.cornerlabel.common.CommonCornerLabel
import com.tencent.news.ui.cornerlabel.common.CornerLabelBinder
import com.tencent.news.ui.cornerlabel.common.VideoCornerLabel2
import com.tencent.news.ui.cornerlabel.common.toEntity
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.ui.listitem.behavior.VideoCoverBinder
import com.tencent.news.utils.view.showBoldFont

class StaffPickViewHolder(view: View) : BaseNewsViewHolder<StaffPickCoverModel>(view) {

    val coverImage : AsyncImageView = view.findViewById(R.id.whole_image)
    val itemBehavior : LargeImageBehavior = LargeImageBehavior()

    val iconView : View = view.findViewById(R.id.staff_pick_icon)
    val titleView : TextView = view.findViewById(R.id.title_text)
    val titleBehavior : TitleTextBehavior = TitleTextBehavior()
    val subtitleView : TextView = view.findViewById(R.id.title_subtitle)
    val labelView : TextView = view.findViewById(R.id.labelView)
    val animationView: LottieAnimationView = view.findViewById(ListResourceIds.title_lottie_view)
    val animationContainer: View = view.findViewById(ListResourceIds.title_lottie_container)
    /**
     * The label view, not titleView, serves as the lottie binder's title, so the label is hidden
     * while the date animation shows.
     */
    val lottieBinder : StaffPickLottieBinder = StaffPickLottieBinder(labelView, animationView, animationContainer)

    val bgView : View = view.findViewById(R.id.bg_view)
    val ribbonView : View = view.findViewById(R.id.staff_pick_label_ribbon)
    /**
     * The root view takes the flat tint, bgView the top gradient, the ribbon the bottom gradient
     * and animationContainer the corner gradient. That container is also shown and hidden by the
     * lottie binder.
     */
    val backgroundBinder : StaffPickBackgroundBinder = StaffPickBackgroundBinder(view, bgView, ribbonView, animationContainer)

    val badgeView: View = view.findViewById(R.id.badge_view)
    val behaviorAnchor: View = view.findViewById(R.id.behavior_anchor)
    val anchorBehavior: VideoCoverBinder = VideoCoverBinder(behaviorAnchor)

    val cornerLabel: CommonCornerLabel = view.findViewById(R.id.corner_label)
    val cornerLabelBinder: CornerLabelBinder = CornerLabelBinder(cornerLabel,
        arrayOf(VideoCornerLabel2(ResourceIdTable.resId2131756724, ResourceIdTable.resId2131755384))
    )

    /**
     * Bold font is applied once per holder, not on each bind.
     */
    init {
        showBoldFont(titleView)
        showBoldFont(subtitleView)
        showBoldFont(cornerLabel)
        showBoldFont(labelView)
    }

    /**
     * The cast throws if the list passes any other holder type.
     */
    override fun onBindContent(data: ListItemHolder) {
        bindStaffPick(data as StaffPickCoverModel)
    }

    /**
     * A null model does not cause an early return; every helper is still called and receives null
     * values.
     */
    fun bindStaffPick(coverModel : StaffPickCoverModel?) {
        val item = coverModel?.getItem()
        val text = coverModel?.getTitle()

        itemBehavior.loadImage(null, coverModel?.channel, coverImage, item)

        titleBehavior.bindTitleView(titleView, text, item)

        cornerLabelBinder.bind(toEntity(item))

        lottieBinder.bind(coverModel)

        backgroundBinder.bindData(coverModel)

        anchorBehavior.bindVideo(item)

        subtitleView.setTextOrHide(coverModel?.channelName)

        // Video items show the badge and use staff_title_icon_height_second; other items hide the
        // badge and use staff_title_icon_height.
        val isVideoCover = item.isVideoItem()
        badgeView.setVisibleOrGone(isVideoCover)
        iconView.setHeightRes(if (isVideoCover) ResourceIds.staff_title_icon_height_second else ResourceIds.staff_title_icon_height)
    }
}
