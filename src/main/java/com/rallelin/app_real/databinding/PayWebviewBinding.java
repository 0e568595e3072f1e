/*
 * Binds the activity_pay_webview layout: three payment option texts, a button text, a bottom
 * description and a close view, each found by id when bind wraps the root. The class name differs
 * from the layout name, so searching by layout name will not find this class.
 */
package com.rallelin.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.rallelin.app_real.R;

/** View binding of layout activity_pay_webview. */
public final class PayWebviewBinding {
    private final View rootView;
    public final TextView tvPay1;
    public final TextView tvPay2;
    public final TextView tvPay3;
    public final TextView tvBtn;
    public final TextView tvBottomDesc;
    public final View ivClose;

    private PayWebviewBinding(View rootView) {
        this.rootView = rootView;
        tvPay1 = rootView.findViewById(R.id.tv_pay_1);
        tvPay2 = rootView.findViewById(R.id.tv_pay_2);
        tvPay3 = rootView.findViewById(R.id.tv_pay_3);
        tvBtn = rootView.findViewById(R.id.tv_btn);
        tvBottomDesc = rootView.findViewById(R.id.tv_bottom_desc);
        // ivClose is typed as View, so a view of any type with the id iv_close binds without a
        // cast failure.
        ivClose = rootView.findViewById(R.id.iv_close);
    }

    public View getRoot() {
        return rootView;
    }

    public static PayWebviewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_pay_webview, null, false));
    }

    public static PayWebviewBinding bind(View rootView) {
        return new PayWebviewBinding(rootView);
    }
}
