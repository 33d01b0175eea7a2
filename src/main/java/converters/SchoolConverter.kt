package converters

import models.School

/** Maps an organization's school to its row in the schools menu. */
class SchoolConverter : (app.organization.model.School) -> School {
    override fun invoke(school: app.organization.model.School) = School(school.id, school.name)
}
