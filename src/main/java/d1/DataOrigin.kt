package d1

/**
 * Identifies where a record came from.
 */
class DataOrigin(@JvmField val packageName: String) {

    /**
     * Equality and hashCode use only packageName, so two instances holding the same string are
     * interchangeable as map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataOrigin) return false
        if (packageName != other.packageName) return false
        return true
    }

    override fun hashCode(): Int = packageName.hashCode()
}
