package behavior

/**
 * A student whose behaviour a guardian follows. Student() stands for none selected.
 */
data class Student(val id: String = "")
