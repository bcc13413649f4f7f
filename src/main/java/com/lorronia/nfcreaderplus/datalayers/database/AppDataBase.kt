/*
 * Holds the Room database of write, read and QR history and hands out one shared instance.
 * getInstance reads the volatile field, then checks again inside synchronized, so concurrent first
 * calls build only one database. It is built on the application context, so the singleton holds no
 * activity.
 */
package com.lorronia.nfcreaderplus.datalayers.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.history.dao.QrHistoryDao
import app.history.dao.ReadHistoryDao
import app.history.dao.WriteHistoryDao

/**
 * The history database (schema version 2, three tables). Room finds the generated
 * AppDataBase_Impl beside this class by name.
 */
abstract class AppDataBase : RoomDatabase() {
    abstract fun WriteHistoryDao(): WriteHistoryDao

    abstract fun ReadHistoryDao(): ReadHistoryDao

    abstract fun QRHistoryDao(): QrHistoryDao

    companion object {
        @Volatile
        private var instance: AppDataBase? = null

        fun getInstance(context: Context): AppDataBase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDataBase::class.java,
                    "nfc_history.db"
                ).build().also { instance = it }
            }
    }
}
