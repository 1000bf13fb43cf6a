package d1

/**
 * Describes the device that recorded the data.
 */
class b_2(
    @JvmField val a: String? = null,
    @JvmField val b: String? = null,
    @JvmField val c: Int = 0
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so a subclass instance is never equal to a b_2.
        if (b_2::class.java != other?.javaClass) return false
        other as b_2
        if (a != other.a) return false
        if (b != other.b) return false
        return c == other.c
    }

    /**
     * Nulls count as 0; with all defaults the hash is (0 * 31 + 0) * 31 + 0 = 0.
     */
    override fun hashCode(): Int {
        val result = (a?.hashCode() ?: 0) * 31
        return (result + (b?.hashCode() ?: 0)) * 31 + c
    }
}
