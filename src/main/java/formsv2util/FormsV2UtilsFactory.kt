package formsv2util

import javax.inject.Provider

/** How the forms v2 list pages: [pageSize] forms a page. */
class FormsV2Utils {
    val pageSize = 20
}

class FormsV2UtilsFactory private constructor() : Provider<FormsV2Utils> {
    override fun get() = FormsV2Utils()

    object InstanceHolder {
        @JvmField val INSTANCE = FormsV2UtilsFactory()
    }
}
