/*
 * Holds the server's answer to a link-parse request: a top-level status (code, ret, msg) and a
 * nested LinkParse carrying the page's title, description, cover, image list, publish time and
 * comment id. Both classes are Serializable value holders with plain getters and setters, and
 * isSuccess and hasErrorTips both judge the result from ret alone. Every constructor, getter,
 * setter and toString first asks PatchRedirectCenter for a redirector keyed by a class id (36151
 * for the outer class, 36150 for LinkParse) and a per-method index. When one is returned, the call
 * is handed to it and the method's own body is skipped.
 */
package com.tencent.news.pubweibo.pojo;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.Arrays;

public class LinkParseInfo implements Serializable {
    /**
     * Java serialization compares this value on read, so changing it makes instances serialized
     * under the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -3893027831250997644L;
    private int code;
    private LinkParse data;
    private String msg;
    /**
     * ret is the only status field that any check here reads; code is stored, returned and printed
     * but never consulted by a method of this class.
     */
    private int ret;//链接解析的响应码,0表成功,其他失败

    public LinkParseInfo() {
        // Lookup uses class id 36151 with method index 1; the constructor body is otherwise empty,
        // so nothing else runs whether or not a redirector answers.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36151, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public int getCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36151, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return code;
    }

    public LinkParse getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36151, (short) 5);
        if (redirector != null) {
            return (LinkParse) redirector.redirect((short) 5, this);
        }
        return data;
    }

    public String getMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36151, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // Unlike getCode and getRet, the message is passed through StringUtil.nullToEmpty rather
        // than returned raw, while toString still prints the raw field.
        return StringUtil.nullToEmpty(msg);
    }

    public int getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36151, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return ret;
    }

    /**
     * 响应码在 [10000, 20000) 范围内时带有错误提示
     */
    public boolean hasErrorTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36151, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this);
        }
        // Reads ret through getRet rather than the field, so a redirector installed for getRet
        // also changes this result. The half-open range gives ret 10000 true, 19999 true, 20000
        // false and 0 false, so a successful result never reports error tips.
        return getRet() >= 10000 && getRet() < 20000;
    }

    public boolean isSuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36151, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        // Reads the field directly, bypassing getRet, so only exactly 0 counts as success; any
        // other value, including one outside the tip range such as 20000, is a failure here.
        return ret == 0;
    }

    public void setCode(int code) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36151, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, code);
            return;
        }
        this.code = code;
    }

    public void setData(LinkParse data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36151, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, data);
            return;
        }
        this.data = data;
    }

    public void setMsg(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36151, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, msg);
            return;
        }
        this.msg = msg;
    }

    public void setRet(int ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36151, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, ret);
            return;
        }
        this.ret = ret;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36151, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Prints raw fields, so a null msg shows as null rather than empty, and data is rendered
        // through LinkParse.toString, or as null when unset.
        return "LinkParseInfo{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                ", ret=" + ret +
                '}';
    }

    /**
     * Patch id 36150 is separate from the outer class, so the method indices below restart at 1
     * and do not collide with those of LinkParseInfo.
     */
    public static class LinkParse implements Serializable {
        private static final long serialVersionUID = 177407135634322666L;
        private String content;//描述信息
        private String cover;//封面图片
        private String[] images;//图片数组
        /**
         * Gson binds this field to the key publish_time instead of the Java name; comment_id below
         * works the same way, while the other fields use their own names.
         */
        @SerializedName("publish_time")
        private String publishTime;  //发布时间
        private String title;//标题
        @SerializedName("comment_id")
        private String commentId;

        public LinkParse() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36150, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public String getCommentId() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36150, (short) 13);
            if (redirector != null) {
                return (String) redirector.redirect((short) 13, this);
            }
            // This is the only string getter of LinkParse that returns its field without
            // nullToEmpty, so it yields null when commentId was never set.
            return commentId;
        }

        public String getContent() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36150, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            }
            return StringUtil.nullToEmpty(content);
        }

        public String getCover() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36150, (short) 5);
            if (redirector != null) {
                return (String) redirector.redirect((short) 5, this);
            }
            return StringUtil.nullToEmpty(cover);
        }

        public String[] getImages() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36150, (short) 9);
            if (redirector != null) {
                return (String[]) redirector.redirect((short) 9, this);
            }
            // Uses StringUtil.nullToEmptyArray, the array counterpart of the string getters'
            // nullToEmpty handling.
            return StringUtil.nullToEmptyArray(images);
        }

        public String getPublishTime() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36150, (short) 7);
            if (redirector != null) {
                return (String) redirector.redirect((short) 7, this);
            }
            return StringUtil.nullToEmpty(publishTime);
        }

        public String getTitle() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36150, (short) 11);
            if (redirector != null) {
                return (String) redirector.redirect((short) 11, this);
            }
            return StringUtil.nullToEmpty(title);
        }

        public void setCommentId(String commentId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36150, (short) 14);
            if (redirector != null) {
                redirector.redirect((short) 14, this, commentId);
                return;
            }
            this.commentId = commentId;
        }

        public void setContent(String content) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36150, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, content);
                return;
            }
            this.content = content;
        }

        public void setCover(String cover) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36150, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, cover);
                return;
            }
            this.cover = cover;
        }

        public void setImages(String[] images) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36150, (short) 10);
            if (redirector != null) {
                redirector.redirect((short) 10, this, images);
                return;
            }
            // Stores the caller's array reference as is, so later changes to that array show
            // through getImages and toString.
            this.images = images;
        }

        public void setPublishTime(String publishTime) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36150, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this, publishTime);
                return;
            }
            this.publishTime = publishTime;
        }

        public void setTitle(String title) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36150, (short) 12);
            if (redirector != null) {
                redirector.redirect((short) 12, this, title);
                return;
            }
            this.title = title;
        }

        @Override
        public String toString() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36150, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            // Arrays.toString lists the elements, or prints null when images is unset; the string
            // fields print raw, bypassing the getters' nullToEmpty handling.
            return "LinkParse{" +
                    "content='" + content + '\'' +
                    ", cover='" + cover + '\'' +
                    ", images=" + Arrays.toString(images) +
                    ", publishTime='" + publishTime + '\'' +
                    ", title='" + title + '\'' +
                    ", commentId='" + commentId + '\'' +
                    '}';
        }
    }
}
