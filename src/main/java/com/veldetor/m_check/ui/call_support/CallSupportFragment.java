/*
 * Shows the call-support screen, with a toolbar titled CallSupport whose back-arrow image acts as
 * a Back press.
 */
package com.veldetor.m_check.ui.call_support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.veldetor.m_check.R;

public class CallSupportFragment extends Fragment {

    private CallSupportViewModel callSupportViewModel;

    TextView toolbar_title; ImageView logo;

    public View onCreateView(@NonNull LayoutInflater inflater,


                             ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so it survives configuration changes while
        // the fragment does.
        callSupportViewModel =
                new ViewModelProvider(this).get(CallSupportViewModel.class);

        View root = inflater.inflate(R.layout.fragment_call_support, container, false);

        toolbar_title = root.findViewById(R.id.toolbar_title);
        logo = root.findViewById(R.id.logo);

        toolbar_title.setText("CallSupport");
        logo.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back));

        // The observer's body is empty. Observing with getViewLifecycleOwner ties the subscription
        // to this view, so it ends when the view is destroyed.
        final Observer<String> textObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {

            }
        };
        callSupportViewModel.getText().observe(getViewLifecycleOwner(), textObserver);

        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to the activity's own Back handling, so where the user lands depends
                // on the activity's back stack.
                getActivity().onBackPressed();
            }
        });

        return root;
    }
}
