/*
 * Bundles the option lists a vehicle picker needs: car types, car lengths and use types. Each
 * option pairs an id with a display title and a mutable selected flag, so the chosen state lives
 * on the option objects themselves instead of in a separate set.
 */
package com.bralator.bralator.bean;

import java.util.List;

/**
 * 车型、车长与用车类型选项
 */
public class CarBean {
    private List<CarTypeBean> car_type;
    private List<CarLengthBean> car_length;
    private List<UseTypeBean> use_type;

    public List<CarTypeBean> getCar_type() {
        return car_type;
    }

    public List<CarLengthBean> getCar_length() {
        return car_length;
    }

    public List<UseTypeBean> getUse_type() {
        return use_type;
    }

    /**
     * A new instance starts with selected false, the boolean default, since no constructor sets
     * it.
     */
    public static class CarTypeBean {
        private String id;
        private String title;
        /**
         * 本地选中状态
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Changes only this object; nothing here clears the flag on sibling options, so
         * single-choice behaviour must be kept by whoever calls it.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Same shape as CarTypeBean: id, title and a locally toggled selected flag.
     */
    public static class CarLengthBean {
        private String id;
        private String title;
        /**
         * 本地选中状态
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Same id, title and selected layout again, for the use-type list.
     */
    public static class UseTypeBean {
        private String id;
        private String title;
        /**
         * 本地选中状态
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
