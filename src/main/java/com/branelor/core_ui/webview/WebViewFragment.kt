/*
 * Shows a web page under a toolbar, with the page and title taken from the fragment's "url" and
 * "title" arguments; the toolbar's navigation icon is handled by DispatchingClickListener(6,
 * this).
 */
package com.branelor.core_ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.coreui.ExternalLinkWebViewClient
import app.submitassignment.DispatchingClickListener
import com.branelor.georgetownsc.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * webview_fragment_nav_graph's page: the "url" argument in a web view under the "title" argument.
 * Links leave the app as ExternalLinkWebViewClient decides.
 */
class WebViewFragment : Fragment(R.layout.webview_fragment) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.title = requireArguments().getString("title")
        toolbar.setNavigationOnClickListener(DispatchingClickListener(6, this))
        view.findViewById<WebView>(R.id.web_view).apply {
            webViewClient = ExternalLinkWebViewClient(requireActivity())
            // A missing "url" loads an empty string instead of throwing; requireArguments throws
            // only when the fragment has no arguments bundle at all.
            loadUrl(requireArguments().getString("url").orEmpty())
        }
    }
}
