/*
 * Lets the user edit a profile (nickname, sex, avatar), save it through the presenter, log out, or
 * open the cancellation screen. Starting values arrive as intent extras in initData. Edits change
 * only the views and the fields sexNum, sexPos and fileId until 保存 sends them. Picking an avatar
 * opens a bottom PopupWindow, and the picker result comes back in onActivityResult, which shows a
 * preview and uploads the image; showFile then stores the returned id for the next save. Every
 * click handler is debounced through the shared lastTime, so taps on different controls within 500
 * ms block each other too.
 */
package com.zalradex.mine.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.zalradex.mine.R
import com.zalradex.mine.mvp.contract.SetContract
import com.zalradex.mine.mvp.presenter.SetPresenter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.base.onData
import com.talratra.axe.enity.FileData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.AppManager
import com.talratra.axe.utils.GlideEngine
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.Preference
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.ImageCompressEngine
import java.io.File
import kotlinx.android.synthetic.main.activity_set.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

class SetActivity : BaseMvpActivity<SetContract.View, SetContract.Presenter>(), SetContract.View {

    private var loadingPopup: BasePopupView? = null
    /**
     * Id of the uploaded avatar. It stays null until showFile runs after an upload, and the save
     * button sends it as it is, null included.
     */
    private var fileId: Int?=null

    private var pop: PopupWindow? = null

    /**
     * Index preselected in the sex list: 0 for 男 and 1 for 女. It is updated together with sexNum.
     */
    var sexPos=0//记录单选的位置
    var sexNum=1//性别，1男，2女

    private val ACTIVITY_RESULT = 1
    private val CALLBACK_RESULT = 2
    private val LAUNCHER_RESULT = 3

    override fun createPresenter(): SetContract.Presenter {
        return SetPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_set
    }

    override fun initData() {
        val nickName = intent.getStringExtra("nickName")
        tvInfoNickName.text = nickName
        // A missing extra yields 0, which falls into the else branch: the label shows 女 and sexPos
        // becomes 1, while sexNum keeps the raw value until the user picks from the list.
        sexNum = intent.getIntExtra("sex", 0)
        if (sexNum == 1) {
            tvInfoSex.text = "男"
        } else {
            tvInfoSex.text = "女"
            sexPos = 1
        }
        val phone = intent.getStringExtra("phone")
        tvInfoPhone.text = phone
        val avatarUrl = intent.getStringExtra("avatar_url")
        // Without an avatar_url extra, no image is loaded into cirImgHead here.
        if (avatarUrl != null) {
            GlideUtils.loadImageHead(this, avatarUrl, cirImgHead)
        }
    }

