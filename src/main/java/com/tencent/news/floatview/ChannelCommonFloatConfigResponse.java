/*
 * Model that carries the popup entries as a list of ChannelCommonFloatConfig in poplist and
 * BubbleModel items in bubble_list, on top of whatever TNBaseModel provides; its constructor
 * defers to a patch redirector when one is registered.
 */
package com.tencent.news.floatview;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.floatview.bubble.BubbleModel;
import com.tencent.news.model.pojo.TNBaseModel;

import java.util.ArrayList;
import java.util.List;

public class ChannelCommonFloatConfigResponse extends TNBaseModel {
    private static final long serialVersionUID = -8405807497858620517L;
    public ArrayList<BubbleModel> bubble_list;
    public List<ChannelCommonFloatConfig> poplist;

    public ChannelCommonFloatConfigResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24399, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
