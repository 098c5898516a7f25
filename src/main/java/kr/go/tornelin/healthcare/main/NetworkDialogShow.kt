/*
 * Shows the given dialog only when it isn't already showing, so repeated calls never re-show it.
 */
package kr.go.tornelin.healthcare.main

import androidx.appcompat.app.AlertDialog

/**
 * 네트워크 연결되어있지않은경우 다이얼로그 띄움
 */
private fun showNetworkDialog(networkDisConnectDialog: AlertDialog) {
    if (!networkDisConnectDialog.isShowing) {
        networkDisConnectDialog.show()
    }
}
