package core

/** Dagger module object handed to AppComponent; its bindings live in the app.di factories. */
class CoreModule
