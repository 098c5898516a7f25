/*
 * Derives an 11-character hash from the app's package name and its first signing signature.
 * getAppSignatures reads the signature and passes it to getHash.
 */
package kr.go.tornelin.healthcare.v2.extension

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Arrays

/**
 * Hashes "packageName signature" with SHA-256 and keeps the first 9 bytes. In Base64 these 9 bytes
 * give 72 bits, which is exactly 12 characters with no padding, and the result is cut to 11.
 * Returns null if any step throws.
 */
fun getHash(packageName: String, signature: String): String? {
    val appInfo = "$packageName $signature"
    try {
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(appInfo.toByteArray(StandardCharsets.UTF_8))
        // Truncated to 9 bytes
        var hashSignature: String =
            Base64.encodeToString(Arrays.copyOfRange(messageDigest.digest(), 0, 9), Base64.NO_PADDING or Base64.NO_WRAP)
        // Prune keys to length 11
        hashSignature = hashSignature.substring(0, 11)
        return hashSignature
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun getAppSignatures(context: Context): String {
    return try {
        // Get the first signature for the current package
        val packageName = context.packageName
        // On API 28 and above the signer comes from signingInfo; older versions use the deprecated
        // signatures array. In both cases only the first entry is used.
        val signatures = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                context.getPackageInfoWithFlags(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo!!.apkContentsSigners.first().toCharsString()
            }
            else -> {
                context.getPackageInfoWithFlags(packageName, PackageManager.GET_SIGNATURES).signatures!!.first().toCharsString()
            }
        }

        // Returns an empty string when getHash gives null or when any step above throws, including
        // the non-null assertions.
        getHash(packageName, signatures) ?: ""
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        ""
    }
}
