/*
 * Maps a plugin's animation resource id to one of the a_2 constants by reading the animation XML
 * and classifying its first element. translateAnimation fetches the plugin's resources through
 * RePlugin and hands the parser to TransitionParser. It then caches the result per package and id.
 * TransitionParser walks to the first start tag, descending into set; it turns alpha and scale
 * attributes into tags 5, 6, 10, 11 or -1 and translate attributes into 0, 2, 3, 4 or -1.
 * resolveAnimationType maps those tags to a_2 fields. init must run before ServiceManager can
 * return this service under "animation_wrapper".
 */
package com.tencent.news.dlplugin;

import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.qihoo360.mobilesafe.core.a_2;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.helper.d;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IAnimationService;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public class AnimationTranslater implements IAnimationService {
    private static final String TAG = "animation";

    /**
     * Eagerly created singleton, so its cache is shared by every caller.
     */
    private static AnimationTranslater mInstance = new AnimationTranslater();

    public static AnimationTranslater getInstance() {
        return mInstance;
    }

    /**
     * Per-package map from animation id to translated value; a failed translation is stored as 0,
     * so that resource is not parsed again.
     */
    private HashMap<String, SparseIntArray> cache = new HashMap<String, SparseIntArray>();

    public void init() {
        // Registered with fit code "0.1", so ServiceManager.query("animation_wrapper", "0.1")
        // returns this instance.
        ServiceManager.ServiceProvider provider = new ServiceManager.ServiceProvider();
        provider.setService(this);
        provider.addFitCode("0.1");
        provider.register("animation_wrapper");
    }

    @Override
    public int translateAnimation(String packageName, int id) {
        int ret = 0;
        // An empty package name or an id of zero or less returns 0 without touching the cache.
        if (!TextUtils.isEmpty(packageName) && id > 0) {
            SparseIntArray intArray = cache.get(packageName);
            if (intArray == null) {
                intArray = new SparseIntArray();
                cache.put(packageName, intArray);
            }
            // -1 is the miss marker, so a stored value of -1 would be treated as not cached.
            int cached = intArray.get(id, -1);
            if (cached != -1) {
                return cached;
            }
            XmlResourceParser animation = null;
            try {
                // Any exception thrown while fetching or parsing is caught below and leaves ret at
                // 0, which is still cached.
                animation = RePlugin.fetchResources(packageName).getAnimation(id);
                ret = TransitionParser.parseAnimation(animation);
            } catch (Exception e) {
                d.ˆ(TAG, "can not wrap animation ignore ", e);
            } finally {
                // The parser is closed on every path once it has been obtained.
                if (animation != null) {
                    animation.close();
                }
            }
            intArray.put(id, ret);
        }
        return ret;
    }

    @Override
    public String invoke(String method, HashMap<String, String> params, IRuntimeService.IRuntimeResponse callback) {
        return null;
    }

    @Override
    public boolean stringOnly() {
        return false;
    }


    public static class TransitionParser {

        public static int parseAnimation(XmlResourceParser parser) {
            return resolveAnimationType(parser);
        }

        /**
         * Classifies a fade from fromAlpha, toAlpha and duration, each defaulting to 0 when
         * absent. A fade out starting at exactly 1.0 gives 5 when duration exceeds 100 and 10
         * otherwise. A fade in ending at exactly 1.0 gives 6 or 11 by the same rule, and anything
         * else gives -1. For example, from 1 to 0 over 300 gives 5, over 100 gives 10, and from
         * 0.5 to 0 gives -1.
         */
        public static int parseAlpha(XmlResourceParser parser) {
            int n = parser.getAttributeCount();
            float from = 0f;
            float to = 0f;
            int duration = 0;
            for (int i = 0; i < n; i++) {
                String name = parser.getAttributeName(i);
                if (name.equals("fromAlpha")) {
                    from = parser.getAttributeFloatValue(i, 0f);
                }
                if (name.equals("toAlpha")) {
                    to = parser.getAttributeFloatValue(i, 0f);
                }
                if (name.equals("duration")) {
                    duration = parser.getAttributeIntValue(i, 0);
                }
            }
            if (from > to) {
                if (from == 1.0f) {
                    if (duration > 100) {
                        return 5;
                    }
                    return 10;
                }
            } else if (from < to && to == 1.0f) {
                if (duration > 100) {
                    return 6;
                }
                return 11;
            }
            return -1;
        }

        /**
         * Strips a trailing "%p" or "%" and divides by 100; otherwise it parses the whole string
         * unchanged. So "50%p" and "50%" both give 0.5, while "50" gives 50.0. Non-numeric text
         * throws NumberFormatException, which findAnimationTag catches and turns into -1.
         */
        public static float parsePercentage(String org) {
            if (org.endsWith("%p")) {
                return Float.parseFloat(org.substring(0,
                        org.length() - 2)) / 100;
            }
            if (org.endsWith("%")) {
                return Float.parseFloat(org.substring(0,
                        org.length() - 1)) / 100;
            }
            return Float.parseFloat(org.substring(0,
                    org.length()));
        }

        /**
         * Translates the tag from findAnimationTag into an a_2 field. Tag 0, from a translate
         * whose X delta decreases, maps to a_2.ˆ. Any tag without a case, such as -1 or 11, yields
         * 0.
         */
        public static int resolveAnimationType(XmlResourceParser parser) {

            int tag = findAnimationTag(parser);
            if (tag == 0) {
                return a_2.ˆ;
            }
            switch (tag) {
                case 10:
                    return a_2.ʾ;
                case 5:
                    return a_2.ʽ;
                case 2:
                    return a_2.ʿ;
                case 3:
                    return a_2.ʻ;
                case 4:
                    return a_2.ˊ;
                case 6:
                    return a_2.ʼ;
                case 7:
                    return a_2.ˉ;
                case 8:
                    return a_2.ˈ;
                case 9:
                    return a_2.ˋ;
                default:
                    return 0;
            }
        }

        public static int findAnimationTag(XmlResourceParser parser) {
            // Scans until the end tag that closes the element at the starting depth, or the end of
            // the document, skipping text and nested end tags; the first start tag found decides
            // the result.
            int depth = parser.getDepth();
            int type;
            try {
                while (((type = parser.next()) != XmlPullParser.END_TAG ||
                        parser.getDepth() > depth)
                        && type != XmlPullParser.END_DOCUMENT) {
                    if (type != XmlPullParser.START_TAG) {
                        continue;
                    }

                    String name = parser.getName();

                    // For set, the recursion classifies the set's first child, and its result,
                    // even -1, is returned without looking at later siblings.
                    if (name.equals("set")) {
                        return findAnimationTag(parser);
                    } else if (name.equals("translate")) {
                        return parseTranslate(parser);
                    } else if (name.equals("alpha")) {
                        return parseAlpha(parser);
                    } else if (name.equals("scale")) {
                        return parseAlpha(parser);
                    }

                }
            } catch (Exception e) {
                // Parser errors and number-format errors from parseTranslate end the scan here,
                // and the method returns -1.
                e.printStackTrace();
            }
            return -1;
        }

        /**
         * Compares the parsed deltas, X before Y, with missing attributes left at 0. A decreasing
         * X gives 0 and an increasing X gives 2. Only when the X deltas are equal do a decreasing
         * Y (3) or an increasing Y (4) count, and no change gives -1. For example,
         * fromXDelta="100%" and toXDelta="0" compare 1.0 > 0, giving 0.
         */
        public static int parseTranslate(XmlResourceParser parser) {
            int n = parser.getAttributeCount();
            float fromX = 0f;
            float toX = 0f;
            float fromY = 0f;
            float toY = 0f;
            int duration = 0;
            for (int i = 0; i < n; i++) {
                String name = parser.getAttributeName(i);
                if (name.equals("fromXDelta")) {
                    fromX = parsePercentage(parser.getAttributeValue(i));
                }
                if (name.equals("toXDelta")) {
                    toX = parsePercentage(parser.getAttributeValue(i));
                }
                if (name.equals("fromYDelta")) {
                    fromY = parsePercentage(parser.getAttributeValue(i));
                }
                if (name.equals("toYDelta")) {
                    toY = parsePercentage(parser.getAttributeValue(i));
                }
                if (name.equals("duration")) {
                    duration = parser.getAttributeIntValue(i, 0);
                }
            }
            if (fromX > toX) {
                return 0;
            }
            if (fromX < toX) {
                return 2;
            }
            if (fromY > toY) {
                return 3;
            }
            if (fromY < toY) {
                return 4;
            }
            return -1;
        }

    }
}
