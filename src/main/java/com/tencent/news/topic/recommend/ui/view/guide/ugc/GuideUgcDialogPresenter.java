/*
 * Decides whether and when the guide dialog appears, and feeds it data. The constructor starts a
 * TopicNewbieRecommendLoader. show checks that the dialog is not already up and that the
 * preference still allows it. It then either uses data that has already loaded or registers a
 * callback that continues once the loader delivers. startToShow converts the topics to items and
 * stops on an empty list, a shown channel float view or an enabled SwitchState; otherwise it
 * records the time, shows the dialog, binds the header and fills the pager, in that order.
 */
package com.tencent.news.topic.recommend.ui.view.guide.ugc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commonutils.SwitchState;
import com.tencent.news.floatview.ChannelCommonFloatViewHelper;
import com.tencent.news.cache.focus.FocusCacheEntry;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItemModelConverter;
import com.tencent.news.recommendtab.ui.view.guide.ugc.model.TopicNewbieRecommendListData;
import com.tencent.news.topic.topic.cache.TopicFocusCache;
import com.tencent.news.utils.lang.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Action1;

public class GuideUgcDialogPresenter implements GuideUgcPresenter {
    /**
     * The view is held strongly, while the context sits in a WeakReference so a pending load
     * callback does not keep it reachable.
     */
    public GuideUgcView view;
    public TopicNewbieRecommendLoader repository;
    public WeakReference<Context> contextRef;

    /**
     * 最后一次弹窗时间
     */
    public long lastShowTime = 0;

    public GuideUgcDialogPresenter(@NonNull GuideUgcView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5905, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        this.view = view;
        /**
         * 进行一次初次加载数据
         */
        repository = new TopicNewbieRecommendLoader();
        repository.loadData();
    }

    @Override
    public void show(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5905, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        // A dialog that is already visible is never shown a second time.
        if (view.isShowing()) {
            /**
             * 弹窗已经处于展示状态了，不要再弹出任何引导用户关注的弹窗了
             */
            return;
        }
        if (!GuideUgcDialog.isGuideEnabled()) {
            return;
        }
        if (repository == null) {
            /**
             * 看样子不应该到这里，前面应该就被拦住了
             */
            return;
        }
        // The context is stored before the data check because the deferred callback reads it later
        // through contextRef.
        contextRef = new WeakReference<>(context);
        TopicNewbieRecommendListData data = repository.getData();
        if (null == data) {
            // The data is not loaded yet, so the rest of the check runs when the loader invokes
            // this callback with its result.
            repository.setCallback(new Action1() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5904, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, GuideUgcDialogPresenter.this);
                    }
                }

                @Override
                public void call(Object o) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5904, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, o);
                        return;
                    }
                    dispatchData((TopicNewbieRecommendListData) o);
                }

                public void dispatchData(TopicNewbieRecommendListData o) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5904, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, o);
                        return;
                    }
                    // 有了数据后，再进行一次检查
                    if (null != o && null != contextRef && null != contextRef.get()) {
                        Context context = contextRef.get();
                        startToShow(o, context);
                    }
                }
            });
        } else {
            startToShow(data, context);
        }

    }

    /**
     * Converts the topics one by one, so two topics become two items and two pages. No topics set
     * GuideUgcDialog.hasNoData to true and nothing is shown.
     */
    public final void startToShow(TopicNewbieRecommendListData data, Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5905, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, data, context);
            return;
        }
        if (data == null) {
            return;
        }
        List<Item> items = new ArrayList<>();
        // Each topic goes through TopicItemModelConverter.topicItem2Item in list order, which
        // becomes the pager order.
        for (int i = 0, len = data.getTopicList().size(); i < len; i++) {
            items.add(TopicItemModelConverter.topicItem2Item(data.getTopicList().get(i)));
        }
        if (items.size() == 0) {
            GuideUgcDialog.hasNoData = true;
            return;
        }
        // A channel float view already on screen takes priority, so this guide steps aside.
        if (ChannelCommonFloatViewHelper.shown) {
            LogFacade.warnMessage("GuideUgcDialogPresenter", "[GuideUgcDialogPresenter.startToShow()]ChannelCommonFloatViewUtil.sHasShow == true,return.");
            return;
        }

        if (SwitchState.isEnabled()) {
            LogFacade.warnMessage("GuideUgcDialogPresenter", "[AppUpdateDialogFragmentHelper isShowing:" + SwitchState.isEnabled());
            return;
        }

        // 记录本次弹窗的时间
        lastShowTime = System.currentTimeMillis();
        view.show(context);
        view.bindHeader(data.getTitle(), data.getSub_title(), data.getBase_img_day(), data.getBase_img_night());
        view.setAdapterData(items);
    }

    @Override
    public void setConfirmed(boolean confirmed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5905, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, confirmed);
        }
    }

    /**
     * Only looks at the focus cache once the dialog has been shown, meaning lastShowTime is above
     * zero, and only at entries timestamped at or after that showing.
     */
    @Override
    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5905, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        /**
         * 检查弹窗之后关注列表是否有更新
         */
        if (lastShowTime > 0) {
            LinkedList<FocusCacheEntry> entries = TopicFocusCache.getInstance().getFocusEntries();
            if (!CollectionUtils.isEmpty(entries)) {
                for (FocusCacheEntry entry : entries) {
                    if (entry.timestamp >= lastShowTime && null != entry.model) {
                        break;
                    }
                }
            }
        }
    }
}
