/*
 * Adds an optional data payload to the code and message inherited from BaseRetModel.
 */
package com.tencent.news.model

import com.tencent.news.videoupload.api.response.BaseRetModel

data class PublishArticleData(val data: Data?) : BaseRetModel() {
    /**
     * Prints the inherited code and msg, which equals ignores.
     */
    override fun toString(): String {
        return "code=${getCode()}, msg=${getMsg()}, data=$data"
    }

    /**
     * Equality and hashCode look only at data, so responses differing only in code or msg compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublishArticleData) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    companion object {
        private const val serialVersionUID = -39130356103822L
    }
}
