/*
 * Metric kinds covering Flutter build and raster time and JS frame time.
 */
package rum.events

enum class PerformanceMetricType {
    FLUTTER_BUILD_TIME, FLUTTER_RASTER_TIME, JS_FRAME_TIME
}
