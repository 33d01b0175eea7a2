/*
 * Ranks recipients by role for sorting: staff get -1, students 0, and guardians and every other
 * role 1. Sorting ascending therefore puts staff first.
 */
package app.chat2

import com.branelor.chat.ui.models.RecipientUI
import com.branelor.georgetownsc.R

class RecipientRoleSortKey : Function1<RecipientUI, Int> {
    companion object {
        val SORT_KEY = RecipientRoleSortKey()
    }

    override fun invoke(item: RecipientUI): Int = when (item.role){
        R.string.staff_type -> -1
        R.string.student_type -> 0
        else -> 1
    }
}
