/*
 * Loads the participants of one chat thread and publishes them as recipients on the members view
 * model. invokeSuspend gets a flow block from findMessageThreadBlock, wraps it in a flow and
 * collects it with MembersFlowCollector. For each successful participant list, the collector maps
 * to RecipientUI, sorts staff first, then students, then others, each group by full name, and
 * removes the current user.
 */
package app.chat2

import app.chat.Participant
import app.common.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class SetThreadIdCoroutine(
    private val viewModel: MessagesThreadMembersViewModel,
    private val chatThreadId: String
) {

    suspend fun invokeSuspend() {
        val repository = viewModel.messagesThreadRepository
        val threadFlow = findMessageThreadBlock(repository, chatThreadId)

        // Consume the flow, emitting into our FlowCollector
        flow<Resource<List<Participant>>> { threadFlow.invoke(this) }
            .collect(MembersFlowCollector(viewModel))
    }

    class MembersFlowCollector(
        private val viewModel: MessagesThreadMembersViewModel
    ) : FlowCollector<Resource<List<Participant>>> {

        override suspend fun emit(value: Resource<List<Participant>>) {
            // Results that are not Success are ignored, so recipientsState keeps its previous
            // list. A Success with null data publishes an empty list.
            if (value is Resource.Success) {
                // Get the new list of participants
                val list = value.data

                // The filter runs after sorting, so removing the current user leaves the order of
                // the remaining recipients unchanged.
                viewModel.recipientsState.value = value
                    .data.orEmpty().map { viewModel.mapper.toRecipientUI(it) }
                    .sortedWith(
                        compareBy(
                            RecipientRoleSortKey.SORT_KEY,
                            RecipientFullNameSelector.FULL_NAME_SELECTOR
                        )
                    )
                    .filter { it.userId != viewModel.roomsInfo.userId }
            }
        }
    }
}