    override fun initView() {
        super.initView()
        cirImgHead.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Debounce: lastTime is updated on every tap, even ignored ones. Taps at 1000,
                // 1300 and 1700 ms therefore act only on the first, because each gap from the
                // previous tap is under 500 ms.
                val time = System.currentTimeMillis()
                if (time - lastTime > 500) {
                    showPop()//弹框，选着拍照还是从相册选
                }
                lastTime = time
            }
        })

        // Fits the toolbar below the status bar and asks for dark status-bar icons, with 0.2f as
        // the fallback alpha.
        ImmersionBar.with(this).apply {
            titleBar(toolbar)
            statusBarDarkFont(true, 0.2f)
        }.init()

        findViewById<ImageView>(R.id.imgBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val time = System.currentTimeMillis()
                if (time - lastTime > 500) {
                    finish()
                }
                lastTime = time
            }
        })
        tvTitle.text = "个人中心"
        tvSave.apply {
            visibility = View.VISIBLE
            text = "保存"
            textColor = Color.rgb(104, 167, 252)
        }
        tvSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val time = System.currentTimeMillis()
                // Sends whatever the nickname label shows, fileId (null if nothing was uploaded on
                // this screen) and sexNum. Nothing is sent while mPresenter is null.
                if (time - lastTime > 500) {
                    //保存,提交性别、头像、昵称
                    mPresenter?.getSaveInfo(tvInfoNickName.text.toString(), fileId, sexNum)
                }
                lastTime = time
            }
        })

        tvInfoNickName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val time = System.currentTimeMillis()
                if (time - lastTime > 500) {
                    // The confirmed text goes straight into the label, which is the only place the
                    // edited nickname is held before saving.
                    XPopup.Builder(this@SetActivity).autoOpenSoftInput(true)
                        .asInputConfirm("昵称", null, "请输入昵称姓名", object : OnInputConfirmListener {
                            override fun onConfirm(text: String?) {
                                tvInfoNickName.text = text
                            }
                        }).show()
                }
                lastTime = time
            }
        })
        tvInfoSex.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val time = System.currentTimeMillis()
                if (time - lastTime > 500) {
                    // Opens the list preselected at sexPos. The choice is matched by its text, not
                    // its position, and it sets sexNum, sexPos and the label together.
                    XPopup.Builder(this@SetActivity).asCenterList("请选择性别", arrayOf("男", "女"), null, sexPos, object : OnSelectListener {
                            override fun onSelect(position: Int, text: String?) {
                                if (TextUtils.equals("男", text)) {
                                    //男
                                    sexNum = 1
                                    sexPos = 0
                                    tvInfoSex.text = "男"
                                } else {//女
                                    sexNum = 2
                                    sexPos = 1
                                    tvInfoSex.text = "女"
                                }
                            }
                        }).show()
                }
                lastTime = time
            }
        })
        btnOut.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val time = System.currentTimeMillis()
                if (time - lastTime > 500) {
                    //退出登录
                    showNormalDialog()
                }
                lastTime = time
            }
        })
        tvCancellation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val time = System.currentTimeMillis()
                // SecurityActivity is started on top of this screen, which stays on the back
                // stack.
                if (time - lastTime > 500) {
                    //注销
                    startActivity<SecurityActivity>()
                }
                lastTime = time
            }
        })
    }

    /**
     * Confirms logout. On 确定 it clears onData and the stored preferences, starts the /login/main
     * route, shows a toast, then calls finishAllActivity on AppManager.
     */
    private fun showNormalDialog() {
        val normalDialog = AlertDialog.Builder(this)
        var builder = normalDialog.create()
        normalDialog.setTitle("提示")
        normalDialog.setMessage("你要确定要退出登录吗")
        normalDialog.setPositiveButton("确定") { dialog, which ->
            onData.clear()
            Preference.clearPreference()

            ARouterUtils.startActivity("/login/main")
            ToastUtils.warning("退出登录成功")
            AppManager.getInstance().finishAllActivity()

        }
        normalDialog.setNegativeButton("取消") { dialog, which ->
            builder.dismiss()
        }

        normalDialog.show()
    }

    /**
     * Shows a 正在修改 loading popup, then posts a task to a Handler on the calling thread's looper;
     * 500 ms later that task toasts and finishes the activity.
     */
    override fun showContent() {
        XPopup.Builder(this)
            .asLoading("正在修改...")
            .show()
        Handler().postDelayed(Runnable {
            //延时任务
            ToastUtils.warning("修改成功")
            finish()
        }, 500)
    }

    /**
     * Receives the upload result: it keeps the id for the next save and closes the upload popup
     * opened in onActivityResult.
     */
    override fun showFile(fileData: FileData) {
        fileId = fileData.id
        loadingPopup?.dismiss()
    }

    override fun showDefaultMsg(msg: String) {
        ToastUtils.warning(msg)
    }

    override fun start() {

    }

    /**
     * 打开图片选择面板的方法
     */
    private fun showPop() {
        //加载popupWindow的布局文件
        val contentView = View.inflate(this, R.layout.item_bottom_dialog, null)
        // The three rows come from item_bottom_dialog, and one shared listener below dispatches on
        // their ids.
        val tv_album = contentView.findViewById<TextView>(R.id.tv_album)  //从相册选择
        val tv_camera = contentView.findViewById<TextView>(R.id.tv_camera)   //拍照
        val tv_cancel = contentView.findViewById<TextView>(R.id.tv_cancel)

        //将布局文件设置给popupWindow
        pop = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // 需要设置一下此参数，点击外边可消失
        pop?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        pop?.setOutsideTouchable(true)
        //设置点击popupWindow外屏幕其它地方消失
        pop?.setFocusable(true)

        //设置Activity背景色为灰色，做处理
        val params = window.getAttributes()
        // Dims the whole activity window to half alpha. The dismiss listener restores it to 1f, so
        // any way the popup closes undoes the dimming.
        params.alpha = 0.5f
        window.attributes = params

        //窗口消失时将背景色恢复
        pop?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                val params = window.getAttributes()
                params.alpha = 1f
                window.attributes = params
            }
        })

        //设置动画
        pop?.animationStyle = R.style.main_menu_photo_anim
        //设置菜单在底部显示
        pop?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)

        //设置按钮监听
        val listener = View.OnClickListener { v ->
            when (v!!.id) {
                // Picks a single image from the gallery with compression; the result returns to
                // onActivityResult under CHOOSE_REQUEST.
                R.id.tv_album -> {
                    // 进入相册
                    PictureSelector.create(this@SetActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setCompressEngine(ImageCompressEngine())
                        .setImageEngine(GlideEngine.createGlideEngine())//配置图片加载功能
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                }
                // Captures a photo with the camera and compresses it; the result returns under
                // REQUEST_CAMERA. Both codes are handled by the same branch in onActivityResult.
                R.id.tv_camera -> {
                    // 进入相机
                    PictureSelector.create(this@SetActivity)
                        .openCamera(SelectMimeType.ofImage())
                        .setCompressEngine(ImageCompressEngine())
                        .forResultActivity(PictureConfig.REQUEST_CAMERA)
                }
                R.id.tv_cancel -> {
                    closePopupWindow()
                }
            }
            // Runs after every branch, so the popup closes once a choice is made. For cancel this
            // is the second call, and it does nothing because pop is already null.
            closePopupWindow()
        }

        //设置按钮监听
        tv_album.setOnClickListener(listener)
        tv_camera.setOnClickListener(listener)
        tv_cancel.setOnClickListener(listener)
    }

    /**
     * 关闭popupWindow
     */
    private fun closePopupWindow() {
        // Dismisses only a popup that is showing, then drops the reference, so a repeated call
        // does nothing.
        if (pop != null && pop?.isShowing()!!) {
            pop?.dismiss()
            pop = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks leave the avatar preview and fileId unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //相册图片选择结果回调
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                    // 图片选择结果回调
                    loadingPopup = XPopup.Builder(this).asLoading("正在上传头像...").show()
                    // Only the first selected item is used. Its compressed file is shown at once
                    // as a preview, before the upload result arrives.
                    Glide.with(this).load(PictureSelector.obtainSelectorList(data)[0].compressPath).into(cirImgHead)

                    val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), File(PictureSelector.obtainSelectorList(data).get(0).compressPath))
                    // The multipart part is named file, with the filename .jpg. The result of
                    // getUploadImage is expected back through showFile.
                    val body = MultipartBody.Part.createFormData("file", ".jpg", requestFile)
                    mPresenter?.getUploadImage(body)
                }
            }
        }
    }
}
