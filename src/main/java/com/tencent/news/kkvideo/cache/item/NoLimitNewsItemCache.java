/*
 * Builds the list request for a video channel and keeps the channel's cached items in step with
 * inserts and removals. createRequest adds a JSON "kankaninfo" URL parameter holding a first-load
 * flag, gender, seconds since last display and refresh scene. It then adds body parameters for
 * immersion, forced insert IDs on the care channel, full screen and source context, the last two
 * read from the channel's extra-data Bundle. onItemChanged and removeCachedItem edit keyList,
 * items and itemMap together, and keyList changes run under AbsNewsCache.LOCK. Each method first
 * lets a patch redirector for key 10747 take over the call.
 */
package com.tencent.news.kkvideo.cache.item;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.cache.item.ChannelListCache;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.global.tools.ObjectCache;
import com.tencent.news.shareprefrence.ConfigBucketStore;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.shareprefrence.SimulateConfig;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.sp.SpUtils;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.api.VideoListCallbacks;
import com.tencent.news.video.log.VideoLog;
import com.tencent.renews.network.base.command.RequestBehavior;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing VideoListCallbacks is what lets VideoChannelCache forward insertItem and removeItem
 * calls to this cache.
 */
public class NoLimitNewsItemCache extends ChannelListCache implements VideoListCallbacks {

    /**
     * This class only reads this key, in createRequest, and never writes it.
     */
    private static final String TL_REQUEST_TIMESTAMP_LAST_DISPLAY = "tl_request_timestamp_last_display";
    /**
     * 是否是第一次加载
     */
    public boolean firstLoad;

