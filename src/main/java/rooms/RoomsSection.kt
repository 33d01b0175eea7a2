package rooms

/** The sections of the rooms (classes) part of the app, and its login screen. */
enum class RoomsSection {
    LOGIN,
    MESSAGES_SECTION,
    STREAMS_SECTION,
    CLASS_INFO_SECTION,
    CLASSWORK_SECTION,
    DOCUMENTS_SECTION,
    BEHAVIOR_SECTION
}
