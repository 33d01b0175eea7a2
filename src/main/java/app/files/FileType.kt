package app.files

import app.documents.FileTypeIcons

/**
 * The kind of a document, which picks its icon.
 */
enum class FileType {
    UNKNOWN,
    LINK,
    PDF,
    DOC,
    SPREADSHEET,
    PRESENTATION,
    IMAGE,
    AUDIO,
    VIDEO,
    FOLDER,
    GOOGLE_DRIVE_MATERIAL;

    companion object {
        /**
         * Reads a MIME type or a file extension: the part after the last '/' or '.' is matched
         * against the extension lists of FileTypeIcons; image/, audio/ and video/ types match by
         * their prefix.
         */
        fun from(value: String): FileType {
            val suffix = value.substringAfterLast('/').substringAfterLast('.')
            return when {
                value.contains("folder") -> FOLDER
                value.contains("google-apps") -> GOOGLE_DRIVE_MATERIAL
                suffix == "pdf" -> PDF
                suffix in FileTypeIcons.documentExtensions || value.contains("word") -> DOC
                suffix in FileTypeIcons.spreadsheetExtensions || value.contains("sheet") -> SPREADSHEET
                suffix in FileTypeIcons.presentationExtensions || value.contains("presentation") -> PRESENTATION
                suffix in FileTypeIcons.imageExtensions || value.startsWith("image/") -> IMAGE
                suffix in FileTypeIcons.audioExtensions || value.startsWith("audio/") -> AUDIO
                suffix in FileTypeIcons.videoExtensions || value.startsWith("video/") -> VIDEO
                suffix in FileTypeIcons.linkExtensions -> LINK
                else -> UNKNOWN
            }
        }
    }
}
