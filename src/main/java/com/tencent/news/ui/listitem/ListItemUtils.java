/*
 * Static helpers that the news list uses to turn Item data into display text, counts, image lists
 * and title layouts, to copy write-back event values onto items, and to build synthetic rows such
 * as dividers. Readers like getCommentCount or getReadCountValue feed text builders such as
 * buildCommentCountText and buildReadCountText. Most apply*Event methods accept a
 * ListWriteBackEvent only with their own code and a key matching the item, then write the event
 * value into it, while the dispatch* methods post events of the same codes, e.g. code 16 agree
 * counts keyed by getCommentOrItemId. Title layout runs from calcListTitles through
 * appendUpLabelToTitle into applyLabelsAndTitle, which stores broken title text and line counts on
 * each item. Per-channel picture-type strings are shared through ListItemHelper's static maps,
 * written by setPicTypeStr and read by getPullUpPicTypeStr and getPullDownPicTypeStr.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.tencent.fresco.drawee.generic.GenericDraweeHierarchy;
import com.tencent.fresco.drawee.pojo.FaceDimen;
import com.tencent.news.annotation.DpInt;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.core.list.api.ListApiItem;
import com.tencent.news.core.list.model.SloTraceLogger;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.data.model.AInfoDto;
import com.tencent.news.data.model.CommentDto;
import com.tencent.news.data.utils.DslDataUtils;
import com.tencent.news.framework.FeatureGate;
import com.tencent.news.framework.list.ItemIdFilter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.cache.ImageBitmaps;
import com.tencent.news.kkvideo.utils.PlayCountCache;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.live.model.LiveInfo;
import com.tencent.news.model.pojo.DiffusionUsers;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.model.pojo.ListItemLeftBottomLabelKt;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.model.pojo.label.ItemLabelEntity;
import com.tencent.news.model.pojo.label.ItemLabelEntityMapper;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.view.VoteStorage;
import com.tencent.news.ui.favorite.favor.likelist.sp.VoteSpHelper;
import com.tencent.news.module.comment.pojo.CommentPicInfo;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.newslist.entry.LikeManager;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.api.IdentityProvider;
import com.tencent.news.qnrouter.utils.RouterBundleHelper;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.shareprefrence.UpDownMarkStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.topic.choice.model.TopicClickHandler;
import com.tencent.news.ui.listitem.behavior.ListItemDesBehavior;
import com.tencent.news.ui.listitem.behavior.TitleStyleBehavior;
import com.tencent.news.ui.listitem.common.ListItemCommonPart;
import com.tencent.news.ui.listitem.common.labels.ItemLabelCache;
import com.tencent.news.ui.view.ClickableSpanMovementMethod;
import com.tencent.news.ui.view.ColoredClickableSpan;
import com.tencent.news.ui.view.IconTextSpan;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.image.Scheme;
import com.tencent.news.utils.interfaces.RemoteConfigKey;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.ConfigSwitchUtil;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.vip.api.interfaces.ColumnStateApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 列表项处理辅助类
 */
public class ListItemUtils {


    /**
     * Maps a pull state code to a bracketed log label; -1 to 3 have their own labels, and any
     * other code, including values below -1, gets the initial-state label.
     */
    public static String getPullStateText(int i) {
        switch (i) {
            case -1:
                return "【ready】";
            case 0:
                return "【下拉】";
            case 1:
                return "【上拉】";
            case 2:
                return "【reset】";
            case 3:
                return "【复用】";
            default:
                return "【初始状态】";
        }
    }

    /**
     * Maps a refresh reason code to a bracketed log label; -2 is tested before the switch, 7 and 8
     * share one label, and unknown codes fall back to the initial-state label.
     */
    public static String getRefreshStateText(int i) {
        if (i == -2) {
            return "【初始化中】";
        }
        switch (i) {
            case 1:
                return "【下拉刷新】";
            case 2:
                return "【点击分隔条】";
            case 3:
                return "【上拉刷新（拖拽底部加载条）】";
            case 4:
                return "【点击重试页】";
            case 5:
                return "【上拉刷新（点击底部加载条）】";
            case 6:
                return "【上拉刷新（滑动时自动触发）】";
            case 7:
            case 8:
                return "【切前台】";
            case 9:
                return "【reset刷新】";
            case 10:
                return "【点击页卡】";
            case 11:
                return "【点击导航条】";
            case 12:
                return "【点击LOGO】";
            default:
                return "【初始状态】";
        }
    }

    /**
     * Picks the cover picture. Comment weibo items use their first comment picture, and topic
     * placeholder items use the first non-empty of the item's single image, the topic's list icon
     * and its icon. When that yields nothing, or for any other item, the item's single image URL
     * is returned; a null item gives an empty string.
     */
    public static String getCoverImageUrl(Item item) {
        if (item == null) {
            return "";
        }
        String srcPicUrl = "";
        if (item.isCommentWeiBo()) {
            srcPicUrl = getCommentPicUrl(item);
        } else if (item.isTopicModulePlaceholderItem()) {
            TopicItem topic = getTopicItem(item);
            if (topic != null) {
                srcPicUrl = StringUtil.firstNotEmpty(item.getSingleImageUrl(), topic.getListIcon(), topic.getIcon());
            }

        }
        if (!StringUtil.isEmpty(srcPicUrl)) return srcPicUrl;

        return item.getSingleImageUrl();
    }

    /**
     * Returns empty for items that are not comment weibo; otherwise it reads the first picture URL
     * of the comment data, so callers such as getCommentPicImages need that comment data to be
     * present.
     */
    public static String getCommentPicUrl(Item item) {
        if (!item.isCommentWeiBo()) return "";
        String srcPicUrl = item.getCommentData().getFirstPicInfo().getUrl();
        // A virtual comment is still being posted, so its picture path points at a local file and
        // gets the file scheme prepended; comments from the server keep their URL unchanged.
        if (!StringUtil.isEmpty(srcPicUrl) && Comment.isVirtualComment(item.getCommentData())) {
            // 发评论过程，传入本地url
            srcPicUrl = Scheme.FILE.wrap(srcPicUrl);
        }
        return srcPicUrl;
    }

    /**
     * 按排序取第一张有url的图片地址
     */
    public static String getFirstImageUrl(HashMap<String, Image> imageMap) {
        String url = "";
        if (imageMap != null && imageMap.size() != 0) {
            // The keys are reordered with SimpleNewsDetail.OrderComparator because HashMap
            // iteration order is arbitrary; without the sort, the picture chosen could change
            // between runs.
            TreeMap<String, Image> sortedMap = new TreeMap<>(new SimpleNewsDetail.OrderComparator());
            sortedMap.putAll(imageMap);
            for (Image image : sortedMap.values()) {
                // Null images and images without a URL are skipped; a null or empty map falls
                // through to the empty string.
                if (image != null && !StringUtil.isEmpty(image.getUrl())) {
                    return image.getUrl();
                }
            }
        }
        return url;
    }

    /**
     * 此类item desc应该展示的内容.
     */
    public static CharSequence getDescContent(Item item) {
        if (item == null) return "";

        String desc = "";
        // Comment items show the reply text: HTML tags are stripped, entities decoded by
        // fromHtmlToText and whitespace trimmed; a reply that ends up empty falls back to the
        // abstract.
        if (item.isCommentDataType()) {
            desc = StringUtil.trimOrEmpty(StringUtil.fromHtmlToText(StringUtil.stripHtmlTags(item.getCommentData().getReplyContent())));
            if (StringUtil.isEmpty(desc)) {
                desc = item.getAbstract();
            }
        } else if (item.isTopicModulePlaceholderItem()) {
            desc = getTopicTitle(item);
        }

        // Any case that is still empty, including items that are neither comments nor topic
        // placeholders, ends with the title from safeGetTitle.
        return !StringUtil.isEmpty(desc) ? desc : ItemStaticMethod.safeGetTitle(item);
    }

    public static long getListenNum(Item item) {
        if (item == null) {
            return 0;
        }
        // Audio type 2 with full-text radio info returns that count unchanged, even zero; it is
        // checked before the playing radio info.
        if (item.getAudioType() == 2 && item.getFulltextRadioInfo() != null) {
            return item.getFulltextRadioInfo().listen_num;
        }
        if (item.getPlayingRadioInfo_2() == null) {
            return 0;
        }

        // A present playing radio info reports at least 1, e.g. a listen_num of 0 gives 1, so
        // getListenNumText then shows text; a missing info yields 0 and empty text.
        return Math.max(1, item.getPlayingRadioInfo_2().listen_num);
    }

    public static String getListenNumText(Item item) {
        long listen = getListenNum(item);
        return listen > 0 ? StringUtil.formatLongCount(listen) : "";
    }

    public static String getVoiceDurationText(Item item) {
        return StringUtil.formatDuration(ItemStaticMethod.getVoiceDuration(item) * 1000L);
    }

    /**
     * Writes only into the playing radio info; the full-text radio info that getListenNum reads
     * for audio type 2 keeps its old count.
     */
    public static void setListenNum(Item item, long listen_num) {
        if (item != null && item.getPlayingRadioInfo_2() != null) {
            item.getPlayingRadioInfo_2().listen_num = listen_num;
        }
    }

    public static String getCommentNumText(Item item) {
        if (item == null) return "";

        // Unparseable counts become 0 through parseIntSafe and negative ones are clamped, e.g.
        // "-5" yields "0".
        int i = StringUtil.parseIntSafe(item.getCommentNum(), 0);
        return String.valueOf(i >= 0 ? i : 0);
    }

    public static int getCommentCount(Item item) {
        if (item == null) {
            return 0;
        }
        // Comment-data items count the comment's replies; other items parse their comment number
        // and write it back, so a non-numeric stored value becomes 0 on the first read.
        if (item.isCommentDataType()) {
            return StringUtil.parseIntOrDefault(item.getCommentData().getReply_num(), 0);
        }
        int v = StringUtil.parseIntOrDefault(item.getCommentNum(), 0);
        item.setCommentNum(v);
        return v;
    }

    /**
     * Formats a count followed by "回答" for questions or "评" otherwise. Negative counts are clamped
     * to 0 first, and with the boolean argument false a zero count yields an empty string, e.g.
     * count -2 with false gives "" while count 0 with true gives formatInt(0) plus the suffix.
     */
    public static String buildCommentCountText(Item item, int count, boolean b) {
        if (item == null) {
            return "";
        }
        count = Math.max(0, count);
        if (!b && count <= 0) {
            return "";
        }
        return StringUtil.formatInt(count) + (item.isQuestion() ? "回答" : "评");
    }

    public static String buildCommentText(Item item, boolean shouldShow0Count) {
        return buildCommentCountText(item, getCommentCount(item), shouldShow0Count);
    }

    public static int getReadCountValue(Item item) {
        if (item == null) {
            return 0;
        }
        // The item's own read count is turned into a string and parsed again, so a missing or
        // non-numeric value becomes 0.
        int readCount = StringUtil.parseIntOrDefault(String.valueOf(item.getReadCount()), 0);
        // Video items read the count cached for their vid, with the item's own count as the
        // fallback.
        int cachedCount = isVideoTypeItem(item) ? PlayCountCache.getInstance().getCount(item.getVideoVid()) : 0;
        // A positive cached count wins and anything else falls back to readCount, e.g. cache 0
        // with read count 12 gives 12, while cache 30 gives 30 even when the read count is higher.
        return StringUtil.parseIntOrDefault(String.valueOf(cachedCount > 0 ? cachedCount : readCount), 0);
    }

    /**
     * Applies the same clamping as buildCommentCountText; a null or empty suffix falls back to
     * "阅".
     */
    public static String buildReadCountText(Item item, int count, boolean showZero, String suffix) {
        if (item == null) {
            return "";
        }
        count = Math.max(0, count);
        if (!showZero && count <= 0) {
            return "";
        }
        return StringUtil.formatInt(count) + (StringUtil.isEmpty(suffix) ? "阅" : suffix);
    }

    /**
     * Goes through getReadCountValue, so video items show the cached play count whenever it is
     * positive.
     */
    public static String buildReadCountTextWithDefault(Item item, boolean showZero, String suffix) {
        return buildReadCountText(item, getReadCountValue(item), showZero, suffix);
    }

    @Nullable
    public static ArrayList<Image> getCommentPicImages(Item item) {
        ArrayList<Image> imgUrlList = null;
        // Builds a one-element list from the first comment picture. The URL goes through
        // getCommentPicUrl, so a virtual comment's local path gets the file scheme while the
        // static and original URLs are copied raw. Returns null, not an empty list, when there is
        // no first picture or its URL is empty.
        CommentPicInfo firstPicInfo = item.getCommentData().getFirstPicInfo();
        if (firstPicInfo != null && !StringUtil.isEmpty(firstPicInfo.url)) {
            Image image = new Image();
            image.staticUrl = firstPicInfo.staticUrl;
            image.origUrl = firstPicInfo.origUrl;
            image.url = getCommentPicUrl(item);
            image.width = firstPicInfo.width;
            image.height = firstPicInfo.height;
            image.type = firstPicInfo.type;

            imgUrlList = new ArrayList<>();
            imgUrlList.add(image);
        }
        return imgUrlList;
    }

