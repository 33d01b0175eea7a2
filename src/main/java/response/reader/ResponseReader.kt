/*
 * Reads fields from a GraphQL response value. Each read checks skip conditions against the
 * operation variables, fetches the raw value through the resolver, checks it against the field's
 * optional flag, and reports the read to the resolve delegate. Object fields recurse through a
 * child reader rooted at the nested raw value. Skipped fields return null without any delegate
 * call.
 */
package response.reader

import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.FieldValueResolver
import com.apollographql.apollo.api.internal.ResolveDelegate
import java.math.BigDecimal

/**
 * Apollo's response reader, for the custom-type, int, string and object fields read here. Nested
 * objects get their own reader that shares these variables, resolver, adapters and delegate.
 */
class ResponseReader<R>(
    val operationVariables: Operation.Variables,
    val rootValue: R,
    val fieldValueResolver: FieldValueResolver<R>,
    val scalarTypeAdapters: ScalarTypeAdapters,
    val resolveDelegate: ResolveDelegate<R>,
) {

    /**
     * Computed once at construction; shouldSkip looks up condition variables here.
     */
    val variableValues: Map<String, Any?> = operationVariables.valueMap()

    /**
     * Decodes through the adapter registered for the field's scalar type, then checks the decoded
     * result too, so a non-optional field cannot decode to null.
     */
    fun <T : Any> readCustomType(field: ResponseField.CustomTypeField): T? = if (field.shouldSkip()) null else run {
        val value: R? = fieldValueResolver.valueFor(rootValue, field)
        field.checkValue(value)
        // willResolve and didResolve bracket every field read; between them the delegate hears of
        // the null or of the raw value.
        resolveDelegate.willResolve(field, operationVariables, value)
        val objectValue = when {
            value == null -> {
                resolveDelegate.didResolveNull()
                null
            }
            else -> {
                val valueAdapter = scalarTypeAdapters.adapterFor<T>(field.scalarType)
                valueAdapter.decode(CustomTypeValue.fromRawValue(value as Any)).also {
                    field.checkValue(it)
                    // The delegate receives the raw value, not the decoded one.
                    resolveDelegate.didResolveScalar(value)
                }
            }
        }
        resolveDelegate.didResolve(field, operationVariables)
        objectValue as T?
    }

    fun readInt(field: ResponseField): Int? = if (field.shouldSkip()) null else run {
        // Numbers arrive as BigDecimal; toInt below drops any fraction (2.9 gives 2) and keeps
        // only the low 32 bits of values outside Int range.
        val bigDecimalValue = fieldValueResolver.valueFor<BigDecimal>(rootValue, field)
        field.checkValue(bigDecimalValue)
        resolveDelegate.willResolve(field, operationVariables, bigDecimalValue)
        when (bigDecimalValue) {
            null -> resolveDelegate.didResolveNull()
            else -> resolveDelegate.didResolveScalar(bigDecimalValue)
        }
        resolveDelegate.didResolve(field, operationVariables)
        bigDecimalValue?.toInt()
    }

    fun readString(field: ResponseField): String? = if (field.shouldSkip()) null else run {
        // Returns the resolved string unchanged, after the same check and delegate bracketing as
        // readInt.
        val value = fieldValueResolver.valueFor<String>(rootValue, field)
        field.checkValue(value)
        resolveDelegate.willResolve(field, operationVariables, value)
        when (value) {
            null -> resolveDelegate.didResolveNull()
            else -> resolveDelegate.didResolveScalar(value)
        }
        resolveDelegate.didResolve(field, operationVariables)
        value
    }

    /**
     * Returns the block's result as T, or null when the field is skipped or its value is null.
     */
    fun <T> readNestedObject(field: ResponseField, block: (ResponseReader<R>) -> T): T? {
        return readObjectField(field, block) as T?
    }

    /**
     * objectReader runs only for a non-null value; a null value yields null after didResolveNull.
     */
    fun readObjectField(field: ResponseField, objectReader: (ResponseReader<R>) -> Any?): Any? {
        if (field.shouldSkip()) {
            return null
        }
        val value: R? = fieldValueResolver.valueFor(rootValue, field)
        field.checkValue(value)
        resolveDelegate.willResolve(field, operationVariables, value)
        // willResolveObject and didResolveObject wrap the nested read; didResolveObject gets the
        // raw value even when it is null.
        resolveDelegate.willResolveObject(field, value)
        val objectValue = when {
            value == null -> {
                resolveDelegate.didResolveNull()
                null
            }
            else -> {
                // Only the root changes, so reads inside objectReader reach the same delegate
                // between this field's willResolveObject and didResolveObject.
                val nestedResponseReader = ResponseReader(
                    operationVariables, value,
                    fieldValueResolver,
                    scalarTypeAdapters,
                    resolveDelegate,
                )
                objectReader(nestedResponseReader)
            }
        }
        resolveDelegate.didResolveObject(field, value)
        resolveDelegate.didResolve(field, operationVariables)
        return objectValue
    }

    /**
     * Only BooleanCondition entries count, and the first match skips; an absent variable reads as
     * null, which equals neither true nor false, so the field is read.
     */
    fun ResponseField.shouldSkip(): Boolean {
        for (condition in conditions) {
            if (condition is ResponseField.BooleanCondition) {
                // A skipped field: its variable false, or true for an inverted condition.
                if (variableValues[condition.variableName] as Boolean? == condition.isInverted) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        /**
         * readCustomType calls this twice: once on the raw value and once on the decoded value.
         */
        @JvmStatic
        fun ResponseField.checkValue(value: Any?) {
            // Throws IllegalStateException when the field is not optional and value is null.
            check(optional || value != null) { "corrupted response reader, expected non null value for $responseName" }
        }
    }
}
