/*
 * Models a block of inserted search words: a list of Word entries plus a maximum line count that
 * is Integer.MAX_VALUE until setMaxLines changes it. Each Word carries its text and a per-module
 * record of where it has been exposed. It feeds exposure reporting through ExposureKt helpers, a
 * key built from its title and a report map with a hashed id. Every method first asks
 * PatchRedirectCenter for a redirector under this class's id and a method index, and when one is
 * returned the call goes to it and the default body is skipped.
 */
package com.tencent.news.ui.search.resultpage.model.pojo;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ExposureKt;
import com.tencent.news.model.pojo.IExposureJava;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.ui.search.model.SearchResultItemsProvider;
import com.tencent.news.ui.search.resultpage.model.SearchString;
import com.tencent.news.utils.lang.StringMapBuilder;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchInsertWords extends TNBaseModel implements SearchResultItemsProvider {
    private static final long serialVersionUID = 7059942770630730509L;
    /**
     * Held by reference: setList stores the caller's list and getList returns that same object, so
     * changes made on either side are shared.
     */
    private List<Word> list;
    /**
     * Returned by getMaxLines; the Integer.MAX_VALUE set in the constructor means no smaller cap
     * applies unless setMaxLines sets one.
     */
    private int line_count;

    public static class Word implements Serializable, IExposureJava {
        private static final long serialVersionUID = -795920465587706417L;
        private String word;
        /**
         * Modules in which this word has been marked as exposed; as a HashSet, marking the same
         * module twice keeps one entry. It is created only by the default constructor body.
         */
        private Set<String> mHasExposed;

        @Override
        public String getExposureKey() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36242, (short) 6);
            if (redirector != null) {
                return (String) redirector.redirect((short) 6, this);
            }
            // The key is the title followed by the literal "205", the same value sent as
            // articleType; a null word gives "null205" through string concatenation, so all null
            // words share one key.
            return getTitle() + "205";
        }

        @Override
        @Nullable
        public Map<String, String> getFullReportData() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36242, (short) 7);
            if (redirector != null) {
                return (Map) redirector.redirect((short) 7, this);
            }
            // The newsID is "SEARCH" followed by the hash code of the word, with null turned into
            // an empty string first so hashCode is never called on null; a null word and an empty
            // word therefore get the same id, and two different words share an id only when their
            // String hash codes are equal.
            return new StringMapBuilder()
                    .putIfKeyNotEmpty("newsID", new StringBuilder().append("SEARCH").append(StringUtil.nullToEmpty(this.word).hashCode()).toString())
                    .putIfKeyNotEmpty("title", getTitle())
                    .putIfKeyNotEmpty("cell_id", "search_insert_word_cell")
                    .putIfKeyNotEmpty("articleType", "205")
                    .getMap();
        }

        /**
         * Returns the same field as getWord; it is used both for the exposure key and for the
         * report title.
         */
        public String getTitle() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36242, (short) 8);
            if (redirector != null) {
                return (String) redirector.redirect((short) 8, this);
            }
            return this.word;
        }

        public String getWord() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36242, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return this.word;
        }

        @Override
        public boolean hasExposed(String module) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36242, (short) 4);
            if (redirector != null) {
                return ((Boolean) redirector.redirect((short) 4, (Object) this, (Object) module)).booleanValue();
            }
            // Answered per module: being exposed in one module says nothing about another.
            return this.mHasExposed.contains(module);
        }

        @Override
        public void setHasExposed(String module) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36242, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, (Object) this, (Object) module);
            } else {
                this.mHasExposed.add(module);
            }
        }

        public void setWord(String word) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36242, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, (Object) this, (Object) word);
            } else {
                this.word = word;
            }
        }

        @Override
        public Map getAutoReportData() {
            // Both of these report maps come from ExposureKt working on this object, unlike
            // getFullReportData, which assembles its own map.
            return ExposureKt.getExtraMap(this);
        }

        @Override
        public Map getBaseReportData() {
            return ExposureKt.getReportMap(this);
        }

        public Word() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36242, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            mHasExposed = new HashSet<>();
        }

        @Override // com.tencent.news.model.pojo.IExposureJava
        public void triggerOnce(String key, kotlin.jvm.functions.Function0<kotlin.Unit> operation) {
            // Hands once-only execution for the given key to ExposureKt.exposeOnce, with this word
            // as the owner.
            ExposureKt.exposeOnce(this, key, operation);
        }
    }

    public SearchInsertWords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36243, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        line_count = Integer.MAX_VALUE;
    }

    public List<Word> getList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36243, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        return this.list;
    }

    public int getMaxLines() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36243, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        return this.line_count;
    }

    public void setList(List<Word> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36243, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, list);
        } else {
            this.list = list;
        }
    }

    public void setMaxLines(int lines) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36243, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this, lines);
        } else {
            this.line_count = lines;
        }
    }

    @Override // com.tencent.news.ui.search.model.SearchResultItemsProvider
    public List<SearchString> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36243, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        return null;
    }
}
