/*
 * Gives the form details screen typed access to its six views, each looked up by id through the
 * slot map when the binding is built.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.georgetownsc.R;
import com.google.android.material.button.MaterialButton;

import app.ui.StaticBinding;

/** Binding of form_v2_details_fragment: the form's name, its questions, the privacy link and the submit button. */
public class FormV2DetailsBinding extends StaticBinding {
    /**
     * Slots 1 to 6 in this map are the indices the private constructor reads back.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.form_name, 1);
        sViewsWithIds.put(R.id.questions_header, 2);
        sViewsWithIds.put(R.id.questions_count, 3);
        sViewsWithIds.put(R.id.questions_list, 4);
        sViewsWithIds.put(R.id.privacy_link, 5);
        sViewsWithIds.put(R.id.submit_button, 6);
    }

    public final TextView formName;
    public final TextView questionsHeader;
    public final TextView questionsCount;
    public final RecyclerView questionsList;
    public final TextView privacyLink;
    public final MaterialButton submitButton;

    public FormV2DetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Size 7 leaves room for the highest slot, 6; index 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FormV2DetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot map; a layout whose view at one of these ids has another type
        // fails here.
        super(bindingComponent, root, 0);
        formName = (TextView) bindings[1];
        questionsHeader = (TextView) bindings[2];
        questionsCount = (TextView) bindings[3];
        questionsList = (RecyclerView) bindings[4];
        privacyLink = (TextView) bindings[5];
        submitButton = (MaterialButton) bindings[6];
        // Tags the root with this binding so the data binding library can find the binding from
        // its view.
        setRootTag(root);
    }
}
