/*
 * Mutable basic tag fields: id, name, description and scene, as non-null strings.
 */
package com.tencent.news.core.list.model

interface TagBaseDto {
    var tagId: String
    var tagName: String
    var tagDesc: String
    var tagScene: String
}
