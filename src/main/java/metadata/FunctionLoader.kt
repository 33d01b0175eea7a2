package metadata

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

/**
 * Delegates entirely to loadFunction on the first argument and returns its result unchanged.
 */
object FunctionLoader : (MemberDeserializer, ProtoBuf.Function) -> Any {
    override fun invoke(p0: MemberDeserializer, p1: ProtoBuf.Function): Any {
        return p0.loadFunction(p1)
    }
}
