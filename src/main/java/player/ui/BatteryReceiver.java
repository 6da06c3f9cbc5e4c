package player.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.widget.ImageView;

import mellelor.universal.R;

/**
 * Keeps a player's battery icon in step with ACTION_BATTERY_CHANGED: the bar is filled to the
 * charge level, green while charging, red at 15% or less and white otherwise. kind is the screen
 * that registered it (2: the live player).
 */
public final class BatteryReceiver extends BroadcastReceiver {

    public final ImageView icon;
    public final int kind;

    public BatteryReceiver(ImageView icon, int kind) {
        this.icon = icon;
        this.kind = kind;
        icon.setImageResource(R.drawable.player_battery);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A broadcast without a level gives -1 and is ignored below.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Skips broadcasts without a usable level and keeps the division below from dividing by
        // zero.
        if (level < 0 || scale <= 0) {
            return;
        }
        // Integer division truncates: level 45 on scale 50 gives 90, level 1 on scale 3 gives 33.
        int percent = level * 100 / scale;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // FULL counts as charging, so a full battery still plugged in shows green.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        // The icon is a clip drawable: its level (0 to 10000) is the filled share of the bar.
        icon.setImageLevel(percent * 100);
        // Charging wins over low charge: 10% while charging is green.
        icon.setColorFilter(charging ? Color.GREEN : percent <= 15 ? Color.RED : Color.WHITE);
    }
}
