/*
 * Shows the image URLs from the intent in a horizontal list that snaps to one image per page,
 * starting at the given index.
 */
package com.branelor.app.gallery

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.coreui.ClickFunction
import app.ui.live.ImageAdapter
import model.ImageItem

/**
 * The gallery (GalleryNavigation's destination): the "images" one a page, opened at "position".
 */
class GalleryActivity : AppCompatActivity() {

    lateinit var images: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty array, so the gallery opens with no pages.
        val urls = intent.getStringArrayExtra("images").orEmpty()
        images = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@GalleryActivity, LinearLayoutManager.HORIZONTAL, false)
            // Each URL becomes an ImageItem with null as its second argument, and taps on an image
            // do nothing.
            adapter = ImageAdapter(this@GalleryActivity, urls.map { ImageItem(it, null) }, ClickFunction { _, _ -> })
            PagerSnapHelper().attachToRecyclerView(this)
            // Without a position extra the gallery opens on index 0, the first image.
            scrollToPosition(intent.getIntExtra("position", 0))
        }
        setContentView(images)
    }
}
