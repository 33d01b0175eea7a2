/*
 * Finds the sign-in form's fields, button and web view directly with findViewById, with no id
 * table or slot array.
 */
package com.branelor.georgetownsc.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import app.ui.StaticBinding;
import com.google.android.material.button.MaterialButton;

import com.branelor.georgetownsc.R;

/**
 * Binding of login_fragment: the sign-in form and the web view of the social sign-in page.
 */
public class LoginFragmentBinding extends StaticBinding {
    public final EditText emailInput;
    public final EditText passwordInput;
    public final MaterialButton signInButton;
    public final WebView webView;

    public LoginFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for an id the layout lacks, so any of these fields may be
        // null; a view of another type throws ClassCastException on assignment.
        emailInput = root.findViewById(R.id.email_input);
        passwordInput = root.findViewById(R.id.password_input);
        signInButton = root.findViewById(R.id.sign_in_button);
        webView = root.findViewById(R.id.web_view);
        setRootTag(root);
    }
}
