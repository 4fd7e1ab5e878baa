/*
 * Renders a question of view type 1 as a numbered title above a column of CheckBoxes, one per
 * entry of ops. convert sets the title and then rebuilds the boxes. Each box gets its text, id,
 * height and starting state from is_chose. Its listener writes later changes into
 * ops[pos].isSelect, so the data list holds the user's choices.
 */
package com.zalradex.video.adpter.showprovider

import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.zalradex.video.R
import com.zalradex.video.enity.ErrorData

class PaperShowCheckItemProvider : BaseItemProvider<ErrorData, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_paper_check
    }

    override fun viewType(): Int {
        return 1
    }

    override fun convert(helper: BaseViewHolder, data: ErrorData, position: Int) {
        // position is zero-based, so the first row reads "Q1.".
        helper.setText(R.id.tv_paper_check_title, "Q${position + 1}.${data.question_title}")
        val lyCheck = helper.getView<LinearLayout>(R.id.ly_paper_check)
        addCheckBoxView(lyCheck, data) //添加checkBox
    }

    /**
     * One CheckBox per option, in option order, replacing a recycled row's; with no options the
     * row shows only the title.
     */
    private fun addCheckBoxView(linearLayout: LinearLayout, question: ErrorData) {
        linearLayout.removeAllViews()
        val size = question.ops.size
        for (i in 0 until size) {
            val checkBox = CheckBox(mContext)
            checkBox.buttonDrawable = mContext.resources.getDrawable(R.drawable.paper_check_select)
            checkBox.setPadding(10, 0, 0, 0)
            setCheckBoxAttribute(checkBox, question.ops[i].option_title, i, question)
            linearLayout.addView(checkBox)
            // The cast holds because setCheckBoxAttribute set LinearLayout.LayoutParams before
            // addView; the margin edits that same object after it is added.
            val layoutParams = checkBox.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, 10, 0, 0)
        }
    }

    private fun setCheckBoxAttribute(
        checkBox: CheckBox?,
        btnContent: String?,
        pos: Int,
        question: ErrorData
    ) {

        if (checkBox == null) {
            return
        }
        // The id is the option index, 0 to size−1.
        checkBox.id = pos

        checkBox.text = btnContent//设置文字内容
        checkBox.gravity = Gravity.CENTER_VERTICAL

        // Attached before isChecked is set, so when is_chose is 1 the initial check fires it and
        // sets isSelect true; when it is not, no change fires and isSelect keeps its prior value.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->

            question.ops[pos].isSelect = checkBox.isChecked
        }

        checkBox.isChecked = question.ops[pos].is_chose == 1

        // Width wraps the text and height is fixed at 100 pixels.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            100
        )
        checkBox.layoutParams = layoutParams
    }


}
