/*
 * Gson model for the TV category list response. It is a TNBaseModel whose data block carries a
 * has_more value and the news_list items. list flattens the optional data and newslist into a
 * non-null List<Item>. getCalItems copies that list into a fresh mutable list for the
 * ICalLineItemsProvider contract. Every accessor, constructor and companion initializer first asks
 * PatchRedirectCenter for a redirector and uses it when one exists; otherwise it reads or writes
 * the backing field.
 */
package com.tencent.news.longvideo.tvcategory.list

import com.google.gson.annotations.SerializedName
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.ICalLineItemsProvider
import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.TNBaseModel
import com.tencent.news.utils.lang.CollectionUtils
import java.io.Serializable

class TvCategoryListNetData : TNBaseModel(), ICalLineItemsProvider {
    /**
     * Filled by Gson from the data key and stays null when the response has no data object.
     */
    var data: Data? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(17144, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(
                    2.toShort(),
                    this
                ) as Data?
            } else {
                return field
            }
        }
        set(value: Data?) {
            val redirector = PatchRedirectCenter.getRedirector(17144, 3.toShort())
            if (redirector != null) {
                redirector.redirect(
                    3.toShort(),
                    this,
                    value
                )
            } else {
                field = value
            }
        }

    init {
        val redirector = PatchRedirectCenter.getRedirector(17144, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                1.toShort(),
                this
            )
        }
    }

    /**
     * Returns a new ArrayList on every call, so a caller can change it without touching the parsed
     * newslist.
     */
    override fun getCalItems(): MutableList<IContextInfoProvider> {
        val redirector = PatchRedirectCenter.getRedirector(17144, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(
                4.toShort(),
                this
            ) as MutableList<IContextInfoProvider>
        } else {
            val list = ArrayList<IContextInfoProvider>()
            // this.list is never null, so an empty response gives an empty ArrayList rather than
            // null.
            CollectionUtils.addAllIfAny(list, this.list)
            return list
        }
    }


    val list: List<Item>
        get() {
            val redirector = PatchRedirectCenter.getRedirector(17144, 5.toShort())
            if (redirector != null) {
                return redirector.redirect(
                    5.toShort(),
                    this
                ) as List<Item>
            }

            // Copied to a local so the redirecting data getter is read only once.
            val data: Data? = this.data
            if (null != data) {
                val list: List<Item>? = data.newslist
                if (null != list) {
                    return list
                }
            }
            // A missing data block and a missing news_list both end here; for example, a data
            // object holding only has_more yields an empty list.
            return emptyList()
        }

    class Data() : Serializable {
        /**
         * Raw integer from the has_more key, 0 by default; nothing in this class interprets it.
         */
        @SerializedName("has_more")
        var hasMore: Int = 0
            set(value) {
                val redirector = PatchRedirectCenter.getRedirector(17143, 3.toShort())
                if (redirector != null) {
                    redirector.redirect(
                        3.toShort(),
                        this,
                        value
                    )
                } else {
                    field = value
                }
            }
            get() {
                val redirector = PatchRedirectCenter.getRedirector(17143, 2.toShort())
                if (redirector != null) {
                    return redirector.redirect(
                        2.toShort(),
                        this
                    ) as Int
                } else {
                    return field
                }
            }


        /**
         * Items of the requested page, set by Gson; null when the key is absent, which list turns
         * into an empty list.
         */
        @SerializedName("news_list")
        var newslist: List<Item>? = null

            get() {
                val redirector = PatchRedirectCenter.getRedirector(17143, 4.toShort())
                if (redirector != null) {
                    return redirector.redirect(
                        4.toShort(),
                        this
                    ) as List<Item>?
                } else {
                    return field
                }
            }
            set(value: List<Item>?) {
                val redirector = PatchRedirectCenter.getRedirector(17143, 5.toShort())
                if (redirector != null) {
                    redirector.redirect(
                        5.toShort(),
                        this,
                        value
                    )
                } else {
                    field = value
                }
            }

        init {
            val redirector = PatchRedirectCenter.getRedirector(17143, 1.toShort())
            if (redirector != null) {
                redirector.redirect(
                    1.toShort(),
                    this
                )
            }
        }

        companion object {
            /**
             * Fixed serialization version for the Serializable Data class; changing it stops
             * previously serialized instances from being read back.
             */
            private const val serialVersionUID = 5669906084827225113L

            init {
                val redirector = PatchRedirectCenter.getRedirector(17143, 6.toShort())
                if (redirector != null) {
                    redirector.redirect(6.toShort())
                }
            }
        }
    }

    companion object {
        /**
         * Serialization version constant for the outer response model.
         */
        private const val serialVersionUID = 5669906084827225112L

        init {
            val redirector = PatchRedirectCenter.getRedirector(17144, 6.toShort())
            if (redirector != null) {
                redirector.redirect(6.toShort())
            }
        }
    }

}
