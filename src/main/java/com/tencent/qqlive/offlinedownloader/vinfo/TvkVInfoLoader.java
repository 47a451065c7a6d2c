/*
 * Turns a DownloadRequest2 into a TVK download-asset request and converts TVK's answer into a
 * TDVideoInfo for a VInfoFetcher.Listener. fetchVideoInfo builds the player video info and the
 * user info from the request. startDownload creates a requester, attaches a listener and issues
 * the request. On success, the listener passes the TVK info through createVideoInfo and
 * buildVideoInfo before notifying the caller; on failure, it wraps the TVK error into a
 * VInfoError. The loader declares no fields, and each method, including those of the anonymous
 * listener, can be taken over by a redirector from PatchRedirectCenter.
 */
package com.tencent.qqlive.offlinedownloader.vinfo;

import com.tencent.qqlive.offlinedownloader.core.vinfo.VInfoFetcher;
import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.tvkplayer.api.ITVKDownloadAssetRequester;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetFactory;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.bridge.TVKMediaPlayerFactory;

/**
 * VInfoFetcher backed by the TVK player's download asset requester. The context passed in is not
 * kept.
 */
public class TvkVInfoLoader implements VInfoFetcher {

    public TvkVInfoLoader(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38240, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Static bridge that the anonymous success listener calls. It checks its own redirector index
     * 6 before buildVideoInfo checks index 4, so each step can be redirected separately.
     */
    public static TDVideoInfo createVideoInfo(TvkVInfoLoader loader, TVKVodVideoInfo tVKVodVideoInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38240, (short) 6);
        if (redirector != null) {
            return (TDVideoInfo) redirector.redirect((short) 6, loader, tVKVodVideoInfo);
        }
        return loader.buildVideoInfo(tVKVodVideoInfo);
    }

