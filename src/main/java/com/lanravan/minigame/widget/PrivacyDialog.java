/*
 * Consent dialog built from dialog_privacy. Its terms, privacy, agree and disagree views each call
 * the matching method of one listener.
 */
package com.lanravan.minigame.widget;

import android.app.Dialog;
import android.content.Context;

import com.lanravan.minigame.R;

public class PrivacyDialog extends Dialog {
    private OnClickListener listener;

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        // The listener is read when a view is clicked, not here. setOnClickItListener must
        // therefore run before the user can tap anything.
        findViewById(R.id.tv_terms).setOnClickListener(v -> listener.onTerms());
        findViewById(R.id.tv_privacy).setOnClickListener(v -> listener.onPrivacy());
        findViewById(R.id.btn_agree).setOnClickListener(v -> listener.onAgree());
        findViewById(R.id.btn_disagree).setOnClickListener(v -> listener.onDisagree());
    }

    public void setOnClickItListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onTerms();

        void onPrivacy();

        void onAgree();

        void onDisagree();
    }
}
