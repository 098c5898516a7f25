/*
 * Gives each row kind the view type number that the adapter uses, and the numbers must differ.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.adapter

enum class WatchLogTrainingItemType(val idx: Int) {
    HEADER(1), BODY(2);
}
