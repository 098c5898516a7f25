package kr.go.tornelin.healthcare.main

import androidx.appcompat.app.AlertDialog

/**
 * 네트워크 연결 끊김 다이얼로그가 떠 있으면 닫기
 */
private fun dismissNetworkDialog(networkDisConnectDialog: AlertDialog) {
    // Dismisses only when showing, so repeated calls do nothing.
    if (networkDisConnectDialog.isShowing) {
        networkDisConnectDialog.dismiss()
    }
}
