/*
 * Updates both bottom-menu state holders only when the requested visibility differs from the
 * flow's.
 */
package app.coreui

fun toggleBottomMenu(viewModel: SharedMenuViewModel, show: Boolean) {
    if (viewModel.bottomMenuVisible.value != show) {
        viewModel.bottomMenuVisible.value = show
        viewModel.bottomMenuVisibility.value = show
    }
}
