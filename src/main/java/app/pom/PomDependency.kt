package app.pom

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each field is bound by its b_2 name, matching the POM tag. All default to null, so partial
 * entries still construct. Only groupId, artifactId and version can be read.
 */
data class PomDependency(
    @field:b_2("groupId") private var groupId: String? = null,
    @field:b_2("artifactId") private var artifactId: String? = null,
    @field:b_2("version") private var version: String? = null,
    @field:b_2("classifier") private var classifier: String? = null,
    @field:b_2("type") private var type: String? = null,
    @field:b_2("scope") private var scope: String? = null,
    @field:b_2("systemPath") private var systemPath: String? = null,
    @field:b_2("optional") private var optional: String? = null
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
