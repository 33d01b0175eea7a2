package app.ui.live

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one image of ImageAdapter; the adapter binds it through itemView.
 */
class ImageViewHolder(imageView: ImageView) : RecyclerView.ViewHolder(imageView)
