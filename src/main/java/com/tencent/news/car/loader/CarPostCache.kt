/*
 * Loads the tag-based post feed for the car app and mirrors it into an audio play list.
 * buildNewsRequest assembles the feed GET from channel, page and filter state. parseResponse
 * reshapes the returned items for display, rebuilds allAudioDataList from them and hands that list
 * to CarAudioManager. refresh appends the items reported by CarPostContinuePlayService to the same
 * list without duplicates, and itemList exposes that live instance.
 */
package com.tencent.news.car.loader

import car.api.CarContentApi
import car.api.model.getChannelExtraData
import car.api.model.setChannelExtraData
import car.api.model.CarChannelModel
import com.tencent.news.api.ItemsProcessor
import com.tencent.news.biz_724.api.interfaces.ItemListListener
import com.tencent.news.biz_724.api.service.getSelectedFilter
import com.tencent.news.biz_724.api.service.getTagRequestParam
import com.tencent.news.biz_724.api.service.getTagStore
import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.cache.item.queryType
import com.tencent.news.car.controller.CarAudioManager
import com.tencent.news.car.services.CarPostContinuePlayService
import com.tencent.news.car.utils.CarItemUtils
import com.tencent.news.car.utils.CarLog
import com.tencent.news.car.utils.isCarTagItem
import com.tencent.news.car.utils.isPostTabChannel
import com.tencent.news.car.utils.withTagAudioItems
import com.tencent.news.car.utils.isPlayIconTarget
import com.tencent.news.car.utils.putPlayIconFirst
import com.tencent.news.car.utils.removePlayIcon
import com.tencent.news.constants.UrlConstants
import com.tencent.news.data.ItemClassifier
import com.tencent.news.http.interceptor.ArticleParamInterceptor
import com.tencent.news.http.interceptor.ContextInfoInterceptor
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemsByLoadMore
import com.tencent.news.model.pojo.tag.isComplexPost
import com.tencent.news.qnchannel.api.setString146
import com.tencent.news.qnchannel.api.isTagItem724Composite
import com.tencent.news.qnchannel.api.isAppendArticle
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.getString138
import com.tencent.news.qnchannel.api.getString119
import com.tencent.news.qnchannel.api.getRequestCgi
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.channelInfo
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.RequestBehavior
import com.tencent.renews.network.base.command.TNRequest

private const val TRACE_ID = "traceid"
internal class CarPostCache: ChannelListCache, CarContentApi {

  /**
   * This list is shared: parseResponse replaces its whole contents, refresh only appends to it,
   * and itemList returns this instance itself, so callers see both kinds of change.
   */
  private val allAudioDataList by lazy { mutableListOf<Item>() }

  constructor(channelModel: IChannelModel, channelKey: String, serviceKey: String): super(channelModel, channelKey, serviceKey)

  override fun getTitle(): String = channelModel.channelKey

  /**
   * Only a channel whose top item carries a car tag registers for continue-play items; every other
   * channel returns here.
   */
  override fun refresh() {
    val topItem = getChannelTopItem()
    if (!isCarTagItem(topItem?.getTagInfoItem())) {
      return
    }

    CarPostContinuePlayService.onAudioStateReady(object : ItemListListener {
      override fun onItemsLoaded(items: MutableList<Item>) {
        // Items whose id is already in the list are dropped, so repeated callbacks don't queue the
        // same audio twice; the list is then pushed to the player with state 1.
        items.filterNot { item ->
          containsItemId(item.id, allAudioDataList)
        }.let {
          allAudioDataList.addAll(it)
        }
        CarAudioManager.refreshPlayList(this@CarPostCache, allAudioDataList, 1)
      }

      override fun onLoadFinished() {
      }
    })
  }

  override val itemList: MutableList<Item>
    get() = allAudioDataList

