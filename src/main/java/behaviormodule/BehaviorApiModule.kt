package behaviormodule

/**
 * The module the behaviour screens' injectors build their BehaviorApi from (MiscApiProvider, id 4,
 * over the classes Retrofit). It holds nothing: a new one comes with each injector.
 */
class BehaviorApiModule
