/*
 * Shows one NewsUI, taken from the serializable newsArticle argument, in an inflated dialog
 * layout. The fab is wired to ActionClickListener. A result for SHARE_REQUEST enables the fab
 * again, so fab must already be assigned in onCreateView before any result can arrive.
 */
package com.branelor.media.news.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.providers.bindings.ActionClickListener
import com.branelor.georgetownsc.R
import com.branelor.media.news.ui.model.NewsUI
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * A news article's details (CombinedFeedToNewsDetailsAction's destination): its title and body;
 * [fab] shares its link (ActionClickListener(6)) and stays off while the share chooser shows.
 */
class NewsDetailsDialogFragment : DialogFragment() {

    /**
     * This is read from the arguments on every access, so the fragment needs a newsArticle
     * argument holding a NewsUI, or the access throws.
     */
    val newsArticle: NewsUI get() = requireArguments().getSerializable("newsArticle") as NewsUI
    lateinit var fab: ExtendedFloatingActionButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.news_details_dialog, container, false).apply {
            findViewById<TextView>(R.id.news_details_title).text = newsArticle.title
            findViewById<TextView>(R.id.news_details_body).text = newsArticle.body
            // fab is lateinit and onActivityResult reads it, so it has to be set here.
            fab = findViewById(R.id.fab)
            fab.setOnClickListener(ActionClickListener(6, this@NewsDetailsDialogFragment))
        }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the share request enables the fab again; results of other requests leave it as it
        // is.
        if (requestCode == SHARE_REQUEST) fab.isEnabled = true
    }

    companion object {
        /** The share chooser's request (ActionClickListener(6)). */
        const val SHARE_REQUEST = 111
    }
}
