package filters

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object ClassOrTypeAliasFilter : (UnwrappedType) -> Boolean {
    override fun invoke(type: UnwrappedType): Boolean {
        // A null classifier gives false; any other classifier passes only if it is a type alias or a
        // type parameter.
        return type.constructor.declarationDescriptor?.let { classifier ->
            classifier is TypeAliasDescriptor || classifier is TypeParameterDescriptor
        } ?: false
    }
}
