/*
 * Holds one contest entry: who entered, which work, its image, its vote count and whether the
 * viewer has voted for it. It is the top-level type, distinct from the nested
 * PublishData.VoteListEntity that has only an id and a title.
 */
package com.dw.resphotograph.bean;

/**
 * An entry of a voting contest: a member's work and its votes.
 */
public class VoteListEntity {
    private String id;
    /**
     * memberId and worksId are camelCase here, unlike member_id in RankBean and
     * ProductCommentBean; the spelling is per class and not shared.
     */
    private String memberId;
    private String worksId;
    private String name;
    private String portrait;
    private String icon;
    private String votes;
    /**
     * Read through isVote() and written through setVote; false until set.
     */
    private boolean isVote;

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

    public String getWorksId() {
        return worksId;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public boolean isVote() {
        return isVote;
    }

    public void setVote(boolean isVote) {
        this.isVote = isVote;
    }
}
