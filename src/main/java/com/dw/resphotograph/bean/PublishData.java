/*
 * Bundles the choices of the work-publishing form into one object whose nested types give the
 * shape of each list: categories with their child lists, areas and vote contests. The object is
 * handed to View.setActiveData by EditWorkCollection.Presenter.getActiveList, and each list stays
 * null when never set, so readers check before iterating.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * What the work-publishing form offers: categories, areas, votes and the upload token.
 */
public class PublishData {
    private String uploadToken;
    private List<CateListEntity> cateList;
    private List<AreaListEntity> areaList;
    /**
     * Declared with the nested PublishData.VoteListEntity, which inside this class shadows the
     * top-level VoteListEntity of the same package; the two types are unrelated and not
     * interchangeable.
     */
    private List<VoteListEntity> voteList;

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public List<CateListEntity> getCateList() {
        return cateList;
    }

    public void setCateList(List<CateListEntity> cateList) {
        this.cateList = cateList;
    }

    public List<AreaListEntity> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaListEntity> areaList) {
        this.areaList = areaList;
    }

    public List<VoteListEntity> getVoteList() {
        return voteList;
    }

    public void setVoteList(List<VoteListEntity> voteList) {
        this.voteList = voteList;
    }

    public static class CateListEntity {
        private String id;
        private String name;
        /**
         * Primitive, so an unset category reads as false; the flag is per category, and the child
         * entries carry no flag of their own.
         */
        private boolean usable;
        /**
         * The second level under a category; each ClistEntity has only an id and a name, and the
         * list may be null or empty.
         */
        private List<ClistEntity> clist;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isUsable() {
            return usable;
        }

        public void setUsable(boolean usable) {
            this.usable = usable;
        }

        public List<ClistEntity> getClist() {
            return clist;
        }

        public void setClist(List<ClistEntity> clist) {
            this.clist = clist;
        }

        public static class ClistEntity {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class AreaListEntity {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Has only id and title, unlike the top-level VoteListEntity; code outside this class must
     * write PublishData.VoteListEntity to reach it.
     */
    public static class VoteListEntity {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
