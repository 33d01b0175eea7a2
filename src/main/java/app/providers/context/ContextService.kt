package app.providers.context

/** What ContextProvider builds; nothing reads a member of it. */
class ContextService
