/*
 * Builds the photo picker's PictureParameterStyle and keeps it in one shared field, which the
 * picker setup reads once one of the two builder functions has run. Each builder makes a new style
 * object, stores it in the field, and fills it with the same dark theme of colors and drawables.
 * The two builders differ in three settings: the folder checked dot, the selected-count
 * background, and whether the external preview delete button is hidden. Until a builder runs the
 * field is null, and the most recent call decides which style it holds. Context must be non-null,
 * because each color lookup uses context!!.
 */
package com.zenreren.aikfc.testreview.aiPhotoPick

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.zenreren.aikfc.testreview.R
import com.luck.picture.lib.style.PictureParameterStyle

/**
 * A Kotlin object has one instance per process, so every caller reads and overwrites the same
 * mPictureParameterStyle.
 */
object photoViewStyle {
    /**
     * Holds null until the first builder call. Each call assigns a new object here, so a style
     * reference taken from an earlier call keeps its old settings.
     */
    var mPictureParameterStyle: PictureParameterStyle? = null

    //区分练习与解析
    fun getWeChatStylePractice(context: Context?) {  //练习
        // A fresh instance means nothing set by the analysis builder carries over into this one.
        // It is stored before any property is set, so if a later context!! throws, the field keeps
        // this partly configured object.
        mPictureParameterStyle = PictureParameterStyle()
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle!!.isChangeStatusBarFontColor = false
        //已完成选择时取消是否显示状态数字样
        mPictureParameterStyle!!.isOpenCompletedNumStyle = false
        // 是否开启右下角已完成数字显示
        mPictureParameterStyle!!.isOpenCheckNumStyle = true
        // 状态栏背景色
        mPictureParameterStyle!!.pictureStatusBarColor = Color.parseColor("#393a3e")
        // 标题栏背景色
        mPictureParameterStyle!!.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e")
        // 图片列表背景色
        mPictureParameterStyle!!.pictureContainerBackgroundColor =
            ContextCompat.getColor(context!!, R.color.zenrerenBlack)

        // 标题栏上下箭头图标
        mPictureParameterStyle!!.pictureTitleUpResId = R.drawable.picture_icon_wechat_up
        // The title bar shows these up and down arrow icons as a pair, so both are set together.
        mPictureParameterStyle!!.pictureTitleDownResId = R.drawable.picture_icon_wechat_down
        // 相册文件夹选中圆点
        mPictureParameterStyle!!.pictureFolderCheckedDotStyle =
            R.drawable.picture_orange_oval // 相册返回箭头
        mPictureParameterStyle!!.pictureLeftBackIcon = R.drawable.picture_icon_close
        // 标题文字颜色
        mPictureParameterStyle!!.pictureTitleTextColor =
            ContextCompat.getColor(context!!, R.color.picture_color_white)
        // 取消按钮颜色
        mPictureParameterStyle!!.pictureCancelTextColor =
            ContextCompat.getColor(context!!, R.color.picture_color_53575e)
        // 标题栏右侧文字
        mPictureParameterStyle!!.pictureRightDefaultTextColor =
            ContextCompat.getColor(context!!, R.color.picture_color_53575e)
        // The right-side title text switches between this color and the default color set just
        // above it.
        mPictureParameterStyle!!.pictureRightSelectedTextColor =
            ContextCompat.getColor(context!!, R.color.picture_color_white)
        // 相册右侧未完成状态
        mPictureParameterStyle!!.pictureUnCompleteBackgroundStyle =
            R.drawable.picture_send_button_default_bg // 相册右侧完成可点状态
        // Pairs with the background set just above. This drawable is for the state where
        // completing is allowed, and that one is for the state where it is not.
        mPictureParameterStyle!!.pictureCompleteBackgroundStyle =
            R.drawable.picture_send_button_bg // 图片选中样式
        mPictureParameterStyle!!.pictureCheckedStyle =
            R.drawable.picture_wechat_num_selector // 标题栏背景
        mPictureParameterStyle!!.pictureWeChatTitleBackgroundStyle =
            R.drawable.picture_album_bg // 微信样式 选择效果
        mPictureParameterStyle!!.pictureWeChatChooseStyle =
            R.drawable.picture_wechat_select_cb // 微信样式 返回箭头
        mPictureParameterStyle!!.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back
        // 相册底部背景色
        mPictureParameterStyle!!.pictureBottomBgColor =
            ContextCompat.getColor(context!!, R.color.picture_color_grey) // 相册已选数量背景样式
        // Orange oval for the selected-count badge, matching the orange folder dot in this
        // variant. The analysis builder uses the blue version of both.
        mPictureParameterStyle!!.pictureCheckNumBgStyle = R.drawable.picture_num_oval
        // 相册预览文字
        mPictureParameterStyle!!.picturePreviewTextColor =
            ContextCompat.getColor(context!!, R.color.picture_color_white)
        // Preview text uses white when it is active and picture_color_9b when it is not.
        mPictureParameterStyle!!.pictureUnPreviewTextColor =
            ContextCompat.getColor(context!!, R.color.picture_color_9b)
        // 相册完成文字
        mPictureParameterStyle!!.pictureCompleteTextColor =
            ContextCompat.getColor(context!!, R.color.picture_color_white)
        // Complete text follows the same pattern, with white when it is active and
        // picture_color_53575e otherwise.
        mPictureParameterStyle!!.pictureUnCompleteTextColor =
            ContextCompat.getColor(context!!, R.color.picture_color_53575e) // 预览界面底部背景色

        mPictureParameterStyle!!.picturePreviewBottomBgColor =
            ContextCompat.getColor(context!!, R.color.picture_color_half_grey) // 外部预览界面删除按钮样式
        mPictureParameterStyle!!.pictureExternalPreviewDeleteStyle =
            R.drawable.picture_icon_delete // 原图按钮勾选样式
        mPictureParameterStyle!!.pictureOriginalControlStyle =
            R.drawable.picture_original_wechat_checkbox // 原图文字颜色
        mPictureParameterStyle!!.pictureOriginalFontColor =
            ContextCompat.getColor(context!!, R.color.white) //隐藏外部预览界面删除按钮
        // True hides the delete button in the external preview for practice.
        mPictureParameterStyle!!.pictureExternalPreviewGonePreviewDelete = true
        // Matches the status bar color parsed earlier, so both system bars share one color.
        mPictureParameterStyle!!.pictureNavBarColor = Color.parseColor("#393a3e")
    }

