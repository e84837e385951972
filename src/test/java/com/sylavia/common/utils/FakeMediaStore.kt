/*
 * Answers MediaStore calls for tests as a ContentProvider registered under MediaStore.AUTHORITY.
 * Rows live in a companion list shared by every instance. install clears the list and registers
 * the provider, so it must run before any insert. insert numbers rows 1, 2, 3 in order, the two
 * query overloads read the list, and openFile maps an id back to its row by position.
 */
package com.sylavia.common.utils

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import org.robolectric.Robolectric

/** 测试用的内存媒体库：Robolectric 没有 MediaProvider。行的文件在 cacheDir 下，查询不看条件，返回全部行 */
class FakeMediaStore : ContentProvider() {
    companion object {
        val rows = mutableListOf<MutableMap<String, Any?>>()

        fun install() {
            rows.clear()
            Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        }
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    /**
     * Reports one row changed but stores nothing.
     */
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 1

    override fun insert(uri: Uri, v: ContentValues?): Uri {
        // Ids are the 1-based position at insert time. Because delete removes nothing, row id n
        // stays at index n - 1, which openFile relies on.
        val id = rows.size + 1L
        // Without _data, a file named media_<id> under cacheDir is used.
        val file = v?.getAsString("_data")?.let(::File) ?: File(context!!.cacheDir, "media_$id")
        // _size is read when the row is added, so later changes to the file are not seen.
        // date_added reuses the id, which keeps it in insert order.
        rows += mutableMapOf(
            "_id" to id, "_data" to file.path, "mime_type" to (v?.getAsString("mime_type") ?: "image/jpeg"),
            "media_type" to 1, "bucket_id" to 1L, "bucket_display_name" to "Camera",
            "_display_name" to file.name, "_size" to file.length(), "date_added" to id,
            "width" to 0, "height" to 0, "orientation" to 0, "duration" to 0L,
        )
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
    }

    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): MatrixCursor {
        // A trailing numeric segment, such as a URI ending in /2, narrows the result to that row.
        // A collection URI returns every row.
        val id = uri.lastPathSegment?.toLongOrNull()
        return cursor(p, rows.filter { id == null || it["_id"] == id })
    }

    /** PictureSelector 分页查询，"60 offset 0" 放在 QUERY_ARG_SQL_LIMIT 里；不照办它会一直翻下一页 */
    override fun query(uri: Uri, p: Array<out String>?, args: Bundle?, c: CancellationSignal?): MatrixCursor {
        // "60 offset 0" splits into [60, 0]: drop 0 rows, take 60. The next request, "60 offset
        // 60", gets an empty cursor for two rows.
        val page = args?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)?.split(" offset ")?.map(String::toInt)
        return if (page == null) query(uri, p, null, null, null) else cursor(p, rows.drop(page[1]).take(page[0]))
    }

    private fun cursor(p: Array<out String>?, list: List<Map<String, Any?>>): MatrixCursor {
        // Without a projection, only _id, _data and mime_type are returned. Requested columns a
        // row lacks come out as null.
        val cols = p ?: arrayOf("_id", "_data", "mime_type")
        return MatrixCursor(cols).apply { list.forEach { r -> addRow(cols.map { r[it] }) } }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = File(rows[ContentUris.parseId(uri).toInt() - 1]["_data"] as String)
        // MODE_CREATE is added so a write-mode open still works when the file is missing.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode) or ParcelFileDescriptor.MODE_CREATE)
    }
}
