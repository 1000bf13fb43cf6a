/*
 * Pairs a source dependency with its replacement and rejects incomplete pairs at construction.
 * JsonData is the nullable form a JSON parser fills, and build() converts it, so every built rule
 * passes validation.
 */
package app.pom

import com.google.gson.annotations.SerializedName

data class PomRewriteRule(
    val from: PomDependency,
    val to: PomDependency
) {

    init {
        validate(from, false)
        // Only the target side must also carry a non-empty version.
        validate(to, true)
    }

    data class JsonData(
        @field:SerializedName("from") private var from: PomDependency? = null,
        @field:SerializedName("to") private var to: PomDependency? = null
    ) {

        fun build(): PomRewriteRule {
            // A missing from or to throws NullPointerException here, before validate runs.
            return PomRewriteRule(
                from!!,
                to!!
            )
        }

    }

    companion object {

        private fun validate(rule: PomDependency, isPostRelocation: Boolean) {
            val groupId = rule.getGroupId()
            require(!(groupId == null || groupId.isEmpty())) { "GroupId is missing in the POM rule!" }
            val artifactId = rule.getArtifactId()
            require(!(artifactId == null || artifactId.isEmpty())) { "ArtifactId is missing in the POM rule!" }
            if (isPostRelocation) {
                val version = rule.getVersion()
                require(!(version == null || version.isEmpty())) { "Version is missing in the POM rule for $groupId:$artifactId!" }
            }
        }

    }

}
