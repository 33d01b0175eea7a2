package documents

import com.branelor.materials.documents.ui.DocumentsFragment

/**
 * TEMPORARY stand-in for the download-finished callback DocumentsFragment registers with its
 * DownloadFileManager (issue 9, job 8, not written yet): only the constructor the fragment calls.
 * Drop this file from build/sources/docs.txt (and delete it) when the download job is written.
 */
class SubmitAttachmentsCallback(val fragment: DocumentsFragment)

/**
 * TEMPORARY stand-in, like [SubmitAttachmentsCallback], for the callback DocumentsFragment builds
 * after starting a download (job 8).
 */
class SubmitLinksCallback(val fragment: DocumentsFragment)
