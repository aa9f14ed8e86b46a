/*
 * Shows a not-logged-in view with login and register links, each of which opens the matching
 * screen through Navigator.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.Navigator;

public class NoLoginFragment extends Fragment {
    private View mView;
    private TextView mRegister,mLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.usermanager_layout_no_login,container,false);
        mLogin= (TextView) mView.findViewById(R.id.usermanager_layout_no_login_login);
        mRegister= (TextView) mView.findViewById(R.id.usermanager_layout_no_login_register);
        setListener();
        return mView;
    }

    /**
     * Listeners are attached only after onCreateView has found both views, because both fields are
     * null before that.
     */
    private void setListener() {
         mLogin.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Opens the login screen in its variant without a hint dialog, passing null as
                 // the second argument.
                 new Navigator().navigateToUserLoginByNoHintDialog(getActivity(),null);
             }
         });
        mRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Navigator().navigateToUserRegisterNor(getActivity());
            }
        });
    }
}
