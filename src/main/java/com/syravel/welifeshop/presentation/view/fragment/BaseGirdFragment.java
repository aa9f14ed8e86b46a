/*
 * Defines the hooks a pull-to-refresh grid fragment must supply: getPullView builds the view,
 * bandData loads data, refData reloads, and two callbacks report success or failure. onCreateView
 * only delegates to getPullView.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseGirdFragment extends BaseFragment
{
    abstract public View getPullView(LayoutInflater inflater, ViewGroup container);

    abstract public void onBasePullGirdViewSuccess();

    abstract public void onBasePullGirdViewFailed(Throwable e);

    abstract public void bandData();

    abstract public void refData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return getPullView(inflater, container);
    }
}
