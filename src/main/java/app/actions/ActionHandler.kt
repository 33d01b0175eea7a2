package app.actions

/** What app.providers.bindings.ActionClickListener runs for an action code it has no branch of. */
interface ActionHandler {
    fun handle()
}
