package files

/** The kinds of documents whose mime type the documents screen tells apart. */
enum class DocumentType(val mimeType: String) {
    FOLDER("folder");

    fun matches(mime: String?): Boolean = mime?.contains(mimeType) == true
}
