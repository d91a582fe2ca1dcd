package com.app.mehrazi.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/** A product category; the home page's categories are kept in the database. */
@Entity(tableName = "category")
data class CategoryModel(
    @PrimaryKey
    val id: Long,
    val title: String,
    val image: String
) : Serializable
