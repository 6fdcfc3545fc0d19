/*
 * Describes one service listing. It holds display text for title, price and distance; cent and
 * limit values; two category levels; the area; a description url plus structured description
 * items; a collection flag; and nested share and publisher objects. Field names match the
 * snake_case keys of the sample comment. All accessors are plain getters and setters with no
 * checks, so nested objects and lists stay null until set. Numbers are mostly held as text.
 */
package com.dw.resphotograph.bean;

import com.dw.resphotograph.adapter.EditGoodsDetailsAdapter;

import java.util.List;

public class ServiceDetailBean {


/**
 * Publisher of the service: id, display name, real name, portrait and the identities they hold. In
 * the sample, name is empty while real_name is filled, so code that picks a name to show must
 * handle an empty name.
 */
public static class PublishInfoEntity {
    /**
     * id : 10014
     * name :
     * real_name : 张三
     * portrait : https://img.photoapp.example/system/w180/portrait/p631422451447798923.jpg
     * identity : [{"id":"7","name":"模特","authStatus":"YES"},{"id":"8","name":"化妆师","authStatus":"NO"}]
     */

    private String id;
    private String name;
    private String real_name;
    private String portrait;
    /**
     * Zero or more identities. In the sample one is YES and another NO, so being in this list does
     * not by itself mean an identity is authenticated.
     */
    private List<IdentityEntity> identity;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setIdentity(List<IdentityEntity> identity) {
        this.identity = identity;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public List<IdentityEntity> getIdentity() {
        return identity;
    }

    /**
     * One role of the publisher. authStatus is the text YES or NO in the sample, not a boolean, so
     * compare it as a string.
     */
    public static class IdentityEntity {
        /**
         * id : 7
         * name : 模特
         * authStatus : YES
         */

        private String id;
        private String name;
        private String authStatus;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAuthStatus(String authStatus) {
            this.authStatus = authStatus;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthStatus() {
            return authStatus;
        }
    }
}

    /**
     * id : 5
     * title : 如何与摄影师形成良好的沟通1
     * icon : https://img.photoapp.example/system/w180/service/p787619977782064146.jpg
     * distance : 1.9km
     * price : 490.00元
     * buy_cent : 500
     * ask_cent : 0
     * min_hour : 1
     * max_number : 1
     * category_id1 : 19
     * category_name1 : 商拍
     * category_id2 : 52
     * category_name2 : 服饰
     * area_id : 110108
     * area_name : 海淀区
     * description_url : https://partner.photoapp.example/ajax/service_desc.html?id=5
     * is_collection : 0
     * share : {"logo":"https://img.photoapp.example/system/w180/service/service_share.jpg","title":" 如何与摄影师形成良好的沟通1","description":"如何与摄影师形成良好的沟通1","sit_url":"https://shop.photoapp.example/pages/wxsuborder?type=serviceExclusive&sid=5"}
     * publish_info : {"id":"10014","name":"","real_name":"张三","portrait":"https://img.photoapp.example/system/w180/portrait/p631422451447798923.jpg","identity":[{"id":"7","name":"模特","authStatus":"YES"},{"id":"8","name":"化妆师","authStatus":"NO"}]}
     */


    private String id;
    private String title;
    private String icon;
    /**
     * Distance is display text with its unit, such as 1.9km in the sample. It cannot be parsed as
     * a number directly.
     */
    private String distance;
    /**
     * Price also carries a unit suffix in the sample. Strip the suffix before treating it as a
     * number.
     */
    private String price;
    /**
     * Cent values held as strings. Parse them before arithmetic and handle null, because nothing
     * here checks the format.
     */
    private String buy_cent;
    private String ask_cent;
    /**
     * min_hour and max_number are numeric in the sample but stored as text, so they also need
     * parsing.
     */
    private String min_hour;
    private String max_number;
    /**
     * Two category levels, each an id with its display name. The setters do not keep an id and its
     * name consistent.
     */
    private String category_id1;
    private String category_name1;
    private String category_id2;
    private String category_name2;
    private String area_id;
    private String area_name;
    /**
     * Kept alongside the structured description list below. Nothing in this class links or checks
     * the two.
     */
    private String description_url;
    /**
     * Description items typed by EditGoodsDetailsAdapter.Data, which ties this bean to that
     * adapter class. The list is null until set.
     */
    private List<EditGoodsDetailsAdapter.Data> description;
    /**
     * An int, not a boolean; the sample value is 0. Callers test its number, and it reads 0 when
     * unset.
     */
    private int is_collection;
    private ShareEntity share;
    private PublishInfoEntity publish_info;

    public List<EditGoodsDetailsAdapter.Data> getDescription() {
        return description;
    }

    public void setDescription(List<EditGoodsDetailsAdapter.Data> description) {
        this.description = description;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBuy_cent(String buy_cent) {
        this.buy_cent = buy_cent;
    }

    public void setAsk_cent(String ask_cent) {
        this.ask_cent = ask_cent;
    }

    public void setMin_hour(String min_hour) {
        this.min_hour = min_hour;
    }

    public void setMax_number(String max_number) {
        this.max_number = max_number;
    }

    public void setCategory_id1(String category_id1) {
        this.category_id1 = category_id1;
    }

    public void setCategory_name1(String category_name1) {
        this.category_name1 = category_name1;
    }

    public void setCategory_id2(String category_id2) {
        this.category_id2 = category_id2;
    }

    public void setCategory_name2(String category_name2) {
        this.category_name2 = category_name2;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setDescription_url(String description_url) {
        this.description_url = description_url;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public void setPublish_info(PublishInfoEntity publish_info) {
        this.publish_info = publish_info;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getDistance() {
        return distance;
    }

    public String getPrice() {
        return price;
    }

    public String getBuy_cent() {
        return buy_cent;
    }

    public String getAsk_cent() {
        return ask_cent;
    }

    public String getMin_hour() {
        return min_hour;
    }

    public String getMax_number() {
        return max_number;
    }

    public String getCategory_id1() {
        return category_id1;
    }

    public String getCategory_name1() {
        return category_name1;
    }

    public String getCategory_id2() {
        return category_id2;
    }

    public String getCategory_name2() {
        return category_name2;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getDescription_url() {
        return description_url;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public PublishInfoEntity getPublish_info() {
        return publish_info;
    }

    public ShareEntity getShare() {
        return share;
    }




    /**
     * Share payload: logo, title, description and sit_url. The sample title starts with a space,
     * so trim it before comparing it with the service title.
     */
    public static class ShareEntity {
        /**
         * logo : https://img.photoapp.example/system/w180/service/service_share.jpg
         * title :  如何与摄影师形成良好的沟通1
         * description : 如何与摄影师形成良好的沟通1
         * sit_url : https://shop.photoapp.example/pages/wxsuborder?type=serviceExclusive&sid=5
         */

        private String logo;
        private String title;
        private String description;
        private String sit_url;

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setSit_url(String sit_url) {
            this.sit_url = sit_url;
        }

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getSit_url() {
            return sit_url;
        }
    }


}
