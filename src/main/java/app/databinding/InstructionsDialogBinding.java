/*
 * Looks up the instructions dialog's title, message and two buttons by id once at inflation and
 * hands them out as fields, with no data binding slots or rebinds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branelor.georgetownsc.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of instructions_dialog: the title, the message and the confirm and cancel buttons.
 */
public class InstructionsDialogBinding implements ViewBinding {

    private final View root;

    public final TextView tvTitle;

    public final TextView tvMessage;

    public final MaterialButton btnConfirm;

    public final MaterialButton btnCancel;

    private InstructionsDialogBinding(View root) {
        this.root = root;
        // findViewById yields null for an id the layout lacks, so a field can be null without an
        // error here.
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvMessage = root.findViewById(R.id.tv_message);
        this.btnConfirm = root.findViewById(R.id.btn_confirm);
        this.btnCancel = root.findViewById(R.id.btn_cancel);
    }

    public static InstructionsDialogBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent, which then becomes root and
        // is the view searched for the ids.
        return new InstructionsDialogBinding(inflater.inflate(R.layout.instructions_dialog, parent, attachToParent));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
