package app.classes

/** The user's classes from the files API, profile service and classes API. */
class ClassesRepository(val profileRepository: files.FilesApi, val profileService: profile.ProfileService, val classesApi: classes.ClassesApi)
