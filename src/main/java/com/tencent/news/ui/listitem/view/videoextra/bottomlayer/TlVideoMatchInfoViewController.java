/*
 * Decides where the related-video info under a video leads, and fetches a related video over the
 * network. openDetail delegates to openTlVideoRelate with this controller's item and channel. For
 * a related entry of type 3 or 5 with a tag id, that method opens the immersive detail route on a
 * clone of the item. Otherwise it follows the entry's scheme, either as a deep link or through
 * BaseMatchController. requestRelatedVideo sends a request, parses the reply with Gson into
 * RelatedVideoData and hands the first returned item to a callback. RelatedVideoData and
 * VideoDataWrapper mirror the reply's shape.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.utils.DeepLinkJumpUtil;
import com.tencent.news.qnrouter.utils.RouterBundleHelper;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * item and channelId are inherited from SportsJumpBottomLayer. Only openDetail and report are
 * overridden here.
 */
public class TlVideoMatchInfoViewController extends SportsJumpBottomLayer {
    public TlVideoMatchInfoViewController(MatchInfoDisplay matchInfoDisplay) {
        super(matchInfoDisplay);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27578, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, matchInfoDisplay);
        }
    }

    public static boolean canShowRelatedVideo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27578, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, item);
        }
        // A null item gives false. Otherwise the result is true until the item reports that its
        // related video has already been shown.
        if (item == null) {
            return false;
        }
        return !item.hasShowedRelateVideo();
    }

    public static boolean openTlVideoRelate(Context context, Item item, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27578, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, context, item, str, str2);
        }
        // Returns false, with no navigation, when the item or its related entry is missing, or
        // when the scheme path has no scheme. Every true return means a jump was started.
        if (item == null) {
            return false;
        }
        VideoMatchInfo tlVideoRelate = item.getTlVideoRelate();
        if (tlVideoRelate == null) {
            return false;
        }
        // Immersive detail is used only when the type is 3 or 5 and the tag id is non-empty. Other
        // types, and those two types with an empty tag id, take the scheme path.
        if (tlVideoRelate.getType() != 3 && tlVideoRelate.getType() != 5 || StringUtil.isEmpty(tlVideoRelate.getTagid())) {
            if (StringUtil.isEmpty(tlVideoRelate.getScheme())) {
                return false;
            }
            // WebDetailParams.sDefaultText is a shared static, so this title stays set for
            // anything that reads it later.
            WebDetailParams.sDefaultText = VideoMatchInfo.getDetailTitle(tlVideoRelate);
            String scheme = tlVideoRelate.getScheme();
            StringBuilder sb = new StringBuilder(scheme);
            // Appends the title behavior and the page context type as query parameters
            if (!StringUtil.isEmpty(scheme)) {
                // The query separator depends on whether the scheme already has one. For example,
                // "p/x" becomes "p/x?behavior=show_video_title&pageContextType=interestAlbum2",
                // while "p/x?id=1" gets "&" before "behavior".
                if (scheme.contains("?")) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }
                sb.append("behavior").append("=").append("show_video_title");
                sb.append("&").append("pageContextType").append("=").append(str2);
            }
            // Only strings that DeepLinkJumpUtil accepts as deep links go through the router with
            // the appended parameters. Otherwise openMatchInfo gets the original entry and
            // channel, without the appended query.
            if (!StringUtil.isEmpty(sb) && DeepLinkJumpUtil.isDeepLinkString(sb.toString())) {
                RouterFacade.requestFromString(context, sb.toString()).jump();
                return true;
            }
            BaseMatchController.openMatchInfo(context, tlVideoRelate, str);
            return true;
        }
        openImmersiveDetail(context, item, str, str2);
        return true;
    }

    public static void openImmersiveDetail(Context context, Item item, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27578, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, context, item, str, str2);
            return;
        }
        if (item == null) {
            return;
        }
        // The page-jump type and context type are set on the item returned by cloneItem rather
        // than on the passed item itself.
        Item clonedItem = item.cloneItem();
        clonedItem.setPageJumpType("108");
        clonedItem.getContextInfo().setContextType(str2);
        Bundle bundle = new Bundle();
        // The bundle for the immersive detail route carries the clone, the channel str, an empty
        // string and 0.
        RouterBundleHelper.putItemInfo(bundle, clonedItem, str, "", 0);
        RouterFacade.requestFromString(context, "/video/immersive/detail").withBundle(bundle).jump();
    }

    public static void requestRelatedVideo(final Item item, String str, final Action1<Item> action1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27578, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, item, str, action1);
            return;
        }
        // item must be non-null, because its context info and id are read without a check. The
        // request uses the channel str and the item's page type, and sends the item id as
        // article_id.
        TNRequestBuilder requestBuilder = NewsListRequestFactory.createRequest("gw/video/related", str, item, item.getContextInfo().getPageType(), "anotherVideo");
        requestBuilder.addBodyParams("article_id", item.getId());
        // The parser's result becomes the data that the response callback reads from
        // commandResult.
        requestBuilder.responseOnMain(true).jsonParser(new StringParser() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27575, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Object parse(String str2) throws Exception {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27575, (short) 3);
                if (redirector1 != null) {
                    return redirector1.redirect((short) 3, this, str2);
                }
                return parseRelatedVideoData(str2);
            }

            public RelatedVideoData parseRelatedVideoData(String str2) throws Exception {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27575, (short) 2);
                if (redirector1 != null) {
                    return (RelatedVideoData) redirector1.redirect((short) 2, this, str2);
                }
                // Gson fills RelatedVideoData by field name, so data.newslist stays null when the
                // reply lacks those keys.
                return GsonProvider.getGsonInstance().fromJson(str2, RelatedVideoData.class);
            }
        }).response(new ResponseCallback<RelatedVideoData>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27574, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, action1, item);
                }
            }

            @Override
            public void onCanceled(TNRequest<RelatedVideoData> request, CommandResult<RelatedVideoData> commandResult) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27574, (short) 4);
                if (redirector1 != null) {
                    redirector1.redirect((short) 4, this, request, commandResult);
                }
            }

            @Override
            public void onError(TNRequest<RelatedVideoData> request, CommandResult<RelatedVideoData> commandResult) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27574, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this, request, commandResult);
                }
            }

            @Override
            public void onSuccess(TNRequest<RelatedVideoData> request, CommandResult<RelatedVideoData> commandResult) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27574, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, request, commandResult);
                    return;
                }
                RelatedVideoData relatedVideoData = commandResult.getData();
                // A non-null getItem implies data and newslist exist, so the next line can read
                // them. The whole list is marked against the source item before only the first
                // entry reaches action1.
                if (relatedVideoData.getItem() == null || action1 == null) {
                    return;
                }
                ListContextInfoBinder.markFocusTopic(item, relatedVideoData.data.newslist);
                action1.call(relatedVideoData.getItem());
            }
        }).submit();
    }

    @Override
    public boolean openDetail(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27578, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, context);
        }
        // Always passes the fixed page context type "interestAlbum2", whichever path
        // openTlVideoRelate takes.
        return openTlVideoRelate(context, this.item, this.channelId, "interestAlbum2");
    }

    /**
     * Has no local body, so nothing is reported unless a redirector handles the call.
     */
    @Override
    public void report(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27578, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
        }
    }

    /**
     * Reply model for requestRelatedVideo. data may be null when the JSON has no such field.
     */
    public static class RelatedVideoData extends TNBaseModel implements ICalLineItemsProvider {
        private static final long serialVersionUID = -3212520670665152087L;
        public VideoDataWrapper data;

        public RelatedVideoData() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27576, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public List<? extends IContextInfoProvider> getCalItems() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27576, (short) 3);
            if (redirector != null) {
                return (List) redirector.redirect((short) 3, this);
            }
            VideoDataWrapper videoDataWrapper = this.data;
            // Never returns null: a missing wrapper or list yields a new empty list instead.
            return (videoDataWrapper == null || videoDataWrapper.newslist == null) ? new ArrayList<>() : videoDataWrapper.newslist;
        }

        @Nullable
        public Item getItem() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27576, (short) 2);
            if (redirector != null) {
                return (Item) redirector.redirect((short) 2, this);
            }
            // Returns the first entry of newslist, or null when data or the list is missing or
            // empty. For example, a three-item list yields the item at index 0.
            if (this.data == null) {
                return null;
            }
            if (CollectionUtils.isEmpty(this.data.newslist)) {
                return null;
            }
            return this.data.newslist.get(0);
        }
    }

    /**
     * Holds the item list that Gson fills from the reply. newslist may be null or empty.
     */
    public static class VideoDataWrapper implements Serializable {
        private static final long serialVersionUID = 895985368449160368L;
        public List<Item> newslist;

        public VideoDataWrapper() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27577, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }
}
