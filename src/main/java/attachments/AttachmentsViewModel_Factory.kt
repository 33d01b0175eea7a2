package attachments

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/** The attachments sheet's view model, as its injector (AttachmentsSubcomponentImpl) builds it. */
class AttachmentsViewModel_Factory : Provider<ViewModel> {
    override fun get(): ViewModel = AttachmentsViewModel()

    object InstanceHolder {
        @JvmField
        val INSTANCE = AttachmentsViewModel_Factory()
    }
}