    public static ArrayList<Image> getImageList(Item item) {
        ArrayList<Image> images = new ArrayList<>();
        if (item == null) {
            return images;
        }
        // Face dimensions are keyed by image URL; the add* helpers attach them to the images with
        // matching URLs.
        Map<String, FaceDimen> faceMap = item.getImg_face();
        // Comment weibo items return getCommentPicImages directly, which can be null, unlike the
        // empty list returned for a null item.
        if (item.isCommentWeiBo()) {
            return getCommentPicImages(item);
        }
        // The item's explicit image list takes precedence; thumbnails are read only when that list
        // is empty.
        if (item.getImgurlList().size() > 0) {
            addImgurlImages(item, images, faceMap);
        } else {
            addThumbnailImages(item, images, faceMap);
        }
        return images;
    }

    /**
     * Null images are skipped, but an image with an empty URL still adds an entry, so entries can
     * outnumber the loadable pictures.
     */
    public static ArrayList<String> getImageUrls(Item item) {
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<Image> images = getImageList(item);
        if (!CollectionUtils.isEmpty(images)) {
            for (Image image : images) {
                if (image == null) {
                    continue;
                }
                urls.add(image.getUrl());
            }
        }
        return urls;
    }

    public static void addThumbnailImages(Item item, ArrayList<Image> images, Map<String, FaceDimen> faceMap) {
        String[] thumbnails = item.getThumbnails_qqnews();
        if (thumbnails != null && thumbnails.length > 0) {
            // 最多取9张
            int count = 9;
            // count is the smaller of 9 and the array length.
            if (thumbnails.length <= 9) {
                count = thumbnails.length;
            }
            for (int i = 0; i < count; i++) {
                String url = CollectionUtils.safeGet(thumbnails, i);
                if (!StringUtil.isEmpty(url)) {
                    // In multi-image mode the first thumbnail is skipped and the method returns on
                    // reaching index 4, so at most thumbnails 1 to 3 are added; e.g. six
                    // thumbnails give indexes 1, 2 and 3. Empty URLs are skipped before this check
                    // but still use up their index.
                    if (item.isShowMultiImageMode() || ItemClassifier.isMultiImageStyle(item)) {
                        if (i == 0) {
                            continue;
                        }
                        if (i == 4) {
                            return;
                        }
                    }
                    // Thumbnails carry no known size, so width and height are set to "0".
                    Image image = new Image();
                    image.width = "0";
                    image.height = "0";
                    image.url = url;
                    if (faceMap != null && faceMap.containsKey(url)) {
                        image.face_size = faceMap.get(image.url);
                    }
                    images.add(image);
                }
            }
        }
    }

    public static void addImgurlImages(Item item, ArrayList<Image> images, Map<String, FaceDimen> faceMap) {
        // 最多取9张
        int count = 9;
        // Takes at most the first 9 entries, with none of the multi-image skipping that thumbnails
        // get.
        if (item.getImgurlList().size() <= 9) {
            count = item.getImgurlList().size();
        }
        // The item's own Image objects are added and face_size is set on them in place, so the
        // item's list entries change as well.
        for (int i = 0; i < count; i++) {
            Image image = item.getImgurlList().get(i);
            if (faceMap != null && faceMap.containsKey(image.url)) {
                image.face_size = faceMap.get(image.url);
            }
            images.add(image);
        }
    }

    /**
     * 拼装带UP图标的文字，返回新的sequence
     */
    @Nullable
    public static CharSequence appendUpLabel(CharSequence sequence, @Nullable String channelId, Item item) {
        if (item == null) return null;

        // Paid articles show the first up label, or the default CP VIP member label when the array
        // is empty, with no margin or text size; other items use the channel's up label through
        // appendUpLabelSimple.
        if (item.isArticleNeedPay()) {
            ListItemLeftBottomLabel[] upLabelList = item.getUp_labelList();
            ListItemLeftBottomLabel cpVipMemberLabel = CollectionUtils.isEmptyArray(upLabelList) ?
                    ListItemLeftBottomLabelKt.getCpVipMemberLabel() : upLabelList[0];
            return appendLabelSpan(sequence, channelId, item, 0, 0.0f, cpVipMemberLabel);
        } else {
            return appendUpLabelSimple(sequence, channelId, item);
        }
    }

    @Nullable
    public static CharSequence appendUpLabelSimple(CharSequence sequence, @Nullable String channelId, Item item) {
        // Delegates with no extra margin and the default text size; appendUpLabelWithMargin and
        // appendUpLabelWithTextSize each set one of the two, and all three end in
        // appendUpLabelStyled.
        return appendUpLabelWithMargin(sequence, channelId, item, 0);
    }

    @Nullable
    public static CharSequence appendUpLabelWithMargin(CharSequence sequence, @Nullable String channelId, Item item,
                                                       int margin) {
        return appendUpLabelStyled(sequence, channelId, item, margin, 0.0f);
    }

    @Nullable
    public static CharSequence appendUpLabelWithTextSize(CharSequence sequence, @Nullable String channelId, Item item,
                                                         float textSize) {
        return appendUpLabelStyled(sequence, channelId, item, 0, textSize);
    }

    @Nullable
    public static CharSequence appendUpLabelStyled(CharSequence sequence, @Nullable String channelId, Item item,
                                                   int margin, float textSize) {
        // The item must be non-null here because its label is read with item.getUpLabel(channelId)
        // before appendLabelSpan runs; the label can differ per channel.
        return appendLabelSpan(sequence, channelId, item, margin, textSize, item.getUpLabel(channelId));
    }

    @Nullable
    public static CharSequence appendLabelSpan(CharSequence sequence, @Nullable String channelId, Item item,
                                               int margin, float textSize, ListItemLeftBottomLabel label) {
        if (item != null) {
            // Runs before the visibility check, so the vertical video show type is added even when
            // no label is shown; it reads the channel's up label, not the label argument.
            addVerticalVideoShowType(channelId, item);
            CharSequence empty = "";
            String labelText;
            if (label == null) {
                labelText = "";
            } else {
                labelText = label.getWord();
            }
            // The label is shown only when its text is non-empty and the item does not place
            // labels above the title; otherwise the sequence comes back unchanged, possibly null.
            if (shouldShowLabel(item, labelText)) {
                SpannableStringBuilder builder = new SpannableStringBuilder(sequence != null ? sequence : empty);
                // The label text is inserted at the start and the span covers exactly those
                // characters, e.g. label "VIP" and title "Hi" give "VIPHi" with the span on 0 to
                // 3.
                builder.insert(0, labelText);
                boolean leftMarginZero = item.hasSigValue("up_label_left_margin_zero");
                // Background and text colours are each read with false and with true and handed to
                // IconTextSpan as two pairs; the span draws the label, with an optional icon font
                // string and border.
                IconTextSpan span = new IconTextSpan(label.getUpBgColorInt(false), label.getUpBgColorInt(true),
                        label.getUpTextColorInt(false), label.getUpTextColorInt(true), labelText, leftMarginZero);
                span.setIconText(label.getLeftIconFontStr());
                // Margin and text size are applied only when positive, so 0 keeps the span's
                // defaults.
                if (margin > 0) {
                    span.setExtraWidth(margin);
                }
                if (textSize > 0.0f) {
                    span.setTextSize(textSize);
                }
                span.setStroke(label.hasBorder());
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                // does not join the label span.
                builder.setSpan(span, 0, labelText.length(), 33);
                return builder;
            }
        }
        return sequence;
    }

    public static void addVerticalVideoShowType(@Nullable String channelId, @NonNull Item item) {
        ListItemLeftBottomLabel upLabel = item.getUpLabel(channelId);
        // Extra show type 4096 is added only when the channel's up label has a type name that
        // isVerticalVideoLabel accepts.
        if (upLabel != null && ListItemLeftBottomLabel.isVerticalVideoLabel(upLabel.getTypeName())) {
            item.addExtraShowType(4096);
        }
    }

    /**
     * Returns a scaled cached resource bitmap when either size argument is positive, and the plain
     * resource bitmap when both are zero or negative.
     */
    public static Bitmap getCachedBitmap(int i, int i2, int i3) {
        if (i2 > 0 || i3 > 0) {
            return ImageBitmaps.getScaledBitmap(i, i2, i3);
        }
        return ImageBitmaps.getResourceBitmap(i);
    }

    /**
     * Picks the day or night placeholder resource through getThemeColorRes and sizes it as
     * getCachedBitmap does.
     */
    public static Bitmap getPlaceholderBitmap(boolean isNight, int i, int i2) {
        return getCachedBitmap(getThemeColorRes(isNight), i, i2);
    }


    public static int getThemeColorRes(boolean isNight) {
        if (isNight) {
            return ResIdsPrimary.placeholderNight;
        }
        return ResIdsPrimary.placeholderDay;
    }


    @DimenRes
    public static int getDividerHeightRes() {
        return ResourceIds.dividerHeight;
    }


    /**
     * 按设计稿尺寸计算自适应后的宽度。
     */
    public static int calcWidthPx(float x, float corrected) {
        // Scales a design value by the list item width over the configured scale, then by the
        // correction factor, truncating toward zero; e.g. width 360, x 2, scale 3 and corrected
        // 1.5 give (int)(360 * 2 / 3 * 1.5) = 360.
        return (int) (getListItemWidth() * x / (AppEnv.getConfig().getScale()) * corrected);
    }

    /**
     * 按设计稿尺寸计算自适应后的宽度。
     */
    public static int calcWidthFromDp(float x) {
        // Same scaling based on getTimelineWidthPx, the pixel size of 11 dp, without a correction
        // factor; e.g. 33 px, x 4 and scale 2 give 66.
        return (int) (getTimelineWidthPx() * x / (AppEnv.getConfig().getScale()));
    }

    /**
     * Adapts the dp value from getListDpWidth, which reads
     * ClientExpHelper.getListItemTitleTextSize, to pixels with TitleStyleBehavior's adapter.
     */
    public static float getListItemWidth() {
        return TitleStyleBehavior.DimensionAdapter.adaptPixels(getListDpWidth());
    }


    @DpInt
    public static int getListDpSize() {
        return ClientExpHelper.getNewsDongtaiItemTitleTextSize();
    }


    @DpInt
    public static int getDefaultDpSize() {
        return 11;
    }

    /**
     * Converts getDefaultDpSize to pixels; calcWidthFromDp scales from this value.
     */
    public static int getTimelineWidthPx() {
        return AdaptStrategy.DensityUtils.dpToPx(getDefaultDpSize());
    }

    /**
     * Reads the same experiment value as getListDpWidth but converts it with dpToPx instead of the
     * title-style adapter used by getListItemWidth, so the two results can differ.
     */
    @Px
    public static int getListPxWidth() {
        return AdaptStrategy.DensityUtils.dpToPx(ClientExpHelper.getListItemTitleTextSize());
    }

    @DpInt
    public static int getListDpWidth() {
        return ClientExpHelper.getListItemTitleTextSize();
    }

    /**
     * Adapts the value from getListDpSize to pixels with the title-style adapter.
     */
    public static float getListTextSize() {
        return TitleStyleBehavior.DimensionAdapter.adaptPixels(getListDpSize());
    }

    public static String getListStyleConfig() {
        // The raw remote string, empty when it is not configured.
        return RemoteValueConfig.getRemoteString("list_style_config", "");
    }

    public static int getLiveStatus(Item item) {
        if (item == null) return -1;
        // Article type 575 items read the live status from ItemClassifier and turn it into a
        // string; other items use their rose live status. Both go through mapLiveStatusToRes, and
        // a null item yields -1.
        return mapLiveStatusToRes(ItemClassifier.isArticleType575(item) ? String.valueOf(ItemClassifier.getLiveStatus(item)) : item.getRoseLiveStatus());
    }

    /**
     * Maps "1" to "3" to their live status icons; "4", any other value and null give -1, since the
     * literal is compared with equals.
     */
    public static int mapLiveStatusToRes(String status) {
        if ("1".equals(status)) {
            return NewsListLayouts.liveStatus1Icon;
        } else if ("2".equals(status)) {
            return NewsListLayouts.liveStatus2Icon;
        } else if ("3".equals(status)) {
            return NewsListLayouts.liveStatus3Icon;
        } else if ("4".equals(status)) {
            return -1;
        }

        return -1;
    }

    /**
     * Unlike getLiveStatus, reads the rose live status even for article type 575.
     */
    public static int getRoseLiveStatusCode(Item item) {
        if (item == null) return -1;

        return mapLiveStatusToRes(item.getRoseLiveStatus());
    }

    /**
     * Builds a new map on every call in which statuses 1 to 6 all map to "观看"; bindLiveOnlineView
     * looks the current status up in it.
     */
    public static HashMap<Integer, String> getWatchLabelMap() {
        HashMap<Integer, String> map = new HashMap<>();
        map.put(1, "观看");
        map.put(2, "观看");
        map.put(3, "观看");
        map.put(4, "观看");
        map.put(5, "观看");
        map.put(6, "观看");
        return map;
    }

    /**
     * 获取直播间状态
     */
    public static int getLiveStatusCode(Item item) {
        // Non-live items and live items without live info both report 0.
        if (!isLiveItem(item)) {
            return 0;
        }

        if (item.getLive_info() != null) {
            return item.getLive_info().live_status;
        }
        return 0;
    }

    public static boolean isLiveItem(Item item) {
        return item != null && item.isLive();
    }

