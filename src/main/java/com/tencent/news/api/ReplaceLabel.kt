/*
 * Mutable pattern-and-label pair whose equality and hash both depend on the two fields.
 */
package com.tencent.news.api

/**
 * 替换文本的描述：用 pattern 匹配的内容替换为 label
 */
class ReplaceLabel {
    var pattern: String = "";
    var label: String = "";
    override fun toString(): String {
        return "ReplaceLabel(pattern=$pattern, label=$label)";
    }

    /**
     * Uses both fields, as equals does, so labels with the same pattern and label always hash
     * equally.
     */
    override fun hashCode(): Int {
        return pattern.hashCode() * 31 + label.hashCode();
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is ReplaceLabel) return false;

        if (this.pattern != other.pattern) return false;
        if (this.label != other.label) return false;

        return true;
    }
}
