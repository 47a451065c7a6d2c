/*
 * Describes one pop-up dialog to be shown: the PopDialog view, a tag, ordering data (a
 * high-priority flag plus an integer priority) and the display group it belongs to. Items are made
 * through the nested Builder. Its setters fill public fields, and the item's constructor copies
 * them through the Builder's static getters. Ordering goes through compareTo, which delegates to
 * comparePriority, while isSameGroup decides whether two items share a display area. The item also
 * serves as a PopReportCallback by passing exposure and dismissal reports to an optional listener.
 * Every method first asks PatchRedirectCenter for a redirector and, when one exists, hands the
 * call to it instead of running its own body.
 */
package com.tencent.news.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dialog.base.IPopUpViewLocation;
import com.tencent.news.dialog.base.PopDialog;
import com.tencent.news.dialog.base.PopReportCallback;

/**
 * Implements raw Comparable, so compareTo accepts any Object and casts it; sorting a collection
 * that mixes other types with these items fails at the cast.
 */
public class PopDialogItem implements Comparable, PopReportCallback {
    /**
     * Checked before priority in comparePriority, so any high-priority item ranks above every item
     * without the flag, whatever their integer priorities.
     */
    public boolean highPriority;
    /**
     * Only decides order between items whose highPriority flags are equal; a larger value ranks
     * higher.
     */
    public int priority;
    public boolean autoDismiss = false;
    public String tag;
    @NonNull
    public PopDialog popUpView;
    /**
     * Copied from the Builder's location value, so it defaults to 4 unless setLocation was called.
     */
    public int groupId;
    /**
     * When true, isSameGroup reports a match with any other item regardless of group ids.
     */
    public boolean allowReplace;
    // 显示状态的回调
    @Nullable
    public PopReportCallback listener = null;


