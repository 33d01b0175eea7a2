package com.branelor.calendar.ui

import app.calendar.BaseCalendarViewModel

/**
 * Loads the months before [month] when the pager nears the start of the loaded range.
 */
suspend fun loadEarlierMonths(viewModel: BaseCalendarViewModel, month: Int) {
    viewModel.loadEarlierMonths(month)
}

/**
 * Loads the months after [month] when the pager nears the end of the loaded range.
 */
suspend fun loadLaterMonths(viewModel: BaseCalendarViewModel, month: Int) {
    viewModel.loadLaterMonths(month)
}
