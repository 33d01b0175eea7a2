package dispatch

/** Dispatches work for the user repository. */
class Dispatcher
