package app.scoresschedules

/** Retrofit API; its calls join with the screens that make them. */
interface ScoresSchedulesApi
