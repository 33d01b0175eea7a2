/*
 * Turns each category's name and id into an entity through EntityFactory, keeping the list's
 * order. The factory builds a new mapper on each get, and its InstanceHolder keeps one shared
 * factory.
 */
package newscategories

import app.model2.EntityFactory
import javax.inject.Provider
import menu.FeedItem
import newsmapper.NewsCategoryMapper

class NewsCategoryMapperImpl : NewsCategoryMapper {
    override fun mapCategories(categories: List<FeedItem>) = categories.map { EntityFactory.create(it.name, it.id) }
}

class NewsCategoryMapperImpl_Factory : Provider<NewsCategoryMapperImpl> {
    override fun get() = NewsCategoryMapperImpl()

    object InstanceHolder {
        @JvmField
        val INSTANCE = NewsCategoryMapperImpl_Factory()
    }
}
