// Stand-in for EasyImageView (com.github.easyview), which is not served: a plain ImageView without the rounded
// corners (the app only names it in layouts).
package com.github.easyview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EasyImageView extends ImageView {
    public EasyImageView(Context context) {
        super(context);
    }

    public EasyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
