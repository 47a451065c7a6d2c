/*
 * Channel model for the search hot list that carries an extra news-channel value alongside the two
 * values passed to ChannelInfo. getNewsChannel prefers this extra value and falls back to the base
 * value when it is empty. equals narrows the base equality so that two instances of this class
 * must also agree on the news channel. The channel key is just the channel id with null mapped to
 * empty.
 */
package com.tencent.news.ui.search.hotlist.model;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.utils.text.StringUtil;

public class SearchHotChannelInfo extends ChannelInfo {
    /**
     * The news channel given to the constructor. Empty or null means "use ChannelInfo's value".
     */
    private String mNewsChannel;

    public SearchHotChannelInfo(String str, String str2, String str3) {
        super(str, str2);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7360, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, str, str2, str3);
        } else {
            // Assigned only on the local path; under a redirector the field is left to the
            // redirect.
            this.mNewsChannel = str3;
        }
    }

    @Override // com.tencent.news.channel.model.ChannelInfo
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7360, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, obj);
        }
        boolean equals = super.equals(obj);
        // Returns false only when the base says equal, obj is a SearchHotChannelInfo, and the two
        // resolved news channels differ. In every other case it returns the base result, so
        // comparing with a plain ChannelInfo ignores the news channel.
        return (!equals || !(obj instanceof SearchHotChannelInfo) || StringUtil.isEqual(((SearchHotChannelInfo) obj).getNewsChannel(), getNewsChannel())) ? equals : false;
    }

    @Override // com.tencent.news.channel.model.ChannelInfo
    @NonNull
    public String getChannelKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7360, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // The key depends only on the inherited channel id, so two instances with different news
        // channels share a key.
        return StringUtil.emptyIfNull(this.mChannelID);
    }

    @Override // com.tencent.news.channel.model.ChannelInfo
    public String getNewsChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7360, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Example: an empty mNewsChannel returns super.getNewsChannel(); a non-empty one returns
        // itself.
        return StringUtil.isEmpty(this.mNewsChannel) ? super.getNewsChannel() : StringUtil.emptyIfNull(this.mNewsChannel);
    }
}
