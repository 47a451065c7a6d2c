package com.tencent.news.model.pojo;

/**
 * Versions of the article text layout; the designation is the version name an article's detail
 * content carries (SimpleNewsDetail.textVersion).
 */
public enum NewsContextTextVersion {
    V1("v1");

    private final String designation;

    NewsContextTextVersion(String designation) {
        this.designation = designation;
    }

    public String getDesignation() {
        return designation;
    }
}
