package y3

import b4.Ward
import c.ViewBindingAdapters
import cb.CoroutineDelays
import com.branelor.app.classes_menu.ClassesMenuFragment

/**
 * Being a (Ward) -> Unit, this can be set as onWardSelected. Each pick launches
 * SelectWardCoroutine in the view model scope.
 */
class WardSelectedLambda(val fragment: ClassesMenuFragment) : (Ward) -> Unit {

    override fun invoke(ward: Ward) {
        var viewModel: ClassesMenuViewModel = fragment.viewModel
        CoroutineDelays.launch(
            ViewBindingAdapters.viewModelScope(viewModel),
            null,
            0,
            SelectWardCoroutine(viewModel, ward, null),
            3
        )

    }

}
