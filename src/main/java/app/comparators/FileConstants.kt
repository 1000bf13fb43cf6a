package app.comparators

// Length of an event file's name prefix: "event" and its 10-digit counter; f0_2 mode 1 orders files by it.
object FileConstants {
    const val namePrefixLength = 15
}
