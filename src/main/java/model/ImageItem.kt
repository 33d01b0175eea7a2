package model

/**
 * An image of a feed item: its address and its description for accessibility.
 */
data class ImageItem(val url: String, val description: String?)
