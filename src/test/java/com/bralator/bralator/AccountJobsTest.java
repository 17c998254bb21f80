package com.bralator.bralator;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.brarotro.micoe.applibrary.utils.SpUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AccountJobsTest extends AppTestCase {

    @Test
    public void logInLandsOnTheMainScreenWithTheStoredValues() {
        String phone = registerUser();
        MainActivity main = signIn(phone);
        assertEquals(phone, SpUtil.getString("phone"));
        assertEquals(5, ((RadioGroup) main.findViewById(R.id.radioGroup)).getChildCount());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
