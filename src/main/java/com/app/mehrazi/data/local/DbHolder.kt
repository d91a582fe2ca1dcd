/*
 * Keeps one Room database per holder, built on the first DAO request and reused afterward, while
 * the companion object hands out a shared holder created from a Context.
 */
package com.app.mehrazi.data.local

import android.content.Context
import androidx.room.Room
import com.app.mehrazi.data.local.dao.CategoryDao
import com.app.mehrazi.data.local.dao.StudyingDao
import com.app.mehrazi.utils.SingletonHolder

class DbHolder(private val context: Context) {

    private var db: AppDatabase? = null

    // Builds the Room database lazily on first access
    private fun provideDatabase(): AppDatabase {
        if (db == null) {
            // Destructive fallback means a schema version change without a matching migration
            // drops and recreates the tables instead of throwing, losing stored rows.
            db = Room.databaseBuilder(
                context, AppDatabase::class.java, context.packageName + "_DATABASE.db"
            ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
        }
        return db!!
    }

    fun categoryDao(): CategoryDao {
        return provideDatabase().categoryDao()
    }

    fun studyingDao(): StudyingDao {
        return provideDatabase().studyingDao()
    }

    companion object : SingletonHolder<DbHolder, Context>(::DbHolder)
}
