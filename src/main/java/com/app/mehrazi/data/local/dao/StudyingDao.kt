package com.app.mehrazi.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.app.mehrazi.data.models.ProductModel

/** Books opened on this device (the Studying tab). */
@Dao
interface StudyingDao {

    /** A product already stored is replaced by the newer copy. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(product: ProductModel)

    @Query("DELETE FROM studying WHERE id = :id")
    fun delete(id: Long)

    @Query("SELECT * FROM studying")
    fun all(): LiveData<List<ProductModel>>
}
