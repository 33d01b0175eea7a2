/*
 * Dagger factory that makes the FileUploader Retrofit API from the Retrofit instance its provider
 * supplies.
 */
package uploads

import dagger.internal.Factory
import javax.inject.Provider
import dagger.internal.Preconditions
import retrofit2.Retrofit
import upload.FileUploader

/** Factory whose [id] selects the binding that [get] provides. */
class FileUploaderFactory(val module: Any, val dependency: Provider<*>, val id: Int) : Factory<Any?> {
    /**
     * Every id takes the one branch; a null from create fails at checkNotNullFromProvides.
     */
    override fun get(): Any? = when (id) {
        else -> Preconditions.checkNotNullFromProvides((dependency.get() as Retrofit).create(FileUploader::class.java))
    }
}
