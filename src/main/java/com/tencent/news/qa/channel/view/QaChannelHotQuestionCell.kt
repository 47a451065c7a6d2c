/*
 * Fills a hot-question feed cell from the Item inside a QaChannelTipsCell: a hot-label icon, the
 * question title with an optional cover, a first-answer preview prefixed by the nickname, and a
 * bottom label bar. Each child view is looked up lazily on first access, and every bind step reads
 * the same item. The answer preview and the label bar both depend on the first element of
 * moduleItemList and are hidden when it is absent. The label bar reuses one ListItemCommonPart,
 * which is given the first answer after that answer takes the question's picShowType and hotEvent.
 */
package com.tencent.news.qa.channel.view

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.findChildView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.base.QaBaseColorIds
import com.tencent.news.qa.channel.ChannelResIdsB
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.news.ui.listitem.common.ListItemCommonPart
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.widget.simpletext.RichTextFactory

/**
 * 信息流-问答频道-热点问题item
 */
class QaChannelHotQuestionCell(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    // 热度标签图标
    private val hotLabel: AsyncImageView by lazy {
        findChildView(id = ChannelResIdsB.hotLabel, view = view)
    }

    // 问题标题
    private val questionTitle: TextView by lazy {
        findChildView(id = ResIds.title, view = view)
    }

    // 回答内容
    private val answerContent: TextView by lazy {
        findChildView(id = QaBaseColorIds.answerContent, view = view)
    }

    // 问题封面
    private val cover: AsyncImageView by lazy {
        findChildView(id = ResIds.cover, view = view)
    }

    // 底部标签栏
    private val bottomLabel: View by lazy {
        findChildView(id = ResIds.bottomLabel, view = view)
    }

    private val listBehavior = PictureTitleBehavior()

    // 底部样式模块(标签栏)
    private val mCommonPart: ListItemCommonPart by lazy { ListItemCommonPart(view, null) }

    /**
     * The holder is cast to QaChannelTipsCell, so a holder of any other type throws
     * ClassCastException; a null holder passes through and bindItem returns early.
     */
    override fun onBindContent(data: ListItemHolder?) = bindItem(data as QaChannelTipsCell?)

    // 根据数据绑定item
    private fun bindItem(cell: QaChannelTipsCell?) {
        // With no item, no view is touched, so the views keep whatever they last showed.
        val item = cell?.getItem() ?: return
        // 热点类型
        bindHotLabelIcons(item)
        // 问题标题
        bindQuestionTitle(item)
        // 博主回答,带昵称
        bindAnswerContent(item)
        // 底部标签栏
        bindBottomLabel(item)
    }

    private fun bindHotLabelIcons(item: Item) {
        val recIcon = item.hotEvent?.rec_icon
        val nightRecIcon = item.hotEvent?.rec_night_icon

        val iconEmpty = recIcon.isNullOrEmpty()
        val nightIconEmpty = nightRecIcon.isNullOrEmpty()

        // 获取到了有效热点标签
        if (!iconEmpty && !nightIconEmpty) {
            // The remote icons are used only when both the day and night URLs are non-empty;
            // otherwise empty URLs are passed with the same default of 0.
            SkinHelper
                .loadImageWithDefault(hotLabel, item.hotEvent?.rec_icon, item.hotEvent?.rec_night_icon, 0)
        } else {
            SkinHelper.loadImageWithDefault(hotLabel, "", "", 0)
        }
    }

    // 绑定问题标题，及封面图片
    private fun bindQuestionTitle(item: Item) {
        questionTitle.text = item.title
        ViewUtils.resetTextStyle(questionTitle)
        // Cover visibility follows PictureTitleBehavior.hasImage and is set before the image is
        // loaded.
        com.tencent.news.utils.view.ViewUtils.setVisibleOrGone(cover, listBehavior.hasImage(item))
        listBehavior.loadItemImage(cover, item, dataKey)
    }

    // 绑定博主回答内容
    private fun bindAnswerContent(item: Item) {
        // 取出问题下第一条回答数据
        val firstQuestionAnswer = item.moduleItemList?.let { CollectionUtils.safeGet(it, 0) } ?: run {
            // This branch runs when moduleItemList is null or safeGet yields nothing at index 0;
            // visibility is written only when it changes.
            answerContent?.apply { if (visibility != View.GONE) visibility = View.GONE }
            return
        }
        // Records the first answer for this question through ItemClassifier before it is
        // displayed.
        ItemClassifier.putQuestionFirstAnswer(item, firstQuestionAnswer)
        answerContent?.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
        val nickBuilder = StringBuilder()
            .append(firstQuestionAnswer.userInfo?.nick ?: "")
            .append('：')
        // For example, nick "Ann" with mainPoints "Yes" gives "Ann：Yes". An empty mainPoints falls
        // back to the answer title, and a missing nick leaves just "：".
        val content = nickBuilder.toString() + StringUtil.firstNotEmpty(firstQuestionAnswer.qaInfo.mainPoints, firstQuestionAnswer.title)
        // The nickname prefix, including the full-width colon, is highlighted and bolded.
        answerContent.text = RichTextFactory.create(context3, content)
            .highlightFirst(nickBuilder.toString())
            ?.bold()
    }

    // 绑定底部标签栏
    private fun bindBottomLabel(item: Item) {
        // 取出问题下第一条回答数据
        val firstQuestionAnswer = item.moduleItemList?.let { CollectionUtils.safeGet(it, 0) } ?: run {
            bottomLabel?.apply { if (visibility != View.GONE) visibility = View.GONE }
            return
        }
        bottomLabel?.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
        // This mutates the shared answer object, so the common part sees the question's
        // picShowType and hotEvent rather than the answer's own.
        firstQuestionAnswer.picShowType = item.picShowType
        firstQuestionAnswer.hotEvent = item.hotEvent
        // currentData is cast to QaChannelTipsCell to supply the list position.
        mCommonPart.updateItem(firstQuestionAnswer, dataKey, (currentData as QaChannelTipsCell).position)
        mCommonPart.refreshLabels()
        // The final visibility depends on whether refreshLabels produced any labels, and it can
        // undo the VISIBLE set above.
        bottomLabel.visibility = if (mCommonPart.isLabelEmpty()) View.GONE else View.VISIBLE
    }
}
