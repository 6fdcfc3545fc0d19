package com.dw.resphotograph.widget.gridgallery;

/**
 * One cell of the paged category grid: id, name, icon and what a tap does.
 */
public class ChannelInfoBean {
    private String id;
    private String name;
    private String icon;
    private onGridViewItemClickListener onClickListener;

    public ChannelInfoBean(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public onGridViewItemClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(onGridViewItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onGridViewItemClickListener {
        void ongvItemClickListener(int position);
    }
}