    @Override
    public int fetchVideoInfo(DownloadRequest2 downloadRequest2, VInfoFetcher.Listener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38240, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, this, downloadRequest2, listener)).intValue();
        }
        // The request's vid becomes an online VOD asset, and the charge flag is set on the player
        // info that wraps it.
        TVKPlayerVideoInfo tVKPlayerVideoInfo = new TVKPlayerVideoInfo(TVKAssetFactory.createOnlineVodVidAsset(downloadRequest2.getVid(), ""));
        tVKPlayerVideoInfo.setNeedCharge(downloadRequest2.getNeedCharge());
        // The cookie and uin travel in TVKUserInfo, separate from the player info.
        TVKUserInfo tVKUserInfo = new TVKUserInfo();
        tVKUserInfo.setLoginCookie(downloadRequest2.getLoginCookie());
        tVKUserInfo.setUin(downloadRequest2.getUin());
        return startDownload(tVKUserInfo, tVKPlayerVideoInfo, downloadRequest2, listener);
    }

    public final int startDownload(TVKUserInfo tVKUserInfo, TVKPlayerVideoInfo tVKPlayerVideoInfo, DownloadRequest2 downloadRequest2, final VInfoFetcher.Listener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38240, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, this, tVKUserInfo, tVKPlayerVideoInfo, downloadRequest2, listener)).intValue();
        }
        // A new requester is created on every call, so each request gets its own listener and
        // concurrent fetches do not share callbacks.
        ITVKDownloadAssetRequester createDownloadAssetRequester = TVKMediaPlayerFactory.getProxyFactoryInstance().createDownloadAssetRequester();
        String savePath = downloadRequest2.getSavePath();
        // The listener is attached before requestDownloadAsset is called, because the requester
        // reports results only through it.
        createDownloadAssetRequester.setDownloadAssetListener(new ITVKDownloadAssetRequester.ITVKDownloadAssetListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38239, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this, (Object) TvkVInfoLoader.this, (Object) listener);
                }
            }

            @Override // com.tencent.qqlive.tvkplayer.api.ITVKDownloadAssetRequester.ITVKDownloadAssetListener
            public void onFailure(int i, TVKError tVKError) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38239, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, i, tVKError);
                } else if (listener != null) {
                    // Only the error module, main code and full code are copied from the TVKError;
                    // the fourth VInfoError argument is null, and i is passed through unchanged.
                    listener.onError(i, new VInfoError(tVKError.getErrorModule(), tVKError.getMainErrorCode(), tVKError.getFullErrorCode(), null));
                }
            }

            @Override // com.tencent.qqlive.tvkplayer.api.ITVKDownloadAssetRequester.ITVKDownloadAssetListener
            public void onSuccess(int i, TVKVodVideoInfo tVKVodVideoInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38239, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, i, tVKVodVideoInfo);
                    return;
                }
                // Conversion runs before the null check, so buildVideoInfo reads the TVK info even
                // when there is no listener to notify.
                TDVideoInfo videoInfo = TvkVInfoLoader.createVideoInfo(TvkVInfoLoader.this, tVKVodVideoInfo);
                if (listener != null) {
                    listener.onVideoInfo(i, videoInfo);
                }
            }
        });
        // The return value of requestDownloadAsset becomes fetchVideoInfo's result, and the
        // request's type is passed as the last argument.
        return createDownloadAssetRequester.requestDownloadAsset(tVKUserInfo, tVKPlayerVideoInfo, savePath, downloadRequest2.getType());
    }

    /**
     * Copies the TVK VOD info setter by setter into a new TDVideoInfo and also keeps the original
     * object through setVodInfo. The fields are paired only by this list: for example, getLnk goes
     * to setFormatName and getKeyid goes to setToken. Check each pairing here before renaming or
     * reordering on either side.
     */
    public final TDVideoInfo buildVideoInfo(TVKVodVideoInfo tVKVodVideoInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38240, (short) 4);
        if (redirector != null) {
            return (TDVideoInfo) redirector.redirect((short) 4, (Object) this, (Object) tVKVodVideoInfo);
        }
        TDVideoInfo tDVideoInfo = new TDVideoInfo();
        tDVideoInfo.setVodInfo(tVKVodVideoInfo);
        tDVideoInfo.setXml(tVKVodVideoInfo.getXml());
        tDVideoInfo.setTestId(tVKVodVideoInfo.getTestId());
        tDVideoInfo.setFp2p(tVKVodVideoInfo.getFp2p());
        tDVideoInfo.setVideoCodec2(tVKVodVideoInfo.getDownloadType());
        // 2 for HEVC streams, 1 otherwise
        tDVideoInfo.setCodecType(tVKVodVideoInfo.isHevc() ? 2 : 1);
        tDVideoInfo.setSourceType(tVKVodVideoInfo.getPayCh());
        tDVideoInfo.setFileType(tVKVodVideoInfo.getDurationSec());
        tDVideoInfo.setTotalBytes(tVKVodVideoInfo.getFileSizeByte());
        tDVideoInfo.setFormatName(tVKVodVideoInfo.getLnk());
        tDVideoInfo.setRetryCount(tVKVodVideoInfo.getEnc());
        tDVideoInfo.setUrl(tVKVodVideoInfo.getFileName());
        tDVideoInfo.setTitle(tVKVodVideoInfo.getTitle());
        tDVideoInfo.setVid(tVKVodVideoInfo.getVid());
        tDVideoInfo.setStatus(tVKVodVideoInfo.getBitrate());
        tDVideoInfo.setToken(tVKVodVideoInfo.getKeyid());
        tDVideoInfo.setDrm2(tVKVodVideoInfo.getCt());
        tDVideoInfo.setDuration(tVKVodVideoInfo.getTm());
        tDVideoInfo.setBase(tVKVodVideoInfo.getBase());
        tDVideoInfo.setUrls(tVKVodVideoInfo.getCdnUrlList());
        // A DefnInfo is always attached; when getCurDefinition returns null, it is left with its
        // default values.
        TDVideoInfo.DefnInfo defnInfo = new TDVideoInfo.DefnInfo();
        if (tVKVodVideoInfo.getCurDefinition() != null) {
            defnInfo.setAudioCodec(tVKVodVideoInfo.getCurDefinition().getAudioCodec());
            defnInfo.setVideoCodec(tVKVodVideoInfo.getCurDefinition().getVideoCodec());
            defnInfo.setDefnId(tVKVodVideoInfo.getCurDefinition().getDefnId());
            defnInfo.setDefn(tVKVodVideoInfo.getCurDefinition().getDefn());
            defnInfo.setDefnName(tVKVodVideoInfo.getCurDefinition().getDefnName());
            defnInfo.setFnName(tVKVodVideoInfo.getCurDefinition().getFnName());
            defnInfo.setDrm(tVKVodVideoInfo.getCurDefinition().getDrm());
            defnInfo.setFileSize(tVKVodVideoInfo.getCurDefinition().getFileSizeByte());
            defnInfo.setDefnRate(tVKVodVideoInfo.getCurDefinition().getDefnRate());
            defnInfo.setHdr10EnHance(tVKVodVideoInfo.getCurDefinition().getHdr10EnHance());
            defnInfo.setRecommend(tVKVodVideoInfo.getCurDefinition().getRecommend());
            defnInfo.setSuperResolution(tVKVodVideoInfo.getCurDefinition().getSuperResolution());
            // The boolean VIP flag is stored as an int: 1 when isVipOnly is true, 0 otherwise.
            defnInfo.setVip(tVKVodVideoInfo.getCurDefinition().isVipOnly() ? 1 : 0);
        }
        tDVideoInfo.setDefnInfo(defnInfo);
        return tDVideoInfo;
    }
}
