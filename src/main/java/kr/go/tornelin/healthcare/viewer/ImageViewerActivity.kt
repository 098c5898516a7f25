/*
 * Shows images full screen in one of two modes, chosen by the TYPE extra. In single mode it loads
 * the URL extra into a zoomable PhotoView with Glide. In two-item mode it gathers the URL_1 and
 * URL_2 extras into a list, wraps its page adapter in an InfinitePagerAdapter, and keeps a dot
 * indicator matched to the selected page. Only the views of the chosen mode are looked up, so the
 * other mode's lateinit fields stay unset.
 */
package kr.go.tornelin.healthcare.viewer

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.schemas.ImageSelectObject
import kr.go.tornelin.healthcare.common.schemas.ImageViewerObject
import kr.go.tornelin.healthcare.common.widget.CircleAnimIndicator
import kr.go.tornelin.healthcare.common.widget.ImageViewerPageAdapter
import kr.go.tornelin.healthcare.common.widget.InfinitePagerAdapter
import kr.go.tornelin.healthcare.common.widget.InfiniteViewPager

class ImageViewerActivity : AppCompatActivity(),View.OnClickListener {
    /**
     * Both modes' close buttons go back the same way, and clicks from any other view id are
     * ignored.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.twoItemCloseImg,R.id.close_img->{
                onBackPressed()
            }
        }

    }
    private lateinit var twoItemRelative:RelativeLayout
    private lateinit var twoItemCloseImg: ImageView
    private lateinit var mInfiniteViewPager: InfiniteViewPager
    private lateinit var mCircleAnimIndicator: CircleAnimIndicator
    /**
     * Holds the page asked for by the POSITION extra; setImage takes it modulo the image count
     * before using it.
     */
    private var mCurrentPosition:Int? = 0
    private var mImageBodyArray: ArrayList<ImageSelectObject>? = null

    private lateinit var mImageViewerObject: ImageViewerObject
    /**
     * Ensures the dot panel is built only once, even if setImage runs again.
     */
    private var mIsFirstLoading: Boolean = true
    private var mImageViewerPageAdapter: ImageViewerPageAdapter? = null
    /**
     * Keeps the raw pager position from the last onPageSelected call.
     */
    private var mPosition:Int =0

    private lateinit var oneItemRelative:RelativeLayout
    private lateinit var mCloseImg: ImageView
    private lateinit var mZoomableImageView: PhotoView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)
        twoItemRelative = findViewById(R.id.twoItemRelative)
        oneItemRelative = findViewById(R.id.oneItemRelative)

        // A missing TYPE falls back to 0, which is TYPE_ONE_ITEM. Any other value changes neither
        // layout.
        val type = intent.getIntExtra(TYPE, 0)
        when(type){
            TYPE_ONE_ITEM->{
                twoItemRelative.visibility = View.GONE
                oneItemRelative.visibility = View.VISIBLE

                mCloseImg = findViewById(R.id.close_img)
                mZoomableImageView = findViewById(R.id.main_view_img)

                mZoomableImageView.let {
                    val url: String? = intent.getStringExtra(URL)
                    Glide.with(this).load(url).into(it)
                    mCloseImg.setOnClickListener(this)
                }

            }
            TYPE_TWO_ITEM->{
                twoItemRelative.visibility = View.VISIBLE
                oneItemRelative.visibility = View.GONE
                twoItemCloseImg = findViewById(R.id.twoItemCloseImg)
                mInfiniteViewPager = findViewById(R.id.view_pager)
                mCircleAnimIndicator = findViewById(R.id.circleAnimIndicator)


                mImageBodyArray = ArrayList()

                var bundle = intent.extras
                if (bundle != null) {
                    // Because of the empty default, a missing key gives an empty string, and the
                    // isNotEmpty check skips it, so the list holds zero, one or two images.
                    val url_1 = bundle.getString("URL_1","")
                    if (url_1 != null && url_1.isNotEmpty()) mImageBodyArray!!.add(ImageSelectObject(url_1))
                }
                bundle = intent.extras
                if (bundle != null) {
                    val url_2 = bundle.getString("URL_2","")
                    if (url_2 != null && url_2.isNotEmpty()) mImageBodyArray!!.add(ImageSelectObject(url_2))
                }
                // With no image the activity closes and setImage is skipped, so the modulo in
                // setImage never runs with a count of zero.
                if (mImageBodyArray!!.size == 0) {
                    onBackPressed()
                } else {
                    mCurrentPosition = intent.getIntExtra(POSITION, 0)
                    mImageViewerObject = ImageViewerObject(mImageBodyArray!!)
                    setImage(mImageViewerObject)
                }
                twoItemCloseImg.setOnClickListener(this)
            }
            else-> {}
        }

    }
    private fun setImage(imageViewerObject: ImageViewerObject) {
        if (mImageViewerPageAdapter != null) mImageViewerPageAdapter = null
        // This plain adapter is set first, then replaced by the wrapping adapter whenever the list
        // has images.
        mImageViewerPageAdapter = ImageViewerPageAdapter(this, imageViewerObject)
        mInfiniteViewPager.adapter = mImageViewerPageAdapter
        if (imageViewerObject.imageObject.size > 0) {
            // wrap the page adapter so the pager scrolls endlessly
            val adapter: InfinitePagerAdapter = InfinitePagerAdapter(mImageViewerPageAdapter!!)
            mInfiniteViewPager.adapter = adapter
            mInfiniteViewPager.addOnPageChangeListener(mOnPageChangeListener)
            initIndicator()
        }
        // For example, POSITION 3 with two images opens on item 1.
        mInfiniteViewPager.currentItem = mCurrentPosition!! % imageViewerObject.imageObject.size
    }

    private fun initIndicator() {
        mCircleAnimIndicator.setItemMargin(15)
        mCircleAnimIndicator.setAnimDuration(300)
        if (mIsFirstLoading) {
            // The dot count comes from the inner adapter, not the wrapping one, which gives one
            // dot per image.
            mCircleAnimIndicator.createDotPanel(
                mImageViewerPageAdapter!!.count,
                R.drawable.img_dot_gray,
                R.drawable.img_dot_white
            )
            mIsFirstLoading = false
        }
    }
    private val mOnPageChangeListener: ViewPager.OnPageChangeListener = object :
        ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            mPosition = position
            // The position is folded back into the image range. For example, page 5 with two
            // images lights dot 1.
            mCircleAnimIndicator.selectDot(position % mImageViewerObject.imageObject.size)
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }
    companion object{
        /**
         * These values are compared against the TYPE extra in onCreate.
         */
        const val TYPE_TWO_ITEM =1

        const val TYPE_ONE_ITEM =0
        const val POSITION = "POSITION"
        const val TYPE = "TYPE"
        const val URL = "URL"
    }
}
