// Stand-in for the ACProgressLite library's ACProgressFlower (cc.cloudist.acplibrary), which no
// registry serves. A plain non-cancelable Dialog with an indeterminate ProgressBar and an optional
// line of text, made through ACProgressFlower.Builder(context).text(...).build(). The app calls
// show() and dismiss() (inherited from Dialog). No flower animation, colours or directions.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Context context, String text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(text)) {
            TextView label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setText(text);
            content.addView(label);
        }
        setContentView(content);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static class Builder {
        private final Context context;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        /** Text under the spinner; null or empty shows none. */
        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(context, text);
        }
    }
}
