/*
 * Posts the maximum-images message to the thread's error banner state.
 */
package app.chat2

import app.state.DataState
import com.branelor.georgetownsc.R

suspend fun MessagesThreadViewModel.showMaxImagesBanner() {
    errorBannerState.value = DataState(R.string.chat_max_images)
}
