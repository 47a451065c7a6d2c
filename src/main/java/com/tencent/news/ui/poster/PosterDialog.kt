package com.tencent.news.ui.poster

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tencent.news.R
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.share.view.poster.PosterType

/**
 * The user-comment poster: a dialog showing the poster's background picture with the author, the
 * date and either the quality comment or the accumulated-comment style. [show] opens it; the bind
 * calls that follow fill it, and what they are given is kept.
 */
class PosterDialog {
    var dialog: Dialog? = null
        private set
    var posterType: PosterType? = null
        private set
    var guestInfo: GuestInfo? = null
        private set
    var date: String? = null
        private set
    var shareUrl: String? = null
        private set
    var bgImageUrl: String? = null
        private set
    var comment: Comment? = null
        private set
    var showType: Int = 0
        private set

    private var rootView: View? = null

    fun show(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.user_cmt_poster_dialog, null)
        rootView = view
        view.findViewById<View>(R.id.poster_close)?.setOnClickListener { dismiss() }
        dialog = Dialog(context).apply {
            setContentView(view)
            setCanceledOnTouchOutside(true)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    fun bindData(type: PosterType, guestInfo: GuestInfo, date: String?, shareUrl: String?, bgImageUrl: String) {
        this.posterType = type
        this.guestInfo = guestInfo
        this.date = date
        this.shareUrl = shareUrl
        this.bgImageUrl = bgImageUrl
        val view = rootView ?: return
        view.findViewById<AsyncImageView>(R.id.poster_bg)?.setUrl(bgImageUrl, ImageType.LARGE_IMAGE, 0)
        view.findViewById<AsyncImageView>(R.id.poster_avatar)?.setUrl(guestInfo.getHead_url(), ImageType.SMALL_IMAGE, ResIdsPrimary.defaultAvatar)
        view.findViewById<TextView>(R.id.poster_nick)?.text = guestInfo.getNick()
        view.findViewById<TextView>(R.id.poster_date)?.text = date
    }

    fun bindComment(comment: Comment) {
        this.comment = comment
        rootView?.findViewById<TextView>(R.id.poster_content)?.text = comment.getReplyContent()
    }

    fun bindTotalComment(showType: Int, guestInfo: GuestInfo) {
        this.showType = showType
        this.guestInfo = guestInfo
        rootView?.findViewById<TextView>(R.id.poster_nick)?.text = guestInfo.getNick()
    }
}
