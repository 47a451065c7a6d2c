package com.tencent.news.usergrowth.model;

import java.io.Serializable;

/**
 * One pendant of the remote pendant config (a JSON list parsed by Gson): which page it belongs to,
 * the Lottie it plays, where it jumps and how often a day it may show.
 */
public class PendantConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sourcePageIdentifier;
    private String posterJumpUrl;
    private String lottieUrl;
    private String lottieStaticStatus;
    private String lottieClickedStatus;
    private boolean closeable;
    private boolean justJump;
    /**
     * Negative means no daily limit.
     */
    private int showTimesPerDay = -1;

    public String getSourcePageIdentifier() {
        return sourcePageIdentifier;
    }

    public void setSourcePageIdentifier(String sourcePageIdentifier) {
        this.sourcePageIdentifier = sourcePageIdentifier;
    }

    public String getPosterJumpUrl() {
        return posterJumpUrl;
    }

    public void setPosterJumpUrl(String posterJumpUrl) {
        this.posterJumpUrl = posterJumpUrl;
    }

    public String getLottieUrl() {
        return lottieUrl;
    }

    public void setLottieUrl(String lottieUrl) {
        this.lottieUrl = lottieUrl;
    }

    public String getLottieStaticStatus() {
        return lottieStaticStatus;
    }

    public void setLottieStaticStatus(String lottieStaticStatus) {
        this.lottieStaticStatus = lottieStaticStatus;
    }

    public String getLottieClickedStatus() {
        return lottieClickedStatus;
    }

    public void setLottieClickedStatus(String lottieClickedStatus) {
        this.lottieClickedStatus = lottieClickedStatus;
    }

    public boolean getCloseable() {
        return closeable;
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public boolean getJustJump() {
        return justJump;
    }

    public void setJustJump(boolean justJump) {
        this.justJump = justJump;
    }

    public int getShowTimesPerDay() {
        return showTimesPerDay;
    }

    public void setShowTimesPerDay(int showTimesPerDay) {
        this.showTimesPerDay = showTimesPerDay;
    }
}
