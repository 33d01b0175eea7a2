/*
 * Declares six report-form views as typed final fields. A subclass such as
 * ReportMessageBindingImpl sets them once through the constructor's arguments. The base only
 * stores these views and passes the component and root on to ViewDataBinding.
 */
package app.chat.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for the report-message screen: reason label and radio group, the details input with its
 * character counter, the submit button and the toolbar. The layout binds no variables.
 */
public abstract class ReportMessageBinding extends ViewDataBinding {

    public final MaterialButton btnReport;
    public final RequiredFieldTextInputEditText etReport;
    public final RadioGroup rgReportReason;
    public final MaterialToolbar toolbar;
    public final TextView tvReportReason;
    public final MaterialTextView tvCharCounter;

    protected ReportMessageBinding(DataBindingComponent component, View root, MaterialButton btnReport, RequiredFieldTextInputEditText etReport, RadioGroup rgReportReason, MaterialToolbar toolbar, TextView tvReportReason, MaterialTextView tvCharCounter) {
        // The 0 tells ViewDataBinding there are no observable fields to track.
        super(component, root, 0);
        this.btnReport = btnReport;
        this.etReport = etReport;
        this.rgReportReason = rgReportReason;
        this.toolbar = toolbar;
        this.tvReportReason = tvReportReason;
        this.tvCharCounter = tvCharCounter;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so a caller setting any variable gets false and nothing is
        // stored.
        return false;
    }
}
