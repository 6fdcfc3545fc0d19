// Stand-in for BadgeView's Badge (q.rorbin.badgeview), written from the app's callers: the settings of
// a badge drawn over a target view.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeText(String text);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    void hide(boolean animate);
}
