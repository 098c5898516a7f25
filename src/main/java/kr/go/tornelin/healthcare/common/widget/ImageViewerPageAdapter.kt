/*
 * Fills a ViewPager with zoomable pages. For each position, item_image_viewer is inflated and
 * Glide loads that entry's URL into its PhotoView. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page instead of keeping the existing ones.
 */
package kr.go.tornelin.healthcare.common.widget

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.schemas.ImageViewerObject

/**
 * 이미지 뷰어
 */
class ImageViewerPageAdapter(internal var context: Context, private var mImageObject: ImageViewerObject) : PagerAdapter() {

    private  var mClickListener: OnItemClickListener<ImageViewerObject>? = null

    //클릭 이벤트를 외부에서 받기 위한 리스너
    interface OnItemClickListener<T> {
        fun onItemClick(view: View?, data: String)
        fun onItemSelectClick(position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<ImageViewerObject>) {
        mClickListener = listener
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_image_viewer, container, false)

        //이미지 url
        val mImageUrl = mImageObject.imageObject[position].mImageUrl
        //글라이드 이용해서 화면에 사진 셋팅
        val imageView = view.findViewById<PhotoView>(R.id.main_view_img)

        // The URL goes to Glide as it is, without the empty check the other page adapters make.
        Glide.with(context).load(mImageUrl).into(imageView)

        // The inflated root, not the PhotoView, is added and returned, so it is what
        // isViewFromObject and destroyItem receive.
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        //이미지 개수 반환
        return mImageObject.imageObject.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    override fun saveState(): Parcelable? {
        // Nothing is saved, so pages are rebuilt from mImageObject after recreation.
        return null
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
