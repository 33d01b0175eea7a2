/*
 * Maps the checked report-reason radio button to a numeric reason on the report fragment.
 * rb_illegal gives 4, rb_inappropiate 3 and rb_bullyng 2. Any other button, or no selection (id
 * -1), gives 5.
 */
package app.chat2

import android.widget.RadioGroup
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.georgetownsc.R

class ReportMessageRadioListener : RadioGroup.OnCheckedChangeListener {

    private val fragment: ReportMessageFragment

    constructor(fragment: ReportMessageFragment){
        this.fragment = fragment
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int){
        when(group.checkedRadioButtonId){
            R.id.rb_illegal -> fragment.setReason(4)
            R.id.rb_inappropiate -> fragment.setReason(3)
            R.id.rb_bullyng -> fragment.setReason(2)
            else -> fragment.setReason(5)
        }
    }
}
