package app.db

import app.db.dao.PageLoader
import com.ralvalor.pdfeditorandriod.db.FileDatabase

/** The AI tables' DAO (aiChatAnalyze, aiSummery) on the app's database. */
object AppDatabase {
    private val dao by lazy { PageLoader(FileDatabase.getInstance()) }

    @JvmStatic
    fun aiSummeryDim(): PageLoader = dao
}
