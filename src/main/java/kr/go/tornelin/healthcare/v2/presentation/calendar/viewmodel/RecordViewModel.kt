/*
 * Declares no members; all its behavior is inherited from BaseViewModel.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel

import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel

class RecordViewModel : BaseViewModel() {
}
