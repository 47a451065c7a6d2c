/*
 * Hosts the @-mention message list page. It reads the detail item from the launching Intent, then
 * builds a presenter wired to an AtMeDataSource and a NewsListView. The presenter is registered
 * for the page lifecycle while the view exists and dropped when the view is destroyed. The
 * fragment acts as both the presenter's host and its list controller.
 */
package com.tencent.news.ui.my.msg.mentions.view.mentionlist;

import android.content.Intent;

import com.tencent.news.biz.msg.MsgStyleIds;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.framework.list.mvp.BaseListPresenter;
import com.tencent.news.framework.list.mvp.ListPageView;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.StackTraceUtils;
import com.tencent.news.utils.AppEnv;

/**
 * 评论@用户列表
 */
public class AtMeFragment extends AbsBaseFragment implements AtMeHost {

    public BaseListPresenter presenter;
    public Item detailItem;

    public AtMeFragment() {
        super();
    }

    @Override
    public int getLayoutResID() {
        return MsgStyleIds.styleId18;
    }

    @Override
    public void onPageCreateView() {
        // The presenter is created and registered before the super call; createPresenter looks up
        // views in mRoot, so the root must already exist here.
        registerPageLifecycleBehavior(presenter = createPresenter());
        super.onPageCreateView();
    }

    @Override
    public void onPageDestroyView() {
        super.onPageDestroyView();
        unRegisterPageLifecycleBehavior(presenter);
        presenter = null;
    }

    @Override
    public void onParseIntentData(final Intent intent) {
        if (null == intent) {
            return;
        }
        // If reading the extra fails, it throws when AppUtil.isDebug() is true and otherwise only
        // logs, leaving detailItem null.
        try {
            detailItem = intent.getParcelableExtra("com.tencent.news.detail");
        } catch (Exception e) {
            if (AppUtil.isDebug()) {
                throw new RuntimeException(e);
            } else {
                AppEnv.getLogger().e("AtMeFragment", StackTraceUtils.getStackTraceString(e));
            }
        }
    }

    public final BaseListPresenter createPresenter() {
        ListPageView listView = (ListPageView) mRoot.findViewById(ResIds.E1);
        listView.setEmptyTipsText("还没有人@你喔");

        IChannelModel channelModel = getChannelModel();
        AtMeDataSource dataSource = new AtMeDataSource(channelModel, channelModel.getChannelType(), channelModel.getChannelKey());
        // The item is copied once here, so detailItem must be parsed before the presenter is
        // created; later changes to it don't reach the data source.
        dataSource.targetItem = detailItem;
        NewsListView listView1 = new NewsListView(this.getChannelModel().getNewsChannel());
        // this fills both the AtMeHost and the ListPage parameters.
        return new AtMePresenter(this, listView, getChannelModel(), this, dataSource, listView1);
    }

    @Override
    public AbsBaseFragment getHostFragment() {
        return this;
    }
}
