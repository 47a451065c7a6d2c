/*
 * Reports AVS3 decoding capability to the CGI and sets playback choices when the selected
 * definition is AVS3. While mEnable is set, getAvs3Level reads the capability flags for codec type
 * 2; otherwise it returns 0. buildVodCGIParams sends that number as spavs3, and the response is
 * not parsed. When isMatchFeature sees codec 13 on the current definition, the hooks ask for the
 * self player only. Decoder and proxy choice stay automatic, and retry priority is AVS3.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.capability.PlayerCapability;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import java.util.Map;

import org.w3c.dom.Node;

/**
 * AVS3功能实现
 */
public class TVKVodAvs3Feature extends TVKVodPlayerFeatureBase {

    public TVKVodAvs3Feature(TVKContext tvkContext) {
        super(tvkContext);
    }
    
    /**
     * 获取AVS3支持等级
     * @return AVS3支持等级，未启用时为0
     */
    private int getAvs3Level() {
        // The disabled path still returns a value, so a disabled feature sends spavs3=0 rather
        // than omitting the key.
        if (!mEnable) {
            mLogger.info("getAvs3Level, mEnable = false, return SPAVS3_NONE");
            return 0;
        }
        // 2 为 AVS3 编码类型
        final int avs3Level = PlayerCapability.getInstance().getVideoCodecFlags(2);
        mLogger.info("CGI: getAvs3Level, spavs3=" + avs3Level);
        return avs3Level;
    }
    
    /**
     * 构建CGI输入参数，写入AVS3支持等级
     * @param cgiParams CGI参数
     * @param cgiRequestContext CGI请求上下文
     * @param extraParams cgi扩展参数
     */
    @Override
    public void buildVodCGIParams(@NonNull CgiParams cgiParams, CgiRequestContext cgiRequestContext,
                                  @NonNull Map<String, String> extraParams) {
        // The level is recomputed on every build, so a change to mEnable between requests shows up
        // in the next request.
        extraParams.put("spavs3", String.valueOf(getAvs3Level()));
    }
    
    /**
     *解析接口参数，目前为空
     * @param videoInfo tvkVodVideoInfo
     * @param rootNode CGI 根节点
     */
    @Override
    public void parseVodCGIResponse(@NonNull TVKVodVideoInfo videoInfo, @NonNull Node rootNode)
            throws Exception {
        // 空实现
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // true marks this feature as one to turn off when playback is retried.
        return true;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public FeatureRetryPriority getRetryPriority() {
        // Unlike AV1, the retry priority is fixed and not gated by a config switch.
        return FeatureRetryPriority.RETRY_AVS3;
    }

    @Override
    public FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_AVS3;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SELF_ONLY;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        // Decoder choice stays automatic with no config switch, unlike AV1, where software-only
        // decoding can be forced.
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    /**
     * A null info or null current definition gives false; only the current definition's codec is
     * checked.
     */
    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        // 13 为清晰度中 AVS3 的视频编码值
        return videoInfo != null
                && videoInfo.getCurDefinition() != null
                && videoInfo.getCurDefinition().getVideoCodec()
                == 13;
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
                                    @NonNull TVKPlayerRuntimeParam runtimeParam) {
        // 空实现
    }
}
