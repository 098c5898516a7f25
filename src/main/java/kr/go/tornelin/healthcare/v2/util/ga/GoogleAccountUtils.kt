/*
 * Gives the first Google account name on the device, or empty text otherwise.
 */
package kr.go.tornelin.healthcare.v2.util.ga

import android.accounts.AccountManager
import android.content.Context

fun getGoogleAccount(context: Context?) = context?.let {
    val accounts = AccountManager.get(it).getAccountsByType("com.google")
    if (accounts.isNotEmpty()) accounts.first().name else ""
} ?: ""
