package app.chat2

/** Hears how a thread attachment's download into a picked file goes (AttachmentsListener). */
interface AttachmentDownloadResultListener {
    fun onDownloadSuccess(url: String)

    fun onDownloadError(message: String)

    fun onAttachmentsReset()
}