  /**
   * On the post tab, the value of the traceid response header is saved on the channel page; with
   * no result, the page receives null.
   */
  override fun notifyHttpStart(request: TNRequest<*>?, extraData: CommandResult<*>?) {
    super.notifyHttpStart(request, extraData)

    // 日报频道判断
    if (isPostTabChannel(channelModel)) {
      val page = ChannelPageHelper.getPage(channelModel)
      page?.let {
        it.setString146(extraData?.getHeader(TRACE_ID))
      }
    }
  }

  override fun parseResponse(
    behavior: RequestBehavior?,
    response: Any?,
    srcItems: MutableList<Item>?,
    dstItems: MutableList<Item>?
  ): Int {
    // 关闭广告位
    (response as? ItemsByLoadMore)?.setAdList("")

    // The base parser fills srcItems and dstItems, and its return code is returned unchanged after
    // all the patching below.
    val res = super.parseResponse(behavior, response, srcItems, dstItems)

    // Multi-image items are flagged to move to the header, then the play icon is put first, but
    // only when the list is non-empty.
    val moveToHeader = srcItems?.filter { item -> ItemClassifier.isMultiImageStyle(item) }
    moveToHeader?.forEach { item ->
      item.contextInfo.moveToHeader = true
    }

    srcItems?.let {
      if (it.isNotEmpty()) {
        it.putPlayIconFirst()
      }
    }

    // remove the last feedback item from srcItems and dstItems
    val reverse = srcItems?.findLast { item: Item? ->
      ItemClassifier.isPicShowType521(item)
    }
    // The last type-521 item is removed from both lists on every load, but it is kept as the
    // feedback item only when queryType is 2.
    val queryType = behavior.queryType
    val feedbackItem = if (queryType != null && queryType == 2) reverse else null
    reverse?.let {
      srcItems?.remove(reverse)
      dstItems?.remove(reverse)
    }

    // patch pic show type & article type & target_id
    srcItems?.forEach { item ->
      item.picShowType = if (item.isPlayIconTarget()) 80611 else 806
      // Each item also gets the fixed article type, this cache's category as its target_id, and
      // the top item's first thumbnail as its cover (null when there is no top item).
      item.articletype = "2206"
      item.target_id = category
      item.contextInfo.contextCover = this.channelTopItem?.let { CarItemUtils.getFirstThumbnail(it) }
    }

    val postList = allAudioDataList
    // The audio list is rebuilt from a copy with the play icon removed, so srcItems keeps the icon
    // for display while the player gets only content items; queryType 2 also sets the multi flag.
    val dataList = buildPostList(srcItems, feedbackItem, queryType != null && queryType == 2)
    postList.clear()
    if (dataList.isNotEmpty()) {
      postList.addAll(dataList)
    }

    // Playback is refreshed with the base queryState after every parse, even when the rebuilt list
    // is empty.
    CarAudioManager.refreshPlayList(this@CarPostCache, allAudioDataList, queryState)

    return res
  }

  /**
   * Falls back to getTitle, which is the channel key, when the model is not a CarChannelModel or
   * its extra data is null.
   */
  override val category: String get() {
    return (channelModel as? CarChannelModel)
      ?.let { channelModel ->
        getChannelExtraData(channelModel)
      } ?: getTitle()
  }

  /**
   * The channel's own request CGI is used when it has one; getTagFeedList is used only otherwise.
   */
  override fun getUnreadListKey(): String {
    return channelModel.getRequestCgi() ?: "getTagFeedList"
  }

