/*
 * Holds one works card's detail as plain fields with getters and setters: the card and template
 * ids, the template details, a list of image strings and a list of name and URL image entries.
 * Nothing here links templeteId to templeteInfo, so a caller that changes one must set the other
 * itself.
 */
package com.dw.resphotograph.bean;

import java.util.List;

public class WorksCardDetailBean {

    private String id;
    private String templeteId;
    private TemplateEntity templeteInfo;//模板的详情

    public TemplateEntity getTempleteInfo() {
        return templeteInfo;
    }

    public void setTempleteInfo(TemplateEntity temInfo) {
        this.templeteInfo = temInfo;
    }

    /**
     * Image entries kept as bare strings, separate from the named entries held in temp_image.
     */
    private List<String> image;
    private List<TempImageEntity> temp_image;

    public void setId(String id) {
        this.id = id;
    }

    public void setTempleteId(String templeteId) {
        this.templeteId = templeteId;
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

    public String getTempleteId() {
        return templeteId;
    }

    public List<String> getImage() {
        return image;
    }

    public List<TempImageEntity> getTemp_image() {
        return temp_image;
    }


    /**
     * One named image entry. Its name and url are set independently, and either stays null until
     * its setter runs.
     */
    public static class TempImageEntity {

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
