/*
 * Builds each ViewPager page as a bare ImageView for one entry of the ImageObject list. A
 * non-empty URL is loaded by Glide, keeps its aspect ratio, gets a fixed transition name and
 * reports its URL on tap. An empty URL shows a centred sample drawable that ignores taps. Each
 * view serves as its own page key.
 */
package kr.go.tornelin.healthcare.common.widget

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.schemas.ImageObject

/**
 * 뷰 페이져 아답터
 */
class ImagePageAdapter(internal var context: Context, internal var mImageObject: ImageObject) : PagerAdapter() {

    /**
     * The tap handler dereferences this with !!, so it must be set before any image page is
     * tapped.
     */
    private  var mClickListener: OnItemClickListener<ImageObject>? = null

    //클릭 이벤트를 외부에서 받기 위한 리스너
    interface OnItemClickListener<T> {
        fun onItemClick(view: View?, data: String)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<ImageObject>) {
        mClickListener = listener
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val slide = ImageView(context)
        //이미지 url
        val mImageUrl = mImageObject.imageObject[position].mImageUrl
        //글라이드 이용해서 화면에 사진 셋팅
        if (mImageUrl!!.isNotEmpty() == true) {
            // Every image page gets this same transition name, whatever its position.
            slide.transitionName = "imageTranstion"

            //레이아웃 비율 깨지지 않고 크기 변경해도 그 비율 유지되게 하는 방법
            slide.adjustViewBounds = true
            Glide.with(context).load(mImageUrl).into(slide)

            //클릭 리스너 설정
            slide.setOnClickListener { v ->
                mClickListener!!.onItemClick(v, mImageUrl!!)
            }
        }else{
            // For the fallback page, the view is wrap-sized, centred both ways through
            // RelativeLayout rules and given the bundled sample drawable.
            slide.setScaleType(ImageView.ScaleType.CENTER)
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            slide.layoutParams = params
            slide.setImageResource(R.drawable.img_meal_sample)

        }
        // Pages are added for every position, whether or not they have an image.
        container.addView(slide)
        return slide
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        //이미지 개수 반환
        return mImageObject.imageObject.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // This matches because instantiateItem returns the ImageView itself.
        return view === `object`
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    /**
     * Nothing is saved, so pages are recreated from mImageObject.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
