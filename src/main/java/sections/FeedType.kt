package sections

/** The kind of a section. */
typealias FeedType = app.organization.model.SectionType
