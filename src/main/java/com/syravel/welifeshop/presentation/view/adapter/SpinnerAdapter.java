/*
 * Feeds a list of strings to a Spinner, using the platform's stock layouts for the closed item and
 * for the open drop-down rows.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 下拉框（Spinner）的文字适配器，位置与传入列表的下标一致
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, List<String> datas) {
        super(context, android.R.layout.simple_spinner_item, datas);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
