package com.ralvalor.pdfeditorandriod.db

import androidx.room.RoomDatabase
import app.db.dao.BookMarkDao
import app.db.dao.FileRepository
import app.db.dao.PdfInfoDao
import app.db.dao.SchemaMigration
import app.provider.ProviderFactory

/**
 * The app's Room database "documents.db" (version 6, seven tables). FileDatabase_Impl is its
 * implementation in Room's generated form; ProviderFactory(15) builds it with the migrations below.
 */
abstract class FileDatabase : RoomDatabase() {
    abstract fun fileDao(): FileRepository
    abstract fun bookMarkDao(): BookMarkDao
    abstract fun pdfInfoDao(): PdfInfoDao

    companion object {
        @JvmField val FIRST_MIGRATION = SchemaMigration(1, 2, 0)
        @JvmField val SECOND_MIGRATION = SchemaMigration(2, 3, 1)
        @JvmField val THIRD_MIGRATION = SchemaMigration(3, 4, 2)
        @JvmField val FOURTH_MIGRATION = SchemaMigration(4, 5, 3)
        @JvmField val FIFTH_MIGRATION = SchemaMigration(5, 6, 4)

        private val instance = lazy(ProviderFactory(15))

        @JvmStatic
        fun getInstance(): FileDatabase = instance.value as FileDatabase
    }
}
