/*
 * Wraps the download dialog's layout as a view binding. inflate builds the view with no parent,
 * the constructor finds the cancel button and file-name text by id, and setFile keeps the file and
 * shows its full name.
 */
package documentsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branelor.georgetownsc.R;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of documents_download_dialog_fragment: the file being saved and the cancel button.
 */
public class DocumentsDownloadDialogFragmentBinding implements ViewBinding {

    private final View root;

    public final MaterialButton cancelButton;

    public final TextView fileName;

    public DocumentsFileUI file;

    private DocumentsDownloadDialogFragmentBinding(View root) {
        this.root = root;
        this.cancelButton = root.findViewById(R.id.cancel_button);
        this.fileName = root.findViewById(R.id.file_name);
    }

    public static DocumentsDownloadDialogFragmentBinding inflate(LayoutInflater inflater) {
        return new DocumentsDownloadDialogFragmentBinding(
                inflater.inflate(R.layout.documents_download_dialog_fragment, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Shows the name the file is saved under: fileName.fileExtension.
     */
    public void setFile(DocumentsFileUI file) {
        this.file = file;
        // A null file is stored, but the previously shown name stays in place.
        if (file != null) {
            // For a file named "report" with extension "pdf" the text reads "report.pdf"; an empty
            // extension still leaves the trailing dot.
            fileName.setText(String.format("%s.%s", file.getFileName(), file.getFileExtension()));
        }
    }
}
