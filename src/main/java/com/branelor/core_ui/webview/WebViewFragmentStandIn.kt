package com.branelor.core_ui.webview

import androidx.fragment.app.Fragment

/**
 * TEMPORARY stand-in for WebViewFragment, which is not in the tree: DispatchingClickListener(6)
 * reads only what every Fragment has. Drop this file from build/sources/dialog.txt (and delete it)
 * when the real screen is written.
 */
abstract class WebViewFragment : Fragment()
