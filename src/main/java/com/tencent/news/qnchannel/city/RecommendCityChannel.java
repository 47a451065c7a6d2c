/*
 * Reacts to channel-load completion by placing the recommended city channel, taken from channel
 * state, into the user's channel list. onComplete chooses between doing nothing, inserting the
 * city when the user has no city channel, or swapping it in for the user's first city channel. The
 * insert and swap paths both record position flags through moveChannel, clear the recommended key
 * with removeChannel, and flag the generic local channel out via hideLocalChannel. Positions are
 * indices into the list returned by getUserChannels.
 */
package com.tencent.news.qnchannel.city;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.global.provider.ProviderUtils;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnchannel.api.ICityInfo;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.model.ChannelUtils;

import java.util.List;

/**
 * 处理【推荐地方站】（当前所在城市）在用户频道中的位置
 *
 */
public class RecommendCityChannel extends CityChannelBase
{

    /**
     * super stores the host first. Here the redirector, when present, is called after that and
     * nothing is skipped.
     */
    public RecommendCityChannel(@NonNull ChannelManager channelHost)
    {
        super(channelHost);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30771, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this, channelHost);
        }
    }

    /**
     * 处理当前所在城市的排序问题
     */
    @Override
    public void onComplete()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30771, (short) 2);
        if (redirector != null)
        {
            redirector.redirect((short) 2, this);
            return;
        }
        String recommendKey = getChannelState().getRecommendCity();
        IChannelInfo recommendChannel = findCityChannel(recommendKey);

        // 检查接口
        if (recommendChannel == null)
        {
            postCityInfo("推荐的地方站：%s，未下发ChannelInfo", recommendKey);

            getChannelState().removeChannel("");
            return;
        }

        List<String> viewChannelIds = getChannelHost().getData().getUserChannels();
        // 用户无栏目。
        if (ChannelUtils.isEmpty(viewChannelIds)) return;

        // When the key is already present, only its state entry is cleared and the generic local
        // channel hidden; no position flag is written for the recommended key.
        if (viewChannelIds.contains(recommendKey))
        {
            // 已经在 用户栏目 里，直接返回
            int index = viewChannelIds.indexOf(recommendKey);
            postCityWarn("推荐的地方站已经添加了，不处理：%s，%d", recommendKey, index);

            getChannelState().removeChannel(recommendKey);
            hideLocalChannel(viewChannelIds);
            return;
        }

        IChannelInfo matchedChannel = findFirstCityChannel(viewChannelIds);

        // 推荐的地方站没变，无需处理。
        String currentKey = getChannelState().getSelectedCity();
        // The key is compared with the selected city kept in channel state. When they match,
        // nothing moves, even if the user's first city channel is a different one.
        if (recommendKey.equals(currentKey))
        {
            postCityWarn("推荐的地方站 %s 没变，无需处理；当前首个地方站为：%s", recommendKey, matchedChannel);
            return;
        }

        // 被用户手动下掉的推荐站，无需处理
        boolean showExpired = getChannelState().isChannelVisible(recommendKey);
        // A negative flag is what moveChannel(key, -1) records. A key flagged out earlier is
        // therefore skipped whenever isChannelVisible also returns true.
        int index = getChannelHost().getFlagStore().getChannelFlag(recommendKey);
        if (index < 0 && showExpired)
        {
            postCityWarn("推荐的地方站 %s 是用户7天内手动下掉的频道，无需添加至导航", recommendKey);
            return;
        }

        if (matchedChannel == null)
        {
            // 用户没有地方站，自动插入
            autoInsertChannel(recommendChannel, viewChannelIds);
        }
        else
        {
            if (isAutoSwitchEnabled())
                // 用推荐地方站替换用户已有的首个地方站
                autoSwitchChannel(recommendKey, viewChannelIds, matchedChannel);
            else
                postCityWarn("地方站自动切换已关闭，无需处理：%s；当前首个地方站为：%s", recommendKey, matchedChannel);
        }
    }

    /**
     * 自动插入【推荐地方站】，适用于用户频道中找不到地方站的情况
     *
     * @param recommendChannel 当前所在地方频道
     * @param viewChannelIds   用户的【浏览】频道
     */
    public final void autoInsertChannel(IChannelInfo recommendChannel, List<String> viewChannelIds)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30771, (short) 3);
        if (redirector != null)
        {
            redirector.redirect((short) 3, this, recommendChannel, viewChannelIds);
            return;
        }
        String recommendKey = recommendChannel.getChannelKey();

        // 优先取“本地频道”的位置，其次取城市的排序值，都无效时用第三个位置（0-based）
        int index = viewChannelIds.indexOf("news_local_channel");
        if (index <= 0) index = ProviderUtils.mapToInt(recommendChannel.getCity(), ICityInfo::getOrder);
        if (index <= 0) index = 3;
        moveChannel(recommendKey, index);

        // The position was computed from the list passed in, which is not re-read after the flags
        // are recorded. The city's flag is written before hideLocalChannel flags
        // news_local_channel with -1.
        getChannelState().removeChannel(recommendKey);

        hideLocalChannel(viewChannelIds);
        postCityInfo("无地方站，自动插入：%s，%d", recommendKey, index);
    }

    /**
     * 自动切换【地方站】频道：移除用户已有的首个地方站，推荐地方站放到它原来的位置
     *
     * @param recommendKey   当前所在地的地方站
     * @param viewChannelIds 用户已关注频道
     * @param matchedChannel 找到，但不属于recommend的首个【地方站】频道
     */
    public final void autoSwitchChannel(String recommendKey, List<String> viewChannelIds, IChannelInfo matchedChannel)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30771, (short) 4);
        if (redirector != null)
        {
            redirector.redirect((short) 4, this, recommendKey, viewChannelIds, matchedChannel);
            return;
        }
        // 原地方站位置无效时不切换，给予提示
        int local = viewChannelIds.indexOf(matchedChannel.getChannelKey());
        // indexOf returns -1 when the matched key is absent and 0 when it is first; both stop the
        // swap. Example: for [news_a, news_b, cityA], local is 2, so cityA is flagged -1 and the
        // recommended key is flagged at 2.
        if (local <= 0)
        {
            postCityInfo("地方站切换位置异常：%s->%s，%d", matchedChannel.getChannelKey(), recommendKey, local);
            return;
        }

        moveChannel(matchedChannel.getChannelKey(), -1);
        moveChannel(recommendKey, local);

        getChannelState().removeChannel(recommendKey);

        hideLocalChannel(viewChannelIds);
        postCityInfo("有地方站，自动切换：%s->%s，%d", matchedChannel.getChannelKey(), recommendKey, local);
    }

}
