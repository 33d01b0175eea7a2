package response.reader

import t2.m
import t2.q_2
import t2.s_2
import v2.c_2
import v2.h_2
import v2.j_2
import v2.k_2
import java.math.BigDecimal

/**
 * Nested objects get their own reader that shares these variables, resolver, adapters and
 * delegate.
 */
class ResponseReader<R>(
    val operationVariables: m.b_2,
    val rootValue: R,
    val fieldValueResolver: c_2<R>,
    val scalarTypeAdapters: s_2,
    val resolveDelegate: h_2<R>,
) : k_2 {

    val variableValues: Map<String, Any?> = operationVariables.b()

    /**
     * Skipped fields return null before the resolver or delegate is touched.
     */
    override fun <T : Any?> a(field: q_2.d_2): T? = if (field.shouldSkip()) null else run {
        val value: R? = fieldValueResolver.K(field, rootValue)
        field.checkValue(value)
        // d and f bracket every field read; between them the delegate gets c for null or e for the
        // raw value.
        resolveDelegate.d(field, operationVariables)
        val objectValue = when {
            value == null -> {
                resolveDelegate.c()
                null
            }
            else -> {
                val valueAdapter = scalarTypeAdapters.a(field.g)
                valueAdapter.a(t2.c_2.a_2.a(value as Any?)).also {
                    // The adapter result is checked again, so a null result is treated like a null
                    // raw value.
                    field.checkValue(it)
                    resolveDelegate.e(value)
                }
            }
        }
        resolveDelegate.f(field, operationVariables)
        objectValue as T?
    }

    override fun b(field: q_2): Int? = if (field.shouldSkip()) null else run {
        val bigDecimalValue = fieldValueResolver.K(field, rootValue) as BigDecimal?
        field.checkValue(bigDecimalValue)
        resolveDelegate.d(field, operationVariables)
        when (bigDecimalValue) {
            null -> resolveDelegate.c()
            else -> resolveDelegate.e(bigDecimalValue)
        }
        resolveDelegate.f(field, operationVariables)
        // toInt drops any fraction and keeps only the low 32 bits on overflow: 3.9 becomes 3.
        bigDecimalValue?.toInt()
    }

    override fun c(field: q_2): String? = if (field.shouldSkip()) null else run {
        val value = fieldValueResolver.K(field, rootValue) as String?
        field.checkValue(value)
        resolveDelegate.d(field, operationVariables)
        when (value) {
            null -> resolveDelegate.c()
            else -> resolveDelegate.e(value)
        }
        resolveDelegate.f(field, operationVariables)
        value
    }

    fun <T> readNestedObject(field: q_2, block: (k_2) -> T): T? {
        return readObjectField(field, j_2(block)) as T?
    }

    fun readObjectField(field: q_2, objectReader: j_2): Any? {
        if (field.shouldSkip()) {
            return null
        }
        val value: R? = fieldValueResolver.K(field, rootValue)
        field.checkValue(value)
        resolveDelegate.d(field, operationVariables)
        // b and a wrap the nested read; a gets the raw value even when it is null.
        resolveDelegate.b(field, value)
        val objectValue = when {
            value == null -> {
                resolveDelegate.c()
                null
            }
            else -> {
                val nestedResponseReader = ResponseReader(
                    operationVariables, value,
                    fieldValueResolver,
                    scalarTypeAdapters,
                    resolveDelegate,
                )
                objectReader.a(nestedResponseReader)
            }
        }
        resolveDelegate.a(field, value)
        resolveDelegate.f(field, operationVariables)
        return objectValue
    }

    fun q_2.shouldSkip(): Boolean {
        for (condition in f) {
            if (condition is q_2.a_2) {
                // boolean conditions are looked up under the null variable name
                if (variableValues[null as String?] as Boolean? == false) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        @JvmStatic
        fun q_2.checkValue(value: Any?) {
            // Throws IllegalStateException when e is false and value is null.
            check(e || value != null) { "corrupted response reader, expected non null value for $c" }
        }
    }
}
