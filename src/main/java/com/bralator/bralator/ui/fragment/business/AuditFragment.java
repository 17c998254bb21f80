package com.bralator.bralator.ui.fragment.business;

import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.bralator.bralator.R;

/**
 * 审核中: the papers were sent and are being reviewed; the page only says so.
 */
public class AuditFragment extends BaseDefaultFragment {

    /**
     * Static page that loads no data: only this layout and the title below.
     */
    @Override
    public int getResLayoutId() {
        return R.layout.fragment_audit;
    }

    @Override
    public String initHeadTitle() {
        return "审核中";
    }
}
