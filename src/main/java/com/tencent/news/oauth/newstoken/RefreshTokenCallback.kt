/*
 * Handles the user/refreshTokenV2 response for one refresh request. It holds the newsToken that
 * was sent, the login type and whether it was a backup refresh. Every outcome except cancel ends
 * in NewsTokenManager2.reportRefreshStatus. Only a successful response with a known ret code
 * reaches the caller's RefreshCallback, and only non-backup refreshes write to NewsTokenManager's
 * stored token and expiry flag.
 */
package com.tencent.news.oauth.newstoken

import com.tencent.news.oauth.phone.model.LoginWithPhoneNumModel
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class RefreshTokenCallback(
    private val fromBackup: Boolean,
    private val newsToken: String?,
    private val callback: NewsTokenManager2.RefreshCallback?,
    private val loginType: Int
) : ResponseCallback<LoginWithPhoneNumModel?> {

    override fun onCanceled(
        request: TNRequest<LoginWithPhoneNumModel?>?,
        result: CommandResult<LoginWithPhoneNumModel?>?
    ) {
        NewsTokenManager.log("user/refreshTokenV2 onCanceled")
    }

    override fun onError(
        request: TNRequest<LoginWithPhoneNumModel?>?,
        result: CommandResult<LoginWithPhoneNumModel?>?
    ) {
        // On a network failure, the result's status code is reported with netError true; a null
        // result reports the text "null". The callback is not told, so the stored token and the
        // expiry flag stay as they were.
        NewsTokenManager.log("user/refreshTokenV2 onError " + result?.data)
        NewsTokenManager2.reportRefreshStatus(
            retCode = result?.statusCode.toString(),
            newsToken = newsToken,
            expiresIn = "",
            netError = true,
            fromBackup = fromBackup
        )
    }

    override fun onSuccess(
        request: TNRequest<LoginWithPhoneNumModel?>?,
        result: CommandResult<LoginWithPhoneNumModel?>?
    ) {
        NewsTokenManager.log("[fromBackup]$fromBackup, " + "user/refreshTokenV2" + " " + result?.data)
        // A null body makes ret null, so it falls through to the unknown-code branch.
        val loginInfo = result?.data?.login_info
        val ret = result?.data?.ret
        when (ret) {
            "0" -> {
                // A backup refresh never replaces the stored token. Otherwise the server's
                // news_token is passed on as it is, null included.
                if (!fromBackup) {
                    NewsTokenManager.instance.apply {
                        setTokenExpired(false)
                        setNewsToken(loginInfo?.news_token)
                    }
                    NewsTokenManager.log("[fromBackup]$fromBackup, newsToken有效")
                }
                // The newsToken check and the third-party check are separate. ret 0 with
                // expires_in "-5" still clears the expired flag and stores the token, then reports
                // the third-party token as invalid. A missing or unparsable expires_in counts as 0
                // and is treated as valid.
                if (StringUtil.parseLongSafe(loginInfo?.expires_in, 0) < 0) {
                    //三方登录token过期
                    NewsTokenManager.log("[fromBackup]$fromBackup, [$loginType]三方token失效")
                    callback?.onTokenInvalid()
                    NewsTokenManager2.reportRefreshStatus(
                        retCode = ret,
                        newsToken = newsToken,
                        expiresIn = loginInfo?.expires_in,
                        netError = false,
                        fromBackup = fromBackup
                    )
                } else {
                    //三方登录token未过期
                    NewsTokenManager.log("[fromBackup]$fromBackup, 三方token有效")
                    callback?.onTokenValid(loginInfo)
                    NewsTokenManager2.reportRefreshStatus(
                        retCode = ret,
                        newsToken = newsToken,
                        expiresIn = loginInfo?.expires_in,
                        netError = false,
                        fromBackup = fromBackup
                    )
                }
            }

            "9101", "9001" -> {
                // 9101 and 9001 both mean the newsToken itself is no longer valid. Only a
                // non-backup refresh marks it expired, but the callback is told in both cases.
                if (!fromBackup) {
                    NewsTokenManager.instance.setTokenExpired(true)
                }
                NewsTokenManager.log("[fromBackup]$fromBackup, newsToken已失效")
                callback?.onTokenInvalid()
                NewsTokenManager2.reportRefreshStatus(
                    retCode = ret,
                    newsToken = newsToken,
                    expiresIn = loginInfo?.expires_in,
                    netError = false,
                    fromBackup = fromBackup
                )
            }

            else -> {
                // Unrecognised codes are only logged and reported; the callback receives nothing.
                NewsTokenManager.log("[fromBackup]$fromBackup, refresh newsToken未知ret code $ret")
                NewsTokenManager2.reportRefreshStatus(
                    retCode = ret,
                    newsToken = newsToken,
                    expiresIn = loginInfo?.expires_in,
                    netError = false,
                    fromBackup = fromBackup
                )
            }
        }
    }
}
