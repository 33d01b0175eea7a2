package feature

/** Dagger module object handed to AppComponent; its bindings live in the app.di factories. */
class FeatureModule
