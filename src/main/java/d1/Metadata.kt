/*
 * Holds a record's metadata as immutable values, with a default for every constructor parameter so
 * callers can pass any subset. equals compares all seven fields and relies on the equals methods
 * of DataOrigin and Device for those two. hashCode folds the same seven fields in the same order
 * with a multiplier of 31.
 */
package d1

import com.jalrorex.healthydiet.utils.TextAndDateHelper
import java.time.Instant

/**
 * Metadata attached to a record: its id, its origin, its last modification time
 * and optional client and device details.
 */
class Metadata(
    id: String = "",
    dataOrigin: DataOrigin = DataOrigin(""),
    lastModifiedTime: Instant = Instant.EPOCH,
    clientRecordId: String? = null,
    clientRecordVersion: Long = 0L,
    device: Device? = null,
    recordingMethod: Int = 0
) {
    @JvmField val id: String = id
    @JvmField val dataOrigin: DataOrigin = dataOrigin
    @JvmField val lastModifiedTime: Instant = lastModifiedTime
    @JvmField val clientRecordId: String? = clientRecordId
    @JvmField val clientRecordVersion: Long = clientRecordVersion
    @JvmField val device: Device? = device
    @JvmField val recordingMethod: Int = recordingMethod

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Metadata) return false
        if (id != other.id) return false
        if (dataOrigin != other.dataOrigin) return false
        if (lastModifiedTime != other.lastModifiedTime) return false
        if (clientRecordId != other.clientRecordId) return false
        if (clientRecordVersion != other.clientRecordVersion) return false
        if (device != other.device) return false
        return recordingMethod == other.recordingMethod
    }

    override fun hashCode(): Int {
        var result = id.hashCode() * 31
        result = (dataOrigin.hashCode() + result) * 31
        // The Instant step goes through TextAndDateHelper.hashStep with the running result and the
        // multiplier.
        result = TextAndDateHelper.hashStep(lastModifiedTime, result, 31)
        // Null clientRecordId and device contribute 0 to the hash, matching the null-safe checks in
        // equals.
        result = (result + (clientRecordId?.hashCode() ?: 0)) * 31
        // Long.hashCode mixes the high and low 32 bits of the version into an Int.
        result = (clientRecordVersion.hashCode() + result) * 31
        result = (result + (device?.hashCode() ?: 0)) * 31
        // The last field is added without a final multiply by 31.
        return recordingMethod.hashCode() + result
    }
}
