/*
 * Binds the activity_real_payment layout to a title bar and a FrameLayout container, both found by
 * id once when bind wraps the root. inflate makes the tree with no parent.
 */
package com.rallelin.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import com.rallelin.common.widget.TitleBar;
import com.rallelin.app_real.R;

/** View binding of layout activity_real_payment. */
public final class ActivityRealPaymentBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final FrameLayout webContainer;

    private ActivityRealPaymentBinding(View rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        // Read from the id webview_container. The binding only finds this container and puts
        // nothing into it.
        webContainer = rootView.findViewById(R.id.webview_container);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityRealPaymentBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_real_payment, null, false));
    }

    public static ActivityRealPaymentBinding bind(View rootView) {
        return new ActivityRealPaymentBinding(rootView);
    }
}
