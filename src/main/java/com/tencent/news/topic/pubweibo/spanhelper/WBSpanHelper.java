/*
 * Builds and reads rich post text in an Android Editable, where topics, hot events, tags, users,
 * at-mentions and images each appear as a SpannableString with a helper object spanning its whole
 * length. The make* factories create those strings, and the insert* methods put them at a caret
 * position and return the new caret. buildEditable and buildTagAndExt convert between an Editable
 * and a stored form: text with <!--id_n--> placeholders plus a map from each placeholder key to
 * that span's data. getSortedSpans orders spans by start offset, which the first-span queries and
 * serialization depend on. Each method first asks PatchRedirectCenter for a redirector keyed by a
 * class number and method index, and if one is returned, hands the call and its result to it
 * instead of running its own body.
 */
package com.tencent.news.topic.pubweibo.spanhelper;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.pubweibo.spanhelper.CurrentWBImageItem;
import com.tencent.news.pubweibo.spanhelper.WBAtUserItem;
import com.tencent.news.pubweibo.spanhelper.WBEventItem;
import com.tencent.news.pubweibo.spanhelper.WBImageItem;
import com.tencent.news.pubweibo.spanhelper.WBTagItem;
import com.tencent.news.pubweibo.spanhelper.WBTagItemKt;
import com.tencent.news.pubweibo.spanhelper.WBTopicItem;
import com.tencent.news.pubweibo.spanhelper.WBUserItem;
import com.tencent.news.topic.pubweibo.utils.FakeTagParser;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Has no fields, so every static method works only on its arguments and the Editable it is given.
 */
