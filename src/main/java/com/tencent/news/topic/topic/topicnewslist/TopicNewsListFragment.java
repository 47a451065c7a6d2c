package com.tencent.news.topic.topic.topicnewslist;

import com.tencent.news.topic.topic.article.TopicArticleFragment;
import com.tencent.news.topic.topic.article.TopicArticlePresenter;
import com.tencent.news.ui.topic.topicnewslist.TopicNewsListPresenter;

/**
 * A topic's news or video tab (item types 162 and 161): the article list page, paged by the
 * server's offset through TopicNewsListPresenter.
 */
public class TopicNewsListFragment extends TopicArticleFragment {

    @Override
    public TopicArticlePresenter createArticlePresenter() {
        return new TopicNewsListPresenter();
    }
}
