package com.tencent.qqlive.tvkplayer.tools.utils;

/**
 * The play quality summary of the current playback that the reporters fill as it plays (test id,
 * definition, codec, loading and stall figures, the last error); reset for each new playback.
 */
public class ReportHelper {

    public String testId = "";
    public int definitionId;
    public int codecType;
    public int loadingTime;
    public int stallDuration;
    public int stallCount;
    public String errorCode = "";
    public String errorDefinition = "";

    public void setTestId(String testId) {
        this.testId = testId != null ? testId : "";
    }

    public String getTestId() {
        return testId;
    }

    public void setDefinitionId(int definitionId) {
        this.definitionId = definitionId;
    }

    public int getDefinitionId() {
        return definitionId;
    }

    /** 1 for H.264, 2 for HEVC. */
    public void setCodecType(int codecType) {
        this.codecType = codecType;
    }

    public int getCodecType() {
        return codecType;
    }

    public void setLoadingTime(int loadingTime) {
        this.loadingTime = loadingTime;
    }

    public int getLoadingTime() {
        return loadingTime;
    }

    public void setStallDuration(int stallDuration) {
        this.stallDuration = stallDuration;
    }

    public int getStallDuration() {
        return stallDuration;
    }

    public void setStallCount(int stallCount) {
        this.stallCount = stallCount;
    }

    public int getStallCount() {
        return stallCount;
    }

    /** The error the playback ended with and the definition it was playing. */
    public void setError(String errorCode, String definition) {
        this.errorCode = errorCode != null ? errorCode : "";
        this.errorDefinition = definition != null ? definition : "";
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDefinition() {
        return errorDefinition;
    }

    public void reset() {
        testId = "";
        definitionId = 0;
        codecType = 0;
        loadingTime = 0;
        stallDuration = 0;
        stallCount = 0;
        errorCode = "";
        errorDefinition = "";
    }
}
