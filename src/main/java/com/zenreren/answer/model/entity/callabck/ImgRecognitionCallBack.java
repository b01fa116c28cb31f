package com.zenreren.answer.model.entity.callabck;

/**
 * 文件名: ImgRecognitionCallBack
 *
 * 描述: 识别图片的回调接口
 */
public abstract class ImgRecognitionCallBack {
    /**
     * 识别成功的回调
     */
    public void onSuccess(){

    }

}
