package app.rooms

/**
 * The filter applied to the rooms list; RoomsFilter() is the cleared filter.
 */
class RoomsFilter
