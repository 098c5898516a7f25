/*
 * A dialog fragment that walks the user through a list of pages, each holding a title, body text
 * and image resource, with previous and next buttons and a row of indicator dots. Callers fill the
 * list through addPage before the view is created, because onCreateView builds one dot per page
 * and opens the first page at that point. setPage is the single place that moves curPage and
 * redraws the text, image, dots and button visibility. On save the page list is flattened into
 * three parallel bundle arrays, and onCreate rebuilds it from them. onResume sizes the window to a
 * share of the screen width.
 */
package kr.go.tornelin.healthcare.v2.presentation.firmware

import android.app.ActionBar
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import kr.go.tornelin.healthcare.R

class RoundDialog : DialogFragment() {

    lateinit var llDots: LinearLayout
    lateinit var btnPrev: View
    lateinit var btnNext: View
    lateinit var ivMain: ImageView
    lateinit var tvInfo2: TextView
    lateinit var tvInfo1: TextView

    var curPage = 0

    var pages = ArrayList<Page>()

    class Page{
        var title: String? = null
        var contents: String? = null
        var img: Int? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titles = savedInstanceState?.getStringArrayList("pageTitles")
        val contents = savedInstanceState?.getStringArrayList("pageContents")
        val imgs = savedInstanceState?.getIntArray("pageImgs")
        // Restores only into an empty list, so pages already present are not doubled; the three
        // arrays are read by the same index.
        if (pages.isEmpty() && titles != null && contents != null && imgs != null) {
            for (idx in titles.indices) addPage(titles[idx], contents[idx], imgs[idx])
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null fields are written as an empty string or 0, so every array keeps one entry per page
        // and stays aligned by index.
        outState.putStringArrayList("pageTitles", ArrayList(pages.map { it.title ?: "" }))
        outState.putStringArrayList("pageContents", ArrayList(pages.map { it.contents ?: "" }))
        outState.putIntArray("pageImgs", pages.map { it.img ?: 0 }.toIntArray())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.dailog_round, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        btnPrev = view.findViewById(R.id.btnPrev)
        btnNext = view.findViewById(R.id.btnNext)
        ivMain = view.findViewById(R.id.ivMain)
        tvInfo1 = view.findViewById(R.id.tvInfo1)
        tvInfo2 = view.findViewById(R.id.tvInfo2)
        llDots = view.findViewById(R.id.llDots)

        // 페이지 수만큼 점 만들기 (첫 점은 선택 상태)
        llDots.removeAllViews()
        // Dot size and gap are 8 and 4 density-independent pixels; at density 3.0 that gives 24 px
        // and 12 px.
        val size:Int = (8 * requireContext().resources.displayMetrics.density).toInt()
        val margin: Int = (4 * requireContext().resources.displayMetrics.density).toInt()
        for(idx in 0 until pages.size){
            var dot = View(context)
            var param = ActionBar.LayoutParams(size, size)
            if (idx==0) dot.setBackgroundResource(R.drawable.dot2)
            else{
                dot.setBackgroundResource(R.drawable.dot)
                // Only dots after the first get a start margin, so the gaps fall between dots.
                param.marginStart = margin
            }
            dot.layoutParams = param
            llDots.addView(dot)

        }

        setPage(0)

        btnPrev.setOnClickListener {
            setPage(curPage-1)
        }

        btnNext.setOnClickListener {
            setPage(curPage+1)
        }

        return view
    }

    /**
     * Needs page to be a valid index into pages with a non-null img. The buttons hide at either
     * end, which keeps curPage between 0 and pages.size minus 1.
     */
    private fun setPage(page: Int) {
        curPage = page

        for(idx in 0 until llDots.childCount){
            val dot = llDots.getChildAt(idx)
            if (idx==page) dot.setBackgroundResource(R.drawable.dot2)
            else dot.setBackgroundResource(R.drawable.dot)
        }

        tvInfo1.text = pages.get(page).title
        tvInfo2.text = pages.get(page).contents
        ivMain.setImageResource(pages.get(page).img!!)

        if (page>0) btnPrev.visibility = View.VISIBLE
        else btnPrev.visibility = View.INVISIBLE

        if (page<pages.size-1) btnNext.visibility = View.VISIBLE
        else btnNext.visibility = View.INVISIBLE

    }

    override fun onResume() {
        // Runs on every resume, so the window is resized to 80% of the screen width each time the
        // dialog returns.
        setPercent(80)
        super.onResume()
    }

    /**
     * Returns a new dialog with an empty page list and leaves the receiver untouched.
     */
    fun getInstance(): RoundDialog {
        val dlg = RoundDialog()
        dlg.pages.clear()
        return dlg
    }

    fun setPercent(percentage: Int) {//in percentage % ; i.e 45, 80 etc...
        val metrics = Resources.getSystem().displayMetrics
        val windowRect = Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        // Height is 1.5 times width; on a 1080 px wide screen, 80 gives 864 by 1296 px, taken from
        // the system display metrics.
        val dialogWindowWidth = windowRect.width() * (percentage.toFloat() / 100)
        val dialogWindowHeight = dialogWindowWidth*1.5
        dialog?.window?.setLayout(dialogWindowWidth.toInt(), dialogWindowHeight.toInt())
    }

    /**
     * Pages added after onCreateView get no dot, since the dots are built only there.
     */
    fun addPage(title: String, contents: String, img: Int) {
        val page = Page()
        page.title = title
        page.contents = contents
        page.img = img
        pages.add(page)
    }

}
