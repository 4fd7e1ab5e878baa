/*
 * Lists papers and sets each row's background by whether the paper has been answered. On tap it
 * opens either the answering screen or the result screen, passing paper_id.
 */
package com.zalradex.video.adpter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalradex.video.R
import com.zalradex.video.enity.PaperData
import com.zalradex.video.ui.activity.PaperDetailsActivity
import com.zalradex.video.ui.activity.PaperShowActivity
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.lastTime
import org.jetbrains.anko.startActivity

class MedicalListAdapter(data: List<PaperData>?) : BaseQuickAdapter<PaperData, BaseViewHolder>(R.layout.item_medical_tests_list, data) {

    override fun convert(helper: BaseViewHolder, item: PaperData) {

        // An is_answer of 0 means not yet answered; any other value is treated as answered, both
        // here and in the click handler.
        if (item.is_answer == 0) {
            helper.setBackgroundRes(R.id.ly_medical, R.drawable.img_medical_no)
        } else {
            helper.setBackgroundRes(R.id.ly_medical, R.drawable.img_medical_y)
        }
        helper.setText(R.id.tv_medical_title, item.title)
                ?.setText(R.id.tv_medical_published_time, "发布时间:" + CommonUtil.getTimeStampToStr(item.published_time))


        helper.getView<View>(R.id.ly_medical).setOnClickListener {

            // lastTime is the shared top-level value that MoreVideoAdapter also uses, so a tap
            // here within 500 ms of a tap there is ignored too.
            val time = System.currentTimeMillis()

            // ignore clicks within 500 ms of the last one
            if (time - lastTime > 500 && CommonUtil.isNoAuthLogin()) {

                if (item.is_answer == 0) {

                    mContext.startActivity<PaperDetailsActivity>(
                            "paper_id" to item.id
                    )
                } else {

                    mContext.startActivity<PaperShowActivity>(
                            "paper_id" to item.id

                    )
                }


            }
            // Updated even for ignored taps or when isNoAuthLogin is false, so each tap restarts
            // the 500 ms window. With earlier taps long past, taps at 0, 400 and 800 ms open only
            // the first.
            lastTime = time

        }


    }
}
