/*
 * Supplies the Paging footer view; LoadStateAdapter itself decides when the row exists, by default
 * while the next page loads or after a load error.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Footer of the search results: a spinner while the next page loads.
 */
class DietSearchLoadStateAdapter : LoadStateAdapter<DietSearchLoadStateAdapter.ViewHolder>() {

    class ViewHolder(val progressBar: ProgressBar) : RecyclerView.ViewHolder(progressBar)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = ViewHolder(ProgressBar(parent.context))

    /**
     * Nothing is bound, so the same spinner shows for every load state.
     */
    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) = Unit
}
