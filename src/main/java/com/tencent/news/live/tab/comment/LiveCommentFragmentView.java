/*
 * Tab view that embeds a LiveCommentFragment and forwards tab events to it. setData stores the
 * item and channel and, when the Context is a FragmentActivity, creates the fragment once and adds
 * it into this view, whose id is set to the fragment container id. Calls that forward selection,
 * scrolling, danmu sources or the tab callback do nothing before the fragment exists, so setData
 * has to come first.
 */
package com.tencent.news.live.tab.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.news.list.framework.ListPageHost;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.live.LiveStringIds;
import com.tencent.news.live.danmu.AbstractDanmuSource;
import com.tencent.news.live.danmu.api.DanmuTarget;
import com.tencent.news.live.tab.LiveCommentFragmentCreator;
import com.tencent.news.live.tab.LiveTabBackgroundHelper;
import com.tencent.news.live.tab.LiveTabFragmentView;
import com.tencent.news.live.tab.LiveTabHost;
import com.tencent.news.model.pojo.Item;

public class LiveCommentFragmentView extends LiveTabFragmentView implements LiveTabBackgroundHelper.BackgroundRootHost {

    private LiveCommentFragmentCreator mLiveFragmentCreator;
    private LiveCommentFragment mLiveCommentFragment;
    private Item mItem;
    private IChannelModel mChannel;

    public LiveCommentFragmentView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        mLiveFragmentCreator = new LiveCommentFragmentCreator();
        // The fragment transaction targets this same id, so the fragment is placed inside this
        // view.
        setId(LiveStringIds.live_fragment);
    }

    public void onSelected(int pos, boolean forceRefresh) {
        if (mLiveCommentFragment != null) {
            mLiveCommentFragment.onTabSelected2(pos, forceRefresh);
        }
    }

    /**
     * The fragment is added in a transaction only on the first call; later calls reuse the same
     * instance and do not add it again.
     */
    public void setData(final Item item, IChannelModel channel) {
        mItem = item;
        mChannel = channel;
        addLiveChoiceFragment();
    }

    @Override
    public ViewGroup getBackgroundRoot() {
        if (mLiveCommentFragment == null) {
            return null;
        }
        return mLiveCommentFragment.getBackgroundRoot();
    }

    /**
     * 添加直播评论fragment
     */
    private void addLiveChoiceFragment() {
        // Without a FragmentActivity there is no fragment manager, so no fragment is created and
        // later forwarding calls are dropped.
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }

        boolean newFragment = false;
        if (mLiveCommentFragment == null) {
            // The fragment type comes from the channel's default item type; the cast assumes the
            // creator returns a LiveCommentFragment for it.
            mLiveCommentFragment = (LiveCommentFragment) mLiveFragmentCreator
                    .create(mLiveFragmentCreator.getDefaultItemType(mChannel));
            newFragment = true;
        }

        if (mLiveCommentFragment != null) {
            // The intent is rebuilt on every call, carrying the item under the key the fragment
            // also looks up in its arguments, plus the channel.
            Intent intent = new Intent();
            // The item is cast to Parcelable, so an Item that is not Parcelable throws here.
            intent.putExtra("com.tencent.news.detail", (Parcelable) mItem);
            intent.putExtra(IChannelModel.class.getName(), mChannel);
            mLiveCommentFragment.onInitIntent(getContext(), intent);
            mLiveCommentFragment.setUserVisibleHint(false);
            if (newFragment) {
                FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(LiveStringIds.live_fragment, mLiveCommentFragment);
                // commitAllowingStateLoss avoids the exception a commit after state saving would
                // throw, at the cost of the add being lost if the activity is restored.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    public void addLiveCommentSource(DanmuTarget source) {
        // The cast throws ClassCastException for a DanmuTarget that is not an AbstractDanmuSource.
        addLiveCommentSource((AbstractDanmuSource) source);
    }

    public void addLiveCommentSource(AbstractDanmuSource source) {
        if (mLiveCommentFragment != null) {
            mLiveCommentFragment.setDanmuSource(source);
        }
    }

    @Override
    @Nullable
    public ListPageHost getBaseListFragment() {
        return mLiveCommentFragment;
    }

    public void scrollToPosition(int pos) {
        if (mLiveCommentFragment != null) {
            mLiveCommentFragment.scrollToPosition(pos);
        }
    }

    public void onAttach(LiveTabHost tabCallback) {
        if (mLiveCommentFragment != null) {
            mLiveCommentFragment.setTabCallback(tabCallback);
        }
    }

}
