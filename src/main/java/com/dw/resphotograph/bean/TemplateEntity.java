/*
 * Describes a card template: its identity, a float size and a list of ConfigEntity slots whose
 * positions are integer grid units. The class and its nested slot type are both Serializable, as
 * Java serialization of the whole template requires.
 */
package com.dw.resphotograph.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A card template: size is height/width of the card, config the image slots in grid units.
 */
public class TemplateEntity implements Serializable {
    private String id;
    private String name;
    private String icon;
    /**
     * A float so fractional values survive; it is 0 when never set, and a caller that divides or
     * scales by it must handle that case.
     */
    private float size;
    private List<ConfigEntity> config;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public List<ConfigEntity> getConfig() {
        return config;
    }

    public void setConfig(List<ConfigEntity> config) {
        this.config = config;
    }

    public static class ConfigEntity implements Serializable {
        private int x;
        private int y;
        /**
         * tX and tY are read and written through getTX/setTX and getTY/setTY; as ints they are 0
         * when unset.
         */
        private int tX;
        private int tY;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getTX() {
            return tX;
        }

        public void setTX(int tX) {
            this.tX = tX;
        }

        public int getTY() {
            return tY;
        }

        public void setTY(int tY) {
            this.tY = tY;
        }
    }
}
