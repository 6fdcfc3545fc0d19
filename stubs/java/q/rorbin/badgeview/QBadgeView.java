// Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview), written from the app's callers: draws a
// badge (a dot for blank text, else a rounded label) in a corner of the target view, through the
// target's overlay; hidden by hide() or by setting this view's visibility. Shadows are not drawn.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View implements Badge {

    private View target;
    private String text;
    private boolean hidden = true;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float padding;
    private float offsetX, offsetY;
    private int gravity = Gravity.END | Gravity.TOP;

    private final Drawable drawable = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    private final OnLayoutChangeListener layoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            drawable.setBounds(0, 0, r - l, b - t);
        }
    };

    public QBadgeView(Context context) {
        super(context);
        background.setColor(0xFFE84E40);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(px(11, TypedValue.COMPLEX_UNIT_SP));
        padding = px(5, TypedValue.COMPLEX_UNIT_DIP);
    }

    private float px(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    /** Draws this badge over {@code target} (moving it from any earlier target). */
    public Badge bindTarget(View target) {
        if (this.target != null) {
            this.target.getOverlay().remove(drawable);
            this.target.removeOnLayoutChangeListener(layoutListener);
        }
        this.target = target;
        drawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        target.getOverlay().add(drawable);
        target.addOnLayoutChangeListener(layoutListener);
        return this;
    }

    private void refresh() {
        if (target != null) {
            target.invalidate();
        }
    }

    private void drawBadge(Canvas canvas) {
        if (hidden || text == null || getVisibility() != VISIBLE) {
            return;
        }
        float w, h;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        boolean dot = text.trim().isEmpty();
        if (dot) {
            w = h = padding * 2;
        } else {
            h = fm.descent - fm.ascent + padding;
            w = Math.max(h, textPaint.measureText(text) + padding * 2);
        }
        int bw = drawable.getBounds().width(), bh = drawable.getBounds().height();
        int g = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        float left = (g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? offsetX
                : (g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL ? (bw - w) / 2
                : bw - w - offsetX;
        float top = (g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? bh - h - offsetY
                : (g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL ? (bh - h) / 2 : offsetY;
        RectF r = new RectF(left, top, left + w, top + h);
        canvas.drawRoundRect(r, h / 2, h / 2, background);
        if (!dot) {
            canvas.drawText(text, r.centerX(), r.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text;
        hidden = false;
        refresh();
        return this;
    }

    /**
     * The animate flag is ignored here, so the badge vanishes at once on the next redraw; the
     * library's QBadgeView plays a hide animation when it is true.
     */
    @Override
    public void hide(boolean animate) {
        hidden = true;
        refresh();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        refresh();
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? px(size, TypedValue.COMPLEX_UNIT_SP) : size);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background.setColor(color);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? px(padding, TypedValue.COMPLEX_UNIT_DIP) : padding;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        refresh();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? px(offsetX, TypedValue.COMPLEX_UNIT_DIP) : offsetX;
        this.offsetY = isDpValue ? px(offsetY, TypedValue.COMPLEX_UNIT_DIP) : offsetY;
        refresh();
        return this;
    }
}
