package formsv2factory

import formsv2repo.FormsV2Repository
import formsv2ui.FormsV2ViewModel
import formsv2util.FormsV2Utils
import id.Feed
import javax.inject.Provider

/** The forms v2 list's view model; [kind] 1 is the only one. */
class FormsV2ViewModelFactory(
    private val feed: Provider<Feed>,
    private val repository: Provider<FormsV2Repository>,
    private val utils: Provider<FormsV2Utils>,
    private val kind: Int
) : Provider<FormsV2ViewModel> {
    override fun get() = FormsV2ViewModel(feed.get(), repository.get(), utils.get())
}
