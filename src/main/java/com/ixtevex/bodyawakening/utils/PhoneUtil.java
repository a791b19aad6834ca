/*
 * Reads phone rows from the contacts provider, name and number only, into PhoneDto items, with
 * sorting done in the query and numbers normalised as they are read.
 */
package com.ixtevex.bodyawakening.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.ixtevex.bodyawakening.model.PhoneDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录（需要 READ_CONTACTS 权限）
 */
public class PhoneUtil {
    /**
     * Used only for its content resolver.
     */
    private Context mContext;

    public PhoneUtil(Context context) {
        mContext = context;
    }

    /**
     * 每个号码一条，按姓名排序；号码去掉空格和横线；没有权限或读不到时返回空列表
     */
    public List<PhoneDto> getPhone() {
        List<PhoneDto> list = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = null;
        try {
            // The provider sorts through the sort-order argument; a contact with two numbers
            // yields two items.
            cursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                // Rows without a number are skipped; a null name is kept as is.
                if (number == null) continue;
                // E.g. "012 345-678" becomes "012345678"; other characters such as "+" or brackets
                // stay.
                list.add(new PhoneDto(name, number.replace(" ", "").replace("-", "")));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }
}
