/*
 * Holds three booleans, isRecommend, isCream and isTop, which default to false. The sample shows
 * them as NO, so whatever fills this bean must turn that text into true or false. Accessors follow
 * the isIsX/setIsX pattern.
 */
package com.dw.resphotograph.bean;

public class TopResultBean {


    /**
     * isCream : NO
     * isTop : NO
     * isRecommend : NO
     */

    private boolean isRecommend;
    private boolean isCream;
    private boolean isTop;

    public boolean isIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public boolean isIsCream() {
        return isCream;
    }

    public void setIsCream(boolean isCream) {
        this.isCream = isCream;
    }

    public boolean isIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;


    }
}
