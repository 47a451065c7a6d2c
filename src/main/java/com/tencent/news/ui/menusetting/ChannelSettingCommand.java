/*
 * Serializable command that pairs a channel with the new position it should take in the channel
 * order.
 */
package com.tencent.news.ui.menusetting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.ChannelInfo;

import java.io.Serializable;

/**
 * 进行频道顺序设置修改的命令
 */
public class ChannelSettingCommand implements Serializable {
    /**
     * Fixed so that serialized commands still deserialize after compatible changes to the class.
     */
    private static final long serialVersionUID = -7891924117225710894L;

    /**
     * 新的顺序
     */
    public int newOrder;

    /**
     * 要修改的频道信息
     */
    public ChannelInfo info;

    /**
     * When a redirector is present it is invoked, but construction continues; no fields are set
     * either way.
     */
    public ChannelSettingCommand() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11798, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