    public static void bindLiveOnlineView(@NonNull Item item, TextView view) {
        if (view == null) {
            return;
        }
        LiveInfo liveInfo = item.getLive_info();
        int status = getLiveStatusCode(item);
        // The count is shown only when live info exists, the status is 1 to 6 and the online total
        // is positive, e.g. 12000 online with status 2 shows the formatted count followed by "观看";
        // in every other case the view is set gone.
        if (liveInfo != null && status >= 1 && status <= 6 && liveInfo.getOnline_total() > 0) {
            ViewUtils.setText(view, StringUtil.formatLongCount(liveInfo.getOnline_total()) + getWatchLabelMap().get(status));
            ViewUtils.setVisibleOrGone(view, true);
            return;
        }
        ViewUtils.setVisibleOrGone(view, false);
    }

    public static int getDefaultTypeRes(Item item) {
        return ListItemHelper.TITLE_WIDTH_DEFAULT;
    }

    /**
     * A video detail opened under the "icon" identity keeps its own item out of exposure reports
     * (the rule KkVideoDetailPresenter.mergeRelatedItems applies to the page's current item).
     */
    public static boolean needForceNotExposure(Item item) {
        return item != null && item.isVideoDetail()
                && "icon".equals(Services.call(IdentityProvider.class).getIdentity());
    }

    /**
     * Items the context helper marks as not exposable and items whose force-not-exposure value is
     * "1" are rejected. Items isModuleItemType64 accepts pass; otherwise only module heads and
     * items isSpecialCell accepts do. A ListApiItem that is not an Item is never exposed.
     */
    public static boolean shouldExposeItem(ListApiItem item) {
        if (item == null || !IContextInfoProvider.Helper.canExpose(item)) return false;
        if (item instanceof Item) {
            if ("1".equalsIgnoreCase(((Item) item).getForceNotExposure())) {
                return false;
            }
            if (ItemClassifier.isModuleItemType64((Item) item)) {
                return true;
            }
            return ((Item) item).isModuleItemHead() || isSpecialCell((Item) item);
        }
        return false;
    }

    /**
     * 页面类型是否是视频专题或详情
     */
    public static boolean isVideoSpecialOrDetail(Item item) {
        if (item == null) return false;

        // A page jump type of "5" excludes the item before any other check; short videos count
        // only with jump type "107", while video specials and details count with any other jump
        // type.
        if ("5".equals(item.getPageJumpType())) {
            return false;
        }
        return item.isVideoSpecial() || item.isVideoDetail() ||
                (item.isShortVideo() && "107".equals(item.getPageJumpType()));
    }

    public static boolean isVideoTypeItem(Item item) {
        return ItemClassifier.isVideoItem(item);
    }

    /**
     * A video item that can be played in place: it carries a vid (IpAlbumVideoListAdapter's
     * updatePlayStatus gives canPlay the same way).
     */
    public static boolean isVideoPlayable(Item item) {
        return item != null && isVideoTypeItem(item) && !StringUtil.isEmpty(item.getVideoVid());
    }

    public static boolean isVideoLike(Item item) {
        return isVideoTypeItem(item) || isLiveItem(item);
    }

    /**
     * Likes are closed for the item (its video channel says openSupport 0), so no like button is
     * shown for it.
     */
    public static boolean shouldHideZan(Item item) {
        return item != null && item.getVideoChannel() != null && item.getVideoChannel().getOpenSupport() == 0;
    }

    /**
     * True for comment weibo items whose first comment is still virtual.
     */
    public static boolean isVirtualCommentWeibo(Item item) {
        return item != null && item.isCommentWeiBo() && Comment.isVirtualComment(item.getFirstComment());
    }

    /**
     * Accepts only TopicItem instances that are normal topics and whose isUgc is false; any other
     * object, null included, gives false.
     */
    public static boolean isNormalTopicObject(Object data) {
        if (!(data instanceof TopicItem)) {
            return false;
        }
        TopicItem topicItem = (TopicItem) data;
        return topicItem.isNormalTopic() && !topicItem.isUgc();
    }

    public static int getTitleWidthPx(Item item) {
        if (ItemClassifier.isPicShowType607(item)) {
            return ListItemHelper.TITLE_WIDTH_PIC607;
        } else {
            return ListItemHelper.TITLE_WIDTH_NORMAL;
        }
    }

    /**
     * Null, last-read and ignore-position items are disabled; bindContextInfoForList and
     * bindContextInfoForNewData skip them when numbering.
     */
    public static boolean isDisabledItem(Item item) {
        if (item == null) return true;
        return ItemClassifier.isLastRead(item) || ItemClassifier.isIgnorePosition(item);
    }


    /**
     * Stores one more than getReadCountValue, which for video items may be the cached play count
     * rather than the item's own count; e.g. a cache of 40 with read count 10 stores "41".
     */
    public static void incrementReadCount(Item item) {
        if (item == null) return;

        item.setReadCount(String.valueOf(getReadCountValue(item) + 1));
    }

    public static void processWeiboDividers(List<Item> itemList, boolean forceHideDivider) {

        if (CollectionUtils.isEmpty(itemList)) {
            return;
        }

        // Invalid items are removed first; the divider and no-share flags are set on the rest only
        // when forceHideDivider is true, otherwise the loop changes nothing.
        removeInvalidItems(itemList);

        for (Item item : itemList) {
            if (!forceHideDivider) continue;

            item.setSigValue("weibo_style_divider");
            item.setSigValue("not_card_not_card_share");
        }
    }

    /**
     * Uses the default card style set (flag false).
     */
    public static void processListDefault(List<Item> newsList) {
        processListWithPicType(newsList, false);
    }

    /**
     * 列表处理逻辑
     *
     * @param newsList         新闻列表
     * @param isRemoveNewsType 是否使用另一组卡片样式
     */
    public static void processListWithPicType(List<Item> newsList, boolean isRemoveNewsType) {

        if (CollectionUtils.isEmpty(newsList)) {
            return;
        }

        // Invalid items are removed before any show type is changed.
        removeInvalidItems(newsList);
        for (Item newItem : newsList) {
            // Video items get 56 or 35 depending on the flag, overriding whatever they carried,
            // even known or module show types.
            if (isVideoTypeItem(newItem)) {
                newItem.setPicShowType(isRemoveNewsType ? 56 : 35);
                continue;
            }

            // 对于已知的模块化的新闻，不再处理
            if (ListModuleHelper.isKnownPicShowType(newItem) || ListModuleHelper.isModuleNews(newItem)) {
                continue;
            }

            // Only show types up to 34 are replaced, by 54 or 34; higher values are kept, e.g. 33
            // becomes 34 with the default set while 40 stays 40.
            int currentShowType = newItem.getPicShowType();
            if (currentShowType <= 34) {
                newItem.setPicShowType(isRemoveNewsType ? 54 : 34);
            }
        }
    }

    public static void setPicTypeStr(String channel, List<Item> newsList) {
        // Null or empty input and the two video channels are logged and skipped, leaving the
        // channel's earlier strings in the maps.
        if (channel == null || newsList == null || newsList.isEmpty()
                || "news_video_top".equals(channel) || "news_video_main".equals(channel)) {
            AppEnv.getLogger().w("ListItemHelper", "ListItemHelper #setPicTypeStr, channel or newList is null, or is video and photo channel");
            return;
        }
        StringBuilder bufferPullUp = new StringBuilder();
        StringBuilder bufferPullDown = new StringBuilder();
        int count = 0;
        // Walks from the end and collects at most 20 countable types, skipping -1, then reverses
        // the string so it reads in list order; the types are single digits from 0 to 2, so
        // reversing characters keeps each value. E.g. types 1, 0, -1, 2 give pull-up "1,0,2".
        for (int i = newsList.size() - 1; i >= 0; i--) {
            int temp = ListItemUtils.getThumbnailType(newsList.get(i));
            if (temp != -1) {
                if (count >= 20)
                    break;
                count++;
                if (bufferPullUp.length() != 0)
                    bufferPullUp.append(",");
                bufferPullUp.append(temp);
            }
        }
        count = 0;
        // The pull-down string takes up to 20 countable types from the start, in list order.
        for (int i = 0; i < newsList.size(); i++) {
            int temp = ListItemUtils.getThumbnailType(newsList.get(i));
            if (temp != -1) {
                if (count >= 20)
                    break;
                count++;
                if (bufferPullDown.length() != 0)
                    bufferPullDown.append(",");
                bufferPullDown.append(temp);
            }
        }
        String bufferPullUpResult = bufferPullUp.reverse().toString();
        // Results go into ListItemHelper's static per-channel maps, read back by
        // getPullUpPicTypeStr and getPullDownPicTypeStr.
        ListItemHelper.pullUpPicTypeMap.put(channel, bufferPullUpResult);

        String bufferPullDownResult = bufferPullDown.toString();
        ListItemHelper.pullDownPicTypeMap.put(channel, bufferPullDownResult);

        String logStr = String.format(Locale.CHINA, "ListItemHelper #setPicTypeStr, channel: %s\n  pullUpPicType: %s\n  pullDownPicType: %s", channel, bufferPullUpResult, bufferPullDownResult);
        AppEnv.getLogger().w("ListItemHelper", logStr);
    }


    /**
     * 获取列表项缩略图类型
     *
     * @param item 文章项
     * @return -1：不统计的条目，0：无缩略图，1：大图，2：多图
     */
    public static int getThumbnailType(Item item) {
        // Ads, spread ads, dividers, module heads and module dividers return -1 before the
        // thumbnail array is read; for any other item that array must be non-null.
        return (item == null || item.isAdvert() || item.isSpreadAds() ||
                item.isDivider() || item.isModuleItemHead() || item.isModuleItemDiv()) ? -1 :
                (item.getThumbnails_qqnews().length > 0 ? getImageModeType(item) : 0);
    }

    public static int getImageModeType(Item item) {
        // Big image mode falls through to 1; multi-image gives 2, text mode 0, big video mode 1
        // and anything else 0. Big image is checked first, so it wins when several modes are set.
        if (item.isShowBigImageMode()) {
            // 大图
        } else if (item.isShowMultiImageMode()) {
            return 2;
        } else if (item.isShowTextMode()) {
            return 0;
        } else if (!item.isShowBigVideoMode()) {
            return 0;
        }
        return 1;
    }

    public static int getLikeCount(Item item) {
        if (item == null) return 0;
        // Parses the like info string, so missing or non-numeric values give 0.
        return StringUtil.parseIntOrDefault(item.getLikeInfo(), 0);
    }

    public static int getSafeAgreeCount(Item item) {
        if (item == null) return 0;
        return getAgreeCount(item);
    }

    public static int getAgreeCount(Item item) {
        // Comment weibo and answer items read their comment's agree count. Normal news items
        // prefer the up value stored in UpDownMarkStore, where -1 means none is stored, e.g. a
        // stored 5 returns 5 even if the like info says 3. Other items parse their like info.
        if (item.isCommentWeiBo()) {
            return StringUtil.parseIntOrDefault(item.getFirstComment().agree_count, 0);
        }
        if (item.isAnswer()) {
            return StringUtil.parseIntOrDefault(item.getAnswerComment().agree_count, 0);
        }
        if (item.isNormalNewsItem()) {
            int cachedCount = UpDownMarkStore.getUpValue(item.getId(), -1);
            if (cachedCount == -1) {
                return StringUtil.parseIntOrDefault(item.getLikeInfo(), 0);
            }
            return cachedCount;
        }
        return StringUtil.parseIntOrDefault(item.getLikeInfo(), 0);
    }

    public static boolean isFeatureEnabled() {
        return AppEnv.isInternalBuild();
    }


    /**
     * 将指定ViewGroup的子View按照指定的margin排列
     *
     * @param newsItem  Item
     * @param container ViewGroup
     * @param view      将被排列的View
     * @param viewId    将被排列的View的ID
     */
    public static void layoutRelativeView(NewsListItem newsItem, RelativeLayout container, View view,
                                          @IdRes int viewId) {
        // The id is set before adding so that RelativeLayout rules referring to viewId can resolve
        // the view; it gets MATCH_PARENT width (-1) and WRAP_CONTENT height (-2).
        view.setId(viewId);
        ViewUtils.addViewWithParams(container, view, new RelativeLayout.LayoutParams(-1, -2));

        int defaultItemW = ResourceIds.itemHorizontalMargin;
        // The two flagged margins both start from the item horizontal margin resource, one adding
        // getExtraCount and the other getOffset; flag 1 gets the small margin.
        ViewUtils.setMarginsByFlags(view, 4096,
                DimenUtils.getDimenPxInt(defaultItemW) + newsItem.getExtraCount());
        ViewUtils.setMarginsByFlags(view, 16,
                DimenUtils.getDimenPxInt(defaultItemW) + newsItem.getOffset());
        ViewUtils.setMarginsByFlags(view, 1,
                DimenUtils.getDimenPxInt(ResourceIds.smallMargin));
    }

