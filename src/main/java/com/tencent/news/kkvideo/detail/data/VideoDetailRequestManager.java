/*
 * Keeps one KkVideoDetailPresenter per item id in a shared map, so a presenter started by one
 * caller can be picked up later by another. startRequest creates and stores a presenter, or
 * returns the one already stored for that id. pollRequest removes and returns it, so each stored
 * presenter is handed out once. hasRequest checks for the key and clear empties the map. The
 * shared instance comes from the lazily initialised InstanceHolder.
 */
package com.tencent.news.kkvideo.detail.data;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.controller.VideoDetailControllerFactory;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;

import java.util.HashMap;
import java.util.Map;

public class VideoDetailRequestManager {
    public Map<String, KkVideoDetailPresenter> requests;

    /**
     * The holder's static initializer runs on first use of the holder, so the JVM's class
     * initialization creates the instance once; if that initializer is redirected, INSTANCE stays
     * null.
     */
    public static final class InstanceHolder {
        public static final VideoDetailRequestManager INSTANCE;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10920, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                INSTANCE = null;
            } else {
                INSTANCE = new VideoDetailRequestManager();
            }
        }

        public static VideoDetailRequestManager getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10920, (short) 2);
            if (redirector != null) {
                return (VideoDetailRequestManager) redirector.redirect((short) 2);
            }
            return INSTANCE;
        }
    }

    public VideoDetailRequestManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10921, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.requests = new HashMap();
    }

    /**
     * Delegates to the holder, so the instance is only built when it is first requested.
     */
    public static VideoDetailRequestManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10921, (short) 2);
        if (redirector != null) {
            return (VideoDetailRequestManager) redirector.redirect((short) 2);
        }
        return InstanceHolder.getInstance();
    }

    public void clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10921, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        this.requests.clear();
    }

    public boolean hasRequest(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10921, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, item);
        }
        if (item == null) {
            return false;
        }
        // Keys are item ids, so two distinct Item objects with the same id count as one request.
        return this.requests.containsKey(item.getId());
    }

    @Nullable
    public KkVideoDetailPresenter pollRequest(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10921, (short) 5);
        if (redirector != null) {
            return (KkVideoDetailPresenter) redirector.redirect((short) 5, this, item);
        }
        if (item == null) {
            LogFacade.error("VideoDetailRequestMgr", "#getManager: item is null");
            return null;
        }
        String id = item.getId();
        String tag = "VideoDetailRequestMgr";
        StringBuilder sb = new StringBuilder();
        sb.append("#getManager: poll. key: ");
        sb.append(id);
        // The log marks reuse only when a presenter is actually stored for the id.
        sb.append(this.requests.containsKey(id) ? ", reuse" : "");
        sb.append(", item : ");
        sb.append(item);
        LogFacade.warnMessage(tag, sb.toString());
        // remove both returns and forgets the entry: a second poll for the same id returns null,
        // and a later startRequest builds a fresh presenter.
        return this.requests.remove(id);
    }

    @Nullable
    public KkVideoDetailPresenter startRequest(Item item, String source, String extra, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10921, (short) 3);
        if (redirector != null) {
            return (KkVideoDetailPresenter) redirector.redirect((short) 3, this, item, source, extra, channel);
        }
        if (item == null) {
            LogFacade.error("VideoDetailRequestMgr", "#startRequest: item is null");
            return null;
        }
        String id = item.getId();
        // An existing presenter is returned as-is; the source, extra and channel of this call are
        // not applied to it.
        if (this.requests.containsKey(id)) {
            LogFacade.warnMessage("VideoDetailRequestMgr", "#startRequest: reuse. key: " + id);
            return this.requests.get(id);
        }
        String resolveJumpType = VideoDetailControllerFactory.resolveJumpType(item, channel, true, source);
        // The jump type is resolved from the item, channel and source before the presenter is
        // built, and the item is pushed into the presenter before it is stored under its id.
        KkVideoDetailPresenter kkVideoDetailPresenter = new KkVideoDetailPresenter(item, resolveJumpType, extra, channel);
        kkVideoDetailPresenter.updateItem(item, false);
        LogFacade.warnMessage("VideoDetailRequestMgr", "#startRequest: new. type = " + resolveJumpType + ", key : " + id);
        this.requests.put(id, kkVideoDetailPresenter);
        return kkVideoDetailPresenter;
    }
}
