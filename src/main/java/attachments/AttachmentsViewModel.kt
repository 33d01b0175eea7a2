package attachments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.providers.bindings.AttachmentUrlItem
import com.branelor.attachments.provider.domain.Attachment

/**
 * The attachments sheet's state: the files picked so far (or handed in by the caller), the link
 * submitted last, and the message the sheet shows.
 */
class AttachmentsViewModel : ViewModel() {
    private val filesMutable = MutableLiveData<List<Attachment>>(emptyList())
    val files: LiveData<List<Attachment>> get() = filesMutable
    private val linkMutable = MutableLiveData<AttachmentUrlItem?>()
    val link: LiveData<AttachmentUrlItem?> get() = linkMutable
    private val messageMutable = MutableLiveData("")
    val message: LiveData<String> get() = messageMutable

    fun setFiles(files: List<Attachment>) {
        filesMutable.value = files
    }

    /** A picked file joins the list (once per address). */
    fun addFile(file: Attachment) {
        val current = filesMutable.value.orEmpty()
        if (current.none { it.public_url == file.public_url }) filesMutable.value = current + file
    }

    fun submitAttachment(attachment: AttachmentUrlItem) {
        linkMutable.value = attachment
    }
}
