/*
 * Holds a vote event annotated for Gson. It carries header fields, an introduction split into
 * indexed sections, reward and remaining-time text, the viewer's sign-up flag, a user list and a
 * works list. The JSON key abstract is a Java keyword, so @SerializedName maps it to abstractX;
 * every other field takes its key from its own name. IntroductionEntity has only getters, which
 * still works because Gson sets fields directly. Values that are numeric in the sample, such as
 * reward and total, are kept as strings.
 */
package com.dw.resphotograph.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoteDetailBean {

    /**
     * id : 5
     * type : 1
     * icon : https://img.photoapp.example/system/w180/vote/p787619977782064146.jpg
     * title : 第五届金犊奖摄影大赛总决赛投票
     * abstract : 多年来，我们以专业、创新、提供优质的产品与服务为目标，积极开发研究超前产品，多次荣获国家、省市级科技进步奖和荣誉称号。
     * introduction : [{"index":1,"title":"活动主题"},{"index":2,"title":"大赛宗旨","content":"多年来，我们以专业、创新、提供优质的产品与服务为目标，积极开发研究超前产品，多次荣获国家、省市级科技进步奖和荣誉称号。多年来，我们以专业、创新、提供优质的产品与服务为目标，积极开发研究超前产品，多次荣获国家、省市级科技进步奖和荣誉称号。多年来，我们以专业、创新、提供优质的产品与服务为目标，积极开发研究超前产品，多次荣获国家、省市级科技进步奖和荣誉称号。","image":["https://img.photoapp.example/system/w180,h180/vote/p787619977782064146.jpg"]},{"index":3,"title":"参赛作品","content":"微视频类：","image":["https://img.photoapp.example/system/w180,h180/vote/p787619977782064146.jpg","https://img.photoapp.example/system/w180,h180/vote/p877541744951072190.jpg","https://img.photoapp.example/system/w180,h180/vote/p8805880116997959134.jpg"]},{"index":5,"title":"会议安排","image":["https://img.photoapp.example/system/w180,h180/vote/p787619977782064146.jpg"]}]
     * app_introduction : 请在电脑端查看详情
     * reward : 300
     * endDays : 12分25秒
     * isSign : false
     * userList : [{"portrait":"https://img.photoapp.example/system/w180/portrait/p787619977782064146.jpg","name":"测试会员002","total":"5","memberId":"5","worksId":null,"isVote":false},{"portrait":"https://img.photoapp.example/system/w180/portrait/p787619977782064146.jpg","name":"测试会员003","total":"4","memberId":"6","worksId":null,"isVote":false},{"portrait":"https://img.photoapp.example/system/w180/portrait/p787619977782064146.jpg","name":"测试会员004","total":"3","memberId":"7","worksId":null,"isVote":false},{"portrait":"https://img.photoapp.example/system/w180/portrait/p787619977782064146.jpg","name":"测试会员005","total":"2","memberId":"8","worksId":null,"isVote":false},{"portrait":"https://img.photoapp.example/system/w180/portrait/p787619977782064146.jpg","name":"测试会员006","total":"2","memberId":"9","worksId":null,"isVote":false}]
     * worksList : [{"id":1,"memberId":5,"name":"测试会员002","portrait":"https://img.photoapp.example/system/w180/portrait/p787619977782064146.jpg","title":"十里平湖霜满天","image":"https://img.photoapp.example/system/w180/vote/p787619977782064146.jpg","total":"5","isVote":false},{"id":2,"memberId":5,"name":"测试会员002","portrait":"https://img.photoapp.example/system/w180/portrait/p787619977782064146.jpg","title":"十里平湖霜满天","image":"https://img.photoapp.example/system/w180/vote/p877541744951072190.jpg","total":"0","isVote":false},{"id":19,"memberId":6,"name":"测试会员003","portrait":"https://img.photoapp.example/system/w180/portrait/p787619977782064146.jpg","title":"十里平湖霜满天","image":"https://img.photoapp.example/system/w180/vote/p787619977782064146.jpg","total":"4","isVote":false},{"id":20,"memberId":7,"name":"测试会员004","portrait":"https://img.photoapp.example/system/w180/portrait/p787619977782064146.jpg","title":"十里平湖霜满天","image":"https://img.photoapp.example/system/w180/vote/p787619977782064146.jpg","total":"3","isVote":false},{"id":21,"memberId":8,"name":"测试会员005","portrait":"https://img.photoapp.example/system/w180/portrait/p787619977782064146.jpg","title":"十里平湖霜满天","image":"https://img.photoapp.example/system/w180/vote/p787619977782064146.jpg","total":"2","isVote":false}]
     */
    @SerializedName("abstract")
    private String abstractX;
    private String id;
    private String type;
    private String icon;
    private String title;

    /**
     * The introduction comes as a list of sections, as in the sample above.
     */
    private List<IntroductionEntity> introduction;
    /**
     * A single app-side introduction string, separate from the sectioned introduction list.
     */
    private String app_introduction;
    /**
     * The reward is text. Parse it before any arithmetic and handle null.
     */
    private String reward;
    /**
     * Preformatted remaining-time text with units, as in the sample. It is meant for display and
     * cannot be used directly for countdown arithmetic.
     */
    private String endDays;
    /**
     * Gson binds the JSON key isSign to this field by its name. The accessor pair
     * isIsSign/setIsSign plays no part in that binding.
     */
    private boolean isSign;
    /**
     * Participants with their vote totals. The list is null until set or parsed.
     */
    private List<UserListEntity> userList;
    private List<WorksEntity> worksList;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public void setIntroduction(List<IntroductionEntity> introduction) {
        this.introduction = introduction;
    }

    public void setApp_introduction(String app_introduction) {
        this.app_introduction = app_introduction;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setEndDays(String endDays) {
        this.endDays = endDays;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    public void setUserList(List<UserListEntity> userList) {
        this.userList = userList;
    }

    public void setWorksList(List<WorksEntity> worksList) {
        this.worksList = worksList;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public List<IntroductionEntity> getIntroduction() {
        return introduction;
    }

    public String getApp_introduction() {
        return app_introduction;
    }

    public String getReward() {
        return reward;
    }

    public String getEndDays() {
        return endDays;
    }

    public boolean isIsSign() {
        return isSign;
    }

    public List<UserListEntity> getUserList() {
        return userList;
    }

    public List<WorksEntity> getWorksList() {
        return worksList;
    }

    /**
     * One section of the introduction. index may skip values (the sample has 1, 2, 3 and 5), so
     * treat it as a label or sort key, not a list position. Some sample sections lack content or
     * image, so both can be null.
     */
    public static class IntroductionEntity {
        /**
         * index : 2
         * title : 大赛宗旨
         * content : 多年来，我们以专业、创新、提供优质的产品与服务为目标，积极开发研究超前产品。
         * image : ["https://img.photoapp.example/system/w180,h180/vote/p787619977782064146.jpg"]
         */

        private int index;
        private String title;
        private String content;
        /**
         * Images of the section. It is null when the section has none, as in the first sample
         * section.
         */
        private List<String> image;

        public int getIndex() {
            return index;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImage() {
            return image;
        }
    }

    /**
     * One participant: portrait, name, vote total as text, member id, an optional works id, and
     * whether the viewer voted for them.
     */
    public static class UserListEntity {
        /**
         * portrait : https://img.photoapp.example/system/w180/portrait/p787619977782064146.jpg
         * name : 测试会员002
         * total : 5
         * memberId : 5
         * worksId : null
         * isVote : false
         */

        private String portrait;
        private String name;
        /**
         * The vote total is text. Parse it before sorting by number, because string order puts
         * "10" before "9".
         */
        private String total;
        private String memberId;
        /**
         * Typed Object because the sample only shows null. When a value arrives, Gson picks a
         * runtime type from the JSON token, so check it with instanceof before casting.
         */
        private Object worksId;
        /**
         * Defaults to false when the source omits it.
         */
        private boolean isVote;

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setWorksId(Object worksId) {
            this.worksId = worksId;
        }

        public void setIsVote(boolean isVote) {
            this.isVote = isVote;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getName() {
            return name;
        }

        public String getTotal() {
            return total;
        }

        public String getMemberId() {
            return memberId;
        }

        public Object getWorksId() {
            return worksId;
        }

        public boolean isIsVote() {
            return isVote;
        }
    }
}
