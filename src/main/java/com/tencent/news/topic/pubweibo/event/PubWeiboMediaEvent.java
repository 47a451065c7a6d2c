/*
 * Event carrying media chosen for a post: a media type code, a flag for multiple selection and the
 * list of LocalMedia items. The values are set once in the constructor and read back through the
 * getters.
 */
package com.tencent.news.topic.pubweibo.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.event.EventSubItemBase;
import com.tencent.news.pubweibo.pojo.LocalMedia;

import java.util.List;

public class PubWeiboMediaEvent extends EventSubItemBase {
    public boolean multiple;
    public List<LocalMedia> mediaList;
    public int mediaType;

    /**
     * mediaList is stored as given, without a copy, so later changes to that list show through
     * getMediaList. A null list is kept as null.
     */
    public PubWeiboMediaEvent(int mediaType, boolean multiple, List<LocalMedia> mediaList, boolean error) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35083, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, Integer.valueOf(mediaType), Boolean.valueOf(multiple), mediaList, Boolean.valueOf(error));
            return;
        }
        this.mediaType = mediaType;
        this.multiple = multiple;
        this.mediaList = mediaList;
    }

    public List<LocalMedia> getMediaList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35083, (short) 5);
        if (redirector != null) {
            return (List<LocalMedia>) redirector.redirect((short) 5, this);
        }
        return mediaList;
    }

    public int getMediaType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35083, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return mediaType;
    }

    public boolean isMultiple() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35083, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return multiple;
    }
}
