package provider

/** The no-argument dependency that SimpleFactory builds. */
class SimpleDependency
