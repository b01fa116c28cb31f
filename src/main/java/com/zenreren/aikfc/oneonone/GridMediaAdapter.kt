/*
 * Binds each media item into a grid cell with a rounded preview, a duration label and a play icon
 * chosen by mime type. Audio gets a fixed placeholder, images load from their local path through
 * Glide, and videos take their duration and preview bitmap from the shared hashMap rather than
 * from the item. updateMap swaps that map and rebinds every row so video cells pick up the new
 * values.
 */
package com.zenreren.aikfc.oneonone

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.utils.DrawableUtil
import com.zenreren.aikfc.utils.DateUtils
import com.zenreren.aikfc.utils.GlideRoundTransform
import com.luck.picture.lib.entity.LocalMedia


/**
 * hashMap is read on every bind: "videoTimes" must hold a Long and "bitmap" a Bitmap, otherwise
 * the safe casts yield 0 and null.
 */
class GridMediaAdapter(layoutResId: Int, data: MutableList<LocalMedia>, var hashMap: HashMap<String, Any>?) : BaseQuickAdapter<LocalMedia, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: LocalMedia) {
        val position = helper.layoutPosition
        val itemView: View = helper.itemView
        itemView.findViewById<ImageView>(R.id.iv_preview).visibility = View.VISIBLE
        val media = data[position]
        val mimeType: String = media.mimeType
        val realPath: String? =
            if (media.isCompressed()) media.getCompressPath() else media.getPath()
        val duration: Long = media.duration
        itemView.findViewById<TextView>(R.id.tv_duration).visibility =
            if (mimeType.contains("image")) View.GONE else View.VISIBLE
        itemView.findViewById<ImageView>(R.id.iv_play).visibility =
            if (!mimeType.contains("image")) View.VISIBLE else View.GONE
        // For a type that is neither audio nor video, neither branch runs, so the label keeps
        // whatever drawable it already had.
        if (mimeType.contains("audio")) {
            val drawableAudio: Drawable? =
                ContextCompat.getDrawable(itemView.getContext(), R.mipmap.picture_audio)
            DrawableUtil.modifyTextViewDrawable(itemView.findViewById<TextView>(R.id.tv_duration), drawableAudio!!, 0)
        } else if (mimeType.contains("video")) {
            val drawableVideo: Drawable? =
                ContextCompat.getDrawable(itemView.getContext(), R.mipmap.video_icon)
            DrawableUtil.modifyTextViewDrawable(itemView.findViewById<TextView>(R.id.tv_duration), drawableVideo!!, 0)
        }

        // For video this text is overwritten below with the map's duration, so media.duration is
        // what shows only for audio and other non-image types.
        itemView.findViewById<TextView>(R.id.tv_duration).setText(DateUtils.timeParse(duration))
        if (mimeType.contains("audio")) {
            itemView.findViewById<ImageView>(R.id.iv_preview).setImageResource(com.zenreren.aikfc.R.drawable.audio_placeholder)
        } else {
            var path = realPath
            if(path!!.contains("storage")) {
                path = "file://" + realPath
            }
            val uri = Uri.parse(path)
            if (mimeType.contains("video")) {
                // A value stored as Int rather than Long fails the as? Long cast and shows 0.
                val videoTimes: Long = hashMap?.get("videoTimes") as? Long ?: 0L
                itemView.findViewById<TextView>(R.id.tv_duration).text = DateUtils.timeParse(videoTimes)
                val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                val roundedCornersRadius = GlideRoundTransform(itemView.context,6)

                var bitmap: Bitmap? = hashMap?.get("bitmap") as? Bitmap
                // When the map has no bitmap, nothing is loaded into the preview.
                if(bitmap != null){
                    // The preview bitmap is handed to Glide directly; it is not cached on disk
                    Glide.with(context).load(bitmap).apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE).transform(roundedCornersRadius)).into(itemView.findViewById<ImageView>(R.id.iv_preview))
                }

            } else {
                val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                val roundedCornersRadius = GlideRoundTransform(itemView.context,6)
                Glide.with(itemView.context).load(uri).apply(requestOptions.transform(roundedCornersRadius)).into(itemView.findViewById<ImageView>(R.id.iv_preview))
            }

        }
    }


    /**
     * Needed after changing the map because video rows read it only while binding.
     */
    fun updateMap(map: HashMap<String, Any>?) {
        hashMap = map
        notifyDataSetChanged()
    }
}
