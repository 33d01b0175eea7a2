/*
 * Finds the terms screen's web view and accept button once through mapBindings. mapBindings fills
 * a three-slot array from the id table, and the constructor casts each slot into a final field.
 */
package com.branelor.georgetownsc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import com.branelor.georgetownsc.R;
import com.google.android.material.button.MaterialButton;

import app.ui.StaticBinding;

/**
 * Binding of terms_of_use_fragment: the web view that shows the document and the accept button.
 */
public class TermsOfUseFragmentBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.terms_of_use_web_view, 1);
        sViewsWithIds.put(R.id.accept_button, 2);
    }

    public final WebView termsOfUseWebView;
    public final MaterialButton acceptButton;

    public TermsOfUseFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots for two ids: the web view takes slot 1, the button slot 2, and slot 0 has no
        // entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TermsOfUseFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view of another type under either id makes these casts throw ClassCastException.
        termsOfUseWebView = (WebView) bindings[1];
        acceptButton = (MaterialButton) bindings[2];
        setRootTag(root);
    }
}
