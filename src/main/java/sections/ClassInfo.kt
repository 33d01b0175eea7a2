package sections

/** A section of the school's menu: its name, its kind and the filters its list offers. */
typealias ClassInfo = app.organization.model.Section