    public static void bindVideoDurationView(TextView durationView, Item item) {
        // Non-video items without a video return without touching the view, so it keeps whatever
        // visibility it had.
        if (durationView == null || item == null) return;
        if (!isVideoTypeItem(item) && !item.isWithVideo()) {
            return;
        }

        String duration;

        // Video specials with a non-zero video count show the formatted count plus "视频" instead of
        // a duration.
        if (item.isVideoSpecial() && !StringUtil.isEmptyOrZeroNumber(item.getVideoNum())) {
            duration = String.format(Locale.CHINA, "%s视频", StringUtil.formatCount(item.getVideoNum()));
        } else {
            duration = item.getVideoDuration();
        }

        // An empty duration hides the view; otherwise background, duration icon and padding are
        // applied again on each bind before the text is set.
        if (TextUtils.isEmpty(duration)) {
            durationView.setVisibility(View.GONE);
        } else {
            SkinHelper.setViewBackgroundRes(durationView, NewsListLayouts.videoDurationBg);

            ThemeViewSet.setDrawablesWithPadding(durationView, NewsListLayouts.videoDurationIcon, 4096, 4,
                    DimenUtils.getDimenPxInt(ResourceIds.smallMargin), DimenUtils.getDimenPxInt(ResourceIds.smallMargin));

            durationView.setText(duration);
            durationView.setVisibility(View.VISIBLE);
        }
    }

    public static boolean needsTextOnlyLayout(Item item) {
        // Operator precedence groups this as (parent article type not "512" and global text mode)
        // or isTextOrNoImage, so an item without a single image URL takes the text-only layout
        // even under parent type 512.
        return !"512".equals(item.getContextInfo().getParentArticleType()) && isTextMode2() || isTextOrNoImage(item);
    }


    public static boolean isTextMode2() {
        return AppEnv.getConfig().isTextMode();
    }

    /**
     * Text mode or an empty single image URL both count; a null item gives false.
     */
    public static boolean isTextOrNoImage(Item item) {
        return item != null && (item.isShowTextMode() || StringUtil.isEmpty(item.getSingleImageUrl()));
    }

    public static boolean isTopicShowTypeOne(Item item) {
        if (item == null) return false;
        return "1".equals(item.getTopicShowType());
    }

    public static boolean isReadCountPositive(Item item) {
        // Only items owned by the current user qualify, and related-people cells are excluded even
        // when their read count is positive.
        if (!GuestInfoUtils.isItemOwnerMe(item)) return false;
        if (item.isRelatedPeopleCell()) return false;

        return StringUtil.parseIntOrZero(item.getReadCount()) > 0;
    }

    public static String getDescText(Item item, String channelId, boolean isFillValueForUnFinishReadCount, List<String> carryOutOfRange) {
        return ListItemDesBehavior.getDescText(item, channelId, isFillValueForUnFinishReadCount, carryOutOfRange);
    }

    /**
     * The word after list read counts, as remote config names it (list_read_count_suffix); empty
     * means the default "阅".
     */
    public static String getRemoteValueText() {
        return RemoteValueConfig.getRemoteString("list_read_count_suffix", "");
    }

    public static String getDescTextNoExtra(Item item, String channelId, boolean isFillValueForUnFinishReadCount) {
        return getDescText(item, channelId, isFillValueForUnFinishReadCount, null);
    }

    public static String getDisplayTitle(Item item) {
        if (item == null) return "";
        // A non-empty zj title replaces the regular title; a null result becomes empty.
        String title = TextUtils.isEmpty(item.getZjTitle()) ? item.getTitle() : item.getZjTitle();
        return title != null ? title : "";
    }

    public static String getHotScore(Item item) {
        if (item == null) {
            return "";
        }
        String hotScore = "";
        // Tries the topic ranking score, then the hot event score, then the item's own hot score;
        // empty and "0" count as missing at each step, so a topic score of "0" falls through.
        if (item.getTopic() != null) {
            hotScore = item.getTopic().ranking_score;
        }
        if (StringUtil.isEmpty(hotScore) || "0".equals(hotScore)) {
            hotScore = item.getNonNullHotEvent().hotScore;
        }
        return StringUtil.isEmpty(hotScore) || "0".equals(hotScore) ? item.getHotScore() : hotScore;
    }

    /**
     * Reads only the hot event score, unlike getHotScore; empty or "0" yields an empty string,
     * otherwise the formatted score plus "热度".
     */
    public static String getHotScoreText(Item item) {
        if (item != null && item.getNonNullHotEvent().hotScore != null) {
            String hotScore = item.getNonNullHotEvent().hotScore;
            if (!StringUtil.isEmpty(hotScore) && !"0".equals(hotScore)) {
                return StringUtil.formatCount(hotScore) + "热度";
            }
        }
        return "";
    }

    public static int getDiffusionCountValue(Item item) {
        if (item == null) return 0;
        // Topic articles report their diffusion count unchanged; other items go through
        // getDiffusionMax.
        return item.isTopicArticle() ? item.getDiffusionCount() : getDiffusionMax(item.getWeiboHotScore(), item.getDiffusionCount(), item.getId());
    }

    /**
     * Takes the larger of the weibo hot score and the diffusion count, raised to at least 1 once
     * this news id has been marked with markHotPush, e.g. 0 and 0 with a mark give 1.
     */
    public static int getDiffusionMax(int weiboHotScore, int diffusionCount, String newsId) {
        int mostCount = Math.max(weiboHotScore, diffusionCount);
        if (UpDownMarkStore.isHotPushMarked(newsId)) {
            mostCount = Math.max(mostCount, 1);
        }
        return mostCount;
    }

    public static void addSelfToDiffusion(Item item, int count) {
        if (item == null) {
            return;
        }
        // The user list is created when missing; addSelfToGuestList adds the user only when logged
        // in, but total and the hot push count are raised either way.
        DiffusionUsers diffusionUsers = item.getDiffusionUsers();
        if (diffusionUsers.users == null) {
            diffusionUsers.users = new ArrayList<>();
        }
        addSelfToGuestList(diffusionUsers.users);
        diffusionUsers.total++;
        item.addHotPushCount(count);
    }

    /**
     * A push of the item by this user: marks it pushed, so a second push is refused, and adds the
     * user and the pushed count to its diffusion.
     */
    public static void addHotPush(Item item, int count) {
        if (item == null) {
            return;
        }
        // The mark is stored before the diffusion update, so getDiffusionMax already counts at
        // least 1 for this id.
        UpDownMarkStore.markHotPush(item.getId());
        addSelfToDiffusion(item, count);
    }

    /**
     * Moves the logged-in user to the front: every existing entry for the current user is removed
     * first, so repeated calls never leave duplicates. When logged out or without guest info the
     * list is left unchanged.
     */
    public static void addSelfToGuestList(@NonNull List<GuestInfo> guests) {
        if (!UserInfoManager.isLoggedIn()) {
            return;
        }
        GuestInfo self = UserInfoManager.getGuestInfo();
        if (self == null) {
            return;
        }
        Iterator<GuestInfo> iterator = guests.iterator();
        while (iterator.hasNext()) {
            GuestInfo guest = iterator.next();
            if (guest != null && GuestInfoUtils.isCurrentUser(guest)) {
                iterator.remove();
            }
        }
        guests.add(0, self);
    }

    public static boolean isEventType3(ListWriteBackEvent event, Item item) {
        return event != null && event.getCode() == 3;
    }

    public static boolean applyApproveEvent(ListWriteBackEvent event, Item item) {
        if (event == null || event.getCode() != 64) {
            return false;
        }
        if (item == null) return false;
        if (!StringUtil.isEqualNonEmpty(item.getId(), event.getKey())) {
            return false;
        }

        // Requires a key equal to the item id, where empty ids never match; the long value is cast
        // to int for the QA approve count.
        item.getQAInfo().approve_num = (int) event.getLongValue();

        return true;
    }

    public static boolean applyAlterToAudioEvent(ListWriteBackEvent newDetail, Item newsItem,
                                                 Runnable customCallBack) {
        // Accepts code 1 events keyed by the item's id and returns true at once; the item itself
        // is updated later on the task dispatcher.
        if (!(newsItem != null && newDetail != null && newDetail.getCode() == 1 && StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(newsItem), newDetail.getKey()))) {
            return false;
        }
        final String ALTER_TO_AUDIO = "alter_to_audio";

