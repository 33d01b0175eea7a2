/*
 * Holds typed references to the expandable question box's views, looked up once by slot from the
 * inflated root. The caller runs initCharacterLimit before initCounter, since the counter text
 * reads the stored limit; setIsExpanded then shows or hides the box.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branelor.georgetownsc.R;

import app.ui.StaticBinding;

/**
 * Binding of have_question_view (HaveQuestionView): the header with the expand arrow, and the
 * question box shown while expanded with its character counter and send button.
 */
public class ErrorBannerBinding extends StaticBinding {
    /**
     * Maps each view id to its slot in the bindings array the constructor reads; the slot numbers
     * here and the casts below must agree.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header_container, 1);
        sViewsWithIds.put(R.id.btn_expand, 2);
        sViewsWithIds.put(R.id.question_container, 3);
        sViewsWithIds.put(R.id.et_question_text, 4);
        sViewsWithIds.put(R.id.tv_character_count, 5);
        sViewsWithIds.put(R.id.btn_send, 6);
    }

    public final View headerContainer;
    public final ImageButton btnExpand;
    public final View questionContainer;
    public final EditText etQuestionText;
    public final TextView tvCharacterCount;
    public final View btnSend;

    private int characterLimit;

    public ErrorBannerBinding(DataBindingComponent bindingComponent, View root) {
        // The array is sized 7 so slots 1 through 6 fit; slot 0 is never read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ErrorBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout, or construction fails with a
        // ClassCastException.
        headerContainer = (View) bindings[1];
        btnExpand = (ImageButton) bindings[2];
        questionContainer = (View) bindings[3];
        etQuestionText = (EditText) bindings[4];
        tvCharacterCount = (TextView) bindings[5];
        btnSend = (View) bindings[6];
        setRootTag(root);
    }

    /** The question box shows only while expanded. */
    public void setIsExpanded(boolean isExpanded) {
        // GONE rather than INVISIBLE, so the collapsed box takes no layout space.
        questionContainer.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
    }

    /** The limit the counter shows (500 characters). */
    public void initCharacterLimit() {
        characterLimit = getRoot().getResources().getInteger(R.integer.question_character_limit);
    }

    /** Shows the question's length against the limit, kept current as it is typed. */
    public void initCounter() {
        // Shows the current length at once, so text already in the field is counted before any
        // edit.
        showCount(etQuestionText.length());
        etQuestionText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount(s.length());
            }
        });
    }

    private void showCount(int length) {
        // Passes length then limit as the two format arguments, e.g. 12 and 500; if
        // initCharacterLimit was not called, the limit is still 0.
        tvCharacterCount.setText(getRoot().getResources().getString(R.string.character_count, length, characterLimit));
    }
}
