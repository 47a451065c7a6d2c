/*
 * Adapts a list of chat messages for a RecyclerView and binds each one to a holder chosen by its
 * message type. Each holder shows a like button and like count, drawn from the barrage info stored
 * in the message extras. Clicks go from the item view, name or like container through the holder
 * to a private forwarding listener, then to whatever listener was last set on the adapter. The
 * caller's list is held directly, so add-remove calls and adapter notifications must stay on the
 * same thread as RecyclerView layout. The adapter and every holder share one comment cache, which
 * decides the liked state.
 */
package com.tencent.ilive.uicomponent.chatcomponent.v2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tencent.falco.base.libapi.imageloader.ImageLoader
import com.tencent.ilive.base.model.BarrageInfo
import com.tencent.ilive.uicomponent.chatcomponent.ChatComponentDrawableIds
import com.tencent.ilive.uicomponent.chatcomponent.ChatComponentViewIds
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.CommentLikeData
import com.tencent.ilivesdk.livecommentcacheservice_interface.LocalCommentCacheService
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.util.concurrent.Callable
import kotlin.jvm.JvmField

/**
 * Constructor arguments are copied into fields in init; the list reference is kept, not copied, so
 * the caller and this adapter change the same list.
 */
internal class ChatAdapter(
    list: MutableList<ChatMessageData>?,
    loader: ImageLoader,
    roomId: Long,
    cache: LocalCommentCacheService
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<ChatMessageData>? = null
    private var itemClickListener: ChatAdapter.OnItemClickListener? = null
    private lateinit var imageLoader: ImageLoader
    private lateinit var commentCache: LocalCommentCacheService
    private var roomId: Long = 0
    /**
     * Holders get this object once, at creation, and it reads itemClickListener at click time, so
     * a listener set or replaced later still reaches holders that already exist.
     */
    private lateinit var internalClickListener: ChatAdapter.OnItemClickListener

    init {
        items = list
        imageLoader = loader
        this.roomId = roomId
        commentCache = cache
        internalClickListener = object : ChatAdapter.OnItemClickListener {
            override fun onClickChatItem(
                position: Int, message: ChatMessageData?, holder: ChatHolder?,
                recycleCallable: Callable<*>?, detachCallable: Callable<*>?
            ) {
                val listener = itemClickListener
                listener?.onClickChatItem(
                    position, message, holder, recycleCallable,
                    detachCallable
                )
            }

            override fun onClickName(position: Int, message: ChatMessageData?) {
                val listener = itemClickListener
                listener?.onClickName(position, message)
            }

            override fun onClickLike(message: ChatMessageData, extra: Any?) {
                val listener = itemClickListener
                listener?.onClickLike(message, extra)
            }
        }
    }

    /**
     * Finds every message whose barrage id equals data's id and redraws it only when the count
     * differs or no BarrageInfo is present. A null data gives a count of 0 and a null id, which
     * matches any message whose getBarrageId() returns null.
     */
    fun updateLikeCount(data: CommentLikeData?) {
        val likeCount = data?.count ?: 0L
        items?.forEachIndexed { position, msg ->
            val extras = msg.extras
            val barrageInfo = extras?.get("KEY_MESSAGE_EXTRA_BARRAGE_INFO") as? BarrageInfo
            val targetId = msg.getBarrageId()
            val dataId = data?.barrageId
            if (targetId == dataId) {
                // With a missing BarrageInfo there is nothing to write the count into, but the row
                // is still redrawn.
                if (barrageInfo == null || barrageInfo.like_count != likeCount) {
                    barrageInfo?.like_count = likeCount
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Each remove drops the first equal element only, so a duplicate in the list survives unless
     * it is listed twice; the whole list is then refreshed rather than diffed.
     */
    fun removeItems(list: MutableList<ChatMessageData>) {
        for (itemRemove in list) {
            items?.remove(itemRemove)
        }
        notifyDataSetChanged()
    }

    /**
     * The size is read before clearing so the removal range matches what RecyclerView last saw; a
     * null list notifies a zero-length range.
     */
    fun clearItems() {
        val count = items?.size ?: 0
        items?.clear()
        notifyItemRangeRemoved(0, count)
    }

    fun getItem(pos: Int): ChatMessageData? {
        return items?.get(pos)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Falls back to type 1, the text message holder, when the lookup yields no type.
     */
    override fun getItemViewType(position: Int): Int {
        return items?.get(position)?.messageType ?: 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as ChatHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        recycleHolder(holder as ChatHolder)
    }

    private fun recycleHolder(holder: ChatHolder) {
        holder.unbind()
    }

    /**
     * Reports the bind to EventCollector after the holder is filled, passing the adapter's item id
     * for the position.
     */
    private fun bindHolder(holder: ChatHolder, position: Int) {
        holder.bind(items?.get(position))
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    /**
     * Maps message types to holder classes and layouts: types 5, 9 and 10 share the plain text
     * holder, and any unlisted type gets a CountHolder on the same plain text layout.
     */
    private fun createHolder(parent: ViewGroup, messageType: Int): ChatHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        var holder: ChatHolder
        when (messageType) {
            1 -> {
                holder = TextMessageHolder(
                    layoutInflater.inflate(
                        ChatComponentDrawableIds.textMessageItem, parent, false
                    ), this.commentCache
                )
            }
            2 -> {
                holder = GiftHolder(
                    layoutInflater.inflate(
                        ChatComponentDrawableIds.giftItem, parent, false
                    ), this.commentCache
                )
            }
            3 -> {
                holder = ClickableNameHolder(
                    layoutInflater.inflate(
                        ChatComponentDrawableIds.clickableNameItem, parent, false
                    ), this.commentCache
                )
            }
            4 -> {
                holder = ColoredTextHolder(
                    layoutInflater.inflate(
                        ChatComponentDrawableIds.coloredTextItem, parent, false
                    ), this.commentCache
                )
            }
            5, 9, 10 -> {
                holder = PlainTextHolder(
                    layoutInflater.inflate(
                        ChatComponentDrawableIds.plainTextItem, parent, false
                    ), this.commentCache
                )
            }
            11 -> {
                holder = TextChatHolder(
                    layoutInflater.inflate(
                        ChatComponentDrawableIds.textChatItem, parent, false
                    ), this.commentCache
                )
            }
            12 -> {
                holder = EmotionBarrageMessageHolder(
                    layoutInflater.inflate(
                        ChatComponentDrawableIds.emotionBarrageItem, parent, false
                    ), this.commentCache
                )
            }
            else -> holder = CountHolder(
                layoutInflater.inflate(
                    ChatComponentDrawableIds.plainTextItem, parent, false
                ), this.commentCache
            )
        }
        // Every holder is wired with the forwarding listener and image loader before it is
        // returned, so bind can rely on both being set.
        holder.setClickListener(this.internalClickListener)
        holder.setImageLoader(this.imageLoader)
        holder.onLikeCountChanged(roomId)
        return holder
    }

    fun setItemClickListener(listener: ChatAdapter.OnItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * Base holder for all chat rows; it looks up the optional like views by id, so a layout
     * without them leaves the fields null and every use goes through safe calls.
     */
    abstract class ChatHolder(itemView: View, cache: LocalCommentCacheService) : RecyclerView.ViewHolder(itemView) {
        var contentContainer: ViewGroup? = null
        var likeContainer: ViewGroup? = null
        var likeIcon: IconFontView? = null
        var likeCountView: TextView? = null
        lateinit var commentCache: LocalCommentCacheService
        @JvmField
        var imageLoader: ImageLoader? = null
        /**
         * The message from the last bind; the like state, counts and self check all read from it.
         */
        private var item: ChatMessageData? = null
        private var likeCount = 0L
        private var clickListener: ChatAdapter.OnItemClickListener? = null
        /**
         * Time of the last name click, used to drop item clicks that follow it too closely.
         */
        private var lastClickTime: Long = 0
        /**
         * Liked state as last read from the comment cache by refreshLikeState.
         */
        private var liked = false

        init {
            // 初始化传入的缓存
            commentCache = cache

            // 初始化ViewHolder中的点赞相关控件
            contentContainer = itemView.findViewById(ChatComponentViewIds.contentContainer)
            likeContainer = itemView.findViewById(ChatComponentViewIds.likeContainer)
            likeIcon = itemView.findViewById(ChatComponentViewIds.likeIcon)
            likeCountView = itemView.findViewById(ChatComponentViewIds.likeCount)
        }
        
        fun setClickListener(clickListener: ChatAdapter.OnItemClickListener?) {
            this.clickListener = clickListener
        }

        fun setImageLoader(imageLoader: ImageLoader?) {
            this.imageLoader = imageLoader
        }

        protected fun getString(@StringRes res: Int): String {
            return getContext().getString(res)
        }

        @ColorInt
        protected fun getColor(@ColorRes res: Int): Int {
            return ContextCompat.getColor(getContext(), res)
        }

        fun getItem(): ChatMessageData? {
            return item
        }

        protected fun getContext(): Context {
            return itemView.context
        }

        /**
         * True only when the main login is active and its suid equals the sender's suid on the
         * bound message.
         */
        protected open fun isSelfUser(): Boolean {
            if (UserInfoManager.getUserInfo().isMainLogin) {
                val selfId = SuidFetcher.getInstance().suid
                if (selfId == item?.senderInfo?.userProfile?.suid) {
                    return true
                }
            }
            return false
        }

        /**
         * The item field is set before setupLikeInfo runs, because refreshLikeState and
         * updateLikeCountView read the item field rather than the argument.
         */
        open fun bind(message: ChatMessageData?) {
            item = message
            itemView.setOnClickListener {
                onItemViewClicked(this, message, it)
            }
            
            message?.let { setupLikeInfo(it) }
        }

        abstract fun unbind()

        open fun onRecycle() {}

        open fun onDetach() {}

        /**
         * A name click at t=1000 ms followed by an item click at t=1400 ms gives 400 < 600, so the
         * item click is dropped.
         */
        fun performItemClick(message: ChatMessageData?, holder: ChatHolder) {
            // 点击昵称后的短时间内忽略条目点击
            if (System.currentTimeMillis() - lastClickTime < 600) {
                return
            }
            message?.let {
                var view: View? = contentContainer
                if (view == null) {
                    view = itemView
                }
                if (view != null) {
                    val location = getLocationOnScreen()
                    val viewLocation = IntArray(2)
                    view.getLocationOnScreen(viewLocation)
                    // The popup x is the horizontal centre of the content container, or of
                    // itemView when it is absent; for a left of 100 and a width of 300 that is
                    // 250. The popup y is the top of the whole item view.
                    val x = (viewLocation[0] + view.width / 2.0f).toInt()
                    val y = location[1]
                    it.extras.put("key_popup_x", x)
                    it.extras.put("key_popup_y", y)
                }
            }
            // The two Callables let the listener trigger this holder's onRecycle or onDetach
            // later; each returns null.
            clickListener?.onClickChatItem(
                adapterPosition,
                message,
                holder,
                Callable<Any?> { callRecycle(this@ChatHolder) },
                Callable<Any?> { callDetach(this@ChatHolder) })
        }

        protected fun performNameClick(message: ChatMessageData?) {
            // Recording the time here is what arms the 600 ms guard in performItemClick.
            lastClickTime = System.currentTimeMillis()
            clickListener?.onClickName(adapterPosition, message)
        }

        private fun getLocationOnScreen(): IntArray {
            val location = IntArray(2)
            if (itemView == null) {
                return location
            }
            itemView.getLocationOnScreen(location)
            return location
        }

        fun onLikeCountChanged(roomId: Long) {

        }

        /**
         * The like state is refreshed first, so the count floor below sees the current liked flag.
         */
        protected fun setupLikeInfo(message: ChatMessageData) {
            // 更新点赞状态
            refreshLikeState()

            val info = message.extras?.get("KEY_MESSAGE_EXTRA_BARRAGE_INFO") as? BarrageInfo
            likeCount = info?.like_count ?: 0L
            // A liked message whose stored count is 0 shows 1, so the user's own like is never
            // displayed as zero.
            if (likeCount < 1 && liked) {
                likeCount = 1
            }
            updateLikeCountView()
            
            // The exposure report sets is_up to "0" when already liked and "1" otherwise.
            likeContainer.reportExposureFull("em_up", true, false) {
                it.putParam("is_up", if (this@ChatHolder.liked) "0" else "1")
                it.putParam("up_type", "singleClick")
                it.putParam("e_pos", "beside_barrage")
            }
            
            likeContainer?.setOnClickListener {
                onLikeViewClicked(this, message, it)
            }
        }
        
        /**
         * Room and barrage ids come from the message extras, with empty strings when either is
         * absent.
         */
        fun refreshLikeState() {
            val message = item ?: return
            // 根据房间ID和消息ID获取点赞状态
            val roomId = message.extras.get("KEY_MESSAGE_EXTRA_ROOM_PID") as? String ?: ""
            val messageId = (message.extras?.get("KEY_MESSAGE_EXTRA_BARRAGE_INFO") as? BarrageInfo)?.barrage_id ?: ""
            // The Boolean returned by the cache call is taken as the liked state for this message.
            liked = commentCache.removeComment(roomId, messageId)
            updateLikeIcon(liked)
        }
        
        /**
         * Swaps the icon glyph and sets the same colour on both the icon and the count text, so
         * the two always match.
         */
        fun updateLikeIcon(liked: Boolean) {
            if (liked) {
                likeIcon?.text = IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.icon_like2))
                // If parsing throws, the colour falls back to 0.
                likeIcon?.setTextColor(try { Color.parseColor("#FF0055") } catch (_: Exception) { 0 })
                likeCountView?.setTextColor(try { Color.parseColor("#FF0055") } catch (_: Exception) { 0 })
            } else {
                likeIcon?.text = IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.icon_like))
                likeIcon?.setTextColor(try { Color.parseColor("#FFFFFF") } catch (_: Exception) { 0 })
                likeCountView?.setTextColor(try { Color.parseColor("#FFFFFF") } catch (_: Exception) { 0 })
            }
        }

        /**
         * Changes the count, redraws it, then rereads the liked state, which also redraws the
         * icon.
         */
        protected open fun addLikeCount(delta: Int) {
            likeCount += delta
            updateLikeCountView()
            refreshLikeState()
        }
        
        protected open fun setLikeCount(count: Long) {
            likeCount = count
            updateLikeCountView()
            refreshLikeState()
        }
        
        fun updateLikeCountView() {
            // The disable flag defaults to true when the key is absent, so the like container
            // shows only when extras hold an explicit false.
            val disableLike = item?.extras?.getOrDefault("KEY_MESSAGE_EXTRA_DISABLE_LIKE", true) as? Boolean
            // A count of 0 or less hides the container even when likes are enabled.
            if (disableLike != false || likeCount <= 0) {
                likeContainer?.visibility = View.GONE
            } else {
                likeContainer?.visibility = View.VISIBLE
                // When the number parsed from the icon text is above the current count, the count
                // text is left as it was.
                val baseCount = likeIcon?.text?.toIntOrZero() ?: 0
                if (baseCount > likeCount) {
                    return
                } else {
                    likeCountView?.text = StringUtil.formatLongCount(likeCount)
                }
            }
        }

        companion object {
            /**
             * Wraps the hook in a function returning null so it fits the Callable passed to the
             * listener.
             */
            private fun callRecycle(holder: ChatHolder): Any? {
                holder.onRecycle()
                return null
            }

            private fun callDetach(holder: ChatHolder): Any? {
                holder.onDetach()
                return null
            }
            
            /**
             * Brackets the item click with EventCollector's before and after calls, so tracking
             * sees the whole click.
             */
            private fun onItemViewClicked(holder: ChatHolder, message: ChatMessageData?, view: View) {
                EventCollector.getInstance().onViewClickedBefore(view)
                holder.performItemClick(message, holder)
                EventCollector.getInstance().onViewClicked(view)
            }
            
            /**
             * Passes the holder itself as the extra argument to onClickLike, so the listener can
             * reach the view that was clicked.
             */
            private fun onLikeViewClicked(holder: ChatHolder, message: ChatMessageData, view: View) {
                EventCollector.getInstance().onViewClickedBefore(view)
                holder.clickListener?.onClickLike(message, holder)
                EventCollector.getInstance().onViewClicked(view)
            }
        }
    }

    /**
     * Implemented by the adapter's user to receive item, name and like clicks; the holder passed
     * in may be null.
     */
    interface OnItemClickListener {
        fun onClickChatItem(
            position: Int, message: ChatMessageData?, holder: ChatHolder?, recycleCallable: Callable<*>?,
            detachCallable: Callable<*>?
        )

        fun onClickName(position: Int, message: ChatMessageData?)

        fun onClickLike(message: ChatMessageData, extra: Any?)
    }
}
