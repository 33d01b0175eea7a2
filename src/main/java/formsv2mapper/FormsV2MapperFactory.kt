package formsv2mapper

import app.formv2.FormV2Mapper
import javax.inject.Provider

/** One shared FormV2Mapper for the forms v2 list. */
class FormsV2MapperFactory private constructor() : Provider<FormV2Mapper> {
    override fun get() = FormV2Mapper()

    object InstanceHolder {
        @JvmField val INSTANCE = FormsV2MapperFactory()
    }
}
