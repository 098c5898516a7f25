package kr.go.tornelin.healthcare.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

/**
 * 이미지 업로드 관련 공통 유틸성 클래스
 */
object ImageUploadUtil {

    /**
     * Bitmap 객체를 내부 저장소에 저장 URL을 리턴한다.<br><br>
     *
     * [filePath]의 이미지를 Exif 방향에 맞게 회전한 Bitmap 객체로 전환하고, 내부 저장소에 [fileName]으로 저장한다.
     *
     * @param context 컨텍스트
     * @param fileName 신규 생성할 이미지 파일명
     * @param filePath 원본 이미지 파일 경로
     * @return 저장된 파일 경로, 실패 시 null
     * @see deleteInternalTempFiles
     */
    fun getInternalBitmapFilePath(context: Context, fileName: String, filePath: String): String? {
        return try {
            /** 사진 각도 조정을 위해, orientation 값 받아오기 */
            val attributes = ExifInterface(filePath)
            // A missing tag defaults to ORIENTATION_NORMAL, which gives no rotation.
            val orientation = attributes.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            val rotationInDegrees = exifOrientationToDegrees(orientation)

            val bitmap = BitmapFactory.decodeFile(filePath)
            // A null from decodeFile or rotate throws at !!, and the catch turns that into a null
            // return.
            val bitmapRotate: Bitmap = Vaild.rotate(bitmap!!, rotationInDegrees.toFloat())!!
            writeInternalTempFileAndGetUriPath(context, bitmapRotate, fileName)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Bitmap 객체를 내부 저장소에 저장 URL을 리턴한다.<br><br>
     *
     * [uriPath]의 이미지를 Bitmap 객체로 전환하고, 내부 저장소에 [fileName]으로 저장한다.
     *
     * @param context 컨텍스트
     * @param fileName 신규 생성할 이미지 파일명
     * @param uriPath 원본 이미지 Uri 경로
     * @param downloadFolder 사용되지 않음
     * @return 저장된 파일 경로, 실패 시 null
     * @see deleteInternalTempFiles
     */
    fun getInternalBitmapUriPath(context: Context, fileName: String, uriPath: String, downloadFolder:Boolean=false): String? {
        var inputStream: InputStream? = null
        return try {
            val imageUri = Uri.parse(uriPath)
            inputStream = context.contentResolver.openInputStream(imageUri)

            /** 사진의 Bitmap 데이터를 가져온다. */
            val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, imageUri))
            } else {
                MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
            }

            // A null bitmap throws here and ends up as a null return.
            writeInternalTempFileAndGetUriPath(context, bitmap!!, fileName)
        } catch (e: Exception) {
            Timber.e(e)
            null
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Bitmap 객체를 내부 저장소에 저장 URL을 리턴한다.<br><br>
     *
     * Android Q 이상이면 [getInternalBitmapUriPath]를 호출하고,
     * 그 미만이면 [getInternalBitmapFilePath]를 통해 파일 경로의 이미지를 Bitmap 객체로 전환하게된다.
     *
     * @param context 컨텍스트
     * @param fileName 신규 생성할 이미지 파일명
     * @param path 원본 이미지 파일 경로
     * @param downloadFolder [getInternalBitmapUriPath]에 그대로 전달된다.
     * @return 저장된 파일 경로, 실패 시 null
     * @see deleteInternalTempFiles
     * @see getInternalBitmapUriPath
     */
    fun getInternalBitmapPath(context: Context, fileName: String, path: String, downloadFolder: Boolean = false): String? {

        Timber.v("getInternalBitmapPath : $fileName, $path")

        val targetUriPath: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and above, path is parsed as a content Uri string, not a file path.
            targetUriPath = getInternalBitmapUriPath(context, fileName, path, downloadFolder)
        } else {
            targetUriPath = if (File(path).exists()) {
                getInternalBitmapFilePath(context, fileName, File(path).absolutePath)
            } else {
                // 원본 파일이 없으면 내부 저장소의 같은 이름 파일을 읽는다.
                val filePath = File(context.filesDir, fileName).absolutePath
                // This reads filesDir/fileName and then writes back to the same name. Decoding
                // finishes before the write opens the file, so the file is replaced by its rotated
                // copy.
                getInternalBitmapFilePath(context, fileName, filePath)
            }
        }

        return targetUriPath
    }

