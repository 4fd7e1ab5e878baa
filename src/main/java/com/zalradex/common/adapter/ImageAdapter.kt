/*
 * Feeds slide images to the banner. updateData swaps in a whole new list and redraws every page.
 */
package com.zalradex.common.adapter

import com.talratra.axe.enity.Slide
import com.talratra.axe.utils.GlideUtils
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Banner pictures of BannerData's slides.
 */
class ImageAdapter(data: List<Slide>?) : BannerImageAdapter<Slide>(data) {

    fun updateData(data: List<Slide>) {
        setDatas(data)
        notifyDataSetChanged()
    }

    override fun onBindView(holder: BannerImageHolder, data: Slide, position: Int, size: Int) {
        // Only the slide's image is shown; position and size go unused.
        GlideUtils.loadImage(holder.itemView.context, data.image, holder.imageView)
    }
}
