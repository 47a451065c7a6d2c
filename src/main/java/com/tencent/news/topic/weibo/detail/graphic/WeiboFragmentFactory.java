/*
 * Fragment pool for the weibo detail tabs that creates, keys and recycles one fragment class per
 * tab type. resolveChannelType maps a tab's channel id to type 0 (comment), 1 (tui) or 2 (repost).
 * That type serves as the fragment key, picks the class in newFragment and names the pool list in
 * releaseFragment. initTypeLimits stores 1 for each type in pageIndexMap. releaseFragment keeps a
 * fragment only while its type's list is shorter than getMappedType(type), and removes it
 * otherwise.
 */
package com.tencent.news.topic.weibo.detail.graphic;

import androidx.fragment.app.FragmentManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ListFragmentPool;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.topic.weibo.detail.graphic.fragment.ArticleCommentFragment;
import com.tencent.news.topic.weibo.detail.graphic.fragment.WeiBoRepostFragment;
import com.tencent.news.topic.weibo.detail.graphic.fragment.WeiBoTuiFragment;
import com.tencent.news.ui.guest.commonfragment.PageTabItemWrapper;
import com.tencent.news.ui.module.core.AbsBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WeiboFragmentFactory extends ListFragmentPool<IChannelModel> {

    public WeiboFragmentFactory(FragmentManager fragmentManager) {
        super(fragmentManager);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5403, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, fragmentManager);
        } else {
            // The limits are set only when no redirector is found.
            initTypeLimits();
        }
    }

    /**
     * Returns null for a null tab, a check made only after the redirector lookup; a type outside 0
     * to 2 falls through the switch and also gives null.
     */
    public AbsBaseFragment newFragment(PageTabItemWrapper pageTabItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5403, (short) 2);
        if (redirector != null) {
            return (AbsBaseFragment) redirector.redirect((short) 2, this, pageTabItem);
        } else if (pageTabItem == null) {
            return null;
        }
        int type = resolveChannelType(pageTabItem);
        AbsBaseFragment fragment = null;
        switch (type) {
            case 0: // 评论
                fragment = new ArticleCommentFragment();
                break;
            case 1: // 推
                fragment = new WeiBoTuiFragment();
                break;
            case 2: // 转发
                fragment = new WeiBoRepostFragment();
                break;
        }

        return fragment;
    }

    /**
     * Comment and tui ids are matched case-sensitively, repost ids case-insensitively. Any other
     * id, including null, maps to 0, so an unknown tab opens a comment fragment.
     */
    public int resolveChannelType(PageTabItemWrapper pageTabItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5403, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, this, pageTabItem)).intValue();
        }
        // 请注意，fragment type只支持int类型
        String channelId = pageTabItem.getNewsChannel();
        if ("weibo_detail_comment".equals(channelId)) {
            return 0;
        } else if ("weibo_detail_tui".equals(channelId)) {
            return 1;
        } else if ("weibo_detail_repost".equalsIgnoreCase(channelId)) {
            return 2;
        } else {
            return 0;
        }
    }

    public final void initTypeLimits() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5403, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        pageIndexMap.put(0, 1);
        pageIndexMap.put(1, 1);
        pageIndexMap.put(2, 1);
    }

    @Override
    public BaseListFragment createFragment(IChannelModel channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5403, (short) 7);
        if (redirector != null) {
            return (BaseListFragment) redirector.redirect((short) 7, this, channel);
        }
        return newFragment((PageTabItemWrapper) channel);
    }

    @Override
    public int getFragmentKey(IChannelModel channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5403, (short) 6);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 6, this, channel)).intValue();
        }
        // The key equals the type that releaseFragment files fragments under, in its String form,
        // so a tab and a released fragment of the same channel share one slot.
        return resolveChannelType((PageTabItemWrapper) channel);
    }

    @Override
    public boolean releaseFragment(BaseListFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5403, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, this, fragment)).booleanValue();
        }
        // fragmentManager 为空, 或者 ondestory了不需要
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return false;
        }
        // The fragment's page id is wrapped in a PageTabItemWrapper so the same channel-id mapping
        // chooses its pool.
        int type = resolveChannelType(new PageTabItemWrapper(fragment.getPageId()));
        if (type != -1) {
            // Pool lists are created only when first needed, under the type's String form, for
            // example "0" for comment.
            if (!fragmentPool.containsKey(String.valueOf(type))) {
                fragmentPool.put(String.valueOf(type), new ArrayList<BaseListFragment>());
            }
            List<BaseListFragment> fragments = fragmentPool.get(String.valueOf(type));
            // Example: if getMappedType(0) is 1, the first released comment fragment joins the
            // empty "0" list and true is returned. A second one finds the list at size 1, is
            // removed and gets false.
            if (fragments != null && fragments.size() < getMappedType(type)) {
                fragments.add(fragment);
                return true;
            } else {
                removeFragment(fragment);
            }
        } else {
            removeFragment(fragment);
        }
        // False is returned both when the fragment was removed and, above, when the manager is
        // null or destroyed, in which case nothing is removed.
        return false;
    }
}
