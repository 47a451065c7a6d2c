/*
 * Specialises TopicHeaderPresenter for TopicUgcHeaderView headers. bindTopic runs the parent's
 * binding and then, only for pendant topics, sets the head icon and fills the user info banner and
 * top weibo areas. The extra text shows the ranking score in ranking mode and the getSubCountLong
 * count otherwise, and bindReadInfo always puts that text into the count view. The background is
 * set only from the banner list's background image.
 */
package com.tencent.news.topic.topic.view.topicheader.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.topic.topic.view.topicheader.TopicHeaderView;
import com.tencent.news.topic.topic.view.topicheader.TopicUgcHeaderView;
import com.tencent.news.utils.text.StringUtil;

public class TopicUgcPresenter extends TopicHeaderPresenter {
    public TopicUgcPresenter(@NonNull TopicUgcHeaderView headerView) {
        super(headerView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9107, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, headerView);
        }
    }

    @Override
    public String buildExtraText(TopicItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9107, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, item);
        }
        // A null item yields an empty string, which bindReadInfo then shows as the count text.
        if (item == null) {
            return "";
        }

        if (isRankingMode()) {
            return formatCount(item.ranking_score, "热度");
        } else {
            // Outside ranking mode the number comes from getSubCountLong, formatted by
            // formatReadNum.
            return formatReadNum(item.getSubCountLong(), "圈友已加入");
        }
    }

    public final void updateUgcBanner(TopicItem item, boolean isPendant) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9107, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, Boolean.valueOf(isPendant)});
            return;
        }
        // Only pendant topics on a TopicUgcHeaderView get banner data; all others return without
        // touching the view.
        if (item == null || !isPendant || !(headerView instanceof TopicUgcHeaderView)) {
            return;
        }
        // The local variable shadows the inherited field; both areas receive the topic, the
        // inherited source and the inherited item.
        TopicUgcHeaderView headerView = (TopicUgcHeaderView) TopicUgcPresenter.this.headerView;

        headerView.setUserInfoBannerData(item, source, this.item);
        headerView.setTopWeiBoData(item, source, this.item);
    }


    @Override
    public void bindTopic(TopicItem topicItem, boolean isPendant, String fromChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9107, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, topicItem, Boolean.valueOf(isPendant), fromChannel});
            return;
        }
        super.bindTopic(topicItem, isPendant, fromChannel);
        // The icon and banners are applied after the parent binding, and each applies only to
        // pendant topics.
        updateHeadIcon(isPendant, topicItem.getIcon());
        updateUgcBanner(topicItem, isPendant);
    }

    public final void updateHeadIcon(boolean isPendant, String icon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9107, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Boolean.valueOf(isPendant), icon});
            return;
        }
        if (!isPendant) {
            return;
        }

        headerView.setHeadIcon(icon);
    }

    @Override
    public void bindBackground(TopicItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9107, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        if (item == null ) {
            return;
        }

        // With no banner list or an empty background image nothing is set, so any earlier
        // background stays.
        if (item.banner_list != null && !StringUtil.isEmpty(item.banner_list.backgroundImage)) {
            String bgUrl = item.banner_list.backgroundImage;
            headerView.setBottomHeadBg(bgUrl);
        }
    }

    @Override
    public void bindReadInfo(TopicItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9107, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        // Unlike the parent, this does not call the base bindReadInfo: it hides the V8 count and
        // always shows the count view with buildExtraText, which is empty for a null item.
        if (headerView instanceof TopicHeaderView) {
            ((TopicHeaderView) headerView).hideV8Count();
        }

        headerView.mCountSetVisibility(View.VISIBLE);
        headerView.mCountSetText(buildExtraText(item));
    }

}
