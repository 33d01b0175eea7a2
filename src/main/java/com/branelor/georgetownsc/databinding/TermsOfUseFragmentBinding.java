package com.branelor.georgetownsc.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the terms of use screen: the web view that shows the document.
 */
public abstract class TermsOfUseFragmentBinding extends ViewDataBinding {
    public final WebView termsOfUseWebView;

    protected TermsOfUseFragmentBinding(Object bindingComponent, View root, int localFieldCount, WebView termsOfUseWebView) {
        super(bindingComponent, root, localFieldCount);
        this.termsOfUseWebView = termsOfUseWebView;
    }
}
