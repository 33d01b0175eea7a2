/*
 * The four states a chat list screen can be in.
 */
package app.chat2

sealed class ChatUiState {
    object Loading : ChatUiState()
    object Empty : ChatUiState()
    object Success : ChatUiState()
    object Error : ChatUiState()
}
