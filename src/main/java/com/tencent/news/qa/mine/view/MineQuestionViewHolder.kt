/*
 * Renders a list card for one of the user's own questions, with a header card from the weibo card
 * factory on top and the question title and answer count below it. onBindContent casts the list
 * holder and passes it to bindItem, which fills the header first and then the question text. A
 * null holder or item leaves the views as they were. The header view is created once per holder
 * and attached in init, so later binds reuse it. The change and removal callbacks act only on
 * items that ItemClassifier.containsArticleType232 accepts: a change opens quick-ask for the item
 * id, and a removal deletes the question in a coroutine.
 */
package com.tencent.news.qa.mine.view

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.arch.mvi.presentation.findViewModelScope
import com.tencent.news.biz.weibo.api.WeiboCardView
import com.tencent.news.biz.weibo.api.WeiboCardViewFactory
import com.tencent.news.biz.weibo.api.WeiboItemActions
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.base.domain.usecase.QuickAskAction
import com.tencent.news.qa.base.repo.QaBaseRepo
import com.tencent.news.qa.mine.MineResIds
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ItemActionCallback
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import kotlinx.coroutines.launch

/**
 * 我的问答-我的问题 卡片
 */
class MineQuestionViewHolder(rootView : View) : BaseNewsViewHolder<NewsListItem>(rootView), WeiboItemActions {
  private val root : ViewGroup by lazy {
    findChildView(ResIds.root, rootView)
  }

  private val userTopContainer : FrameLayout by lazy {
    findChildView(MineResIds.userTopContainer, rootView)
  }
  /**
   * Built by the factory with this holder's context. Touching it in init means each holder owns
   * exactly one header card.
   */
  private val userTopView : WeiboCardView by lazy {
    Services.call(WeiboCardViewFactory::class.java).createCardView(context)
  }
  private val questionTitle : TextView by lazy {
    findChildView(ResIds.title, rootView)
  }
  private val reAsk  : QuickAskAction by lazy {
    QuickAskAction()
  }
  private val answerNum : TextView by lazy {
    findChildView(MineResIds.answerNum, rootView)
  }

  init {
    userTopContainer.addView(userTopView.view())
  }

  override fun getItemHandler(): ItemActionCallback? {
    // Null when itemLogic is not a ListItemHost.
    return (itemLogic as? ListItemHost)?.listHeaderHelper
  }

  override fun isItemBusy(): Boolean {
    //用户卡片是否繁忙
    return Services.call(WeiboCardViewFactory::class.java).canCreateCard(context, (currentData as QaMineItemSecondary).item)
  }

  override fun onBindContent(data: ListItemHolder?) {
    bindItem(data as QaMineItemSecondary?)
  }

  fun bindQuestionInfo(item : Item) {
    questionTitle.visibility = View.VISIBLE
    questionTitle.text = item.title
    ViewUtils.setBoldFont(questionTitle)
    // For example, answer_num 12 shows formatInt(12) plus the answer suffix, while zero or a
    // negative count shows the no-answer text.
    answerNum.text =
      if (item.qaInfo.answer_num > 0) StringUtil.formatInt(item.qaInfo.answer_num) + "个回答" else "暂无回答"
  }

  fun bindUserTop(item: Item, title : String, position : Int){
    // Hands the header this holder, which implements WeiboItemActions, along with the card root
    // and the title view.
    userTopView.setRelatedViews(this, root, questionTitle, null)
    userTopView.setData(item, title, null, position, false, true)
  }

  fun bindItem(data : QaMineItemSecondary?) {
    val item = data?.item ?: return
    bindUserTop(item, data.title, data.position)
    bindQuestionInfo(item)
  }

  override fun onItemChanged(item: Item) {
    if(!ItemClassifier.containsArticleType232(item)) return
    reAsk.showQuickAsk(this.itemView.context, item.id)
  }

  override fun onItemRemoved(item: Item) {
    if(!ItemClassifier.containsArticleType232(item)) return
    // If no view model scope is found for the context, the delete does not run.
    context.findViewModelScope()?.launch {
      QaBaseRepo.deleteQuestion(item.id)
    }
  }

  override fun isExpanded() = false
}