    /**
     * 사진의 촬영 날짜를 반환한다.
     * @param context 컨텍스트
     * @param targetImagesUriPath 이미지의 URI 경로
     * @return 사진 파일에서 추출된 촬영일자
     * @see getPhotoUriCapturedDate
     * @see getPhotoPathCapturedDate
     */
    @Throws(IOException::class)
    private fun getPhotoUriCapturedDate(context: Context, targetImagesUriPath: String): String? {
        val imageUri = Uri.parse(targetImagesUriPath)
        var inputStream: InputStream? = null
        return try {
            inputStream = context.contentResolver.openInputStream(imageUri)
            // A null stream throws here and is caught, giving null.
            val exif = ExifInterface(inputStream!!)

            // Exif DateTime is text in the form "yyyy:MM:dd HH:mm:ss", or null if the tag is
            // absent.
            exif.getAttribute(ExifInterface.TAG_DATETIME)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // An IOException from close is not caught and reaches the caller, which @Throws
            // declares.
            inputStream?.close()
        }
    }

    /**
     * 사진의 촬영 날짜를 반환한다.
     * @param targetImagesPath 이미지 파일 경로
     * @return 사진 파일에서 추출된 촬영일자
     * @see getPhotoUriCapturedDate
     * @see getPhotoPathCapturedDate
     */
    private fun getPhotoPathCapturedDate(targetImagesPath: String): String? {
        return try {
            val exif = ExifInterface(targetImagesPath)
            exif.getAttribute(ExifInterface.TAG_DATETIME)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 사진의 촬영 날짜를 반환한다.
     * Android Q 이상부터는 URI 경로로 접근하는 [getPhotoUriCapturedDate] 함수를,
     * 그 미만에서는 파일 경로로 접근하는 [getPhotoPathCapturedDate] 함수를 호출한다.
     * @param context 컨텍스트
     * @param filePath 이미지의 경로 (Android Q 이상은 URI 경로)
     * @return 사진 파일에서 추출된 촬영일자
     * @see getPhotoUriCapturedDate
     * @see getPhotoPathCapturedDate
     */
    @Throws(IOException::class)
    fun getPhotoCapturedDate(context: Context, filePath: String): String? {
        return  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getPhotoUriCapturedDate(context, filePath)
        } else {
            getPhotoPathCapturedDate(filePath)
        }
    }

    @Throws(IOException::class)
    private fun writeInternalTempFileAndGetUriPath(context: Context, inImage: Bitmap, fileName: String): String? {
        var fileos: FileOutputStream? = null
        return try {
            val pathname: String
            // The check is <= Q, unlike >= Q elsewhere, so on Q itself the file goes to filesDir
            // and only above Q to the CommonUtil.getCounselingPath() folder.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                // MODE_PRIVATE overwrites an existing file of the same name.
                fileos = context.openFileOutput(fileName, Context.MODE_PRIVATE)
                if (fileos == null) {
                    return null
                }
                // Output is always JPEG at quality 90, whatever extension fileName has.
                inImage.compress(Bitmap.CompressFormat.JPEG, 90, fileos)
                fileos.flush()
                pathname = File(context.filesDir, fileName).absolutePath
            } else {
                // Plain concatenation adds no separator between the folder path and fileName.
                pathname = CommonUtil.getCounselingPath()+fileName
                File(pathname).parentFile?.mkdirs()
                fileos = FileOutputStream(pathname)
                inImage.compress(Bitmap.CompressFormat.JPEG, 90, fileos)
                fileos.flush()
            }

            // This is an absolute file path, not a Uri.
            pathname
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        } finally {
            // An IOException from close escapes the catch, which @Throws declares.
            fileos?.close()
        }
    }

    /**
     * Only files directly in filesDir whose names start with "temp" are removed, so callers must
     * use that prefix for cleanup. Files written above Q under the counselling path are never
     * touched, and failed deletes are ignored.
     */
    fun deleteInternalTempFiles(context: Context) {
        val files = context.filesDir.listFiles()
        if (files != null) {
            val tempFiles: MutableList<File> = ArrayList()
            for (file in files) {
                if (file.name.startsWith("temp")) {
                    tempFiles.add(file)
                }
            }
            for (file in tempFiles) {
                file.delete()
            }
        }
    }

    /**
     * Exif orientation 값을 사진 회전 각도로 변환한다.
     * @param exifOrientation 사진 Exif orientation 값
     * @return exifOrientation 값을 기반으로 사진을 회전시키기 위한 각도
     */
    private fun exifOrientationToDegrees(exifOrientation: Int): Int {
        // Mirrored and undefined orientations map to 0, so those images are neither rotated nor
        // flipped.
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }
}
