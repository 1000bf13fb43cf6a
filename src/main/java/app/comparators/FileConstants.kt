package app.comparators

// Length of an event file's name prefix: "event" and its 10-digit counter; ModeComparator.BY_FILE_NAME_PREFIX orders files by it.
object FileConstants {
    const val namePrefixLength = 15
}
