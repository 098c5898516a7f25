/*
 * Converts a Residences response into list items in the same order, each one starting unselected.
 */
@file:JvmName("ResidenceItemKt")

package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.residence

import kr.go.tornelin.healthcare.v2.domain.model.user.response.Residences

fun Residences.toResidenceItems(): List<ResidenceItem> {
    return residences.map { ResidenceItem(residence = it) }
}
