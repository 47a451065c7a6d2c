/*
 * Carries a season listing: a list of Item entries, a list of IpVideoIds and six string fields,
 * with Gson key names for the two lists, written by setters and read back by getters. Every method
 * and both initialisers first ask the patch redirector under their own index; when a patch is
 * registered, getters return its result and setters return without storing. getCalItems exposes
 * the item list as context-info providers without copying it. A no-argument construction leaves
 * the six strings empty rather than null unless a constructor patch runs.
 */
package com.tencent.news.kkvideo.detail.longvideo.pojo

import com.google.gson.annotations.SerializedName
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.IpVideoIds
import com.tencent.news.model.pojo.ICalLineItemsProvider
import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.TNBaseModel

// A registered hotfix patch, if any, takes over each method body.
class LongVideoSeasonModel : TNBaseModel(), ICalLineItemsProvider {
    /**
     * Gson reads the JSON key "newslist" into this field; the fields without an annotation keep
     * their own names as keys.
     */
    @SerializedName("newslist")
    private var newsList: List<Item>? = null

    @SerializedName("seasonlist")
    private var seasonList: List<IpVideoIds>? = null
    /**
     * These six strings are set to empty in the init block at the end, which runs after these null
     * initialisers because it is declared later.
     */
    private var ipId: String? = null
    private var ipName: String? = null
    private var moduleName: String? = null
    private var seasonPosterVT: String? = null
    private var seasonPosterHZ: String? = null
    private var category: String? = null

    @Suppress("UNCHECKED_CAST")
    override fun getCalItems(): List<IContextInfoProvider> {
        // Indices pair each getter with its setter as n and n+1 (ipId 2 and 3 up to seasonList 16
        // and 17), with 1 for the constructor and 18 for this method.
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 18)
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect(
                18,
                this
            ) as List<IContextInfoProvider>
        }
        val newsList = this.newsList
        // The unchecked cast hands back newsList itself rather than a copy, as
        // LongVideoEpisodeModel makes; a null list gives an empty list instead.
        return if (newsList == null) emptyList() else newsList as List<IContextInfoProvider>
    }

    /**
     * Getters return the patch's value cast to the declared type when a patch is registered,
     * otherwise the field.
     */
    fun getCategory(): String? {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 12)
        return if (iPatchRedirector != null) iPatchRedirector.redirect(
            12,
            this
        ) as String? else category
    }

    fun getIpId(): String? {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 2)
        return if (iPatchRedirector != null) iPatchRedirector.redirect(
            2,
            this
        ) as String? else ipId
    }

    fun getIpName(): String? {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 4)
        return if (iPatchRedirector != null) iPatchRedirector.redirect(
            4,
            this
        ) as String? else ipName
    }

    fun getModuleName(): String? {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 6)
        return if (iPatchRedirector != null) iPatchRedirector.redirect(
            6,
            this
        ) as String? else moduleName
    }

    @Suppress("UNCHECKED_CAST")
    fun getNewsList(): List<Item>? {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 14)
        return if (iPatchRedirector != null) iPatchRedirector.redirect(
            14,
            this
        ) as List<Item>? else newsList
    }

    @Suppress("UNCHECKED_CAST")
    fun getSeasonList(): List<IpVideoIds>? {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 16)
        return if (iPatchRedirector != null) iPatchRedirector.redirect(
            16,
            this
        ) as List<IpVideoIds>? else seasonList
    }

    fun getSeasonPosterHZ(): String? {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 10)
        return if (iPatchRedirector != null) iPatchRedirector.redirect(
            10,
            this
        ) as String? else seasonPosterHZ
    }

    fun getSeasonPosterVT(): String? {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 8)
        return if (iPatchRedirector != null) iPatchRedirector.redirect(
            8,
            this
        ) as String? else seasonPosterVT
    }

    /**
     * Setters, when patched, pass the argument to the patch and skip the assignment, so the field
     * keeps its old value.
     */
    fun setCategory(category: String?) {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 13)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(
                13,
                this,
                category
            )
            return
        }
        this.category = category
    }

    fun setIpId(ipId: String?) {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 3)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(
                3,
                this,
                ipId
            )
            return
        }
        this.ipId = ipId
    }

    fun setIpName(ipName: String?) {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 5)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(
                5,
                this,
                ipName
            )
            return
        }
        this.ipName = ipName
    }

    fun setModuleName(moduleName: String?) {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 7)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(
                7,
                this,
                moduleName
            )
            return
        }
        this.moduleName = moduleName
    }

    /**
     * Stores the reference given, so with no patch getNewsList and getCalItems both return this
     * same list afterwards.
     */
    fun setNewsList(newsList: List<Item>?) {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 15)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(
                15,
                this,
                newsList
            )
            return
        }
        this.newsList = newsList
    }

    /**
     * seasonList is not part of getCalItems; only getSeasonList returns it.
     */
    fun setSeasonList(seasonList: List<IpVideoIds>?) {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 17)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(
                17,
                this,
                seasonList
            )
            return
        }
        this.seasonList = seasonList
    }

    fun setSeasonPosterHZ(seasonPosterHZ: String?) {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 11)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(
                11,
                this,
                seasonPosterHZ
            )
            return
        }
        this.seasonPosterHZ = seasonPosterHZ
    }

    fun setSeasonPosterVT(seasonPosterVT: String?) {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 9)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(
                9,
                this,
                seasonPosterVT
            )
            return
        }
        this.seasonPosterVT = seasonPosterVT
    }

    companion object {
        private val serialVersionUID: Long = -1386173934624815852L

        init {
            // Runs once when the class loads, under its own redirector id, separate from the one
            // used by instances.
            PatchRedirectCenter.getRedirector(16609, 1)?.redirect(1, this)
        }
    }

    /**
     * Declared after the property initialisers, so this block runs after them; with no patch the
     * six strings go from null to empty, while newsList and seasonList stay null.
     */
    init {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16610, 1)
        if (iPatchRedirector != null) {
            // A constructor patch replaces these defaults, so all six strings stay null unless the
            // patch sets them.
            iPatchRedirector.redirect(
                1,
                this
            )
        } else {
            // Gson uses the no-argument constructor when one exists, so a key missing from the
            // JSON leaves its field empty here rather than null.
            ipId = ""
            ipName = ""
            moduleName = ""
            seasonPosterVT = ""
            seasonPosterHZ = ""
            category = ""
        }
    }
}