    public NoLimitNewsItemCache(IChannelModel channelModel, String key, String userTime) {
        super(channelModel, key, userTime);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10747, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) channelModel, (Object) key, (Object) userTime);
            return;
        }
        // This runs only when no redirector took over. Otherwise firstLoad keeps its default
        // false, and the first request sends refresh 0.
        firstLoad = true;
    }

    @Override
    public int getDefaultPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10747, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, (Object) this)).intValue();
        }
        // Only the care channel gets page 33. Every other channel keeps the parent's default.
        if ("news_care_bottom".equals(getChannelKey())) {
            return 33;
        }
        return super.getDefaultPage();
    }

    @Override
    public boolean isPlainChannelCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10747, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, (Object) this)).booleanValue();
        }
        // Without a redirector this cache always reports itself as a plain channel cache.
        return true;
    }

    @Override
    public void setAutoPlay(boolean auto) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10747, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, auto);
        } else {
            // Autoplay is stored as the immersive flag, which createRequest turns into the body
            // parameter videoChannelImmersion=1.
            this.immersive = auto;
        }
    }

    /**
     * Declared after its first use. It starts false and changes only through setAutoPlay.
     */
    public boolean immersive;

    @Override
    public RequestBehavior createRequest(int queryType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10747, (short) 7);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 7, (Object) this, queryType);
        }
        RequestBehavior request = super.createRequest(queryType);
        // This returns before firstLoad is cleared, so a failed build leaves the next request
        // still reporting refresh 1.
        if (request == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            int refresh = firstLoad ? 1 : 0;
            object.put("refresh", refresh);
            UserInfo userInfo = UserInfoManager.getUserInfo();
            // An unparsable sex string falls back to 1, so it sends gender 1, the same as "0" or
            // "1". For example, "2" sends gender 0. An empty string sends no gender at all.
            if (userInfo != null && userInfo.getSex() != null) {
                String sex = userInfo.getSex();
                if (sex != null && sex.length() > 0) {
                    int sexInt = 1;
                    try {
                        sexInt = Integer.parseInt(sex);
                    } catch (Throwable e) {
                        SLog.e(e);
                    }

                    if (sexInt == 0 || sexInt == 1) {
                        object.put("gender", 1);
                    } else {
                        object.put("gender", 0);
                    }
                }
            }
            // Bucket and fake-data parameters are added only in debug builds.
            if (AppUtil.isDebugMode()) {
                object.put("bucket", ConfigBucketStore.getVideoBucket());
                request.addUrlParams("relateDebug", SimulateConfig.getFakeDataType());
            }

            long lastDisplayTime = PrefsHelper.getLongByKey(TL_REQUEST_TIMESTAMP_LAST_DISPLAY);
            // A stored 0 means no timestamp, so lastExp is omitted. Otherwise the gap is truncated
            // to whole seconds; a timestamp 90500 ms ago gives lastExp 90.
            if (lastDisplayTime != 0L) {
                long delta = System.currentTimeMillis() - lastDisplayTime;
                delta = delta / 1000;
                object.put("lastExp", delta);
            }

            object.put("scene", PrefsHelper.getIntByKey("refresh_scene"));
        } catch (JSONException e) {
            SLog.e(e);
        }

        // The flag is cleared even after a JSON failure, so only the first successful build of
        // this cache sends refresh 1.
        firstLoad = false;
        request.addUrlParams("kankaninfo", object.toString());

        request.addUrlParams("rendType", "kankan");

        if (immersive) {
            request.addBodyParams("videoChannelImmersion", "1");
        }

        // 视频关注流默认插入关注列表
        if ("news_care_bottom".equals(getNewsChannelId())) {
            // A non-null result has already been counted as shown by recordInsertIds. Null adds no
            // insertIds parameter.
            String insertIds = getInsertIds(queryType);
            if (insertIds != null) {
                request.addBodyParams("insertIds", insertIds);
            }
        }

        // Both helpers read the same channel extra-data Bundle and return without changes when it
        // is absent.
        addFullScreenParam(request);

        // 所有信源参数
        addSourceParams(request);

        return request;
    }

    /**
     * 从缓存中获取传递到服务器的文章ID
     */
    public final String getInsertIds(int queryType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10747, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, (Object) this, queryType);
        }
        // The sources are tried in order: first the one-shot object cache, then today's forced
        // config. The first one that yields IDs wins.
        final long currentTimeMillis = System.currentTimeMillis();
        // 1.优先获取本地存储
        String insertArticles = (String) ObjectCache.getCache().remove("news_care_bottom");
        // remove consumes the cached value, so these IDs are sent once. They still count toward
        // the show limit.
        if (null != insertArticles) {
            return recordInsertIds(currentTimeMillis, insertArticles);
        }

        // 2.每日中控令插文时,只插一次
        final long updateTimes = PrefsHelper.getLongByKey("video_tab_cp_care_force_save_time");
        final int deltaDays = DateUtils2.daysBetween(updateTimes, currentTimeMillis);
        // A force-save time from any other day, including an absent 0 timestamp, ends the search
        // with no insert.
        if (deltaDays != 0) {
            return null;
        }

        // 3.上拉刷新 且 未达到展示次数限制
        if (queryType != 2) {
            // Only query type 2 can carry forced inserts. Every other type returns null here.
            return null;
        }
        final SpUtils.CountLimitStore limit = new SpUtils.CountLimitStore(1);
        // This checks the same key that recordInsertIds records, so each insert from either source
        // counts toward this limit.
        if (limit.isExceeded("video_tab_cp_care_force_show_time")) {
            return null;
        }

        // 4.交给中控力量
        final String insert = PrefsHelper.getConfigString("video_tab_cp_care_force_cms_id");
        // With no configured ID string, nothing is inserted and no show is recorded.
        if (StringUtil.isEmpty(insert)) {
            return null;
        } else {
            return recordInsertIds(currentTimeMillis, insert);
        }
    }

    public final String recordInsertIds(long currentTime, String insertArticles) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10747, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, (Object) this, currentTime, (Object) insertArticles);
        }
        VideoLog.i("KkVideoNewsItemNoLimitCache", "currentTime:" + currentTime + " insertArticles:" + insertArticles);
        // Recording happens before returning, so a show is counted even if the request that
        // carries the IDs later fails.
        SpUtils.CountLimitStore limit = new SpUtils.CountLimitStore(1);
        limit.record("video_tab_cp_care_force_show_time");
        return insertArticles;
    }

    public final void addFullScreenParam(RequestBehavior request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10747, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this, (Object) request);
            return;
        }
        Bundle bundle = (Bundle) getChannelModel().getChannelExtraData(184);
        if (bundle == null) {
            return;
        }

        // A missing key defaults to 0. Only the exact value 1 adds full_screen.
        int fullScreen = bundle.getInt("full_screen", 0);
        if (fullScreen == 1) {
            request.addBodyParams("full_screen", "1");
        }
    }

    /**
     * 把所有的source参数都加上
     */
    public final void addSourceParams(RequestBehavior request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10747, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, (Object) this, (Object) request);
            return;
        }
        Bundle bundle = (Bundle) getChannelModel().getChannelExtraData(184);
        if (bundle == null) {
            return;
        }

        // Disabling sources skips every later parameter, including source_channel and
        // source_scene.
        boolean disableSource = bundle.getBoolean("disable_source", false);
        if (disableSource) {
            return;
        }

        if (bundle.containsKey("com.tencent.news.detail")) {
            Item item = bundle.getParcelable("com.tencent.news.detail");
            // A key holding a null Item returns early, so the channel and scene parameters below
            // are skipped as well.
            if (item == null) {
                return;
            }

            // 是否预加载的场景
            final boolean fromPretchEditor = bundle.getBoolean("from_preload", false);
            if (!item.isAdvert()) {
                // 如果是广告不添加相关的source_id
                if (fromPretchEditor) {
                    //预取场景下，source_id改成preload_id
                    request.addBodyParams("preload_id", item.getId());
                } else {
                    request.addBodyParams("source_id", item.getId());
                    VideoLog.i("KkVideoNewsItemNoLimitCache", "网络请求 source_id=" + item.getId());
                }
            }
            // The selection mode is added for adverts too, even though they send neither source_id
            // nor preload_id.
            String bizKey = item.getContextInfo().getFromEditorSelectionMode();
            if (!StringUtil.isEmpty(bizKey)) {
                request.addBodyParams("editor_selection_mode", bizKey);
            }
        }

        // SOURCE_CHANNEL is read only when the detail channel key is present. Without that key, no
        // source_channel is sent.
        if (bundle.containsKey("com.tencent_news_detail_chlid")) {
            // sourceChannel优先级最高
            if (bundle.containsKey("SOURCE_CHANNEL")) {
                String sourceChannel = bundle.getString("SOURCE_CHANNEL");
                request.addBodyParams("source_channel", sourceChannel);
                VideoLog.i("KkVideoNewsItemNoLimitCache", "有sourceChannel，网络请求source_channel:" + sourceChannel);
            } else {
                String channelId = bundle.getString("com.tencent_news_detail_chlid");
                request.addBodyParams("source_channel", channelId);
                VideoLog.i("KkVideoNewsItemNoLimitCache", "无sourceChannel，网络请求用channelId:" + channelId);
            }
        }

        // This flag is checked separately from the detail item, so it applies whenever sources are
        // not disabled.
        if (bundle.getBoolean("is_fake_video_item", false)) {
            request.addBodyParams("source_scene", "1");
        }
    }

    @Override
    public void onItemChanged(int index, Item oldItem, Item newItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10747, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Integer.valueOf(index), oldItem, newItem);
            return;
        }
        // A found oldItem overrides the given index with the slot just after it. For example,
        // oldItem at keyList position 3 gives index 4. If oldItem is not found, the caller's index
        // is kept.
        if (oldItem != null) {
            int oldItemIndex = keyList.indexOf(oldItem.getId());
            if (oldItemIndex >= 0) {
                index = oldItemIndex + 1;
            }
        }
        // A negative index or a null newItem inserts nothing, and the log line is skipped too.
        if (index >= 0 && newItem != null) {
            LogFacade.logFormatted(false, "VideoRecommendController", "视频缓存中插入文章：[%d/%d] %s", Integer.valueOf(index),
                    Integer.valueOf(CollectionUtils.countOf(keyList)), ItemStaticMethod.getSimpleDebugStr(newItem));
            // Stream items get only an ID in keyList. They are not added to items or itemMap.
            if (newItem instanceof IStreamItem) {
                synchronized (AbsNewsCache.LOCK) {
                    // An index past the end appends instead. For example, index 10 on a list of 5
                    // adds at position 5.
                    if (index <= keyList.size()) {
                        keyList.add(index, newItem.getId());
                    } else {
                        keyList.add(newItem.getId());
                    }
                }
            } else if (newItem.getPlayVideoInfo() != null) {

                itemMap.put(newItem.getId(), newItem);
                // The same index is applied to items and to keyList, so the two lists grow in
                // step.
                if (index <= items.size()) {
                    items.add(index, newItem);
                } else {
                    items.add(newItem);
                }

                synchronized (AbsNewsCache.LOCK) {
                    if (index <= keyList.size()) {
                        keyList.add(index, newItem.getId());
                    } else {
                        keyList.add(newItem.getId());
                    }
                }
            } else {
                // Items without play video info are logged and left out of all three collections.
                LogFacade.logFormatted(false, "VideoRecommendController", "插入的文章缺失videoinfo",
                        ItemStaticMethod.getSimpleDebugStr(newItem));
            }
        }
    }

    @Override
    public void removeCachedItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10747, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this, (Object) item);
        } else if (item == null) {
        } else {
            // The item is removed from all three collections. Only the keyList removal is locked,
            // and it drops the first entry equal to the ID.
            itemMap.remove(item.getId());
            items.remove(item);

            synchronized (AbsNewsCache.LOCK) {
                keyList.remove(item.getId());
            }
        }
    }
}
