/*
 * Fallback behaviour behind IChannelModel's default methods. Each static method first asks
 * PatchRedirectCenter for a redirector under its own index and, if one is returned, hands it the
 * arguments and returns its result. Otherwise it answers with a fixed default: TYPE_DEFAULT for
 * the refresh type, 0 for the flag and recycle count, null for extra data, an empty string for key
 * and type, and a logUnimplemented call for the setters. No state is kept here, so a value set
 * without a redirector cannot be read back.
 */
package com.tencent.news.list.protocol;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 用于封装原Channel的默认实现，在没有指定扩展逻辑的时候使用默认实现
 */
public final class ChannelModelUtils {
    /**
     * TYPE_DEFAULT is 1, the same number as CacheRefreshType.NO_LIMIT, so a model with no
     * redirector reports unlimited refresh under that annotation.
     */
    @CacheRefreshType
    public static int getRefreshType(final IChannelModel data) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36297, (short) 2);
        return redirector != null
                ? (int)redirector.redirect((short)2, (Object)data)
                : IChannelModel.TYPE_DEFAULT;
    }

    public static int getRefreshFlag(final IChannelModel channelModel) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36297, (short) 3);
        return redirector != null
                ? (int)redirector.redirect((short)3, (Object)channelModel)
                : 0;
    }

    public static int getRecycleTimes(final IChannelModel channelModel) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36297, (short) 4);
        return redirector != null
                ? (int)redirector.redirect((short)4, (Object)channelModel)
                : 0;
    }

    /**
     * The int-keyed and String-keyed extras are separate lookups under different indices, and
     * neither falls back to the other.
     */
    public static @Nullable Object getChannelExtraData(final IChannelModel channelModel, final int i) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36297, (short) 5);
        return redirector != null
                ? redirector.redirect((short)5, (Object)channelModel, i)
                : null;
    }

    public static @Nullable Object getExtraData(final IChannelModel channelModel, final String s) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36297, (short) 6);
        return redirector != null
                ? redirector.redirect((short)6, (Object)channelModel, (Object)s)
                : null;
    }

    public static void setExtraData(IChannelModel channelModel, int i, Object obj) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36297, (short) 7);
        if (redirector != null) {
            redirector.redirect((short)7, (Object)channelModel, (Object)i, obj);
        } else {
            // Unless logUnimplemented has its own redirector, it shows a short toast naming the
            // method in debug builds, and nothing visible happens in release builds.
            IChannelModel.ChannelModelDefaults.logUnimplemented("setExtraData");
        }
    }

    public static void setExtraData(IChannelModel channelModel, String s, Object obj) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36297, (short) 8);
        if (redirector != null) {
            redirector.redirect((short)8, (Object)channelModel, (Object)s, obj);
        } else {
            IChannelModel.ChannelModelDefaults.logUnimplemented("setExtraData");
        }
    }

    /**
     * Returns an empty string rather than null, so the result can be concatenated or compared
     * without a null check.
     */
    public static String getChannelKey(IChannelModel channelModel) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36297, (short) 1);
        return redirector != null
                ? (String)redirector.redirect((short)1, (Object)channelModel)
                : "";
    }

    /**
     * The channel type of a model that has none of its own: empty.
     */
    public static String getChannelType(IChannelModel channelModel) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36297, (short) 9);
        return redirector != null
                ? (String)redirector.redirect((short)9, (Object)channelModel)
                : "";
    }
}
