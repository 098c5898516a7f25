/*
 * Downloads the content at a URL into a named file and returns the file's absolute path, or null
 * when an I/O error occurs. The stream is opened through Firebase Performance's URL connection
 * wrapper, so that library measures the request.
 */
package kr.go.tornelin.healthcare.v2.util

import android.os.Build

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URL

import kr.go.tornelin.healthcare.base.SHCPApplication

import timber.log.Timber

object FileUtil {

    /**
     * URL 파일 저장 후 full file path 리턴
     */
    fun saveUrlToFile(name: String, uri: String): String? {
        var input: InputStream? = null
        var output: OutputStream? = null
        try {
            try {
                val url = URL(uri)

                // Content is copied in chunks of up to 500,000 bytes until read returns -1.
                val length = 500000
                val buffer = ByteArray(length)
                input = FirebasePerfUrlConnection.openStream(url)

                val file: File
                // Above API 29 the file is written to the public Downloads eseoul/counseling
                // folder; otherwise it goes to the app-private filesDir. The folder is not created
                // here. If it is missing, FileOutputStream throws, the error is caught, and null
                // is returned.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    file = File("${CommonUtil.getCounselingPath()}${name}")
                } else {
                    file = File(SHCPApplication.instance.filesDir, "${name}")
                }
                output = FileOutputStream(file)
                do {
                    val size = input?.read(buffer)
                    if (size == -1) {
                        break
                    }
                    output.write(buffer, 0, size!!)
                } while (true)
                output.flush()
                return file.absolutePath
            } catch (e: IOException) {
                Timber.e(e)
            } finally {
                // Both streams are closed on success as well as on failure, after the path has
                // been computed and before it is returned.
                input?.close()
                output?.close()
            }
        } catch (e: IOException) {
            // Failures while closing the streams are logged as well
            Timber.e(e)
        }
        // Reached only after an IOException has been caught; other exception types propagate to
        // the caller.
        return null
    }
}
