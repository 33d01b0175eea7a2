package modes

/** Which part of the app is shown: the school's media or the rooms (classes). */
enum class AppMode {
    MEDIA,
    ROOMS
}
