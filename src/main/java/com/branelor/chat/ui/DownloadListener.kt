package com.branelor.chat.ui

/** Hears how an attachment download goes (DownloadResultListener). */
interface DownloadListener {
    fun onDownloadStarted()

    fun onDownloadSuccess(url: String)

    fun onDownloadError(message: String)
}
