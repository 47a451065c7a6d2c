package com.tencent.news.model;

import java.io.Serializable;

/**
 * An article, answer or video being published or kept as a draft: its texts, images, video,
 * tags, cover and where it is published to. Saved as json (drafts) and sent to the publish
 * requests; the extensions in PublishData.kt read it.
 */
public class PublishData implements Serializable {
    private static final long serialVersionUID = -2957418851733028861L;

    private String articleId = "";
    private String questionId = "";
    private String cms_id = "";
    private String title = "";
    private String content = "";
    private String summary = "";
    private String conclusion = "";
    private int type;
    private String imgurl_ext = "";
    private String imgurlsrc = "";
    private int img_direct;
    private String video = "";
    private String vid = "";
    private String video_id = "";
    private String tags = "";
    private String newcat = "";
    private String newsubcat = "";
    private String self_declare = "";
    private String extBase = "";
    private String uniqueId = "";
    private int pubFlag;
    private int user_original;
    private int subSource;
    private String channelDisInfo = "";
    private long localPubArticleTimestampLong;
    private int ugcIdentitySelected;
    private String ugcIdentityInputted = "";
    private String originQuestionTitle = "";
    private String pubFrom = "";
    private String pubEventFrom = "";
    private String thumbnailLocalPath = "";
    private String videoLocalPath = "";
    private boolean needShowSaveDraftTips;
    private boolean shouldVideoSaveGallery;
    private WechatCover wechatCover;
    private SingleItem selfDeclare;
    private ArticleTagModel event;
    private ArticleTagModel activity;
    private boolean register;
    private boolean canceled;
    private boolean qa;
    private boolean verticalCover;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getCms_id() {
        return cms_id;
    }

    public void setCms_id(String cms_id) {
        this.cms_id = cms_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgurl_ext() {
        return imgurl_ext;
    }

    public void setImgurl_ext(String imgurl_ext) {
        this.imgurl_ext = imgurl_ext;
    }

    public String getImgurlsrc() {
        return imgurlsrc;
    }

    public void setImgurlsrc(String imgurlsrc) {
        this.imgurlsrc = imgurlsrc;
    }

    public int getImg_direct() {
        return img_direct;
    }

    public void setImg_direct(int img_direct) {
        this.img_direct = img_direct;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getNewcat() {
        return newcat;
    }

    public void setNewcat(String newcat) {
        this.newcat = newcat;
    }

    public String getNewsubcat() {
        return newsubcat;
    }

    public void setNewsubcat(String newsubcat) {
        this.newsubcat = newsubcat;
    }

    public String getSelf_declare() {
        return self_declare;
    }

    public void setSelf_declare(String self_declare) {
        this.self_declare = self_declare;
    }

    public String getExtBase() {
        return extBase;
    }

    public void setExtBase(String extBase) {
        this.extBase = extBase;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getPubFlag() {
        return pubFlag;
    }

    public void setPubFlag(int pubFlag) {
        this.pubFlag = pubFlag;
    }

    public int getUser_original() {
        return user_original;
    }

    public void setUser_original(int user_original) {
        this.user_original = user_original;
    }

    public int getSubSource() {
        return subSource;
    }

    public void setSubSource(int subSource) {
        this.subSource = subSource;
    }

    public String getChannelDisInfo() {
        return channelDisInfo;
    }

    public void setChannelDisInfo(String channelDisInfo) {
        this.channelDisInfo = channelDisInfo;
    }

    public long getLocalPubArticleTimestampLong() {
        return localPubArticleTimestampLong;
    }

    public void setLocalPubArticleTimestampLong(long localPubArticleTimestampLong) {
        this.localPubArticleTimestampLong = localPubArticleTimestampLong;
    }

    public int getUgcIdentitySelected() {
        return ugcIdentitySelected;
    }

    public void setUgcIdentitySelected(int ugcIdentitySelected) {
        this.ugcIdentitySelected = ugcIdentitySelected;
    }

    public String getUgcIdentityInputted() {
        return ugcIdentityInputted;
    }

    public void setUgcIdentityInputted(String ugcIdentityInputted) {
        this.ugcIdentityInputted = ugcIdentityInputted;
    }

    public String getOriginQuestionTitle() {
        return originQuestionTitle;
    }

    public void setOriginQuestionTitle(String originQuestionTitle) {
        this.originQuestionTitle = originQuestionTitle;
    }

    public String getPubFrom() {
        return pubFrom;
    }

    public void setPubFrom(String pubFrom) {
        this.pubFrom = pubFrom;
    }

    public String getPubEventFrom() {
        return pubEventFrom;
    }

    public void setPubEventFrom(String pubEventFrom) {
        this.pubEventFrom = pubEventFrom;
    }

    public String getThumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public void setThumbnailLocalPath(String thumbnailLocalPath) {
        this.thumbnailLocalPath = thumbnailLocalPath;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public boolean getNeedShowSaveDraftTips() {
        return needShowSaveDraftTips;
    }

    public void setNeedShowSaveDraftTips(boolean needShowSaveDraftTips) {
        this.needShowSaveDraftTips = needShowSaveDraftTips;
    }

    public boolean getShouldVideoSaveGallery() {
        return shouldVideoSaveGallery;
    }

    public void setShouldVideoSaveGallery(boolean shouldVideoSaveGallery) {
        this.shouldVideoSaveGallery = shouldVideoSaveGallery;
    }

    public WechatCover getWechatCover() {
        return wechatCover;
    }

    public void setWechatCover(WechatCover wechatCover) {
        this.wechatCover = wechatCover;
    }

    public SingleItem getSelfDeclare() {
        return selfDeclare;
    }

    public void setSelfDeclare(SingleItem selfDeclare) {
        this.selfDeclare = selfDeclare;
    }

    public ArticleTagModel getEvent() {
        return event;
    }

    public void setEvent(ArticleTagModel event) {
        this.event = event;
    }

    public ArticleTagModel getActivity() {
        return activity;
    }

    public void setActivity(ArticleTagModel activity) {
        this.activity = activity;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isQa() {
        return qa;
    }

    public void setQa(boolean qa) {
        this.qa = qa;
    }

    public boolean isVerticalCover() {
        return verticalCover;
    }

    public void setVerticalCover(boolean verticalCover) {
        this.verticalCover = verticalCover;
    }
}
