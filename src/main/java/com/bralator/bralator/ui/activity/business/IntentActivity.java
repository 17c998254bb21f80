/*
 * Hosts one of several business screens as a fragment inside a plain frame layout with no header,
 * and picks the fragment from a string key carried in the launching intent. initView reads an
 * IntentActivityBean extra stored under INTENT_NAME and switches on its intent name. It then adds
 * the matching fragment into the frameLayout container through the base activity's addFragment. A
 * key that matches no case leaves the container empty.
 */
package com.bralator.bralator.ui.activity.business;

import android.view.View;

import com.example.lf.applibrary.base.BaseDefaultActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.IntentActivityBean;
import com.bralator.bralator.ui.fragment.business.AttestationFragment;
import com.bralator.bralator.ui.fragment.business.AuditFragment;
import com.bralator.bralator.ui.fragment.business.AuthenticationfailureFragment;
import com.bralator.bralator.ui.fragment.business.BalanceFragment;
import com.bralator.bralator.ui.fragment.business.DepositFragment;
import com.bralator.bralator.ui.fragment.business.DetailFragment;
import com.bralator.bralator.ui.fragment.business.DetailsesFragment;
import com.bralator.bralator.ui.fragment.business.IssuedFragment;
import com.bralator.bralator.ui.fragment.business.MySupplyFragment;
import com.bralator.bralator.ui.fragment.business.MyevaluateFragment;
import com.bralator.bralator.ui.fragment.business.PapersFragment;
import com.bralator.bralator.ui.fragment.business.PersonalFragment;
import com.bralator.bralator.ui.fragment.business.RechargeFragment;
import com.bralator.bralator.ui.fragment.business.SearchFragment;
import com.bralator.bralator.ui.fragment.business.SettingFragment;

public class IntentActivity extends BaseDefaultActivity {
    /**
     * Extra key under which a caller must put a serializable IntentActivityBean before starting
     * this activity.
     */
    public static final String  INTENT_NAME = "intent_name";

    @Override
    public boolean requestHeadLayout() {
        return false;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.layout_common_frame_layout;
    }

    @Override
    protected int getFragmentWrapLayoutId() {
        return R.id.frameLayout;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        // The intent must carry an IntentActivityBean under INTENT_NAME; if it is missing, bean is
        // null and the switch throws a NullPointerException.
        IntentActivityBean bean = (IntentActivityBean) getIntent().getSerializableExtra(INTENT_NAME);
        // A String switch compares with equals, so keys are case-sensitive and must match exactly,
        // including the mixed forms "mySupply" and "Datailses".
        switch(bean.getIntentName()){
            case "SettingActivity":
                addFragment(new SettingFragment(), true);
                break;
            case "MyevaluateActivity":
                addFragment(new MyevaluateFragment(), true);
                break;
            case "BalanceActivity":
                addFragment(new BalanceFragment(), true);
                break;
            case "PapersActivity":
                addFragment(new PapersFragment(), true);
                break;
            case "AuditActivity":
                addFragment(new AuditFragment(), true);
                break;
            case "AttestationActivity":
                addFragment(new AttestationFragment(), true);
                break;
            case "AuthenticationfailureActivity":
                addFragment(new AuthenticationfailureFragment(), true);
                break;
            case "DetailActivity":
                addFragment(new DetailFragment(), true);
                break;
            case "RechargeActivity":
                addFragment(new RechargeFragment(), true);
                break;
            case "DepositActivity":
                addFragment(new DepositFragment(), true);
                break;
            case "PersonalActivity":
                addFragment(new PersonalFragment(), true);
                break;
            case "IssuedActivity":
                addFragment(new IssuedFragment(), true);
                break;
            case "SearchActivity":
                addFragment(new SearchFragment(), true);
                break;
            case "mySupply":
                addFragment(new MySupplyFragment(), true);
                break;
            case "Datailses":
                addFragment(new DetailsesFragment(), true);
                break;
            // An unrecognised name adds no fragment, and the activity then shows only the empty
            // frame layout.
            default:
                break;
        }
    }
}
