/*
 * Carries one page of system messages: page counters and entries with id, a numeric type, title,
 * two time strings, summary, thumbnail, and nested freight and user objects. FreightBean
 * identifies the cargo a message concerns with its addresses and status, and that status is the
 * only field with a setter, so it can be updated in place. UserBean holds the driver's identity,
 * phone and location.
 */
package com.bralator.bralator.bean;

import java.util.List;

/**
 * 系统消息列表 (v1/message)
 */
public class SystemBean {
    private int current_page;
    private int last_page;
    private List<ListBean> list;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        /**
         * 0 图文通知, 1 系统消息, 2 申请取消, 3 确认完成, 8 资金通知
         */
        private int type;
        private String title;
        /**
         * create_time and create_time_hour_friend are two separate strings for the same entry;
         * nothing here derives one from the other.
         */
        private String create_time;
        private String create_time_hour_friend;
        private String summary_content;
        private String thumbnail;
        private FreightBean freight;
        private UserBean user;

        public String getId() {
            return id;
        }

        /**
         * Test against the listed codes one by one; they jump from 3 to 8, so the numbers are not
         * a dense range.
         */
        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCreate_time_hour_friend() {
            return create_time_hour_friend;
        }

        public String getSummary_content() {
            return summary_content;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public FreightBean getFreight() {
            return freight;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * 消息所指的货源
         */
        public static class FreightBean {
            private String id;
            private String start_address;
            private String end_address;
            private String list_data_str;
            private int order_status;

            public String getId() {
                return id;
            }

            public String getStart_address() {
                return start_address;
            }

            public String getEnd_address() {
                return end_address;
            }

            public String getList_data_str() {
                return list_data_str;
            }

            public int getOrder_status() {
                return order_status;
            }

            /**
             * Lets code that holds this message change the freight's status in place without
             * building a new object.
             */
            public void setOrder_status(int order_status) {
                this.order_status = order_status;
            }
        }

        /**
         * 司机
         */
        public static class UserBean {
            private String id;
            private String photo;
            private String name;
            private String accid;
            private String phone;
            /**
             * Driver location as doubles; an unset pair reads 0.0, 0.0 rather than null.
             */
            private double location_coord_lat;
            private double location_coord_lng;

            public String getId() {
                return id;
            }

            public String getPhoto() {
                return photo;
            }

            public String getName() {
                return name;
            }

            public String getAccid() {
                return accid;
            }

            public String getPhone() {
                return phone;
            }

            public double getLocation_coord_lat() {
                return location_coord_lat;
            }

            public double getLocation_coord_lng() {
                return location_coord_lng;
            }
        }
    }
}
