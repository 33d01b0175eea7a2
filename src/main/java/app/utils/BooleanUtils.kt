package app.utils

import android.os.Build

/**
 * The app's small null and number helpers. The object form serves the callers that name
 * BooleanUtils; the extensions serve the rest.
 */
object BooleanUtils {
    fun orFalse(value: Boolean?): Boolean = value.orFalse()
    fun orTrue(value: Boolean?): Boolean = value.orTrue()
    fun orZero(value: Int?): Int = value.orZero()
    fun isTrue(value: Boolean?): Boolean = value.isTrue()
    fun isPositive(value: Int?): Boolean = value.isPositive()
    fun isNullOrZero(value: Int?): Boolean = value == null || value == 0
    fun isNullOrZero(value: Long?): Boolean = value == null || value == 0L

    /** A message resource id is usable when it is set and not 0. */
    fun isValid(value: Int?): Boolean = !isNullOrZero(value)

    /** A thread with three or more participants is a group. */
    fun isGroup(totalParticipants: Int): Boolean = totalParticipants >= 3
}

fun Boolean?.orFalse(): Boolean = this ?: false
fun Boolean?.orTrue(): Boolean = this ?: true
fun Boolean?.isTrue(): Boolean = this == true
val Boolean?.isTrue: Boolean @JvmName("isTrueValue") get() = this == true
fun Boolean?.isFalseOrNull(): Boolean = this != true
fun Int?.orZero(): Int = this ?: 0
fun Long?.orZero(): Long = this ?: 0L
fun Int?.getOrZero(): Int = this ?: 0
fun Int?.toIntOrDefault(default: Int = 0): Int = this ?: default
fun Int?.isPositive(): Boolean = this != null && this > 0
fun Int.isZero(): Boolean = this == 0
fun Int.isFirstIndex(): Boolean = this == 0

/** 1 is true; any other value is false. */
fun Int?.toBoolean(): Boolean = this == 1

/** Ids start at 1; 0 and the -1 placeholder are not ids. */
fun Int?.isValidId(): Boolean = this != null && this > 0
fun Long?.isValidId(): Boolean = this != null && this > 0
fun String?.isValidId(): Boolean = !isNullOrBlank()

/** 0 is no resource. */
fun Int.isValidResId(): Boolean = this != 0

/** A feature flag is set when its stored value is not the -1 placeholder. */
fun isValidFlagValue(value: Int): Boolean = value >= 0
fun isNotNullOrZero(value: Int?): Boolean = value != null && value != 0
fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
fun Collection<*>?.isEmptyOrNull(): Boolean = isNullOrEmpty()
fun String?.isEqualTo(other: String?): Boolean = this == other
fun Collection<*>.hasSingleElement(): Boolean = size == 1
fun hasSingleItem(items: Collection<*>?): Boolean = items?.size == 1
fun isAtLeastOreo(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
