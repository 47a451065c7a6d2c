/*
 * Configures the dark-mode video detail page on top of BaseVideoDetailController: it supplies a
 * DarkModeDetailAdapter for the list, a page id, and turns comments on. After the base class binds
 * detail data or expands the list, a task posted through TaskBridge tells the player container's
 * detail helper that its data changed, so that refresh always follows the base handling. initView2
 * shows the title-bar share button and wires it to ShareButtonListener, which later reads this
 * controller's detail item, context, channel id and player container. Each override first asks
 * PatchRedirectCenter for a redirector and defers to it when one exists.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.task.entry.TaskBridge;

import java.util.ArrayList;

public class KkVideoDetailBaseController extends BaseVideoDetailController {
    public KkVideoDetailBaseController(KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment, Bundle bundle) {
        super(kkVideoDetailDarkModeFragment, bundle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10848, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, kkVideoDetailDarkModeFragment, bundle);
        }
    }

    /**
     * The adapter reads detailViews.pullRefreshView and dataManager, so it can only be created
     * once the base class has set those up; the declared type is DarkModeDetailAdapter2 while the
     * instance built here is a DarkModeDetailAdapter.
     */
    @Override // com.tencent.news.kkvideo.detail.controller.BaseVideoDetailController
    @NonNull
    public DarkModeDetailAdapter2 createListAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10848, (short) 5);
        return redirector != null ? (DarkModeDetailAdapter2) redirector.redirect((short) 5, this) : new DarkModeDetailAdapter(this, getHostActivity(), this.detailViews.pullRefreshView, this.dataManager, getDarkModeParentView());
    }

    /**
     * Returns the fixed id "101"; KkVideoDetailPageController overrides it to report "106".
     */
    @Override // com.tencent.news.kkvideo.detail.controller.BaseVideoDetailController
    public String getPageId2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10848, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "101";
    }

    /**
     * Comments are enabled unconditionally for this page type.
     */
    @Override // com.tencent.news.kkvideo.detail.controller.BaseVideoDetailController
    public boolean isCommentEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10848, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return true;
    }

    @Override // com.tencent.news.kkvideo.detail.controller.BaseVideoDetailController
    public void bindDetailData(ArrayList<Item> arrayList, com.tencent.news.kkvideo.detail.data.DetailRequestParams detailData, boolean z, boolean z2, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10848, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, arrayList, detailData, Boolean.valueOf(z), Boolean.valueOf(z2), str);
            return;
        }
        // The helper refresh is posted through TaskBridge after the super call has bound the data.
        // Each step is null-checked because playerContainer or its logic may not exist when the
        // task runs.
        super.bindDetailData(arrayList, detailData, z, z2, str);
        // The Runnable's instance initializer only notifies a redirector; building the task has no
        // other effect.
        TaskBridge.getInstance().post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10847, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, KkVideoDetailBaseController.this);
                }
            }

            @Override // java.lang.Runnable
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10847, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                KkVideoDetailBaseController kkVideoDetailBaseController = KkVideoDetailBaseController.this;
                VideoPlayerViewContainer videoPlayerViewContainer = kkVideoDetailBaseController.playerContainer;
                // The chain is checked link by link: if playerContainer, its page logic or the
                // detail helper is null, the update is silently dropped.
                if (videoPlayerViewContainer != null && videoPlayerViewContainer.getVideoPageLogic() != null && KkVideoDetailBaseController.this.playerContainer.getVideoPageLogic().getDetailHelper() != null) {
                    KkVideoDetailBaseController.this.playerContainer.getVideoPageLogic().getDetailHelper().onDataUpdated();
                }
            }
        });
    }

    /**
     * A new ShareButtonListener holds this controller, so each share click reads whatever detail
     * item the controller has at click time.
     */
    @Override // com.tencent.news.kkvideo.detail.controller.BaseVideoDetailController
    public void initView2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10848, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.initView2();
        this.titleBar.showShareBtn();
        this.titleBar.setShareClickListener(new ShareButtonListener(this));
    }

    /**
     * Posts the same deferred helper refresh as bindDetailData, queued after the base handling of
     * the expanded items.
     */
    @Override // com.tencent.news.kkvideo.detail.controller.BaseVideoDetailController
    public void showExpandedList(ArrayList<Item> arrayList, boolean z, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10848, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, arrayList, Boolean.valueOf(z), str});
            return;
        }
        super.showExpandedList(arrayList, z, str);
        TaskBridge.getInstance().post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10846, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, KkVideoDetailBaseController.this);
                }
            }

            @Override // java.lang.Runnable
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10846, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                KkVideoDetailBaseController kkVideoDetailBaseController = KkVideoDetailBaseController.this;
                VideoPlayerViewContainer videoPlayerViewContainer = kkVideoDetailBaseController.playerContainer;
                if (videoPlayerViewContainer != null && videoPlayerViewContainer.getVideoPageLogic() != null && KkVideoDetailBaseController.this.playerContainer.getVideoPageLogic().getDetailHelper() != null) {
                    KkVideoDetailBaseController.this.playerContainer.getVideoPageLogic().getDetailHelper().onDataUpdated();
                }
            }
        });
    }
}
