/*
 * Shows one page of home menu icons in a RecyclerView. newInstance puts the page's items and page
 * index into the arguments bundle, and onViewCreated reads them back to build a HomeMenuAdapter.
 * Clicks flow from the adapter through this fragment's listener to whoever called
 * setOnMenuClickListener.
 */
package kr.go.tornelin.healthcare.v2.presentation.home.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import kr.go.tornelin.healthcare.databinding.FragmentHomeMenuBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.extension.getParcelableArrayListExtraOrNull
import kr.go.tornelin.healthcare.v2.extension.toArrayList
import kr.go.tornelin.healthcare.v2.presentation.home.HomeIconItem
import timber.log.Timber

class HomeMenuFragment : BaseFragment<FragmentHomeMenuBinding>() {

    companion object {
        private const val ARG_MENU_PAGES = "ARG_MENU_PAGES"
        private const val ARG_MENU_POS = "ARG_MENU_POS"

        /**
         * Items and index live in the arguments, so a rebuilt fragment still has them. The click
         * listener is only a field, so a rebuilt instance starts without one until it is set
         * again.
         */
        fun newInstance(menuPages: List<HomeIconItem>, pos: Int): HomeMenuFragment {
            Timber.v("newInstance : ${menuPages.size}, $pos")
            val args = Bundle().apply {
                this.putParcelableArrayList(ARG_MENU_PAGES, menuPages.toArrayList())
                this.putInt(ARG_MENU_POS, pos)
            }
            val fragment = HomeMenuFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var onMenuClickListener: ((HomeIconItem) -> Unit)? = null

    override fun setBinding(layoutInflater: LayoutInflater): FragmentHomeMenuBinding {
        return FragmentHomeMenuBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMenuList()
    }

    private fun initMenuList() {
        val list = arguments?.getParcelableArrayListExtraOrNull(ARG_MENU_PAGES, HomeIconItem::class.java)
            .orEmpty()
        // When there are no items, the RecyclerView gets no adapter at all.
        if (list.isEmpty()) return
        // A missing ARG_MENU_POS reads as 0, and null arguments also fall back to 0, so such a
        // page is styled as the first page.
        val position = arguments?.getInt(ARG_MENU_POS) ?: 0
        binding.rvMenu.adapter = HomeMenuAdapter(position).apply {
            // The field is read at click time, so a listener set after the view is created still
            // receives clicks.
            setOnMenuClickListener {
                onMenuClickListener?.invoke(it)
            }
            submitList(list)
        }
    }

    fun setOnMenuClickListener(onMenuClickListener: (HomeIconItem) -> Unit) {
        this.onMenuClickListener = onMenuClickListener
    }
}
