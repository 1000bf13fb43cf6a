package d1

import com.jalrorex.healthydiet.utils.TextAndDateHelper
import java.time.Instant

/**
 * Metadata attached to a record: its id, its origin, its last modification time
 * and optional client and device details.
 */
class c_2(
    id: String = "",
    dataOrigin: a_2 = a_2(""),
    lastModifiedTime: Instant = Instant.EPOCH,
    d: String? = null,
    e: Long = 0L,
    f: b_2? = null,
    g: Int = 0
) {
    @JvmField val a: String = id
    @JvmField val b: a_2 = dataOrigin
    @JvmField val c: Instant = lastModifiedTime
    @JvmField val d: String? = d
    @JvmField val e: Long = e
    @JvmField val f: b_2? = f
    @JvmField val g: Int = g

    /**
     * All seven fields take part, and hashCode mixes the same seven, so equal objects always hash
     * equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is c_2) return false
        if (a != other.a) return false
        if (b != other.b) return false
        if (c != other.c) return false
        if (d != other.d) return false
        if (e != other.e) return false
        if (f != other.f) return false
        return g == other.g
    }

    override fun hashCode(): Int {
        var result = a.hashCode() * 31
        result = (b.hashCode() + result) * 31
        result = TextAndDateHelper.hashStep(c, result, 31)
        // Null d and f contribute 0 to the hash, matching the null-safe checks in equals.
        result = (result + (d?.hashCode() ?: 0)) * 31
        result = (e.hashCode() + result) * 31
        result = (result + (f?.hashCode() ?: 0)) * 31
        return g.hashCode() + result
    }
}
