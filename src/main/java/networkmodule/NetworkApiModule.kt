package networkmodule

/**
 * The module a screen's injector gets fresh for each fragment (ClassInfoFragmentSubcomponentFactory,
 * FormsV2ListFragmentSubcomponentFactory); it holds nothing, so nothing is shared between fragments.
 */
class NetworkApiModule
