package formsmodule

/** The form details' module: one per screen, it carries no state of its own. */
class PermissionsManagerForm
