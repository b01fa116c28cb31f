/*
 * Carries a single image path string, which stays null until setImgServicePath is called.
 */
package com.zenreren.answer.model.eventBean;

public class ImageDownLoadEventBean {
    private String imgServicePath;

    public String getImgServicePath() {
        return imgServicePath;
    }

    public void setImgServicePath(String imgServicePath) {
        this.imgServicePath = imgServicePath;
    }
}
