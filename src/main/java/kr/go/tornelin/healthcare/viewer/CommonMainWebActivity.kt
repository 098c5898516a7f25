package kr.go.tornelin.healthcare.viewer

/**
 * The main web screen that CommonWebActivity.getMainIntent opens; links opened from it go to
 * CommonDetailWebActivity.
 */
class CommonMainWebActivity : CommonWebActivity()
