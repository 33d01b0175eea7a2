/*
 * Creates a new ClassesRepository on each get call from three providers, casting their values to
 * FilesApi, ProfileService and ClassesApi in that order; a provider yielding another type makes
 * get throw ClassCastException.
 */
package courses

import dagger.internal.Factory
import javax.inject.Provider
import app.classes.ClassesRepository
import classes.ClassesApi
import files.FilesApi
import profile.ProfileService

/** Builds the ClassesRepository from its providers. */
class ClassesRepositoryFactory(val profileRepository: Provider<*>, val profileService: Provider<*>, val classesApi: Provider<*>, val id: Int) : Factory<ClassesRepository> {
    override fun get(): ClassesRepository = ClassesRepository(profileRepository.get() as FilesApi, profileService.get() as ProfileService, classesApi.get() as ClassesApi)
}
