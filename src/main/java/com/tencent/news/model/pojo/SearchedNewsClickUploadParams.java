/*
 * Carries the query id, query text, document id and list position sent when a search result is
 * clicked. These are public fields that can be set directly or through the four-argument
 * constructor.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * 搜索结果条目点击上报所需的参数
 */
public class SearchedNewsClickUploadParams implements Serializable {
    private static final long serialVersionUID = 4628669660852265571L;
    public String docId;
    public String position;
    public String queryId;
    public String queryString;

    public SearchedNewsClickUploadParams() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35852, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    /**
     * Argument order is queryId, docId, position, queryString, which differs from the field order,
     * so callers must pass values in exactly that order; position is text, not a number.
     */
    public SearchedNewsClickUploadParams(String queryId, String docId, String position, String queryString) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35852, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, queryId, docId, position, queryString);
            return;
        }
        this.queryId = queryId;
        this.docId = docId;
        this.position = position;
        this.queryString = queryString;
    }
}
