/*
 * Contract for a list channel. Implementers supply the key, page key, type, name, news channel and
 * show type, while the extra-data, refresh-flag, refresh-type and recycle-count methods have
 * defaults that delegate to ChannelModelUtils. A model that overrides none of these gets that
 * class's fixed fallbacks unless a redirector answers. The nested ChannelModelDefaults holds
 * shared helpers: the debug notice for unimplemented methods, a typed extra lookup and a one-line
 * text description.
 */
package com.tencent.news.list.protocol;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.io.Serializable;

/**
 * Serializable, so every implementation's fields must themselves be serializable for the model to
 * be stored or passed along. The defaults are ChannelModelUtils' (the channel's default
 * implementations).
 */
public interface IChannelModel extends Serializable {

    /**
     * PACKAGE prefixes the keys below, so KEY_CHANNEL_KEY resolves to
     * "com.tencent.news.list.protocol.ChannelKey".
     */
    String PACKAGE = "com.tencent.news.list.protocol";
    String KEY = PACKAGE + ".IChannelModel";
    String KEY_CHANNEL_KEY = PACKAGE + ".ChannelKey";
    String KEY_CHANNEL_NAME = PACKAGE + ".ChannelName";
    String KEY_CHANNEL_TYPE = PACKAGE + ".ChannelType";

    /**
     * 列表频道默认展示类型
     */
    int TYPE_DEFAULT = 1;
    /**
     * 类型未知
     */
    int TYPE_UNKNOWN = -1;

    /**
     * Without an override or a redirector, this only triggers logUnimplemented, and the value is
     * not kept.
     */
    default void setExtraData(int tag, Object object) {
        ChannelModelUtils.setExtraData(this, tag, object);
    }

    default void setExtraData(String key, Object object) {
        ChannelModelUtils.setExtraData(this, key, object);
    }

    /**
     * Returns null unless overridden or redirected. getTypedExtraData in ChannelModelDefaults
     * takes a target Class alongside the same int key.
     */
    @Nullable
    default Object getChannelExtraData(int key) {
        return ChannelModelUtils.getChannelExtraData(this, key);
    }

    @Nullable
    default Object getExtraData(String key) {
        return ChannelModelUtils.getExtraData(this, key);
    }

    /**
     * 频道的完整名称
     */
    @NonNull
    String getChannelKey();

    /**
     * 频道的页面名称
     */
    String getChannelPageKey();

    /**
     * 频道类型
     */
    String getChannelType();

    /**
     * 频道名称
     */
    String getChannelName();

    String getNewsChannel();

    default int getRefreshFlag() {
        return ChannelModelUtils.getRefreshFlag(this);
    }

    /**
     * 频道的刷新类型
     *
     * @return 详见：CacheRefreshType
     */
    @CacheRefreshType
    default int getRefreshType() {
        return ChannelModelUtils.getRefreshType(this);
    }

    default int getRecycleTimes() {
        return ChannelModelUtils.getRecycleTimes(this);
    }

    /**
     * 频道展示类型
     */
    int getChannelShowType();

    /**
     * Static helpers shared by implementations. As a class nested in an interface, it is
     * implicitly public and static.
     */
    class ChannelModelDefaults {
        public static void logUnimplemented(String methodName) {
            final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36296, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, (Object) methodName);
                return;
            }
            // debug 包弹窗提醒
            if (AppUtil.isDebugMode()) {
                // Release builds skip the toast, so a missing override is silent there.
                ToastHelper2.getInstance().showWithDuration("channel 未实现接口 " + methodName, Toast.LENGTH_SHORT);
            }
        }

        @Nullable
        public static <C> C getTypedExtraData(IChannelModel channelModel, int key, Class<C> clazz) {
            final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36296, (short) 2);
            return redirector != null ? (C) redirector.redirect((short)2, (Object)channelModel, (Object)key, (Object)clazz) :
                    ChannelModelUtilsKt.getChannelExtra(channelModel, key, clazz);
        }

        public static String describeChannel(IChannelModel c) {
            final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36296, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short)3, (Object)c);
            }

            // A null model is described as the text "null" instead of throwing.
            if (c == null) {
                return "null";
            }
            // For example, key k, name n, page key p, show type 2 and refresh type 1 give "[k|n|p,
            // channelShowType:2, refreshType:1]". The refresh type comes through getRefreshType,
            // so a model that does not override it reports TYPE_DEFAULT.
            return StringUtil.formatSafe("[%s|%s|%s, channelShowType:%d, refreshType:%d]",
                    c.getChannelKey(), c.getChannelName(), c.getChannelPageKey(), c.getChannelShowType(), c.getRefreshType());
        }
    }
}