        // After 500 ms the runnable raises the read count unless the item is a hot-trace item,
        // flags the item when the message is "alter_to_audio", posts a code 7 event keyed by the
        // item id (the code applyReadCountEvent and applyTopicReadEvent accept), and finally runs
        // the optional callback.
        TaskBridge.getDispatcher().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isHotTraceItem(newsItem)) {
                    incrementReadCount(newsItem);
                }
                if (ALTER_TO_AUDIO.equals(newDetail.getMessage())) {
                    newsItem.putExtraData(ALTER_TO_AUDIO, Boolean.TRUE);
                }

                ListWriteBackEvent.create(7).setKey(ItemStaticMethod.safeGetId(newsItem)).post();

                if (customCallBack != null) {
                    customCallBack.run();
                }
            }
        }, 500L);

        return true;
    }

    /**
     * Matching code 67 events return whether ColumnStateApi reports the item as a free preview;
     * nothing is written to the item, and an item that is not a free preview returns false just
     * like a mismatch.
     */
    public static boolean applyVipEvent(ListWriteBackEvent event, Item item) {
        if (event == null || event.getCode() != 67) {
            return false;
        }
        if (item == null) return false;
        if (!StringUtil.isEqualNonEmpty(item.getId(), event.getKey())) {
            return false;
        }

        return Services.call(ColumnStateApi.class).isFreePreview(item);
    }

    public static boolean applyCommentEvent(ListWriteBackEvent event, Item item) {
        if (event == null || event.getCode() != 6) {
            return false;
        }
        if (item == null) return false;
        // Comment-data items match on their reply id and other items on their comment id, so a
        // given key updates only one kind of item.
        boolean idMatched = !item.isCommentDataType() && StringUtil.isEqualNonEmpty(ItemHelper.Helper.safeGetCommentId(item), event.getKey());
        boolean replyMatched = item.isCommentDataType() && StringUtil.isEqualNonEmpty(item.getReplyId(), event.getKey());
        if (idMatched || replyMatched) {
            updateReplyCount(item, event.getLongValue());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Comment-data items store the reply count both on the comment data and on the DSL comment's
     * first comment, so both views show the same number; other items set their comment number.
     */
    public static void updateReplyCount(Item item, long count) {
        if (item != null) {
            if (item.isCommentDataType()) {
                item.getCommentData().setReply_num(String.valueOf(count));
                CommentDto commentDto = DslDataUtils.extractComment(item);
                if (commentDto != null && commentDto.getFirstComment() != null) {
                    commentDto.getFirstComment().setReply_num(String.valueOf(count));
                }
            } else {
                item.setCommentNum(count);
            }
        }
    }

    /**
     * Keys are compared ignoring case; a matching code 7 event returns true even when
     * updateReadCountIfGreater leaves the value unchanged.
     */
    public static boolean applyReadCountEvent(ListWriteBackEvent event, Item item) {
        if (event != null && item != null && event.getKey() != null && event.getKey().equalsIgnoreCase(ItemStaticMethod.safeGetId(item)) && event.getCode() == 7) {
            updateReadCountIfGreater(item, event.getLongValue());
            return true;
        }
        return false;
    }

    /**
     * Only raises the read count, e.g. a stored "20" stays with 15 and becomes "25" with 25; an
     * unparseable stored value counts as 0.
     */
    public static void updateReadCountIfGreater(Item item, long count) {
        if (item != null) {
            int readCountNum = StringUtil.parseIntSafe(item.getReadCount(), 0);
            if (readCountNum < count) {
                item.setReadCount(String.valueOf(count));
            }
        }
    }

    /**
     * Case-insensitive key match on code 38; the long value replaces the hot event progress count.
     */
    public static boolean applyHotEventProgress(ListWriteBackEvent event, Item item) {
        if (event == null || item == null || event.getKey() == null ||
                !event.getKey().equalsIgnoreCase(ItemStaticMethod.safeGetId(item)) ||
                event.getCode() != 38) {
            return false;
        }
        item.setHotEventProgressCount(event.getLongValue());
        return true;
    }

    /**
     * Needs a non-empty reason and the enabled feature gate, which is checked last.
     */
    public static boolean hasReasonInfo(Item item) {
        return item != null && !StringUtil.isEmpty(item.getReasonInfo()) && FeatureGate.isEnabled();
    }

    /**
     * Matches code 4 against the topic's tpid; a missing topic or empty tpid never matches, and
     * the value replaces the join count.
     */
    public static boolean applyTopicJoinEvent(ListWriteBackEvent event, Item item) {
        if (event == null || event.getCode() != 4) {
            return false;
        }
        TopicItem topicItem = getTopicItem(item);
        if (topicItem == null || !StringUtil.isEqualNonEmpty(topicItem.getTpid(), event.getKey())) {
            return false;
        }
        topicItem.setTpjoincount(event.getLongValue());
        return true;
    }

    public static boolean applyTopicReadEvent(ListWriteBackEvent event, Item item) {
        if (item == null) return false;
        TopicItem topicItem = ListItemUtils.getTopicItem(item);
        if (topicItem == null) return false;

        // Only positive values are applied, so a code 7 event without a read count leaves the
        // topic unchanged; the key is compared with the tpid case-sensitively.
        if (event != null && event.getCode() == 7 && event.getLongValue() > 0 && topicItem.getTpid().equals(event.getKey())) {
            topicItem.readNum = event.getLongValue();
            return true;
        }
        return false;
    }

    public static boolean applyHotPushEvent(ListWriteBackEvent event, Item item) {
        // The event must carry an Item as its value; ids are compared between the two items, not
        // with the event key, and hot push info is copied from the event's item.
        // dispatchHotPushEvent posts events of this shape.
        if (event == null || event.getCode() != 19 || item == null || event.getValue() == null || !(event.getValue() instanceof Item)) {
            return false;
        }


        Item newsItem = (Item) event.getValue();
        if (!StringUtil.isEqualNonEmpty(item.getId(), newsItem.getId())) {
            return false;
        }

        item.updateHotPushInfo(newsItem);
        return true;
    }

    public static boolean applyShareCountEvent(ListWriteBackEvent event, Item item) {
        if (event == null || event.getCode() != 11) {
            return false;
        }
        // The share count is set from the event value, while a related item's count is only raised
        // by one, e.g. a related count of 9 becomes "10" whatever the value is.
        boolean idMatched = StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item), event.getKey());
        if (!idMatched || item == null) return false;

        item.setShareCount("" + event.getLongValue());

        if (item.getRelation() != null && item.getRelation().item != null) {

            int count = item.getRelation().item.getShareCountForInt();

            item.getRelation().item.setShareCount("" + (count + 1));
        }

        return true;
    }

    public static boolean applyPlayCountEvent(Item item, ListWriteBackEvent event) {
        if (item == null)
            return false;
        if (event == null || event.getKey() == null || event.getCode() != 17) {
            return false;
        }
        if (!event.getKey().equalsIgnoreCase(item.getId())) {
            return false;
        }
        // The value is cast to String, so a code 17 event must carry a string; the stored play
        // count only grows, e.g. a stored 300 with event "250" keeps 300.
        String playCount = (String) event.getValue();
        String itemCount = item.getVideoChannel().getVideo().getPlaycount();
        long count = StringUtil.parseLongSafe(playCount, 0L);
        long curCount = StringUtil.parseLongSafe(itemCount, 0L);
        if (count < curCount) {
            count = curCount;
        }

        item.getVideoChannel().getVideo().setPlaycount(String.valueOf(count));

        return true;
    }

    /**
     * Matches the key against getCommentOrItemId, the id dispatchCommentUpdate keys its code 16
     * events with, and writes the long value as the agree count.
     */
    public static boolean applyReplyEvent(ListWriteBackEvent event, Item item) {
        if (event == null || event.getCode() != 16 || item == null) {
            return false;
        }
        String commentOrItemId = event.getKey();
        boolean isMatch = StringUtil.isEqualNonEmpty(getCommentOrItemId(item), commentOrItemId);
        if (isMatch) {
            updateAgreeCount(item, event.getLongValue());
            return true;
        }
        return false;
    }

    /**
     * Negative counts are ignored. Comment weibo and answer items update their comment's agree
     * count, and every item also gets it as like info; for normal news a value stored in
     * UpDownMarkStore still takes precedence in getAgreeCount.
     */
    public static void updateAgreeCount(Item item, long count) {
        if (item != null && count >= 0) {
            if (item.isCommentWeiBo()) {
                item.getFirstComment().agree_count = "" + count;
            } else if (item.isAnswer()) {
                item.getAnswerComment().agree_count = "" + count;
            }
            item.setLikeInfo("" + count);
        }
    }

    /**
     * Only checks that a code 1 event targets this item's id; the item is not changed.
     */
    public static boolean applyEventType1(ListWriteBackEvent event, Item item) {
        if (event == null || event.getCode() != 1) return false;
        if (item == null) return false;
        if (!StringUtil.isEqualNonEmpty(item.getId(), event.getKey())) {
            return false;
        }
        return true;
    }

    public static boolean applyLiveStatusEvent(Item item, ListWriteBackEvent event) {
        if (item == null || event == null || event.getCode() != 43 ||
                !StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item), event.getKey()) ||
                item.getLive_info() == null) {
            return false;
        }
        // 设置直播状态
        if (event.getLongValue() < 1 || event.getLongValue() > 6) {
            return false;
        }
        // Statuses outside 1 to 6 are rejected above; an accepted one is written to the item's
        // live info, to the DSL live info when present, and to the rose live status string, so
        // getLiveStatusCode and getRoseLiveStatusCode read the same value.
        item.getLive_info().setLive_status((int) event.getLongValue());

        AInfoDto orderInfoContainer = DslDataUtils.extractAInfo(item);
        LiveInfo liveInfo = orderInfoContainer != null && orderInfoContainer.getLive() != null &&
                orderInfoContainer.getLive().getLiveInfo() != null ? orderInfoContainer.getLive().getLiveInfo() : null;
        if (liveInfo != null) {
            liveInfo.setLive_status((int) event.getLongValue());
        }

        item.setRoseLiveStatus(String.valueOf(event.getLongValue()));

        return true;
    }

    public static boolean applyLiveOnlineEvent(Item item, ListWriteBackEvent event) {
        if (item == null || event == null ||
                event.getCode() != 40 ||
                !StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item), event.getKey())) {
            return false;
        }

        LiveInfo live_info = item.getLive_info();
        if (live_info != null) {
            //设置在线人数
            live_info.setOnline_total(Math.max(1L, event.getLongValue()));

            AInfoDto orderInfoContainer = DslDataUtils.extractAInfo(item);
            LiveInfo liveInfo = orderInfoContainer != null && orderInfoContainer.getLive() != null && orderInfoContainer.getLive().getLiveInfo() != null ? orderInfoContainer.getLive().getLiveInfo() : null;

            if (liveInfo != null) {
                //设置在线人数
                liveInfo.setOnline_total(Math.max(1L, event.getLongValue()));
            }
            return true;
        }

        return false;
    }

    public static boolean applyLiveSubscribeEvent(Item item, ListWriteBackEvent event) {
        if (item == null || event == null || event.getCode() != 66) {
            return false;
        }
        boolean idMatched = StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item), event.getKey());
        if (!idMatched) return false;

        // Stores the event's selected flag as the subscription state.
        item.setIsLiveSubscribed(event.isSelected());

        return true;
    }

    /**
     * Comment weibo and answer items are identified by their comment's reply id, others by the
     * item id; agree count and hot push events are keyed with this value.
     */
    public static String getCommentOrItemId(Item item) {
        if (item == null) return "";
        if (item.isCommentWeiBo()) {
            return item.getFirstComment().reply_id;
        } else if (item.isAnswer()) {
            return item.getAnswerComment().reply_id;
        }
        return item.getId();
    }

    /**
     * 返回第一个满足过滤条件的元素的索引
     *
     * @param list   列表
     * @param filter 过滤条件
     * @return 索引，找不到返回-1
     */
    public static <T> int indexOfMatch(List<T> list, Func1<T, Boolean> filter) {
        if (!CollectionUtils.isEmpty(list) && filter != null) {
            int index = 0;
            for (T value : list) {
                // Null elements are skipped but still counted, so the index refers to the original
                // list, e.g. [null, a] with a matching returns 1.
                if (value != null && filter.call(value)) {
                    return index;
                }
                index++;
            }
        }
        return -1;
    }

    public static boolean isDiffusionEnabled(Item item) {
        if (item == null) {
            return false;
        }
        // Needs both the item's own flag and the remote enableDiffusion switch.
        return item.isEnableDiffusion() && AppEnv.getConfig().isRemoteEnabled(RemoteConfigKey.enableDiffusion);
    }

    public static Item nonNullItem(Item ditem) {
        // Returns a new empty Item for null so callers can chain getters; changes made to it are
        // not kept anywhere.
        return ditem != null ? ditem : new Item();
    }

    public static boolean isOfflineModeEnabled() {
        return AppEnv.isProduction();
    }

    /**
     * 是否启用计算日志，方便debug时用的
     */
    public static boolean isBreakCalcLogEnabled() {
        // Enabled only in debug mode, read from the default preferences with false as the default.
        if (AppUtil.isDebugMode()) {
            return AppEnv.getDefaultPrefs().getBoolean("sp_enable_break_calc_log", false);
        }
        return false;
    }

    public static boolean shouldHideItem(Item item) {
        if (item == null) {
            return true;
        }
        // Weibo and comment weibo items are hidden when they are non-interactive, forbidden with
        // "1", or the user's own item in comment weibo status; videos when their channel is
        // closed; normal news when diffusion is disabled; anything else only when forbidden with
        // "1".
        if (ItemClassifier.isWeiBoOrCommentWeiBo(item)) {
            return !(!isWeiboNonInteraction(item) && !"1".equals(item.getForbidExpr()) && (!GuestInfoUtils.isItemMyself(item) || !ItemClassifier.isCommentWeiboStatus(item)));
        } else if (isVideoTypeItem(item)) {
            return isVideoChannelClosed(item);
        } else if (item.isNormalNewsItem()) {
            return !item.isEnableDiffusion();
        } else {
            return "1".equals(item.getForbidExpr());
        }
    }

    public static boolean isWeiboNonInteraction(Item item) {
        boolean isNonInteraction = item != null && item.isWeiBo() && !item.isInteraction();
        // Null or plain items get the weibo-without-interaction test, which is false for null;
        // every item ItemClassifier does not treat as plain counts as non-interactive.
        return item == null || ItemClassifier.isPlainItem(item) ? isNonInteraction : true;
    }

    public static boolean isHotTraceItem(Item item) {
        return item != null && item.isHotTrace();
    }

    /**
     * 检查视频开关.
     */
    public static boolean isVideoChannelClosed(Item item) {
        if (item == null) {
            return false;
        }
        // Reads the video channel without a null check, so a non-null item must carry one; closed
        // means open support equal to 0.
        return item.getVideoChannel().getOpenSupport() == 0;
    }

    public static boolean isTextStyleItem(Item item) {
        // Items ListItemUtils2 excludes are never text style. Video-like items outside the two
        // parent hot spot layouts qualify only in single-image-in-choice, text or single-image
        // mode; the rest qualify unless they are video-like, questions or answers.
        if (ListItemUtils2.shouldSkipTextStyle(item)) {
            return false;
        }
        if (isVideoLike(item) && !item.isParentHotSpotV6() && !item.isParentHotSpotShortWithBottom()) {
            return item.isShowSingleImageInChoiceModule() || item.isShowTextMode() || item.isShowSingleImageMode();
        } else {
            return item != null && !isVideoLike(item) && !item.isQuestion() && !item.isAnswer();
        }
    }

    /**
     * Checks run in order: null and answers, the classifier and item share switches, then weibo
     * items need interaction and a share URL, comment weibo items need a first comment whose type
     * is not 5, and everything else needs a non-empty common share URL.
     */
    public static boolean canShare(Item item) {
        if (item == null || item.isAnswer()) {
            return false;
        }
        if (ItemClassifier.isShareDisabled(item)) {
            return false;
        }
        if (item.isDisableShare()) {
            return false;
        }
        if (item.isWeiBo()) {
            return item.isInteraction() && !StringUtil.isEmpty(item.getCommonShareUrl("", ""));
        }
        if (item.isCommentWeiBo()) {
            return item.getFirstComment().getCommentType() != 5;
        }
        return !StringUtil.isEmpty(item.getCommonShareUrl("", ""));
    }

    public static boolean hasFimgurl(Item item) {
        return item != null && !StringUtil.isEmpty(item.getFimgurl1());
    }

    public static boolean isCustomSearchChannel(String channelId) {
        return !StringUtil.isEmpty(channelId) && channelId.startsWith("_qqnews_custom_search");
    }

    public static boolean isCustomSearchSubChannel(String channelId) {
        // Matches channels that start with the custom search prefix but are not the bare prefix
        // itself, e.g. "_qqnews_custom_search_1" but not "_qqnews_custom_search".
        return !StringUtil.isEmpty(channelId) && !channelId.equals("_qqnews_custom_search") && channelId.startsWith("_qqnews_custom_search");
    }

    /**
     * The channel whose titles follow the size its experiment sets (the dynamic channel,
     * ClientExpHelper.getNewsDongtaiItemTitleTextSize).
     */
    public static boolean isAdaptiveTitleChannel(String channelId) {
        return "news_news_dongtai".equals(channelId);
    }

    /** Text size (px) of a large title. */
    public static int getLargeTitleTextSize() {
        return DimenUtils.getDimensionPixelSize(ResourceIds.largeTextSize);
    }

    public static boolean isRecommendChannel(String channelID) {
        // applyLabelsAndTitle caps single-image title line counts at two in these channels.
        return "news_recommend_sub".equals(channelID) || "news_news_newsub".equals(channelID) || "news_news_dongtai".equals(channelID);
    }

    public static String getPullUpPicTypeStr(String channelId) {
        // An empty channel, or one setPicTypeStr has not filled, gives an empty string.
        if (StringUtil.isEmpty(channelId)) return "";

        return StringUtil.nullToEmpty(ListItemHelper.pullUpPicTypeMap.get(channelId));
    }

    public static String getPullDownPicTypeStr(String channelId) {
        if (StringUtil.isEmpty(channelId)) return "";

        return StringUtil.nullToEmpty(ListItemHelper.pullDownPicTypeMap.get(channelId));
    }

    public static String formatPeriodText(String vols) {

        // The remote format gets the volume as its one argument; a format that makes String.format
        // throw, such as one with an unknown conversion, falls back to "%s期".
        String exclusiveQishu = RemoteConfigValues.getExclusiveQishuFormatStr();
        String result;
        try {
            result = String.format(Locale.CHINA, exclusiveQishu, vols);
        } catch (Exception e) {
            // 防配置字段格式错误
            result = String.format(Locale.CHINA, "%s期", vols);
        }
        return result;
    }

    /** A title to match against: one with text. */
    public static boolean matchesTitle(String title) {
        return !StringUtil.isEmpty(title);
    }

    public static boolean isSpecialCell(Item item) {
        // Delegates to ListItemUtils2.isNormalListItem; shouldExposeItem uses it for items that
        // are not module heads.
        return ListItemUtils2.isNormalListItem(item);
    }

    public static boolean isSpecialFeedItem(Item item) {
        return false;
    }

    public static void addLikeRecord(Item item) {
        LikeManager.getInstance().like(item);
    }

    public static boolean isInLikeRecord(Item item) {
        return LikeManager.getInstance().isLiked(item);
    }

    public static void removeLikeRecord(Item item) {
        LikeManager.getInstance().unlike(item);
    }

    /**
     * The key of a comment in the like-state store (sp_vote_up_down): the current user's id and the
     * comment's reply id, as VoteStorage keys an item by user id and item id.
     */
    public static String getCommentLikeKey(Comment comment) {
        return comment == null ? "" : VoteStorage.getCurrentUserId() + comment.getReplyId();
    }

    /**
     * Writes a like state to the store the video items' likes use: the vote value under the key,
     * and the up flag set when liked or dropped when not.
     */
    public static void setLikeState(String key, String value, boolean liked) {
        VoteSpHelper.putVote(key, value);
        if (liked) {
            VoteSpHelper.markVote(key, true);
        } else {
            VoteSpHelper.removeVote(key, true);
        }
    }

    public static Item createRefreshDivider() {
        Item item = new Item();
        item.setId("_refresh_divider_item");
        item.setTitle("刷新分隔线");
        item.setArticletype("divider");
        item.setShowType("news_top_div");
        // The id is fixed, so the uid derived from its hash is the same for every refresh divider
        // created.
        item.setUid(item.getId().hashCode());
        return item;
    }

    public static Item createVerticalUnfoldItem() {
        Item item = new Item();
        item.setId("vertical_unfold");
        item.setTitle("垂直Cell展开/收起按钮");
        item.setShowType("vertical_unfold");
        // Fixed id as well, so every unfold row gets the same uid.
        item.setUid(item.getId().hashCode());
        return item;
    }

    public static Item createSectionDivider(int sectionPosition, int sectionRealIndex) {
        Item item = new Item();
        item.setArticletype("articletype_divider_empty_6");
        // The id is the current time in milliseconds, so dividers created within the same
        // millisecond share an id.
        item.setId("" + System.currentTimeMillis());
        item.setTitle("divider");
        item.setShowType("news_top_div");
        item.setSpecialSectionPosition(sectionPosition);
        item.setSpecialSectionRealIndex(sectionRealIndex);
        return item;
    }

    public static Item createEmptyDivider() {
        Item item = new Item();
        // Same time-based id as createSectionDivider, but no show type or section data is set.
        item.setArticletype("articletype_divider_empty_8");
        item.setId("" + System.currentTimeMillis());
        item.setTitle("divider");
        return item;
    }

    /**
     * 根据评论拼出CommentWeiBo的Item
     */
    public static Item createCommentWeiboItem(@NonNull Comment comment) {
        Item item = new Item();
        item.setId("_comment_weibo_" + comment.getRequestId());  // item id来自request id, 不是评论自己的id
        item.setTitle("评论微博");
        item.setArticletype("304");
        item.setFirstComment(comment);
        item.setAllComments(CollectionUtils.listOf(comment));
        // The timestamp is stored in whole seconds, the unit isTimestampFresh compares with.
        item.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000L));
        item.setTopic(comment.getTopicInfo());
        return item;
    }

    public static Item createVideoItem(String vid, String title, Item parentItem) {
        Item item = new Item();
        item.setId(vid);
        item.setTitle(title);
        item.setArticletype("40");
        // Page info is copied from the parent before context type and page type are overwritten,
        // so the new item keeps the parent's page data but reads as an article video on a detail
        // page.
        ListContextInfoBinder.copyPageInfo(parentItem, item);
        item.getContextInfo().setContextType("article_video");
        ListContextInfoBinder.setPageType2("detail", item);
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.vid = vid;
        videoInfo.title = title;
        item.getVideoChannel().video = videoInfo;
        return item;
    }

    public static List<Item> markCacheData(List<Item> items) {
        if (!CollectionUtils.isEmpty(items)) {
            for (Item item : items) {
                // Runs the raw Action1 through ListContextInfoBinder.applyToRelated; every object
                // it is called with is cast to IContextInfoProvider and flagged as cache data.
                ListContextInfoBinder.applyToRelated(item, new Action1() {

                    @Override
                    public void call(Object o) {
                        setCached((IContextInfoProvider) o);
                    }

                    public void setCached(IContextInfoProvider p) {
                        p.getContextInfo().setIsCacheData(true);
                    }

                });
            }
        }
        return items;
    }

    public static boolean shouldShowLabel(Item item, String appendingString) {
        // Needs non-empty text and an item whose labels are not drawn above the title; null text
        // and null items both give false.
        return !TextUtils.isEmpty(appendingString) && item != null && !item.labelAboveTitle();
    }

    public static boolean isTimestampFresh(Item tmp) {
        if (tmp == null) {
            return false;
        }
        String timestamp = tmp.getTimestamp();
        if (StringUtil.isEmpty(timestamp)) {
            return false;
        }
        // Items not under the v6 parent hot spot are fresh once they have a timestamp; those under
        // it must fall within the RDConfig window, 14400 seconds unless configured, checked
        // against the current time in seconds. An empty timestamp gives false for every item.
        long ts = StringUtil.parseLongOrZero(timestamp);
        boolean withinTime = DateUtils2.isWithinDuration(ts, System.currentTimeMillis() / 1000L, RDConfig.getLong("hot_event_hide_publish_time_show_interval", 14400L));
        return !tmp.isParentHotSpotV6() || withinTime;
    }

    public static void markItemsRead(List<Item> items) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        for (Item item : items) {
            if (item == null) {
                continue;
            }
            // Uses the same UpDownMarkStore.markHotPush mark that addHotPush sets and
            // getDiffusionMax reads.
            UpDownMarkStore.markHotPush(item.getId());
        }
    }

    public static void restoreCommentUpDownState(List<Item> items) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        for (Item item : items) {
            if (item == null) {
                continue;
            }
            Comment comment = null;
            if (item.isCommentWeiBo()) {
                comment = item.getFirstComment();
            } else if (item.isAnswer()) {
                comment = item.getAnswerComment();
            }
            // The user cache key scopes the stored up and down marks to the current user.
            String userCacheKey = UserInfoManager.getUserInfo().getUserCacheKey();
            if (comment != null) {
                boolean hadUp = CommentUpDownStore.isUpForUser(comment.getCommentID(), comment.getReplyId(), userCacheKey);
                // Stored marks only ever set the flags to true; a false result leaves the
                // comment's existing flags as they were rather than clearing them.
                if (hadUp) {
                    comment.setHadUp(hadUp);
                }
                boolean hadDown = CommentUpDownStore.isDownForUser(comment.getCommentID(), comment.getReplyId(), userCacheKey);
                if (hadDown) {
                    comment.setHadDown(hadDown);
                }
            }
        }
    }

    /**
     * 为模块中的各个子Item设置位置和数量
     */
    public static void bindContextInfoForSubItems(final Item item) {
        final List<Item> subItemList = ListModuleHelper.getModuleItemList(item);
        if (!CollectionUtils.isEmpty(subItemList)) {
            Iterator<Item> iterator = subItemList.iterator();
            // Positions are 1-based in list order and every sub item gets the full list size as
            // its module count, e.g. three sub items get positions 1, 2 and 3 with count 3.
            for (int realIndex = 1; iterator.hasNext(); realIndex++) {
                Item subItem = iterator.next();
                ListContextInfoBinder.setModuleArticlePos2(realIndex, subItem);
                ListContextInfoBinder.setModuleCount2(subItemList.size(), subItem);
            }
        }
    }

    public static void dispatchUpdateTitle(Item item, String appendingString) {
        dispatchCommentUpdate(item, appendingString, null);
    }

    public static void dispatchCommentUpdate(Item item, String extra, Boolean selected) {
        if (item == null) {
            return;
        }
        // Posts a code 16 event whose long value is the current agree count, keyed by
        // getCommentOrItemId, plus the selected flag under the same key when it is given;
        // applyReplyEvent picks such events up on other list copies of the item.
        ListWriteBackEvent event = ListWriteBackEvent.create(16);
        event.putLong(getCommentOrItemId(item), getAgreeCount(item));
        if (selected != null) {
            event.putValue(getCommentOrItemId(item), selected);
        }
        event.setMessage(extra);
        RxBus.getInstance().post(event);
    }

    public static int calcModuleItemTitles(TitleDealChecker filter, String channel, Item item) {
        int count = 0;
        if (item == null) {
            return 0;
        }
        NewsModule newsModule = item.getNewsModule();
        if (newsModule == null) {
            return 0;
        }
        // With the optimized parser enabled, modules NewsChannelOpt cannot optimize are skipped
        // and count 0.
        if (NewsChannelOpt.INSTANCE.isOptParserEnabled() && !NewsChannelOpt.isOptimizable(item)) {
            return 0;
        }
        List<Item> calItems = newsModule.getCalItems();
        if (CollectionUtils.isEmpty(calItems)) {
            return 0;
        }
        // Each calculated sub item the checker accepts gets its title laid out; the return is how
        // many were processed.
        for (Item calItem : calItems) {
            count += calcItemTitle(calItem, filter, channel);
        }
        return count;
    }

    public static int calcItemTitle(Item item, TitleDealChecker filter, String channel) {
        int count = 0;
        // A null checker processes nothing; accepted items get the up label prepended with no
        // margin.
        if (item != null && filter != null && filter.needDealTitle(item)) {
            appendUpLabelToTitle(item, channel, 0);
            count = 1;
        }
        return count;
    }

    public static int calcListTitles(List<Item> list, TitleDealChecker filter, String channel) {
        int count = 0;
        if (!CollectionUtils.isEmpty(list)) {
            for (Item item : list) {
                // Counts top-level items and, for module items, their calculated sub items as
                // well.
                count = count + calcItemTitle(item, filter, channel) + calcModuleItemTitles(filter, channel, item);
            }
        }
        return count;
    }

    /**
     * @param channel 频道
     */
    public static void saveListCache(List<Item> list, String channel) {
        // Only hands the list to ImagePreloader for this channel; nothing else is stored.
        ImagePreloader.INSTANCE.preloadList(channel, list);
    }

    public static void setMineHistoryText(Context context, TextView textView,
                                          Item item, String channel) {
        if (context == null || textView == null || item == null) {
            return;
        }

        // Only text-picture or comment weibo items with show type 0 in the history channel and
        // with at least one image get the placeholder text, and only when the view is empty.
        if (!"mine_history".equals(channel) || item.getPicShowType() != 0) {
            return;
        }

        if (!(item.isTextPicWeiBo() || item.isCommentWeiBo())) {
            return;
        }

        ArrayList<Image> images = getImageList(item);
        if (CollectionUtils.isEmpty(images)) {
            return;
        }

        if (StringUtil.isEmpty(textView.getText())) {
            textView.setText("图片动态");
        }
    }

    /**
     * 为列表中的有效条目按顺序设置位置
     */
    public static void bindContextInfoForList(List<Item> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // Numbering starts at 1 and disabled items are skipped without using a number, e.g. [A,
        // last-read, B] gives A 1 and B 2.
        int realIndex = 1;
        for (int i = 0; i < list.size(); i++) {
            Item item = list.get(i);
            if (isDisabledItem(item)) {
                continue;
            } else {
                ListContextInfoBinder.updatePosInAllData(realIndex, item);
                realIndex++;
            }
        }
    }

    /**
     * 为列表条目设置位置和数量
     *
     * @param isIncremental 是否只处理新数据
     */
    public static void bindContextInfoForNewData(List<Item> list, boolean isIncremental) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        int realIndex = 1;
        int contentItemCount = 0;
        for (int i = 0; i < list.size(); i++) {
            Item item = list.get(i);
            // First pass: enabled items that are not ads, only new ones when incremental, get
            // consecutive real positions from 1, and those whose show type is not 521 are counted
            // as content.
            if (!isDisabledItem(item) && !item.isAdvert() && (!isIncremental || item.isNewData())) {
                ListContextInfoBinder.setRealArticlePos2(realIndex, item);
                realIndex++;
                if (isNotPicType521(item)) {
                    contentItemCount++;
                }
            }
        }
        // Second pass gives that content count to every non-null item, only new data when
        // incremental, ads and disabled items included.
        for (int i = 0; i < list.size(); i++) {
            Item item = list.get(i);
            if (item == null) {
                continue;
            }
            if (isIncremental && !item.isNewData()) {
                continue;
            }
            ListContextInfoBinder.setPageCountOf(contentItemCount, item);
        }
        // Finally every enabled item, ads included, is numbered across the whole list, so the two
        // positions differ when ads are present; e.g. [A, ad, B] gives real positions 1 and 2 but
        // overall positions 1, 2 and 3.
        bindContextInfoForList(list);
    }

    public static boolean isNotPicType521(Item item) {
        return 521 != item.getPicShowType();
    }

    public static void trimMatchTitle(Item item, String appendingString) {
        // Drops as many leading characters as the label has; the broken text must start with the
        // label, which applyLabelsAndTitle prepends before measuring.
        String matchTitle = item.getMatchTitleAfterBreak();
        // 去掉标签的文本
        matchTitle = matchTitle.substring(appendingString.length(), matchTitle.length());
        item.setMatchTitleAfterBreak(matchTitle);
    }

    public static void trimSingleImageTitle(Item item, String appendingString) {
        // Same label trimming, for the single-image title.
        String singleTitle = item.getSingleImageTitleAfterBreak();
        // 去掉标签的文本
        singleTitle = singleTitle.substring(appendingString.length(), singleTitle.length());
        item.setSingleImageTitleAfterBreak(singleTitle);
    }

    public static void appendUpLabelToTitle(Item item, @Nullable String channelId, int margin) {
        // Both branches reach applyLabelsAndTitle, an empty label name becoming ""; no dot span is
        // passed.
        String t = item.getUpLabelName(channelId);
        if (!TextUtils.isEmpty(t)) {
            applyLabelsAndTitle(item, t, channelId, margin, null);
        } else {
            applyLabelsAndTitle(item, "", channelId, margin, null);
        }
    }

    public static void appendUpLabelWithSpan(Item item, @Nullable String channelId, int margin,
                                             ImageSpan dotSpan) {
        String t = item.getUpLabelName(channelId);
        if (!TextUtils.isEmpty(t)) {
            applyLabelsAndTitle(item, t, channelId, margin, dotSpan);
        } else {
            applyLabelsAndTitle(item, "", channelId, margin, dotSpan);
        }
    }

    /**
     * 计算标签是否超宽，并按宽度断行计算标题
     */
    public static void applyLabelsAndTitle(Item item, @Nullable String appendingString,
                                           @Nullable String channelId, int margin, ImageSpan dotSpan) {

        // Single-image items check whether their labels fit: the label width comes from the cached
        // label list, and the title width, minus the delete button when deleting is possible
        // (non-empty channel that is not custom search and disable-delete not 1) and minus the
        // margin, must exceed it or labelExceed is set.
        if (item.isShowSingleImageMode()) {
            ItemLabelEntity labelEntity = ItemLabelEntityMapper.INSTANCE.map(item);
            // Label creation and calculation times are measured separately and logged lazily
            // through SloTraceLogger.
            long start1 = System.currentTimeMillis();
            List labels = ItemLabelCache.getLabels(labelEntity, channelId, 0);
            long elapsed1 = System.currentTimeMillis() - start1;
            long start2 = System.currentTimeMillis();
            final ListItemCommonPart.LabelResult buildLabels = ListItemCommonPart.buildLabelResult(labels, labelEntity, channelId);
            long elapsed2 = System.currentTimeMillis() - start2;
            SloTraceLogger.INSTANCE.logElapsed(() -> buildLabelCalcLog(elapsed1, elapsed2, labels));
            int labelWidth = buildLabels.startIndex;
            // 根据canDislike 决定删除按钮所占用的宽度.
            boolean canDislike = !StringUtil.isEmpty(channelId) && !isCustomSearchChannel(channelId) && item.getDisableDelete() != 1;
            // 减去删除按钮的宽度
            int width = getTitleWidthPx(item) - (canDislike ? ListItemHelper.DELETE_BUTTON_WIDTH : 0);
            // E.g. a title width of 600 with a 40 px delete button and a margin of 10 leaves 550,
            // so any label width of 550 or more sets labelExceed.
            width -= margin;
            if (width <= labelWidth) {
                item.setLabelExceed(true);
                AppEnv.getLogger().printf(
                        "ListItemHelper", "文章小标签过长：%s，宽度：(%d / %d)，canDislike：%b，picLabelCount：%d，文章：%s",
                        buildLabels.text, labelWidth, width, canDislike, buildLabels.endIndex,
                        ItemStaticMethod.getDebugStr(item));
            } else {
                item.setLabelExceed(false);
            }
        } else {
            // Other modes only preload labels, and only when the config switch is on.
            if (ConfigSwitchUtil.getUseTlCacheOnlyResetFail()) {
                ItemLabelCache.preload(item, channelId);
            }
        }

        String title = item.getTimeLineTitle();
        // The label text is prepended so line breaks account for its width; it is trimmed from the
        // stored text afterwards.
        if (shouldShowLabel(item, appendingString)) {
            title = appendingString + title;
        }
        if (dotSpan != null) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(title);
            stringBuilder.setSpan(dotSpan, 0, 1, 18);
            title = stringBuilder.toString();
        }
        // Picture show type 607 items use the small title size instead of the shared title size.
        float textSize = ListItemHelper.getInstance().getTitleTextSize();
        if (ItemClassifier.isPicShowType607(item)) {
            textSize = DimenUtils.getDimenPx(ResourceIds.smallTitleTextSize);
        }
        long start3 = System.currentTimeMillis();
        // The match-width layout is measured only when the optimized parser is off; both layouts
        // allow up to 3 lines with the shared line spacing.
        if (!NewsChannelOpt.INSTANCE.isOptParserEnabled()) {
            TextLayoutHelper.TextMeasure macthMeasureTitle = TextLayoutHelper.measureText(getDefaultTypeRes(item) - margin, textSize,
                    1.0f, ListItemHelper.LINE_SPACING, 3, title);
            item.setMatchTitleAfterBreak(macthMeasureTitle.text);
            item.setMatchTitleLineCount(macthMeasureTitle.lineCount);
            item.setMatchTitleHeight(macthMeasureTitle.height);
            if (shouldShowLabel(item, appendingString)) {
                trimMatchTitle(item, appendingString);
            }
        }
        // The single-image layout uses getTitleWidthPx minus the margin, the same width used above
        // for the label check.
        TextLayoutHelper.TextMeasure singleMeasureTitle = TextLayoutHelper.measureText(getTitleWidthPx(item) - margin, textSize,
                1.0f, ListItemHelper.LINE_SPACING, 3, title);
        item.setSingleImageTitleAfterBreak(singleMeasureTitle.text);
        item.setSingleImageTitleLineCount(singleMeasureTitle.lineCount);
        item.setSingleImageTitleHeight(singleMeasureTitle.height);
        // 推荐类频道标题最多两行
        if (isRecommendChannel(channelId)) {
            // Only the stored line count is capped; the broken text and height keep all measured
            // lines.
            if (item.getSingleImageTitleLineCount() > 2) {
                item.setSingleImageTitleLineCount(2);
            }
        }
        if (shouldShowLabel(item, appendingString)) {
            trimSingleImageTitle(item, appendingString);
        }
        long elapsed3 = System.currentTimeMillis() - start3;
        int lineCount = singleMeasureTitle.lineCount;
        // The log reports the measured line count, taken before the recommend channel cap.
        SloTraceLogger.INSTANCE.logElapsed(() -> buildTitleCalcLog(lineCount, elapsed3, item));
        if (AppUtil.isDebugMode()) {
            if (isBreakCalcLogEnabled()) {
                AppEnv.getLogger().e("ListItemHelper", "calTimelineItemTitle: TIMELINE_TITLE_TEXTSIZE : " + textSize + " macthcount= " + item.getMatchTitleLineCount() + " | matchheight= " + item.getMatchTitleHeight() + " | singlecount= " + item.getSingleImageTitleLineCount() + " | singleheight= " + item.getSingleImageTitleHeight() + " | timeLineTitle= " + item.getTimeLineTitle());
            } else {
                AppEnv.isInternalBuild();
            }
        }
    }


    public static String buildTitleCalcLog(int lineCount, long elapsed, Item item) {
        return "计算 " + lineCount + "行 耗时：" + elapsed + ", " + item.getTitle();
    }

    public static String buildLabelCalcLog(long elapsed1, long elapsed2, List labels) {
        return "计算Label耗时：" + "create=" + elapsed1 + ", calculate=" + elapsed2 + ", " + labels;
    }


    /**
     * 在标题前拼接话题
     */
    public static CharSequence buildTopicSpannable(TextView numberView, CharSequence matchTitle,
                                                   Item item, String sourcePage) {

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        ThemeSettingsHelper helper = ThemeSettingsHelper.getInstance();
        boolean insertTopic = appendTopicSpan(AppUtil.getGlobalApplication(), spannable, item, sourcePage, helper);

        spannable.append(matchTitle);

        // When a topic was inserted the movement method lets its clickable span receive taps;
        // setMovementMethod makes a TextView clickable, so click and long-click are switched off
        // after it.
        if (insertTopic && numberView != null) {
            numberView.setMovementMethod(ClickableSpanMovementMethod.getInstance());
            numberView.setClickable(false);
            numberView.setLongClickable(false);
        }
        return spannable;
    }

    public static boolean appendTopicSpan(Context context, SpannableStringBuilder spannable, Item item,
                                          String sourcePage, ThemeSettingsHelper helper) {
        // No topic for null items, items forbidding it, items that are not weibo, pages of article
        // type 201 or 501, or topic show type "1".
        if (item == null || item.forbidShowTopicTitle()
                || !item.isWeiBo()
                || "201".equals(item.getContextInfo().getPageArticleType())
                || "501".equals(item.getContextInfo().getPageArticleType())
                || isTopicShowTypeOne(item)) {
            return false;
        }
        // Without a topic object one is built from the item's tpid and tpname; both must be
        // non-empty.
        TopicItem topic = item.getTopic() == null ? new TopicItem(item.getTpid(), item.getTpname()) : item.getTopic();
        if (StringUtil.isEmpty(topic.getTpname()) || StringUtil.isEmpty(topic.getTpid())) {
            return false;
        }
        boolean isHotSpot = ItemStaticMethod.isHotSpotNews(item.getContextInfo().getParentArticleType());
        int resId = isHotSpot ? AttrRes2.hotSpotTopicColor : AttrRes2.topicColor;

        int color = context.getResources().getColor(resId);
        String topicName = "#" + topic.getTpname() + "#";
        int start = spannable.length();
        spannable.append(topicName);
        int end = spannable.length();
        // Hot spot parents get a plain colour span; other items get a clickable span that opens
        // the topic through TopicClickHandler. Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        if (isHotSpot) {
            spannable.setSpan(new ForegroundColorSpan(color), start, end, 17);
        } else {
            spannable.setSpan(new ColoredClickableSpan(color, topicName, new TopicClickHandler(context, topic, item, sourcePage, "")), start, end, 17);
        }
        return true;
    }

    public static CharSequence buildTopicTag(Context context, CharSequence matchTitle,
                                             String topicName, ThemeSettingsHelper helper) {
        if (StringUtil.isEmpty(topicName)) {
            return matchTitle;
        }

        String skinTopicName = String.format("#%s#", topicName);
        // The topic is wrapped as "#name#" and the TopicSpan covers only that prefix, e.g.
        // "sports" with "Hi" gives "#sports#Hi" with the span on 0 to 8.
        SpannableString spannableString = new SpannableString(skinTopicName + matchTitle);
        spannableString.setSpan(new ListItemHelper.TopicSpan(helper), 0, skinTopicName.length(), 17);

        return spannableString;
    }

    public static String getTopicTypeLabel(@Nullable TopicItem topicItem) {
        // Activity type overrides star type when both hold.
        String topicTypeLabel = topicItem != null && topicItem.isStarType() ? "打榜" : "";
        topicTypeLabel = topicItem != null && topicItem.isActivityType() ? "粉丝" : topicTypeLabel;
        return topicTypeLabel;
    }

    @Nullable
    public static TopicItem getTopicItem(Item item) {
        return item != null ? item.getTopic() : null;
    }

    @Nullable
    public static TagInfoItem getTagInfoItem(Item item) {
        return ItemClassifier.getTagInfo(item);
    }

    public static String getTopicTitle(Item item) {
        String title = ItemHelper.Helper.getTitle(item);
        // Falls back to the topic's tpname when the item title is empty.
        return StringUtil.nullToEmpty(TextUtils.isEmpty(title) ? getTopicTpname(item) : title);
    }

    public static String getTopicTpid(Item item) {
        if (item == null) {
            return "";
        }

        TopicItem itemTopic = getTopicItem(item);
        return StringUtil.nullToEmpty(itemTopic != null ? itemTopic.getTpid() : "");
    }

    public static String getTopicTpname(Item item) {
        if (item == null) {
            return "";
        }

        TopicItem itemTopic = getTopicItem(item);
        return StringUtil.nullToEmpty(itemTopic != null ? itemTopic.getTpname() : "");
    }

    public static String getTopicReadText(Item item) {
        long readTime = getTopicReadNum(item);
        // Zero or negative read numbers give an empty string.
        return readTime > 0 ? StringUtil.formatLongCount(readTime) + "阅读" : "";
    }

    public static long getTopicReadNum(Item item) {
        TopicItem topicItem = getTopicItem(item);
        return topicItem != null ? topicItem.getReadNum() : 0;
    }

    public static int getVideoPlayCount(Item item) {
        if (item == null) {
            return 0;
        }
        // Compares the cached play count for the vid with the item's own count; a larger item
        // count is written into the cache and returned, e.g. cache 100 and item 150 store and
        // return 150, while cache 200 returns 200.
        String cachedCount = String.valueOf(PlayCountCache.getInstance().getCount(item.getVideoVid()));
        String itemCount = item.getPlayVideoInfo() != null ? item.getPlayVideoInfo().getPlaycount() : "0";
        int cached = StringUtil.parseIntOrDefault(cachedCount, 0);
        int current = StringUtil.parseIntOrDefault(itemCount, 0);
        if (cached < current) {
            PlayCountCache.getInstance().putCount(item.getVideoVid(), 4, current);
            return current;
        }
        return cached;
    }

    public static String getVideoPlayCountText(Item item, boolean showZero) {
        if (item == null) {
            return "";
        }
        int count = Math.max(0, getVideoPlayCount(item));
        if (!showZero && count <= 0) {
            return "";
        }
        return StringUtil.formatInt(count) + "播放";
    }

    @Nullable
    public static Item getItemAt(List<Item> list, int index) {
        // Negative or out-of-range indexes and empty lists give null instead of throwing.
        if (CollectionUtils.isEmpty(list) || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    @Nullable
    public static Item replaceFirstMatch(List<Item> list, Func1<Item, Boolean> filter, Item rhs) {
        // Replaces only the first element indexOfMatch finds and returns what
        // CollectionUtils.setAt returns; no match gives null.
        int matchIndex = indexOfMatch(list, filter);
        if (matchIndex >= 0) {
            return CollectionUtils.setAt(list, rhs, matchIndex);
        }
        return null;
    }

    public static TopicItem getUgcTopicItem(Item item) {
        return ItemHelper.Helper.getUgcTopicItem(item);
    }

    public static void dispatchHotPushEvent(Item item, boolean join, int count) {
        if (item == null) {
            return;
        }
        // Posts code 19 with the item as value and the join flag, both keyed by
        // getCommentOrItemId; applyHotPushEvent matches on the carried item's id.
        ListWriteBackEvent.create(19)
                .putValue(getCommentOrItemId(item), item)
                .putBoolean(getCommentOrItemId(item), join)
                .setCount(count).post();
    }

    public static void removeInvalidItems(List<Item> list) {
        if (!CollectionUtils.isEmpty(list)) {
            // Invalid items are collected first and removed afterwards, so the list is not changed
            // while iterating; removeAll drops every element equal to an invalid one.
            List<Item> invalidItems = new ArrayList<>();

            for (Item item : list) {
                if (!ItemValidator.isValidItem("", item)) {
                    invalidItems.add(item);
                }
            }

            list.removeAll(invalidItems);
        }
    }

    public static <T> boolean anyMatch(List<T> list, @NonNull Func1<T, Boolean> filter) {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }

        // Unlike filterList and findFirstMatch, null elements are passed to the filter too.
        for (T value : list) {
            if (filter.call(value)) {
                return true;
            }
        }

        return false;
    }

    public static Item createDynamicDivider(String key, String tag, int top_sep_line_type, int bottom_sep_line_type) {
        Item item = new Item();
        // The id joins key and tag but uid uses the key alone, so dividers with one key and
        // different tags share a uid. As a local fake item forced not exposed, shouldExposeItem
        // rejects it.
        item.setId(key + tag);
        item.setUid(key.hashCode());
        item.setArticletype("articletype_divider_dynamic");
        item.setTitle("divider");
        item.setLocalFakeItem(true);
        item.setTop_sep_line_type(top_sep_line_type);
        item.setBottom_sep_line_type(bottom_sep_line_type);
        item.setForceNotExposure("1");
        return item;
    }

    public static void dispatchTitleEvent(Item item) {
        dispatchUpdateTitle(item, "");
    }

    public static boolean isSpecialPageItem(@Nullable Item item) {
        if (item == null) {
            return false;
        }
        // Reads the page article type from the context info; "548" gives true.
        return "548".equals(item.getContextInfo().getPageArticleType());
    }

    public static void loadPicByPicSize(AsyncImageView imageView, Item item, ListItemHelper.PicSize picSize) {
        if (imageView == null || item == null) {
            return;
        }
        Bitmap defaultBitmap;

        // BIG and default sizes use ListItemHelper's placeholders; MIDDLE builds a placeholder
        // with isNight true, sized to the static middle image size.
        switch (picSize) {
            case BIG:
                defaultBitmap = ListItemHelper.getInstance().getBigPlaceholder();
                break;
            case MIDDLE:
                // 懒加载，在需要时才初始化位图大小
                if (ListItemHelper.imageWidth == 0 || ListItemHelper.imageHeight == 0) {
                    // Half of the usable width minus the spacing, e.g. 1080 and 30 give 525;
                    // computed once and then kept in ListItemHelper's static fields.
                    ListItemHelper.imageWidth = (ScreenUtils.getUsableWidth() - DimenUtils.getDimenPxInt(ResourceIds.middleImageSpacing)) / 2;
                    ListItemHelper.imageHeight = (DimenUtils.getDimenPxInt(ResourceIds.middleImageHeight));
                }
                defaultBitmap = ListItemUtils.getPlaceholderBitmap(true, ListItemHelper.imageWidth, ListItemHelper.imageHeight);
                break;
            default:
                defaultBitmap = ListItemHelper.getInstance().getSmallPlaceholder();
                break;
        }
        // Only BIG requests the large image type.
        imageView.setUrl(item.getSingleImageUrl(), picSize == ListItemHelper.PicSize.BIG ? ImageType.LARGE_IMAGE : ImageType.SMALL_IMAGE,
                defaultBitmap,
                ItemFaceHelper.getFaceDimen(item));
    }

    public static String buildTitleWithSource(Item item, String title,
                                              TextPaint paint, List<String> indexMapList, int arg1) {
        if (item == null || paint == null) {
            return "";
        }
        title = StringUtil.nullToEmpty(title);
        String descList = getDescText(item, title, true, indexMapList);
        String sourceText = item.getSource();
        // The source is shortened only when the module config shows a source and the source is
        // non-empty; otherwise the description is returned unchanged. Otherwise description and
        // source widths are measured with the paint and ellipsizeSource fits the description into
        // the last argument's width.
        boolean shouldRubNumber = NewsModuleConfig.hasShowTypeSource(item);

        shouldRubNumber &= !StringUtil.isEmpty(sourceText);

        if (!shouldRubNumber) {
            return descList;
        }
        int timeWidth = StringUtil.measureTextWidth(paint, descList);
        int sourceWidth = StringUtil.measureTextWidth(paint, sourceText);
        return ListItemUtils.ellipsizeSource(title, paint, arg1, descList, sourceText, timeWidth, sourceWidth);
    }

    /**
     * Fits the description into MAX_WIDTH by shortening only its source part; the overflow is
     * taken from the source width, e.g. MAX_WIDTH 100, description 130 and source 50 leave 20 px
     * for an ellipsized source.
     */
    public static String ellipsizeSource(String title, TextPaint paint, final int MAX_WIDTH, String descText, String sourceText, int timeWidth, int sourceWidth) {
        if (timeWidth <= MAX_WIDTH) {
            return descText;
        }
        // 超出部分从来源文字中截掉
        int availableWidth = sourceWidth - (timeWidth - MAX_WIDTH);

        String availableString = "";
        if (availableWidth > 0) {
            availableString = (String) TextUtils.ellipsize(sourceText, paint, availableWidth, TextUtils.TruncateAt.END);
        }
        // When no source text fits, the source is removed: alone when the description is exactly
        // as long as the source, otherwise together with the title that follows it.
        if (StringUtil.isEmpty(availableString)) {
            if (descText.length() == sourceText.length()) {
                // sourceText is quoted, so its characters are matched literally.
                descText = descText.replaceFirst(Pattern.quote(sourceText), "");
            } else {
                descText = descText.replaceFirst(Pattern.quote(sourceText + title), "");
            }
        } else {
            // quoteReplacement keeps any $ or backslash in the shortened source literal.
            descText = descText.replaceFirst(Pattern.quote(sourceText), Matcher.quoteReplacement(availableString));
        }
        return descText;
    }

    /**
     * Null elements are kept and never passed to the filter, and a null filter leaves the list
     * unchanged; removal goes through the iterator, so the list must support Iterator.remove.
     */
    public static <T> void removeItemsMatching(List<T> dataSet, Func1<T, Boolean> filter) {
        if (CollectionUtils.isEmpty(dataSet) || filter == null) {
            return;
        }
        Iterator<T> iter = dataSet.iterator();
        while (iter.hasNext()) {
            T value = iter.next();
            if (value != null && filter.call(value)) {
                iter.remove();
            }
        }
    }

    /**
     * Unlike removeItemsMatching, null elements are passed to the filter.
     */
    public static <T> void removeAllMatching(List<T> dataSet, @NonNull Func1<T, Boolean> filter) {
        if (CollectionUtils.isEmpty(dataSet)) {
            return;
        }
        Iterator<T> iter = dataSet.iterator();
        while (iter.hasNext()) {
            if (filter.call(iter.next())) {
                iter.remove();
            }
        }
    }

    /**
     * Joins the mapped values with commas; an empty list or a null mapper gives "".
     */
    public static <T> String joinToString(List<T> list, Func1<T, String> mapper) {
        if (!CollectionUtils.isEmpty(list) && mapper != null) {
            List<String> values = new ArrayList<>();
            for (T value : list) {
                values.add(mapper.call(value));
            }
            return CollectionUtils.join(values, ",");
        }
        return "";
    }

    public static int countNewItems(List<Item> oldList, List<Item> newList) {
        return countNewItemsLimited(oldList, newList, CollectionUtils.sizeOrZero(newList));
    }

    /**
     * Counts how many of the first limit new items have ids absent from the old list. An empty old
     * list returns the full new size whatever the limit; e.g. old [a, b], new [b, c, d] and limit
     * 2 give 1, for c only.
     */
    public static int countNewItemsLimited(List<Item> oldList, List<Item> newList, int limit) {
        if (!CollectionUtils.isEmpty(newList) && limit > 0) {
            if (CollectionUtils.isEmpty(oldList)) {
                return newList.size();
            }
            int min = Math.min(limit, newList.size());
            int count = 0;
            for (int i = 0; i < min; i++) {
                if (!containsItemId(oldList, newList.get(i).getId())) {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    @Nullable
    public static Item findItemById(List<Item> dataSet, String key) {
        // Matches by id through ItemIdFilter and returns the first non-null match.
        ItemIdFilter filter = new ItemIdFilter(key);
        return findFirstMatch(dataSet, filter);
    }

    @Nullable
    public static Item findFirstMatch(List<Item> list, Func1<Item, Boolean> filter) {
        if (!CollectionUtils.isEmpty(list) && filter != null) {
            for (Item value : list) {
                if (value != null && filter.call(value)) {
                    return value;
                }
            }
        }
        return null;
    }

    @Deprecated
    public static void openIntent(Context context, Intent intent) {
        RouterBundleHelper.startActivitySafely(context, intent);
    }

    @Nullable
    public static <S, T> List<T> mapList(List<S> list, Func1<S, T> f) {
        // The mapper's results, nulls included, are added in order; an empty list or a null mapper
        // gives an empty list, not null.
        List<T> ret = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list) && f != null) {
            for (S t : list) {
                T ft = f.call(t);
                ret.add(ft);
            }
        }
        return ret;
    }

    @Nullable
    public static ArrayList<Item> filterList(List<Item> list, Func1<Item, Boolean> f) {
        // Keeps the non-null items the filter accepts; empty input or a null filter gives an empty
        // list.
        ArrayList<Item> ret = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list) && f != null) {
            for (Item t : list) {
                if (t != null && f.call(t)) {
                    ret.add(t);
                }
            }
        }
        return ret;
    }

    @Nullable
    public static List<Item> mapRelationItems(List<Item> list, Func1<Item, Boolean> f) {
        // Collects related items the filter accepts, skipping items without one; empty input or a
        // null filter returns null rather than an empty list.
        List<Item> ret = null;
        if (!CollectionUtils.isEmpty(list) && f != null) {
            ret = new ArrayList<>();
            for (Item t : list) {
                if (t != null && t.getRelation() != null && t.getRelation().item != null && f.call(t.getRelation().item)) {
                    ret.add(t.getRelation().item);
                }
            }
        }
        return ret;
    }

    public static boolean containsItemId(List<Item> list, String key) {
        Item findedItem = findItemById(list, key);
        return findedItem != null;
    }

    public static float getCornerRadius(AsyncImageView imageView) {
        if (imageView == null) return 0;
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        if (hierarchy == null) return 0;

        if (hierarchy.getRoundingParams() == null) return 0;

        // Returns the first corner radius of the drawee rounding params, or 0 when the view,
        // hierarchy, rounding params or radii are missing.
        float[] radii = imageView.getHierarchy().getRoundingParams().getCornersRadii();
        if (radii == null || radii.length <= 0) return 0;


        return radii[0];
    }

    /**
     * Whether a vote-up of the item is recorded: LikeStateUtils.recordVoteUp keeps "1" under the
     * item's vote key in the vote preferences.
     */
    public static boolean isHotEventCached(Item item) {
        return item != null && "1".equals(com.tencent.news.ui.favorite.favor.likelist.sp.VoteSpHelper.getVotePrefs("sp_vote_up_down", Context.MODE_PRIVATE)
                .getString(com.tencent.news.ui.view.VoteStorage.buildItemKey(item), ""));
    }
}