    public PopDialogItem(Builder builder) {
        // A non-null redirector receives the builder and the constructor returns early, leaving
        // every field at its declared default: null tag, priority 0, no listener.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24371, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, builder);
            return;
        }
        this.tag = Builder.getTag(builder);
        this.priority = Builder.getPriority(builder);
        this.popUpView = Builder.getPopUpView(builder);
        this.highPriority = Builder.getHighPriority(builder);
        Builder.getContext(builder);
        this.autoDismiss = Builder.getAutoDismiss(builder);
        this.listener = Builder.getListener(builder);
        this.groupId = Builder.getLocation(builder);
        this.allowReplace = Builder.getAllowReplace(builder);
    }

    /**
     * Returns 1 when this item ranks above the other and -1 otherwise, never 0. Examples: flags
     * equal, priorities 3 vs 5 gives -1; 5 vs 3 gives 1; 4 vs 4 gives 1 in both directions. When
     * only this item has highPriority the result is 1 without looking at the integers.
     */
    public int comparePriority(@NonNull PopDialogItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24371, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this, item);
        }
        if (this.highPriority && !item.highPriority) {
            return 1;
        } else if (!this.highPriority && item.highPriority) {
            return -1;
        } else {
            // Reached only when both flags are equal, so the integer priority alone decides.
            if (priority < item.priority) {
                return -1;
            } else {
                // priority相同时同样返回1
                return 1;
            }
        }
    }

    /**
     * 是否同一个展示区域
     */
    public boolean isSameGroup(@NonNull PopDialogItem other) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24371, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, other);
        }
        // Because only this item's allowReplace is consulted, a.isSameGroup(b) can be true while
        // b.isSameGroup(a) is false. Example: a has group 1 and allowReplace set, b has group 2
        // without it.
        return this.groupId == other.groupId || allowReplace;
    }

    /**
     * 是否是高优先级
     *
     * @return 是否是高优先级
     */
    public boolean isHighPriority() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24371, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return this.highPriority;
    }

    /**
     * 根据优先级比较
     *
     * @param o 比较对象
     * @return 比较结果
     */
    @Override
    public int compareTo(@NonNull Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24371, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this, o);
        }
        // Throws ClassCastException for anything that is not a PopDialogItem, and
        // NullPointerException on item.highPriority when o is null.
        PopDialogItem item = (PopDialogItem) o;
        return comparePriority(item);
    }

    /**
     * 获取优先级
     *
     * @return 优先级
     */
    public int getPriority() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24371, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return priority;
    }

    @NonNull
    public PopDialog getPopUpView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24371, (short) 2);
        if (redirector != null) {
            return (PopDialog) redirector.redirect((short) 2, this);
        }
        // Annotated non-null, but the value is whatever the Builder held, so it is null when
        // setPopUpView was never called.
        return popUpView;
    }

    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24371, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return tag;
    }


    @Override
    public void reportNoneExposure() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24371, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // With no listener the report is dropped silently, so callers may report on every item
        // without checking for one.
        if (listener != null) {
            listener.reportNoneExposure();
        }
    }

    @Override
    public void reportDismiss() {
        // Same forwarding rule as reportNoneExposure: only a non-null listener hears about the
        // dismissal.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24371, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        if (listener != null) {
            listener.reportDismiss();
        }
    }

    /**
     * Collects settings in public fields; build copies the current values into a new item, so one
     * Builder can produce several items.
     */
    public static class Builder {
        public String tag;
        public int priority;
        public boolean highPriority = false;
        public PopDialog popUpView;
        public Context context;
        public boolean autoDismiss = false;
        // 显示状态的回调
        @Nullable
        public PopReportCallback listener = null;
        /**
         * Becomes the item's groupId, so items built without setLocation all land in group 4 and
         * isSameGroup matches them with each other.
         */
        public int location = 4;
        /**
         * No setter is shown, so this stays false unless the public field is assigned directly
         * before build.
         */
        public boolean allowReplace = false;

        public Builder(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, context);
                return;
            }
            this.context = context;
        }

        public Builder setPopUpView(PopDialog popUpView) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 5);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 5, this, popUpView);
            }
            // A null popUpView throws NullPointerException below when the tag is still empty,
            // because getClass is called on it.
            this.popUpView = popUpView;
            // Falls back to the view's simple class name only when no tag has been set. Example: a
            // view of class FooDialog with no prior setTag gets tag "FooDialog". A later non-empty
            // setTag call still overrides it.
            if (TextUtils.isEmpty(this.tag)) {
                this.tag = popUpView.getClass().getSimpleName();
            }
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 7);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 7, this, autoDismiss);
            }
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setTag(String tag) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 6);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 6, this, tag);
            }
            // Null or empty tags are ignored, so a tag can be replaced but never cleared through
            // this setter.
            if (!TextUtils.isEmpty(tag)) {
                this.tag = tag;
            }
            return this;
        }

        public Builder setPriority(int priority) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 3);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 3, this, priority);
            }
            this.priority = priority;
            return this;
        }

        public Builder setHighPriority(boolean highPriority) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 4);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 4, this, highPriority);
            }
            this.highPriority = highPriority;
            return this;
        }

        public Builder setListener(@Nullable PopReportCallback listener) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 8);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 8, this, listener);
            }
            this.listener = listener;
            return this;
        }

        /**
         * The value becomes the item's groupId, which isSameGroup compares.
         */
        public Builder setLocation(@IPopUpViewLocation int location) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 9);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 9, this, location);
            }
            this.location = location;
            return this;
        }

        public PopDialogItem build() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 10);
            if (redirector != null) {
                return (PopDialogItem) redirector.redirect((short) 10, this);
            }
            // Each call constructs a fresh item from the fields as they are now, so setter calls
            // made afterwards do not reach items that were already built.
            return new PopDialogItem(this);
        }

        /**
         * These static getters are the route the PopDialogItem constructor takes to read the
         * Builder, so each one is a separate redirect point for that field.
         */
        public static String getTag(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 11);
            if (redirector != null) {
                return (String) redirector.redirect((short) 11, builder);
            }
            return builder.tag;
        }

        public static int getPriority(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 12);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 12, builder);
            }
            return builder.priority;
        }

        public static PopDialog getPopUpView(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 13);
            if (redirector != null) {
                return (PopDialog) redirector.redirect((short) 13, builder);
            }
            return builder.popUpView;
        }

        public static boolean getHighPriority(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 14);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 14, builder);
            }
            return builder.highPriority;
        }

        /**
         * The constructor calls this but keeps no reference to the Context, so the item holds no
         * link to it.
         */
        public static Context getContext(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 15);
            if (redirector != null) {
                return (Context) redirector.redirect((short) 15, builder);
            }
            return builder.context;
        }

        public static boolean getAutoDismiss(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 16);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 16, builder);
            }
            return builder.autoDismiss;
        }

        @Nullable
        public static PopReportCallback getListener(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 17);
            if (redirector != null) {
                return (PopReportCallback) redirector.redirect((short) 17, builder);
            }
            return builder.listener;
        }

        public static int getLocation(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 18);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 18, builder);
            }
            return builder.location;
        }

        public static boolean getAllowReplace(Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24370, (short) 19);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 19, builder);
            }
            return builder.allowReplace;
        }

    }
}
