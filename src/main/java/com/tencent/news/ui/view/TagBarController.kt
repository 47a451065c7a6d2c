/*
 * Drives a horizontal bar of article tags, events and activities: bindViews captures the views,
 * and openPage sends the user to a web selector whose address carries the current selections, then
 * listens on RxBus for an ArticleTagsHolder. When one arrives, or publishTags injects one
 * directly, refreshTags replaces the shared tagsModel, notifies the onUpdated callback, drops the
 * bus subscription and rebuilds the child views. The id, name and event-source getters and
 * buildShareUrl all read that same tagsModel, so they reflect the latest refresh. Arrow visibility
 * is recomputed on every global layout of the scroll view.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.model.ArticleTagModel
import com.tencent.news.model.ArticleTagsModel
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.publish.ArticleTagsHolder
import com.tencent.news.publish.PublishLayoutIds
import com.tencent.news.publish.PublishViewIds
import com.tencent.news.pubvideo.PublishTipHelper
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.Subscription
import rx.functions.Action1
import java.net.URLEncoder

/**
 * # 话题等标签的Controller
 */
class TagBarController{

    companion object{
        /**
         * Chosen on each read: the debug_tag_selector preference, default false, switches to the
         * test host, and both variants already contain a query string, so buildShareUrl appends
         * with &.
         */
        val selectorUrl: String get() {
            return if (AppEnv.getDefaultPrefs().getBoolean("debug_tag_selector", false)) {
                "https://test.creation-portal.example/creation/selector?disabletitlebar=1"
            } else {
                "https://creation-portal.example/creation/selector?disabletitlebar=1"
            }
        }
    }

    private var context:Context?=null
    private var tagScrollView:HorizontalScrollView?=null
    private var leftArrowView:View?=null
    private var rightArrowView:View?=null
    private var tagContainer:LinearLayout?=null
    private var moreEntry:RelativeLayout?=null
    private var titleView:TextView?=null
    private var busSubscription:Subscription?=null
    private var onUpdated:(()->Unit)?=null
    /**
     * Starts empty, so isEmpty is true and the joined getters return empty strings until a refresh
     * replaces it.
     */
    private var tagsModel=ArticleTagsModel()
    private var title=""
    private var editorEnabled=true
    /**
     * Shared by the bus subscription and publishTags, so both paths run refreshTags.
     */
    private var onPublished=Action1<ArticleTagsHolder>{refreshTags(it)}
    /**
     * Kept as one instance so refreshTags can remove exactly the listener it added earlier.
     */
    private val arrowsLayoutListener=ViewTreeObserver.OnGlobalLayoutListener{ updateArrows() }

    fun openPage(context:Context?,url:String){
        // When editing is disabled through setEditorEnabled, only the unmodifiable tip is shown
        // and nothing is routed or subscribed.
        if(!editorEnabled){
            PublishTipHelper.showUnmodifiableTip()
            return
        }
        val item=Item()
        item.url=url
        item.articletype="17"
        // A null context returns after the item is built, before routing or subscribing.
        if(context==null) return
        RouterFacade.requestForItem(context,item).putBoolean("is_share_support",false).putString("url",url).start()
        // Subscribing after the page starts lets the selector's result come back through the bus
        // to refreshTags.
        subscribeToPublish()
    }

    fun subscribeToPublish(){
        // Cancels any earlier subscription before storing the new one, so only one stays live.
        cancelSubscription()
        busSubscription=RxBus.getDefault().toObservable(ArticleTagsHolder::class.java).subscribe(onPublished)
    }

    fun publishTags(tagsModel:ArticleTagsModel){
        // Feeds a model straight into refreshTags without the bus, which also cancels any pending
        // bus subscription.
        onPublished.call(ArticleTagsHolder(tagsModel))
    }

    fun setOnUpdated(onUpdated:(()->Unit)?){
        this.onUpdated=onUpdated
    }

    fun setEditorEnabled(enabled:Boolean){
        editorEnabled=enabled
    }

    fun addTagView(view:View){
        val params=ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        // Every tag gets the secondary end margin here; refreshTags later swaps the last one's
        // margin.
        params.marginEnd=getSecondaryDimen()
        tagContainer?.addView(view,params)
    }

    fun cancelSubscription(){
        // The reference is kept after unsubscribing; subscribeToPublish overwrites it.
        if(busSubscription!=null) busSubscription!!.unsubscribe()
    }

    private fun refreshTags(tagHolder:ArticleTagsHolder){
        tagsModel=tagHolder.getTagsModel()
        onUpdated?.invoke()
        // The subscription is one-shot: after the first result, further bus events are ignored
        // until openPage subscribes again.
        cancelSubscription()
        // The model and callback are updated even before bindViews has run; only the view rebuild
        // is skipped.
        if(context==null) return
        tagContainer?.removeAllViews()
        // A single global-layout listener is kept; it is removed before being added again so
        // only one re-checks the arrows.
        tagScrollView?.viewTreeObserver?.removeOnGlobalLayoutListener(arrowsLayoutListener)
        tagScrollView?.viewTreeObserver?.addOnGlobalLayoutListener(arrowsLayoutListener)
        // The title view is shown only while all three lists are empty.
        ViewUtils.setVisibleOrGone(titleView,isEmpty)
        // Children are added in a fixed order: plain tags without icon, then events, then
        // activities, each of the last two with its own icon.
        for(item in tagsModel.tagList){
            val view=createTagView(item)
            addTagView(view)
        }
        for(item in tagsModel.eventList){
            val view=createTagView(item, PublishLayoutIds.eventIcon)
            addTagView(view)
        }
        for(item in tagsModel.activityList){
            val view=createTagView(item, PublishLayoutIds.activityIcon)
            addTagView(view)
        }
        tagContainer?.apply {
            // The last child gets the quinary end margin instead of the secondary one; with no
            // children getChildAt(-1) returns null and nothing changes.
            getChildAt(childCount-1)?.apply {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.apply { marginEnd=getQuinaryDimen() }
            }

        }
    }

