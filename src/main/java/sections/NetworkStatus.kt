package sections

/** The school's sections as the server lists them. */
typealias NetworkStatus = app.organization.model.School
