/*
 * Hosts the message-entry area: it inflates its layout into itself, shows image and document
 * attachments in two lists, and hands the text field and both lists to a MessageComposer.
 * Attachment events from both adapters come back to this view and, with send and add-attachment
 * taps, go on to one optional listener.
 */
package com.branelor.chat.ui.sender_box

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentItem
import com.branelor.chat.ui.models.MessageUI
import com.branelor.georgetownsc.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import listeners.AttachmentActionListener
import composer.DocumentsAdapter
import composer.ImagesAdapter
import composer.MessageComposer
import composer.SpacingDecoration

class SenderCenterBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), AttachmentActionListener {

    private val images = ImagesAdapter(this)
    private val documents = DocumentsAdapter(this)

    private val rvImages: RecyclerView
    private val rvDocuments: RecyclerView
    private val messageComposer: MessageComposer

    /**
     * Stays null until setListener runs, and the safe calls silently drop any event that arrives
     * before then.
     */
    private var listener: SenderCenterListener? = null

    init {
        // Passing this as root attaches the layout to this view, so the lookups below search
        // inside it.
        val view = inflate(context, R.layout.sender_box_component, this)

        val textInputLayout: TextInputLayout = view.findViewById(R.id.textInputLayout)

        rvImages = view.findViewById<RecyclerView>(R.id.rvImagesAttachments)
        rvDocuments = view.findViewById<RecyclerView>(R.id.rvDocumentsAttachments)
        val etMessage: TextInputEditText = view.findViewById(R.id.messageEditText)
        val btnAddAttachment: ImageButton = view.findViewById(R.id.btnaddAttachment)

        rvImages.addItemDecoration(SpacingDecoration())
        rvImages.adapter = images

        rvDocuments.adapter = documents

        btnAddAttachment.setOnClickListener {
            listener?.onAddAttachment()
        }

        // Built after both lists have adapters; the send callback reads the listener at send time,
        // so a later setListener still receives sends.
        messageComposer = MessageComposer(textInputLayout = textInputLayout, documentsRv = rvDocuments, imagesRv = rvImages) { content ->
            listener?.onSendMessage(content)
        }
    }

    /**
     * An empty list hides the row with GONE so it takes no space; the composer refreshes after
     * every update because it holds both lists.
     */
    fun setDocuments(documents: List<AttachmentItem>) {
        this.documents.submitList(documents)
        rvDocuments.visibility = if (documents.isNotEmpty()) View.VISIBLE else View.GONE
        rvDocuments.scrollToPosition(this.documents.itemCount)
        messageComposer.refresh()
    }

    fun setImages(images: List<AttachmentItem>) {
        this.images.submitList(images)
        rvImages.visibility = if (images.isNotEmpty()) View.VISIBLE else View.GONE
        rvImages.scrollToPosition(this.images.itemCount)
        messageComposer.refresh()
    }

    fun setListener(l: SenderCenterListener) {
        listener = l
    }

    override fun onAttachmentRemoved(attachment: AttachmentItem) {
        listener?.onAttachmentRemoved(attachment)
    }

    /**
     * Clicks on sent-message attachments and retries are ignored; only removal, download and plain
     * clicks are forwarded.
     */
    override fun onMessageAttachmentClicked(message: MessageUI, attachment: AttachmentItem) = Unit //no-op

    override fun onAttachmentDownload(attachment: AttachmentItem) {
        listener?.onAttachmentDownload(attachment)
    }

    override fun onAttachmentClicked(attachment: AttachmentItem) {
        listener?.onAttachmentClicked(attachment)
    }

    override fun onAttachmentRetry(attachment: AttachmentItem) {
        //no-op
    }

    interface SenderCenterListener : AttachmentActionListener {
        fun onSendMessage(message: String)
        fun onAddAttachment()
    }
}
