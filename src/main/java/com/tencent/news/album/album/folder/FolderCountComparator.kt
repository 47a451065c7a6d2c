package com.tencent.news.album.album.folder

import com.tencent.news.album.album.model.AlbumFolder
import java.util.Comparator

class FolderCountComparator<T : Any> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Putting o2 first orders folders by count descending, so 5 sorts before 2.
        // Non-AlbumFolder arguments throw ClassCastException.
        return compareValues((o2 as AlbumFolder).count, (o1 as AlbumFolder).count)
    }
}
