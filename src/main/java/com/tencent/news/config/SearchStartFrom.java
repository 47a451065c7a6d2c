/*
 * Lists string values naming where a search was started, and nests StartFromStack, a process-wide
 * list that records such values as pages come and go. push, pop and getCurrent all work on the one
 * static list through CollectionUtils helpers, so a push without a matching pop leaves its value
 * there for later readers. The static initializer builds the list as a java.util.Stack only when
 * no patch redirector is registered.
 */
package com.tencent.news.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;
import java.util.Stack;

public @interface SearchStartFrom {

    String QA_EDIT = "qaEdit";

    String TAG_DETAIL_SEARCH = "tag_detail";

    String VIDEO_DETAIL = "video_detail";

    String SMALL_VIDEO_DETAIL = "small_video_detail";

    String EVENT_DETAIL = "event_detail";

    String CHUPIN_PROGRAM = "chupin_program";

    String NEWS_DETAIL = "news_detail";

    String DONGTAI_TAB = "dongtai_header";

    String VIDEO_TAB = "video_header";

    String TV_CATEGORY_TOP_BAR = "longvideo_header";

    String FAXIAN_TAB = "discover_header";

    /**
     * Same value as SearchQueryFrom.EVERYONE_SEARCH.
     */
    String EVERYONE_SEARCH = "everyone_search";

    String THIRD_TAB = "recommend_header";

    String CARE_HEADER = "care_header";

    /**
     * Same value as SearchQueryFrom.RELATE_SEARCH.
     */
    String RELATE_SEARCH = "videostream_related_search";

    String HEADER = "header";
    /**
     * 点击TabM搜索
     */
    String TABM = "tabM";
    /**
     * 上滑显示搜索条
     */
    String SCROLL = "scroll";

    /**
     * Empty string, used as the no-source value.
     */
    String NONE = "";

    /**
     * Activity 页面使用, 用于点击跳转后记录跳转路径,方便热搜榜跳转列表点击搜索使用统计
     */
    class StartFromStack {
        /**
         * Public and static, so every caller in the process reads and changes the same list, and
         * any code can also replace it.
         */
        public static List<String> stack;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35463, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5);
            } else {
                // A java.util.Stack is a Vector, so index-based reads such as getOrNull work on
                // it.
                stack = new Stack<>();
            }
        }

        public static String getCurrent() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35463, (short) 4);
            if (redirector != null) {
                return (String) redirector.redirect((short) 4);
            }
            // Reads index 0, the bottom of a java.util.Stack and the first element added, not the
            // top that peek would return.
            return CollectionUtils.getOrNull(stack, 0);
        }

        public static void push(String from) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35463, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, from);
                return;
            }
            // Goes through CollectionUtils on the shared list rather than Stack's own push.
            CollectionUtils.addIfNotNull(stack, from);
        }

        public static void pop() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35463, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                return;
            }
            // Goes through CollectionUtils instead of Stack's own pop, on the same shared list.
            CollectionUtils.removeLast(stack);
        }
    }
}
