package formsfactory

import androidx.lifecycle.ViewModel
import forms.FormsViewModel
import formsdata.FormsPagingSourceFactory
import app.di.Feed
import javax.inject.Provider

/** The forms screen's view model; [kind] 1 is the only one. */
class FormsViewModelFactory(
    private val repository: Provider<FormsPagingSourceFactory>,
    private val feed: Provider<Feed>,
    private val kind: Int
) : Provider<ViewModel> {
    override fun get(): ViewModel = FormsViewModel(repository.get(), feed.get())
}
