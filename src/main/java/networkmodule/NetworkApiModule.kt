package networkmodule

/** The forms v2 list's module: one per screen, it carries no state of its own. */
class NetworkApiModule
