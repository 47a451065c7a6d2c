/*
 * Describes one preload request: the vid, session id and title taken at construction, the TVK user
 * and video info built for that vid, and a listener for the outcome. PreloadManager later sets
 * playId from the preload call and reports back through notifySuccess or notifyError. The two
 * constructors differ only in whether the vid comes from the item's video fields or from the
 * caller.
 */
package com.tencent.news.video.preload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.utils.TvkPlayerInfoFactory;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

/**
 * 预加载任务，包含预加载结果回调listener
 */
public class PreloadItem {
    public String vid;
    public String sessionId;
    public String title;
    /**
     * Both constructors set this to -1, and PreloadManager passes it into the scene params of
     * non-ad items.
     */
    public int index;
    public long startPositionMs;

    public Item item;

    /**
     * Stays zero until PreloadManager stores the id returned by the TVK or CGI preload, and that
     * id is the key of the manager's task map.
     */
    public int playId = 0;

    @PreloadType
    public int type;

    public TVKUserInfo userInfo;
    public TVKPlayerVideoInfo videoInfo;
    public PreloadListener listener;

    public interface PreloadListener {
        void onSuccess(@NonNull PreloadItem preloadItem);

        void onError(@NonNull PreloadItem preloadItem);
    }

    public PreloadItem(@NonNull Item item, PreloadListener listener, String sessionId) {
        this.index = -1;
        this.item = item;
        this.vid = ItemClassifier.getVideoVid(item);
        this.userInfo = TvkPlayerInfoFactory.createUserInfo();
        this.videoInfo = TvkPlayerInfoFactory.createPlayerInfo(this.vid, item.isLive());
        this.sessionId = sessionId;
        this.title = item.getTitle();
        this.listener = listener;
    }

    public PreloadItem(@NonNull Item item, String vid, PreloadListener listener, String sessionId) {
        this.index = -1;
        this.item = item;
        this.vid = vid;
        this.userInfo = TvkPlayerInfoFactory.createUserInfo();
        this.videoInfo = TvkPlayerInfoFactory.createPlayerInfo(vid, item.isLive());
        this.sessionId = sessionId;
        this.title = item.getTitle();
        this.listener = listener;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof PreloadItem)) {
            return false;
        }
        PreloadItem item = (PreloadItem) obj;
        // Equality rests on vid alone, through StringUtil.isEqualNonEmpty; session, title, playId
        // and type are not compared.
        return StringUtil.isEqualNonEmpty(this.vid, item.vid);
    }

    @Override
    public String toString() {
        String sb = "video: " + this.vid +
                '-' + this.sessionId +
                "; item: " + this.title +
                ";playId: " + this.playId +
                ";type: " + this.type +
                "; ";
        return sb;
    }

    public int getIndex() {
        return index;
    }

    public void notifyError() {
        // Called from PreloadManager's TVK callbacks, and a null listener makes the notification
        // do nothing.
        if (listener != null) {
            listener.onError(this);
        }
    }

    public void notifySuccess() {
        if (listener != null) {
            listener.onSuccess(this);
        }
    }
}
