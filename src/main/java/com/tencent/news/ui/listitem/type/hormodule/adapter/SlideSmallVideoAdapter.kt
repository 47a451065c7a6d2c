/*
 * Shows a list in which every item is a SlideSmallVideoView of one single view type.
 * onCreateMyViewHolder wraps a new view in a SlideVideoViewHolder, and onBindTrueViewHolder hands
 * that view the item data at its position plus the adapter's channel. Each method first asks
 * PatchRedirectCenter for a redirector, keyed by a class number and a method number. When one is
 * returned, it takes the call and the body after it does not run.
 */
package com.tencent.news.ui.listitem.type.hormodule.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.default_listitems.ListItemIdsD
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.list.framework.logic.WriteBackEventListener
import com.tencent.news.ui.listitem.common.SlideSmallVideoView
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter

class SlideSmallVideoAdapter : ItemRecyclerAdapter<RecyclerView.ViewHolder> {
   constructor(context: Context) : super(context, false) {
      // Hot-patch hook: a registered redirector may take over this call
      val redirector = PatchRedirectCenter.getRedirector(15548, 1.toShort())
      if (redirector != null) {
         redirector.redirect(1.toShort(), this, context)
      }
   }

   /**
    * Every position maps to the same type, so any recycled holder can be reused at any position.
    */
   public override fun getTrueItemViewType(position: Int): Int {
      val redirector = PatchRedirectCenter.getRedirector(15548, 2.toShort())
      if (redirector != null) {
         return redirector.redirect(2.toShort(), this, position) as Int
      }
      return ListItemIdsD.slideSmallVideoViewType
   }

   public override fun onBindTrueViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
      val redirector = PatchRedirectCenter.getRedirector(15548, 5.toShort())
      if (redirector != null) {
         redirector.redirect(5.toShort(), this, holder, position)
         return
      }
      // The cast expects a SlideVideoViewHolder, which is all createVideoViewHolder builds without
      // a redirector; a holder of any other class throws ClassCastException here.
      this.bindVideoItem(holder as SlideVideoViewHolder?, position)
   }

   public override fun onCreateMyViewHolder(group: ViewGroup?, position: Int): RecyclerView.ViewHolder {
      val redirector = PatchRedirectCenter.getRedirector(15548, 6.toShort())
      if (redirector != null) {
         return redirector.redirect(6.toShort(), this, group, position) as RecyclerView.ViewHolder
      }
      return this.createVideoViewHolder(group, position)
   }

   fun bindVideoItem(holder: SlideVideoViewHolder?, position: Int) {
      val redirector = PatchRedirectCenter.getRedirector(15548, 3.toShort())
      if (redirector != null) {
         redirector.redirect(3.toShort(), this, holder, position)
         return
      }
      // A null holder is skipped, so nothing is bound for that position.
      if (holder != null) {
         val view: SlideSmallVideoView? = holder.getVideoView()
         if (view != null) {
            // Item data and mChannel are passed together on every bind, so a recycled view is
            // fully overwritten with the new position's content.
            view.setItemData(this.getItemData(position), this.mChannel)
         }
      }
   }

   fun createVideoViewHolder(group: ViewGroup?, position: Int): SlideVideoViewHolder {
      val redirector = PatchRedirectCenter.getRedirector(15548, 4.toShort())
      if (redirector != null) {
         return redirector.redirect(4.toShort(), this, group, position) as SlideVideoViewHolder
      }
      // Each holder gets its own new view built from the adapter's context.
      return SlideVideoViewHolder(SlideSmallVideoView(this.context))
   }

   /**
    * Besides holding the view, the holder receives list write-back events and passes each one on
    * to that view.
    */
   class SlideVideoViewHolder : RecyclerView.ViewHolder, WriteBackEventListener {
      private lateinit var videoView: SlideSmallVideoView

      constructor(view: SlideSmallVideoView) : super(view) {
         val redirector = PatchRedirectCenter.getRedirector(15547, 1.toShort())
         if (redirector != null) {
            redirector.redirect(1.toShort(), this, view)
            return
         }
         // videoView is assigned only when no redirector handles construction; reading a lateinit
         // property before it is set throws UninitializedPropertyAccessException.
         videoView = view
      }

      override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
         val redirector = PatchRedirectCenter.getRedirector(15547, 3.toShort())
         if (redirector != null) {
            redirector.redirect(3.toShort(), this, event)
            return
         }
         // The event goes to the view unchanged, null included.
         videoView.onReceiveWriteBackEvent(event)
      }

      fun getVideoView(): SlideSmallVideoView {
         val redirector = PatchRedirectCenter.getRedirector(15547, 2.toShort())
         if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as SlideSmallVideoView
         }
         return videoView
      }
   }
}
