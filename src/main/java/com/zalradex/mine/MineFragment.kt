package com.zalradex.mine

import android.view.View
import android.widget.TextView
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.setSingleClick
import com.zalradex.mine.enity.UserInfo
import com.zalradex.mine.mvp.contract.MineContract
import com.zalradex.mine.mvp.presenter.MinePresenter
import com.zalradex.mine.ui.activity.SetActivity
import com.zalradex.mine.ui.activity.SetPermissionActivity
import org.jetbrains.anko.startActivity

/**
 * 我的: the user's avatar and nickname, 个人中心 (SetActivity, login needed) and 权限设置. The user
 * info is asked for each time the tab is resumed while logged in, so a profile saved in
 * SetActivity shows on return.
 */
class MineFragment : BaseMvpFragment<MineContract.View, MineContract.Presenter>(), MineContract.View {

    private var userInfo: UserInfo? = null

    override fun createPresenter(): MineContract.Presenter = MinePresenter()

    override fun attachLayoutRes(): Int = R.layout.fragment_mine

    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<View>(R.id.ly_mine_set).setSingleClick {
            if (CommonUtil.isNoAuthLogin()) {
                userInfo?.run {
                    requireActivity().startActivity<SetActivity>("nickName" to user_nickname, "sex" to sex,
                        "phone" to user_login, "avatar_url" to avatar_url)
                }
            }
        }
        view.findViewById<View>(R.id.ly_mine_permission).setSingleClick {
            requireActivity().startActivity<SetPermissionActivity>()
        }
    }

    /** Loading is done in onResume, on every return to the tab. */
    override fun lazyLoad() {
    }

    override fun onResume() {
        super.onResume()
        if (!CommonUtil.isNoLogin()) mPresenter?.getUserInfo()
    }

    override fun showUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
        requireView().findViewById<TextView>(R.id.tvMineNickName).text = userInfo.user_nickname
        GlideUtils.loadImageHead(requireContext(), userInfo.avatar_url, requireView().findViewById(R.id.imgMineHead))
    }

    companion object {
        fun getInstance() = MineFragment()
    }
}
