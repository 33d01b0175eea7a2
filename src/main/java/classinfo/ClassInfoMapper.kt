/*
 * Converts a class data model into its UI model, copying the class fields and turning each teacher
 * into a TeacherUI in the same order.
 */
package classinfo

import classdata.ClassModel

object ClassInfoMapper {

    fun map(model: ClassModel): ClassInfoUI {
        return ClassInfoUI(
            content = model.content,
            teacherList = model.teachers.map {
                TeacherUI(
                    id = it.id,
                    firstName = it.firstName,
                    lastName = it.lastName,
                    email = it.email,
                    avatarUrl = it.avatarUrl
                )
            },
            className = model.className,
            translated = model.translated
        )
    }

}
