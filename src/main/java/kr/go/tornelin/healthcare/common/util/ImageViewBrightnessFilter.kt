package kr.go.tornelin.healthcare.common.util

import android.graphics.LightingColorFilter
import android.widget.ImageView

object ImageViewBrightnessFilter {
    fun setFilter(imageView: ImageView, mul: Int, add: Int) {
        imageView.setColorFilter(LightingColorFilter(mul, add))
    }

    // 같은 값을 R, G, B 채널에 모두 채운 색상 값을 만든다.
    fun spread(progress: Int): Int {
        // Progress must stay within 0..255 or it spills into the next channel. For example, 128
        // gives 0x808080.
        return 65536 * progress + progress * 256 + progress
    }
}
