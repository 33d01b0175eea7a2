package com.branelor.georgetownsc.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import app.ui.StaticBinding;

import com.branelor.georgetownsc.R;

/**
 * Binding of login_fragment: the web view of the sign-in page.
 */
public class LoginFragmentBinding extends StaticBinding {
    public final WebView webView;

    public LoginFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        webView = root.findViewById(R.id.web_view);
        setRootTag(root);
    }
}
