package app.pom

import com.google.gson.annotations.SerializedName

/**
 * Each field is bound by its SerializedName name, matching the POM tag. All default to null, so
 * partial entries still construct. Only groupId, artifactId and version can be read.
 */
data class PomDependency(
    @field:SerializedName("groupId") private var groupId: String? = null,
    @field:SerializedName("artifactId") private var artifactId: String? = null,
    @field:SerializedName("version") private var version: String? = null,
    @field:SerializedName("classifier") private var classifier: String? = null,
    @field:SerializedName("type") private var type: String? = null,
    @field:SerializedName("scope") private var scope: String? = null,
    @field:SerializedName("systemPath") private var systemPath: String? = null,
    @field:SerializedName("optional") private var optional: String? = null
) {

    fun getGroupId(): String? {
        return groupId
    }

    fun getArtifactId(): String? {
        return artifactId
    }

    fun getVersion(): String? {
        return version
    }

}
