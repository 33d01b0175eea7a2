package app.main.activity

/** What to do with a file shared into the app. */
sealed class FileAction {
    data class OpenDocument(val url: String, val name: String) : FileAction()
    data class OpenImage(val url: String) : FileAction()
    data class OpenVideo(val url: String) : FileAction()
}
