/*
 * One page of events plus totals; the empty constructor reports one page.
 */
package events

data class EventsList(
    val events: List<Event>,
    val totalPages: Int,
    val totalCount: Int,
    ) {

    constructor() : this(emptyList(), 1, 1)
}
