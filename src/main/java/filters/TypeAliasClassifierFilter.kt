package filters

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object TypeAliasClassifierFilter : (UnwrappedType) -> Boolean {
    override fun invoke(type: UnwrappedType): Boolean {
        // True only for a type parameter declared by a type alias; a null classifier gives false.
        return type.constructor.declarationDescriptor?.let { classifier ->
            (classifier as? TypeParameterDescriptor)?.containingDeclaration is TypeAliasDescriptor
        } ?: false
    }
}
