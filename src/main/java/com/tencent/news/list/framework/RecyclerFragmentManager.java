/*
 * Pools list fragments under a numeric type taken from the channel model, so fragments of the same
 * type can be reused. getItemType picks the type in this order: provider hooks, then the channel
 * show type, then provider defaults, then 1. createFragment asks the registered factories in turn
 * for that type. releaseFragment files a fragment under the type's string key, up to a per-type
 * cap from getMappedType, and discards it otherwise. Once clearIndexMap has set released, every
 * type is capped at one cached fragment.
 */
package com.tencent.news.list.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 页卡池管理器
 * <p>
 * 按页卡 type 缓存并复用页卡
 */
public class RecyclerFragmentManager extends ListFragmentPool<IChannelModel> {


    /**
     * Set only by clearIndexMap and never reset here; while true, getMappedType returns 1 for
     * every type.
     */
    public boolean released = false;

    public RecyclerFragmentManager(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Returns -1 for a null model or an empty channel key; otherwise the result is always
     * positive.
     */
    public static int getItemType(IChannelModel channelModel) {
        if (channelModel == null) {
            return -1;
        }
        if (StringUtil.isEmpty(channelModel.getChannelKey())) {
            return -1;
        }
        List<ListFragmentFactory> providers = getProviders();
        for (ListFragmentFactory provider : providers) {
            if (provider != null) {
                int type = provider.hookItemType(channelModel);
                // Only positive types are accepted; zero or a negative value passes the decision
                // to the next provider or stage.
                if (type > 0 && type != -1) {
                    return type;
                }
            }
        }
        // Example: if every hook returns 0 and the show type is 5, the type is 5 and provider
        // defaults are never asked.
        int channelShowType = channelModel.getChannelShowType();
        if (channelShowType > 0) {
            return channelShowType;
        }
        for (ListFragmentFactory provider : providers) {
            if (provider != null) {
                int type = provider.getDefaultItemType(channelModel);
                if (type > 0 && type != -1) {
                    return type;
                }
            }
        }
        // Fallback when no stage gives a positive type.
        return 1;
    }

    public static List<ListFragmentFactory> getProviders() {
        return ListFragmentRegistry.INSTANCE.getCreatorsList();
    }

    @Override
    @Nullable
    public BaseListFragment createFragment(@NonNull IChannelModel channelModel) {
        int type = getItemType(channelModel);
        List<ListFragmentFactory> providers = getProviders();
        // Providers are tried in registry order, and the first non-null fragment wins; null means
        // no factory handles this type.
        for (ListFragmentFactory provider : providers) {
            if (provider != null) {
                BaseListFragment fragment = provider.create(type);
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    @Override
    public int getFragmentKey(@NonNull IChannelModel channelModel) {
        int type = getItemType(channelModel);
        // Non-recyclable show types map to -1 whatever their item type, so releaseFragment
        // discards them instead of pooling them.
        if (!isRecyclable(channelModel)) {
            return -1;
        }
        return type;
    }

    @Override
    public int getMappedType(final int type) {
        if (released) {
            return 1;
        }
        List<ListFragmentFactory> providers = getProviders();
        for (ListFragmentFactory provider : providers) {
            if (provider != null) {
                int max = provider.getMaxCacheCount(type);
                if (max > 1) {
                    return max;
                }
            }
        }
        return 1;
    }

    @Override
    public boolean releaseFragment(BaseListFragment fragment) {
        // With no live fragment manager, fragments are neither pooled nor removed.
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            logDebug("mFragmentManager 已销毁，不再回收：%s", ViewUtils.getObjectSimpleName(fragment));
            return false;
        }
        IChannelModel channelModel = fragment.getChannelModel();
        int type = getFragmentKey(channelModel);
        if (type == -1) {
            String str = "页卡type非法，回收失败，已弃用:" + ViewUtils.getObjectSimpleName(fragment) + "\n" + channelModel;
            logError(str);
            // The debug toast is shown only when the model is recyclable, meaning the -1 came from
            // getItemType itself.
            if (channelModel != null && isRecyclable(channelModel) && AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showTip(str);
            }
            removeFragment(fragment);
            return false;
        }
        String key = String.valueOf(type);
        if (!fragmentPool.containsKey(key)) {
            fragmentPool.put(key, new ArrayList<>());
        }
        List<BaseListFragment> fragments = fragmentPool.get(key);
        // A fragment is kept if it is already listed or the list is below the cap. Example: with a
        // cap of 2 and two other fragments listed, it is removed and false is returned.
        if (fragments == null || !(fragments.contains(fragment) || fragments.size() < getMappedType(type))) {
            logDebug("已达上限，放弃回收%s，当前个数：%d/%d", fragment, CollectionUtils.countOf(fragments), getMappedType(type));
            removeFragment(fragment);
            return false;
        }
        // Adding only when absent keeps each fragment at most once per list.
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
            logDebug("【-成功回收】%s，当前个数：%d/%d", fragment, CollectionUtils.countOf(fragments), getMappedType(type));
        } else {
            logDebug("%s 已在缓存列表，不必回收，当前个数：%d/%d", fragment, CollectionUtils.countOf(fragments), getMappedType(type));
        }
        return true;
    }

    @Override
    public void clearIndexMap() {
        released = true;
    }

    public boolean isRecyclable(@NonNull IChannelModel channelModel) {
        // These four show types are never pooled.
        return channelModel.getChannelShowType() != 167
                && channelModel.getChannelShowType() != 169
                && channelModel.getChannelShowType() != 168
                && channelModel.getChannelShowType() != 402;
    }

    /**
     * 输出错误日志
     *
     * @param formatMsg 格式化消息
     * @param args      参数
     */
    public final void logError(String formatMsg, Object... args) {
        // Uses a fixed tag, and the message is built with formatSafe from the format and
        // arguments.
        com.tencent.news.utils.Logger.getInstance().e("AbsRecyclerFragmentMgr", StringUtil.formatSafe(formatMsg, args));
    }

    /**
     * 调试日志，当前不输出
     *
     * @param formatMsg 格式化消息
     * @param args      参数
     */
    public final void logDebug(String formatMsg, Object... args) {
    }
}
