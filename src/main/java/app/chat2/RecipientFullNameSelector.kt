/*
 * A function object that returns a recipient's fullName, used as the second sort key after role
 * when ordering recipients.
 */
package app.chat2

import com.branelor.chat.ui.models.RecipientUI

class RecipientFullNameSelector : Function1<RecipientUI, String> {
    companion object {
        val FULL_NAME_SELECTOR = RecipientFullNameSelector()
    }

    override fun invoke(item: RecipientUI): String = item.fullName
}
