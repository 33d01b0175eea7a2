package app.providers.bindings

/** What BindingProvider builds; nothing reads a member of it. */
class BindingService
