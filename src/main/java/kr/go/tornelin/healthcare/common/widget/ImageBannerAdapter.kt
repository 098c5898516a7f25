/*
 * Feeds a ViewPager with one banner page per entry in the BannerObject's imageObject list. Each
 * page inflates item_banner. For a non-empty image URL, Glide loads the bitmap, shows it and
 * paints the page background with the colour of its top-left pixel, and a tap reports that entry's
 * link and count-up URL to the listener. Page views double as page keys, and no paging state is
 * saved.
 */
package kr.go.tornelin.healthcare.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.schemas.BannerObject

class ImageBannerAdapter(internal var context: Context, internal var mImageObject: BannerObject) : PagerAdapter() {

    /**
     * Dereferenced with !! on tap, so it must be set before any banner that has an image is
     * tapped.
     */
    private  var mClickListener: OnItemClickListener<BannerObject>? = null


    //클릭 이벤트를 외부에서 받기 위한 리스너
    interface OnItemClickListener<T> {
        fun onItemClick(view: View?, url: String, countUpUrl: String)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<BannerObject>) {
        mClickListener = listener
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // Inflated without attaching, so addView below decides insertion; the same view is
        // returned as the page key.
        val view = LayoutInflater.from(context).inflate(R.layout.item_banner, container, false)

        //이미지 url
        val mImageUrl = mImageObject.imageObject[position].mImageUrl
        //글라이드 이용해서 화면에 사진 셋팅

        if (mImageUrl!!.isNotEmpty() == true) {

            val parentLinear = view.findViewById<LinearLayout>(R.id.parent_linear)

            val bannerImg = view.findViewById<ImageView>(R.id.baaner_img)

            // The disk cache is skipped, so a rebuilt page loads the image again unless it is
            // still held in memory.
            Glide.with(context).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .load(mImageUrl).into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                        ) {
                            bannerImg.setImageBitmap(resource)
                            // Copies the ARGB of pixel (0,0) to the container; e.g. alpha 255, red
                            // 32, green 64, blue 160 becomes Color.argb(255, 32, 64, 160) as the
                            // background.
                            val pixel = resource.getPixel(0, 0)
                            val alpha = Color.alpha(pixel)
                            val red = Color.red(pixel)
                            val green = Color.green(pixel)
                            val blue = Color.blue(pixel)
                            parentLinear.setBackgroundColor(Color.argb(alpha, red, green, blue))
                        }
                    })




            // Only pages with an image URL get this listener, and it reads the entry at this
            // page's position.
            parentLinear.setOnClickListener { view ->
                mClickListener!!.onItemClick(view, mImageObject.imageObject[position].mUrl,mImageObject.imageObject[position].mCountUpUrl)
            }

        }
        // Every position is added to the container, including empty-URL pages that show only the
        // bare layout.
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
        // This identity check matches because instantiateItem returns the page view itself as the
        // key.
        return view === `object`
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    /**
     * Returning null here, with an empty restoreState, means pages are rebuilt from mImageObject
     * instead of restored.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
