package kr.go.tornelin.healthcare.v2.extension

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlin.text.Charsets

/**
 * A null context shows nothing instead of throwing.
 */
fun String.showToast(context: Context?) {
    if (context != null) {
        Toast.makeText(context, this, Toast.LENGTH_SHORT).show()
    }
}

fun Context.showToast(stringId: Int) {
    this.getString(stringId).showToast(this)
}

fun Context.showToast(string: String) {
    string.showToast(this)
}

fun Context.showSnack(anchorView: View, messageId: Int) {
    Snackbar.make(anchorView, getString(messageId), Snackbar.LENGTH_SHORT).show()
}

fun showSnack(anchorView: View, message: String) {
    Snackbar.make(anchorView, message, Snackbar.LENGTH_SHORT).show()
}

/**
 * The lambda runs once, when the snackbar is built.
 */
fun showSnack(anchorView: View, message: () -> String) {
    Snackbar.make(anchorView, message.invoke(), Snackbar.LENGTH_SHORT).show()
}

fun Context.hideKeyboard(view: View) {
    // If the service is not an InputMethodManager, nothing happens.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * utf-8 encode 처리기능
 */
private fun String.encode(enc: String = "UTF-8") = URLEncoder.encode(this, enc)

/**
 * utf-8 decode 처리기능
 */
private fun String.decode(enc: String = "UTF-8") = URLDecoder.decode(this, enc)

/**
 * 매개변수로 받은 데이터를 chaining 으로 파라미터 처리할 수 있도록 string 데이터를 생성.
 *
 *
 * arg example : [Pair("method", 12), Pair("method", "string"))]
 *
 * @param datas chaining이 필요한 매개변수
 * @param separator chaining을 위해 각각의 key=value 데이터 사이를 분리
 * @param insideSeparator chaining을 위해 key-value 데이터 사이를 분리
 * @param useEncode arg에 대한 encode 처리가 필요할 경우 사용
 * @param enc encode 처리에 사용할 형식
 * @return summarized parameters data
 */
fun <K, V> summarizer(
    vararg datas: Pair<K, V>, separator: String = "&", insideSeparator: String = "=", useEncode: Boolean = false, enc: String = "UTF-8"
): String {
    // Only values are encoded, and only when useEncode is set; keys are never encoded. Example:
    // ("q" to "a b") with useEncode gives "q=a+b", since URLEncoder turns a space into '+'.
    val output = datas.map {
        val key = it.first
        val value = if (useEncode) {
            it.second.toString().encode(enc)
        } else {
            it.second
        }
        "$key$insideSeparator$value"
    }
    // No pairs give an empty string.
    return output.joinToString(separator)
}

/**
 * post 시 사용하기 위한 byte[] 리턴
 *
 * @param datas chaining이 필요한 매개변수
 * @param separator chaining을 위해 각각의 key=value 데이터 사이를 분리
 * @param insideSeparator chaining을 위해 key-value 데이터 사이를 분리
 * @param charset encode를 위한 형식
 * @return summarized parameters data with byte array type
 */
fun <K, V> postDataOf(
    vararg datas: Pair<K, V>, separator: String = "&", insideSeparator: String = "=", charset: Charset = Charsets.UTF_8
): ByteArray {
    // Values are never URL-encoded here; charset only sets the byte encoding of the joined text.
    // Example: ("id" to 7) gives the bytes of "id=7".
    return summarizer(*datas, separator = separator, insideSeparator = insideSeparator, useEncode = false).toByteArray(charset)
}

fun emptyString() = ""
