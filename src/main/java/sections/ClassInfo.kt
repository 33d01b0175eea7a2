package sections

import menu.FeedItem

/** A section of the school's menu: its name, its kind and the filters its list offers. */
class ClassInfo(
    val sectionName: String,
    val type: FeedType,
    val filters: List<FeedItem>
)
