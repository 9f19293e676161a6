/*
 * Shows a dialog where the user types a coupon code, checks its format, and passes a valid code to
 * the host activity before closing. onCreate injects fields and reads the content parcel.
 * onCreateView builds the form and shows the code2 field in place of code. onActivityCreated sets
 * the icon and explanation, loads the saved ids from settings, and wires the verify button. The
 * host activity must implement OnCouponPaymentSuccessDialogListener.
 */
package com.lorleren.Afrinolly.fragments.dialogs;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.R;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;

import javax.inject.Inject;

public class EnterCouponDialog extends DialogFragment
{
    public String afrinollyId, sessionId,trackingCode;
    @Inject
    AfrinollyTracker afrinollyTracker;
    @Inject
    HSSAfrinollyApplication hssApplication;

    @Inject
    public SharedPreferences settings;
    public SharedPreferences.Editor editor;

    public EditText codeText;
    public View myCouponView;
    public TextView coupontext,errorTextView;
    public ProgressBar couponPg;
    public Button sendCode;
    public String code;
    public Content content;
    public Resources resources;

    public EnterCouponDialog() {
    }

    /**
     * The content travels in the arguments bundle so it survives re-creation of the dialog;
     * onCreate reads it back under the same key.
     */
    public static EnterCouponDialog newInstance(Content content)
    {
        EnterCouponDialog f = new EnterCouponDialog();
        // Supply the content as an argument.
        Bundle args = new Bundle();
        args.putParcelable("content", content);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        HSSAfrinollyApplication.getComponent(getContext()).inject(this);

        // Expects the bundle written by newInstance, read back under the same content key.
        content = getArguments().getParcelable("content");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Window features must be requested before the dialog's content is set, so this is done
        // here; the icon drawable itself is applied later, in onActivityCreated.
        getDialog().requestWindowFeature(Window.FEATURE_LEFT_ICON);

        myCouponView = inflater.inflate(R.layout.coupon, null);

        coupontext = (TextView) myCouponView.findViewById(R.id.verifytext);
        couponPg = (ProgressBar) myCouponView.findViewById(R.id.verifyProgressBar);
        errorTextView = (TextView) myCouponView.findViewById(R.id.errortext);
        // The layout holds two code fields; this dialog hides code and uses code2 as the input.
        myCouponView.findViewById(R.id.code).setVisibility(View.GONE);
        codeText = (EditText) myCouponView.findViewById(R.id.code2);
        codeText.setVisibility(View.VISIBLE);
        sendCode = (Button) myCouponView.findViewById(R.id.btn_verify);

        getDialog().setTitle(getString(R.string.coupon_header));
        return myCouponView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getDialog().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_launcher);

        resources = getActivity().getResources();

        coupontext.setText(R.string.coupon_explanation);

        // Each value falls back to "0" when nothing is stored under its key.
        afrinollyId = settings.getString("xCnAfrinollyId", "0");
        trackingCode = settings.getString("xCnTrackcodeId", "0");
        sessionId = settings.getString("xCnSessionId", "0");

        sendCode.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The progress bar is shown before checking; a rejected code hides it again, while
                // an accepted one closes the dialog.
                couponPg.setVisibility(View.VISIBLE);
                // The whole text must fit: AB12C (5 chars) passes, while AB12 (4), an 11-character
                // code, or any text with a space or hyphen fails.
                if (codeText.getText().toString().matches("[0-9A-Za-z]{5,10}"))//min 5 and max 10
                {
                    errorTextView.setVisibility(View.GONE);

                    code = codeText.getText().toString();
                    // The host activity must implement the listener interface, or this cast throws
                    // ClassCastException; the code is delivered before dismiss closes the dialog.
                    OnCouponPaymentSuccessDialogListener activity = (OnCouponPaymentSuccessDialogListener) getActivity();
                    activity.onCouponSuccessDialog(code);
                    dismiss();

                } else {
                    couponPg.setVisibility(View.GONE);

                    codeText.setError(getString(R.string.invalid_code));
                    errorTextView.setText(R.string.invalid_code);
                    errorTextView.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * Implemented by the host activity to receive a code that has already passed the 5-to-10
     * alphanumeric check.
     */
    public interface OnCouponPaymentSuccessDialogListener {
        void onCouponSuccessDialog(String input);

    }
}