    /**
     * 内容宽度超出滚动区域时显示左右箭头
     */
    private fun updateArrows(){
        // Missing views count as width 0, so the arrows stay hidden; content 500 wide inside a
        // 300-wide scroll view gives true and shows both.
        val arrowsVisible=(tagScrollView?.getChildAt(0)?.width?:0)>(tagScrollView?.width?:0)
        ViewUtils.setVisibleOrGone(leftArrowView,arrowsVisible)
        ViewUtils.setVisibleOrGone(rightArrowView,arrowsVisible)
    }

    /**
     * True only when tags, activities and events are all empty.
     */
    val isEmpty:Boolean
        get()=tagsModel.tagList.size<=0&&tagsModel.activityList.size<=0&&tagsModel.eventList.size<=0

    fun createTagView(item:ArticleTagModel, icon:Int =0):View{
        // Requires bindViews to have set the context first, or the !! throws.
        val view=TagView(context!!)
        val label=view.labelView
        if(icon>0) SkinHelper.setImageViewRes(view.iconView,icon)
        // The default icon of 0 means no icon: an icon tag uses quaternary horizontal padding, a
        // plain tag primary, and vertical padding is always tertiary.
        val padding=if(icon>0) getQuaternaryDimen() else getPrimaryDimen()
        ViewUtils.setPaddingRect(view.tagLabelRoot,padding,getTertiaryDimen(),padding,getTertiaryDimen())
        label.text=item.name
        // The label carries the item id, but the click opens the selector with the full current
        // state rather than this tag alone.
        label.tag=item.id
        label.setOnClickListener { onTagClicked(it) }
        return view
    }

    private fun onTagClicked(view:View){
        // The EventCollector calls bracket the action, the same way in all three click handlers.
        EventCollector.getInstance().onViewClickedBefore(view)
        openPage(context,buildShareUrl())
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onMoreEntryClicked(view:View){
        EventCollector.getInstance().onViewClickedBefore(view)
        openPage(context,buildShareUrl())
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onTagBarClicked(view:View){
        EventCollector.getInstance().onViewClickedBefore(view)
        openPage(context,buildShareUrl())
        EventCollector.getInstance().onViewClicked(view)
    }

    val eventSource:String?
        get()=if(tagsModel.eventList.size>0) tagsModel.eventList[0].from else ""

    val activityIds:String
        get(){
            // Joins ids with single spaces and no trailing space, so ids a, b, c give "a b c" and
            // an empty list gives an empty string.
            val idBuilder=StringBuilder()
            var index=0
            for(item in tagsModel.activityList){
                idBuilder.append(item.id)
                if(index<tagsModel.activityList.size-1) idBuilder.append(" ")
                index++
            }

            return idBuilder.toString()
        }

    val eventIds:String
        get(){
            // Same joining rule as activityIds, over the event list.
            val idBuilder=StringBuilder()
            var index=0
            for(item in tagsModel.eventList){
                idBuilder.append(item.id)
                if(index<tagsModel.eventList.size-1) idBuilder.append(" ")
                index++
            }
            return idBuilder.toString()
        }

    val tagNames:String
        get(){
            // Same joining rule, over the tag names.
            val nameBuilder=StringBuilder()
            var index=0
            for(tag in tagsModel.tagList){
                nameBuilder.append(tag.name)
                if(index<tagsModel.tagList.size-1) nameBuilder.append(" ")
                index++
            }
            return nameBuilder.toString()
        }

    fun getTagsModel():ArticleTagsModel{
        return tagsModel
    }

    fun setTitle(title:String){
        this.title=title
    }

    fun buildShareUrl():String{
        // Each part uses the one-argument URLEncoder.encode, which applies the platform default
        // charset; the three lists go out as Gson JSON arrays.
        val encodedTitle=URLEncoder.encode(title)
        val tagList=URLEncoder.encode(GsonProvider.getGsonInstance().toJson(tagsModel.tagList))
        val eventList=URLEncoder.encode(GsonProvider.getGsonInstance().toJson(tagsModel.eventList))
        val activeList=URLEncoder.encode(GsonProvider.getGsonInstance().toJson(tagsModel.activityList))
        // The title comes from setTitle, so it is empty unless set before the selector opens.
        return "$selectorUrl&artType=2&title=$encodedTitle&taglist=$tagList&eventlist=$eventList&activitylist=$activeList"
    }

    fun bindViews(parentView:View){
        // Must run before refreshTags or createTagView, since it sets the context they check and
        // the views they fill.
        context=parentView.context
        tagScrollView=parentView.findViewById(PublishViewIds.tagScrollView)
        tagContainer=parentView.findViewById(PublishViewIds.tagContainer)
        moreEntry=parentView.findViewById(ResIds.moreEntry)
        titleView=parentView.findViewById(PublishViewIds.tagTitle)
        leftArrowView=parentView.findViewById(PublishViewIds.leftArrow)
        rightArrowView=parentView.findViewById(PublishViewIds.rightArrow)
        moreEntry?.setOnClickListener{ onMoreEntryClicked(it) }
        // Taps on the scroll view and on the more entry both open the selector, like a tap on a
        // tag label.
        tagScrollView?.setOnClickListener { onTagBarClicked(it) }
    }
}
