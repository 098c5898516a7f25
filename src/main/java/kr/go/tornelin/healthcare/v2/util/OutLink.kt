/*
 * Opens a URL string or Uri with an ACTION_VIEW intent. runCatching swallows any failure to start
 * an activity, so callers get no result and no error.
 */
package kr.go.tornelin.healthcare.v2.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object OutLink {
    fun start(context: Context, url: String) {
        runCatching {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            )
        }
    }

    fun start(context: Context, link: Uri) {
        runCatching {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, link)
            )
        }
    }
}
