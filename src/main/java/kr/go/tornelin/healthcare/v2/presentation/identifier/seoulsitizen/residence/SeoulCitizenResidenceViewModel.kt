/*
 * Loads the residence choices once when the view model is created and exposes them as an
 * observable list. At most one item is meant to be selected, and residence reads back the selected
 * item's value.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.residence

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.data.repository.IdentityCertificationRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.user.response.Residences
import kr.go.tornelin.healthcare.v2.domain.repository.user.IdentityCertificationRepository

class SeoulCitizenResidenceViewModel : BaseViewModel() {

  /**
   * The repository is created on first use, which is the fetchResidences call in init.
   */
  private val identityCertificationRepository: IdentityCertificationRepository by lazy {
    IdentityCertificationRepositoryImpl(NetworkModule.getRetrofit())
  }

  private val _residences = MutableStateFlow<List<ResidenceItem>>(emptyList())
  val residences: StateFlow<List<ResidenceItem>> = _residences
  /**
   * Gives the first selected item's residence, or an empty string when nothing is selected or the
   * list has not loaded.
   */
  val residence get() =  residences.value.firstOrNull { it.isSelected }?.residence ?: ""

  init {
    fetchResidences()
  }

  private fun fetchResidences() {
    // The list changes only in the onSuccess branch; otherwise it keeps its previous value, which
    // starts empty.
    identityCertificationRepository.getResidences().onSuccess { residences: Residences ->
      _residences.value = residences.toResidenceItems()
    }
  }

  /**
   * Rebuilds the list so that only the item at position is selected. For example, position 2 in
   * four items marks only the third; an out-of-range position clears every selection.
   */
  fun selectResidence(position: Int) {
    _residences.value = _residences.value.mapIndexed { i, item ->
      item.copy(isSelected = i == position)
    }
  }
}
