/*
 * Runs a background job for one stored file record: doWork loads the record by the id in its input
 * data and passes the record's listed source files to the subclass's processFiles. Subclasses
 * report each stage through reportProgress. It maps a stage and a fraction to 0..100, stores the
 * value in the record's worker action and publishes it as WorkManager progress. States -1 and 4
 * also record an event for the action kind.
 */
package com.ralvalor.pdfeditorandriod.work

import app.event2.MessageEvent
import android.content.Context
import android.os.Bundle
import androidx.room.CoroutinesRoom
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.ralvalor.pdfeditorandriod.bean.PdfPath
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.db.table.WorkerAction
import app.db.dao.WorkerActionCallable
import org.greenrobot.eventbus.EventBus
import app.repository.FileRepository
import app.util3.saveBundle
import app.util3.LogUtils
import app.util3.toJson
import java.io.File

abstract class BaseWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {
    val timeoutMillis: Long = 1000 * 6L
    override suspend fun doWork(): Result {
        // -1 stands for a missing id, and with no id there is no record to work on, so the job
        // fails at once.
        val fileTableListId = inputData.getLong("fileTableId", -1)
        if (fileTableListId != -1L) {
            val table = FileRepository.getById(fileTableListId)
            LogUtils.log(table.toJson(), null)
            // processFiles runs only when the record exists, its action lists at least one source
            // and its target path is non-empty and exists; every other case fails.
            return if (table != null && table.workerAction?.let { it.pdfPath.isNotEmpty() } == true) {
                val list = table.workerAction?.pdfPath ?: emptyList()
                if (list.isEmpty()) {
                    runIfActive(table)
                } else {
                    if (table.path.isNullOrEmpty() || !File(table.path!!).exists()) {
                        runIfActive(table)
                    } else {
                        processFiles(list, table)
                    }
                }
            } else if (table != null) {
                runIfActive(table)
            } else {
                Result.failure()
            }
        } else {
            return Result.failure()
        }
    }

    abstract suspend fun processFiles(list: List<PdfPath>, table: FileTable): Result

    /**
     * Marks the action failed (state -1) unless WorkManager already stopped the worker, and always
     * returns failure so callers can return it directly.
     */
    suspend fun runIfActive(table: FileTable): Result {
        if(!isStopped) {
            reportProgress(table, -1, 0F)
        }
        return Result.failure()
    }


    suspend fun reportProgress(table: FileTable, state: Int, p: Float) {
        LogUtils.log("Progress  $state   $p", null)
        // map the progress of the current stage onto the overall 0..100 range
        var progress =   when (state) {
            // State 1 with p 0.5 gives 12 after truncation, state 2 with p 1 gives 75, and state 3
            // or 4 with p 1 gives 100.
            1 -> 25 * p
            2 -> 25 + 50 * p
            else -> {
                75 + 25 * p
            }
        }.toInt()
        table.workerAction?.let {
            it.state = state
            it.progress = progress
            // persist the updated action
            val fileDao = FileRepository.dao
            // Runs the DAO callable inside a Room transaction and suspends until it finishes, so
            // the stored progress is written before WorkManager progress is published.
            CoroutinesRoom.execute(fileDao.db, true, WorkerActionCallable(fileDao, it, 1))
        }
        val data = workDataOf("progress" to progress)
        setProgress(data)
        needTrackMixin(table.workerAction)
        if (state == 4) {
            // Only the success state broadcasts the refresh event.
            EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
        }
    }

    private fun needTrackMixin(workState : WorkerAction?) {
        // Only states -1 (failure) and 4 (success) record an event; a null action records nothing.
        if (workState == null || workState.state != -1 && workState.state != 4) {
            return
        }

        // runCatching discards errors from recording the event so they cannot fail the worker.
        runCatching {
            val type = workState.type
            val ac = workState.action
            // The bundle is null when the action has no type, and only actions 2 and 3 pass it;
            // actions outside 0..3 record nothing.
            val bundle = type?.let { Bundle().apply { putString("type", it) } }

            when (ac) {

                0 -> {
                    when (workState.state) {
                        -1 -> {
                            saveBundle("combine_pdfFail", null)
                        }
                        4 -> {
                            saveBundle("combine_pdfSucc", null)
                        }
                    }
                }

                1 -> {
                    when (workState.state) {
                        -1 -> {
                            saveBundle("compress_pdfFail", null)
                        }
                        4 -> {
                            saveBundle("compress_pdfSucc", null)
                        }
                    }
                }
                2 -> {
                    when (workState.state) {
                        -1 -> {
                            saveBundle("convert_to_pdfFail",bundle)
                        }
                        4 -> {
                            saveBundle(
                                "convert_to_pdfSucc",
                                bundle
                            )
                        }
                    }
                }
                3 -> {
                    when (workState.state) {
                        -1 -> {
                            saveBundle("pdf_convertFail",bundle)
                        }
                        4 -> {
                            saveBundle(
                                "pdf_convertSucc",
                                bundle
                            )
                        }
                    }
                }

            }
        }
    }
}
