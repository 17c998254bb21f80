/*
 * Lets an item hand back its name-and-selected-flag form as a CommonChooseBean.
 */
package com.bralator.bralator.bean;

public interface BaseFilter {

    CommonChooseBean getChooseBean();
}
