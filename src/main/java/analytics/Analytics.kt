package analytics

/** App-wide analytics settings of the network module. */
class Analytics
