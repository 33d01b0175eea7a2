/*
 * Shows a list of images as center-cropped, round-cornered ImageViews loaded with Glide, and uses
 * each item's description as the view's content description. Every bound view gets an
 * ImageClickListener, which passes all image URLs and the tapped position to clickFunction.
 */
package app.ui.live

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.coreui.ClickFunction
import model.ImageItem

class ImageAdapter(
    val context: Context,
    val images: List<ImageItem>,
    val clickFunction: ClickFunction<Array<String>>,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).apply {
            contentDescription = this@ImageAdapter.images[position].description
            isFocusable = true

            Glide.with(this@ImageAdapter.context)
                .load(images[position].url)
                .transform(CenterCrop(), RoundedCorners(16))
                .into(this)

            // A listener is created on every bind, so the position it holds matches the row bound
            // most recently.
            setOnClickListener(ImageClickListener(this@ImageAdapter, position))

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ImageViewHolder(ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        })
}
