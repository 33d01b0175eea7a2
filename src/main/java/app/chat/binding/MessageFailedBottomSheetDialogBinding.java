/*
 * Inflates message_failed_bottom_sheet_dialog and finds its buttons once, so the caller holds the
 * root and both buttons together.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.branelor.georgetownsc.R;

/** The views of message_failed_bottom_sheet_dialog: its resend and delete buttons. */
public class MessageFailedBottomSheetDialogBinding {
    public final View root;
    public final Button resendButton;
    public final Button deleteButton;

    /**
     * findViewById runs on the given root and searches its descendants.
     */
    public MessageFailedBottomSheetDialogBinding(View root, Object component) {
        this.root = root;
        this.resendButton = root.findViewById(R.id.resend_message_button);
        this.deleteButton = root.findViewById(R.id.delete_message_button);
    }

    /**
     * With attach true, the inflater returns the parent rather than the sheet, so root is the
     * parent; the lookups still find the buttons inside it.
     */
    public static MessageFailedBottomSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new MessageFailedBottomSheetDialogBinding(
                inflater.inflate(R.layout.message_failed_bottom_sheet_dialog, parent, attach), null);
    }
}
