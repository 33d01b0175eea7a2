package newsmapper

import app.model2.NamedEntity
import menu.FeedItem

/** Maps the news section's categories to the entries of the category sheet. */
interface NewsCategoryMapper {
    fun mapCategories(categories: List<FeedItem>): List<NamedEntity>
}
