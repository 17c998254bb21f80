/*
 * Holds two pick lists, car types and car lengths, each option an id and title plus a mutable
 * selected flag so a picker can mark choices on the same objects it shows. It has the shape of
 * CarBean's first two lists under different names, with no use-type list.
 */
package com.bralator.bralator.bean;

import java.util.List;

/**
 * 车型与车长选项
 */
public class CarTypeBean {
    private List<CarTypeListBean> car_type_list;
    private List<CarLengthListBean> car_length_list;

    public List<CarTypeListBean> getCar_type_list() {
        return car_type_list;
    }

    public List<CarLengthListBean> getCar_length_list() {
        return car_length_list;
    }

    public static class CarTypeListBean {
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
         * Touches this option alone; clearing other options for a single choice is left to the
         * caller.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Same id, title and selected layout as CarTypeListBean, for lengths.
     */
    public static class CarLengthListBean {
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
