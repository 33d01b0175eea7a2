package app.schools.menu

import converters.SchoolConverter
import functions.MapFunction
import mapping.SchoolMapping

class MySchoolsMapper(private val viewModel: SchoolsMenuViewModel) : MapFunction<Any?, Any?> {
    /**
     * The input must be a non-null Boolean or the cast throws. True maps mySchools, false maps
     * allSchools.
     */
    override fun apply(showMySchools: Any?): Any? =
        if (showMySchools as Boolean) SchoolMapping.map(viewModel.mySchools, SchoolConverter())
        else SchoolMapping.map(viewModel.allSchools, SchoolConverter())
}
