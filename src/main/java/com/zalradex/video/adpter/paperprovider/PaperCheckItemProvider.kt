package com.zalradex.video.adpter.paperprovider

import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.zalradex.video.R
import com.zalradex.video.enity.QuestionData

class PaperCheckItemProvider : BaseItemProvider<QuestionData, BaseViewHolder>() {

    override fun layout(): Int = R.layout.item_paper_check

    /**
     * Must match the item type given to multiple-choice questions; radio questions use 0.
     */
    override fun viewType(): Int = 1

    override fun convert(helper: BaseViewHolder, data: QuestionData, position: Int) {
        // Question numbers are 1-based: position 0 shows "Q1.".
        helper.setText(R.id.tv_paper_check_title, "Q${position + 1}.${data.question_title}")

        val linearLayout = helper.getView<LinearLayout>(R.id.ly_paper_check)
        addCheckBoxView(linearLayout, data)

        // Options are added as new child views on each bind, so this holder is kept out of the
        // recycle pool.
        helper.setIsRecyclable(false)
    }

    private fun addCheckBoxView(linearLayout: LinearLayout, question: QuestionData) {
        for (i in question.ops.indices) {

            val checkBox = CheckBox(mContext)
            checkBox.buttonDrawable = mContext.resources.getDrawable(R.drawable.paper_check_select)
            checkBox.setPadding(10, 0, 0, 0)
            setCheckBoxAttribute(checkBox, question.ops[i].option_title, i, question)

            if (question.ops[i].isSelect) {
                checkBox.isChecked = true
            } else {
                checkBox.isChecked = false
            }

            linearLayout.addView(checkBox)

            val layoutParams = checkBox.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, 10, 0, 0)
        }
    }

    private fun setCheckBoxAttribute(checkBox: CheckBox?, btnContent: String, pos: Int, question: QuestionData) {
        if (null == checkBox) {
            return
        }
        checkBox.id = pos //设置CheckBox的id
        checkBox.text = btnContent
        checkBox.gravity = Gravity.CENTER_VERTICAL
        // The listener is attached before isChecked is set from is_chose. So is_chose == 1 also
        // sets isSelect to true; otherwise no change fires and isSelect keeps its value, which the
        // loop then applies. Each change is kept in is_chose too, so a later bind of this row
        // shows the user's choice rather than the server's.
        checkBox.setOnCheckedChangeListener { _, _ ->
            question.ops[pos].isSelect = checkBox.isChecked
            question.ops[pos].is_chose = if (checkBox.isChecked) 1 else 0
        }

        checkBox.isChecked = question.ops[pos].is_chose == 1

        checkBox.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
