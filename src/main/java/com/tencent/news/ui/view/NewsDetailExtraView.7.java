package com.tencent.news.ui.view;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.kkvideo.playlogic.PlayLogicHost;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.NewsDetailRelateModule;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.module.webdetails.webpage.datamanager.NewsDetailFeedsConfig;
import com.tencent.news.newsdetail_l5.DetailStrings;
import com.tencent.news.qna.detail.widget.DetailScrollChild;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.ui.adapter.RelatedNewsAdapter;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.utils.NewsDetailHelper2;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SkinBackgroundHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailExtraView
        extends FrameLayout
        implements NestedHeaderScrollView.ScrollableList,
        DetailScrollChild,
        com.tencent.news.module.comment.viewpool.ViewPoolOwner,
        com.tencent.news.tad.business.ui.gameunion.GameUnionHost,
        com.tencent.news.tad.business.ui.view.ad.AdViewHost.Callback,
        PlayLogicHost,
        com.tencent.news.mine.MineEventListener,
        NewsDetailExtraContract {

    public RelatedNewsAdapter mRelatedAdapter;

    public CommentListAdapter mCommentListAdapter;

    public int mRelateNewsFirstPageSize;

    public int mRelateNewsExpandThreshold;

    private int mRelatedNewsExpandMorePosition;

    public SimpleNewsDetail mNewsDetail;

    private NestedHeaderScrollView.ListDataSetObserver mListDataSetObserver;

    public PullRefreshRecyclerView mRecyclerView;

    private String mChlid;

    private boolean mNeedExpandItem;

    private void updateCommentSectionCount(long commentCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 221);
        if (redirector != null) {
            redirector.redirect((short) 221, this, commentCount);
            return;
        }
        // 延迟 500ms 后刷新评论区
        com.tencent.news.task.entry.TaskEntry.getInstance().postDelayed(new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(8553, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, new Object[]{this, NewsDetailExtraView.this, commentCount});
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(8553, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                final NewsDetailItem newsDetailItem = getNewsDetailItem();
                // Runs 500 ms after the call, so it reads the item current at that time; an
                // unchanged count returns early and skips the full rebind.
                if (newsDetailItem == null || newsDetailItem.commentSectionNumber == commentCount) {
                    return;
                }
                newsDetailItem.commentSectionNumber = commentCount;
                // Rebuilds the whole related list from scratch, because the comment section count
                // is shown inside the list built by getRelateNewsList.
                mRelatedAdapter.bindList(getRelateNewsList()).notifyFrom(-1);
            }
        }, 500L);
    }

    private void updateCommentSectionTitle(String title, int commentNumber) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 219);
        if (redirector != null) {
            redirector.redirect((short) 219, this, title, commentNumber);
            return;
        }
        // 延迟 500ms 后刷新评论区
        com.tencent.news.task.entry.TaskEntry.getInstance().postDelayed(new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(8552, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1,
                            new Object[]{this, NewsDetailExtraView.this, title, commentNumber});
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(8552, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                final NewsDetailItem newsDetailItem = getNewsDetailItem();
                // && binds tighter than ||, so this returns when the item is null, or when both
                // the title and the number already match; a change in either one triggers the
                // refresh.
                if (newsDetailItem == null || StringUtil.isEqual(title, newsDetailItem.commentSectionTitle)
                        && newsDetailItem.commentSectionNumber == commentNumber) {
                    return;
                }

                // An empty title keeps the existing section title, but the number is still
                // replaced.
                if (!StringUtil.isEmpty(title)) {
                    newsDetailItem.commentSectionTitle = title;
                }
                newsDetailItem.commentSectionNumber = commentNumber;
                mRelatedAdapter.bindList(getRelateNewsList()).notifyFrom(-1);
            }
        }, 500L);
    }

    private void updateExpandPosition(boolean reset, int position, List<Item> itemList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 159);
        if (redirector != null) {
            redirector.redirect((short) 159, new Object[]{this, reset, position, itemList});
            return;
        }
        if (reset) {
            // An expand entry is wanted only when the page came back full and enough items remain
            // past it; for example, with page size 10, threshold 5 and position 20, a 10-item list
            // gives 20 - 10 = 10 >= 5, which sets the flag.
            mNeedExpandItem = itemList.size() == mRelateNewsFirstPageSize
                    && position - itemList.size() >= mRelateNewsExpandThreshold;
        } else {
            // The sum is overwritten on the next line, so after this branch the position is always
            // -1 and no expand entry is pending.
            mRelatedNewsExpandMorePosition += itemList.size();
            mRelatedNewsExpandMorePosition = -1;
            mNeedExpandItem = false;
        }
    }

    /**
     * Appends the row that reveals the hidden viewpoints. hiddenCount is the number of viewpoints
     * held back, and it is formatted into the title.
     */
    public void addBigVWeiboExpandItem(@NonNull List<Item> relateNews,
                                       int hiddenCount, NewsDetailRelateModule.CpViewpointModule cpViewpointModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 96);
        if (redirector != null) {
            redirector.redirect((short) 96, new Object[]{this, relateNews, hiddenCount, cpViewpointModule});
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setId(mNewsDetail.id);
        newsDetailItem.setArticletype("2205");
        newsDetailItem.setPicShowType(9108);
        ItemClassifier.setReportAboveAdType(newsDetailItem, 455);
        String desc = String.format(AppUtil.getString5(DetailStrings.expandCountFormat), hiddenCount);
        newsDetailItem.setTitle(desc);
        newsDetailItem.setForceNotExposure("1");
        // The row carries the whole module, so tapping it can bring out the remaining viewpoints.
        newsDetailItem.putExtraData("key_news_detail_extra_view_big_v_item_expand", cpViewpointModule);
        newsDetailItem.setBottom_sep_line_type(2);
        newsDetailItem.getContextInfo().setContextType("bigv_opinion");
        relateNews.add(newsDetailItem);
        // Records where the expand row sits so it can be found again; this only holds while
        // nothing is inserted before it.
        mRelatedNewsExpandMorePosition = relateNews.size() - 1;
        mNeedExpandItem = false;
    }

    public void addBigVWeiboList(List<Item> relateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 95);
        if (redirector != null) {
            redirector.redirect((short) 95, this, relateNews);
            return;
        }
        // Returns without adding anything if the list, the detail or the viewpoint module is
        // missing, or if the viewpoint list is empty.
        if (relateNews == null) {
            return;
        }
        if (mNewsDetail == null) {
            return;
        }
        // getRelateModule() is dereferenced without a null check here, unlike in
        // canAddOnlyVideoRelateNews.
        if (mNewsDetail.getRelateModule().cpViewpointModule == null) {
            return;
        }

        if (CollectionUtils.isEmpty(mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list)) {
            return;
        }

        // Every viewpoint is tagged before any are added, including the ones hidden behind the
        // expand row.
        for (Item item : mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list) {
            ItemClassifier.setReportAboveAdType(item, 455);
        }
        ListContextInfoBinder.setContextTypeForAll("bigv_opinion", mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list);
        // 默认展示 1 条或全部
        if (mNewsDetail.getRelateModule().cpViewpointModule.clientCheckIsExpand) {
            relateNews.addAll(mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list);
            relateNews.add(lastPointAddSpaceItem(15, mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list));
        } else {
            // The list is known to be non-empty from the check above, so get(0) cannot fail.
            relateNews.add(mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list.get(0));
            int size = CollectionUtils.sizeOrZero(mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list);
            // With one viewpoint there is nothing to expand, so the closing spacer is added
            // instead, as in the expanded branch.
            if (size > 1) {
                // 添加展开按钮
                addBigVWeiboExpandItem(relateNews, size - 1, mNewsDetail.getRelateModule().cpViewpointModule);
            } else {
                relateNews.add(lastPointAddSpaceItem(15, mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list));
            }
        }
    }

    /**
     * Add viewpoint module list.
     *
     * @param relateNews relate news list that will be displayed
     */
    public void addCpViewPoint(List<Item> relateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 117);
        if (redirector != null) {
            redirector.redirect((short) 117, this, relateNews);
            return;
        }
        // mNewsDetail is used below without a null check, so it must already be set when
        // relateNews is non-null.
        if (relateNews == null) {
            return;
        }
        // 检查是否存在大V微评
        NewsDetailRelateModule.CpViewpointModule cpViewpointModule = mNewsDetail.getRelateModule().cpViewpointModule;
        if (cpViewpointModule == null) {
            return;
        }

        // 检查大V微评入口是否添加
        if (canAddCpViewpointPubEntrance(cpViewpointModule)) {
            addCpViewpointPubEntrance(relateNews);
        }
        // 添加大V微评
        addBigVWeiboList(relateNews);
    }

    /**
     * Add expand item.
     *
     * @param relateNews relate news list that will be displayed
     */
    public void addExpandItem(@NonNull List<Item> relateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 144);
        if (redirector != null) {
            redirector.redirect((short) 144, this, relateNews);
            return;
        }
        // 未达到展示条件
        if (!mNeedExpandItem) {
            return;
        }

        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setId(mNewsDetail.id);
        newsDetailItem.getContextInfo().setContextType("channelortag");
        newsDetailItem.setArticletype("90013");
        newsDetailItem.mNewsExtraType = 107;
        newsDetailItem.mNewsExtraTitle = "展开显示更多";
        newsDetailItem.setTitle("展开显示更多");
        newsDetailItem.setForceNotExposure("1");
        relateNews.add(newsDetailItem);
        // Same bookkeeping as for the viewpoint expand row: the index of the last element just
        // added.
        mRelatedNewsExpandMorePosition = relateNews.size() - 1;
        mNeedExpandItem = false;
    }

    public void addExtendedReadingHeader(List<Item> items, String contextType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 138);
        if (redirector != null) {
            redirector.redirect((short) 138, this, items, contextType);
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setId(mNewsDetail.id);
        newsDetailItem.setForceNotExposure("1");
        newsDetailItem.getContextInfo().setContextType(contextType);
        newsDetailItem.setArticletype("90001");
        newsDetailItem.mNewsExtraType = 101;
        newsDetailItem.mNewsExtraTitle = "延展阅读";
        newsDetailItem.setTitle("延展阅读");
        newsDetailItem.setForbidInsertAds(1);
        items.add(newsDetailItem);
    }

    /**
     * 添加相关新闻中的通用应用 item
     *
     * @param relateNews 相关新闻列表
     */
    public void addGenericAppItem(List<Item> relateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 160);
        if (redirector != null) {
            redirector.redirect((short) 160, this, relateNews);
            return;
        }
        // The app item is added only after real related news; an empty list stays empty.
        if (CollectionUtils.isEmpty(relateNews)) {
            return;
        }

        Item item = getRelatedNewsGenericAppItem();
        if (item == null) {
            return;
        }

        // The item returned by getRelatedNewsGenericAppItem is changed in place and appended.
        item.setId(mNewsDetail.id);
        item.setArticletype("90007");
        item.getContextInfo().setContextType("relate_news");
        relateNews.add(item);
    }

    /**
     * The divider shares article type 90001 with the headers but has no title, extra type or
     * context type.
     */
    public void addModuleDivider(List<Item> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 143);
        if (redirector != null) {
            redirector.redirect((short) 143, this, items);
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setId(mNewsDetail.id);
        newsDetailItem.setForceNotExposure("1");
        newsDetailItem.setArticletype("90001");
        items.add(newsDetailItem);
    }

    public void addNewsDetailFeedsHeader(List<Item> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 139);
        if (redirector != null) {
            redirector.redirect((short) 139, this, items);
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setId(mNewsDetail.id);
        newsDetailItem.setForceNotExposure("1");
        newsDetailItem.getContextInfo().setContextType("top_rec_news");
        newsDetailItem.setArticletype("90001");
        newsDetailItem.mNewsExtraType = 101;
        String title = NewsDetailFeedsConfig.INSTANCE.getDetailFeedsTitle();
        newsDetailItem.mNewsExtraTitle = title;
        newsDetailItem.setTitle(title);
        newsDetailItem.setForbidInsertAds(1);
        items.add(newsDetailItem);
    }

    /**
     * Pairs the videos two per row; each row is a synthetic item whose module holds a left and a
     * right entry.
     */
    public void addOnlyVideoRelateNewsData(List<Item> itemList, List<Item> relateNewsList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 156);
        if (redirector != null) {
            redirector.redirect((short) 156, this, itemList, relateNewsList);
            return;
        }
        if (CollectionUtils.isEmpty(relateNewsList)) {
            return;
        }
        addRelateVideoHeader(itemList, "relate_news");
        int size = relateNewsList.size();
        // The loop runs i up to size inclusive. With an odd size the last row gets a null right
        // entry; with an even size the extra pass finds both entries null and skips. For example,
        // size 3 gives rows (0,1) and (2,null).
        for (int i = 0; i <= size; i += 2) {
            Item itemLeft = i <= size - 1 ? relateNewsList.get(i) : null;
            Item itemRight = (i + 1) <= size - 1 ? relateNewsList.get(i + 1) : null;
            if (itemLeft == null && itemRight == null) {
                continue;
            }
            Item item = new Item();
            // The id and title come from the pair's start index, so each row is unique within one
            // build.
            item.setId("relateNewsVideo" + String.valueOf(i));
            item.setTitle("module_title_" + String.valueOf(i));
            item.setPicShowType(1000);
            item.setArticletype("_fake_article_type_");
            item.setForceNotExposure("1");

            // Either side may be null here, for example the right side of an odd tail.
            ListContextInfoBinder.setContextType("relate_news", itemLeft);
            ListContextInfoBinder.setContextType("relate_news", itemRight);
            ListContextInfoBinder.setPageType("detail", itemLeft);
            ListContextInfoBinder.setPageType("detail", itemRight);
            item.setNewsModule(new NewsModule());
            item.getNewsModule().setNewslist(new ArrayList<Item>());
            // A null right entry is still added, so the inner list always has two slots.
            item.getNewsModule().getNewslist().add(itemLeft);
            item.getNewsModule().getNewslist().add(itemRight);
            itemList.add(item);
        }
    }

    public void addRelateVideoHeader(List<Item> items, String contextType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 142);
        if (redirector != null) {
            redirector.redirect((short) 142, this, items, contextType);
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setId(mNewsDetail.id);
        newsDetailItem.setForceNotExposure("1");
        newsDetailItem.getContextInfo().setContextType(contextType);
        newsDetailItem.setArticletype("90001");
        newsDetailItem.mNewsExtraType = 306;
        newsDetailItem.mNewsExtraTitle = "相关视频";
        newsDetailItem.setTitle("相关视频");
        items.add(newsDetailItem);
    }

    /**
     * Add relate news list.
     *
     * @param relateNews The output param for relateNews list which will be displayed
     */
    public void addRelatedNews(List<Item> relateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 149);
        if (redirector != null) {
            redirector.redirect((short) 149, this, relateNews);
            return;
        }
        // The branches are exclusive and are checked in priority order: video-only style, then
        // audio, then interactive, then the default.
        if (canAddOnlyVideoRelateNews()) {
            // setFirstRelNewsIndex is called before the related data is appended, so the recorded
            // index points at the first related row. In the default branch it is called after the
            // header, so the header is not counted.
            setFirstRelNewsIndex(relateNews);
            addOnlyVideoRelateNewsData(relateNews, getRelateNewsList());
            addBlankBodyItem(relateNews, 1);
        } else if (isAudioArticleNews()) {
            // 音频新闻的相关推荐（评论区上面的）
            setFirstRelNewsIndex(relateNews);
            addRelateAudioArticle(relateNews, getRelateNewsList());
        } else if (hasInteractiveRelateNews()) {
            // Add first, then insert to interactive position
            setFirstRelNewsIndex(relateNews);
            // The related items are appended first; the header is inserted afterwards, just after
            // the interactive item, so it is not placed at the top.
            updateRelatedNewsData(relateNews, true, relateNews.size());
            int index = findInteractiveNewsIndex(relateNews);

            // 插入相关推荐
            if (index != -1) insertRelatedNewsHeader(relateNews, "relate_news", index + 1);
        } else {
            addRelatedNewsHeader(relateNews, "relate_news");
            setFirstRelNewsIndex(relateNews);
            updateRelatedNewsData(relateNews, true, relateNews.size());
        }
    }

    /**
     * Add header item for related news.
     */
    public void addRelatedNewsHeader(List<Item> relateNews, String contextType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 140);
        if (redirector != null) {
            redirector.redirect((short) 140, this, relateNews, contextType);
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setId(mNewsDetail.id);
        newsDetailItem.setForceNotExposure("1");
        newsDetailItem.getContextInfo().setContextType(contextType);
        newsDetailItem.setArticletype("90001");
        newsDetailItem.mNewsExtraType = 101;
        newsDetailItem.mNewsExtraTitle = "相关推荐";
        newsDetailItem.setTitle("相关推荐");
        relateNews.add(newsDetailItem);
    }

    /**
     * Add header item for related topic item list.
     */
    public void addRelatedReadingHeader(List<Item> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 137);
        if (redirector != null) {
            redirector.redirect((short) 137, this, items);
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setId(mNewsDetail.id);
        newsDetailItem.setForceNotExposure("1");
        newsDetailItem.getContextInfo().setContextType("topicMapList");
        newsDetailItem.setArticletype("90001");
        newsDetailItem.mNewsExtraType = 104;
        newsDetailItem.mNewsExtraTitle = "关联阅读";
        newsDetailItem.setTitle("关联阅读");
        items.add(newsDetailItem);
    }

    public void addRelatedTopicModule(List<Item> itemList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 145);
        if (redirector != null) {
            redirector.redirect((short) 145, this, itemList);
            return;
        }
        // Nothing is added when there are no topics, so no empty module row is left behind.
        List<TopicItem> topicItems = NewsDetailHelper2.getTopicList(mNewsDetail);
        if (CollectionUtils.isEmpty(topicItems)) {
            return;
        }
        NewsDetailItem item = new NewsDetailItem();
        item.setId(mNewsDetail.id);
        item.getContextInfo().setContextType("topicMapList");
        item.setArticletype("90008");
        item.mNewsExtraType = 301;
        item.mTopicItems = topicItems;
        item.setChannel(mChlid);
        itemList.add(item);
    }

    /**
     * Add special module item into relateNews list.
     *
     * @param relateNews relate news list that will be displayed
     */
    public void addSpecialModule(List<Item> relateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 146);
        if (redirector != null) {
            redirector.redirect((short) 146, this, relateNews);
            return;
        }
        NewsModule specialModule = NewsDetailHelper2.getSpecialModule(mNewsDetail);
        // A missing special module adds nothing.
        if (specialModule != null) {
            Item specialItem = new Item();
            specialItem.getContextInfo().setContextType("modules");
            specialItem.setId(mNewsDetail.id);
            specialItem.setTitle(specialModule.getTitle());
            specialItem.setArticletype("503");
            specialItem.setPicShowType(14);
            specialItem.setNewsModule(specialModule);
            specialItem.setUp_labelList(specialModule.getUpLabelList());
            relateNews.add(specialItem);
        }
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 172);
        if (redirector != null) {
            redirector.redirect((short) 172, this);
            return;
        }
        // Stops only when a theme helper exists and refuses to apply the theme; when there is no
        // helper, the rest still runs.
        if (ThemeSettingsHelper.getInstance() != null && !ThemeSettingsHelper.applyViewTheme(this)) {
            return;
        }
        SkinBackgroundHelper.resetBackground(this);

        if (mRelatedAdapter != null) {
            mRelatedAdapter.notifyDataSetChanged();
        }

        if (mRecyclerView != null) {
            mRecyclerView.setDefaultBgRes(AttrRes2.attrGroup13);
            mRecyclerView.applyPullRefreshViewTheme();
        }

        // The comment adapter is refreshed only when it holds data, which avoids an empty redraw.
        if (mCommentListAdapter != null && mCommentListAdapter.getDataCount() > 0) {
            mCommentListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void bindDataSetObserver(NestedHeaderScrollView.ListDataSetObserver dataSetObserver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 53);
        if (redirector != null) {
            redirector.redirect((short) 53, this, dataSetObserver);
            return;
        }
        // The observer is stored before binding, since the bind step uses it.
        mListDataSetObserver = dataSetObserver;
        bindNestedScrollDataSetObserver();
    }

    public boolean canAddOnlyVideoRelateNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 154);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 154, this);
        }
        // Style 2 means the related news is shown as paired videos; any null in the chain gives
        // false.
        return mNewsDetail != null && mNewsDetail.getRelateModule() != null
                && 2 == mNewsDetail.getRelateModule().relate_news_style;
    }

    @Override
    public boolean canListScrollVertically(int direction) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 55);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 55, this, direction);
        }
        // With no list attached, the view reports that it cannot scroll, so the nested header
        // scroll view handles the movement.
        return mRecyclerView != null && mRecyclerView.canScrollVertically(direction);
    }
}
