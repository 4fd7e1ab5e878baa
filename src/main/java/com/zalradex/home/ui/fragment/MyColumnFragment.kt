/*
 * Lists the column entries passed in at creation and lets the user follow or unfollow one. A child
 * click on a row calls getFocusOn with that entry's id and records the row's position. The
 * presenter replies through showFocus, which sets is_collect on the entry at that position,
 * mirrors the change in the shared onData map and redraws only that row. Because the reply is
 * matched to mPosition, it is applied to the row that was clicked most recently.
 */
package com.zalradex.home.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalradex.home.R
import com.zalradex.home.adpter.ColumnAdapter
import com.zalradex.home.mvp.contract.ColumnContract
import com.zalradex.home.mvp.presenter.ColumnPresenter
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.base.onData
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.enity.ColumnData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.utils.ToastUtils

class MyColumnFragment : BaseMvpFragment<ColumnContract.View, ColumnContract.Presenter>(), ColumnContract.View {
    /** Kept in the arguments, so a fragment that the system recreates still has its columns. */
    @Suppress("UNCHECKED_CAST")
    private val mColumnChildList by lazy { arguments?.getSerializable("cid") as? List<ColumnChild> ?: listOf() }
    /**
     * The adapter wraps the same list, so changes made in showFocus appear once the row is
     * notified.
     */
    private val columnAdapter: ColumnAdapter by lazy { ColumnAdapter(mColumnChildList) }
    /**
     * Row of the last child click; showFocus applies the reply to this index.
     */
    private var mPosition = 0

    companion object {
        fun getInstance(cid: List<ColumnChild>): MyColumnFragment {
            val fragment = MyColumnFragment()
            val bundle = Bundle()
            // Copied into an ArrayList because putSerializable needs a Serializable value and the
            // List interface is not one.
            bundle.putSerializable("cid", ArrayList(cid))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): ColumnContract.Presenter {
        return ColumnPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_column
    }

    override fun initView(view: View) {
        super.initView(view)
        requireView().findViewById<RecyclerView>(R.id.rvColumn).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = columnAdapter
        }
        columnAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                mPresenter?.getFocusOn(mColumnChildList[position].id)
                mPosition=position
            }

        })
    }


    override fun lazyLoad() {
    }

    override fun showFocus(focusOnData: FocusOnData) {
        // hand_status 0 clears is_collect and removes the id from onData; any other value sets
        // is_collect to 1 and maps the id to the entry's name.
        if(focusOnData.hand_status==0){
            mColumnChildList[mPosition].is_collect = 0
            onData.remove(mColumnChildList[mPosition].id)
        }else{
            mColumnChildList[mPosition].is_collect = 1
            onData.put(mColumnChildList[mPosition].id,mColumnChildList[mPosition].name)
        }
        columnAdapter.notifyItemChanged(mPosition)
    }

    override fun showDefaultMsg(msg: String) {
        // Messages from the presenter are shown as warning toasts.
        ToastUtils.warning(msg)
    }

    override fun showContent(columnData: List<ColumnData>) {
    }
}
