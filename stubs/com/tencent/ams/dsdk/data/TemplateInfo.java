package com.tencent.ams.dsdk.data;

/**
 * Stands in for the dynamic ad SDK's template record: one dynamic ad template (id, file url, md5,
 * version, whether a cached copy must be replaced). Keeps what it is given.
 */
public class TemplateInfo {

    private String templateId;
    private String url;
    private String md5;
    private String version;
    private boolean forceUpdate;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    @Override
    public String toString() {
        return "TemplateInfo{templateId=" + templateId + ", url=" + url + ", md5=" + md5
                + ", version=" + version + ", forceUpdate=" + forceUpdate + "}";
    }
}
