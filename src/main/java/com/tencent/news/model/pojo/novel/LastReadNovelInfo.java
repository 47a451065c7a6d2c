/*
 * Holds the serializable state of a last-read novel record: its category, status, update fields,
 * last-read chapter, cover, author, intro, chapter count, title and tags. It also holds a nested
 * ChapterBean whose TopBean entries each carry a chapter id and title. Every constructor, getter
 * and setter first asks PatchRedirectCenter for a redirector under its class id (36001 outer,
 * 36000 ChapterBean, 35999 TopBean) and a per-method short index. When a redirector is returned,
 * the call goes to it with this and any argument, and the local body is skipped; otherwise the
 * field is read or written directly. Within each class the constructor takes index 1, each getter
 * an even index and its setter the next odd one, so no two methods of one class share an index.
 */
package com.tencent.news.model.pojo.novel;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class LastReadNovelInfo implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 9169677681712814830L;
    /**
     * Fields are private; the accessors below are the public path to them, and each accessor
     * defers to a redirector when one is present.
     */
    private String category_id;
    private String category_name;
    private int status;
    private String update_time;
    private int update;
    private String read_chapter_title;
    private String read_chapter_id;
    private ChapterBean chapter;
    private String cover;
    private String last_read_novel_time;
    private String author;
    private String intro;
    private int total_chapter;
    private String title;
    private List<String> tag;

    /**
     * The redirector receives the new instance, but no field has an initializer, so every field
     * starts at its default (null or 0) unless the redirector sets it.
     */
    public LastReadNovelInfo() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
        }
    }

    /**
     * Getter pattern used throughout: a redirector's result is cast to the field's type and
     * returned, so a result of another type throws ClassCastException here; with no redirector the
     * stored value, possibly null, is returned.
     */
    public String getCategory_id() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 10);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 10, this);
        }
        return this.category_id;
    }

    /**
     * Setter pattern: a present redirector receives this and the new value, and the field is not
     * assigned here, so a later plain getter returns the old value unless the redirector stores
     * it.
     */
    public void setCategory_id(String category_id) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 11);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 11, this, category_id);
        } else {
            this.category_id = category_id;
        }
    }

    /**
     * Index 12 pairs with setter index 13; new fields follow the same even getter, next odd setter
     * layout.
     */
    public String getCategory_name() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 12);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 12, this);
        }
        return this.category_name;
    }

    public void setCategory_name(String category_name) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 13);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 13, this, category_name);
        } else {
            this.category_name = category_name;
        }
    }

    /**
     * The redirected result is cast to Integer and auto-unboxed, so the redirector must return a
     * non-null Integer; a null throws NullPointerException during unboxing.
     */
    public int getStatus() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 14);
        if (patchRedirector != null) {
            return (Integer) patchRedirector.redirect((short) 14, this);
        }
        return this.status;
    }

    /**
     * The int is boxed when passed to redirect; with no redirector it is stored unchanged, with no
     * range check.
     */
    public void setStatus(int status) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 15);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 15, this, status);
        } else {
            this.status = status;
        }
    }

    /**
     * update_time is kept as an unparsed String, so whatever format was set is returned as is.
     */
    public String getUpdate_time() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 16);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 16, this);
        }
        return this.update_time;
    }

    public void setUpdate_time(String update_time) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 17);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 17, this, update_time);
        } else {
            this.update_time = update_time;
        }
    }

    /**
     * Same unboxing rule as getStatus, at index 18; total_chapter is a plain int and nothing here
     * ties it to the size of chapter's top list.
     */
    public int getTotal_chapter() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 18);
        if (patchRedirector != null) {
            return (Integer) patchRedirector.redirect((short) 18, this);
        }
        return this.total_chapter;
    }

    public void setTotal_chapter(int total_chapter) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 19);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 19, this, total_chapter);
        } else {
            this.total_chapter = total_chapter;
        }
    }

    /**
     * getUpdate (index 20) and getUpdate_time (index 16) read separate fields, an int and a
     * String; neither is derived from the other.
     */
    public int getUpdate() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 20);
        if (patchRedirector != null) {
            return (Integer) patchRedirector.redirect((short) 20, this);
        }
        return this.update;
    }

    public void setUpdate(int update) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 21);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 21, this, update);
        } else {
            this.update = update;
        }
    }

    /**
     * read_chapter_title and read_chapter_id (indices 22 to 25) are set independently; nothing
     * checks that they match each other or an entry in chapter.top.
     */
    public String getRead_chapter_title() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 22);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 22, this);
        }
        return this.read_chapter_title;
    }

    public void setRead_chapter_title(String read_chapter_title) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 23);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 23, this, read_chapter_title);
        } else {
            this.read_chapter_title = read_chapter_title;
        }
    }

    public String getRead_chapter_id() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 24);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 24, this);
        }
        return this.read_chapter_id;
    }

    public void setRead_chapter_id(String read_chapter_id) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 25);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 25, this, read_chapter_id);
        } else {
            this.read_chapter_id = read_chapter_id;
        }
    }

    /**
     * last_read_novel_time, like update_time, is an unparsed String.
     */
    public String getLast_read_novel_time() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 26);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 26, this);
        }
        return this.last_read_novel_time;
    }

    public void setLast_read_novel_time(String last_read_novel_time) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 27);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 27, this, last_read_novel_time);
        } else {
            this.last_read_novel_time = last_read_novel_time;
        }
    }

    /**
     * Returns the held ChapterBean reference itself, so changes made through it affect this
     * object; null when never set.
     */
    public ChapterBean getChapter() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 28);
        if (patchRedirector != null) {
            return (ChapterBean) patchRedirector.redirect((short) 28, this);
        }
        return this.chapter;
    }

    /**
     * Stores the given reference without copying, so one ChapterBean can be shared by several
     * instances.
     */
    public void setChapter(ChapterBean chapter) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 29);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 29, this, chapter);
        } else {
            this.chapter = chapter;
        }
    }

    /**
     * The redirected Object is cast to the raw List type, so element types are not checked here;
     * with no redirector the stored list itself is returned, not a copy.
     */
    public List<String> getTag() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 30);
        if (patchRedirector != null) {
            return (List) patchRedirector.redirect((short) 30, this);
        }
        return this.tag;
    }

    /**
     * Serializing this object requires the list implementation passed in to be Serializable, as
     * its String elements are; otherwise writing the object throws NotSerializableException.
     */
    public void setTag(List<String> tag) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 31);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 31, this, tag);
        } else {
            this.tag = tag;
        }
    }

    /**
     * The cover, intro, author and title accessors use the low indices 2 to 9 although they are
     * declared last, so an index says nothing about declaration order.
     */
    public String getCover() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 4);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 4, this);
        }
        return this.cover;
    }

    public void setCover(String cover) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 5);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 5, this, cover);
        } else {
            this.cover = cover;
        }
    }

    public String getAuthor() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 8);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 8, this);
        }
        return this.author;
    }

    public void setAuthor(String author) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 9);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 9, this, author);
        } else {
            this.author = author;
        }
    }

    public String getIntro() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 6);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 6, this);
        }
        return this.intro;
    }

    public void setIntro(String intro) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 7);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 7, this, intro);
        } else {
            this.intro = intro;
        }
    }

    public String getTitle() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 2);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 2, this);
        }
        return this.title;
    }

    public void setTitle(String title) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36001, (short) 3);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 3, this, title);
        } else {
            this.title = title;
        }
    }

    /**
     * Static nested class with its own redirect id, 36000, and indices restarting at 1; the
     * different id keeps its indices from clashing with the outer class's.
     */
    public static class ChapterBean implements Serializable {
        private static final long serialVersionUID = -5904810493384285924L;
        /**
         * Chapter entries as TopBean objects; the list may be null or empty, and nothing here
         * orders or deduplicates it.
         */
        private List<TopBean> top;

        public ChapterBean() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36000, (short) 1);
            if (patchRedirector != null) {
                patchRedirector.redirect((short) 1, this);
            }
        }

        /**
         * Same raw List cast as getTag; the stored list is returned, so a caller that adds entries
         * changes this bean.
         */
        public List<TopBean> getTop() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36000, (short) 2);
            if (patchRedirector != null) {
                return (List) patchRedirector.redirect((short) 2, this);
            }
            return this.top;
        }

        /**
         * Stored as given; a non-Serializable list implementation breaks serialization of the
         * enclosing LastReadNovelInfo.
         */
        public void setTop(List<TopBean> top) {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36000, (short) 3);
            if (patchRedirector != null) {
                patchRedirector.redirect((short) 3, this, top);
            } else {
                this.top = top;
            }
        }

        /**
         * Nested in ChapterBean under id 35999; holds one chapter's id and title as strings.
         */
        public static class TopBean implements Serializable {
            private static final long serialVersionUID = 5478559062679497303L;
            private String chapter_id;
            private String chapter_title;

            /**
             * Constructor at index 1, as in the other two classes; both fields start null.
             */
            public TopBean() {
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35999, (short) 1);
                if (patchRedirector != null) {
                    patchRedirector.redirect((short) 1, this);
                }
            }

            /**
             * Indices 2 and 3 serve chapter_id, and 4 and 5 serve chapter_title.
             */
            public String getChapter_id() {
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35999, (short) 2);
                if (patchRedirector != null) {
                    return (String) patchRedirector.redirect((short) 2, this);
                }
                return this.chapter_id;
            }

            public void setChapter_id(String chapter_id) {
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35999, (short) 3);
                if (patchRedirector != null) {
                    patchRedirector.redirect((short) 3, this, chapter_id);
                } else {
                    this.chapter_id = chapter_id;
                }
            }

            public String getChapter_title() {
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35999, (short) 4);
                if (patchRedirector != null) {
                    return (String) patchRedirector.redirect((short) 4, this);
                }
                return this.chapter_title;
            }

            /**
             * As with every setter here, a present redirector replaces the assignment rather than
             * running alongside it.
             */
            public void setChapter_title(String chapter_title) {
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35999, (short) 5);
                if (patchRedirector != null) {
                    patchRedirector.redirect((short) 5, this, chapter_title);
                } else {
                    this.chapter_title = chapter_title;
                }
            }
        }
    }
}
