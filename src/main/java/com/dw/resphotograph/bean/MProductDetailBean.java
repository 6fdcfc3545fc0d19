/*
 * Holds one post's detail as plain mutable state: author data, text and images, counters,
 * viewer-relation flags, category and group moderation flags, and nested objects for sharing,
 * rewarders and the viewer's login state. Every method only stores or returns a field, with no
 * checks and no copying. Object fields and lists stay null until set, and primitive flags and
 * counts read false or 0, so callers must handle both. Boolean fields are named isX and their
 * accessors isIsX/setIsX. The static nested classes PayMan, ShareInfo and LoginInfoBean are simple
 * holders kept in the outer bean's fields.
 */
package com.dw.resphotograph.bean;

import java.util.List;

public class MProductDetailBean {
    /**
     * Moderation flags in category and group pairs. Both manager flags sit beside the post-state
     * flags. Because they are primitives, a bean whose source lacks a flag reports false rather
     * than null, so "unset" and "no" cannot be told apart.
     */
    private boolean isCategoryCream,//是否版块精华
            isGroupCream,//是否小组精华
            isTop,//是否置顶
            isCategoryManager,//是否版块管理员
            isGroupManager,//是否小组管理员
            isCategoryTop,//是否版块置顶
            isCategoryRecommend,//是否版块推荐
            isGroupTop;//是否小组置顶
    /**
     * All of these are text, even the ones that carry numbers: likeNumber, topCostIntegral and
     * topValidHour. Code that needs arithmetic or comparison on them must parse them and handle
     * null or non-numeric text.
     */
    private String description,
            portrait,
            memberName,
            id,
            areaId,
            memberId,
            shareIcon,
            shareLong,
            icon,
            topCostIntegral,
            topValidHour,
            likeNumber;
    /**
     * Counters kept as int and defaulting to 0. Unlike likeNumber, they need no parsing. The two
     * today* counts sit beside the category-recommend and group-top flags.
     */
    private int commentNumber, rewardMemberNumber, todayCategoryRecommendNumber,todayGroupTopNumber;


    /**
     * Flags about the viewer's relation to the post, including isSelf. All of them default to
     * false when the source does not set them.
     */
    private boolean isReward, isLike, isSelf, isCollect, isFollow, isReport;

    /**
     * Share payload for this post. It is null until setShareInfo is called, so share code must
     * check it first.
     */
    private ShareInfo shareInfo;

    /**
     * Image strings for the post. The setter keeps the caller's list itself, so later changes made
     * through that list or through getImagesList() show up in this bean.
     */
    private List<String> imagesList;

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getShareLong() {
        return shareLong;
    }

    public void setShareLong(String shareLong) {
        this.shareLong = shareLong;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the like count as text, while commentNumber is an int. Parse it before adding or
     * comparing, and expect null when it was never set.
     */
    public String getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(String likeNumber) {
        this.likeNumber = likeNumber;
    }

    /**
     * Each pair is named isIsX/setIsX and works on the field isX. Renaming one side without the
     * other splits the pair.
     */
    public boolean isIsTop() {
        return isTop;
    }

    public void setIsTop(boolean top) {
        isTop = top;
    }

    public boolean isIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean collect) {
        isCollect = collect;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean follow) {
        isFollow = follow;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean like) {
        isLike = like;
    }

    public boolean isIsReport() {
        return isReport;
    }

    public void setIsReport(boolean report) {
        isReport = report;
    }

    public boolean isIsReward() {
        return isReward;
    }

    public void setIsReward(boolean reward) {
        isReward = reward;
    }

    public boolean isIsSelf() {
        return isSelf;
    }

    public void setIsSelf(boolean self) {
        isSelf = self;
    }

    public boolean isIsCategoryManager() {
        return isCategoryManager;
    }

    public void setIsCategoryManager(boolean categoryManager) {
        isCategoryManager = categoryManager;
    }

    public boolean isIsGroupManager() {
        return isGroupManager;
    }

    public void setIsGroupManager(boolean groupManager) {
        isGroupManager = groupManager;
    }

    public boolean isIsCategoryTop() {
        return isCategoryTop;
    }

    public void setIsCategoryTop(boolean categoryTop) {
        isCategoryTop = categoryTop;
    }

    public boolean isIsCategoryCream() {
        return isCategoryCream;
    }

    public void setIsCategoryCream(boolean categoryCream) {
        isCategoryCream = categoryCream;
    }

