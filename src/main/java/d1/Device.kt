package d1

/**
 * Describes the device that recorded the data.
 */
class Device(
    @JvmField val manufacturer: String? = null,
    @JvmField val model: String? = null,
    @JvmField val type: Int = 0
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so a subclass instance is never equal to a Device.
        if (Device::class.java != other?.javaClass) return false
        other as Device
        if (manufacturer != other.manufacturer) return false
        if (model != other.model) return false
        return type == other.type
    }

    /**
     * Nulls count as 0; with all defaults the hash is (0 * 31 + 0) * 31 + 0 = 0.
     */
    override fun hashCode(): Int {
        val result = (manufacturer?.hashCode() ?: 0) * 31
        return (result + (model?.hashCode() ?: 0)) * 31 + type
    }
}
