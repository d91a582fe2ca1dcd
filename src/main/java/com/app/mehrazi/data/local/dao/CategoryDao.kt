package com.app.mehrazi.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.app.mehrazi.data.models.CategoryModel

/** Categories saved from the home page; called off the main thread. */
@Dao
interface CategoryDao {

    @Query("DELETE FROM category")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(list: List<CategoryModel>)

    @Query("SELECT * FROM category")
    fun getAll(): List<CategoryModel>
}
