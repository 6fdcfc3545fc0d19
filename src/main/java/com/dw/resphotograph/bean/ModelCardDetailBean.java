/*
 * Holds one model card: an id and template id, the body measurements, a TemplateEntity, plain
 * image strings and named template images. The measurements are strings, so units and numeric
 * parsing are left to the caller. Every accessor only stores or returns its field, without checks
 * or copying, and the lists stay null until set.
 */
package com.dw.resphotograph.bean;

import java.util.List;

public class ModelCardDetailBean {
    private String id;
    /**
     * Template id kept as text alongside templeteInfo. Nothing here checks that the id and the
     * object agree.
     */
    private String templete_id;
    /**
     * Height, weight, waist, bust and hip are all text. Parse them before any arithmetic, and
     * handle null when a value is missing.
     */
    private String height;
    private String weight;
    private String waist;
    private String bust;
    private String hip;
    private TemplateEntity templeteInfo;
    /**
     * image holds bare strings, while temp_image holds named entries. Each entry pairs a label
     * with its own url, as in TempImageEntity's sample.
     */
    private List<String> image;
    private List<TempImageEntity> temp_image;

    public void setId(String id) {
        this.id = id;
    }

    public void setTemplete_id(String templete_id) {
        this.templete_id = templete_id;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public void setHip(String hip) {
        this.hip = hip;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public void setTemp_image(List<TempImageEntity> temp_image) {
        this.temp_image = temp_image;
    }

    public String getId() {
        return id;
    }

    public String getTemplete_id() {
        return templete_id;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getWaist() {
        return waist;
    }

    public String getBust() {
        return bust;
    }

    public String getHip() {
        return hip;
    }

    public TemplateEntity getTempleteInfo() {
        return templeteInfo;
    }

    public void setTempleteInfo(TemplateEntity templeteInfo) {
        this.templeteInfo = templeteInfo;
    }

    public List<String> getImage() {
        return image;
    }

    public List<TempImageEntity> getTemp_image() {
        return temp_image;
    }

    /**
     * One named template image. The sample url is a relative path, not a full address, so it needs
     * a base before it can be loaded.
     */
    public static class TempImageEntity {
        /**
         * name : 全身照
         * url : /upload/images/5b250ebd083a6420ebbae90a5294394a.jpg
         */

        private String name;
        private String url;

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
