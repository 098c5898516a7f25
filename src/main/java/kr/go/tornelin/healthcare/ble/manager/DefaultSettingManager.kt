/*
 * Empty class with no members and no behavior.
 */
package kr.go.tornelin.healthcare.ble.manager

class DefaultSettingManager {
}
