package com.branelor.db

import androidx.room.RoomDatabase
import storage.CacheStore

/** The app's Room database "blackhat_db". */
abstract class BlackHatDb : RoomDatabase() {
    abstract fun dao(): CacheStore
}
