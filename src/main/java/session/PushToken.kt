package session

/** The device's push token holder. */
class PushToken(val application: android.app.Application)
