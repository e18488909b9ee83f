// Stand-in for com.lid.lib's LabelImageView (not served here): an ImageView that draws its label
// text on a band across its top while the label is visible.
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LabelImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String labelText = "";
    private boolean labelVisual = true;

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        invalidate();
    }

    public void setLabelVisual(boolean labelVisual) {
        this.labelVisual = labelVisual;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Unlike the library, whose label is a slanted strip across a corner, this stub paints a
        // flat strip along the top.
        if (labelVisual) {
            float band = paint.getTextSize() * 1.6f;
            paint.setColor(Color.argb(200, 0, 0, 0));
            canvas.drawRect(0, 0, getWidth(), band, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(labelText, band / 3, band * 0.7f, paint);
        }
    }
}
