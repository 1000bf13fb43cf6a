package d1

/**
 * Identifies where a record came from.
 */
class a_2(@JvmField val a: String) {

    /**
     * Equality and hashCode use only a, so two instances holding the same string are
     * interchangeable as map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is a_2) return false
        if (a != other.a) return false
        return true
    }

    override fun hashCode(): Int = a.hashCode()
}