    public boolean isIsCategoryRecommend() {
        return isCategoryRecommend;
    }

    public void setIsCategoryRecommend(boolean categoryRecommend) {
        isCategoryRecommend = categoryRecommend;
    }

    public boolean isIsGroupTop() {
        return isGroupTop;
    }

    public void setIsGroupTop(boolean groupTop) {
        isGroupTop = groupTop;
    }

    public boolean isIsGroupCream() {
        return isGroupCream;
    }

    public void setIsGroupCream(boolean groupCream) {
        isGroupCream = groupCream;
    }

    /**
     * This count is stored separately from rewardList, and nothing here keeps the two in step.
     * Code that shows both must not assume they agree.
     */
    public int getRewardMemberNumber() {
        return rewardMemberNumber;
    }

    public void setRewardMemberNumber(int rewardMemberNumber) {
        this.rewardMemberNumber = rewardMemberNumber;
    }



    /**
     * Rewarders of the post, one PayMan each. The field is null until set, and the setter keeps
     * the caller's list rather than a copy.
     */
    private List<PayMan> rewardList;

    public List<PayMan> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<PayMan> rewardList) {
        this.rewardList = rewardList;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    /**
     * One reward entry: the payer's id, name and portrait, a member flag, an amount and an add
     * time, all as strings. Here isMember is text, while LoginInfoBean keeps isMember as a
     * boolean, so the two must be read differently.
     */
    public static class PayMan {
        private String memberId;
        private String name;
        private String portrait;
        private String isMember;
        private String amount;
        private String addtime;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getIsMember() {
            return isMember;
        }

        public void setIsMember(String isMember) {
            this.isMember = isMember;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }

    /**
     * Share payload: title, icon, brief and url, plus xcxAppId and xcxPagePath. Everything is a
     * plain string with no validation, and any field may be null.
     */
    public static class ShareInfo {
        private String title,icon,brief,url,xcxAppId;

        public String getXcxAppId() {
            return xcxAppId;
        }

        public void setXcxAppId(String xcxAppId) {
            this.xcxAppId = xcxAppId;
        }


        public String getXcxPagePath() {
            return xcxPagePath;
        }

        public void setXcxPagePath(String xcxPagePath) {
            this.xcxPagePath = xcxPagePath;
        }

        /**
         * Declared after its accessors. Where a field sits in the class has no effect on behavior.
         */
        private String xcxPagePath;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * The topping cost is text, and so is LoginInfoBean.integral. Comparing the two must parse
     * both sides, because string order puts "100" before "20".
     */
    public String getTopCostIntegral() {
        return topCostIntegral;
    }

    public void setTopCostIntegral(String topCostIntegral) {
        this.topCostIntegral = topCostIntegral;
    }

    /**
     * The validity period is text too. Parse it before using it as a number of hours.
     */
    public String getTopValidHour() {
        return topValidHour;
    }

    public void setTopValidHour(String topValidHour) {
        this.topValidHour = topValidHour;
    }


    public LoginInfoBean getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfoBean loginInfo) {
        this.loginInfo = loginInfo;
    }

    /**
     * The viewer's login data. It is null until setLoginInfo is called, so read isIsMember() or
     * getIntegral() only after a null check.
     */
    private LoginInfoBean loginInfo;
    /**
     * The viewer's member flag, held as a boolean that defaults to false, and an integral balance
     * held as text.
     */
    public static class LoginInfoBean{
        private boolean isMember;

        public boolean isIsMember() {
            return isMember;
        }

        public void setIsMember(boolean isMember) {
            this.isMember = isMember;
        }
        private String integral;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }

    /**
     * Today's category-recommend count, defaulting to 0 when unset.
     */
    public int getTodayCategoryRecommendNumber() {
        return todayCategoryRecommendNumber;
    }

    public void setTodayCategoryRecommendNumber(int todayCategoryRecommendNumber) {
        this.todayCategoryRecommendNumber = todayCategoryRecommendNumber;
    }

    /**
     * Today's group-top count, defaulting to 0 when unset.
     */
    public int getTodayGroupTopNumber() {
        return todayGroupTopNumber;
    }

    public void setTodayGroupTopNumber(int todayGroupTopNumber) {
        this.todayGroupTopNumber = todayGroupTopNumber;
    }

    /**
     * Returns the stored list itself, not a copy. It may be null.
     */
    public List<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<String> imagesList) {
        this.imagesList = imagesList;
    }
}
