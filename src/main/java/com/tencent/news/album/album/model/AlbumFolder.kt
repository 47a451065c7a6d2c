package com.tencent.news.album.album.model

/**
 * 相册文件夹实体
 *
 * @param folderId 文件夹ID
 * @param name 文件夹名
 * @param cover 封面
 * @param count 文件个数
 * @param all 是否全部文件
 */
class AlbumFolder(
        private val folderId: Int,
        val name: String,
        var cover: AlbumItem?,
        var count: Int,
        private val all: Boolean = false
) {
    /**
     * Two "all" folders are always equal whatever their ids; an "all" folder never equals a
     * specific folder; otherwise only folderId decides.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is AlbumFolder) return false
        return if (other.all && all) true else !(other.all || all) && other.folderId == folderId
    }

    /**
     * Every "all" folder shares one hash and any other folder hashes on folderId, so equal
     * folders land in one bucket.
     */
    override fun hashCode(): Int {
        return if (all) 0 else folderId
    }

    override fun toString(): String {
        return "AlbumFolder(id=$folderId, name='$name', cover=$cover, count=$count, all=$all)"
    }

    /**
     * Null here means every folder, so callers need not know the id the "all" folder was built
     * with.
     */
    fun getIdOrNull(): Int? {
        return if (all) null else folderId
    }
}
