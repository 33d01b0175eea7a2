package analytics

/** The screens whose visits are reported. */
enum class DashboardType {
    STREAMS
}
