/*
 * Renders a question of view type 0 as a numbered title over a RadioGroup holding one RadioButton
 * per option. The buttons are rebuilt on every bind, and each starts checked when its option's
 * is_chose is 1. A tap stores that option's id as a string in question.app_answers, so the data
 * object holds the single chosen answer.
 */
package com.zalradex.video.adpter.showprovider

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.zalradex.video.R
import com.zalradex.video.enity.ErrorData

class PaperShowRadioItemProvider : BaseItemProvider<ErrorData, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_paper_radio
    }

    override fun viewType(): Int {
        return 0
    }

    override fun convert(helper: BaseViewHolder, data: ErrorData, position: Int) {
        helper.setText(R.id.tv_paper_radio_title, "Q${position + 1}.${data.question_title}")
        // The target type of getView is inferred from the parameter as RadioGroup.
        addRadioButtonView(helper.getView(R.id.mRadioGroup), data)
    }

    /**
     * One RadioButton per option, in option order, replacing a recycled row's; the id set per
     * button is the option index.
     */
    private fun addRadioButtonView(radioGroup: RadioGroup, question: ErrorData) {
        radioGroup.removeAllViews()

        val size = question.ops.size

        for (i in 0 until size) {
            val radioButton = RadioButton(mContext)
            radioButton.buttonDrawable = mContext.resources.getDrawable(R.drawable.paper_check_select)
            radioButton.setPadding(10, 0, 0, 0)
            setRaidBtnAttribute(radioButton, question.ops[i].option_title, i, question)  //设置基本属性
            radioGroup.addView(radioButton) //添加到父布局

            // RadioGroup's layout params extend LinearLayout.LayoutParams, so the cast holds after
            // addView.
            val layoutParams = radioButton.layoutParams as LinearLayout.LayoutParams

            layoutParams.setMargins(0, 10, 0, 0)
        }

    }

    private fun setRaidBtnAttribute(
        radioButton: RadioButton?,
        btnContent: String?,
        pos: Int,
        question: ErrorData
    ) {

        if (radioButton == null) {
            return
        }
        // The id is the option index, 0 to size−1, which the group uses to track the checked
        // button.
        radioButton.id = pos

        radioButton.text = btnContent//设置文字内容
        radioButton.gravity = Gravity.CENTER_VERTICAL
        // A click listener, not a checked-change one, so setting isChecked below leaves
        // app_answers alone. Only a user tap changes it: tapping an option whose id is 57 sets
        // app_answers to "57".
        radioButton.setOnClickListener {
            question.app_answers = question.ops[pos].id.toString()
        }

        radioButton.isChecked = question.ops[pos].is_chose == 1

        // Width wraps the text and height is fixed at 100 pixels.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            100
        )
        radioButton.layoutParams = layoutParams
    }


}
