package formsmapper

import app.formv2.FormV2Mapper
import javax.inject.Provider

/** One shared FormV2Mapper for the forms screen. */
class FormsMapperFactory private constructor() : Provider<FormV2Mapper> {
    override fun get() = FormV2Mapper()

    object InstanceHolder {
        @JvmField val INSTANCE = FormsMapperFactory()
    }
}
