/*
 * Reads every phone number from the contacts provider into a list, in query order and with
 * duplicates kept.
 */
package com.pelvario.diaodiao.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备数据
 */
public class DeviceUtils {

    /**
     * 通讯录里的手机号（去掉空格和横线）
     */
    public static List<String> getContacts(Context context) {
        List<String> phones = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        // A null cursor yields an empty list rather than an error.
        if (cursor == null) return phones;
        while (cursor.moveToNext()) {
            // Column 0 is the only one projected, so "12 34-56" becomes "123456".
            phones.add(cursor.getString(0).replaceAll("[\\s-]", ""));
        }
        cursor.close();
        return phones;
    }
}
