package com.example.lf.applibrary.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.brarotro.micoe.applibrary.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Reads and checks form input. The check methods return true when the input is NOT acceptable,
 * after toasting the reason, so callers go on only on false.
 */
public final class EditTextUtil {
    private static final int PASSWORD_MIN_LENGTH = 6;

    private EditTextUtil() {
    }

    /**
     * The field's text without leading and trailing blanks.
     */
    public static String getEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Stops emoji from being typed into the field, telling the user so; the field's own filters
     * (such as a maximum length) stay.
     */
    public static void addEmojiFilter(final Context context, EditText editText) {
        // Returning "" drops the whole insertion, pasted text included; null keeps it.
        InputFilter emojiFilter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                // Any surrogate is blocked, so every character outside the Basic Multilingual
                // Plane is refused, not only emoji. OTHER_SYMBOL also catches signs such as ©.
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
                    return "";
                }
            }
            return null;
        };
        InputFilter[] filters = editText.getFilters();
        // Appended last, so the earlier filters, such as a length limit, run first.
        InputFilter[] withEmojiFilter = Arrays.copyOf(filters, filters.length + 1);
        withEmojiFilter[filters.length] = emojiFilter;
        editText.setFilters(withEmojiFilter);
    }

    /**
     * True when the phone number is empty or not an 11-digit mobile number starting with 1.
     */
    public static boolean isPhoneInvalid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort("请输入手机号");
            return true;
        }
        // matches needs the whole string: "12345678901" passes, while ten digits or a leading "+"
        // fail.
        if (!phone.matches("1\\d{10}")) {
            ToastUtil.showShort("请输入正确的手机号");
            return true;
        }
        return false;
    }

    /**
     * True when the phone number or the password is not acceptable.
     */
    public static boolean isPhoneOrPasswordInvalid(String phone, String password) {
        // Checks stop at the first problem, so the user sees one toast at a time.
        if (isPhoneInvalid(phone)) {
            return true;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort("请输入密码");
            return true;
        }
        // Counts chars, so exactly six characters pass.
        if (password.length() < PASSWORD_MIN_LENGTH) {
            ToastUtil.showShort("密码不能少于6位");
            return true;
        }
        return false;
    }

    /**
     * True when one of the three password fields is empty or the new password is too short.
     * Whether the two new passwords match is left to the caller.
     */
    public static boolean isPasswordChangeInvalid(String oldPassword, String newPassword, String againPassword) {
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.showShort("请输入原密码");
            return true;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.showShort("请输入新密码");
            return true;
        }
        if (newPassword.length() < PASSWORD_MIN_LENGTH) {
            ToastUtil.showShort("新密码不能少于6位");
            return true;
        }
        if (TextUtils.isEmpty(againPassword)) {
            ToastUtil.showShort("请再次输入新密码");
            return true;
        }
        return false;
    }

    /**
     * True when no amount was entered.
     */
    public static boolean isAmountEmpty(String money) {
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showShort("请输入金额");
            return true;
        }
        return false;
    }

    /**
     * Dials the number at once (needs the CALL_PHONE permission, which callers request first).
     */
    public static void callPhone(Context context, String phone) {
        // Without the CALL_PHONE permission, ACTION_CALL throws SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * True when a task of the given package is open, i.e. the app has screens running (a
     * receiver alone does not count).
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 5.0 getRunningTasks returns only the caller's own tasks, so other packages
        // are not found.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(100);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.baseActivity != null && task.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
