/*
 * A serializable record that points to one sticker image by folder name (identifier) and file name
 * (imageFileName), and also carries srcId. DetialLoveActivity receives a List of these as the
 * "datas" extra and builds each asset path from identifier and imageFileName.
 */
package com.bravotix.loveemijigifsticker.bean;

import java.io.Serializable;

public class GifSharePage implements Serializable {

    private String srcId;
    private String identifier;//要发送的图片对应的文件夹的名字
    private String imageFileName;//要发送的图片的名字

    /**
     * The no-argument constructor leaves all three fields null. Set identifier and imageFileName
     * before the object is used to build an asset path.
     */
    public GifSharePage(){}
    public GifSharePage(String srcId,String identifier,String imageFileName){
        this.srcId = srcId;
        this.identifier = identifier;
        this.imageFileName = imageFileName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public String getSrcId() {
        return srcId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

}
