/*
 * Wraps a two-level string map, with EMPTY as a shared empty instance.
 */
package app.pom

data class DependencyVersionsMap(
    val data: Map<String, Map<String, String>>
) {

    companion object {
        @JvmField
        val EMPTY = DependencyVersionsMap(mapOf())
    }

}
