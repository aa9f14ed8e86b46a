/*
 * Checks that the name typed into an EditText matches an expected name supplied by the caller,
 * showing a short toast and returning false when it does not.
 */
package com.syravel.welifeshop.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

public class PeopleNameCheck {

    private EditText mEditText;

    private String mPeopleName;

    private Context mContext;

    public PeopleNameCheck(EditText editText,String peopleName,Context context){

        this.mEditText = editText;
        this.mPeopleName = peopleName;
        this.mContext = context;
    }

    public boolean check(){

        boolean isOk = false;
        // A null or empty expected name fails first, before the field is read; the comparison
        // below is exact, so extra spaces or a different case fail.
        if (TextUtils.isEmpty(mPeopleName)) {
            ErrorHandler.toastShort(mContext, "联网获取真实姓名失败，请重新输入会员编号");
        }else if (!mEditText.getText().toString().equals(mPeopleName)){
            ErrorHandler.toastShort(mContext, "填入姓名错误，无法转账");
       }else {
           isOk = true;
        }
        return  isOk;
    }

}