  override fun buildNewsRequest(forward: Int, param1: String, param2: String): RequestBehavior {
    val realType = channelModel.newsChannel
    val channel = realType
    val realId = channelModel.channelKey
    // Articles are appended unless this is the post tab and its page says otherwise; a missing
    // page also counts as true.
    val appendArticle = if (isPostTabChannel(channelModel)) {
      val page = ChannelPageHelper.getPage(channelModel)
      page?.let {
        it.isAppendArticle()
      } ?: true
    } else true

    // 综合早/晚报代表分类
    val customTagParam = getCustomTagParam()
    if (customTagParam.isNotEmpty()) {
      CarLog.logDebug("CarPostCache", "定制综合早/晚报分类：${customTagParam}")
    }

    // The post tab always requests page 0; only other channels page through pageIndex.
    val pageValue = if (isPostTabChannel(channelModel)) "0" else this.pageIndex.toString()
    // 日报
    val request = TNRequest
      .get<Any>("${UrlConstants.readHostUrl}$unreadListKey")
      .addUrlParams("rcm_tag_id", channelModel.getString119())
      .addUrlParams("rcm_tag_scene", channelModel.getTagInfoItem()?.tag_scene)
      .addUrlParams("chlid", "news_news_tagbottom")
      .addUrlParams("page", pageValue)
      .addUrlParams("is_flashnews_tag", if (channelModel.isTagItem724Composite()) "1" else "")
      .addUrlParams("forward", forward.toString())
      .addUrlParams("list_transparam", modelHolder.getListTransParam())
      .addUrlParams("custom_tag", customTagParam)
      .addUrlParams("tab_ext_info", getExtraInfoJson())

    // An extra parameter pair from getTagRequestParam is added only when the channel yields one.
    getTagRequestParam(channelModel)?.let { p ->
      request.addUrlParams(p.first, p.second)
    }

    request.jsonParser { response ->
      ItemsProcessor.parseLoadMoreJson(response, channel)
    }
      .addTNInterceptor(ArticleParamInterceptor(true, channelModel.getDetailItem(), true, appendArticle))
      .addTNInterceptor(ContextInfoInterceptor(channel, "second_timeline", realId))
      .responseOnMain(true)

    val lastArticleId = getLastArticleId()
    if (!StringUtil.isEmpty(lastArticleId)) {
      request.addUrlParams("lastArticleId", lastArticleId)
    }

    return request
  }

  /**
   * Linear scan by id; a null itemId matches any item whose id is also null.
   */
  private fun containsItemId(itemId: String?, list: List<Item>): Boolean {
    return list.firstOrNull { item ->
      item.id == itemId
    } != null
  }

  private fun buildPostList(srcItems: MutableList<Item>?, feedbackItem: Item?, isMulti: Boolean): List<Item> {
    if (srcItems == null) {
      return mutableListOf()
    }

    val dataList = mutableListOf<Item>()
    dataList.addAll(srcItems)

    // 去掉播报标志
    dataList.removePlayIcon()

    // The stripped copy goes to withTagAudioItems together with the top item, title, feedback
    // item, category and multi flag, and its result becomes the audio list.
    return withTagAudioItems(dataList, channelTopItem, getTitle(), feedbackItem, category, isMulti)
  }

  /**
   * Returns an empty string when the channel has no info or no extra info; otherwise returns the
   * extra info serialized with the shared Gson.
   */
  private fun getExtraInfoJson(): String {
    val channelInfo = channelModel.channelInfo
    val extraInfo = channelInfo?.extraInfo
    return extraInfo?.let { GsonProvider.getGsonInstance().toJson(it) } ?: ""
  }

  /**
   * A complex-post tag with a stored entry sends its tag source; otherwise the post tab sends the
   * selected filter and every other channel sends an empty custom_tag.
   */
  private fun getCustomTagParam(): String {
    val tagInfoItem = channelModel.getTagInfoItem()
    if (tagInfoItem?.isComplexPost() == true) {
      val tagStore = getTagStore(tagInfoItem.tagId)
      if (tagStore != null) {
        return tagStore.tagSource
      }
    }

    return if (isPostTabChannel(channelModel)) getSelectedFilter() else ""
  }

  private fun getLastArticleId(): String? {
    return channelModel.getString138()
  }

  override fun isLoading(): Boolean {
    return false
  }

  override fun isTimelineCacheEnabled(): Boolean {
    return false
  }
}
