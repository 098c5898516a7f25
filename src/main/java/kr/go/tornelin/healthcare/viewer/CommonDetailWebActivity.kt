/*
 * Declares a web activity that adds nothing to CommonWebActivity's behaviour.
 */
package kr.go.tornelin.healthcare.viewer

class CommonDetailWebActivity : CommonWebActivity() {

}
