package com.branelor.media.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.branelor.georgetownsc.R
import com.branelor.media.news.ui.model.NewsUI

/**
 * A news article's details (CombinedFeedToNewsDetailsAction's destination): its title and body.
 */
class NewsDetailsDialogFragment : DialogFragment() {

    val newsArticle: NewsUI get() = requireArguments().getSerializable("newsArticle") as NewsUI

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.news_details_dialog, container, false).apply {
            findViewById<TextView>(R.id.news_details_title).text = newsArticle.title
            findViewById<TextView>(R.id.news_details_body).text = newsArticle.body
        }
}
