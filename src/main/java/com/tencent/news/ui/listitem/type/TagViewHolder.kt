/*
 * Shows a tag in a news list: its name, its icon, and a followed mark, and it opens the tag's jump
 * target when clicked. The constructor finds the views and installs a day/night background. Each
 * time the view attaches to a window, it subscribes to ChangeFocusEvent on RxBus, tied to the
 * view's lifecycle. bindTag stores the current TagInfoItem in tagInfo, and both the click listener
 * and the event handler read it at run time, so they act on the most recently bound tag. Follow
 * state at bind time comes from TagFocusCache, while later events can only reveal the followed
 * icon.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.BaseItem
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.cache.TagFocusCache
import com.tencent.news.topic.topic.controller.ChangeFocusEvent
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.trello.rxlifecycle.android.RxLifecycleAndroid
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class TagViewHolder(itemView: View) : BaseNewsViewHolder<SimpleNewsItemModel>(itemView) {
    private val bgView: View
    private val nameView: TextView
    private val iconView: AsyncImageView
    private val followedIcon: IconFontView
    /**
     * Updated on every bind before the listener is set, because the click handler and the
     * focus-event handler read it instead of a captured value.
     */
    private var tagInfo: TagInfoItem? = null

    init {
        bgView = itemView.findViewById<View>(ListResourceIds.tagBackgroundView)
        nameView = itemView.findViewById<TextView>(ResIds.tagNameText)
        iconView = itemView.findViewById<AsyncImageView>(ResIds.tagIconImage)
        followedIcon = itemView.findViewById<IconFontView>(ListResourceIds.tagFollowedIcon)
        // Drawing is clipped to the view's outline, so the background's shape bounds the children.
        itemView.setClipToOutline(true)
        iconView.setActualScaleType(ScalingUtils.ScaleType.FIT_CENTER)
        SkinHelper.setViewDrawable(bgView, TagSkinDrawables(itemView.getContext()))
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                // A fresh subscription is made on every attach. RxLifecycleAndroid.bindView ends
                // it when the view detaches, so repeated attach cycles do not stack subscriptions.
                RxBus.getDefault().toObservable<ChangeFocusEvent>(ChangeFocusEvent::class.java)
                    .compose(RxLifecycleAndroid.bindView<ChangeFocusEvent>(itemView))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Action1<ChangeFocusEvent> {
                        override fun call(event: ChangeFocusEvent) {
                            // The event's extra is compared by equality with the currently bound
                            // tag. A match only makes the icon visible, and this handler never
                            // hides it.
                            if (event.extra == tagInfo) {
                                followedIcon.setVisibility(View.VISIBLE)
                            }
                        }
                    })
            }

            // Nothing to do here, because the lifecycle binding already ends the subscription on
            // detach.
            override fun onViewDetachedFromWindow(view: View) {
            }
        })
    }

    override fun onBindContent(data: ListItemHolder?) {
        // Null data passes through the nullable cast and leads to the hidden-item path in bindTag.
        bindTag(data as SimpleNewsItemModel?)
    }

    fun bindTag(data: SimpleNewsItemModel?) {
        val item: BaseItem? = data?.getItem()
        val tagInfoItem: TagInfoItem? = item?.getTagInfoItem()
        tagInfo = tagInfoItem
        // Without tag info the whole item is hidden, and the listener, text, icon and follow state
        // are left unchanged.
        if (tagInfoItem == null) {
            itemView.setVisibility(View.GONE)
            return
        } else {
            itemView.setVisibility(View.VISIBLE)
        }
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventCollector.getInstance().onViewClickedBefore(v)
                // The target is read at click time. A missing or invalid target does nothing, but
                // the click is still reported to EventCollector.
                if (RouterFacade.isValidUrl(tagInfo?.jumpTarget)) {
                    RouterFacade.requestFromString(itemView.getContext(), tagInfo?.jumpTarget).go()
                }
                EventCollector.getInstance().onViewClicked(v)
            }
        })
        nameView.setText(tagInfoItem.name)
        val icon: String? = tagInfoItem.icon
        SkinHelper.loadImageWithBitmap(iconView, icon, icon, null)
        // The followed icon is reset from the cache on every bind, so a recycled view does not
        // keep the previous tag's state.
        if (TagFocusCache.getInstance().isSubscribedId(tagInfo?.id)) {
            followedIcon.setVisibility(View.VISIBLE)
        } else {
            followedIcon.setVisibility(View.GONE)
        }
    }

    /**
     * Provides day and night backgrounds so SkinHelper can swap the drawable when the theme
     * changes.
     */
    private class TagSkinDrawables : SkinHelper.DrawableProvider {
        /**
         * Kept so that resources are resolved each time SkinHelper asks for a drawable.
         */
        private val mContext: Context

        constructor(context: Context) {
            mContext = context
        }

        override fun getDayDrawable(): Drawable? {
            return ResourcesCompat.getDrawable(
                mContext.getResources(),
                ResIdsPrimary.tagBackgroundDay,
                null
            )
        }

        override fun getNightDrawable(): Drawable? {
            return ResourcesCompat.getDrawable(
                mContext.getResources(),
                ResIdsPrimary.tagBackgroundNight,
                null
            )
        }
    }
}
