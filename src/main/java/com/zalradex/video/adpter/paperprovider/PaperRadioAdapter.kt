/*
 * Lists OpData options as RecyclerView rows, each a RadioButton beside the option title. Rows read
 * their checked state from isSelect, and a tap rewrites every item's flag and then rebinds all
 * rows.
 */
package com.zalradex.video.adpter.paperprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalradex.video.R
import com.zalradex.video.enity.OpData

class PaperRadioAdapter(context: Context, data: MutableList<OpData>) : RecyclerView.Adapter<PaperRadioAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater

    /**
     * Holds the caller's list itself, so selection changes land in the caller's OpData objects.
     */
    private var list: MutableList<OpData>

    init {
        mInflater = LayoutInflater.from(context)
        list = data
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.item_pap_radio, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvPapTitle.text = list[position].option_title
        holder.mRadio.isChecked = list[position].isSelect
        // A click selects this option alone and rebinds the others. The position is the one
        // captured at bind time.
        holder.mRadio.setOnClickListener {
            list.forEach { it.isSelect = false }
            list[position].isSelect = true
            // Checks the tapped button at once, before the full rebind catches up.
            holder.mRadio.isChecked = list[position].isSelect
            // Each row's RadioButton stands alone rather than in a RadioGroup, so rebinding every
            // row is what clears the previously checked one.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mRadio: RadioButton = view.findViewById(R.id.rb_pap)
        var tvPapTitle: TextView = view.findViewById(R.id.tv_pap_title)
    }
}
