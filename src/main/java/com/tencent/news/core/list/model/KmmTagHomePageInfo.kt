/*
 * Holds a tag's home-page profile and share settings for kotlinx.serialization. Only the
 * snake_case internal fields have backing storage, so only they map to JSON keys such as
 * share_title. The camelCase overrides required by HomePageInfo read and write those same fields,
 * so a value set through one name is seen through the other.
 */
package com.tencent.news.core.list.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

@Serializable
class KmmTagHomePageInfo : HomePageInfo, IKmmKeep {
    override var nickName: String?
        get() = nickname
        set(value) {
            nickname = value
        }
    override var shareTitle: String?
        get() = share_title
        set(value) {
            share_title = value
        }
    override var shareAbstract: String?
        get() = share_abstract
        set(value) {
            share_abstract = value
        }
    override var sharePic: String?
        get() = share_pic
        set(value) {
            share_pic = value
        }
    override var shareUrl: String?
        get() = share_url
        set(value) {
            share_url = value
        }
    override var openShare: Boolean
        get() = open_share
        set(value) {
            open_share = value
        }

    internal var nickname: String? = null
    override var lead: String? = null
    internal var share_title: String? = null
    internal var share_abstract: String? = null
    internal var share_pic: String? = null
    internal var share_url: String? = null
    /**
     * Stays false when the payload has no open_share key, because the default fills missing keys.
     */
    internal var open_share = false
}
