/*
 * Models a three-level region tree, province to city to district; every level implements
 * IPickerViewData and returns its name as picker text, so the lists can feed a linked picker
 * directly. Only the district level carries a code.
 */
package com.bralator.bralator.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * assets/address.json 的省, 其下市与区县
 */
public class JsonAddressBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCity() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean implements IPickerViewData {
        private String name;
        private List<AreaBean> area;

        public List<AreaBean> getArea() {
            return area;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        public static class AreaBean implements IPickerViewData {
            private String name;
            /**
             * 区县编码 (adcode)
             */
            private String code;

            /**
             * The code comes from the third level only, so no code exists until a district is
             * picked.
             */
            public String getCode() {
                return code;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