public class WBSpanHelper {
    /**
     * Puts an at-mention span for guestInfo at position, either inserting it or replacing
     * replaceLen characters after position (or, with replaceFront, before it), and returns
     * position plus the net change in length. Only the replace path is inside the try, so an
     * exception from insert reaches the caller.
     */
    public static int insertAtUser(Editable editable, GuestInfo guestInfo, int position, int replaceLen, boolean replaceFront) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 22);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 22, (Object) editable, (Object) guestInfo, position, replaceLen, Boolean.valueOf(replaceFront))).intValue();
        }
        if (editable == null || guestInfo == null) {
            return position;
        }
        // The span is built with no context, item or channel; makeAtUserSpan returns non-null here
        // because the user item it receives is non-null.
        SpannableString span = makeAtUserSpan(null, null, "", false, new WBAtUserItem(guestInfo));
        int i = 0;
        if (replaceLen > 0) {
            int st = position;
            int end = position + replaceLen;
            if (replaceFront) {
                st = position - replaceLen;
                end = position;
            }
            try {
                editable.replace(st, end, span);
                // Example with replaceFront: position 10, replaceLen 3, span length 6 gives st 7
                // and end 10, the span covers 7..13, and i = 3, so 13 is returned, just past the
                // span.
                i = StringUtil.safeLength(span) - replaceLen;
            } catch (Exception e) {
                return position;
            }
        } else {
            editable.insert(position, span);
            i = StringUtil.safeLength(span);
        }
        return position + i;
    }

    /**
     * Returns the character length of the event span that starts earliest, or 0 when the editable
     * is null or holds no EventSpanItem spans.
     */
    public static int getFirstEventLength(Editable editable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 30);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 30, (Object) editable)).intValue();
        }
        if (editable == null) {
            return 0;
        }
        // Only EventSpanItem spans match here, so event spans built by makeEventItemSpan as plain
        // EventSpanHelper objects are not counted.
        EventSpanItem[] spans = editable.getSpans(0, editable.length(), EventSpanItem.class);
        List<SpanProvider> sortedSpans = getSortedSpans(editable, spans);
        if (CollectionUtils.isEmpty(sortedSpans)) {
            return 0;
        }
        int start = editable.getSpanStart(sortedSpans.get(0));
        int end = editable.getSpanEnd(sortedSpans.get(0));
        return end - start;
    }

    /**
     * Builds a hot-event span and places it through insertSequence, returning position unchanged
     * when the editable or event is null.
     */
    public static int insertEvent(Editable editable, HotEvent event, int position, int replaceLen, boolean replaceFront) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 8);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 8, (Object) editable, (Object) event, position, replaceLen, Boolean.valueOf(replaceFront))).intValue() : (editable == null || event == null) ? position : insertSequence(editable, makeHotEventSpan(event), position, replaceLen, replaceFront);
    }

    /**
     * Returns the start offset of the earliest user span, falling back to the last index when
     * there is none or its start is outside the text. Example: length 20 and a user span at 12
     * gives 12; no user spans gives 19. insertCurrentImage relies on this fallback.
     */
    public static int getFirstUserStart(Editable editable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 31);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 31, (Object) editable)).intValue();
        }
        if (editable == null) {
            return 0;
        }
        // For an empty editable this fallback is -1.
        int defaultStart = editable.length() - 1;
        UserSpanHelper[] spans = editable.getSpans(0, editable.length(), UserSpanHelper.class);
        List<SpanProvider> sortedSpans = getSortedSpans(editable, spans);
        if (!CollectionUtils.isEmpty(sortedSpans)) {
            int start = editable.getSpanStart(sortedSpans.get(0));
            if (start >= 0 && start < editable.length()) {
                defaultStart = start;
            }
        }
        return defaultStart;
    }

    /**
     * Builds a tag span from tag and places it through insertSequence, with the same position
     * rules and return value.
     */
    public static int insertTag(Editable editable, TagInfoItem tag, int position, int replaceLen, boolean replaceFront) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 9);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 9, (Object) editable, (Object) tag, position, replaceLen, Boolean.valueOf(replaceFront))).intValue();
        }
        if (editable == null || tag == null) {
            return position;
        }
        CharSequence span = makeTagSpan(tag);
        return insertSequence(editable, span, position, replaceLen, replaceFront);
    }

    /**
     * Same approach as getFirstEventLength, but for TopicSpanItem spans only; topic spans built by
     * makeTopicItemSpan are plain TopicSpanHelper objects and are not matched.
     */
    public static int getFirstTopicLength(Editable editable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 29);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 29, (Object) editable)).intValue();
        }
        if (editable == null) {
            return 0;
        }
        TopicSpanItem[] spans = editable.getSpans(0, editable.length(), TopicSpanItem.class);
        List<SpanProvider> sortedSpans = getSortedSpans(editable, spans);
        if (CollectionUtils.isEmpty(sortedSpans)) {
            return 0;
        }
        int start = editable.getSpanStart(sortedSpans.get(0));
        int end = editable.getSpanEnd(sortedSpans.get(0));
        return end - start;
    }

    /**
     * Builds a topic span with makeTopicSpan and places it through insertSequence, returning
     * position unchanged when the editable or topic is null.
     */
    public static int insertTopic(Editable editable, TopicItem topic, int position, int replaceLen, boolean replaceFront) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 7);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 7, (Object) editable, (Object) topic, position, replaceLen, Boolean.valueOf(replaceFront))).intValue();
        }
        if (editable == null || topic == null) {
            return position;
        }
        CharSequence span = makeTopicSpan(topic);
        return insertSequence(editable, span, position, replaceLen, replaceFront);
    }

    /**
     * Returns the user's text as built by PlainUserSpanHelper without attaching the helper as a
     * span, unlike makeUserItemSpan, so getSpans cannot find it afterwards. Returns null for a
     * null user.
     */
    public static CharSequence getUserText(Context context, Item item, String channel, boolean isGallery, GuestInfo userItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 19);
        return iPatchRedirector != null ? (CharSequence) iPatchRedirector.redirect((short) 19, (Object) context, (Object) item, (Object) channel, Boolean.valueOf(isGallery), (Object) userItem) : userItem != null ? new PlainUserSpanHelper(context, item, channel, isGallery, new WBUserItem(userItem)).buildSpannable() : null;
    }

    /**
     * Each make* factory follows the same steps: the helper builds the visible text, then the
     * helper itself is set as a span over the whole string. That lets getSpans find it later. Flag
     * 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge stays outside the span.
     */
    public static SpannableString makeAtUserSpan(Context context, Item item, String channel, boolean isGallery, WBAtUserItem userItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 18);
        if (iPatchRedirector != null) {
            return (SpannableString) iPatchRedirector.redirect((short) 18, (Object) context, (Object) item, (Object) channel, Boolean.valueOf(isGallery), (Object) userItem);
        }
        SpannableString span = null;
        if (userItem != null) {
            AtUserSpanHelper helper = new AtUserSpanHelper(context, item, channel, isGallery, userItem);
            span = new SpannableString(helper.buildSpan());
            span.setSpan(helper, 0, span.length(), 33);
        }
        return span;
    }

    /**
     * Produces a UserSpanHelper span, the type that getFirstUserStart looks for and that makes
     * buildTagAndExt stop collecting input content.
     */
    public static SpannableString makeUserItemSpan(Context context, Item item, String channel, boolean isGallery, WBUserItem userItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 17);
        if (iPatchRedirector != null) {
            return (SpannableString) iPatchRedirector.redirect((short) 17, (Object) context, (Object) item, (Object) channel, Boolean.valueOf(isGallery), (Object) userItem);
        }
        SpannableString span = null;
        if (userItem != null) {
            UserSpanHelper helper = new UserSpanHelper(context, item, channel, isGallery, userItem);
            span = new SpannableString(helper.buildSpannable());
            span.setSpan(helper, 0, span.length(), 33);
        }
        return span;
    }

    /**
     * Unlike the other factories, returns an empty string rather than null when the image is null
     * or has neither a gif nor a static url. In buildEditable such a placeholder is therefore
     * replaced by nothing.
     */
    public static SpannableString makeImageItemSpan(Context context, Item item, String channel, boolean isGallery, WBImageItem image) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 15);
        if (iPatchRedirector != null) {
            return (SpannableString) iPatchRedirector.redirect((short) 15, (Object) context, (Object) item, (Object) channel, Boolean.valueOf(isGallery), (Object) image);
        }
        if (image == null || (StringUtil.isEmpty(image.gifUrl) && StringUtil.isEmpty(image.url))) {
            return new SpannableString("");
        }
        ImageSpanHelper helper = new ImageSpanHelper(context, item, channel, isGallery, image);
        SpannableString span = new SpannableString(helper.buildSpannable());
        span.setSpan(helper, 0, span.length(), 33);
        return span;
    }

    /**
     * Wraps a CurrentImageSpanItem, a kind of ImageSpanHelper, for the image that
     * insertCurrentImage adds to the text.
     */
    public static SpannableString makeCurrentImageSpan(CurrentWBImageItem image) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 14);
        if (iPatchRedirector != null) {
            return (SpannableString) iPatchRedirector.redirect((short) 14, (Object) image);
        }
        SpannableString span = null;
        if (image != null) {
            ImageSpanHelper helper = new CurrentImageSpanItem(image);
            span = new SpannableString(helper.buildSpannable());
            span.setSpan(helper, 0, span.length(), 33);
        }
        return span;
    }

    /**
     * Uses EventSpanItem, so the result is found by getFirstEventLength, while makeEventItemSpan
     * creates plain EventSpanHelper objects.
     */
    public static SpannableString makeHotEventSpan(HotEvent hotEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 4);
        if (iPatchRedirector != null) {
            return (SpannableString) iPatchRedirector.redirect((short) 4, (Object) hotEvent);
        }
        SpannableString span = null;
        if (hotEvent != null) {
            EventSpanHelper helper = new EventSpanItem(new WBEventItem(hotEvent));
            span = new SpannableString(helper.buildSpan());
            span.setSpan(helper, 0, span.length(), 33);
        }
        return span;
    }

    /**
     * Converts the TagInfoItem to a WBTagItem and wraps it in a WBTagSpan; makeTagItemSpan uses
     * the base BaseWBTagSpan instead.
     */
    public static SpannableString makeTagSpan(TagInfoItem tag) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 5);
        if (iPatchRedirector != null) {
            return (SpannableString) iPatchRedirector.redirect((short) 5, (Object) tag);
        }
        SpannableString span = null;
        if (tag != null) {
            BaseWBTagSpan helper = new WBTagSpan(WBTagItemKt.toWBTagItem(tag));
            span = new SpannableString(helper.buildSpannable());
            span.setSpan(helper, 0, span.length(), 33);
        }
        return span;
    }

    /**
     * Uses TopicSpanItem, the only topic type matched by getFirstTopicLength and removeTopicSpans;
     * countTopicSpans matches every TopicSpanHelper, including this subclass.
     */
    public static SpannableString makeTopicSpan(TopicItem topic) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 3);
        if (iPatchRedirector != null) {
            return (SpannableString) iPatchRedirector.redirect((short) 3, (Object) topic);
        }
        SpannableString span = null;
        if (topic != null) {
            TopicSpanHelper helper = new TopicSpanItem(new WBTopicItem(topic));
            span = new SpannableString(helper.buildSpannable());
            span.setSpan(helper, 0, span.length(), 33);
        }
        return span;
    }

    /**
     * Context-bearing variant used when spans are rebuilt from stored data through
     * makeSpanForItem; returns null for a null event item.
     */
    public static SpannableString makeEventItemSpan(Context context, Item item, String channel, boolean isGallery, WBEventItem eventItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 11);
        if (iPatchRedirector != null) {
            return (SpannableString) iPatchRedirector.redirect((short) 11, (Object) context, (Object) item, (Object) channel, Boolean.valueOf(isGallery), (Object) eventItem);
        }
        SpannableString span = null;
        if (eventItem != null) {
            EventSpanHelper helper = new EventSpanHelper(context, item, channel, isGallery, eventItem);
            span = new SpannableString(helper.buildSpan());
            span.setSpan(helper, 0, span.length(), 33);
        }
        return span;
    }

    /**
     * Context-bearing tag variant reached through makeSpanForItem; returns null for a null tag
     * item.
     */
    public static SpannableString makeTagItemSpan(Context context, Item item, String channel, boolean isGallery, WBTagItem tagItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 12);
        if (iPatchRedirector != null) {
            return (SpannableString) iPatchRedirector.redirect((short) 12, (Object) context, (Object) item, (Object) channel, Boolean.valueOf(isGallery), (Object) tagItem);
        }
        SpannableString span = null;
        if (tagItem != null) {
            BaseWBTagSpan helper = new BaseWBTagSpan(context, item, channel, isGallery, tagItem);
            span = new SpannableString(helper.buildSpannable());
            span.setSpan(helper, 0, span.length(), 33);
        }
        return span;
    }

    /**
     * Builds a plain TopicSpanHelper with the given context; insertTopicHead also uses it, so
     * those topic spans are counted by countTopicSpans but not by getFirstTopicLength or
     * removeTopicSpans.
     */
    public static SpannableString makeTopicItemSpan(Context context, Item item, String channel, boolean isGallery, WBTopicItem topicItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 10);
        if (iPatchRedirector != null) {
            return (SpannableString) iPatchRedirector.redirect((short) 10, (Object) context, (Object) item, (Object) channel, Boolean.valueOf(isGallery), (Object) topicItem);
        }
        SpannableString span = null;
        if (topicItem != null) {
            TopicSpanHelper helper = new TopicSpanHelper(context, item, channel, isGallery, topicItem);
            span = new SpannableString(helper.buildSpannable());
            span.setSpan(helper, 0, span.length(), 33);
        }
        return span;
    }

    /**
     * Chooses a factory by the runtime type of data. With forPreview, topics and events become
     * empty strings, so their placeholders disappear from the preview. Any other type yields null,
     * and buildEditable then leaves that placeholder text as it is.
     */
    public static SpannableString makeSpanForItem(Context context, Item item, String channel, boolean isGallery, Object data, boolean forPreview) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 23);
        if (iPatchRedirector != null) {
            return (SpannableString) iPatchRedirector.redirect((short) 23, (Object) context, (Object) item, (Object) channel, Boolean.valueOf(isGallery), data, Boolean.valueOf(forPreview));
        }
        SpannableString span = null;
        if (data instanceof WBTopicItem) {
            span = forPreview ? new SpannableString("") : makeTopicItemSpan(context, item, channel, isGallery, (WBTopicItem) data);
        } else if (data instanceof WBImageItem) {
            span = makeImageItemSpan(context, item, channel, isGallery, (WBImageItem) data);
        } else if (data instanceof WBUserItem) {
            span = makeUserItemSpan(context, item, channel, isGallery, (WBUserItem) data);
        } else if (data instanceof WBAtUserItem) {
            span = makeAtUserSpan(context, item, channel, isGallery, (WBAtUserItem) data);
        } else if (data instanceof WBEventItem) {
            span = forPreview ? new SpannableString("") : makeEventItemSpan(context, item, channel, isGallery, (WBEventItem) data);
        } else if (data instanceof WBTagItem) {
            span = makeTagItemSpan(context, item, channel, isGallery, (WBTagItem) data);
        }
        return span;
    }

    public static void insertCurrentImage(Editable editable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 24);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 24, (Object) editable);
            return;
        }
        if (editable != null) {
            // the current image goes in front of the first user span, otherwise at the end
            int start = getFirstUserStart(editable);
            // Example: length 10 with no user span gives start 9, and 10 < 10 fails, so the image
            // is appended. A user span at 4 gives 5 < 10, so the image goes in at 4. A user span
            // starting on the last character also leads to appending.
            if (start + 1 < editable.length()) {
                editable.insert(start, makeCurrentImageSpan(new CurrentWBImageItem()));
            } else {
                editable.append(makeCurrentImageSpan(new CurrentWBImageItem()));
            }
        }
    }

    /**
     * Collects topics in text order by rebuilding the item's stored tag text and extension map
     * into an Editable and serializing it back. Returns an empty list for a null item or when
     * parsing yields no editable.
     */
    public static List<WBTopicItem> getTopicItems(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 37);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 37, (Object) item);
        }
        List<WBTopicItem> topicItems = new ArrayList<>();
        if (item == null) {
            return topicItems;
        }
        Editable editable = parseEditable(item.getWeibo_tag(), item.getWeibo_tag_ext());
        TagAndExt tagAndExt = buildTagAndExt(editable);
        if (tagAndExt != null) {
            topicItems.addAll(tagAndExt.listTopic);
        }
        return topicItems;
    }

    /**
     * Stored form of an Editable. fakeTagStr is the text with one <!--id_n--> placeholder per
     * span, and fakeTagExt maps each placeholder key to that span's data. inputContentStr is the
     * plain text outside spans up to the first user span. listTopic holds the topic items and
     * publishItems holds every span's data, both in text order.
     */
    public static class TagAndExt implements Serializable {
        public String fakeTagStr;
        public HashMap<String, Object> fakeTagExt;
        /**
         * Holds no placeholders, only the text between spans, and nothing after the first user
         * span.
         */
        public String inputContentStr;
        public List<WBTopicItem> listTopic;
        public List<Object> publishItems;

        public TagAndExt(String fakeTagStr, HashMap<String, Object> fakeTagExt, String inputContentStr, List<WBTopicItem> listTopic) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19569, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this, fakeTagStr, fakeTagExt, inputContentStr, listTopic);
                return;
            }
            this.fakeTagStr = fakeTagStr;
            this.fakeTagExt = fakeTagExt;
            this.inputContentStr = inputContentStr;
            this.listTopic = listTopic;
        }

        /**
         * Kept separate from the constructor; buildTagAndExt calls it right after construction
         * with the data of every span in order.
         */
        public void setPublishItems(List<Object> publishItems) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19569, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, (Object) this, (Object) publishItems);
            } else {
                this.publishItems = publishItems;
            }
        }
    }

    /**
     * Puts a topic span at offset 0. The span comes from makeTopicItemSpan, so it is a plain
     * TopicSpanHelper.
     */
    public static void insertTopicHead(Editable editable, TopicItem topic) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, (Object) editable, (Object) topic);
        } else if (editable == null || topic == null) {
        } else {
            editable.insert(0, makeTopicItemSpan(null, null, "", false, new WBTopicItem(topic)));
        }
    }

    /**
     * Puts a UserSpanHelper span at offset 0. Afterwards getFirstUserStart returns 0, and
     * buildTagAndExt yields an empty inputContentStr because every later character follows a user
     * span.
     */
    public static void insertUserAtHead(Editable editable, GuestInfo userItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 20);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 20, (Object) editable, (Object) userItem);
        } else if (editable == null || userItem == null) {
        } else {
            editable.insert(0, makeUserItemSpan(null, null, "", false, new WBUserItem(userItem)));
        }
    }

    /**
     * Appends the image span at the end. It requires a non-empty url, although makeImageItemSpan
     * would also accept an image that has only a gif url.
     */
    public static void insertImage(Editable editable, Image image) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16, (Object) editable, (Object) image);
        } else if (editable == null || image == null || TextUtils.isEmpty(image.url)) {
        } else {
            editable.insert(editable.length(), makeImageItemSpan(null, null, "", false, new WBImageItem(image)));
        }
    }

    /**
     * General form used by the insert* methods. It returns position plus the net change in length,
     * and any exception from the edit, such as a range outside the text, returns position
     * unchanged.
     */
    public static int insertSequence(Editable editable, CharSequence span, int position, int replaceLen, boolean replaceFront) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 6);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 6, (Object) editable, (Object) span, position, replaceLen, Boolean.valueOf(replaceFront))).intValue();
        }
        if (editable == null || span == null) {
            return position;
        }
        try {
            int i = 0;
            if (replaceLen > 0) {
                // replaceFront replaces the text just before position instead of after it
                int st = position;
                int end = position + replaceLen;
                if (replaceFront) {
                    end = position;
                    st = position - replaceLen;
                }
                editable.replace(st, end, span);
                i = StringUtil.safeLength(span) - replaceLen;
            } else {
                editable.insert(position, span);
                // Example: position 5 and a 4-character span returns 9, the offset right after the
                // inserted span.
                i = StringUtil.safeLength(span);
            }
            return position + i;
        } catch (Exception e) {
            return position;
        }
    }

    /**
     * Deletes the text of every TopicSpanItem span as well as the span. Start and end are read
     * before removeSpan because a detached span reports -1. They are read again for each span, so
     * earlier deletions do not leave stale offsets.
     */
    public static void removeTopicSpans(Editable editable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) editable);
        } else if (editable == null) {
        } else {
            TopicSpanItem[] spans = editable.getSpans(0, editable.length(), TopicSpanItem.class);
            if (CollectionUtils.isEmptyArray(spans)) {
                return;
            }
            for (TopicSpanItem span : spans) {
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);
                editable.removeSpan(span);
                editable.replace(start, end, "");
            }
        }
    }

    /**
     * Counts every TopicSpanHelper span, including TopicSpanItem ones, and returns 0 for a null
     * editable.
     */
    @UiThread
    public static int countTopicSpans(Editable editable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 27);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 27, (Object) editable)).intValue() : editable != null ? CollectionUtils.arrayLength(editable.getSpans(0, editable.length(), TopicSpanHelper.class)) : 0;
    }

    /**
     * Joins the tpid of each non-null item with a non-empty tpid, in list order, using commas.
     * Example: tpids "a", "" and "b" give "a,b". An empty list, or one without usable ids, gives
     * "".
     */
    public static String joinTopicIds(List<WBTopicItem> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 28);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 28, (Object) list);
        }
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }
        List<WBTopicItem> topics = new ArrayList<>();
        topics.addAll(list);
        StringBuilder sb = new StringBuilder();
        Iterator<WBTopicItem> it = topics.iterator();
        while (it.hasNext()) {
            WBTopicItem item = it.next();
            if (item != null && !StringUtil.isEmpty(item.tpid)) {
                sb.append(item.tpid);
                sb.append(",");
            }
        }
        if (StringUtil.isEmpty(sb)) {
            return "";
        }
        // Cuts the trailing comma that the loop leaves after the last id.
        return sb.toString().substring(0, sb.length() - 1);
    }

    /**
     * Reverse of buildTagAndExt. It starts from tagStr as plain text and replaces each placeholder
     * whose key is in the parsed map with the span made from that key's data. Returns null for
     * empty tagStr, and returns the unchanged text when the map is empty.
     */
    public static Editable buildEditable(Context context, Item item, String channel, boolean isGallery, String tagStr, HashMap<String, Object> fakeTagExt, boolean forPreview) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 36);
        if (iPatchRedirector != null) {
            return (Editable) iPatchRedirector.redirect((short) 36, context, item, channel, Boolean.valueOf(isGallery), tagStr, fakeTagExt, Boolean.valueOf(forPreview));
        }
        if (TextUtils.isEmpty(tagStr)) {
            return null;
        }
        HashMap<String, Object> ext = FakeTagParser.parseTags(fakeTagExt);
        Editable editable = Editable.Factory.getInstance().newEditable(tagStr);
        if (CollectionUtils.isEmptyMap(ext)) {
            return editable;
        }
        // each placeholder <!--key--> in the text is replaced by the span built from its data
        for (Map.Entry<String, Object> entry : ext.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Placeholder keys have the form id_n as written by buildTagAndExt; the locale has no
            // effect on a %s argument.
            String keyString = String.format(Locale.CHINA, "<!--%s-->", key);
            // The current text is searched on each pass, so offsets stay correct after earlier
            // replacements change the length, whatever order the HashMap gives. Only the first
            // occurrence of each key is replaced.
            int start = editable.toString().indexOf(keyString);
            if (start > -1) {
                SpannableString span = makeSpanForItem(context, item, channel, isGallery, value, forPreview);
                if (span != null) {
                    editable.replace(start, keyString.length() + start, span);
                }
            }
        }
        return editable;
    }

    /**
     * Passes a null context and item, an empty channel and false flags to buildEditable rather
     * than its own arguments, and always requests the non-preview form.
     */
    public static Editable createEditable(Context context, Item item, String channel, boolean isGallery, String tagStr, HashMap<String, Object> fakeTagExt) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 35);
        return iPatchRedirector != null ? (Editable) iPatchRedirector.redirect((short) 35, context, item, channel, Boolean.valueOf(isGallery), tagStr, fakeTagExt) : buildEditable(null, null, "", false, tagStr, fakeTagExt, false);
    }

    /**
     * Shortcut that reaches buildEditable through createEditable with no context, item or channel.
     */
    public static Editable parseEditable(String tagStr, HashMap<String, Object> fakeTagExt) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 34);
        return iPatchRedirector != null ? (Editable) iPatchRedirector.redirect((short) 34, tagStr, fakeTagExt) : createEditable(null, null, "", false, tagStr, fakeTagExt);
    }

    /**
     * Walks the spans in start order. Text between spans is copied, and each span contributes a
     * placeholder and a map entry. Example: "hi " + span(id x) + " there" gives fakeTagStr "hi
     * <!--x_0--> there", fakeTagExt {x_0: its data} and inputContentStr "hi  there". A null
     * editable gives null, and text with no spans is copied whole into both strings.
     */
    public static TagAndExt buildTagAndExt(Editable editable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 32);
        if (iPatchRedirector != null) {
            return (TagAndExt) iPatchRedirector.redirect((short) 32, (Object) editable);
        }
        if (editable == null) {
            return null;
        }
        StringBuilder fakeTagStrSB = new StringBuilder();
        StringBuilder CIPContentStrSB = new StringBuilder();
        Map<String, Integer> ids = new HashMap<>();
        HashMap<String, Object> fakeTagExt = new HashMap<>();
        SpanProvider[] spans = editable.getSpans(0, editable.length(), SpanProvider.class);
        List<SpanProvider> sortedSpans = getSortedSpans(editable, spans);
        List<WBTopicItem> topicItems = new ArrayList<>();
        List<Object> publishItems = new ArrayList<>();
        if (CollectionUtils.isEmpty(sortedSpans)) {
            fakeTagStrSB.append(editable.toString());
            CIPContentStrSB.append(editable.toString());
        } else {
            // text after the first user span is left out of the input content
            boolean isSpanUser = false;
            int lastEnd = 0;
            for (SpanProvider span : sortedSpans) {
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);
                // A span that starts before the previous span ends contributes no gap text.
                if (lastEnd >= 0 && start > lastEnd) {
                    CharSequence text = editable.subSequence(lastEnd, start);
                    fakeTagStrSB.append(text);
                    if (!isSpanUser) {
                        CIPContentStrSB.append(text);
                    }
                }
                // The flag is set after the gap before this span is copied, so text before the
                // first user span still counts as input content.
                if (span instanceof UserSpanHelper) {
                    isSpanUser = true;
                }
                if (span instanceof TopicSpanHelper) {
                    topicItems.add(((TopicSpanHelper) span).getTopicItem());
                }
                publishItems.add(span.getData());
                if (ids.get(span.getId()) == null) {
                    ids.put(span.getId(), 0);
                }
                // n counts spans per id from 0, so ids x, x, y give keys x_0, x_1 and y_0, and
                // equal ids never overwrite each other's map entry.
                String key = span.getId() + "_" + ids.get(span.getId());
                fakeTagStrSB.append(String.format(Locale.CHINA, "<!--%s-->", key));
                ids.put(span.getId(), Integer.valueOf(ids.get(span.getId()).intValue() + 1));
                fakeTagExt.put(key, span.getData());
                lastEnd = end;
            }
            // Copies the trailing text after the last span, which goes into input content only
            // when no user span was seen.
            if (lastEnd >= 0 && editable.length() > lastEnd) {
                CharSequence text2 = editable.subSequence(lastEnd, editable.length());
                fakeTagStrSB.append(text2);
                if (!isSpanUser) {
                    CIPContentStrSB.append(text2);
                }
            }
        }
        TagAndExt tagAndExt = new TagAndExt(fakeTagStrSB.toString(), fakeTagExt, CIPContentStrSB.toString(), topicItems);
        tagAndExt.setPublishItems(publishItems);
        return tagAndExt;
    }

    /**
     * Returns the spans ordered by start offset, or null when the spannable is null or the array
     * is null or empty. Arrays.asList is backed by the given array, so the caller's array is
     * sorted in place. Collections.sort is stable, so spans with the same start keep their
     * getSpans order.
     */
    public static List<SpanProvider> getSortedSpans(final Spannable spannable, SpanProvider[] spans) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19570, (short) 33);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 33, spannable, spans);
        }
        if (spannable == null) {
            return null;
        }
        if (CollectionUtils.isEmptyArray(spans)) {
            return null;
        }
        List<SpanProvider> spanList = Arrays.asList(spans);
        if (CollectionUtils.isEmpty(spanList)) {
            return spanList;
        }
        Collections.sort(spanList, new Comparator<SpanProvider>() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(19568, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, (Object) this, (Object) spannable);
                }
            }

            @Override
            public int compare(SpanProvider f1, SpanProvider f2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(19568, (short) 3);
                return iPatchRedirector2 != null ? ((Integer) iPatchRedirector2.redirect((short) 3, (Object) this, (Object) f1, (Object) f2)).intValue() : compareSpanStart(f1, f2);
            }

            public int compareSpanStart(SpanProvider f1, SpanProvider f2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(19568, (short) 2);
                // Example: starts 8 and 3 give 5, a positive value, so the span at 3 sorts first.
                return iPatchRedirector2 != null ? ((Integer) iPatchRedirector2.redirect((short) 2, (Object) this, (Object) f1, (Object) f2)).intValue() : spannable.getSpanStart(f1) - spannable.getSpanStart(f2);
            }
        });
        return spanList;
    }
}
