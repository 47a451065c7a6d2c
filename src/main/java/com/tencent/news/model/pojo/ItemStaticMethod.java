/*
 * Static helpers that read, classify and describe an Item while tolerating a null item: getters
 * fall back to an empty string, false or 0, and checks compare the article type, pic show type or
 * show type against fixed literals. Every method first asks PatchRedirectCenter for a redirector
 * keyed by 35708 and a per-method short index. When one is returned, the method passes its
 * arguments to it and returns its result instead of running its own body. Several helpers build on
 * each other: the audio and novel checks go through safeGetArticleType, getAudioFrom feeds
 * isXmlyAudio and getBossAudioSourceFrom, and the debug strings reuse safeGetTitle and safeGetId.
 * The class has no fields, so no state carries over between calls.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qmethod.pandoraex.monitor.BinderMonitor;

public class ItemStaticMethod {
    /**
     * Even the constructor consults the redirector, with index 1 and the new instance as argument;
     * otherwise it does nothing.
     */
    public ItemStaticMethod() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Copies the item by writing it into a freshly obtained Parcel and reading it back through
     * Item.CREATOR. A null item, or any exception along the way, gives null; an exception is also
     * logged.
     */
    public static Item deepCloneByParcel(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 25);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 25, item);
        }
        if (item == null) {
            return null;
        }
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            item.writeToParcel(parcel, 0);
            // Writing leaves the position at the end of the data, so it is rewound to 0 or
            // createFromParcel would read nothing useful.
            parcel.setDataPosition(0);
            Item clone = Item.CREATOR.createFromParcel(parcel);
            BinderMonitor.recycle(parcel);
            return clone;
        } catch (Exception e) {
            LogUtils.logError("Item", "deepCloneByParcel", e);
            // The parcel is still null if Parcel.obtain itself threw, so recycling is guarded.
            if (parcel != null) {
                BinderMonitor.recycle(parcel);
            }
            return null;
        }
    }

    public static boolean isVerticalUnfold(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 51);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 51, item);
        }
        // Compares the show type ignoring case; a null item gives false.
        return item != null && "vertical_unfold".equalsIgnoreCase(item.getShowType());
    }

    public static boolean isVerticalWebCell(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 52);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 52, item);
        }
        if (item == null) {
            return false;
        }
        // The article type is trimmed before the comparison, so " 2999 " matches too. The empty
        // check comes first so that trim is never called on a null type, and an item whose
        // isShowWebCell is true is excluded even when the type matches.
        return !StringUtil.isEmpty(item.getArticleType()) && TextUtils.equals("2999", item.getArticleType().trim()) && !item.isShowWebCell();
    }

    public static int getHashCode(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 53);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 53, item);
        }
        // A null item maps to 0, so it cannot be told apart from an item whose own hashCode is 0.
        return item == null ? 0 : item.hashCode();
    }

    public static boolean isSpecialV2(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 50);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 50, item);
        }
        // Either "120" or "121" qualifies, compared ignoring case.
        return item != null && ("120".equalsIgnoreCase(item.getArticletype()) || "121".equalsIgnoreCase(item.getArticletype()));
    }

    public static boolean isDividerEmpty6(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 46);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 46, item);
        }
        // Each divider check compares the whole article type with one literal, ignoring case. It
        // is not a prefix test, so an item of type "articletype_divider_empty_6_bg_block" makes
        // this method false and only isDividerEmpty6BgBlock true.
        return item != null && "articletype_divider_empty_6".equalsIgnoreCase(item.getArticletype());
    }

    public static boolean isDividerEmpty6BgBlock(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 47);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 47, item);
        }
        return item != null && "articletype_divider_empty_6_bg_block".equalsIgnoreCase(item.getArticletype());
    }

    public static boolean isDividerEmpty8(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 48);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 48, item);
        }
        return item != null && "articletype_divider_empty_8".equalsIgnoreCase(item.getArticletype());
    }

    public static boolean isDynamicDividerEmpty(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 49);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 49, item);
        }
        return item != null && "articletype_divider_dynamic".equalsIgnoreCase(item.getArticletype());
    }

    public static void safePutExtra(@Nullable Item item, Pair<String, Object> pair) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, item, pair);
            return;
        }
        // A null item makes this a no-op; otherwise the key is pair.first and the value is
        // pair.second.
        if (item == null) {
            return;
        }
        item.putExtraData(pair.first, pair.second);
    }

    public static String safeGetArticleType(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, item);
        }
        // The same pattern runs through the safeGet getters below: "" only for a null item,
        // otherwise the getter's value returned unchanged, without the null-to-empty step that
        // safeGetTitle adds.
        return item != null ? item.getArticletype() : "";
    }

    public static String safeGetId(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, item);
        }
        return item != null ? item.getId() : "";
    }

    public static String safeGetUrl(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21, item);
        }
        return item != null ? item.getUrl() : "";
    }

    public static String safeGetTransparam(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, item);
        }
        return item != null ? item.getTransparam() : "";
    }

    public static String safeGetChannelId(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, item);
        }
        return item != null ? item.getChlid() : "";
    }

    @NonNull
    public static String safeGetTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, item);
        }
        // nullToEmpty turns a null title into "", which keeps the NonNull promise; the
        // debug-string methods rely on it when they call title.length().
        return item != null ? StringUtil.nullToEmpty(item.getTitle()) : "";
    }

    public static String safeGetAlgInfo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 42);
        if (redirector != null) {
            return (String) redirector.redirect((short) 42, item);
        }
        if (item != null) {
            return item.getAlginfo();
        }
        return "";
    }

    @Nullable
    public static String getForwardChlid(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 41);
        if (redirector != null) {
            return (String) redirector.redirect((short) 41, item);
        }
        // Gives "" when the item or its news module is missing; otherwise it gives the module's
        // forwardChlid field as stored.
        return (item == null || item.getNewsModule() == null) ? "" : item.getNewsModule().forwardChlid;
    }

    @Nullable
    public static Comment getFirstHotComment(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 4);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 4, item);
        }
        // Reads index 0 of the comment list through CollectionUtils.safeGet rather than a direct
        // get; a null item gives null.
        return item == null ? null : CollectionUtils.safeGet(item.getCommentItem(), 0);
    }

    public static String getExposureKey(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 40);
        if (redirector != null) {
            return (String) redirector.redirect((short) 40, item);
        }
        if (item == null) {
            return "";
        }
        // Joins eight parts with "_" in a fixed order: id, article type, extra article type, pic
        // show type, the ContextInfoHolder key, seq_no, reason info and alg_version. For example
        // "a1", "0", "e", 3, "k", "5", "r", "v" give "a1_0_e_3_k_5_r_v". Reordering the parts
        // changes every key produced.
        return StringUtil.join("_", item.getId(), item.getArticletype(), item.getExtraArticleType(), String.valueOf(item.getPicShowType()), ContextInfoHolder.getExposureKey(item), item.getSeq_no(), item.getReasonInfo(), item.getAlg_version());
    }

    public static String getPageJumpType(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 37);
        if (redirector != null) {
            return (String) redirector.redirect((short) 37, item);
        }
        if (item == null) {
            return "";
        }
        return item.getPageJumpType();
    }

    public static String getIdWithoutVer(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, item);
        }
        // The id comes from transIdToNolimt, not from getId.
        return item != null ? item.transIdToNolimt() : "";
    }

    public static boolean isAudioArticle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 30);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 30, str);
        }
        // Matching is exact and case-sensitive; equals is called on the literal, so a null string
        // gives false.
        return "706".equals(str) || "7061".equals(str);
    }

    public static boolean isAudioArticle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 27);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 27, item);
        }
        // A null item becomes "" through safeGetArticleType, which matches neither literal, so the
        // result is false.
        return isAudioArticle(safeGetArticleType(item));
    }

    public static boolean isNovelArticle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 28);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 28, item);
        }
        // Exact match on "222"; a null item falls through to "" and gives false.
        return "222".equals(safeGetArticleType(item));
    }

    public static boolean isNormalAudioArticle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 29);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 29, item);
        }
        // isNormalAudioArticle and isAlbumAudioArticle split the two types accepted by
        // isAudioArticle, "706" and "7061".
        return "706".equals(safeGetArticleType(item));
    }

    public static boolean isAlbumAudioArticle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, item);
        }
        return "7061".equals(safeGetArticleType(item));
    }

    public static long getVoiceDuration(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 17);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 17, item);
        }
        // Gives 0 when the item or its radio info is missing; otherwise voice_timelen, returned as
        // a long.
        if (item == null || item.getPlayingRadioInfo_2() == null) {
            return 0L;
        }
        return item.getPlayingRadioInfo_2().voice_timelen;
    }

    public static String getVoiceId(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, item);
        }
        // An empty voice_id falls back to the item id, but missing radio info gives "" rather than
        // the id.
        return (item == null || item.getPlayingRadioInfo_2() == null) ? "" : StringUtil.defaultIfEmpty(item.getPlayingRadioInfo_2().voice_id, item.getId());
    }

    public static String getArticleUniqueId(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, item);
        }
        return item != null ? item.getArticleUniqueId() : "";
    }

    public static boolean isBelong2SameHotTraceGroup(Item item, Item item2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, item, item2);
        }
        // Both items must be non-null and use the indent hot-trace style before the groups are
        // compared. isSameHotTraceGroup calls methods on both items without checking them, so
        // these checks must come first.
        return (item == null || item2 == null || !item.isIndentHotTraceStyle() || !item2.isIndentHotTraceStyle() || !isSameHotTraceGroup(item, item2)) ? false : true;
    }

    public static boolean isSameHotTraceGroup(Item item, Item item2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, item, item2);
        }
        // When neither item has a trace pub time per ItemClassifier, the raw getTracePubTime
        // strings are compared ignoring case, except that two empty values count as different
        // groups. Otherwise, even if only one item has a time, both formatted texts must be equal
        // and non-empty. For example, raw "" and "" give false, while "10:00" and "10:00" give
        // true.
        return (!ItemClassifier.hasTracePubTime(item) && !ItemClassifier.hasTracePubTime(item2)) ? StringUtil.isEmpty(item.getTracePubTime()) && StringUtil.isEmpty(item2.getTracePubTime()) ? false : StringUtil.isSameIgnoreCase(item.getTracePubTime(), item2.getTracePubTime()) : StringUtil.isEqualNonEmpty(ItemClassifier.getTracePubTimeText(item), ItemClassifier.getTracePubTimeText(item2));
    }

    public static boolean isChoiceModuleType(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, str);
        }
        // Accepts five literals: "525", "528" and "531" are the ones isHotSpotNews(String)
        // accepts, and "532" is the type isChannelChoiceArticle checks.
        return "528".equals(str) || "525".equals(str) || "531".equals(str) || "532".equals(str) || "562".equals(str);
    }

    public static boolean isXmlyAudio(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 33);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 33, item);
        }
        // getAudioFrom returns null for non-audio items, so only audio items whose source is "1"
        // pass.
        return "1".equals(getAudioFrom(item));
    }

    public static boolean isChannelChoiceArticle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, item);
        }
        // Compared ignoring case, like isRelatedReadingPlaceHolderModule below with "507".
        return item != null && "532".equalsIgnoreCase(item.getArticletype());
    }

    public static boolean isRelatedReadingPlaceHolderModule(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, item);
        }
        return item != null && "507".equalsIgnoreCase(item.getArticletype());
    }

    public static int getCommentOrPushCommentCount(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, item);
        }
        int count = 0;
        if (item == null) {
            return 0;
        }
        // A comment number that cannot be parsed leaves count at 0, and Integer.parseInt throws
        // NumberFormatException for null as well. For example "12" gives 12 and "abc" gives 0.
        String commentNum = item.getCommentNum();
        try {
            count = Integer.parseInt(commentNum);
        } catch (NumberFormatException ignored) {
        }
        return count;
    }

    public static boolean isTLRelateSpecialTopicItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, item);
        }
        // Decided by pic show type alone, here 77; isHotSpotV9 works the same way with 122.
        return item != null && item.getPicShowType() == 77;
    }

    public static int getVideoCommentNum(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, item);
        }
        if (item != null) {
            // Gives the same number as getCommentOrPushCommentCount, through parseIntOrDefault
            // with a default of 0.
            return StringUtil.parseIntOrDefault(item.getCommentNum(), 0);
        }
        return 0;
    }

    public static void setVideoCommentNum(int i, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 12);
        if (redirector != null) {
            // The count comes first in the argument order; the redirector receives it boxed inside
            // an Object array together with the item.
            redirector.redirect((short) 12, new Object[]{Integer.valueOf(i), item});
            return;
        }
        if (item != null) {
            item.setCommentNum(i);
        }
    }

    public static String getAudioFrom(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 32);
        if (redirector != null) {
            return (String) redirector.redirect((short) 32, item);
        }
        // Stays null (not "") when the item is not audio, including a null item, because
        // isAudioArticle(null) is false. Inside the branch the item is therefore known to be
        // non-null.
        String voiceFrom = null;
        if (isAudioArticle(item)) {
            if (item.getSummaryRadioInfo() != null) {
                voiceFrom = item.getSummaryRadioInfo().voice_from;
            }
            // The summary radio info's voice_from wins; the full-text one is used only when the
            // first is missing or empty.
            if (TextUtils.isEmpty(voiceFrom) && item.getFulltextRadioInfo() != null) {
                voiceFrom = item.getFulltextRadioInfo().voice_from;
            }
        }
        return voiceFrom;
    }

    public static String getForbidOriginalLink(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 57);
        if (redirector != null) {
            return (String) redirector.redirect((short) 57, item);
        }
        // nullToEmpty keeps the result non-null, so forbidOriginalLink can compare it directly.
        return item != null ? StringUtil.nullToEmpty(item.getForbidOriginalLink()) : "";
    }

    public static boolean forbidOriginalLink(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 38);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 38, item);
        }
        // Only the exact value "1" forbids the link; "", "0" or anything else gives false.
        return "1".equals(getForbidOriginalLink(item));
    }

    public static boolean isPickListNews(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, item);
        }
        // Exact, case-sensitive match on "536".
        return item != null && "536".equals(item.getArticletype());
    }

    public static boolean isHotSpotV9(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 39);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 39, item);
        }
        return item != null && item.getPicShowType() == 122;
    }

    public static boolean isHotSpotNews(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, item);
        }
        // Delegates to the String overload; a null item gives false.
        return item != null && isHotSpotNews(item.getArticletype());
    }

    public static boolean isVideoShowTypeSquare(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 43);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 43, item);
        }
        if (item == null) {
            return false;
        }
        // Square when the local vertical flag is 1 or the nested video's showType is 1. Each level
        // of getVideoChannel().getVideo() is null-checked before showType is read.
        return item.getIsVerticalVideoLocal() == 1 || (item.getVideoChannel() != null && item.getVideoChannel().getVideo() != null && item.getVideoChannel().getVideo().showType == 1);
    }

    public static boolean isBlackBorderVideo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 44);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 44, item);
        }
        // True only when the whole chain down to the video exists and reports a black border.
        return (item == null || item.getVideoChannel() == null || item.getVideoChannel().getVideo() == null || !item.getVideoChannel().getVideo().isBlackBorder()) ? false : true;
    }

    public static boolean disableRepostTabStatic(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 45);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 45, item);
        }
        return item != null && item.isDisableRepostTab();
    }

    public static boolean isHotSpotNews(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, str);
        }
        // These three literals are a subset of the ones isChoiceModuleType accepts.
        return "525".equals(str) || "531".equals(str) || "528".equals(str);
    }

    public static boolean needShowMediaContent(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 26);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 26, item);
        }
        // Needs a card and a media-content count above 0; a count of 0 or below gives false.
        return (item == null || item.getCard() == null || item.getHasMediaContent() <= 0) ? false : true;
    }

    public static String getDebugStr(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 36);
        if (redirector != null) {
            return (String) redirector.redirect((short) 36, item);
        }
        // Everything here is produced by ItemClassifier.getDebugInfo, called with true.
        return ItemClassifier.getDebugInfo(item, true);
    }

    public static String getVideoSimpleDebugStr(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 35);
        if (redirector != null) {
            return (String) redirector.redirect((short) 35, item);
        }
        if (item == null) {
            return "null";
        }
        String title = safeGetTitle(item);
        // Titles longer than 25 characters keep their first 25 and gain "...", so a 30-character
        // title becomes 28 characters.
        if (title.length() > 25) {
            title = title.substring(0, 25) + "...";
        }
        // The output format is "[id|title|vid]"; getSimpleDebugStr below uses the same format
        // without the vid.
        return "[" + safeGetId(item) + "|" + title + "|" + item.getVideoVid() + "]";
    }

    public static String getSimpleDebugStr(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 34);
        if (redirector != null) {
            return (String) redirector.redirect((short) 34, item);
        }
        if (item == null) {
            // A null item yields the literal text "null" rather than an empty string.
            return "null";
        }
        String title = safeGetTitle(item);
        if (title.length() > 25) {
            title = title.substring(0, 25) + "...";
        }
        return "[" + safeGetId(item) + "|" + title + "]";
    }

    public static String getBossAudioSourceFrom(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 55);
        if (redirector != null) {
            return (String) redirector.redirect((short) 55, item);
        }
        String audioFrom = getAudioFrom(item);
        // Maps "1" to "xmly" and "0" to "changting"; any other value passes through unchanged,
        // including null for non-audio items.
        if ("1".equals(audioFrom)) {
            audioFrom = "xmly";
        } else if ("0".equals(audioFrom)) {
            audioFrom = "changting";
        }
        return audioFrom;
    }

    public static String getBossAudioCategory(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35708, (short) 56);
        if (redirector != null) {
            return (String) redirector.redirect((short) 56, item);
        }
        RadioAlbum radioAlbum;
        if (item == null) {
            return "";
        }
        // Only a "7061" item that has a belonging album gives a radioAlbum; every other item
        // leaves it null.
        if (isAlbumAudioArticle(item) && item.getAudioBelongAlbum() != null) {
            radioAlbum = item.getAudioBelongAlbum().getRadio_album();
        } else {
            radioAlbum = null;
        }
        // The checks run in order: album category name, then "小说" for type "222", then "图文" for
        // type "706" or a normal news item, otherwise "". A "7061" item without a category name is
        // not "706", so only isNormalNewsItem can still give it "图文".
        if (radioAlbum != null && !StringUtil.isEmpty(radioAlbum.category_name)) {
            return radioAlbum.category_name;
        }
        if (isNovelArticle(item)) {
            return "小说";
        }
        if (isNormalAudioArticle(item) || item.isNormalNewsItem()) {
            return "图文";
        }
        return "";
    }
}
