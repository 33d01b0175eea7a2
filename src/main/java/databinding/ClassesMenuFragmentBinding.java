package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import app.ui.StaticBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.georgetownsc.R;

/**
 * Binding of classes_menu_fragment: the ward selector (shown to guardians), the list of classes
 * the class sections and the settings entry.
 */
public class ClassesMenuFragmentBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ward_selector, 1);
        sViewsWithIds.put(R.id.classes_list, 2);
        sViewsWithIds.put(R.id.settings_button, 3);
        sViewsWithIds.put(R.id.messages_button, 4);
        sViewsWithIds.put(R.id.class_info_button, 5);
        sViewsWithIds.put(R.id.streams_button, 6);
        sViewsWithIds.put(R.id.classwork_button, 7);
        sViewsWithIds.put(R.id.documents_button, 8);
        sViewsWithIds.put(R.id.behavior_button, 9);
    }

    public final TextView wardSelector;

    public final RecyclerView classesList;

    public final TextView settingsButton;

    public final TextView messagesButton;

    public final TextView classInfoButton;

    public final TextView streamsButton;

    public final TextView classworkButton;

    public final TextView documentsButton;

    public final TextView behaviorButton;

    public ClassesMenuFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ClassesMenuFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        wardSelector = (TextView) bindings[1];
        classesList = (RecyclerView) bindings[2];
        settingsButton = (TextView) bindings[3];
        messagesButton = (TextView) bindings[4];
        classInfoButton = (TextView) bindings[5];
        streamsButton = (TextView) bindings[6];
        classworkButton = (TextView) bindings[7];
        documentsButton = (TextView) bindings[8];
        behaviorButton = (TextView) bindings[9];
        setRootTag(root);
    }
}
