package uploads

import javax.inject.Provider
import upload.FileUploader

/**
 * The upload use case over the app's [FileUploader] API, which the attachments sheet's shared view
 * model is built with (AttachmentsSubcomponentImpl); no line in the tree calls a member of it.
 */
class UploadUseCase(val fileUploader: FileUploader)

class UploadUseCase_Factory(private val fileUploader: Provider<FileUploader>) : Provider<UploadUseCase> {
    override fun get() = UploadUseCase(fileUploader.get())

    companion object {
        @JvmStatic
        fun create(fileUploader: Provider<FileUploader>) = UploadUseCase_Factory(fileUploader)
    }
}
