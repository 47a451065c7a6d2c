package com.tencent.news.qnchannel.api;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 频道分组 ID
 * <p>
 * 将{@link ChannelTabId}下的频道再进行分组
 * </p>
 * <p>
 * 使用示例：
 * <pre>{@code
 * String retuiGroupId = ChannelGroupId.RETUI;
 * String shequGroupId = ChannelGroupId.SHEQU;
 * }</pre>
 * </p>
 *
 * @see ChannelTabId 频道Tab ID常量
 */
public @interface ChannelGroupId {

    /** 新闻组 */
    String NEWS = "group_news";

    /** 热推组 */
    String RETUI = "group_retui";

    /** 社区组 */
    String SHEQU = "group_shequ";

    /** 发现组 */
    String FAXIAN = "group_faxian";

    /** 帖子组 */
    String POST = "group_post";

    /** 动态组 */
    String DONGTAI = "group_dongtai";

    /** 动态关注组 */
    String DONGTAI_FOLLOW = "group_dongtaifollow";
    /** 天气组 */
    String WEATHER = "group_weather";

    /** 用户组 */
    String USER = "group_user";

    /** 听听组 */
    String TING_TING = "group_tingting";

    /** 视频组 */
    String VIDEO = "group_video";

    /** 消息组 */
    String MESSAGE = "group_xiaoxi";

    /** 发布组 */
    String PUBLISH = "group_publish";

    /** Tab ID 到分组 ID 的映射 */
    class ChannelTabGroupMapper{

        /** 返回 Tab 对应的分组 ID，无对应分组时返回 null */
        @Nullable
        public static String toGroupId(@ChannelTabId  String tabId){
            // When a patch redirector is present, the patched logic decides the group and none of
            // the mapping below runs.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30819, (short) 2);
            if (redirector != null) {
                return (String)redirector.redirect((short) 2, tabId);
            }

            // Only these four tab IDs have a group; the comparisons are case-sensitive, and any
            // other tab ID, including null, yields null, so callers must handle a missing group.
            if ("normal_channels".equals(tabId)) {
                return NEWS;
            } else if ("tab2".equals(tabId)) {
                return VIDEO;
            } else if ("tab3".equals(tabId)) {
                return RETUI;
            }else if ("tab4".equals(tabId)) {
                return USER;
            } else {
                return null;
            }
        }

    }
}
