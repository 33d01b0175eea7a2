/*
 * Keeps file extension lists per media category and an ImageView extension that chooses an icon
 * from a MIME string. setFileIcon resolves the type through FileType.from and sets one drawable
 * per type. Images instead go through Glide with an image placeholder. On Oreo and later it then
 * sets uniform padding: none for images and 8dp for every other type.
 */
package app.documents

import android.widget.ImageView
import app.files.FileType
import app.utils.dpToPx
import app.utils.isAtLeastOreo
import app.utils.isTrue
import com.branelor.georgetownsc.R
import com.bumptech.glide.Glide

object FileTypeIcons {
    @JvmField
    val videoExtensions: List<String> = listOf(
        "mp4",
        "m4p",
        "m4v",
        "m4a",
        "m4b",
        "mov",
        "f4v",
        "3gp",
        "ogg",
        "wmv",
        "webm",
        "flv",
        "avi",
        "mkv",
        "yuv",
        "amv",
        "mpg",
        "mpeg",
        "m4v",
        "svi",
        "3g2",
        "mxf",
        "roq",
        "nsv"
    )
    @JvmField
    val audioExtensions: List<String> = listOf(
        "aa",
        "aac",
        "aax",
        "aiff",
        "alac",
        "au",
        "ape",
        "awb",
        "dvf",
        "flac",
        "mmf",
        "mp3",
        "mpc",
        "nsf",
        "raw",
        "sln",
        "tta",
        "voc",
        "vox",
        "wav",
        "wma",
        "wv",
        "8svx"
    )
    @JvmField
    val documentExtensions: List<String> = listOf(
        "doc",
        "docx"
    )
    @JvmField
    val imageExtensions: List<String> = listOf(
        "jpeg",
        "png",
        "jpg",
        "gif"
    )
    @JvmField
    val presentationExtensions: List<String> = listOf(
        "ppt",
        "pptx",
    )
    @JvmField
    val spreadsheetExtensions: List<String> = listOf(
        "xls",
        "xlsx",
    )
    @JvmField
    val linkExtensions: List<String> = listOf(
        "link",
        "html"
    )

    @JvmStatic
    fun ImageView.setFileIcon(mime: String?) {
        val fileType = FileType.from(mime?.lowercase() ?: "")
        when (fileType) {
            // UNKNOWN and LINK share the generic file icon.
            FileType.UNKNOWN,
            FileType.LINK -> {
                setImageResource(R.drawable.ic_generic_file)
            }
            FileType.PDF -> {
                setImageResource(R.drawable.ic_pdf)
            }
            FileType.DOC -> {
                setImageResource(R.drawable.ic_doc)
            }
            FileType.SPREADSHEET -> {
                setImageResource(R.drawable.ic_xls)
            }
            FileType.PRESENTATION -> {
                // Presentations get the ppt icon only on Oreo or later. Older versions fall back
                // to the generic icon.
                setImageResource(
                    if (isAtLeastOreo()) R.drawable.ic_ppt else R.drawable.ic_generic_file
                )
            }
            FileType.IMAGE -> {
                // With a null model and only a placeholder set, Glide shows the image placeholder
                // in this view.
                val request = Glide.with(context).load(null as Any?)
                if (isAtLeastOreo()) {
                    request.transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(dpToPx(4)))
                }
                request.placeholder(R.drawable.ic_image_file).into(this)
            }
            FileType.AUDIO -> {
                setImageResource(R.drawable.ic_music_file)
            }
            FileType.VIDEO -> {
                setImageResource(R.drawable.ic_video_file)
            }
            FileType.FOLDER -> {
                setImageResource(R.drawable.ic_folder)
            }
            FileType.GOOGLE_DRIVE_MATERIAL -> {
                if ((null as Boolean?).isTrue) {
                    setImageResource(R.drawable.ic_google_drive_color)
                } else {
                    setImageResource(R.drawable.ic_attachment)
                }
            }
        }
        // Padding is set only on Oreo and later. Older versions keep the view's existing padding.
        // dpToPx(8) converts 8dp to pixels for the screen density.
        if (isAtLeastOreo()) {
            val padding =
                if (fileType == FileType.IMAGE) 0 else dpToPx(8)
            setPadding(padding, padding, padding, padding)
        }
    }
}
