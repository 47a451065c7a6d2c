/*
 * A named counter. Equality and hash use only name, so steps with the same name but different
 * counts are equal; hashing before name is set throws.
 */
package com.tencent.dt.guardian.track

class Step {
    lateinit var name: String
    var count: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Step

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return super.toString()
    }
}
