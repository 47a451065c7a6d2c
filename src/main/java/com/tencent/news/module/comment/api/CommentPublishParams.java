/*
 * Holds the inputs for publishing a comment (the target Item, text, title, a CommentPublishObj and
 * two publisher ids) and offers a Builder that collects them through chained with* calls and
 * copies them into a new params object in build(). Most constructors and methods first ask
 * PatchRedirectCenter for a redirector under a class key and method index. When one is returned,
 * the call is handed to it and its result replaces the method body's. Fields are public, so values
 * can also be changed after building. getPublishObj is the only getter that changes state.
 */
package com.tencent.news.module.comment.api;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.CommentPublishObj;

/**
 * 评论发布传入的参数
 */
public class CommentPublishParams {
    public Item item;
    public String content;
    public String title;
    public CommentPublishObj publishObj;
    public String suid;
    public String coralUin;

    /**
     * The body only runs the redirector check, so every field starts as null until the builder or
     * a caller assigns it.
     */
    public CommentPublishParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18380, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Builder 模式来构建参数
     */
    public static final class Builder {
        /**
         * Mirrors each field of the params class. Any field that is never set stays null and is
         * copied as null by build().
         */
        public Item item;
        public String content;
        public String title;
        public CommentPublishObj publishObj;
        public String suid;
        public String coralUin;

        public Builder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18379, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * Copies all six builder fields into a fresh params object. The builder is not reset, so a
         * second build() gives another object holding the same references, and later with* calls
         * do not change params that were already built.
         */
        public CommentPublishParams build() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18379, (short) 6);
            if (redirector != null) {
                return (CommentPublishParams) redirector.redirect((short) 6, this);
            }
            final CommentPublishParams params = new CommentPublishParams();
            params.publishObj = this.publishObj;
            params.title = this.title;
            params.content = this.content;
            params.item = this.item;
            params.suid = this.suid;
            params.coralUin = this.coralUin;
            return params;
        }

        /**
         * Each with* setter returns this so calls can be chained, e.g.
         * builder().withItem(i).withContent(c).build(). Calling the same setter twice keeps only
         * the later value.
         */
        public Builder withPublishObj(CommentPublishObj publishObj) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18379, (short) 5);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 5, this, publishObj);
            }
            this.publishObj = publishObj;
            return this;
        }

        public Builder withTitle(String title) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18379, (short) 4);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 4, this, title);
            }
            this.title = title;
            return this;
        }

        public Builder withContent(String content) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18379, (short) 2);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 2, this, content);
            }
            this.content = content;
            return this;
        }

        public Builder withItem(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18379, (short) 3);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 3, this, item);
            }
            this.item = item;
            return this;
        }

        /** The publisher's suid, sent as "suid". */
        public Builder withSuid(String suid) {
            // Unlike the four setters above, this setter and withUin assign directly, with no
            // redirector lookup.
            this.suid = suid;
            return this;
        }

        /** The publisher's uin, sent as "coral_uin". */
        public Builder withUin(String uin) {
            // Stores into coralUin, the field that build() copies and getCoralUin returns.
            this.coralUin = uin;
            return this;
        }
    }

    /**
     * Static entry point. It is the same as new Builder() unless a redirector supplies the
     * builder.
     */
    public static Builder builder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18380, (short) 6);
        if (redirector != null) {
            return (Builder) redirector.redirect((short) 6);
        }
        return new Builder();
    }

    public CommentPublishObj getPublishObj() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18380, (short) 5);
        if (redirector != null) {
            return (CommentPublishObj) redirector.redirect((short) 5, this);
        }
        // Creates an empty CommentPublishObj when none was given and stores it in the field. Later
        // calls and direct field readers then see the same instance, and this path never returns
        // null.
        if (publishObj == null) {
            publishObj = new CommentPublishObj();
        }
        return publishObj;
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18380, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return title;
    }

    public String getContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18380, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return content;
    }

    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18380, (short) 2);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 2, this);
        }
        return item;
    }

    /**
     * These two getters return the fields as they are, with no redirector lookup. They give null
     * when the builder never set them.
     */
    public String getSuid() {
        return suid;
    }

    public String getCoralUin() {
        return coralUin;
    }
}
