/*
 * Picks the school source by a Boolean flag: mySchools when true, allSchools otherwise, each
 * mapped through SchoolConverter.
 */
package app.schools.menu

import converters.SchoolConverter
import androidx.arch.core.util.Function as MapFunction

class MySchoolsMapper(private val viewModel: SchoolsMenuViewModel) : MapFunction<Any?, Any?> {
    override fun apply(showMySchools: Any?): Any? =
        if (showMySchools as Boolean) viewModel.mySchools.map(SchoolConverter())
        else viewModel.allSchools.map(SchoolConverter())
}