    /**
     * Analysis builder. It repeats every practice setting except three: the folder dot, the count
     * badge, and the delete button visibility flag. Any shared setting changed in one builder must
     * be changed in the other to keep them alike.
     */
    fun getWeChatStyleAnalysis(context: Context?) {  //解析
        mPictureParameterStyle = PictureParameterStyle()
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle!!.isChangeStatusBarFontColor = false
        //已完成选择时取消是否显示状态数字样
        mPictureParameterStyle!!.isOpenCompletedNumStyle = false
        // 是否开启右下角已完成数字显示
        mPictureParameterStyle!!.isOpenCheckNumStyle = true
        // 状态栏背景色
        mPictureParameterStyle!!.pictureStatusBarColor = Color.parseColor("#393a3e")
        // 标题栏背景色
        mPictureParameterStyle!!.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e")
        // 图片列表背景色
        mPictureParameterStyle!!.pictureContainerBackgroundColor =
            ContextCompat.getColor(context!!, R.color.zenrerenBlack)
        // 标题栏上下箭头图标
        mPictureParameterStyle!!.pictureTitleUpResId = R.drawable.picture_icon_wechat_up
        // The folder checked dot set below uses the blue drawable, where practice uses the orange
        // one.
        mPictureParameterStyle!!.pictureTitleDownResId = R.drawable.picture_icon_wechat_down
        // 相册文件夹选中圆点
        mPictureParameterStyle!!.pictureFolderCheckedDotStyle =
            R.drawable.picture_blue_oval // 相册返回箭头
        mPictureParameterStyle!!.pictureLeftBackIcon = R.drawable.picture_icon_close
        // 标题文字颜色
        mPictureParameterStyle!!.pictureTitleTextColor =
            ContextCompat.getColor(context!!, R.color.picture_color_white)
        // 取消按钮颜色
        mPictureParameterStyle!!.pictureCancelTextColor =
            ContextCompat.getColor(context!!, R.color.picture_color_53575e)
        // 标题栏右侧文字
        mPictureParameterStyle!!.pictureRightDefaultTextColor =
            ContextCompat.getColor(context!!, R.color.picture_color_53575e)
        mPictureParameterStyle!!.pictureRightSelectedTextColor =
            ContextCompat.getColor(context!!, R.color.picture_color_white)
        // 相册右侧未完成状态
        mPictureParameterStyle!!.pictureUnCompleteBackgroundStyle =
            R.drawable.picture_send_button_default_bg // 相册右侧完成可点状态
        mPictureParameterStyle!!.pictureCompleteBackgroundStyle =
            R.drawable.picture_send_button_bg // 图片选中样式
        mPictureParameterStyle!!.pictureCheckedStyle =
            R.drawable.picture_wechat_num_selector // 标题栏背景
        mPictureParameterStyle!!.pictureWeChatTitleBackgroundStyle =
            R.drawable.picture_album_bg // 微信样式 选择效果
        mPictureParameterStyle!!.pictureWeChatChooseStyle =
            R.drawable.picture_wechat_select_cb // 微信样式 返回箭头
        mPictureParameterStyle!!.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back
        // 相册底部背景色
        mPictureParameterStyle!!.pictureBottomBgColor =
            ContextCompat.getColor(context!!, R.color.picture_color_grey) // 相册已选数量背景样式
        // Blue badge to match the blue folder dot. This is the second of the three differences
        // from practice.
        mPictureParameterStyle!!.pictureCheckNumBgStyle = R.drawable.picture_num_oval_blue
        // 相册预览文字
        mPictureParameterStyle!!.picturePreviewTextColor =
            ContextCompat.getColor(context!!, R.color.picture_color_white)
        mPictureParameterStyle!!.pictureUnPreviewTextColor =
            ContextCompat.getColor(context!!, R.color.picture_color_9b)
        // 相册完成文字
        mPictureParameterStyle!!.pictureCompleteTextColor =
            ContextCompat.getColor(context!!, R.color.picture_color_white)
        mPictureParameterStyle!!.pictureUnCompleteTextColor =
            ContextCompat.getColor(context!!, R.color.picture_color_53575e) // 预览界面底部背景色

        mPictureParameterStyle!!.picturePreviewBottomBgColor =
            ContextCompat.getColor(context!!, R.color.picture_color_half_grey) // 外部预览界面删除按钮样式
        mPictureParameterStyle!!.pictureExternalPreviewDeleteStyle =
            R.drawable.picture_icon_delete // 原图按钮勾选样式
        mPictureParameterStyle!!.pictureOriginalControlStyle =
            R.drawable.picture_original_wechat_checkbox // 原图文字颜色
        mPictureParameterStyle!!.pictureOriginalFontColor =
            ContextCompat.getColor(context!!, R.color.white) //不隐藏外部预览界面删除按钮
        // False keeps the delete button visible in the external preview. This is the third
        // difference from practice, which hides it.
        mPictureParameterStyle!!.pictureExternalPreviewGonePreviewDelete = false
        // The last assignment; once it runs, the field holds the fully built analysis style.
        mPictureParameterStyle!!.pictureNavBarColor = Color.parseColor("#393a3e")
    }

}
