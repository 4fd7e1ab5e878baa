/*
 * Renders a single-choice question: a numbered title, such as Q3. for position 2, and one
 * RadioButton per option inside a RadioGroup. Buttons are built and added on each bind, and a tap
 * records the option's id in myAnswer and marks only that option's isSelect.
 */
package com.zalradex.video.adpter.paperprovider

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.zalradex.video.R
import com.zalradex.video.enity.QuestionData

class PaperRadioItemProvider : BaseItemProvider<QuestionData, BaseViewHolder>() {

    override fun layout(): Int = R.layout.item_paper_radio

    /**
     * View type 0 routes single-choice questions here; the check-box provider uses 1.
     */
    override fun viewType(): Int = 0

    override fun convert(helper: BaseViewHolder, data: QuestionData, position: Int) {
        helper.setText(R.id.tv_paper_radio_title, "Q${position + 1}.${data.question_title}")

        val mRadioGroup = helper.getView<RadioGroup>(R.id.mRadioGroup)
        addRadioButtonView(mRadioGroup, data)

        // Keeps this holder from being recycled, so these added buttons stay with this question's
        // row.
        helper.setIsRecyclable(false)
    }

    private fun addRadioButtonView(mRadioGroup: RadioGroup, question: QuestionData) {

        for (i in question.ops.indices) {
            val raidButton = RadioButton(mContext)
            raidButton.buttonDrawable = mContext.resources.getDrawable(R.drawable.paper_check_select)
            raidButton.setPadding(10, 0, 0, 0)
            setRaidBtnAttribute(raidButton, question.ops[i].option_title, i, question)

            // Runs after setRaidBtnAttribute, so isSelect overrides the is_chose state set there:
            // is_chose 1 with isSelect false ends unchecked.
            if (question.ops[i].isSelect) {
                raidButton.isChecked = true
            } else {
                raidButton.isChecked = false
            }
            mRadioGroup.addView(raidButton)
            val layoutParams = raidButton.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, 10, 0, 0)
        }
    }

    private fun setRaidBtnAttribute(radioButton: RadioButton?, btnContent: String, pos: Int, question: QuestionData) {
        if (null == radioButton) {
            return
        }
        // The index doubles as the view id, giving ids 0, 1, 2 and so on within the group.
        radioButton.id = pos //设置RadioButton的id
        radioButton.text = btnContent
        radioButton.gravity = Gravity.CENTER_VERTICAL

        // A click listener rather than a checked-change one, so the isChecked calls during binding
        // leave the data untouched.
        radioButton.setOnClickListener {
            question.myAnswer = question.ops[pos].id.toString()
            for (i in question.ops.indices) {
                if (i != pos) {
                    question.ops[i].isSelect = false
                } else question.ops[i].isSelect = true
            }
        }

        radioButton.isChecked = question.ops[pos].is_chose == 1

        radioButton.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
