package uimodel

/**
 * Orders a student's rewards from the fewest points needed to the most.
 */
class StudentRewardComparator : Comparator<StudentRewardUI> {
    override fun compare(a: StudentRewardUI, b: StudentRewardUI): Int = a.pointThreshold.compareTo(b.pointThreshold)
}
