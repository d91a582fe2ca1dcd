package com.app.mehrazi.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.app.mehrazi.data.local.dao.CategoryDao
import com.app.mehrazi.data.local.dao.StudyingDao
import com.app.mehrazi.data.models.CategoryModel
import com.app.mehrazi.data.models.ProductModel

/** The device database: home page categories and the books in the Studying tab. */
@Database(entities = [CategoryModel::class, ProductModel::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun categoryDao(): CategoryDao

    abstract fun studyingDao(): StudyingDao
}
